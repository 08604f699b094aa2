/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.search.CategoryFilter;
import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.search.ResultListener;
import com.here.android.mpa.search.RichTextFormatting;

public abstract class BaseSearchRequest<T> {
    protected PlacesConstants.RequestType requestType;
    protected String url;
    protected String id;
    protected Object options;
    protected GeoCoordinate location;
    protected GeoBoundingBox viewport;
    protected java.util.Map<String, String> customHeaders = new HashMap<>();
    protected java.util.Map<String, String> queryParameters = new HashMap<>();
    protected CategoryFilter categoryFilter;
    protected int pageSize;
    protected GeoCoordinate searchCenter;
    protected GeoBoundingBox mapViewport;
    protected GeoCoordinate areaCenter;
    protected int areaRadius;
    protected String queryText;
    protected int collectionSize;
    protected int offset;
    protected RichTextFormatting textFormat;
    protected Object brandFilter;
    protected Object mediaTypes;
    protected Object mediaOptions;
    protected Object locationContext;
    protected ResultListener<T> resultListener;
    protected boolean cancelled;

    protected BaseSearchRequest(PlacesConstants.RequestType requestType) {
        this.requestType = requestType;
    }

    /** Checks the request, then starts the search; the listener hears the result. */
    public ErrorCode execute(ResultListener<T> listener) {
        resultListener = listener;
        ErrorCode code = getErrorCode();
        if (code == ErrorCode.NONE) {
            executeSearch(new WeakReference<>(listener));
        }
        return code;
    }

    public boolean cancel() {
        cancelled = true;
        return cancelSearch();
    }

    // the three forms the requests are written in, each handing on to the next

    ErrorCode getErrorCode() {
        return checkPreconditions();
    }

    ErrorCode checkPreconditions() {
        return validate();
    }

    ErrorCode validate() {
        return ErrorCode.NONE;
    }

    void executeSearch(WeakReference<ResultListener<T>> listenerRef) {
        startSearch(listenerRef);
    }

    void startSearch(WeakReference<ResultListener<T>> listenerRef) {
        startRequest(listenerRef);
    }

    /**
     * The body is empty in this stub, so execute sends nothing and never calls the listener
     * itself, unlike the SDK, whose requests run the search and report back to the listener.
     */
    void startRequest(WeakReference<ResultListener<T>> listenerRef) {
    }

    boolean cancelSearch() {
        return cancelRequest();
    }

    boolean cancelRequest() {
        return true;
    }

    void deliverResult(ResultListener<T> listener, T data, ErrorCode code) {
        notifyListener(listener, data, code);
    }

    void notifyListener(ResultListener<T> listener, T data, ErrorCode code) {
        if (listener != null && !cancelled) {
            listener.onCompleted(data, code);
        }
    }
}
