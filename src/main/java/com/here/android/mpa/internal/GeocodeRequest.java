/*
 * Validates and runs a one-box geocode search and logs each outcome through a UsageLogger. execute
 * checks the request, then posts executeSearch to the UI thread. The GeocodeTask started there
 * reports through notifyListener, which logs the outcome and then calls the listener. A request
 * that fails the checks is logged at once and its error code is returned, and the listener is not
 * called.
 */
package com.here.android.mpa.internal;

import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.search.GeocodeResult;
import com.here.android.mpa.search.ResultListener;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * A class used to create a new geocode search.
 */
public class GeocodeRequest extends BaseSearchRequest<List<GeocodeResult>> {

    private GeocodeTask geocodeTask = null;

    /**
     * Overwritten by the constructor; a null type would make the switch in getErrorCode throw a
     * NullPointerException.
     */
    private GeocodeType type = GeocodeType.UNKNOWN;

    private UsageLogger logger = UsageLoggers.get();

    public GeocodeRequest(GeocodeType type) {
        super(RequestTypes.RequestType.GEOCODE);
        this.type = type;
    }

    @Override
    ErrorCode getErrorCode() {
        ErrorCode code = ErrorCode.NONE;
        // For ONE_BOX_GEOCODE, a null queryText gives QUERY_TEXT_MISSING before the location is
        // checked. With text present, any one of areaCenter, mapViewport or locationContext is
        // enough. Every other type, UNKNOWN included, gives BAD_REQUEST.
        switch (type) {
            case ONE_BOX_GEOCODE:
                if (queryText == null) {
                    code = ErrorCode.QUERY_TEXT_MISSING;
                } else if (areaCenter == null && mapViewport == null && locationContext == null) {
                    code = ErrorCode.QUERY_LOCATION_CONTEXT_INVALID;
                }
                break;
            default:
                code = ErrorCode.BAD_REQUEST;
                break;
        }
        return code;
    }

    @Override
    public ErrorCode execute(ResultListener<List<GeocodeResult>> listener) {
        // Stored before validation so that cancelSearch can clear it while the search is still
        // pending.
        resultListener = listener;
        final ErrorCode code = getErrorCode();
        // if no obvious error case
        if (code == ErrorCode.NONE) {
            UiThreads.post(new Runnable() {
                @Override
                public void run() {
                    // if already cancelled end this
                    if (cancelled) {
                        return;
                    }
                    // The weak reference is made from resultListener when the runnable runs. If
                    // cancelSearch cleared it first, the reference holds null and no listener is
                    // called.
                    executeSearch(new WeakReference<ResultListener<List<GeocodeResult>>>(resultListener));
                }
            });
        } else {
            // just log for obvious failure here
            logger.logRequest(requestType, true, false);
        }
        return code;
    }

    @Override
    void executeSearch(final WeakReference<ResultListener<List<GeocodeResult>>> listenerRef) {
        // These callbacks call notifyListener directly, without posting to the UI thread as
        // DiscoverRequest does.
        geocodeTask = new GeocodeTask(requestType) {
            @Override
            protected void onResult(List<GeocodeResult> geocodes) {
                ResultListener<List<GeocodeResult>> l = listenerRef.get();
                if (l != null) {
                    notifyListener(l, geocodes, ErrorCode.NONE);
                }
            }

            @Override
            protected void onError(BaseTask<Void, List<GeocodeResult>>.Failure error) {
                ResultListener<List<GeocodeResult>> l = listenerRef.get();
                if (l != null) {
                    notifyListener(l, null, error.getErrorCode());
                }
            }
        };
        geocodeTask.setCollectionSize(collectionSize);
        geocodeTask.setLocationContext(locationContext);
        // for geocode case, set the search text and
        // location context 
        geocodeTask.setQueryText(queryText);
        geocodeTask.setMapViewport(mapViewport);
        geocodeTask.setSearchArea(areaCenter, areaRadius);
        geocodeTask.start();
    }

    /**
     * Logs the GeocodeType, whether the code is an error, and whether any results came back; for
     * example, an empty list with NONE counts as no results. The failure path in execute logs
     * requestType instead.
     */
    @Override
    void notifyListener(ResultListener<List<GeocodeResult>> listener,
            List<GeocodeResult> data, ErrorCode code) {
        // update our statistics
        logger.logRequest(type, code != ErrorCode.NONE, (data != null) && !data.isEmpty());
        // send back results
        if (listener != null)
            listener.onCompleted(data, code);
    }

    @Override
    boolean cancelSearch() {
        resultListener = null;
        if (geocodeTask != null) {
            geocodeTask.cancel(true);
        }
        return true;
    }

    /**
     * Defines the possible geocode option available in geocode search
     */
    public enum GeocodeType {
        ONE_BOX_GEOCODE,
        /** Type is unknown **/
        UNKNOWN;

        public static GeocodeType[] copyValues() {
            return values().clone();
        }
    }

}
