/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.search.CategoryFilter;
import com.here.android.mpa.search.RichTextFormatting;

public abstract class BaseTask<P, R> extends AsyncTask<P, R> {
    GeoCoordinate searchCenter;
    GeoBoundingBox mapViewport;
    GeoCoordinate areaCenter;
    int areaRadius;
    String queryText;
    int collectionSize;
    int offset;
    RichTextFormatting textFormat;
    CategoryFilter categoryFilter;
    Object brandFilter;
    Object mediaTypes;
    Object mediaOptions;
    Object locationContext;
    java.util.Map<String, String> customHeaders;

    @Override
    protected void onSuccess(R result) {
        onResult(result);
    }

    @Override
    protected void onFailure(Failure failure) {
        onError(failure);
    }

    protected void onResult(R result) {
    }

    protected void onError(Failure failure) {
    }

    /**
     * Passes no URL to the task, so unless a subclass overrides doInBackground, the inherited stub
     * body returns null and the task ends in onError with BAD_REQUEST rather than with a search
     * result as in the SDK.
     */
    public void start() {
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    public void setSearchCenter(GeoCoordinate center) {
        searchCenter = center;
    }

    public void setMapViewport(GeoBoundingBox viewport) {
        mapViewport = viewport;
    }

    public void setSearchArea(GeoCoordinate center, int radius) {
        areaCenter = center;
        areaRadius = radius;
    }

    public void setQueryText(String text) {
        queryText = text;
    }

    public void setCollectionSize(int size) {
        collectionSize = size;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTextFormat(RichTextFormatting format) {
        textFormat = format;
    }

    public void setCategoryFilter(CategoryFilter filter) {
        categoryFilter = filter;
    }

    public void setCustomHeaders(java.util.Map<String, String> headers) {
        customHeaders = headers;
    }

    public void setBrandFilter(Object filter) {
        brandFilter = filter;
    }

    public void setMediaTypes(Object types) {
        mediaTypes = types;
    }

    public void setMediaOptions(Object options) {
        mediaOptions = options;
    }

    public void setLocationContext(Object context) {
        locationContext = context;
    }
}
