/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import com.here.android.mpa.search.DiscoveryRequest;

public class RequestFactory {
    private static final RequestFactory INSTANCE = new RequestFactory();

    public static RequestFactory getInstance() {
        return INSTANCE;
    }

    public DiscoveryRequest createDiscoveryRequest(String url, java.util.Map<String, String> headers) {
        return new DiscoveryRequest();
    }
}
