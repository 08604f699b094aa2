/*
 * Keeps the state of a map camera (center, zoom level, padding and detail level) and turns screen
 * pixels into geographic coordinates and back, through a normalized 0..1 map space scaled by
 * getTileSize() pixels per unit. Center and zoom changes go through setCenterAnimated or
 * animateCenterAndZoom, which either apply the change at once via setCenterAndZoom or run a
 * 20-step linear animation on a Handler. Map objects, layer items, the scheme and label languages
 * are forwarded to a swappable renderer, which starts as a do-nothing implementation. Objects
 * added before a real renderer is set are kept in local collections and replayed by setRenderer
 * and updateRenderer. Padding only takes effect once the view bounds are known, so
 * onViewSizeChanged re-applies padding and any recenter that was deferred.
 */
package com.here.android.mpa.internal;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.ViewObject;
import com.here.android.mpa.common.ViewRect;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.Map.Animation;
import com.here.android.mpa.mapping.MapContainer;
import com.here.android.mpa.mapping.MapMarker;
import com.here.android.mpa.mapping.MapObject;
import com.here.android.mpa.mapping.MapRoute;
import com.here.android.mpa.mapping.PositionIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapDisplay implements MapCamera {
  /**
   * Placeholder bounds whose isEmpty() result lets CameraState.getBounds fall back to computing
   * bounds from the projector.
   */
  private static final GeoBoundingBox EMPTY_BOUNDS = new GeoBoundingBox(new GeoCoordinate(0, 0),
      new GeoCoordinate(0, 0));
  /**
   * Shared no-padding array; onViewSizeChanged compares padding against it by identity, so only
   * padding set through setPadding is re-applied on resize.
   */
  private static final int[] ZERO_PADDING = {0, 0, 0, 0};
  /**
   * Sentinel for "no screen center yet", used while the view has no positive width and height.
   */
  private static final PointF UNSET_POINT = new PointF(-1, -1);
  /**
   * Set of MapLayerItems to be rendered by the MapDisplay
   */

  private HashSet<MapLayerItem> mapObjects = new HashSet<>();
  /**
   * Single camera state read by projection, padding and animation code; copyCameraState hands out
   * snapshots.
   */
  private CameraState cameraState = new CameraState();

  /**
   * Copy-on-write lists allow listeners to be added or removed while a notification loop is
   * iterating.
   */
  private CopyOnWriteArrayList<Map.OnSchemeChangedListener> schemeListeners = new CopyOnWriteArrayList<>();
  private CopyOnWriteArrayList<Map.OnTransformListener> transformListeners = new CopyOnWriteArrayList<>();

  /**
   * Pixel point the padded view area is centered on; reset when padding changes or the view
   * resizes.
   */
  private PointF screenCenter = UNSET_POINT;

  /**
   * Most recent center, in normalized map coordinates
   **/
  private double savedCenterX;
  /**
   * Written by setCenterAndZoom, and by setCenterAnimated when an animated move cannot run yet.
   */
  private double savedCenterY;

  /**
   * Width and height, in pixels, of the region that should be used for hit testing the view-space.
   */
  private int hitWidth = 51;
  /**
   * With both set to 51, getHitRect builds a square reaching 25 pixels on each side of the touch
   * point.
   */
  private int hitHeight = 51;

  /**
   * Render container
   */
  private MapRenderer2 renderer = new NullRenderer();


  /**
   * Receives scheme-change and custom-tile-source notifications from setMapScheme and
   * addRenderObject.
   */
  private SearchLogger schemeSwitcher = SearchLoggerFactory.getInstance();
  private CameraModel projection = new CameraModel();

  /**
   * Last size passed to onViewSizeChanged; the padding and projection math reads viewBounds
   * instead.
   */
  private int viewWidth = 0;
  private int viewHeight = 0;

  private PositionIndicator positionIndicator;
  /**
   * Set when a padded center was requested before the view had a size; onViewSizeChanged clears
   * it.
   */
  private boolean recenterPending;
  private boolean suspended;

  /**
   * Replays the layer items in mapObjects into the new renderer; indexed map objects are replayed
   * only by updateRenderer.
   */
  public void setRenderer(MapRenderer2 newRenderer) {
    this.renderer = newRenderer;
    reloadObjects();
  }

  /**
   * Takes the detail level from the renderer's tile size first, so later projections use it, then
   * replays indexed map objects and layer items.
   */
  public void updateRenderer() {
    this.cameraState.setDetailLevel(renderer.getTileSize());
    reloadIndexedObjects();
    reloadObjects();
  }

  /**
   * SparseArray index walk visits each stored object once; keys are wrapper hash codes.
   */
  private void reloadIndexedObjects() {
    for (int i = 0; i < objectsByHash.size(); i++) {
      renderer.addMapObject(objectsByHash.valueAt(i));
    }
  }

  private void reloadObjects() {
    for (MapLayerItem mapLayerItem : mapObjects) {
      renderer.addRenderObject(mapLayerItem);
    }
  }


  /**
   * Posted to the UI thread by setCenterAndZoom before each camera update.
   */
  private Runnable redrawTask = new Runnable() {
    @Override
    public void run() {
      if (renderer != null) {
        renderer.redraw();
      }
    }
  };
  /**
   * Null until the first non-zero updateViewBounds or setViewBounds call; many getters treat null
   * as size 0.
   */
  private RectF viewBounds;

  CameraModel getProjection() {
    return projection;
  }

  /**
   * Returns true only when the stored bounds changed, so callers can skip work on repeated
   * identical layout passes.
   */
  public boolean updateViewBounds(float left, float top, float right, float bottom) {
    // All-zero bounds are ignored while nothing is stored yet, which keeps viewBounds null until a
    // real size arrives.
    if ((viewBounds == null)
        && left == 0 && right == 0 && top == 0 && bottom == 0) {
      return false;
    }

    if ((viewBounds != null) && viewBounds.left == left && viewBounds.top == top
        && viewBounds.right == right && viewBounds.bottom == bottom) {
      return false;
    }

    // An existing RectF is updated in place, so references returned earlier by getViewBounds see
    // the new values.
    if (viewBounds == null) {
      viewBounds = new RectF(left, top, right, bottom);
    } else {
      viewBounds.set(left, top, right, bottom);
    }

    return true;
  }

  public void setViewBounds(RectF viewBounds) {
    this.viewBounds = viewBounds;
  }

  public RectF getViewBounds() {
    return viewBounds;
  }

  private Context context;

  protected Context getContext() {
    return context;
  }

  public float getViewBoundsWidth() {
    return (viewBounds == null) ? 0 : viewBounds.width();
  }

  public float getViewBoundsHeight() {
    return (viewBounds == null) ? 0 : viewBounds.height();
  }

  /**
   * zoomLevel -1 means "keep the current zoom"; any other value outside 2..20 is rejected before
   * the center is checked.
   */
  public void setCenterAnimated(GeoCoordinate center, Map.Animation animation, double zoomLevel) {
    if (zoomLevel != -1 && (zoomLevel > getMaxZoomLevel() || zoomLevel < getMinZoomLevel())) {
      throw new IllegalArgumentException("New zoom level value is out of range.");
    }
    // A null center is ignored silently, which happens when screenToGeo could not project a point.
    if (center == null) {
      return;
    }
    // The padding offset is computed at the target zoom, since a pixel covers a different
    // geographic span at each zoom.
    double targetZoom = zoomLevel != -1 ? zoomLevel : cameraState.getZoomLevel();
    // transform to 'virtual' center based on the padding and zoom level
    if (hasPadding()) {
      // Without a view size the offset cannot be computed, so the raw center is used and
      // onViewSizeChanged recenters later.
      if (hasValidSize()) {
        center = offsetCenterForPadding(center, targetZoom);
      } else {
        recenterPending = true;
      }
    }
    // Immediate path: the renderer brackets the state change with updateCamera and endFrame.
    if (animation == Animation.NONE) {
      renderer.updateCamera();
      cameraState.setZoomLevel(targetZoom);
      cameraState.setCenter(center);
      renderer.endFrame();
    } else {
      // without a ready projector or a valid screen size, keep the current center
      if (!geoProjector.isReady() || !hasValidSize()) {
        // The camera is not moved here; only the saved normalized center is set to the current
        // center.
        savedCenterX = RectUtils.toNormalizedX(getCenter2());
        savedCenterY = RectUtils.toNormalizedY(getCenter2());
      } else {
        // The center is converted to normalized units because the animation code interpolates in
        // that space.
        animateCenterAndZoom(RectUtils.toNormalizedX(center),
            RectUtils.toNormalizedY(center), targetZoom, animation, false);
      }
    }
  }

  /**
   * Passes the current zoom explicitly rather than -1, so the zoom range check still runs.
   */
  public void setCenter(GeoCoordinate center, Map.Animation animation) {
    setCenterAnimated(center, animation, getZoomLevel());
  }

  /**
   * The screen point is projected from view-bounds center, not from the padded screen center.
   */
  public void setCenterAtScreenPoint(PointF pt, Map.Animation animation, double zoomLevel) {
    setCenterAnimated(screenToGeo(pt), animation, zoomLevel);
  }

  // adjust the center for the visible area left by the padding
  private GeoCoordinate offsetCenterForPadding(GeoCoordinate center, double targetZoom) {
    // no valid size yet, no padding, or padding doesn't fit current map size
    if (!hasValidSize() || !hasPadding() || !paddingFits()
        || cameraState.getDetailLevel() == 0) {
      // A detail level of 0 means no tile size is known yet, so the projector bounds could not be
      // scaled.
      return center;
    }
    // get geo box dimensions at specific zoom at specific center
    GeoBoundingBox geoBoundingBox = geoProjector
        .getBoundsAround(center, RectUtils.tileIndexForZoom(targetZoom, cameraState.getDetailLevel()));
    // map non-zero paddings (correspondingly to specified padding) to geo coordinates
    double deltaLatMin;
    // Each delta is half the padding's share of the view, converted to degrees of the box around
    // the target center.
    double deltaLatMax;
    double deltaLonMin;
    double deltaLonMax;
    // calculate the offset based on the padding

    //top
    deltaLatMin = cameraState.padding[1] * geoBoundingBox.getHeight() / getViewBoundsHeight()
        / 2;
    //bottom
    deltaLatMax = cameraState.padding[3] * geoBoundingBox.getHeight() / getViewBoundsHeight()
        / 2;
    //left
    deltaLonMin = cameraState.padding[0] * geoBoundingBox.getWidth() / getViewBoundsWidth() / 2;
    //right
    deltaLonMax = cameraState.padding[2] * geoBoundingBox.getWidth() / getViewBoundsWidth() / 2;

    // Example: top padding 100, bottom 0, view height 1000, box height 0.1 degrees gives
    // deltaLatMin 0.005, so latitude rises by 0.005 and the point appears lower, in the middle of
    // the unpadded area.
    double latitude = center.getLatitude() + deltaLatMin - deltaLatMax;
    double longitude = center.getLongitude() - deltaLonMin + deltaLonMax;
    // Clamping and wrapping keep the shifted coordinate valid near the poles and the antimeridian.
    latitude = RectUtils.clampLatitude(latitude);
    longitude = RectUtils.wrapLongitude(longitude);
    return new GeoCoordinate(latitude, longitude);
  }

  /**
   * Padding order is left, top, right, bottom throughout this class.
   */
  private boolean hasPadding() {
    return !(cameraState.padding[0] == 0
        && cameraState.padding[1] == 0
        && cameraState.padding[2] == 0
        && cameraState.padding[3] == 0);
  }

  private boolean hasValidSize() {
    return getViewBoundsHeight() > 0 && getViewBoundsWidth() > 0;
  }

  /**
   * Both padded extents must leave at least part of a pixel of visible area on each axis.
   */
  private boolean paddingFits() {
    return cameraState.padding[0] + cameraState.padding[2] < getViewBoundsWidth()
        && cameraState.padding[1] + cameraState.padding[3] < getViewBoundsHeight();
  }

  /**
   * Negative values throw; oversized values are only logged and leave the stored padding without a
   * matching screen center.
   */
  public void setPadding(int left, int top, int right, int bottom) {
    if (left < 0 || top < 0 || right < 0 || bottom < 0) {
      throw new IllegalArgumentException("Padding can not be less than 0.");
    }
    // A new array is stored so it is never identical to ZERO_PADDING and onViewSizeChanged will
    // re-apply it.
    cameraState.padding = new int[]{left, top, right, bottom};
    // Reset first so an early return leaves the unpadded center, or UNSET_POINT when there is no
    // size.
    screenCenter = defaultScreenCenter();
    // Without a size the padding is stored but not checked; onViewSizeChanged calls this method
    // again later.
    if (!hasValidSize()) {
      return;
    }
    if (left + right >= getViewBoundsWidth()) {
      Log.e("HereMapView",
          String.format(
              "Sum of left(%d) and right(%d) padding can not be higher than map width(%.1f)",
              left, right, getViewBoundsWidth()
          ));
      return;
    }
    if (top + bottom >= getViewBoundsHeight()) {
      Log.e("HereMapView",
          String.format(
              "Sum of top(%d) and bottom(%d) padding can not be higher than map height(%.1f)",
              top, bottom, getViewBoundsHeight()
          ));
      return;
    }

    // Center of the area left inside the padding. Example: view 1000x800, padding left 100, top 0,
    // right 300, bottom 200 gives x (100+700)/2 = 400 and y (0+600)/2 = 300.
    screenCenter = new PointF(
        (left + (getViewBoundsWidth() - right)) / 2.0f,
        (top + (getViewBoundsHeight() - bottom)) / 2.0f);
  }


  /**
   * Returns the middle of the view bounds, or UNSET_POINT while either dimension is not positive.
   */
  private PointF defaultScreenCenter() {
    if (hasValidSize()) {
      return new PointF(getViewBoundsWidth() / 2.0f, getViewBoundsHeight() / 2.0f);
    } else {
      return UNSET_POINT;
    }
  }

  /**
   * Returns a copy so callers cannot alter the stored padding.
   */
  public int[] getPadding() {
    return Arrays.copyOf(cameraState.padding, cameraState.padding.length);
  }

  /**
   * An explicit screen center replaces any padding; null is ignored.
   */
  public void setScreenCenter(PointF screenCenter) {
    if (screenCenter == null) {
      return;
    }

    cameraState.padding = ZERO_PADDING;
    this.screenCenter = new PointF(screenCenter.x, screenCenter.y);
  }

  /**
   * Returns a copy so callers cannot move the stored center.
   */
  public PointF getScreenCenter() {
    return new PointF(this.screenCenter.x, this.screenCenter.y);
  }

  /**
   * Synchronized because it rewrites padding, screen center and recenter state together.
   */
  synchronized void onViewSizeChanged(int width, int height) {
    viewWidth = width;
    viewHeight = height;
    // Re-running setPadding recomputes the screen center against the new size and logs if the
    // padding no longer fits.
    if (cameraState.padding != ZERO_PADDING) {
      setPadding(cameraState.padding[0], cameraState.padding[1], cameraState.padding[2], cameraState.padding[3]);
    }
    // A center left outside the new size, including UNSET_POINT at (-1, -1), falls back to the
    // view middle.
    if (screenCenter.x > width || screenCenter.x < 0
        || screenCenter.y > height || screenCenter.y < 0) {
      screenCenter = defaultScreenCenter();
    }
    // Replays the deferred padded recenter now that the offset can be computed, without animation.
    if (recenterPending && hasPadding() && hasValidSize()) {
      setCenter(cameraState.getCenter3(), Map.Animation.NONE);
    }
    // Cleared unconditionally so a stale request never fires on a later resize.
    recenterPending = false;
  }

  /**
   * Requires view bounds to be set; the integer casts drop fractional pixels.
   */
  public void zoomToBounds(GeoBoundingBox boundingBox, Map.Animation animation) {
    zoomToBoundsInSize(boundingBox, (int) getViewBounds().width(), (int) getViewBounds().height(), animation);
  }


  //this method calculates the zoom level to make the map zoom to the boundingBox
  //method does not take into account padding for now
  public void zoomToBoundsInSize(GeoBoundingBox boundingBox, int mapWidth, int mapHeight, Map.Animation animation) {
    // The box center in normalized units becomes the animation target.
    double centerX = RectUtils.toNormalizedX(boundingBox.getCenter());
    double centerY = RectUtils.toNormalizedY(boundingBox.getCenter());
    RectF rfClipped = RectUtils.toRectF(boundingBox);
    double zoom, factor;
    // A zero-size box falls back to the base scale for the detail level; a box with one zero side
    // is fitted on the other axis only.
    if (rfClipped.height() == 0.0f && rfClipped.width() == 0.0f) {
      factor = ScaleCalculator.getBaseScale(getDetailLevel());
    } else {
      if (rfClipped.height() == 0.0f) {
        factor = mapWidth / rfClipped.width();
      } else if (rfClipped.width() == 0.0f) {
        factor = mapHeight / rfClipped.height();
      } else {
        factor = Math.min(mapHeight / rfClipped.height(), mapWidth / rfClipped.width());
      }
    }
    // Zoom is log2 of the fit factor relative to the detail level, then shrunk slightly: at zoom
    // 10 the multiplier is 0.99 - (10/18)*0.02, about 0.979, giving about 9.79; at zoom 20 it is
    // 0.99, giving 19.8.
    zoom = Math.log(factor / getDetailLevel()) / Math.log(2);

    // Even though above zoom is correct, let's zoom out a little bit to give some room
    zoom = zoom * (0.99 - ((getMaxZoomLevel() - zoom) / (getMaxZoomLevel() - getMinZoomLevel())) * 0.02);
    // The resulting zoom is clamped to 2..20 inside setCenterAndZoom.
    animateCenterAndZoom(centerX, centerY, zoom, animation, false);
    // finish the frame right away when not animated
    if (animation == Animation.NONE) {
      renderer.endFrame();
    }
  }

  /**
   * Dragging from "from" to "to" moves the camera by the opposite vector, so the content follows
   * the finger.
   */
  public void panBy(PointF from, PointF to) {
    panByPixels((int) (from.x - to.x), (int) (from.y - to.y), Animation.NONE);
  }

  /**
   * Changes the tile size used by every pixel/normalized conversion.
   */
  public void setDetailLevel(int detailLevel) {
    cameraState.setDetailLevel(detailLevel);
  }

  public void setZoomLevel(double zoomLevel) {
    // An unchanged zoom returns before any renderer call, so no frame is triggered.
    if (cameraState.getZoomLevel() == zoomLevel) {
      return;
    }
    renderer.updateCamera();
    cameraState.setZoomLevel(zoomLevel);
    renderer.endFrame();
  }

  /**
   * Out-of-range zooms return silently here, unlike setCenterAnimated, which throws.
   */
  public void setZoomLevelAnimated(double zoomLevel, Animation animation) {
    // The target center already includes padding, so the visible center stays fixed while zooming.
    if (zoomLevel != -1 && (zoomLevel > getMaxZoomLevel() || zoomLevel < getMinZoomLevel())) {
      return;
    }
    setCenterAnimated(cameraState.getTargetCenter(), animation, zoomLevel);
  }

  /**
   * Zooms while keeping the geographic point under screenPt in place. Example: center (500, 400),
   * point (300, 400): after zooming around the point the camera moves to the geo under (700, 400),
   * which shifts content left 200 pixels and puts the anchor back at x = 300.
   */
  public void setZoomLevelAtPoint(double zoomLevel, PointF screenPt, Animation animation) {
    // need to make sure screen center matches the coords of the center
    setCenter(screenToGeo(screenPt), Animation.NONE);
    // adjust zoom level on same screen point
    setZoomLevel(zoomLevel);
    // Taken after the zoom so the mirrored point is projected at the new scale.
    PointF oldCenterPoint = getScreenCenter();
    // with same zoom
    float projX = oldCenterPoint.x - screenPt.x;
    float projY = oldCenterPoint.y - screenPt.y;
    setCenter(screenToGeo(new PointF(oldCenterPoint.x + projX, oldCenterPoint.y + projY)),
        animation);
  }


  public double getZoomLevel() {
    return cameraState.getZoomLevel();
  }

  /**
   * Always 0; base map and display zoom levels are treated as equal.
   */
  public double getZoomOffset(double baseMapZoomLevel) {
    return 0;
  }

  public double getMaxZoomLevel() {
    return 20.0;
  }

  public double getMinZoomLevel() {
    return 2.0;
  }

  /**
   * Fixed list returned as a new ArrayList on each call, so callers may change it.
   */
  public List<String> getSchemeNames() {
    List<String> result = new ArrayList<>();

    result.add("normal.day");
    result.add("satellite.day");
    result.add("terrain.day");
    result.add("hybrid.day");
    result.add("normal.day.grey");

    return result;
  }

  /**
   * The scheme lives in the shared ConfigManager under "MAP-SCHEME", not in this object.
   */
  public String getMapScheme() {
    return ConfigManager.getInstance().get("MAP-SCHEME");
  }

  public void setMapScheme(String scheme) {
    final String prevScheme = ConfigManager.getInstance().get("MAP-SCHEME");
    // Unchanged schemes cause no config write, renderer commit or listener call.
    if (!scheme.contentEquals(prevScheme)) {
      ConfigManager.getInstance().set("MAP-SCHEME", scheme);
      schemeSwitcher.onSchemeChanged(prevScheme, scheme);
      renderer.commitScheme();
      notifySchemeChanged(scheme);
    }
  }

  /**
   * Returns the raw camera center, not the padding-adjusted one.
   */
  public GeoCoordinate getCenter2() {
    return cameraState.getCenter3();
  }

  public GeoCoordinate getTargetCenter() {
    return cameraState.getTargetCenter();
  }

  /**
   * Converts by offsetting from the center of the view bounds: pixel distance divided by tile size
   * gives normalized distance.
   */
  public GeoCoordinate screenToGeo(PointF pt) {
    // A null point throws; a missing center or view bounds instead yields null.
    if (pt == null) {
      throw new NullPointerException("PointF is out of range.");
    }
    if (getCenter2() == null || getViewBounds() == null) {
      return null;
    }
    GeoCoordinate geoCoordinate;
    // Example: tile size 1024, point 512 pixels right of the view middle adds 0.5 to the
    // normalized x of the center.
    double xTile = RectUtils.toNormalizedX(getCenter2()) + (pt.x - getViewBounds().width() / 2.0) / getTileSize();
    double yTile = RectUtils.toNormalizedY(getCenter2()) + (pt.y - getViewBounds().height() / 2.0) / getTileSize();

    double latitude = RectUtils.unitToLat(yTile);
    double longitude = RectUtils.unitToLon(xTile);

    geoCoordinate = new GeoCoordinate(latitude, longitude);

    return geoCoordinate;
  }

  /**
   * Each entry may be null when screenToGeo cannot project, and the list keeps one entry per input
   * point.
   */
  public List<GeoCoordinate> screenToGeoList(List<PointF> points) {
    List<GeoCoordinate> resultingList = new ArrayList<>();

    for (int i = 0; i < points.size(); i++) {
      GeoCoordinate geoCoordinate = this.screenToGeo(points.get(i));
      resultingList.add(geoCoordinate);
    }


    return resultingList;
  }

  /**
   * Exact inverse of screenToGeo; it requires view bounds and a center and does not check for
   * null.
   */
  public PointF geoToScreen(GeoCoordinate geoCoordinate) {
    float x = (float) (getTileSize() * (RectUtils.toNormalizedX(geoCoordinate) - RectUtils.toNormalizedX(getCenter2()))
        + (getViewBounds().width() / 2));
    float y = (float) (getTileSize() * (RectUtils.toNormalizedY(geoCoordinate) - RectUtils.toNormalizedY(getCenter2()))
        + getViewBounds().height() / 2);

    return new PointF(x, y);
  }

  public List<PointF> geoToScreenList(List<GeoCoordinate> coordinates) {
    List<PointF> resultingList = new ArrayList<>();

    for (int i = 0; i < coordinates.size(); i++) {
      PointF pointF = this.geoToScreen(coordinates.get(i));
      resultingList.add(pointF);
    }

    return resultingList;
  }

  /**
   * Returns the cached bounds or bounds computed from the projector for the whole view.
   */
  public GeoBoundingBox getViewportBounds() {
    return cameraState.getBounds();
  }

  /**
   * addIfAbsent prevents the same listener being notified twice; null is ignored.
   */
  public void addSchemeChangedListener(Map.OnSchemeChangedListener listener) {
    if (listener != null) {
      schemeListeners.addIfAbsent(listener);
    }
  }

  public void removeSchemeChangedListener(Map.OnSchemeChangedListener listener) {
    if (listener != null) {
      schemeListeners.remove(listener);
    }
  }

  /**
   * Listeners are called on the calling thread, in registration order.
   */
  public void notifySchemeChanged(String schemeId) {
    if (schemeListeners == null) {
      return;
    }
    // The lock adds nothing to iteration of a copy-on-write list but serializes concurrent
    // notification rounds.
    synchronized (schemeListeners) {
      for (Map.OnSchemeChangedListener l : schemeListeners) {
        l.onMapSchemeChanged(schemeId);
      }
    }
  }

  /**
   * Returns true even when the default locale yields a code that setPrimaryLanguage rejects.
   */
  public boolean useDefaultLanguage() {
    setPrimaryLanguage(LanguageUtils.getDefaultLocale());
    return true;
  }

  /**
   * Invalid codes are rejected without touching config or the renderer, and false is returned.
   */
  public boolean setPrimaryLanguage(Locale locale) {
    final String primaryLanguageCode = LanguageCodes.toMapLanguageCode(LanguageUtils.getLanguage(locale));
    if (StringUtils.isValidLanguageCode(primaryLanguageCode)) {
      ConfigManager.getInstance().set("PRIMARY-LANGUAGE", primaryLanguageCode);
      renderer.commitScheme();
      return true;
    }
    return false;
  }

  public boolean setSecondaryLanguage(Locale locale) {
    // A null locale clears the secondary language by storing an empty string and re-committing the
    // scheme.
    if (locale == null) {
      ConfigManager.getInstance().set("SECONDARY-LANGUAGE", "");
      renderer.commitScheme();
      return true;
    }

    final String secondaryLanguageCode = LanguageCodes.toMapLanguageCode(LanguageUtils.getLanguage(locale));
    if (StringUtils.isValidLanguageCode(secondaryLanguageCode)) {
      ConfigManager.getInstance().set("SECONDARY-LANGUAGE", secondaryLanguageCode);
      renderer.commitScheme();
      return true;
    }
    return false;
  }

  public String getPrimaryLanguage() {
    return ConfigManager.getInstance().get("PRIMARY-LANGUAGE");
  }

  public String getSecondaryLanguage() {
    return ConfigManager.getInstance().get("SECONDARY-LANGUAGE");
  }

  public void addTransformListener(Map.OnTransformListener listener) {
    if (listener != null) {
      transformListeners.addIfAbsent(listener);
    }
  }

  public void removeTransformListener(Map.OnTransformListener listener) {
    if (listener != null) {
      transformListeners.remove(listener);
    }
  }

  /**
   * Returns the live list, so changes made through it affect notification directly.
   */
  public CopyOnWriteArrayList<Map.OnTransformListener> getTransformListeners() {
    return transformListeners;
  }

  /**
   * The snapshot resolves bounds at copy time, so it does not track later camera moves.
   */
  public CameraState copyCameraState() {
    return cameraState.copy();
  }

  /**
   * Bounds of the area inside the padding, or the whole viewport when there is no usable padding.
   */
  public GeoBoundingBox getVisibleBounds() {
    return cameraState.getVisibleBounds();
  }

  /**
   * Pixels per normalized map unit at the current zoom, derived from zoom and detail level.
   */
  public int getTileSize() {
    return cameraState.getTileSize();
  }

  /**
   * State of the camera: center, zoom level, bounds, padding and detail level.
   */
  public class CameraState {
    // padding order is: left, top, right, bottom
    private int[] padding = ZERO_PADDING;
    /**
     * Volatile so reads outside the synchronized setters see the latest value.
     */
    private volatile double zoomLevel;
    private volatile GeoCoordinate center;
    /**
     * Final and set to EMPTY_BOUNDS by the no-arg constructor, so bounds for the live state come
     * from the projector.
     */
    private final GeoBoundingBox bounds;
    private int detailLevel;

    /**
     * Default camera: zoom 12 at a fixed coordinate, with no detail level until the renderer
     * reports one.
     */
    CameraState() {
      this.zoomLevel = 12;
      this.center = new GeoCoordinate(49.25914, -123.00777);
      this.bounds = MapDisplay.EMPTY_BOUNDS;
      this.detailLevel = 0;
    }

    /**
     * Used by copy to build snapshots; the bounds passed in are kept as the cache.
     */
    CameraState(GeoCoordinate center, double zoomLevel, GeoBoundingBox bounds, int detailLevel) {
      this.zoomLevel = zoomLevel;
      this.center = center;
      this.bounds = bounds;
      this.detailLevel = detailLevel;
    }

    /**
     * May return null only if a null center was stored through setCenter.
     */
    public GeoCoordinate getCenter3() {
      return center;
    }

    void setCenter(GeoCoordinate center) {
      this.center = center;
    }

    /**
     * Geographic center of the padded visible rectangle; without usable padding it is the raw
     * center.
     */
    GeoCoordinate getTargetCenter() {
      if (!hasValidSize() || !hasPadding() || !paddingFits()) {
        return center;
      }
      GeoBoundingBox visibleArea = geoProjector.getBoundsForRect(
          padding[0], padding[1],
          getViewBoundsWidth() - padding[2], getViewBoundsHeight() - padding[3]);
      return visibleArea.getCenter();
    }

    public double getZoomLevel() {
      return zoomLevel;
    }

    void setZoomLevel(double zoomLevel) {
      synchronized (this) {
        // Values outside 2..20 are dropped silently, leaving the previous zoom.
        if (2 <= zoomLevel && zoomLevel <= 20) {
          this.zoomLevel = zoomLevel;
        }
      }
    }

    /**
     * Non-empty cached bounds win; otherwise bounds are computed from the projector when it and
     * the view bounds are ready.
     */
    public GeoBoundingBox getBounds() {
      // first, if we have a valid bbox cached just send it
      if (!bounds.isEmpty()) {
        return bounds;
      }
      // we don't, then send something that makes sense if it can be determined
      if (geoProjector == null || !geoProjector.isReady()
          || getViewBounds() == null) {
        // Falls back to the empty placeholder while no projection is possible.
        return bounds;
      }
      return geoProjector.getBoundsForRect(0, 0, getViewBounds().width(), getViewBounds().height());
    }

    /**
     * Same conditions as getTargetCenter, so both describe the same padded rectangle.
     */
    GeoBoundingBox getVisibleBounds() {
      if (!hasValidSize() || !hasPadding() || !paddingFits()) {
        return getBounds();
      }

      return geoProjector.getBoundsForRect(
          padding[0], padding[1],
          getViewBounds().width() - padding[2], getViewBounds().height() - padding[3]);

    }

    /**
     * Recomputed on every call, so it follows each zoom change at once.
     */
    public int getTileSize() {
      return RectUtils.tileIndexForZoom(getZoomLevel(), detailLevel);
    }

    /**
     * Also passes the value to DebugTrace.
     */
    public void setDetailLevel(int size) {
      this.detailLevel = size;
      DebugTrace.setDetailLevel(size);
    }

    public int getDetailLevel() {
      return detailLevel;
    }

    /**
     * Synchronized with setZoomLevel so center, zoom and bounds come from one consistent moment.
     */
    public synchronized CameraState copy() {
      return new CameraState(center, zoomLevel, getBounds(), detailLevel);
    }
  }

  private double scaleLimit = 1e3;
  /**
   * Keyed by wrapper hash code; adding an object whose wrapper has an equal hash replaces the
   * earlier entry.
   */
  private SparseArray<MapObject> objectsByHash = new SparseArray<>();

  /**
   * Projects screen rectangles to geographic bounds; updated with zoom and view size in
   * setCenterAndZoom.
   */
  private ScreenProjector geoProjector;
  /**
   * Runs animation ticks on the Looper of the thread that built this object.
   */
  private Handler animationHandler;
  /**
   * Current interpolated center and zoom of a running linear animation.
   */
  private double animCenterX;
  private double animCenterY;
  private double animZoom;
  /**
   * Per-frame deltas, computed as (current - target) / 20 and subtracted on each frame.
   */
  private double animStepX;
  private double animStepY;
  private double animZoomStep;
  /**
   * Frames left; animationStep counts it down from 20.
   */
  private int animationFrames;
  /**
   * Re-posts itself every 10 ms for as long as animationStep returns true.
   */
  private Runnable animationTicker;

  public MapDisplay() {
    // The no-argument Handler binds to the current thread's Looper, so this must be built on a
    // thread that has one.
    animationHandler = new Handler();
    animationTicker = new Runnable() {
      @Override public void run() {
        synchronized (this) {
          try {
            // An exception is logged and the ticker is not re-posted, which ends the animation at
            // its current frame.
            if (animationStep()) {
              animationHandler.postDelayed(this, 10);
            }
          } catch (Exception e) {
            Log.e("MapDisplay", "Animation Interrupted: " + e.getMessage()
                + ": animation count: " + animationFrames);
          }
        }
      }
    };

    // Context used later for window metrics and the position indicator factory.
    this.context = AppContext.getContext();

    // The projector gets this instance so it can read view bounds and camera state.
    geoProjector = new ScreenProjector(this);
  }

  public double getSavedCenterX() {
    return savedCenterX;
  }

  public void setSavedCenterX(double savedCenterX) {
    this.savedCenterX = savedCenterX;
  }

  public double getSavedCenterY() {
    return savedCenterY;
  }

  public void setSavedCenterY(double savedCenterY) {
    this.savedCenterY = savedCenterY;
  }

  public void setSuspended(boolean suspended) {
    this.suspended = suspended;
  }

  /**
   * Fractional coordinates are truncated before centering the hit rectangle.
   */
  public ViewRect getHitRect(final PointF point) {
    final int x = (int) point.x;
    final int y = (int) point.y;
    // Example: point (100, 200) with 51x51 hits gives ViewRect(75, 175, 51, 51).
    return new ViewRect(x - ((hitWidth - 1) >> 1), y - ((hitHeight - 1) >> 1), hitWidth, hitHeight);
  }

  /**
   * nx and ny are normalized map coordinates; this is the single place that moves the camera
   * center.
   */
  protected void setCenterAndZoom(double nx, double ny, double zoom, boolean suspended) {
    // The redraw is queued before the state change and runs later on the UI thread, after the new
    // state is set.
    UiThreads.runOnUiThread(redrawTask);

    // Lock on this instance keeps zoom, projector and center consistent for concurrent callers.
    synchronized (this) {
      // Clamping first keeps setZoomLevel from dropping an out-of-range zoom and leaving the old
      // one.
      zoom = RectUtils.clampDouble(zoom, 2.0, 20.0);
      setZoomLevel(zoom);

      // With no layout yet, bounds are estimated as 1.6 times the default display size so
      // projection can proceed.
      if (getViewBounds() == null) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        this.setViewBounds(new RectF(0, 0, (display.getWidth() * 1.6f), (display.getHeight() * 1.6f)));
      }

      /* populate geo projector with most up-to-date camera parameters */
      geoProjector.update((float) getZoomLevel(), getViewBounds().height(), getViewBounds().width());

      // The saved center keeps the normalized values, before conversion back to latitude and
      // longitude.
      setSavedCenterX(nx);
      setSavedCenterY(ny);

      // update the local camera state info with the new center
      cameraState.setCenter(new GeoCoordinate(RectUtils.unitToLat(ny), RectUtils.unitToLon(nx)));

      // update the camera in renderer
      renderer.applyCamera(Animation.NONE, suspended);
    }
  }

  /**
   * With LINEAR the move is spread over 20 frames; any other animation value applies the target at
   * once.
   */
  public void animateCenterAndZoom(double center_x, double center_y, double zoom, Animation animation, boolean suspended) {
    // Clamps each axis so the viewport stays inside the 0..1 normalized world.
    center_x = clampCoordinate(center_x, 0);
    center_y = clampCoordinate(center_y, 1);

    if (animation.equals(Animation.LINEAR)) {
      // Example: zoom 10 to 12 gives a step of 0.1 per frame, reaching 12 after 20 frames.
      animZoomStep = (zoom - getZoomLevel()) / 20;

      double currentX = RectUtils.toNormalizedX(getCenter2());
      double currentY = RectUtils.toNormalizedY(getCenter2());

      // Steps are current minus target because animationStep subtracts them; x from 0.5 to 0.6
      // gives -0.005, so each frame adds 0.005.
      animStepX = (currentX - center_x) / 20;
      animStepY = (currentY - center_y) / 20;

      animZoom = getZoomLevel();
      animCenterX = currentX;
      animCenterY = currentY;

      // Restarting while an animation runs overwrites these fields, so the new move starts from
      // the actual center.
      animationFrames = 20;

      renderer.setSuspended(suspended);
      // Delay 0 queues the first tick instead of running it inline.
      animationHandler.postDelayed(animationTicker, 0);

    } else {
      // updateCamera follows the state change so the renderer picks up the new center and zoom.
      setCenterAndZoom(center_x, center_y, zoom, suspended);
      renderer.updateCamera();
    }
  }

  /**
   * axisIndex 0 clamps x and 1 clamps y; other values return the input unchanged.
   */
  private double clampCoordinate(double value, int axisIndex) {
    GeoCoordinate center = getViewportBounds().getCenter();
    GeoCoordinate topLeft = getViewportBounds().getTopLeft();

    switch (axisIndex) {
      case 0:
        double centerX = RectUtils.toNormalizedX(center);
        double topX = RectUtils.toNormalizedX(topLeft);

        // delta is half the viewport width in normalized units. Example: delta 0.1 turns 0.05 into
        // 0.1 and 0.95 into 0.9.
        double delta = centerX - topX;

        if (value < 0.0 + delta) {
          value = 0.0 + delta;
        }

        if (value > 1.0 - delta) {
          value = 1.0 - delta;
        }
        break;

      case 1:
        double centerY = RectUtils.toNormalizedY(center);
        double topY = RectUtils.toNormalizedY(topLeft);

        // Same rule on the vertical axis, using half the viewport height.
        delta = centerY - topY;

        if (value < 0.0 + delta) {
          value = 0.0 + delta;
        }

        if (value > 1.0 - delta) {
          value = 1.0 - delta;
        }
    }

    return value;
  }

  /**
   * Returns true while frames remain, so the ticker re-posts; the final call re-applies the last
   * position and stops.
   */
  private boolean animationStep() {
    // Each frame applies the interpolated state through the immediate path with suspended set.
    if (animationFrames > 0) {
      animCenterX -= animStepX;
      animCenterY -= animStepY;
      animZoom += animZoomStep;
      animationFrames--;

      animateCenterAndZoom(animCenterX, animCenterY, animZoom, Animation.NONE, true);
    } else {
      // Re-applies the end state so the last frame lands on the final position before endFrame.
      animateCenterAndZoom(animCenterX, animCenterY, animZoom, Animation.NONE, true);
      // Removes pending ticks and ends the renderer frame.
      stopAnimation();
      return false;
    }
    return true;
  }

  private void stopAnimation() {
    animationHandler.removeCallbacks(animationTicker);
    renderer.endFrame();
  }

  /**
   * Shifts the center by pixel deltas at the current zoom.
   */
  @Override
  public void panByPixels(int dx, int dy, Animation animation) {
    double currentX = RectUtils.toNormalizedX(getCenter2());
    // Example: tile size 1024 and dx 256 move normalized x by 0.25.
    double newX = currentX + (((float) dx) / getTileSize());
    double currentY = RectUtils.toNormalizedY(getCenter2());
    double newY = currentY + (((float) dy) / getTileSize());
    animateCenterAndZoom(newX, newY, getZoomLevel(), animation, false);
  }

  public void requestRedraw() {
    renderer.endFrame();
  }

  public void flushRenderer() {
    renderer.flush();
  }

  /**
   * The renderer decides whether the event was consumed; the do-nothing renderer always reports
   * false.
   */
  public boolean dispatchTouchEvent(MotionEvent ev) {
    return renderer.dispatchTouchEvent(ev);
  }

  /**
   * Containers and routes are expanded into their children; only plain objects are indexed for
   * replay into later renderers.
   */
  public boolean addMapObject(MapObject mapObject) {
    boolean added;
    // Containers always report true, whether or not any child was added.
    if (mapObject instanceof MapContainer) {
      addMapObjects(((MapContainer) mapObject).getAllMapObjects());
      MapObjectWrapper.get(mapObject).setMapDisplay(this);
      added = true;
    } else if (mapObject instanceof MapRoute) {
      MapRoute mapRoute = (MapRoute) mapObject;
      // The route itself goes to the renderer only when its child objects were added.
      added = addMapObjects(RouteHelper.get(mapRoute)
          .getMapObjects());
      if (added) {
        renderer.addRoute(mapRoute);
        MapObjectWrapper.get(mapObject).setMapDisplay(this);
      }
    } else {
      // The object is indexed even when the renderer rejects it, so updateRenderer can replay it
      // into a real renderer later.
      added = renderer.addMapObject(mapObject);
      MapObjectWrapper wrapper = MapObjectWrapper.get(mapObject);
      objectsByHash.put(wrapper.hashCode(), mapObject);
      MapObjectWrapper.get(mapObject).setMapDisplay(this);
    }
    return added;
  }

  /**
   * Returns false only for a null or empty list; results of single adds are not collected.
   */
  public boolean addMapObjects(List<MapObject> objects) {
    if ((objects == null) || objects.isEmpty()) {
      return false;
    }
    // Nested containers are handled by the recursion through addMapObject.
    for (MapObject mapObject : objects) {
      addMapObject(mapObject);
    }
    return true;
  }

  /**
   * Mirrors addMapObject and always returns true, even for objects that were never added.
   */
  public boolean removeMapObject(MapObject mapObject) {
    if (mapObject instanceof MapContainer) {
      removeMapObjects(((MapContainer) mapObject).getAllMapObjects());
    } else if (mapObject instanceof MapRoute) {
      MapRoute mapRoute = (MapRoute) mapObject;
      removeMapObjects(RouteHelper.get(mapRoute)
          .getMapObjects());
      renderer.removeRoute(mapRoute);
    } else {
      // A visible info bubble is hidden before its marker leaves the map.
      if (mapObject instanceof MapMarker) {
        MapMarker marker = (MapMarker) mapObject;
        if (marker.isInfoBubbleVisible()) {
          marker.hideInfoBubble();
        }
      }
      MapObjectWrapper wrapper = MapObjectWrapper.get(mapObject);
      renderer.removeMapObject(mapObject);
      // Removing by hash drops whatever object is stored under that key.
      objectsByHash.remove(wrapper.hashCode());
    }
    // Every branch detaches the object from this display, containers and routes included.
    MapObjectWrapper.get(mapObject).setMapDisplay((MapDisplay) null);
    return true;
  }

  /**
   * Returns false only for a null or empty list.
   */
  public boolean removeMapObjects(List<MapObject> objects) {
    if ((objects == null) || objects.isEmpty()) {
      return false;
    }
    for (MapObject mapObject : objects) {
      removeMapObject(mapObject);
    }
    return true;
  }

  /**
   * The do-nothing renderer returns null here, not an empty list.
   */
  public List<ViewObject> getViewObjectsAt(PointF ptViewSpace) {
    return renderer.getViewObjectsAt(ptViewSpace);
  }

  public List<ViewObject> getViewObjectsIn(ViewRect rect) {
    // Converts x, y, width, height into left, top, right, bottom edges.
    RectF rectangle = new RectF(rect.getX(), rect.getY(), rect.getX() + rect.getWidth(),
        rect.getY() + rect.getHeight());

    return renderer.getViewObjectsIn(rectangle);
  }

  /**
   * Returns the live projector shared with CameraState.
   */
  public ScreenProjector getProjector() {
    return geoProjector;
  }

  public int getDetailLevel() {
    return cameraState.getDetailLevel();
  }

  private Map.InfoBubbleAdapter infoBubbleAdapter;

  public void setInfoBubbleAdapter(Map.InfoBubbleAdapter bubbleAdapter) {
    this.infoBubbleAdapter = bubbleAdapter;
  }

  public Map.InfoBubbleAdapter getInfoBubbleAdapter() {
    return infoBubbleAdapter;
  }

  /**
   * The item is kept in mapObjects even when the renderer refuses it, so setRenderer can replay it
   * later.
   */
  public boolean addRenderObject(MapLayerItem mapLayerItem) {
    boolean added = renderer.addRenderObject(mapLayerItem);
    mapObjects.add(mapLayerItem);
    if (added) {
      // Samples the tile template for tile (0, 0) at zoom 1 to learn the tile source host.
      String url = mapLayerItem.getTileUrl(0, 0, 1);
      // A non-empty URL without the host substring tested here is reported as a custom tile source
      // for the current scheme.
      if (!TextUtils.isEmpty(url) && !url.contains("here.com")) {
        schemeSwitcher.onCustomTileSource(getMapScheme());
      }
    }
    return added;
  }

  /**
   * Forgets the item locally before asking the renderer, so it will not be replayed even if
   * removal fails.
   */
  public boolean removeRenderObject(MapLayerItem mapLayerItem) {
    mapObjects.remove(mapLayerItem);
    return renderer.removeRenderObject(mapLayerItem);
  }

  /**
   * Default renderer: every call is a no-op that reports failure, zero or null, so calls need no
   * null checks before a real renderer is set.
   */
  private class NullRenderer implements MapRenderer2 {
    @Override
    public void applyCamera(Animation animation, boolean suspended) {

    }

    @Override
    public int getTileSize() {
      // A zero tile size, passed through updateRenderer, sets the detail level to 0, which
      // offsetCenterForPadding treats as "no scale".
      return 0;
    }

    @Override
    public void updateCamera() {

    }

    @Override
    public void endFrame() {

    }

    @Override
    public void setSuspended(boolean suspended) {

    }

    @Override
    public void commitScheme() {

    }

    @Override
    public boolean addMapObject(MapObject mapObject) {
      return false;
    }

    @Override
    public boolean addRenderObject(MapLayerItem renderObject) {
      return false;
    }

    @Override
    public void removeMapObject(MapObject mapObject) {

    }

    @Override
    public boolean removeRenderObject(MapLayerItem renderObject) {
      return false;
    }

    @Override
    public void addRoute(MapRoute route) {

    }

    @Override
    public void removeRoute(MapRoute route) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
      return false;
    }

    @Override
    public List<ViewObject> getViewObjectsAt(PointF ptViewSpace) {
      // Null rather than an empty list; callers of getViewObjectsAt must handle it.
      return null;
    }

    @Override
    public List<ViewObject> getViewObjectsIn(RectF rect) {
      return null;
    }

    @Override
    public void flush() {

    }

    @Override
    public void redraw() {

    }
  }

  /**
   * Manage PositionIndicator for MapDisplay
   *
   * @return a valid position indicator handle for the MapDisplay
   **/

  public PositionIndicator getPositionIndicator() {
    // Created lazily on first request and reused on later calls.
    if (positionIndicator == null) {
      PositionIndicatorFactory factory = new PositionIndicatorFactory(context, this);
      // The factory gets the context and this display, so the indicator is tied to this camera.
      positionIndicator = PositionIndicatorFactory.create(factory);
    }
    return positionIndicator;
  }
}
