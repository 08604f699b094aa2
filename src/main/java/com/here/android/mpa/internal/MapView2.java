/*
 * Hosts a map as an Android view, with a renderer view beneath a compass overlay. Touch input is
 * split between map gestures and marker dragging. Transform, state, animation, layer and object
 * changes go out to MapViewListener observers and to the map's transform listeners. Setup takes
 * two steps: applyTheme or initViews builds the observers, the compass and a paused renderer, and
 * setMap then binds the MapDisplay, centers it, creates the touch handlers and resumes rendering.
 * The inner MapRenderer2 instance is the callback surface handed to other components, and it
 * routes their requests back into this view.
 */
package com.here.android.mpa.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.GeoPosition;
import com.here.android.mpa.common.Image;
import com.here.android.mpa.common.PositioningManager;
import com.here.android.mpa.common.ViewObject;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapGesture;
import com.here.android.mpa.mapping.MapMarker;
import com.here.android.mpa.mapping.MapObject;
import com.here.android.mpa.mapping.MapRoute;
import com.here.android.mpa.mapping.MapState;
import com.here.android.mpa.mapping.OnMapRenderListener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapView2 extends MapViewBase implements MapViewHost {
	protected MapView2(Context context) {
		super(context);
	}

	public enum TrackingMode {
		NONE,
		FOLLOW,
		SENSOR
	}

	/**
	 * Guards against repeated transform-start notifications. notifyTransformStart sets it and
	 * skips its listeners while it is already true, and notifyTransformEnd clears it after
	 * notifying.
	 */
	private Boolean transforming = false;
	private InfoBubble infoBubble;
	private ImageView compassView;
	private Rect compassRect;
	private Rect dirtyRect;
	private Rect visibleRect;
	private boolean invalidated;
	private int strokeColor;
	private int strokeWidth;
	private int overlayColor;
	private int padding;
	private MapDisplay map;
	private GestureDetector gestureDetector;
	private TrackingMode trackingMode = TrackingMode.NONE;

	/**
	 * Its name becomes the renderer scheme in initSettings.
	 */
	private MapLayer defaultLayer = new MapLayer("normal.day.grey");

	private MapTouchHandler touchHandler;

	private MapControlOverlay controlOverlay;

	private ArrayList<MapLayer> layers;

	private MapRenderer renderer;

	private MapObjectManager objectManager;

	private PositioningManager positioningManager;

	private int detailLevel;

	private Integer rendererOption;

	private int enabledOptionalLayers;

	/**
	 * Created in initViews. addObserver, addLayer and addMapObject use it without a null check, so
	 * initViews must run before any of them.
	 */
	private ArrayList<MapViewListener> observers;

	public boolean interactive = false;

	private MarkerTouchDispatcher touchDispatcher = new MarkerTouchDispatcher();

	// While true, touch events go to the marker dispatcher instead of the gesture handling
	private boolean markerTouchActive = false;

	/**
	 * onTouchEvent feeds it only single-pointer events. A long press asks the marker dispatcher
	 * whether it grabbed a marker at that point, and the answer switches later touches to the
	 * dispatcher.
	 */
	private class LongPressListener
			extends GestureDetector.SimpleOnGestureListener{
		private LongPressListener() {
		}

		@Override
		public void onLongPress(MotionEvent event) {
			markerTouchActive = MapView2.this.touchDispatcher.onLongPress(new PointF(event.getX(), event.getY()));
		}
	}

	/**
	 * Registered with the dispatcher in initInteraction. Ending a drag clears markerTouchActive,
	 * so the next touches go back to map gestures.
	 */
	private MarkerTouchListener markerListener = new MarkerTouchListener() {
		@Override
		public void onMarkerDragEnd(MapMarker marker, PointF point) {
			MapView2.this.markerTouchActive = false;
		}

		@Override
		public void onMarkerDragStart(MapMarker marker, PointF point) {
		}

		@Override
		public void onMarkerDrag(MapMarker marker, PointF point) {
		}
	};
	private PositioningManager.OnPositionChangedListener positionListener = new PositioningManager
			.OnPositionChangedListener() {
		@Override
		public void onPositionFixChanged(PositioningManager.LocationMethod method,
										 PositioningManager.LocationStatus status)
		{
		}

		@Override
		public void onPositionUpdated(PositioningManager.LocationMethod method, GeoPosition position, boolean isMapMatched) {
			// Only FOLLOW mode recenters. The position is converted to normalized x and y and
			// applied at the current zoom with no animation.
			if (MapView2.this.trackingMode == MapView2.TrackingMode.FOLLOW) {
				MapView2.this.map.animateCenterAndZoom(RectUtils.toNormalizedX(position.getCoordinate()), RectUtils.toNormalizedY(position.getCoordinate()), MapView2.this.map.getZoomLevel(), Map.Animation.NONE, false);
			}
		}
	};

	/**
	 * Transform, state and animation events are forwarded to the observers. Object, route and
	 * render-item requests are routed into this view, its renderer and its object manager.
	 */
	private com.here.android.mpa.internal.MapRenderer2 viewListener = new com.here.android.mpa.internal.MapRenderer2() {
		@Override
		public boolean onInfoBubbleTouch(MotionEvent event) {
			if (MapView2.this.infoBubble == null) {
				return false;
			}
			return MapView2.this.infoBubble.onTouch(event);
		}

		@Override
		public void clearViewAnimation() {
			MapView2.this.clearAnimation();
		}

		@Override
		public void invalidateView() {
			MapView2.this.invalidate();
		}

		@Override
		public void onTransformStart() {
			// Map transform listeners are notified first, at most once per transform, and the
			// observers afterwards under the observers lock.
			MapView2.this.notifyTransformStart();

			if (MapView2.this.observers == null) {
				return;
			}

			int i;
			synchronized (MapView2.this.observers) {
				for (i = 0; i < MapView2.this.observers.size(); ++i)
					MapView2.this.observers.get(i).onTransformStart(MapView2.this);
			}
		}

		@Override
		public void onTransformEnd() {
			MapView2.this.notifyTransformEnd();

			if (MapView2.this.observers == null) {
				return;
			}

			synchronized (MapView2.this.observers) {
				Iterator<MapViewListener> iterator = MapView2.this.observers.iterator();
				while (iterator.hasNext()) {
					MapViewListener listener = iterator.next();
					listener.onTransformEnd(MapView2.this);
				}
			}
		}

		@Override
		public void onMapStateChanged(boolean state) {
			if (MapView2.this.observers == null) {
				return;
			}

			synchronized (MapView2.this.observers) {
				Iterator<MapViewListener> iterator = MapView2.this.observers.iterator();
				while (iterator.hasNext()) {
					MapViewListener listener = iterator.next();
					listener.onMapStateChanged(MapView2.this, state);
				}
			}
		}

		@Override
		public void onMapAnimation(Map.Animation animation, boolean state) {
			if (MapView2.this.observers == null) {
				return;
			}

			synchronized (MapView2.this.observers) {
				Iterator<MapViewListener> iterator = MapView2.this.observers.iterator();
				while (iterator.hasNext()) {
					MapViewListener listener = iterator.next();
					listener.onMapAnimation(MapView2.this, animation, state);
				}
			}
		}

		@Override
		public boolean addMapObject(MapObject mapObject) {
			return MapView2.this.addMapObject(mapObject);
		}

		@Override
		public void removeMapObject(MapObject mapObject) {
			MapView2.this.removeMapObject(mapObject);
		}

		@Override
		public List<ViewObject> getObjectsAt(PointF point) {
			return MapView2.this.getObjectsAt(point);
		}

		@Override
		public List<ViewObject> getObjectsIn(RectF rect) {
			return MapView2.this.getObjectsIn(rect);
		}

		@Override
		public boolean addRenderItem(RenderItem item) {
			return MapView2.this.renderer.addItem(item);
		}

		@Override
		public boolean removeRenderItem(RenderItem item) {
			return MapView2.this.renderer.removeItem(item);
		}

		@Override
		public void addRoute(MapRoute route) {
			MapView2.this.addRoute(route);
		}

		@Override
		public void removeRoute(MapRoute route) {
			MapView2.this.removeRoute(route);
		}

		@Override
		public void refresh() {
			MapView2.this.renderer.reset();
			MapView2.this.refreshRenderer();
		}

		@Override
		public int getDetailLevel() {
			return MapView2.this.detailLevel;
		}
	};

	public MapDisplay getMap() {
		return this.map;
	}

	/**
	 * detailLevel and rendererOption must be stored before initViews. initRenderer passes them to
	 * the MapRenderer constructor, and setMap later reads the detail level through the view
	 * listener.
	 */
	public void applyTheme(int detailLevel, Integer rendererOption) {
		this.configManager = ConfigManager.getInstance(this.context);
		this.detailLevel = detailLevel;
		this.rendererOption = rendererOption;
		initViews();
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		// A zero width or height, or no map yet, leaves the bounds untouched; updateViewport
		// applies the view size later.
		if ((width == 0) || (height == 0) || (this.map == null)) {
			return;
		}

		this.map.setViewBounds(new RectF(0.0F, 0.0F, width, height));
		this.map.onViewSizeChanged(width, height);
		// The projector gets the zoom truncated to an int, so 12.7 is passed as 12, together with
		// the new bounds height and width.
		this.map.getProjector().update((int) this.map.getZoomLevel(), this.map.getViewBounds().height(), this.map.getViewBounds().width());

		// Running the transform-end path tells map transform listeners and observers that the
		// visible area changed.
		this.viewListener.onTransformEnd();
	}

	public void initViews() {
		// -1 for both dimensions is LayoutParams.MATCH_PARENT.
		setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
		// The observers must exist before initRenderer, whose addLayer calls iterate them.
		this.observers = new ArrayList();
		this.hardwareAccelerated = HardwareCheck.isSupported();

		this.configManager = ConfigManager.getInstance(this.context.getApplicationContext());
		this.configManager.register(this);

		this.overlayColor = -2011028958;

		this.strokeColor = -16777216;

		this.strokeWidth = 2;

		this.padding = 10;

		this.visibleRect = new Rect();
		this.dirtyRect = new Rect();

		this.invalidated = false;

		setBackgroundColor(-1);
		// The compass is added before the renderer view. Because the renderer view is inserted at
		// child index 0, it ends up beneath the compass.
		initCompass();
		initRenderer();
		// Restores the saved center and zoom. While map is still null, the load returns without
		// changing anything.
		persistViewState(false);
	}

	public void setMap(MapDisplay mapDisplay) {
		this.map = mapDisplay;
		this.map.setDetailLevel(this.viewListener.getDetailLevel());

		updateViewport();

		// The center is saved in normalized form before initPositioning moves it. getCenter falls
		// back to these values when the map has no center.
		this.map.setSavedCenterX(RectUtils.toNormalizedX(this.map.getCenter2()));
		this.map.setSavedCenterY(RectUtils.toNormalizedY(this.map.getCenter2()));
		initPositioning();
		initInteraction();

		if (this.renderer != null) {
			this.renderer.attach(this);
		}

		this.map.useDefaultLanguage();
		// Rendering stays paused from initRenderer until this point, when a map is available.
		resumeRendering();
	}

	private void initInteraction() {
		this.touchHandler = new MapTouchHandler(this.map);
		this.touchDispatcher.setMap(this.map);
		this.touchDispatcher.addListener(this.markerListener);
		this.gestureDetector = new GestureDetector(this.context, new LongPressListener());
	}

	private void initPositioning() {
		AppContext.init(this.context);
		this.positioningManager = PositioningManager.getInstance();

		GeoPosition lastPosition = this.positioningManager.getLastKnownPosition();
		// Without a last known position, the map starts at a fixed default coordinate.
		if (lastPosition != null) {
			this.map
					.setCenter(
							new GeoCoordinate(
									lastPosition.getCoordinate().getLatitude(),
									lastPosition
											.getCoordinate()
											.getLongitude()),
							Map.Animation.NONE);
		} else {
			this.map.setCenter(new GeoCoordinate(49.25914D, -123.00777D), Map.Animation.NONE);
		}
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;

		// While a marker is grabbed, every event goes only to the dispatcher. Otherwise the touch
		// handler decides the return value, and the gesture detector only watches for long
		// presses.
		if (this.markerTouchActive) {
			if ((this.touchDispatcher != null) &&
					(this.touchDispatcher.onTouchEvent(event))) {
				handled = true;
			}
		} else {
			if (this.touchHandler != null) {
				handled = this.touchHandler.onTouch(this, event);
			}
			// Multi-finger events skip the gesture detector, so a long press can only start from a
			// one-finger touch.
			if ((event.getPointerCount() == 1) && (this.gestureDetector != null)) {
				this.gestureDetector.onTouchEvent(event);
			}
		}

		return handled;
	}

	public MapGesture getGestures() {
		return this.touchHandler;
	}

	public List<MapObject> getMapObjects() {
		if (this.objectManager != null) {
			return this.objectManager.getObjects();
		}

		// Returns null when initRenderer has not run; getObjectsIn iterates the result without a
		// check.
		return null;
	}

	public void addLayer(MapLayer layer) {
		if (this.layers == null) {
			this.layers = new ArrayList();
		}

		// Duplicates, judged by equals, are ignored and produce no observer notification.
		if (this.layers.contains(layer)) {
			return;
		}

		this.layers.add(layer);

		int count = this.observers.size();
		for (int index = 0; index < count; ++index) {
			MapViewListener listener = this.observers.get(index);
			listener.onLayerAdded(this, layer);
		}
	}

	private MapRoute toRoute(MapObjectWrapper wrapper) {
		// Returns the public route for a route wrapper that carries a route helper, and null for
		// anything else, so callers keep the original object.
		if ((wrapper instanceof RouteMapObject)) {
			RouteHelper routeHelper = ((RouteMapObject) wrapper)
					.getRoute();
			if (routeHelper != null) {
				return RouteHelper.toMapRoute(routeHelper);
			}
			return null;
		}
		return null;
	}

	public ArrayList<ViewObject> getObjectsAt(PointF point) {
		// A zero-size rectangle at the point, so only objects whose intersection test covers that
		// exact point are returned.
		return getObjectsIn(new RectF(point.x, point.y, point.x, point.y));
	}

	public ArrayList<ViewObject> getObjectsIn(RectF rect) {
		ArrayList result = new ArrayList();
		ScreenProjector projector = this.map.getProjector();
		// The screen corners are projected to geographic coordinates, so each object can be tested
		// against both the screen rectangle and the matching geographic box.
		GeoCoordinate topLeft = projector.toGeoCoordinate(rect.left, rect.top);

		GeoCoordinate bottomRight = projector.toGeoCoordinate(rect.right, rect.bottom);

		GeoBoundingBox box = new GeoBoundingBox(topLeft, bottomRight);

		Iterator iterator = getMapObjects()
				.iterator();
		while (iterator.hasNext()) {
			MapObject mapObject = (MapObject) iterator.next();
			MapObjectWrapper wrapper = MapObjectWrapper.from(mapObject);

			if (!wrapper.intersects(rect, box)) {
				continue;
			}

			// Routes are reported as their public MapRoute rather than the internal object
			MapRoute route = toRoute(wrapper);
			if (route != null) {
				mapObject = route;
			}
			result.add(mapObject);
		}

		return result;
	}

	private void addChildView(View view, int index) {
		if (view != null) {
			addView(view, index);
		}
	}

	public void addObserver(MapViewListener listener) {
		// Null listeners and listeners already present are skipped. The lock is the same one the
		// view listener holds while notifying.
		synchronized (this.observers) {
			if ((listener != null) &&
					(!this.observers.contains(listener))) {
				this.observers.add(listener);
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (this.map == null) {
			return;
		}

		// Each draw pass lets the touch handler update and re-syncs the map's bounds and projector
		// with the view size.
		this.touchHandler.update();
		updateViewport();
	}

	private void updateViewport() {
		// When updateViewBounds returns true, the size-change callback runs. The projector update
		// and the info bubble refresh are skipped while the projector is missing or invalid.
		if (this.map
				.updateViewBounds(0.0F, 0.0F, getWidth(), getHeight())) {
			this.map.onViewSizeChanged(getWidth(), getHeight());
		}

		ScreenProjector projector = this.map.getProjector();
		if ((projector == null) || (!projector.isValid())) {
			return;
		}

		projector.update((int) this.map.getZoomLevel(), this.map.getViewBounds().height(), this.map.getViewBounds().width());

		updateInfoView();
	}

	void refreshRenderer() {
		this.renderer.requestRender();
	}

	void refreshObjects() {
		this.objectManager.refresh();
	}

	private void updateInfoView() {
		if (this.infoBubble == null) {
			return;
		}

		this.infoBubble.update();
		View view = this.infoBubble.getView();
		if ((view != null) && (view.getWidth() > 0)) {
			view.getHeight();
		}
	}

	private void initCompass() {
		this.controlOverlay = new MapControlOverlay(this.context);
		this.controlOverlay.attach(this);
		this.compassView = this.controlOverlay.imageView;

		addView(this.compassView);
	}

	private void layoutCompass() {
		if (this.controlOverlay == null) {
			return;
		}

		// The compass rectangle is computed on the first layout and reused afterwards. It is
		// anchored at the bottom-right edge and shifted by the overlay offset: with right 1080,
		// bottom 1920, a 100 by 100 image and offset (-20, -30), it spans from 960,1790 to
		// 1080,1890.
		if (this.compassRect == null) {
			this.compassRect = new Rect(getRight() -
					this.compassView.getWidth() + this.controlOverlay.getOffset().x,
					getBottom() - this.compassView.getHeight() + this.controlOverlay.getOffset().y,
					getRight(),
					getBottom() + this.controlOverlay.getOffset().y);
		}

		this.compassView.layout(this.compassRect.left, this.compassRect.top, this.compassRect.right, this.compassRect.bottom);

		// Keeps the compass drawn above the renderer view.
		this.compassView.bringToFront();
	}

	private void initRenderer() {
		this.renderer = new MapRenderer(this.context, this.detailLevel, this.rendererOption);

		// The renderer starts paused; resumeRendering in setMap starts it once a map exists.
		pauseRendering();
		initSettings();

		// Index 0 places the renderer view behind every other child.
		addChildView(this.renderer.getView(), 0);
		addLayer(new MapLayer("bitmap"));

		// The object manager is created between the two layer additions and then handed to the
		// renderer.
		this.objectManager = new MapObjectManager(false);
		addLayer(new MapLayer("overlay"));

		this.renderer.setObjectManager(this.objectManager);
	}

	private void initSettings() {
		SettingsStore.getInstance(getContext()).setEnabled(true);

		this.renderer.setScheme(this.defaultLayer.getName());
	}

	private void persistViewState(boolean save) {
		StateArchive archive = new StateArchive(this.context.getApplicationContext());
		if (save) {
			Hashtable state = new Hashtable();
			// Values are stored as strings. The lat key holds the normalized Y and the lon key the
			// normalized X, not degrees.
			state.put("viewportLat", String.valueOf(RectUtils.toNormalizedY(this.map.getCenter2())));
			state.put("viewportLon", String.valueOf(RectUtils.toNormalizedX(this.map.getCenter2())));
			state.put("viewportScale", String.valueOf(this.map.getTileSize()));
			state.put("kEnabledOptionalMapLayers", String.valueOf(this.enabledOptionalLayers));
			state.put("zoomLevel", String.valueOf(this.map.getZoomLevel()));
			archive.save(state, "MapViewStateDetails.archive");
		} else {
			Hashtable state = (Hashtable) archive.load("MapViewStateDetails.archive");

			if ((state == null) || (this.map == null)) {
				return;
			}

			// The normalized values are read back as floats, so some precision of the saved
			// doubles is lost.
			float normalizedY = Float.parseFloat((String) state.get("viewportLat"));
			float normalizedX = Float.parseFloat((String) state.get("viewportLon"));

			// A zero in either normalized value is treated as unusable and replaced by the
			// normalized fixed default coordinate.
			if ((normalizedY == 0.0F) || (normalizedX == 0.0F)) {
				normalizedY = (float) RectUtils.toNormalizedY(new GeoCoordinate(49.25914D, -123.00777D));
				normalizedX = (float) RectUtils.toNormalizedX(new GeoCoordinate(49.25914D, -123.00777D));
			}

			this.map.setCenter(RectUtils.fromNormalized(normalizedX, normalizedY), Map.Animation.NONE);

			String zoomText = (String) state.get("zoomLevel");
			// Zoom falls back to 12 when no zoom level was stored.
			double zoom = 12;
			if (zoomText != null) {
				zoom = Double.parseDouble(zoomText);
			}
			this.map.setZoomLevel(zoom);
		}
	}

	public GeoCoordinate getCenter() {
		// When the map has no center, it is restored from the normalized center captured in setMap
		// before being returned.
		if (this.map.getCenter2() == null) {
			this.map.setCenter(RectUtils.fromNormalized(this.map.getSavedCenterX(), this.map.getSavedCenterY()), Map.Animation.NONE);
		}

		return this.map.getCenter2();
	}

	public boolean addMapObject(MapObject mapObject) {
		// Returns false when there is no manager or the object is already present, so duplicates
		// are neither re-added nor announced.
		if ((this.objectManager == null) || this.objectManager.getObjects().contains(mapObject)) {
			return false;
		}

		// The wrapper is bound to this view before the manager adds it. Observers hear of it only
		// if the add succeeds.
		MapObjectWrapper.from(mapObject).setMapView(this);

		boolean added = this.objectManager.add(mapObject);
		if (added) {
			Iterator<MapViewListener> iterator = this.observers.iterator();
			while (iterator.hasNext()) {
				MapViewListener listener = iterator.next();
				listener.onMapObjectAdded(this, mapObject);
			}
		}
		return added;
	}

	public void removeMapObject(MapObject mapObject) {
		// Removal unbinds the wrapper, discards its native handle from the renderer and notifies
		// the observers. It then runs the view listener's transform-start path, which also reaches
		// the map transform listeners unless a transform is already in progress.
		this.objectManager.remove(mapObject);

		MapObjectWrapper wrapper = MapObjectWrapper.from(mapObject);
		wrapper.setMapView((MapView2) null);
		this.renderer.discard(wrapper.getNativeHandle());

		int index = 0;
		int count = this.observers.size();
		for (index = 0; index < count; ++index) {
			MapViewListener listener = this.observers.get(index);
			listener.onMapObjectRemoved(this, mapObject);
		}

		this.viewListener.onTransformStart();
	}

	void addRoute(MapRoute route) {
		// Null routes are ignored. Unlike addMapObject, routes added here are not announced to
		// observers.
		if (route != null) {
			this.objectManager.add(route);
		}
	}

	void removeRoute(MapRoute route) {
		if (route != null) {
			this.objectManager.remove(route);
		}
	}

	public Rect getDirtyRect() {
		return this.dirtyRect;
	}

	public Rect getVisibleRect() {
		return this.visibleRect;
	}

	/**
	 * The map is never rotated; transform ends report the same orientation of 0.
	 */
	public double getOrientation() {
		return 0.0;
	}

	public double getZoomLevel() {
		return this.map.getZoomLevel();
	}

	public RectF getViewBounds() {
		return this.map.getViewBounds();
	}

	public void notifyTransformStart() {
		CopyOnWriteArrayList listeners =
				this.map
						.getTransformListeners();

		if (listeners == null) {
			return;
		}
		synchronized (listeners) {
			// A second start before the matching end returns here, so listeners see one start per
			// transform.
			if (this.transforming.booleanValue() != false)
				return;
			this.transforming = Boolean.valueOf(true);

			int count = listeners.size();
			for (int index = 0; index < count; ++index) {
				Map.OnTransformListener listener =
						(Map.OnTransformListener) listeners.get(index);

				listener.onMapTransformStart();
			}
		}
	}

	public void notifyTransformEnd() {
		CopyOnWriteArrayList listeners = this.map.getTransformListeners();
		if (listeners == null) {
			return;
		}
		synchronized (listeners) {
			int count = listeners.size();
			for (int index = 0; index < count; ++index) {
				Map.OnTransformListener listener =
						(Map.OnTransformListener) listeners.get(index);
				// Each listener gets a new MapState built from the current zoom and from
				// getCenter, which may first restore a saved center. The two leading values are
				// always 0.
				listener.onMapTransformEnd(new MapState(0.0F, 0.0F, this.map.getZoomLevel(), getCenter()));
			}

			// Cleared only after all listeners have run, so a start triggered from inside a
			// listener is still suppressed.
			this.transforming = Boolean.valueOf(false);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// The renderer is reattached on every layout, and its view is stretched to the full size
		// of this view.
		this.renderer.attach(this);
		this.renderer.getView().layout(0, 0, right - left, bottom - top);
		layoutCompass();
	}

	public MapCamera getCamera() {
		return this.map;
	}

	public void resumeRendering() {
		// Without a map the renderer stays paused, which is why setMap calls this after binding
		// the map.
		if ((this.map == null) || (this.renderer == null)) {
			return;
		}

		this.renderer.resume();
		this.renderer.attach(this);
	}

	public void pauseRendering() {
		if (this.renderer == null) {
			return;
		}
		this.renderer.pause();
	}

	public MapRenderer2 getViewListener() {
		return this.viewListener;
	}

	public void resetTouchState() {
		this.touchDispatcher.reset();
	}

	public Bitmap getSelectedMarkerBitmap() {
		MapMarker marker = SelectionManager.getSelectedMarker();
		// Returns null when no marker is selected; otherwise returns the icon bitmap, which is
		// also null when the marker has no icon.
		return marker != null ? getMarkerBitmap(marker) : null;
	}

	public Bitmap getMarkerBitmap(MapMarker marker) {
		if (marker != null) {
			Image icon = marker.getIcon();
			if (icon != null) {
				ImageResource imageResource = ImageResource.from(icon);
				return imageResource.getBitmap();
			}
		}
		return null;
	}

	public void addMarkerListener(MarkerTouchListener listener) {
		this.touchDispatcher.addListener(listener);
	}

	public void removeMarkerListener(MarkerTouchListener listener) {
		this.touchDispatcher.removeListener(listener);
	}

	public void addRenderListener(OnMapRenderListener listener) {
		this.renderer.addRenderListener(listener);
	}

	public void removeRenderListener(OnMapRenderListener listener) {
		this.renderer.removeRenderListener(listener);
	}


}
