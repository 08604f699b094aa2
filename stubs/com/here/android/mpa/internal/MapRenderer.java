/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import android.content.Context;
import android.view.View;
import com.here.android.mpa.mapping.OnMapRenderListener;

public class MapRenderer {
    private final View view;

    public MapRenderer(Context context, int detailLevel, Integer option) {
        view = new View(context);
    }

    public View getView() {
        return view;
    }

    public void attach(MapView2 mapView) {
    }

    public void setObjectManager(MapObjectManager manager) {
    }

    public void setScheme(String scheme) {
    }

    public boolean addItem(RenderItem item) {
        return false;
    }

    public boolean removeItem(RenderItem item) {
        return false;
    }

    public void discard(long handle) {
    }

    public void reset() {
    }

    public void requestRender() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void addRenderListener(OnMapRenderListener listener) {
    }

    public void removeRenderListener(OnMapRenderListener listener) {
    }
}
