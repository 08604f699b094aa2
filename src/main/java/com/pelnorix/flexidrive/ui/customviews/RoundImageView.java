/*
 * Crops the middle square of a bitmap and paints it through a shader as a filled circle on a new
 * bitmap of the same size. It then recycles the input, as Picasso expects when a transformation
 * returns a new bitmap.
 */
package com.pelnorix.flexidrive.ui.customviews;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * A Picasso transformation that crops a picture to the circle in its middle, for avatars.
 */
public class RoundImageView implements Transformation {

    private final Resources resources;

    public RoundImageView(Resources resources) {
        this.resources = resources;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // For a 400 by 300 source, size is 300 and the square starts at x 50, y 0. The circle then
        // has radius 150 around (150, 150), and the corners stay transparent because a new
        // ARGB_8888 bitmap starts fully transparent.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        result.setDensity(resources.getDisplayMetrics().densityDpi);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // createBitmap can hand back source itself when the square covers the whole picture, and
        // that bitmap must be recycled only once.
        if (square != source) {
            square.recycle();
        }
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "round";
    }
}
