/*
 * Draws a rounded callout with a pointer arrow over a map view, tied to a geographic coordinate,
 * and lays a content view inside it. updateLayout projects the coordinate to the screen and reads
 * the content size. selectPlacement then picks a placement mode and sets bubbleBounds, and
 * resetOutline builds outlinePath and anchorRect for that mode. updateLayout finally places this
 * view and the content view, and onDraw draws the shape. When the bubble does not fit, it hides
 * itself, pans the map and counts the pan in pendingAnimations; onAnimationEnd shows it again and
 * reruns the layout. mapView must be set, as showOnMap does, before updateLayout or onDraw run.
 */
package com.here.android.mpa.internal;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.view.MotionEvent;
import android.view.View;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapObject;

/**
 * The map-ready, gesture and object selection callbacks have empty bodies; only showOnMap,
 * hideOnMap and onAnimationEnd change the bubble's state.
 */
public class InfoBubble extends View implements MapViewListener {
    /**
     * Pointer arrow length in pixels. updateLayout adds it below the body when sizing the bubble,
     * and the placement code uses it as the gap kept between anchor and body.
     */
    private static final int TRIANGLE_HEIGHT_PX = 15;
    /**
     * Half the base of the centered downward arrow, and the offset from the anchor used when
     * clamping a side arrow's base.
     */
    private static final int TRIANGLE_HALF_WIDTH_PX = 10;
    /**
     * Side of the square handed to arcTo for each corner, and also the length of a side arrow's
     * base along its edge.
     */
    private static final int CORNER_RADIUS = 20;

    public InfoBubble(android.content.Context context) {
        super(context);
    }
    private RectF contentRect;
    /**
     * Size of the content view alone, read in updateLayout. Several methods take parameters with
     * the same names that hold the full bubble size including padding, stroke and arrow, and they
     * reach these fields through this.
     */
    private int contentWidth;
    private int contentHeight;
    private RectF bottomRightCorner;
    private RectF bottomLeftCorner;
    private RectF topLeftCorner;
    private RectF topRightCorner;
    /**
     * Body of the bubble, the rounded rectangle without its arrow, set by the path builders. It
     * serves as this view's layout frame, as the base for the content inset and as the touch hit
     * area.
     */
    private RectF anchorRect;
    private View contentView;
    /**
     * Area chosen by selectPlacement: the whole bubble including the arrow for modes 0 to 2, or
     * the full map view rectangle for mode 3.
     */
    private RectF bubbleBounds;
    /**
     * Read from the map view on first use in selectPlacement and not reread afterwards by this
     * code. An empty rectangle sends placement to mode 0 or 1.
     */
    private Rect mapBounds;
    private Rect screenBounds;
    private ShapeDrawable shapeDrawable;
    private int padding;
    private int strokeWidth;
    private int strokeColor;
    private int fillColor;
    /**
     * Screen position of anchorCoordinate, projected in updateLayout and again in resetOutline.
     * Most geometry adds anchorOffset to it.
     */
    private Point anchorPoint;
    /**
     * Modes 0 and 1 center the bubble above the anchor, mode 2 keeps it inside the map rectangle,
     * and mode 3 lets buildOutline choose the position and the arrow side. resetOutline picks the
     * path builder from this value.
     */
    private int placementMode;
    private Path outlinePath;
    private GeoCoordinate anchorCoordinate;
    private Point anchorOffset;
    private boolean selected;
    /**
     * Set by computeBubblePosition when the body is taller or wider than mapBounds. While either
     * flag is true, buildOutline skips its plain side arrows.
     */
    private boolean verticalOverflow;
    private boolean horizontalOverflow;
    private MapView2 mapView;
    /**
     * Map pans started by the bubble that have not yet ended. A new pan starts only while this is
     * zero, and onAnimationEnd counts it down.
     */
    private int pendingAnimations;
    /**
     * Raised by showOnMap and, at 2, by onAnimationEnd, and clampToMap sets it to 3. Once it
     * reaches 3, selectPlacement no longer picks mode 2.
     */
    private int animationStage;
    private boolean shadowEnabled;

    /**
     * Positions the bubble horizontally centered above the anchor.
     *
     * @param contentWidth the bubble's width
     * @param contentHeight the bubble's height
     */
    private void positionCentered(float contentWidth, float contentHeight) {
        // The bubble's bottom edge sits on the offset anchor and it is centered on the anchor's x.
        // For anchor (200, 300), no offset and a 120 x 85 bubble, the bounds are (140, 215, 260,
        // 300).
        float bubbleLeft = anchorPoint.x + anchorOffset.x - contentWidth / 2;
        float bubbleTop = anchorPoint.y + anchorOffset.y - contentHeight;
        bubbleBounds = new RectF(bubbleLeft, bubbleTop, bubbleLeft + contentWidth,
                bubbleTop + contentHeight);
    }

