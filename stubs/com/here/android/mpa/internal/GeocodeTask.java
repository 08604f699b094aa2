/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import java.util.List;
import com.here.android.mpa.search.GeocodeResult;

public class GeocodeTask extends BaseTask<Void, List<GeocodeResult>> {
    private final PlacesConstants.RequestType requestType;

    public GeocodeTask(PlacesConstants.RequestType requestType) {
        this.requestType = requestType;
    }
}
