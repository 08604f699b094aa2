/* Stand-in for the map SDK's search types (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.search;

public class Address {
}
