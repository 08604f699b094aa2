/*
 * Draws a gauge made of a background fill, three 90-degree coloured arcs and a white triangular
 * pointer. The arcs form a 270-degree ring that is open at the bottom. The pointer turns around
 * the centre by an angle taken from the progress value, and the progress number is drawn in the
 * middle. Sizes start from the layout attributes and are replaced by the measured size in
 * onSizeChanged. setProgress only stores the value and requests a redraw.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views.score;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.utils.Utils;

public class ScoreProgressView extends View {
    int progress;
    float centerX;
    float centerY;
    int with;
    int height;
    float arcWith;
    Float arcRadius;

    int textSize;
    int bgColor;

    Typeface typeface;
    Paint paint;
    Path separatorPath;
    Matrix triangleMatrix;
    Path trianglePath;
    RectF arcBounds;
    RectF triangleBounds;

    public ScoreProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Size is first taken from the layout attributes in pixels; wrap_content or match_parent
        // yield negative values here and are replaced by the measured size in onSizeChanged.
        TypedArray layoutAttributes = context.obtainStyledAttributes( attrs, new int[] { android.R.attr.layout_width, android.R.attr.layout_height} );

        float layoutWith = layoutAttributes.getLayoutDimension(0, -1);
        float layoutHeight = layoutAttributes.getLayoutDimension(1, -1);
        // Radius leaves 10dp margin on each side of the smaller dimension.
        arcRadius = (Math.min(layoutHeight, layoutWith) - Utils.dpToPx(20, getContext())) / 2f;
        // The arc stroke is 9dp converted to pixels.
        arcWith = Utils.dpToPx(9, getContext());
        progress = 0;

        // This value is in dp and is converted to pixels on every draw.
        textSize = 20;
        with = (int)layoutWith;
        height = (int)layoutHeight;
        centerX = with / 2;
        centerY = height / 2;
        bgColor = Color.parseColor("#57595C");

        triangleMatrix = new Matrix();
        trianglePath = new Path();

        separatorPath = new Path();
        // The font asset path is read from a string resource and loaded once per view.
        typeface = Typeface.createFromAsset( getContext().getAssets(), getResources().getString(R.string.fonts_roboto_light));
        paint = new Paint();

        arcBounds = new RectF(0, 0, with, height);
        triangleBounds = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        with = w;
        height = h;
        centerX = with / 2;
        centerY = height / 2;
        // Uses the same radius formula as the constructor, now with measured pixels. For example,
        // a 300x200 view at density 2 gives (200 - 40) / 2 = 80.
        arcRadius = (Math.min(with, height) - Utils.dpToPx(20, getContext())) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(bgColor);
        paint.setStrokeWidth(arcWith);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        // The arc square is rebuilt on every draw from the current centre and radius.
        arcBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);

        paint.setColor( Color.parseColor("#f05a38"));
        // Angles run clockwise from the positive x axis. The arcs cover 135..225, 225..315 and
        // 315..405 degrees, which leaves 45..135 open at the bottom.
        canvas.drawArc(arcBounds, 135f, 90f, false, paint);

        paint.setColor( Color.parseColor("#ffa800"));
        canvas.drawArc(arcBounds, 225f, 90f, false, paint);

        paint.setColor( Color.parseColor("#029e8e"));
        canvas.drawArc(arcBounds, 315f, 90f, false, paint);

        // Strokes lines from the top corners to the centre in the background colour. On a square
        // view these cross the ring at 225 and 315 degrees, cutting gaps at the two upper joins.
        separatorPath.reset();
        separatorPath.moveTo( 0, 0);
        separatorPath.lineTo( centerX, centerY);
        separatorPath.lineTo( with, 0);
        separatorPath.close();

        paint.setStrokeWidth(8f);
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(separatorPath, paint);

        // Inset by 7dp on every side, so its centre stays at (centerX, centerY) and the pointer
        // rotates about the view centre.
        triangleBounds.set(centerX - arcRadius + Utils.dpToPx(7, getContext()),
            centerY - arcRadius + Utils.dpToPx(7, getContext()),
            centerX + arcRadius - Utils.dpToPx(7, getContext()),
            centerY + arcRadius - Utils.dpToPx(7, getContext()) );

        trianglePath.reset();
        // The pointer tip sits 7dp inside the top of the arc square. Its 10dp-wide base lies 10dp
        // further in, so rotation 0 points straight up.
        trianglePath.moveTo( centerX, centerY - arcRadius + Utils.dpToPx(7, getContext()));
        trianglePath.lineTo( centerX + Utils.dpToPx(5, getContext()), centerY - arcRadius + Utils.dpToPx(17, getContext()));
        trianglePath.lineTo( centerX - Utils.dpToPx(5, getContext()), centerY - arcRadius + Utils.dpToPx(17, getContext()));
        trianglePath.lineTo( centerX, centerY - arcRadius + Utils.dpToPx(7, getContext()));
        trianglePath.close();

        paint.setStrokeWidth(Utils.dpToPx(3, getContext()));
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        triangleMatrix.reset();
        // Both the path and the matrix are reset earlier in each draw, so the rotations do not
        // build up from one frame to the next.
        triangleMatrix.postRotate( calculateAngle(progress), triangleBounds.centerX(), triangleBounds.centerY());
        trianglePath.transform(triangleMatrix);
        canvas.drawPath(trianglePath, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeface);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(Utils.dpToPx(textSize, getContext()));
        // Moves the baseline down by textSize / 3.5 dp so the digits sit roughly centred
        // vertically.
        canvas.drawText( String.valueOf(progress), centerX, centerY + Utils.dpToPx(textSize, getContext()) / 3.5f, paint);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Returns degrees clockwise from straight up. Progress 0 or less gives -135, 25 gives -67.5,
     * exactly 50 falls through to 0, and 100 gives 135. Values above 100 are not clamped, so 110
     * gives 162.
     */
    private float calculateAngle(int progress) {
        if(progress <= 0) {
            return -135f;
        }
        else if(progress > 50) {
            float difference = progress - 50;
            return difference * 2.7f;
        } else if(progress < 50) {
            float difference = progress;
            return -135f + difference * 2.7f;
        }
        return 0f;
    }
}
