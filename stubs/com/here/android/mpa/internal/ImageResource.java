/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import android.graphics.Bitmap;
import com.here.android.mpa.common.Image;

public class ImageResource {
    public static ImageResource from(Image image) {
        return new ImageResource();
    }

    public Bitmap getBitmap() {
        return null;
    }
}
