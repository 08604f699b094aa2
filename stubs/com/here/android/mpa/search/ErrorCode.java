/* Stand-in for the map SDK's search types (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.search;

public enum ErrorCode {
    NONE, BAD_REQUEST, QUERY_TEXT_MISSING, QUERY_LOCATION_CONTEXT_INVALID, QUERY_LOCATION_CONTEXT_MISSING
}
