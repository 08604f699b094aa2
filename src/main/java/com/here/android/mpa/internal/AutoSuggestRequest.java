/*
 * Runs an autosuggest search and hands its outcome to a listener on the UI thread. With no stored
 * URL, a task is composed from this request's location, viewport, headers, category filter, page
 * size and raw query parameters. With a stored URL, the task requests that address as given. Both
 * paths post either the parsed suggestions with ErrorCode.NONE or a null result with the task's
 * error code to deliverResult. cancelSearch stops whichever task the last startSearch created.
 */
package com.here.android.mpa.internal;

import android.text.TextUtils;

import com.here.android.mpa.search.AutoSuggest;
import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.search.ResultListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class AutoSuggestRequest extends
        BaseSearchRequest<List<com.here.android.mpa.search.AutoSuggest>> {
    public AutoSuggestRequest() {
        super(PlacesConstants.RequestType.TEXT_AUTOSUGGEST);
    }

    /**
     * The string is stored in url, not sent as a query term; a non-empty value makes startSearch
     * request it directly as the full address.
     */
    public AutoSuggestRequest(String query) {
        super(PlacesConstants.RequestType.TEXT_AUTOSUGGEST);
        url = query;
    }

    /**
     * Holds the task from the most recent startSearch so cancelSearch can stop it; it stays null
     * until a search has started.
     */
    private SearchTask<List<com.here.android.mpa.search.AutoSuggest>> suggestTask = null;

    /**
     * The request has no required fields, so this check never blocks an autosuggest search.
     */
    @Override
    ErrorCode checkPreconditions() {
        // no preconditions to check
        return ErrorCode.NONE;
    }

    @Override
    void startSearch(
            final
            WeakReference<ResultListener<List<com.here.android.mpa.search.AutoSuggest>>> listenerRef) {
        // A null or empty url selects the composed-request path, whose constructor builds the
        // endpoint with credentials and language headers.
        if (TextUtils.isEmpty(url)) {
            suggestTask = new SearchTask<List<com.here.android.mpa.search.AutoSuggest>>(requestType) {

                @Override
                protected void onError(final HttpTask<Void, List<AutoSuggest>>.TaskResult r) {

                    // The listener is held weakly, so if it has already been collected the error
                    // is dropped rather than delivered.
                    final ResultListener<List<com.here.android.mpa.search.AutoSuggest>> listener = listenerRef
                            .get();
                    if (null != listener) {

                        // Delivery is posted to the UI thread so listener code never runs on the
                        // worker thread that produced the error.
                        UiThreads.post(new Runnable() {
                            @Override
                            public void run() {

                                AutoSuggestRequest.this.deliverResult(listener, null, r
                                        .getErrorCode());
                            }
                        });
                    }
                }

                @Override
                protected void onResult(
                        List<com.here.android.mpa.search.AutoSuggest>
                                result) {

                    final ResultListener<List<com.here.android.mpa.search.AutoSuggest>> listener = listenerRef
                            .get();
                    // This final copy lets the posted Runnable capture the parsed list.
                    final List<com.here.android.mpa.search.AutoSuggest> suggestions = result;
                    if (null != listener) {

                        UiThreads.post(new Runnable() {
                            @Override
                            public void run() {

                                AutoSuggestRequest.this.deliverResult(listener, suggestions,
                                        ErrorCode.NONE);
                            }
                        });
                    }
                }
            };
            // Each add call skips null input, except that addRawParameters iterates its map
            // directly, so queryParameters must not be null here.
            suggestTask.addLocation(location);
            suggestTask.addViewport(viewport);
            // customHeaders become HTTP headers, because addParameters routes every entry through
            // addHeader.
            suggestTask.addParameters(customHeaders);
            suggestTask.addCategoryFilter(categoryFilter);
            // A page size of zero, a negative size, or 20 adds no size parameter.
            suggestTask.addSize(pageSize);
            suggestTask.addRawParameters(queryParameters);

        } else {
            // The stored url is requested as is; none of the fields above are added, and the
            // constructor adds only the Geolocation header when a position is known.
            suggestTask = new SearchTask<List<com.here.android.mpa.search.AutoSuggest>>(
                    requestType, url) {

                @Override
                protected void onError(final HttpTask<Void, List<AutoSuggest>>.TaskResult r) {

                    final ResultListener<List<com.here.android.mpa.search.AutoSuggest>> listener = listenerRef
                            .get();
                    if (null != listener) {

                        UiThreads.post(new Runnable() {
                            @Override
                            public void run() {

                                AutoSuggestRequest.this.deliverResult(listener, null, r
                                        .getErrorCode());
                            }
                        });
                    }
                }

                @Override
                protected void onResult(
                        List<com.here.android.mpa.search.AutoSuggest>
                                result) {

                    final ResultListener<List<com.here.android.mpa.search.AutoSuggest>> listener = listenerRef
                            .get();
                    final List<com.here.android.mpa.search.AutoSuggest> suggestions = result;
                    if (null != listener) {

                        UiThreads.post(new Runnable() {
                            @Override
                            public void run() {

                                AutoSuggestRequest.this.deliverResult(listener, suggestions,
                                        ErrorCode.NONE);
                            }
                        });
                    }
                }
            };
        }

        // Both branches share this single start point, so the task must be fully configured before
        // it is reached.
        suggestTask.execute();
    }

    @Override
    boolean cancelSearch() {
        // Cancelling before any search has started is a no-op, and the method reports true either
        // way.
        if (suggestTask != null) {
            suggestTask.cancel(true);
        }
        return true;
    }
}
