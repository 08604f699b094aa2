/*
 * Runs a discovery search and hands its result page to a weakly held listener on the UI thread.
 * executeSearch chooses between two tasks. With an empty url it builds a fresh query from the
 * search fields inherited from BaseSearchRequest; with a url, set by the package-private
 * constructor, it fetches that page directly. The started task is kept so cancelSearch can stop
 * it. Static converters link this class to the public DiscoveryRequest, and setConverters must
 * install them before toPublic is used on a non-null request.
 */
package com.here.android.mpa.internal;

import android.text.TextUtils;

import com.here.android.mpa.search.DiscoveryRequest;
import com.here.android.mpa.search.DiscoveryResultPage;
import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.search.ResultListener;

import java.lang.ref.WeakReference;

/**
 * A class used to create a new Discovery search.
 */
public class DiscoverRequest extends
        BaseSearchRequest<DiscoveryResultPage> {

    /**
     * The most recent task started by executeSearch; null before the first run and replaced on
     * each later run.
     */
    private SearchTask<DiscoveryResultPage> task = null;

    /**
     * Static interface to get the public implementation, {@link DiscoveryRequest} counterpart of
     * {@link DiscoverRequest}.
     *
     * @param commonRequest the internal class whose public implementation is required
     * @return the public implementation
     */
    static DiscoveryRequest toPublic(final DiscoverRequest commonRequest){
        DiscoveryRequest retVal = null;
        if (commonRequest != null) {
            retVal = toPublicConverter.convert(commonRequest);
        }
        return retVal;
    }

    /**
     * The request type is fixed to DISCOVER and the url is stored, which sends executeSearch down
     * its url branch.
     */
    DiscoverRequest(String url) {
        super(RequestTypes.RequestType.DISCOVER);
        this.url = url;
    }

    public DiscoverRequest(final RequestTypes.RequestType type) {
        super(type);
    }

    /**
     * Always NONE: no combination of fields is treated as invalid for this request.
     */
    @Override
    ErrorCode getErrorCode() {
        // no obvious error case
        return ErrorCode.NONE;
    }

    /**
     * Interface to set the converters
     */
    private static ToInternalConverter<DiscoveryRequest, DiscoverRequest> toInternalConverter;
    private static ToPublicConverter<DiscoveryRequest, DiscoverRequest> toPublicConverter;

    public static void setConverters(
            ToInternalConverter<DiscoveryRequest, DiscoverRequest> toInternalConverter,
            ToPublicConverter<DiscoveryRequest, DiscoverRequest> toPublicConverter) {
        DiscoverRequest.toInternalConverter = toInternalConverter;
        DiscoverRequest.toPublicConverter = toPublicConverter;
    }

    static {
        ClassRegistry.register(DiscoveryRequest.class);
    }

    @Override
    void executeSearch(final WeakReference<ResultListener<DiscoveryResultPage>> listenerRef) {
        // TextUtils.isEmpty is true for both null and "", so either one builds a new query.
        if (TextUtils.isEmpty(url)) {
            task = new SearchTask<DiscoveryResultPage>(requestType) {
                @Override
                protected void onResult(final DiscoveryResultPage result) {
                    // Only a weak reference is held, so a listener that has already been collected
                    // receives nothing. Once fetched, l is held strongly by the posted runnable
                    // until it runs.
                    final ResultListener<DiscoveryResultPage> l = listenerRef.get();
                    if (l != null) {
                        UiThreads.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyListener(l, result, ErrorCode.NONE);
                            }
                        });
                    }
                }

                @Override
                protected void onError(final BaseTask<Void, DiscoveryResultPage>.Failure error) {
                    final ResultListener<DiscoveryResultPage> l = listenerRef.get();
                    if (l != null) {
                        UiThreads.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyListener(l, null, error.getErrorCode());
                            }
                        });
                    }
                }
            };
            // All query fields are copied into the task here, before start is called at the end of
            // the method.
            task.setSearchCenter(searchCenter);
            task.setMapViewport(mapViewport);
            task.setSearchArea(areaCenter, areaRadius);
            task.setQueryText(queryText);
            task.setCollectionSize(collectionSize);
            task.setTextFormat(textFormat);
            task.setCategoryFilter(categoryFilter);
            task.setBrandFilter(brandFilter);
            task.setMediaTypes(mediaTypes);
            task.setMediaOptions(mediaOptions);
            task.setLocationContext(locationContext);
            task.setOffset(offset);

        } else {
            // With a url, only the request type and the url reach the task; none of the query
            // fields above are copied.
            task = new SearchTask<DiscoveryResultPage>(requestType, url) {
                @Override
                protected void onResult(final DiscoveryResultPage result) {
                    final ResultListener<DiscoveryResultPage> l = listenerRef.get();
                    if (l != null) {
                        UiThreads.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyListener(l, result, ErrorCode.NONE);
                            }
                        });
                    }
                }

                @Override
                protected void onError(final BaseTask<Void, DiscoveryResultPage>.Failure error) {
                    final ResultListener<DiscoveryResultPage> l = listenerRef.get();
                    if (l != null) {
                        UiThreads.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyListener(l, null, error.getErrorCode());
                            }
                        });
                    }
                }
            };
        }
        // Custom headers apply in both branches and must be set before start.
        task.setCustomHeaders(customHeaders);
        task.start();
    }

    @Override
    boolean cancelSearch() {
        if (task != null) {
            task.cancel(true);
        }
        // Returns true whether or not a task had been started.
        return true;
    }

}
