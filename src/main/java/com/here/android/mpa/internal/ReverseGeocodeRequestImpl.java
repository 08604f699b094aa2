/*
 * Runs a reverse geocode for this request's location and delivers one Address to a listener on the
 * UI thread. checkPreconditions requires a location. startSearch builds a ReverseGeocodeTask with
 * that location and a shared timeout, then starts it. Only the first returned location's address
 * is delivered; errors arrive as a null address with the task's error code. The static block and
 * converter fields tie this implementation to the public ReverseGeocodeRequest type.
 */
package com.here.android.mpa.internal;

import com.here.android.mpa.search.Address;
import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.search.Location;
import com.here.android.mpa.search.ResultListener;
import com.here.android.mpa.search.ReverseGeocodeRequest;

import java.lang.ref.WeakReference;
import java.util.List;

public class ReverseGeocodeRequestImpl extends
        BaseSearchRequest<com.here.android.mpa.search.Address> {

    static {
        // Runs once, when the class is first initialized, before any instance exists.
        ClassRegistry.register(
                com.here.android.mpa.search.ReverseGeocodeRequest.class);
    }

    /**
     * Both converters are static, so every instance shares the pair from the latest
     * setCallbackFactories call.
     */
    private static ToInternalConverter<ReverseGeocodeRequest, ReverseGeocodeRequestImpl> callbackFactory;
    private static ToPublicConverter<ReverseGeocodeRequest, ReverseGeocodeRequestImpl> resultFactory;

    private ReverseGeocodeTask task = null;
    /**
     * Static and shared by all requests; startSearch passes it to each task along with the
     * location.
     */
    private static int timeout = 10000;

    public static void setCallbackFactories(ToInternalConverter<ReverseGeocodeRequest,
            ReverseGeocodeRequestImpl> toInternalCallback,
                                            ToPublicConverter<ReverseGeocodeRequest,
                                                    ReverseGeocodeRequestImpl> toPublicCallback) {

        callbackFactory = toInternalCallback;
        resultFactory = toPublicCallback;
    }


    public ReverseGeocodeRequestImpl() {
        super(PlacesConstants.RequestType.REVERSE_GEOCODE);
    }

    @Override
    ErrorCode checkPreconditions() {

        ErrorCode errorCode = ErrorCode.NONE;
        // A request with no location reports QUERY_LOCATION_CONTEXT_MISSING; any set location
        // passes.
        if (location == null) {
            errorCode = ErrorCode.QUERY_LOCATION_CONTEXT_MISSING;
        }
        return errorCode;
    }

    @Override
    void startSearch(final WeakReference<ResultListener<com.here.android.mpa.search.Address>> listenerRef) {
        task = new ReverseGeocodeTask(requestType) {
            @Override
            protected void onResult(final List<Location> result) {

                final ResultListener<com.here.android.mpa.search.Address> listener = listenerRef
                        .get();
                if (null != listener) {

                    // Only the first location counts; an empty result delivers a null address with
                    // ErrorCode.NONE, so the listener sees a successful search with nothing found.
                    final com.here.android.mpa.search.Address address =
                            (result.size() > 0)
                                    ? result.get(0).getAddress() : null;

                    UiThreads.post(new Runnable() {
                        @Override
                        public void run() {

                            ReverseGeocodeRequestImpl.this.deliverResult(listener, address, ErrorCode.NONE);
                        }
                    });
                }
            }

            @Override
            protected void onError(final HttpTask<Void, List<Location>>.TaskResult r) {

                final ResultListener<com.here.android.mpa.search.Address> listener = listenerRef
                        .get();
                if (null != listener) {

                    UiThreads.post(new Runnable() {
                        @Override
                        public void run() {

                            ReverseGeocodeRequestImpl.this.deliverResult(listener, null, r.getErrorCode());
                        }
                    });
                }
            }
        };
        // Parameters have to be set before start, because the task is created without them.
        task.setParameters(location, timeout);
        task.start();
    }

    @Override
    boolean cancelSearch() {
        // Cancelling before startSearch has run is a no-op, and the method returns true in every
        // case.
        if (task != null) {
            task.cancel(true);
        }
        return true;
    }
}
