/*
 * Draws a full coloured ring on a background fill and centres a score string inside it. The ring
 * colour is read from the CircleProgressBar styleable at index 6, with a fixed default. The size
 * starts from the layout attributes and is replaced by the measured size in onSizeChanged.
 * setScore stores the text and requests a redraw, and onDraw draws the ring and the text.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views.score;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.utils.Utils;

public class ScoreView extends View {

    Float arcRadius;
    float arcWith;
    int with;
    int height;
    float centerX;
    float centerY;
    /**
     * textSize is a dimension already in pixels.
     */
    float textSize = getResources().getDimension(R.dimen.overall_view_score_text_size);
    int bgColor;
    int color;

    Typeface typeface;
    Paint paint;
    RectF arcBounds;
    String score;

    public ScoreView(Context context, AttributeSet attrs ) {
        super(context, attrs);

        // Only index 6 of this styleable is read, which gives the ring colour.
        final TypedArray themedAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0);
        TypedArray layoutAttributes = context.obtainStyledAttributes( attrs, new int[] { android.R.attr.layout_width, android.R.attr.layout_height} );

        float layoutWith = layoutAttributes.getLayoutDimension(0, -1);
        float layoutHeight = layoutAttributes.getLayoutDimension(1, -1);
        // The layout attributes are recycled at once after use, while the themed ones are recycled
        // in the finally block below.
        layoutAttributes.recycle();

        try {
            color = themedAttributes.getInt(6, Color.parseColor("#029e8e"));
        }
        finally {
            themedAttributes.recycle();
        }

        // Same sizing as ScoreProgressView: layout pixel size, replaced by the measured size in
        // onSizeChanged, 10dp margin per side of the smaller dimension.
        arcRadius = (Math.min(layoutHeight, layoutWith) - Utils.dpToPx(20, getContext())) / 2f;
        // The ring stroke is 10dp, so half of it falls inside the 10dp margin that is left on each
        // side.
        arcWith = Utils.dpToPx(10, getContext());
        with = (int)layoutWith;
        height = (int)layoutHeight;
        // Integer division rounds down, so a width of 301 puts centerX at 150.
        centerX = with / 2;
        centerY = height / 2;
        bgColor = Color.parseColor("#57595C");

        paint = new Paint();

        arcBounds = new RectF(0, 0, with, height);
        typeface = Typeface.createFromAsset( getContext().getAssets(), getResources().getString(R.string.fonts_roboto_light));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        with = w;
        height = h;
        centerX = with / 2;
        centerY = height / 2;
        // Recomputes the radius from the measured size. For example, a 200x200 view at density 2
        // gives (200 - 40) / 2 = 80.
        arcRadius = (Math.min(with, height) - Utils.dpToPx(20, getContext())) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(bgColor);
        paint.setStrokeWidth(arcWith);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        arcBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);

        paint.setColor( color);
        // A full 360-degree sweep with useCenter false draws a closed ring and no wedge.
        canvas.drawArc(arcBounds, 0f, 360f , false, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeface);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        // Moves the baseline down by a third of the text size so the text sits roughly centred
        // vertically. For example, a 48px size puts the baseline 16px below the centre.
        canvas.drawText( score, centerX, centerY + textSize / 3f, paint);
    }

    public void setScore(String score) {
        this.score = score;
        invalidate();
    }
}
