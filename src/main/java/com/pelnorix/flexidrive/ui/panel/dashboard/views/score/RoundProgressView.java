/*
 * Draws a two-colour ring that is split at a progress point. One colour sweeps clockwise from the
 * top to cover the progress share, and the other colour covers the remainder. setProgress stores
 * the value and its angle in degrees. onMeasure fits a square arc rectangle into the view, and
 * onDraw paints with both.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views.score;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pelnorix.flexidrive.utils.Utils;

public class RoundProgressView extends View {

    private Paint paint;
    private RectF rectF;

    private float angle;

    /**
     * Field initialisers run after the View super constructor, so getContext() is already
     * available here.
     */
    private float strokeWidth = Utils.dpToPx(2, getContext());

    private int progress;

    public RoundProgressView (Context context, AttributeSet attrs) {
        super(context, attrs);

        rectF = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.parseColor("#f48222"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawArc(this.rectF, -90f, this.angle, false, this.paint);
        paint.setColor(Color.parseColor("#37c6b4"));
        // A negative sweep draws counter-clockwise from the top and fills the remainder. For
        // example, progress 25 gives an angle of 90 and a sweep of -270.
        canvas.drawArc(this.rectF, -90f, this.angle - 360f, false, this.paint);
        // Draws two 3-degree white marks, one centred at the top and one at the end of the
        // progress arc. They are skipped when progress is 1 or less, or 99 or more.
        if(this.progress > 1 && this.progress < 99) {
            paint.setColor(Color.WHITE);
            canvas.drawArc(this.rectF, -90f - 1.5f, 3f, false, this.paint);
            canvas.drawArc(this.rectF, this.angle + -90f - 1.5f, 3f, false, this.paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = getDefaultSize( getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize( getSuggestedMinimumWidth(), widthMeasureSpec);

        int d = Math.min( width, height);

        setMeasuredDimension( width, height);

        int halfWidth = (width - d) / 2;
        int halfHeight = (height - d) / 2;

        // Builds a square of side d centred in both directions and inset by half the stroke. For
        // example, a 200x100 view with stroke 4 gives d = 100, halfWidth = 50 and the rect
        // (52,2)-(148,98).
        rectF.set( halfWidth + strokeWidth / 2f, halfHeight + strokeWidth / 2f, halfWidth + d - strokeWidth / 2f, halfHeight + d - strokeWidth / 2f);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Each unit is worth 3.6 degrees, so 0..100 maps onto a full circle. Values outside that
        // range are not clamped.
        this.angle = progress * 3.6f;
        invalidate();
    }
}
