/*
 * Draws one vertical bar split into three coloured shares: green at the bottom, red at the top and
 * yellow between them, framed by a rounded border. setParams scales the bar's height against the
 * height from the layout and turns the three values into fractions of a total, then invalidates
 * the view. onDraw fills the background, shifts the canvas so the shorter bar sits on the bottom
 * edge, paints green, red and yellow, and draws the border last. The yellow bounds reuse the
 * green-top and red-bottom calculations, so all three segments meet at shared edges.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pelnorix.flexidrive.utils.Utils;

public class StatisticsProgressView extends View {

    private Paint paint;

    private RectF boundsProgress;
    private RectF boundsStroke;

    /**
     * width and heightOrigin hold the layout_width and layout_height values in pixels.
     * heightOrigin is the full-scale height, and height is the scaled height currently drawn.
     */
    private float width, height, heightOrigin;
    /**
     * These are fractions of the total set in setValues. When the total is the sum of the three,
     * they add up to 1.
     */
    private float progressGreen = 0;
    private float progressYellow = 0;
    private float progressRed = 0;

    private float radiusAnglesStroke;
    private float strokeWidth;
    private boolean isSeleted;

    public StatisticsProgressView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Index 0 is layout_width and index 1 is layout_height, matching the order of the
        // requested attribute array.
        final TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.layout_width, android.R.attr.layout_height});
        width = a.getDimensionPixelSize(0, -1);
        heightOrigin = a.getDimensionPixelSize(1, -1);
        height = heightOrigin;
        // The corner radius works out to 3dp (2dp times 1.5).
        radiusAnglesStroke = Utils.dpToPx(2f, getContext()) * 1.5f;
        strokeWidth = Utils.dpToPx(2.5f, getContext());
        paint = new Paint();

        boundsProgress = new RectF();
        boundsStroke = new RectF();
    }

    public void setClicked(boolean isSelected) {
        this.isSeleted = isSelected;
        invalidate();
    }

    public void setParams(float oneHourHeight, float progressGreen, float progressYellow, float progressRed) {
        // Multiplies heightOrigin rather than the current height, so calling setParams twice
        // does not compound the scale: with heightOrigin 100, two calls with 0.5 give 50.
        height = heightOrigin * oneHourHeight;
        setValues(progressGreen, progressYellow, progressRed);
        invalidate();
    }

    /**
     * An explicit total lets several bars share one scale. With 2, 1, 1 and a total of 8, the
     * fractions are 0.25, 0.125 and 0.125, so the coloured part fills only half the bar.
     */
    public void setParams(float oneHourHeight, float progressGreen, float progressYellow, float progressRed, float total) {
        height = heightOrigin * oneHourHeight;
        setValues(progressGreen, progressYellow, progressRed, total);
        invalidate();
    }

    private void setValues(float progressGreen, float progressYellow, float progressRed) {
        float total = progressGreen + progressYellow + progressRed;
        setValues(progressGreen, progressYellow, progressRed, total);
    }

    private void setValues(float progressGreen, float progressYellow, float progressRed, float total) {
        this.progressGreen = progressGreen / total;
        this.progressYellow = progressYellow / total;
        this.progressRed = progressRed / total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.parseColor("#57595C"));
        canvas.save();
        // The offset moves the scaled bar down to the view's bottom edge. With heightOrigin 200
        // and height 120, the bar is drawn from y 80 to 200.
        canvas.translate(0, heightOrigin - height);

        // Yellow is painted after red, and the border goes on top of every fill.
        onDrawGreenProgress(canvas);
        onDrawRedProgress(canvas);
        onDrawYellowProgress(canvas);
        onDrawStroke(canvas);
    }

    private void onDrawGreenProgress(Canvas canvas) {
        if (progressGreen <= 0) {
            return;
        }
        paint.setColor(Color.parseColor("#029e8e"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // The fill is inset by strokeWidth on the left, right and bottom, so it sits inside the
        // border.
        boundsProgress.set(strokeWidth, calculateGreenTop(), width - strokeWidth, height - strokeWidth);
        canvas.drawRoundRect(boundsProgress, 0, 0, paint);
    }

    /**
     * The top edge is nudged by a stroke width depending on which shares are present. With height
     * 100, stroke 3 and green 0.6, and all three shares present, the margin is -1 and the top is
     * -1 + 40 = 39. With green alone at 1, the top is 3, flush with the border inset. Combinations
     * not listed keep a margin of 0.
     */
    private float calculateGreenTop() {
        float margin = 0;
        if (progressGreen != 0 || progressRed != 0 || progressYellow != 0) {
            if (progressGreen == 0 && progressRed == 0 && progressYellow > 0) {
                margin = -strokeWidth;
            } else if (progressGreen > 0 && progressRed == 0 && progressYellow == 0) {
                margin = strokeWidth;
            } else if (progressGreen == 0 && progressRed > 0 && progressYellow > 0) {
                margin = -strokeWidth;
            } else if (progressGreen > 0 && progressRed > 0 && progressYellow > 0) {
                margin = -strokeWidth / 3;
            }
        }
        // The top is measured from the bar's top, so green covers the last progressGreen fraction
        // of the height.
        return margin + height * (1 - progressGreen);
    }

    private void onDrawRedProgress(Canvas canvas) {
        if (progressRed <= 0) {
            return;
        }
        paint.setColor(Color.parseColor("#f05a38"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        boundsProgress.set(strokeWidth, strokeWidth, width - strokeWidth, calculateRedBottom());
        canvas.drawRoundRect(boundsProgress, 0, 0, paint);
    }

    /**
     * This mirrors calculateGreenTop for red's bottom edge. With red alone at 1, the bottom is
     * height minus strokeWidth. With all three shares present, it moves down by a third of a
     * stroke.
     */
    private float calculateRedBottom() {
        float margin = 0;
        if (progressGreen != 0 || progressRed != 0 || progressYellow != 0) {
            if (progressGreen == 0 && progressRed == 0 && progressYellow > 0) {
                margin = strokeWidth;
            } else if (progressGreen == 0 && progressRed > 0 && progressYellow == 0) {
                margin = -strokeWidth;
            } else if (progressGreen > 0 && progressRed == 0 && progressYellow > 0) {
                margin = strokeWidth;
            } else if (progressGreen > 0 && progressRed > 0 && progressYellow > 0) {
                margin = strokeWidth / 3;
            }
        }
        return margin + height * progressRed;
    }

    private void onDrawYellowProgress(Canvas canvas) {
        if (progressYellow <= 0) {
            return;
        }
        paint.setColor(Color.parseColor("#ffa800"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Yellow spans from red's bottom to green's top. With height 100, stroke 3 and green 0.3,
        // yellow 0.3, red 0.4, the span is 41 to 69.
        boundsProgress.set(strokeWidth, calculateRedBottom(), width - strokeWidth, calculateGreenTop());
        canvas.drawRoundRect(boundsProgress, 0, 0, paint);
    }

    private void onDrawStroke(Canvas canvas) {
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(isSeleted ? Color.WHITE : Color.parseColor("#57595C"));
        paint.setStyle(Paint.Style.STROKE);
        // The border path is inset by half the stroke width, so the whole stroke stays inside the
        // bar. When not selected, it uses the background grey and blends in.
        boundsStroke.set(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2, height - strokeWidth / 2);
        canvas.drawRoundRect(boundsStroke, radiusAnglesStroke, radiusAnglesStroke, paint);
    }
}
