/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.FrameLayout;

public abstract class MapViewBase extends FrameLayout {
    protected final Context context;
    protected ConfigManager configManager;
    protected boolean hardwareAccelerated;

    public MapViewBase(Context context) {
        super(context);
        this.context = context;
        this.configManager = ConfigManager.getInstance(context);
    }

    public RectF getViewRect() {
        return new RectF(0, 0, getWidth(), getHeight());
    }

    public MapCamera getAnimator() {
        return null;
    }

    public MapDisplay getMapImpl() {
        return null;
    }

    public Rect getMapRect() {
        return new Rect();
    }

    public Rect getScreenRect() {
        return new Rect();
    }
}