    /**
     * Positions the bubble above the anchor and pans the map if the bubble doesn't fit.
     *
     * @param contentWidth the bubble's width
     * @param contentHeight the bubble's height
     */
    private void positionShifted(float contentWidth, float contentHeight){
        // Keeps the same rectangle as positionCentered and only works out how far to pan the map.
        // Only one pan runs at a time because of the pendingAnimations check.
        float bubbleTop;
        float bubbleLeft;
        int deltaX = 0;
        int deltaY = 0;
        // Both branches place the bubble above the anchor. Only the else branch records deltaY,
        // zero or negative, for the pan below.
        if (anchorPoint.y + anchorOffset.y - contentHeight > 0){
            bubbleTop = anchorPoint.y + anchorOffset.y - contentHeight;
        } else {
            bubbleTop = anchorPoint.y + anchorOffset.y - contentHeight;
            deltaY = (int)(anchorPoint.y + anchorOffset.y - contentHeight);
        }
        // Both overflow branches keep the centered left edge and only compute how far the map
        // would have to pan. A left overflow gives a negative deltaX, a right overflow a positive
        // one.
        if (anchorPoint.x + anchorOffset.x - contentWidth / 2 < 0) {
            bubbleLeft = (int)(anchorPoint.x + anchorOffset.x - contentWidth / 2);
            // For an anchor x of 30 and a bubble width of 120, the left edge is 30 - 60 = -30, so
            // the map pans by -30.
            deltaX = (int)(anchorPoint.x + anchorOffset.x - contentWidth / 2);
        } else if (anchorPoint.x + anchorOffset.x + contentWidth / 2 >
                mapView.getViewRect().width()) {
            bubbleLeft = (int)(anchorPoint.x + anchorOffset.x - contentWidth / 2);
            // With a view width of 480, anchor x 450 and width 120, the right edge is 510, which
            // gives a deltaX of 30.
            deltaX = (int)(anchorPoint.x + anchorOffset.x + contentWidth / 2 -
                    mapView.getViewRect().width());
        } else {
            bubbleLeft = (int)(anchorPoint.x + anchorOffset.x - contentWidth / 2);
        }
        // Hiding the bubble and counting the pan lets onAnimationEnd show it again and rerun
        // updateLayout once the map has moved.
        if ((deltaX != 0 || deltaY != 0) && pendingAnimations == 0) {
            setVisibility(INVISIBLE);
            mapView.getAnimator().panBy(deltaX, deltaY, Map.Animation.LINEAR);
            pendingAnimations++;
        }
        bubbleBounds = new RectF(bubbleLeft, bubbleTop, bubbleLeft + contentWidth,
                bubbleTop + contentHeight);
    }

    /**
     * Shifts the map and draws the bubble inside of the map.
     *
     * @param contentWidth the bubble's width
     * @param contentHeight the bubble's height
     */
    private void clampToMap(float contentWidth, float contentHeight) {
        // Unlike the parameters, the size checks here use the content fields plus padding and
        // stroke, so they leave out the arrow.
        float bubbleTop;
        float bubbleLeft;
        int deltaX = 0;
        int deltaY = 0;
        // When the body is taller than a non-empty map rectangle, its top goes half the excess
        // above zero. For example, a 70 px body in a 50 px map gives a bubbleTop and deltaY of
        // -10.
        if ((this.contentHeight + padding * 2 + strokeWidth * 2) > mapBounds.height()
                && !RectUtils.isEmptyRect(mapBounds)) {
            bubbleTop = -(this.contentHeight + padding * 2 + strokeWidth * 2 -
                    mapBounds.height())/2;
            deltaY = (int)-(this.contentHeight + padding * 2 + strokeWidth * 2 -
                    mapBounds.height())/2;
        } else {
            // This branch needs the anchor without offset to be inside the map. The bubble is
            // pinned to the map top, and deltaY is minus the amount by which the bubble height
            // plus arrow exceeds the anchor's distance from that top.
            if (mapBounds.contains(anchorPoint.x, anchorPoint.y) &&
                    anchorPoint.y + anchorOffset.y - contentHeight < 0) {
                bubbleTop = mapBounds.top;
                deltaY = (int)-(contentHeight + TRIANGLE_HEIGHT_PX -
                        Math.abs(mapBounds.top - anchorPoint.y - anchorOffset.y));
            }
            else {
                bubbleTop = anchorPoint.y + anchorOffset.y - contentHeight;
            }
        }
        if ((this.contentWidth + padding * 2 + strokeWidth * 2) > mapBounds.width()
                && !RectUtils.isEmptyRect(mapBounds)) {
            bubbleLeft = -(this.contentWidth + padding * 2 + strokeWidth * 2 -
                    mapBounds.width())/2;
            deltaX = (int)-(this.contentWidth + padding * 2 + strokeWidth * 2 -
                    mapBounds.width())/2;
        } else {
            // Horizontal overflow is measured after adding mapBounds.left to the anchor. A left
            // overflow gives a negative deltaX, a right overflow a positive one, and the left edge
            // stays centered on the anchor either way.
            if (mapBounds.left + anchorPoint.x + anchorOffset.x - contentWidth / 2
                    < 0) {
                deltaX = (int)(mapBounds.left + anchorPoint.x + anchorOffset.x -
                        contentWidth / 2);
                bubbleLeft = (float)(anchorPoint.x + anchorOffset.x - contentWidth / 2);
            } else if (mapBounds.left + anchorPoint.x + anchorOffset.x + contentWidth / 2 >
                    mapBounds.width()) {
                deltaX = (int)(mapBounds.left + anchorPoint.x + anchorOffset.x + contentWidth / 2 -
                        mapBounds.width());
                bubbleLeft = (int)(anchorPoint.x + anchorOffset.x - contentWidth / 2);
            } else {
                bubbleLeft = (int)(anchorPoint.x + anchorOffset.x - contentWidth / 2);
            }
        }

        bubbleBounds = new RectF(bubbleLeft, bubbleTop, bubbleLeft + contentWidth, bubbleTop + contentHeight);
        // Only a positive delta starts a pan here. Any other result, including the negative deltas
        // from the branches above, switches to mode 3. animationStage 3 stops selectPlacement from
        // choosing mode 2 again, and placementMode 3 makes resetOutline, which runs next, use
        // buildOutline.
        if ((deltaX > 0 || deltaY > 0) && pendingAnimations == 0) {
            setVisibility(INVISIBLE);
            mapView.getAnimator().panBy(deltaX, deltaY, Map.Animation.LINEAR);
            pendingAnimations++;
        } else {
            animationStage = 3;
            placementMode = 3;
            bubbleBounds = new RectF(0, 0, mapView.getViewRect().width(),
                    mapView.getViewRect().height());
            invalidate();
        }
    }

