/*
 * Stand-in for material-menu's toolbar icon (no registry serves it; see the README): it draws
 * the burger (three bars) or the back arrow, in its colour.
 */
package com.balysv.materialmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MaterialMenuDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private IconState iconState = IconState.BURGER;

    public enum Stroke {
        THIN(2), REGULAR(3), EXTRA_THIN(1);

        final int dp;

        Stroke(int dp) {
            this.dp = dp;
        }
    }

    /**
     * This stub has only these two states; the library's IconState also has X and CHECK.
     */
    public enum IconState {
        BURGER, ARROW
    }

    public MaterialMenuDrawable(Context context, int color, Stroke stroke) {
        float density = context.getResources().getDisplayMetrics().density;
        size = (int) (24 * density);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke.dp * density);
    }

    public IconState getIconState() {
        return iconState;
    }

    public void setIconState(IconState iconState) {
        this.iconState = iconState;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float left = b.left + b.width() * 0.2f, right = b.right - b.width() * 0.2f, mid = b.exactCenterY();
        float gap = b.height() * 0.25f;
        if (iconState == IconState.ARROW) {
            canvas.drawLine(left, mid, right, mid, paint);
            canvas.drawLine(left, mid, left + gap, mid - gap, paint);
            canvas.drawLine(left, mid, left + gap, mid + gap, paint);
        } else {
            canvas.drawLine(left, mid - gap, right, mid - gap, paint);
            canvas.drawLine(left, mid, right, mid, paint);
            canvas.drawLine(left, mid + gap, right, mid + gap, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
