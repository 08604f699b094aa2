/*
 * Runs one place request in the background and delivers the place or an error code to a listener
 * on the UI thread. An instance is built either for one place id, which gives a PLACE request, or
 * for a key/value lookup, which gives a PLACES_LOOKUP request. startRequest then creates a
 * SearchTask of that type, applies the request's options to it and executes it. The listener is
 * held only weakly, so if it has been collected before the result arrives, the result is dropped.
 * cancelRequest reaches only the task created by the most recent startRequest.
 */
package com.here.android.mpa.internal;

import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.search.Place;
import com.here.android.mpa.search.PlaceRequest;
import com.here.android.mpa.search.ResultListener;

import java.lang.ref.WeakReference;

/**
 * Class that encapsulate SearchTask to make a request for a place search and retrieve results in
 * async way.
 */
public class PlaceRequestTask extends BaseSearchRequest<Place> {
    /**
     * Set only by the lookup constructor; the place-id constructor leaves both null and stores the
     * id instead.
     */
    private String lookupKey;
    private String lookupValue;

    static {
        // Registers the public PlaceRequest class with ClassRegistry when this class is first
        // initialised.
        ClassRegistry.register(PlaceRequest.class);
    }
    
    /**
     * Static converters shared by every instance; toPlaceRequest returns null for a null task
     * without using them.
     */
    private static ToInternalConverter<PlaceRequest, PlaceRequestTask> requestFactory;
    private static ToPublicConverter<PlaceRequest, PlaceRequestTask> requestConverter;

    public static void setConverters(ToInternalConverter<PlaceRequest, PlaceRequestTask> requestFactory,
            ToPublicConverter<PlaceRequest, PlaceRequestTask> requestConverter) {
        PlaceRequestTask.requestFactory = requestFactory;
        PlaceRequestTask.requestConverter = requestConverter;
    }

    static PlaceRequest toPlaceRequest(PlaceRequestTask placeRequestTask) {
        return placeRequestTask != null ? requestConverter.toPublic(placeRequestTask) : null;
    }

    public PlaceRequestTask(String placeId) {
        super(SearchService.RequestType.PLACE);
        // id is an inherited field, and startRequest passes it to the SearchTask for a PLACE
        // request.
        this.id = placeId;
    }

    // constructor for PLACES_LOOKUP
    public PlaceRequestTask(String key, String value) {
        super(SearchService.RequestType.PLACES_LOOKUP);
        this.lookupKey = key;
        this.lookupValue = value;
    }

    /**
     * Any id or key/value pair is accepted, so this step never rejects a request.
     */
    @Override
    ErrorCode validate() {
        // nothing to check
        return ErrorCode.NONE;
    }

    /**
     * async mechanism to kickoff search request
     */
    private SearchTask<Place> task = null;

    @Override
    void startRequest(final WeakReference<ResultListener<Place>> listenerRef) {
        // A lookup task is built without an id and gets the key/value pair as a source id instead;
        // apart from that, both branches handle results the same way.
        if (requestType == SearchService.RequestType.PLACES_LOOKUP) {
            task = new SearchTask<Place>(requestType) {
                @Override
                protected void onSuccess(final Place place) {
                    // The listener is read when the callback runs and is then held strongly by the
                    // posted Runnable, so once found it is notified on the UI thread.
                    final ResultListener<Place> listener = listenerRef.get();
                    if (listener != null) {
                        UiThreads.post(new Runnable() {
                            @Override
                            public void run() {
                                PlaceRequestTask.this.notifyListener(listener, place, com.here.android.mpa.search.ErrorCode.NONE);
                            }
                        });
                    }
                }

                @Override
                protected void onFailure(final com.here.android.mpa.internal.AsyncTask<Void, Place>.Failure failure) {
                    final ResultListener<Place> listener = listenerRef.get();
                    if (listener != null) {
                        UiThreads.post(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the listener gets a null place and the error code
                                // carried by the failure.
                                PlaceRequestTask.this.notifyListener(listener, null, failure.getErrorCode());
                            }
                        });
                    }
                }
            };
            task.addSourceId(lookupKey, lookupValue);
        } else {
            task = new SearchTask<Place>(requestType, id) {
                @Override
                protected void onSuccess(final Place place) {
                    final ResultListener<Place> listener = listenerRef.get();
                    if (listener != null) {
                        UiThreads.post(new Runnable() {
                            @Override
                            public void run() {
                                PlaceRequestTask.this.notifyListener(listener, place, com.here.android.mpa.search.ErrorCode.NONE);
                            }
                        });
                    }
                }

                @Override
                protected void onFailure(final com.here.android.mpa.internal.AsyncTask<Void, Place>.Failure failure) {
                    final ResultListener<Place> listener = listenerRef.get();
                    if (listener != null) {
                        UiThreads.post(new Runnable() {
                            @Override
                            public void run() {
                                PlaceRequestTask.this.notifyListener(listener, null, failure.getErrorCode());
                            }
                        });
                    }
                }
            };
        }
        task.setOptions(this.options);
        task.execute();
    }

    @Override
    boolean cancelRequest() {
        // Before startRequest there is no task and nothing happens, yet true is returned in every
        // case.
        if (task != null) {
            task.cancel(true);
        }
        return true;
    }
}