    /**
     * Placement for mode 3: bubbleBounds covers the whole map view, so buildOutline can place the
     * body anywhere in it. Nothing changes while the view rectangle is null.
     */
    private void fillMapBounds() {
        if (mapView.getViewRect() != null) {
            bubbleBounds = new RectF(0, 0, mapView.getViewRect().width(),
                    mapView.getViewRect().height());
            invalidate();
        }
    }

    /**
     * Recomputes size, placement, outline and child layout in that order. It returns early,
     * leaving the earlier layout in place, while the projector is not ready or the anchor cannot
     * be projected.
     */
    public void updateLayout() {
        ScreenProjector projector = mapView.getMapImpl().getScreenProjector();
        if (projector == null || !projector.isReady()) {
            return;
        }
        contentWidth = contentView.getWidth();
        contentHeight = contentView.getHeight();
        // Full bubble size: padding and stroke on both sides, plus the arrow below. With padding
        // 8, stroke 2 and a 100 x 50 content view, this comes to 120 x 85.
        float contentWidth = padding * 2 + this.contentWidth + strokeWidth * 2;
        float contentHeight = padding * 2 + TRIANGLE_HEIGHT_PX + this.contentHeight +
                strokeWidth * 2;
        anchorPoint = projector.toScreenPoint(anchorCoordinate);
        if(anchorPoint == null){
            return;
        }
        selectPlacement(contentWidth, contentHeight);
        rebuildBubbleShape();
        // anchorRect stays null until a path builder has run, and that needs a ready projector and
        // a non-null bubbleBounds.
        if(anchorRect != null){
            // The content sits inset from the body's top-left by padding plus stroke. Its height
            // works back to the content height, for example 85 - 16 - 4 - 15 = 50.
            contentRect = new RectF(anchorRect.left + padding + strokeWidth,
                    anchorRect.top + padding + strokeWidth, anchorRect.left + padding +
                    strokeWidth + this.contentWidth, anchorRect.top + padding + strokeWidth +
                    contentHeight - padding * 2 - strokeWidth * 2 - TRIANGLE_HEIGHT_PX);
            layout((int)anchorRect.left, (int)anchorRect.top, (int)anchorRect.right, (int)anchorRect.bottom);
            contentView.layout((int)contentRect.left, (int)contentRect.top, (int)contentRect.right,
                    (int)contentRect.bottom);
            // Raising the content view keeps it above the bubble among their parent's children.
            contentView.bringToFront();
        }
    }

    /**
     * Picks placementMode from three facts: whether mapBounds is empty, whether the bubble is
     * selected, and whether the offset anchor lies in the map. It then sets bubbleBounds through
     * the matching method. Because the empty checks come first, mode 2 is only reached with a
     * non-empty map rectangle.
     */
    private void selectPlacement(float contentWidth, float contentHeight) {
        if(mapBounds == null){
            mapBounds = mapView.getMapRect();
        }
        if(screenBounds == null){
            screenBounds = mapView.getScreenRect();
        }
        if(RectUtils.isEmptyRect(mapBounds) && !selected){
            placementMode = 0;
        } else if(RectUtils.isEmptyRect(mapBounds) && selected){
            placementMode = 1;
        } else if(mapBounds.contains(anchorPoint.x + anchorOffset.x, anchorPoint.y + anchorOffset.y)
                && selected && animationStage < 3){
            placementMode = 2;
        } else {
            placementMode = 3;
        }
        if(placementMode == 0){
            positionCentered(contentWidth, contentHeight);
        } else if(placementMode == 1) {
            positionShifted(contentWidth, contentHeight);
        } else if(placementMode == 2){
            clampToMap(contentWidth, contentHeight);
        } else if(placementMode == 3){
            fillMapBounds();
        }
    }

    /**
     * Rebuilds outlinePath on every call. It replaces the drawable's shape only when shadowEnabled
     * is set; otherwise the drawable is left as it is and onDraw does not draw it.
     */
    private void rebuildBubbleShape() {
        resetOutline();
        if(shadowEnabled) {
            shapeDrawable.setShape(new Shape() {
                @Override
                public void draw(Canvas canvas, Paint paint) {
                    // The shape reads the colour, width and outlinePath fields each time it draws,
                    // so later values show without a new shape. The fill painted second covers the
                    // inner half of the stroke, leaving the outer half as the border.
                    paint.setColor(strokeColor);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(strokeWidth);
                    canvas.drawPath(outlinePath, paint);
                    paint.setColor(fillColor);
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawPath(outlinePath, paint);
                }
            });

        }
    }

    /**
     * A pass where contentRect is missing or has no width draws nothing and only runs
     * updateLayout. Otherwise it reapplies the stored layout before drawing. contentRect is only
     * set together with a non-null anchorRect, so the else branch can use both.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Lay out first if contentRect wasn't calculated yet
        if(contentRect == null || contentRect.right <= contentRect.left) {
            updateLayout();
        } else {
            layout((int) anchorRect.left, (int) anchorRect.top, (int) anchorRect.right, (int) anchorRect.bottom);
            contentView.layout((int) contentRect.left, (int) contentRect.top, (int) contentRect.right,
                    (int) contentRect.bottom);
            contentView.bringToFront();
            if (shadowEnabled) {
                shapeDrawable.draw(canvas);
            }
        }
    }

    /**
     * Computes corners of the bubble.
     */
    private void computeCorners() {
        // Each corner is a CORNER_RADIUS square flush with that corner of anchorRect, and the arcs
        // are traced along the curve inscribed in it.
        bottomLeftCorner = new RectF(anchorRect.left, anchorRect.bottom - CORNER_RADIUS,
                anchorRect.left + CORNER_RADIUS, anchorRect.bottom);
        topLeftCorner = new RectF(anchorRect.left, anchorRect.top, anchorRect.left +
                CORNER_RADIUS, anchorRect.top + CORNER_RADIUS);
        topRightCorner = new RectF(anchorRect.right - CORNER_RADIUS, anchorRect.top,
                anchorRect.right, anchorRect.top + CORNER_RADIUS);
        bottomRightCorner = new RectF(anchorRect.right - CORNER_RADIUS,
                anchorRect.bottom - CORNER_RADIUS, anchorRect.right, anchorRect.bottom);
    }

