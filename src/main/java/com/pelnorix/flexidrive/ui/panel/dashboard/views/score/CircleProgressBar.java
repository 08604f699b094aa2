package com.pelnorix.flexidrive.ui.panel.dashboard.views.score;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.utils.Utils;

/**
 * Draws progress as a ring, or as a horizontal bar when isLine is set, with optional center number
 * and title text.
 */
public class CircleProgressBar extends View {
    private static final float DEFAULT_TEXT_SIZE = 14f;
    private Paint backgroundPaint;
    private Paint foregroundPaint;
    private RectF rectF;

    private boolean isLine;

    private float strokeWidth = 4f;

    private float progress = 0f;
    private int min = 0;
    private int max = 100;

    private int startAngle = -90;

    private int color = Color.DKGRAY;

    private String centerText = "";

    private boolean isCenterTextEnabled;
    private boolean isTitleTextEnabled;

    private float textSize;
    private int halfWidth;
    private RectF areaRect;
    private String titleText;
    private Rect titleTextBounds;
    private Paint titleTextPaint;
    private RectF bounds;

    /**
     * Get the current stroke width of the arc in pixels
     * @return the stroke width in pixels
     */
    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Set the stroke width of the arc in pixels
     * @param strokeWidth
     */
    public void setStrokeWidth(float strokeWidth) {
        // Both paints carry the width, so changing only the field would leave drawing unchanged;
        // layout is requested because the arc inset depends on it.
        this.strokeWidth = strokeWidth;
        backgroundPaint.setStrokeWidth(strokeWidth);
        foregroundPaint.setStrokeWidth(strokeWidth);

        invalidate();

        requestLayout();
    }

    /**
     * Get the current progress
     * @return the current progress
     */
    public float getProgress() {
        return progress;
    }

    /**
     * Set the progress of the CircleProgressBar.
     * Note, values higher than the max will be set to the maximum value.
     * @param progress the progress
     */
    public void setProgress(float progress) {
       // Only the upper bound is clamped; values below min are kept and min is never used when
       // drawing.
       this.progress = progress > max ? max : progress;

        if( isCenterTextEnabled ) {
            // The label is built from the argument, not the clamped field, so 150 with max 100
            // draws a full arc but shows "150".
            centerText = Integer.toString(Math.round(progress)) ;
            // Text bounds depend on the label width, so they must be recomputed whenever the label
            // changes.
            calcTextBounds();
        }

        invalidate();
    }

    /**
     * Get the current minimum progress value
     * @return the current minimum progress value
     */
    public int getMin() {
        return min;
    }

    /**
     * Set the minimum progress progress value
     * @param min the new minimum value
     */
    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    /**
     * Get the current maximum progress value
     * @return the current maximum progress value
     */
    public int getMax() {
        return max;
    }

    /**
     * Set the maximum progress progress value
     * @param max the new maximum value
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * Get the color of the progress arc
     * @return the color of the progress arc
     */
    public int getColor() {
        return color;
    }

    /**
     * Set the color of the CircleProgressBar.
     * @param color the color for the arc
     */
    public void setColor(int color) {
        this.color = color;
        // Background track is the same color at 30% of its alpha; for opaque 0xFF alpha that gives
        // 77.
        backgroundPaint.setColor(adjustAlpha(color, 0.3f));
        foregroundPaint.setColor(color);
        invalidate();
        requestLayout();
    }

    /**
     * The constructor for the CircleProgressBar
     * @param context
     * @param attrs
     */
    public CircleProgressBar(Context context, AttributeSet attrs ) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Initialise the view
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        titleTextBounds = new Rect();
        textSize = Utils.dpToPx(DEFAULT_TEXT_SIZE, getContext());
        rectF = new RectF();

