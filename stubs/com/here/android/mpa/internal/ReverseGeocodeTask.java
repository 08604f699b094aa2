/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import java.util.ArrayList;
import java.util.List;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.search.Location;

public class ReverseGeocodeTask extends HttpTask<Void, List<Location>> {
    private final PlacesConstants.RequestType requestType;
    private GeoCoordinate coordinate;
    private int timeout;

    public ReverseGeocodeTask(PlacesConstants.RequestType requestType) {
        this.requestType = requestType;
    }

    public void setParameters(GeoCoordinate coordinate, int timeout) {
        this.coordinate = coordinate;
        this.timeout = timeout;
    }

    @Override
    protected List<Location> parseResponse(byte[] data) {
        return new ArrayList<>();
    }

    @Override
    protected TaskResult parseError(byte[] data) {
        return new TaskResult(ErrorCode.BAD_REQUEST);
    }
}