    /**
     * Builds an arrow below the body. Its tip is at the offset anchor raised by half the stroke,
     * and its base is a CORNER_RADIUS wide span of the bottom edge that ends at point1X.
     */
    private void buildBottomPath() {

        float pathHalfWidth = strokeWidth / 2.0F;
        // point1X follows the anchor plus TRIANGLE_HALF_WIDTH_PX but is kept between left +
        // padding + CORNER_RADIUS and right - padding. For a body from 100 to 300 with padding 8
        // and anchor x 50, min(60, 292) = 60 and max(60, 128) = 128, so the base runs from 108 to
        // 128.
        float point1X = Math.max(Math.min(anchorPoint.x + anchorOffset.x + TRIANGLE_HALF_WIDTH_PX,
                (anchorRect.right - padding)), (anchorRect.left + padding + CORNER_RADIUS));
        outlinePath.moveTo(point1X, anchorRect.top);
        outlinePath.moveTo(anchorPoint.x + anchorOffset.x, anchorPoint.y + anchorOffset.y - pathHalfWidth);
        outlinePath.lineTo(point1X - CORNER_RADIUS, anchorRect.bottom);
        traceCornerArcs();
        outlinePath.lineTo(point1X, anchorRect.bottom);
        outlinePath.close();
    }

    /**
     * Traces the body clockwise from the bottom edge through the bottom-left, top-left, top-right
     * and bottom-right corners, ending back on the bottom edge where the caller closes the arrow.
     * Each arcTo adds a line from the current point to the arc start, so the outline stays one
     * contour.
     */
    private void traceCornerArcs() {
        computeCorners();
        outlinePath.lineTo(anchorRect.left + CORNER_RADIUS, anchorRect.bottom);
        outlinePath.arcTo(bottomLeftCorner, 90, 90);
        outlinePath.lineTo(anchorRect.left, anchorRect.top + CORNER_RADIUS);
        outlinePath.arcTo(topLeftCorner, 180, 90);
        outlinePath.lineTo(anchorRect.right - CORNER_RADIUS, anchorRect.top);
        outlinePath.arcTo(topRightCorner, 270, 90);
        outlinePath.lineTo(anchorRect.right, anchorRect.bottom - CORNER_RADIUS);
        outlinePath.arcTo(bottomRightCorner, 0, 90);
    }

    /**
     * Builds an arrow on the left edge. Its tip is at the offset anchor, and its base runs from
     * point1Y - CORNER_RADIUS to point1Y, with point1Y clamped between top + padding +
     * CORNER_RADIUS and bottom - padding.
     */
    private void buildLeftPath() {
        float pathHalfWidth = strokeWidth / 2.0F;
        float point1Y = Math.max(Math.min(anchorPoint.y + anchorOffset.y + TRIANGLE_HALF_WIDTH_PX,
                (anchorRect.bottom - padding)), anchorRect.top + padding + CORNER_RADIUS);
        outlinePath.moveTo(anchorRect.left, point1Y);
        outlinePath.moveTo(anchorPoint.x + anchorOffset.x, anchorPoint.y + anchorOffset.y + pathHalfWidth);
        outlinePath.lineTo(anchorRect.left, point1Y - CORNER_RADIUS);
        traceOutlineLeft();
        outlinePath.lineTo(anchorRect.left, point1Y);
        outlinePath.close();
    }

    /**
     * Follows the same clockwise loop as traceCornerArcs but starts on the left edge going up and
     * ends on it near the bottom-left corner. Both left arrows and the arrowless body use it.
     */
    private void traceOutlineLeft() {
        computeCorners();
        outlinePath.lineTo(anchorRect.left, anchorRect.top + CORNER_RADIUS);
        outlinePath.arcTo(topLeftCorner, 180, 90);
        outlinePath.lineTo(anchorRect.right - CORNER_RADIUS, anchorRect.top);
        outlinePath.arcTo(topRightCorner, 270, 90);
        outlinePath.lineTo(anchorRect.right, anchorRect.bottom - CORNER_RADIUS);
        outlinePath.arcTo(bottomRightCorner, 0, 90);
        outlinePath.lineTo(anchorRect.left + CORNER_RADIUS, anchorRect.bottom);
        outlinePath.arcTo(bottomLeftCorner, 90, 90);
    }

    /**
     * point2Y is clamped the other way round from the left arrow: min over max lets the upper
     * bound, bottom - padding - CORNER_RADIUS, win when the body is too short for both limits. The
     * base then spans point2Y to point2Y + CORNER_RADIUS on the right edge.
     */
    private void buildRightPath() {
        float pathHalfWidth = strokeWidth / 2.0F;
        float point2Y = Math.min(Math.max(anchorPoint.y + anchorOffset.y - TRIANGLE_HALF_WIDTH_PX,
                anchorRect.top + padding), anchorRect.bottom - padding - CORNER_RADIUS);
        outlinePath.moveTo(anchorPoint.x + anchorOffset.x, anchorPoint.y + anchorOffset.y + pathHalfWidth);
        outlinePath.lineTo(anchorRect.right, point2Y + CORNER_RADIUS);
        traceOutlineRight();
        outlinePath.lineTo(anchorRect.right, point2Y);
        outlinePath.close();
    }

    /**
     * Clockwise loop that starts on the right edge going down and ends on it just below the
     * top-right corner.
     */
    private void traceOutlineRight() {
        computeCorners();
        outlinePath.lineTo(anchorRect.right, anchorRect.bottom - CORNER_RADIUS);
        outlinePath.arcTo(bottomRightCorner, 0, 90);
        outlinePath.lineTo(anchorRect.left + CORNER_RADIUS, anchorRect.bottom);
        outlinePath.arcTo(bottomLeftCorner, 90, 90);
        outlinePath.lineTo(anchorRect.left, anchorRect.top + CORNER_RADIUS);
        outlinePath.arcTo(topLeftCorner, 180, 90);
        outlinePath.lineTo(anchorRect.right - CORNER_RADIUS, anchorRect.top);
        outlinePath.arcTo(topRightCorner, 270, 90);
    }

