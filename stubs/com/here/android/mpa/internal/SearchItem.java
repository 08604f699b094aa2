/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import com.here.android.mpa.search.DiscoveryLink;
import com.here.android.mpa.search.DiscoveryResult;
import com.here.android.mpa.search.ReportingLink;
import com.here.android.mpa.search.SupplierLink;

public class SearchItem {
    double rank;
    private String type;

    public String getType() {
        return type;
    }

    public static DiscoveryResult toPlace(SearchItem item) {
        return new DiscoveryResult();
    }

    public static DiscoveryResult toLink(SearchItem item) {
        return new DiscoveryResult();
    }

    public static DiscoveryLink toDiscoveryLink(SearchItem item) {
        return new DiscoveryLink();
    }

    public static ReportingLink toReportingLink(SearchItem item) {
        return new ReportingLink();
    }

    public static SupplierLink toSupplierLink(SearchItem item) {
        return new SupplierLink();
    }
}
