/* Stand-in for the map SDK's common types (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.common;

public abstract class ViewObject {
}