    /**
     * Builds an arrow above the body, with its base from point2X to point2X + CORNER_RADIUS on the
     * top edge. point2X starts TRIANGLE_HALF_WIDTH_PX left of the anchor and is clamped from left
     * + padding up to right - padding - CORNER_RADIUS.
     */
    private void buildTopPath() {
        float pathHalfWidth = strokeWidth / 2.0F;
        float point2X = Math.min(Math.max(anchorPoint.x + anchorOffset.x - TRIANGLE_HALF_WIDTH_PX,
                anchorRect.left + padding), (anchorRect.right - padding - CORNER_RADIUS));
        outlinePath.moveTo(point2X, anchorRect.top);
        outlinePath.moveTo(anchorPoint.x + anchorOffset.x, anchorPoint.y + anchorOffset.y + pathHalfWidth);
        outlinePath.lineTo((int) ((double) point2X + CORNER_RADIUS), anchorRect.top);
        traceOutlineTop();
        outlinePath.lineTo(point2X, anchorRect.top);
        outlinePath.close();
    }

    private void traceOutlineTop() {
        // Clockwise loop that starts on the top edge going right and ends on it just after the
        // top-left corner.
        computeCorners();
        outlinePath.lineTo(anchorRect.right - CORNER_RADIUS, anchorRect.top);
        outlinePath.arcTo(topRightCorner, 270, 90);
        outlinePath.lineTo(anchorRect.right, anchorRect.bottom - CORNER_RADIUS);
        outlinePath.arcTo(bottomRightCorner, 0, 90);
        outlinePath.lineTo(anchorRect.left + CORNER_RADIUS, anchorRect.bottom);
        outlinePath.arcTo(bottomLeftCorner, 90, 90);
        outlinePath.lineTo(anchorRect.left, anchorRect.top + CORNER_RADIUS);
        outlinePath.arcTo(topLeftCorner, 180, 90);
    }

    /**
     * Builds a centered downward arrow under a body laid at the top of bubbleBounds. For
     * bubbleBounds (140, 215, 260, 300), padding 8 and stroke 2, the body is (141, 216, 258, 283),
     * the base spans 189.5 to 209.5 at y 283, and the tip is at (200, 299).
     */
    private void buildArrowDown() {
        float pathHalfWidth = strokeWidth / 2.0F;
        PointF tipPoint = new PointF(bubbleBounds.left +
                bubbleBounds.width() / 2, bubbleBounds.top + bubbleBounds.height() - pathHalfWidth);
        anchorRect = new RectF(bubbleBounds.left + (int) (pathHalfWidth),
                bubbleBounds.top + (int) (pathHalfWidth), bubbleBounds.left + contentWidth +
                padding * 2 + strokeWidth, bubbleBounds.top + contentHeight + padding * 2 + strokeWidth);
        outlinePath.moveTo(tipPoint.x, tipPoint.y);
        outlinePath.lineTo(anchorRect.left + anchorRect.width() / 2 - TRIANGLE_HALF_WIDTH_PX,
                anchorRect.bottom);
        traceCornerArcs();
        outlinePath.lineTo(anchorRect.left + anchorRect.width() / 2 + TRIANGLE_HALF_WIDTH_PX,
                anchorRect.bottom);
        outlinePath.close();
    }

    /**
     * Uses the centered arrow when the body fits mapBounds in both directions. Otherwise the tip
     * sits at the anchor's x, TRIANGLE_HEIGHT_PX below the body, and the base slides along the
     * bottom edge with the same clamp as buildBottomPath.
     */
    private void buildArrowInside() {
        float pathHalfWidth = strokeWidth / 2.0F;
        PointF tipPoint = new PointF(bubbleBounds.left +
                bubbleBounds.width() / 2, (int)(bubbleBounds.top + bubbleBounds.height() -
                pathHalfWidth));
        anchorRect = new RectF(bubbleBounds.left + (int) (pathHalfWidth),
                bubbleBounds.top + (int) (pathHalfWidth), bubbleBounds.left + contentWidth + padding
                * 2 + strokeWidth, bubbleBounds.top + contentHeight + padding *
                2 + strokeWidth);
        if ((contentWidth + padding * 2 + strokeWidth * 2) <= mapBounds.width() &&
        (contentHeight + padding * 2 + strokeWidth * 2) <= mapBounds.height()) {
            outlinePath.moveTo(tipPoint.x, tipPoint.y);
            outlinePath.lineTo((float) (anchorRect.left + anchorRect.width() / 2 - TRIANGLE_HALF_WIDTH_PX),
                    anchorRect.bottom);
            traceCornerArcs();
            outlinePath.lineTo((float) (anchorRect.left + anchorRect.width() / 2 + TRIANGLE_HALF_WIDTH_PX),
                    anchorRect.bottom);
            outlinePath.close();
        } else {
            float point1X = Math.max(Math.min(anchorPoint.x + anchorOffset.x + TRIANGLE_HALF_WIDTH_PX,
                    anchorRect.right - padding), anchorRect.left + padding + CORNER_RADIUS);
            outlinePath.moveTo(point1X, anchorPoint.y + anchorOffset.y - pathHalfWidth);
            outlinePath.moveTo(anchorPoint.x + anchorOffset.x, anchorRect.top + anchorRect.height() +
                    TRIANGLE_HEIGHT_PX);
            outlinePath.lineTo(point1X - CORNER_RADIUS, anchorRect.bottom);
            traceCornerArcs();
            outlinePath.lineTo(point1X, anchorRect.bottom);
            outlinePath.close();
        }
    }