        // Attribute indices are the positions in R.styleable.CircleProgressBar; reordering that
        // styleable changes what each read returns.
        final TypedArray themedAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0);
        try {
            strokeWidth = themedAttributes.getDimension(5, strokeWidth);
            textSize = themedAttributes.getDimension(7, textSize);
            progress = themedAttributes.getFloat(4, progress);
            color = themedAttributes.getInt(6, color);
            min = themedAttributes.getInt(3, min);
            max = themedAttributes.getInt(2, max);
            isCenterTextEnabled = themedAttributes.getBoolean(0, false);
            isTitleTextEnabled = themedAttributes.getBoolean(9, false);
            isLine = themedAttributes.getBoolean(1, false);
            titleText = themedAttributes.getString(8);

            titleText = themedAttributes.getString(8);
            String s = titleText;
        }
        finally {
            // The TypedArray must be recycled even if a read throws.
            themedAttributes.recycle();
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(adjustAlpha(color,0.3f));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeWidth(strokeWidth);

        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundPaint.setColor(color);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(strokeWidth);
        foregroundPaint.setStrokeCap(Paint.Cap.ROUND);
        foregroundPaint.setTextSize(textSize);

        titleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With center text on, text uses the arc color; otherwise it is white.
        if( isCenterTextEnabled ) {
            titleTextPaint.setColor(color);
        } else {
            titleTextPaint.setColor(Color.WHITE);
        }
        titleTextPaint.setTextSize(textSize);

        // Runs after the paints exist, because setProgress measures text with titleTextPaint when
        // center text is enabled.
        setProgress(progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if( isLine ) {
            // The bar is inset 24dp on each side; progress / max scales the filled length, so max
            // of 0 gives a non-finite length.
            int padding = (int)Utils.dpToPx(24, getContext());
            float y = (rectF.bottom + rectF.top) / 2;
            canvas.drawLine(padding, (rectF.bottom + rectF.top) / 2, getWidth() - padding, y, backgroundPaint);

            float width = padding + (getWidth() - 2 * padding) * (progress / max);
            canvas.drawLine(padding, (rectF.bottom + rectF.top) / 2, width, y, foregroundPaint);
        } else {
            canvas.drawOval(rectF, backgroundPaint);
            // Sweep is proportional to progress over max, starting at -90 degrees (12 o'clock);
            // progress 25 of 100 sweeps 90 degrees.
            final float angle = 360 * progress / max;
            canvas.drawArc(rectF, startAngle, angle, false, foregroundPaint);
        }

        // bounds is set by calcTextBounds; top minus ascent turns the box top into a text
        // baseline.
        if( !centerText.isEmpty() )
            canvas.drawText(centerText, bounds.left, bounds.top - titleTextPaint.ascent(), titleTextPaint);

        if( isTitleTextEnabled ) {
            // titleText is read from attributes and can be null, which would throw here when title
            // text is enabled.
            titleTextPaint.getTextBounds(titleText, 0, titleText.length(), titleTextBounds);
            canvas.drawText(titleText, rectF.centerX() - titleTextBounds.width() - 20, titleTextBounds.height(), titleTextPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize( getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize( getSuggestedMinimumWidth(), widthMeasureSpec);

        // The drawing is a square of side d centered horizontally; halfWidth is the left offset,
        // e.g. width 300 and height 200 gives 50.
        int d = Math.min( width, height);

        setMeasuredDimension( width, height);

        halfWidth = (width - d) / 2;

        // Inset by half the stroke so the stroke stays inside the square.
        rectF.set( halfWidth + strokeWidth / 2f, strokeWidth / 2f, halfWidth + d - strokeWidth / 2f, d - strokeWidth / 2f);

        calcTextBounds();
    }

    private void calcTextBounds() {
        // Text area is the arc rectangle shrunk by one stroke width on each side.
        float x1 = rectF.centerX() - rectF.width() / 2 + strokeWidth;
        float y1 = rectF.centerY() - rectF.height() / 2 + strokeWidth;

        float x2 = rectF.centerX() + rectF.width() / 2 - strokeWidth;
        float y2 = rectF.centerY() + rectF.height() / 2 - strokeWidth;

        areaRect = new RectF(x1, y1, x2, y2);

        // Measure the center text and center it within the area.
        bounds = new RectF(areaRect);
        // right and bottom temporarily hold the text width and height, then are used to center
        // left and top in areaRect.
        bounds.right = titleTextPaint.measureText(centerText, 0, centerText.length());
        bounds.bottom = titleTextPaint.descent() - titleTextPaint.ascent();

        bounds.left += (areaRect.width() - bounds.right) / 2.0f;
        bounds.top += (areaRect.height() - bounds.bottom) / 2.0f;
    }

    /**
     * Scales each channel by fraction and caps at 255; fraction above 1 lightens, below 1 darkens,
     * alpha kept.
     */
    public int lightenColor(int color, float fraction) {
        float red = Color.red(color) * fraction;
        float green = Color.green(color) * fraction;
        float blue = Color.blue(color) * fraction;
        red = Math.min(255, (int) red);
        green = Math.min(255, (int) green);
        blue = Math.min(255, (int) blue);
        int alpha = Color.alpha(color);

        return Color.argb(alpha, (int)red, (int)green, (int)blue);
    }

    /**
     * A value between 0 and 1 (see 0% to 100%)
     * @param color
     * @param fraction
     * @return the color with alpha applied
     */
    public int adjustAlpha(int color, float fraction) {
        int alpha = Math.round(Color.alpha(color) * fraction);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    public void setProgressWithAnimation(float progress) {
        // Animates through the "progress" property, so setProgress(float) must stay public for
        // ObjectAnimator to find it.
        ObjectAnimator animation = ObjectAnimator.ofFloat(this, "progress", progress);
        animation.setDuration(1500);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }
}
