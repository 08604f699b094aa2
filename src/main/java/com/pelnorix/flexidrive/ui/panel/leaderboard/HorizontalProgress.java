/*
 * Draws a rounded outline bar with an inner filled bar whose width follows an integer percentage.
 * All geometry is computed in onMeasure from the measured size and the current progress. onDraw
 * only paints the cached rectangles, so a progress change must pass through a new layout before it
 * shows.
 */
package com.pelnorix.flexidrive.ui.panel.leaderboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pelnorix.flexidrive.utils.Utils;

public class HorizontalProgress extends View {

    private float radius;
    private float progressRadius;
    private RectF rectFStroke = new RectF();
    private RectF rectFProgress = new RectF();
    private int progress;;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Field initializers run after the View constructor, so getContext() already returns the
     * context passed in.
     */
    private float strokeWidth = Utils.dpToPx(1, getContext());
    private float paddingStroke = Utils.dpToPx(2, getContext());


    public HorizontalProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.parseColor("#f48222"));

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        canvas.drawRoundRect(rectFStroke, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawRoundRect(rectFProgress, progressRadius, progressRadius, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int measuredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);

        // Insets the outline by half the stroke width, because the stroke is centred on the path;
        // this keeps it inside the view bounds.
        rectFStroke.set(
                0f +strokeWidth /2,
                0f + strokeWidth /2,
                measuredWidth - strokeWidth /2,
                measuredHeight - strokeWidth /2);

        rectFProgress.set(
                paddingStroke + strokeWidth /2,
                paddingStroke + strokeWidth /2,
                measuredWidth - (paddingStroke + strokeWidth /2),
                measuredHeight - (paddingStroke + strokeWidth /2));

        radius = measuredHeight/2;

        progressRadius = radius - paddingStroke;

        // Worked example with width 200, height 40, stroke 3 and padding 6: the outline spans
        // 1.5..198.5 by 1.5..38.5 and the inner bar 7.5..192.5 by 7.5..32.5. The radius is 20 and
        // progressRadius is 14. With progress 50, the inner right edge becomes 192.5 * 50 / 100 =
        // 96.25.
        rectFProgress.right = rectFProgress.right * progress/100;
    }

    public void setProgress(int progress){
        this.progress = progress;
        // the progress rect is computed in onMeasure
        requestLayout();
        invalidate();
    }
}