    /**
     * Returns the body's top-left within mapBounds for mode 3, using the content size fields. A
     * too-tall body is centered vertically in the map and sets verticalOverflow. Otherwise the
     * body goes above the anchor when body and arrow fit there, and below it if not. The literal
     * 15 equals TRIANGLE_HEIGHT_PX and keeps that gap for the arrow.
     */
    private Point computeBubblePosition(){
        float bubbleTop;
        float bubbleLeft = 0;
        if(contentHeight + padding * 2 + strokeWidth * 2 > mapBounds.height()){
            bubbleTop = mapBounds.top + mapBounds.height()/2 -
                    contentHeight / 2 - (padding + strokeWidth);
            verticalOverflow = true;
        } else if(!mapBounds.contains(anchorPoint.x, anchorPoint.y)){
            // For an anchor outside the map: below the map's height the body goes above the
            // anchor, clamped to the map; otherwise it goes below the anchor without running past
            // the map bottom.
            if(anchorPoint.y + anchorOffset.y > mapBounds.height()){
                bubbleTop = Math.max(Math.min(anchorPoint.y - 15 + anchorOffset.y,
                        mapBounds.bottom), mapBounds.top) + (- contentView.getHeight() -
                            padding * 2 - strokeWidth * 2);
                verticalOverflow = false;
            } else {
                bubbleTop = Math.min(Math.max(anchorPoint.y + 15 + anchorOffset.y,
                        mapBounds.top), mapBounds.bottom - contentHeight - padding * 2 -
                        strokeWidth * 2);
                verticalOverflow = false;
            }
        } else if (anchorPoint.y + anchorOffset.y > mapBounds.top + contentHeight + padding * 2 +
                strokeWidth * 2 + TRIANGLE_HEIGHT_PX) {
            // Example: map (0, 0, 480, 800), content 100 x 50, padding 8 and stroke 2 give a body
            // height of 70. An anchor at y 400 exceeds 85, and max(min(385, 800), 70) - 70 = 315
            // puts the body from 315 to 385, 15 px above the anchor.
            bubbleTop = Math.max(Math.min(anchorPoint.y - 15 + anchorOffset.y,
                            mapBounds.bottom), mapBounds.top + contentHeight + padding *
                    2 + strokeWidth * 2) + (- contentHeight - padding * 2 - strokeWidth * 2);
            verticalOverflow = false;
        } else {
            bubbleTop = Math.min(Math.max(anchorPoint.y + 15 + anchorOffset.y,
                            mapBounds.top), mapBounds.bottom - contentHeight - padding *
                    2 - strokeWidth * 2);
            verticalOverflow = false;
        }
        // Horizontally, only a too-wide body is positioned, centered in the map with
        // horizontalOverflow set. Otherwise x stays 0 and horizontalOverflow keeps its earlier
        // value.
        if(contentWidth + padding * 2 + strokeWidth * 2 > mapBounds.width()){
            bubbleLeft = mapBounds.left + mapBounds.width()/2 - contentWidth / 2 - (padding + strokeWidth);
            horizontalOverflow = true;
        }

        return new Point((int)bubbleLeft, (int)bubbleTop);
    }

    /**
     * Applies the vertical rules of computeBubblePosition against screenBounds, without the
     * too-tall case, and always clears both overflow flags. An anchor too close to the left for
     * half the body plus margins and the arrow is handled separately. Wide views put the body
     * beside the anchor instead of centered on it.
     */
    private Point computeBubblePositionWide(){
        float bubbleTop;
        float bubbleLeft;
        // Vertical placement calculation
        if(!screenBounds.contains(anchorPoint.x, anchorPoint.y)){
            if(anchorPoint.y + anchorOffset.y > screenBounds.height()){
                bubbleTop = Math.max(Math.min(anchorPoint.y - 15 + anchorOffset.y, screenBounds.bottom),
                        screenBounds.top) + (- contentHeight - padding * 2 - strokeWidth * 2);
                verticalOverflow = false;
            } else {
                bubbleTop = Math.min(Math.max(anchorPoint.y + 15 + anchorOffset.y, screenBounds.top),
                        screenBounds.bottom - contentHeight - padding * 2 - strokeWidth * 2);
                verticalOverflow = false;
            }
        } else if (anchorPoint.y + anchorOffset.y > screenBounds.top +
                contentHeight + padding * 2 + strokeWidth * 2 + TRIANGLE_HEIGHT_PX){
            bubbleTop = Math.max(Math.min(anchorPoint.y - 15 + anchorOffset.y,
                    screenBounds.bottom),screenBounds.top
                    + contentHeight + padding *2 + strokeWidth * 2)
                    + (- (contentHeight) - padding * 2 - strokeWidth * 2);
            verticalOverflow = false;
        } else{
            bubbleTop = Math.min(Math.max(anchorPoint.y + 15 + anchorOffset.y,
                    screenBounds.top), screenBounds.bottom - contentHeight - padding *
                    2 - strokeWidth * 2);
            verticalOverflow = false;
        }

        // Horizontal placement calculation
        if(anchorPoint.x + anchorOffset.x <
                contentWidth / 2 + padding * 2 + strokeWidth * 2 + TRIANGLE_HEIGHT_PX)
        {
            // Landscape-like view: width exceeds 1.5 times the height
            if (mapView.getViewRect().width() > mapView.getViewRect().height() * 1.5){
                // Example: an 800 x 400 view counts as wide, since 800 > 600. With content width
                // 100, padding 8 and stroke 2, the threshold is 50 + 16 + 4 + 15 = 85, so an
                // anchor at x 40 puts the body's left at 55, to the right of the anchor.
                bubbleLeft = Math.min(Math.max(anchorPoint.x + TRIANGLE_HEIGHT_PX +
                                anchorOffset.x, screenBounds.left), screenBounds.right - contentWidth -
                        padding * 2 - strokeWidth * 2);
            } else {
                // Narrow views center the body on the anchor's x without offset, but never left of
                // screenBounds.left.
                bubbleLeft = Math.max(screenBounds.left,(anchorPoint.x -(contentWidth / 2 + padding + strokeWidth)));
            }
            horizontalOverflow = false;
        } else {
            if(mapView.getViewRect().width() > mapView.getViewRect().height() * 1.5){
                // Wide views place the body to the left of the anchor, its right edge
                // TRIANGLE_HEIGHT_PX short of it, kept inside screenBounds.
                bubbleLeft = Math.max(Math.min(anchorPoint.x - TRIANGLE_HEIGHT_PX + anchorOffset.x,
                        screenBounds.right), screenBounds.left + contentWidth + padding * 2 +
                        strokeWidth * 2) + (- contentWidth - padding * 2 - strokeWidth * 2);
            } else {
                // Narrow views center the body on the anchor, capped so its right edge stays
                // within screenBounds.right.
                bubbleLeft = Math.min(screenBounds.right - contentWidth - padding * 2 - strokeWidth * 2, anchorPoint.x -
                        (contentWidth / 2 + padding + strokeWidth));
            }

            horizontalOverflow = false;
        }
        return new Point((int)bubbleLeft, (int)bubbleTop);
    }

    /**
     * Builds the outline for mode 3. The arrow side is tried in the order bottom, left, right,
     * top, so an anchor both below and left of the body gets a bottom arrow. The overflow flags,
     * and whether the anchor falls inside the body, decide between the fallback, a pan, an
     * arrowless body and the screen-based layout of buildOutlineCentered.
     */
    private void buildOutline(){
        float pathHalfWidth = strokeWidth / 2.0F;
        Point bubblePosition = computeBubblePosition();
        anchorRect = new RectF(bubbleBounds.left + (int) (pathHalfWidth),
                bubbleBounds.top + (int) (pathHalfWidth), bubbleBounds.left + contentWidth + padding
                * 2 + strokeWidth, bubbleBounds.top + contentHeight + padding *
                2 + strokeWidth);
        int rectLeft = (int)(bubblePosition.x + pathHalfWidth);
        int rectTop = (int)(bubblePosition.y + pathHalfWidth);
        // The body's top-left is the computed position moved in by the truncated half stroke; its
        // size matches the one in buildArrowDown.
        anchorRect = new RectF(rectLeft, rectTop, rectLeft + contentWidth + padding
                * 2 + strokeWidth, rectTop + contentHeight + padding *
                2 + strokeWidth);
        if((anchorPoint.y + anchorOffset.y > anchorRect.top + anchorRect.height() + pathHalfWidth) && !verticalOverflow && !horizontalOverflow) {
            buildBottomPath();
        } else if((anchorPoint.x + anchorOffset.x < anchorRect.left) && !verticalOverflow && !horizontalOverflow){
            buildLeftPath();
        } else if ((anchorPoint.x + anchorOffset.x > anchorRect.left + pathHalfWidth + anchorRect.width()) && !verticalOverflow && !horizontalOverflow) {
            buildRightPath();
        } else if ((anchorPoint.y + anchorOffset.y < anchorRect.top) && !verticalOverflow
                && !horizontalOverflow) {
            buildTopPath();
        } else if(!anchorRect.contains(anchorPoint.x, anchorPoint.y) && (verticalOverflow || horizontalOverflow)){
            buildOutlineFallback();
        } else if (anchorRect.contains(anchorPoint.x, anchorPoint.y) && selected && pendingAnimations == 0 && animationStage ==
                            0) {
            // The anchor lies under the body, so the map pans to clear it. For example, a body
            // with top 100 and height 70 over an anchor at y 130 gives 70 + 15 - 30 = 55, a pan of
            // (0, -55), and the bubble stays hidden until onAnimationEnd.
            float deltaY = (anchorRect.height() + TRIANGLE_HEIGHT_PX - Math.abs(anchorRect.top - anchorPoint.y - anchorOffset.y));
            if (pendingAnimations == 0) {
                setVisibility(INVISIBLE);
                mapView.getAnimator().panBy(0, (int)-deltaY, Map.Animation.LINEAR);
                pendingAnimations++;
            }
            float point1X = Math.max(Math.min(anchorPoint.x + anchorOffset.x + TRIANGLE_HALF_WIDTH_PX,
                    (anchorRect.right - padding)), (anchorRect.left + padding + CORNER_RADIUS));
            outlinePath.moveTo(point1X, anchorPoint.y + anchorOffset.y - pathHalfWidth);
            outlinePath.moveTo(anchorPoint.x + anchorOffset.x, anchorRect.top +
                    anchorRect.height() + TRIANGLE_HEIGHT_PX);
            outlinePath.lineTo(point1X - CORNER_RADIUS, anchorRect.bottom);
            traceCornerArcs();
            outlinePath.lineTo(point1X, anchorRect.bottom);
            outlinePath.close();
        } else if(mapBounds.contains(anchorPoint.x, anchorPoint.y) && (verticalOverflow || horizontalOverflow)){
            // An overflowing body over an anchor inside the map is drawn without an arrow.
            outlinePath.moveTo((float)(anchorRect.left + CORNER_RADIUS),(float)(anchorRect.top));
            outlinePath.moveTo((float)(anchorRect.left),
                    (float)(anchorRect.bottom));
            traceOutlineLeft();
            outlinePath.close();
        } else {
            // An empty screen rectangle gives the same arrowless body, because
            // buildOutlineCentered positions against screenBounds.
            if(RectUtils.isEmptyRect(screenBounds)){
                outlinePath.moveTo(anchorRect.left + CORNER_RADIUS, (float)anchorRect.top);
                outlinePath.moveTo((float)(anchorRect.left),
                                (float)(anchorRect.bottom));
                traceOutlineLeft();
                outlinePath.close();
            } else {
                buildOutlineCentered();
            }
        }
    }

    /**
     * Handles an overflowing body whose anchor lies outside it. It uses the same side order as
     * buildOutline, and an offset anchor inside the body gets no arrow.
     */
    private void buildOutlineFallback(){
        float pathHalfWidth = strokeWidth / 2.0F;
        // Put the arrow on the side of the bubble that faces the anchor
        if((anchorPoint.y + anchorOffset.y > anchorRect.top + anchorRect.height() + pathHalfWidth)) {
            buildBottomPath();
        } else if((anchorPoint.x + anchorOffset.x < anchorRect.left)){
            buildLeftPath();
        } else if ((anchorPoint.x + anchorOffset.x > anchorRect.left + pathHalfWidth + anchorRect.width())) {
            buildRightPath();
        } else if (anchorPoint.y + anchorOffset.y < anchorRect.top){
            buildTopPath();
        } else {
            outlinePath.moveTo(anchorRect.left + CORNER_RADIUS, (float) anchorRect.top);
            outlinePath.moveTo((float) (anchorRect.left),
                    (float) (anchorRect.bottom));
            traceOutlineLeft();
            outlinePath.close();
        }
    }

    /**
     * Repositions the body against screenBounds and replaces anchorRect. An anchor within
     * TRIANGLE_HEIGHT_PX of the body on any side gets no arrow. Otherwise the side is picked as in
     * buildOutline, with top as the last choice.
     */
    private void buildOutlineCentered(){
        float pathHalfWidth = strokeWidth / 2.0F;
        // Compute the bubble position within the screen bounds
        Point bubblePosition = computeBubblePositionWide();

        // Create an anchor rectangle based on a calculated position
        anchorRect = new RectF((float)(bubblePosition.x + pathHalfWidth),
                (float)(bubblePosition.y + pathHalfWidth), (float)(bubblePosition.x + pathHalfWidth + contentWidth + padding
                * 2 + strokeWidth), (float)(bubblePosition.y + pathHalfWidth + contentHeight + padding *
                2 + strokeWidth));
        RectF touchArea = new RectF(anchorRect.left - TRIANGLE_HEIGHT_PX, anchorRect.top -
                TRIANGLE_HEIGHT_PX, anchorRect.right + TRIANGLE_HEIGHT_PX, anchorRect.bottom + TRIANGLE_HEIGHT_PX);

        // Check touch area instead of anchor rectangle
        if(touchArea.contains(anchorPoint.x, anchorPoint.y)){
            outlinePath.moveTo(anchorRect.left + CORNER_RADIUS, (float) anchorRect.top);
            outlinePath.moveTo((float) (anchorRect.left),
                     (float) (anchorRect.bottom));
            traceOutlineLeft();
            outlinePath.close();
        } else if((anchorPoint.y + anchorOffset.y > anchorRect.top + anchorRect.height() +
                pathHalfWidth)) {
            buildBottomPath();
        } else if((anchorPoint.x + anchorOffset.x < anchorRect.left)){
            buildLeftPath();
        } else if ((anchorPoint.x + anchorOffset.x > anchorRect.left + pathHalfWidth +
                anchorRect.width())) {
            buildRightPath();
        } else {
            buildTopPath();
        }
    }

    /**
     * Starts a new empty path on every call, so an early return leaves no outline to draw. It
     * re-projects the anchor and dispatches on placementMode as selectPlacement left it, which
     * clampToMap may already have changed to 3.
     */
    private void resetOutline() {
        outlinePath = new Path();
        ScreenProjector projector = mapView.getMapImpl().getScreenProjector();
        if(projector == null || !projector.isReady() || bubbleBounds == null){
            return;
        }
        anchorPoint = projector.toScreenPoint(anchorCoordinate);
        if (placementMode == 1 || placementMode == 0) {
            buildArrowDown();
        } else if (placementMode == 2) {
            buildArrowInside();
        } else if(placementMode == 3){
            buildOutline();
        }
    }

    /**
     * Hit test against the body only, so touches on the arrow miss. It returns false before the
     * first outline is built, and it truncates coordinates to whole pixels.
     */
    public boolean containsTouch(MotionEvent event){
        // Prevent two finger event
        return anchorRect != null && event.getPointerCount() == 1 &&
                anchorRect.contains((int)event.getX(), (int)event.getY());
    }

    @Override
    public void onMapReady(MapView2 hMapView2) {

    }

    @Override
    public void onMapGesture(MapView2 hMapView2, MapGesture mapGesture) {

    }

    @Override
    public void onObjectSelected(MapView2 hMapView2, MapObject mapObject) {
    }

    @Override
    public void onObjectDeselected(MapView2 hMapView2, MapObject mapObject) {
    }

    /**
     * Supplies the mapView that layout and drawing use. Each call raises animationStage, which
     * selectPlacement and buildOutline compare against.
     */
    @Override
    public void showOnMap(MapView2 map) {
        mapView = map;
        setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        animationStage++;
        updateLayout();
    }

    @Override
    public void hideOnMap(MapView2 map, boolean animated) {
        // Hiding the content view as well means that, after a pan ends, onAnimationEnd leaves the
        // bubble hidden.
        setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(MapView2 mapView, Map.Animation animation, boolean b) {
        // A finished pan started by the bubble shows it again unless it was hidden on the map.
        // Otherwise, while the bubble is hidden, a finished pan does nothing.
        if(pendingAnimations > 0){
            pendingAnimations--;
            if(contentView.getVisibility() == View.VISIBLE){
                setVisibility(View.VISIBLE);
            }
        }
        if(getVisibility() == View.INVISIBLE){
            return;
        }
        // Moving animationStage from 2 to 3 stops selectPlacement from choosing mode 2 on the
        // relayout below.
        if(animationStage == 2){
            animationStage++;
        }
        updateLayout();

    }

    public View getContentView() {
        return contentView;
    }
}
