/*
 * Shows one recorded trip: text statistics, a rating, a route drawn on a map and a sliding bottom
 * panel that trades height with the map. The constructor injects the presenter and window,
 * onFinishInflate binds the child widgets, and bindTo must follow both. bindTo fills the texts,
 * installs the header toggle, starts map initialization whose callback draws the route through
 * initMap, and after the next layout pass measures the heights. collapsePanel and expandPanel
 * animate between those heights, which live in fields the three methods share.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.GeoPolyline;
import com.here.android.mpa.common.Image;
import com.here.android.mpa.common.OnEngineInitListener;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapFragment;
import com.here.android.mpa.mapping.MapMarker;
import com.here.android.mpa.mapping.MapObject;
import com.here.android.mpa.mapping.MapPolyline;
import com.here.android.mpa.mapping.MapView;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.ui.misc.BetterViewAnimator;
import com.pelnorix.flexidrive.utils.DateUtils;
import com.pelnorix.v2.sdk.server.model.sdk.TrackDetails;
import com.pelnorix.v2.sdk.server.model.sdk.TrackPoint;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TripView extends BetterViewAnimator implements BaseView {

	/**
	 * Must be implemented by the component returned from the hosting context's getComponent, since
	 * the constructor casts to it.
	 */
	public interface Injector {
		void inject(TripView view);
	}

	@Inject
	TripActivity.Presenter presenter;

	/**
	 * Used only to read the status bar and content area positions when sizing the map.
	 */
	@Inject
	Window window;

	TextView distance;

	TextView travelTime;

	TextView startDate;

	TextView startAddress;

	TextView endDate;

	TextView endAddress;

	TextView acceleration;

	TextView braking;

	TextView overspeeding;

	LinearLayout slidePanel;

	LinearLayout hideContainer;

	MapView mapView;

	/**
	 * Bound from R.id.trip_view; its height is the total space divided between the map and the
	 * panel.
	 */
	TripView tripView;

	RatingLayout rating;

	LegendView legend;

	LinearLayout header;

	/**
	 * Content area top minus status bar height, set in the post callback of bindTo; it stays 0
	 * until that callback runs.
	 */
	private int toolbarHeight;

	/**
	 * Full height of slidePanel when expanded, measured once in bindTo.
	 */
	private int height;

	/**
	 * Panel height with hideContainer subtracted, which is the collapsed height that expandPanel
	 * starts from.
	 */
	private int heiSmall;

	/**
	 * Set only when map engine initialization succeeds; it is null until then, and initMap does
	 * nothing while it is null.
	 */
	private Map map = null;

	/**
	 * True while the panel is expanded; it starts true, so the first header click collapses.
	 */
	private boolean down = true;

	/**
	 * Map height while the panel is open; -1 until bindTo measures it.
	 */
	private int panelOpenHeight = -1;

	/**
	 * Map height while the panel is collapsed; -1 until collapsePanel first runs.
	 */
	private int panelHiddenHeight = -1;

	public TripView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Throws ClassCastException unless the context implements HasComponent and its component
		// implements Injector; after inject returns, window and presenter are set.
		Injector injector = (Injector) ((HasComponent) context).getComponent();
		injector.inject(this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Binding has to wait until inflation finishes, because the child views do not exist
		// before this point.
		ButterKnife.bind(this);
	}

	public void bindTo(TrackDetails trip, FragmentManager fragmentManager) {
		// Pattern #.# keeps at most one decimal, so 12.34 becomes 12.3; the replace turns a locale
		// comma separator into a dot, so 12,3 also shows as 12.3.
		distance.setText(
				new DecimalFormat("#.#").format(trip.getDistance()).replace(",", "."));

		travelTime.setText(
				DateUtils.convertToTravelTime(trip.getDuration()));

		startDate.setText(DateUtils.convertToPointDate(trip.getStartDate()));

		startAddress.setText(trip.getAddressStart());

		endDate.setText(DateUtils.convertToPointDate(trip.getEndDate()));

		endAddress.setText(trip.getAddressEnd());

		acceleration.setText(String.valueOf(trip.getAccelerationCount()));

		braking.setText(String.valueOf(trip.getDecelerationCount()));

		// The two over-speed mileages are summed and printed with pattern ##, which rounds away
		// any fraction, so a sum of 3.7 appears as 4.
		overspeeding.setText(new DecimalFormat("##").format(
				trip.getMidOverSpeedMileage() + trip.getHighOverSpeedMileage()
		));

		rating.bindTo(5, (float) trip.getRating());

		// Each call replaces the listener; collapsing swaps the rating for the legend and
		// expanding swaps it back, while down records which state the next click leaves.
		header.setOnClickListener(v -> {
			if (down) {
				collapsePanel();
				down = false;
				legend.show();
				rating.hide();
			} else {
				expandPanel();
				down = true;
				legend.hide();
				rating.show();
			}
		});

		MapFragment mapFragment = (MapFragment) fragmentManager.findFragmentById(R.id.trip_view_map);
		// Retaining the fragment keeps it, and its map, across configuration changes.
		mapFragment.setRetainInstance(true);
		// Initialization is asynchronous; on any result other than NONE, map stays null and no
		// route is drawn.
		mapFragment.init(error -> {

			if (error == OnEngineInitListener.Error.NONE) {
				map = mapFragment.getMap();
				initMap(trip);
			}
		});

		// down is true unless the header was already clicked, so the measuring is done on a panel
		// in its expanded state.
		if (down) {
			// Posting defers the measuring until after layout, when getHeight returns real sizes
			// instead of 0.
			slidePanel.post(() -> {

				Rect rectgle = new Rect();
				Window window1 = window;
				window1.getDecorView().getWindowVisibleDisplayFrame(rectgle);
				// The top of the visible frame is the status bar height, and the content area's
				// top minus it gives toolbarHeight.
				int statusBarHeight = rectgle.top;
				int contentViewTop = window1.findViewById(Window.ID_ANDROID_CONTENT).getTop();
				toolbarHeight = contentViewTop - statusBarHeight;
				height = slidePanel.getHeight();
				heiSmall = slidePanel.getHeight() - hideContainer.getHeight();
				// Example: with tripView 1800 px, panel 600, toolbar 168 and density 3, the map
				// gets 1800 - 600 - 168 + 30 = 1062.
				panelOpenHeight = (int) (tripView.getHeight() - height - toolbarHeight +
						(10 * getResources().getDisplayMetrics().density));

				// Only the layout params change here; the new height takes effect on the next
				// layout pass.
				ViewGroup.LayoutParams params = mapView.getLayoutParams();
				params.height = panelOpenHeight;
			});
		}
	}

	/**
	 * Turns the trip's points into colored segments and markers and places them on the map. Each
	 * point after the first closes a two-point segment from the previous point, colored by the
	 * later point's speed type, and then starts a new list with itself. For example, points p0, p1
	 * and p2 give segments p0-p1 and p1-p2, a start marker on p0, an end marker on p2, and a
	 * marker on each point that has an alert type.
	 */
	private void initMap(TrackDetails trip) {

		if (map != null) {

			List<GeoCoordinate> gList = new ArrayList<>();
			List<MapPolyline> polylines = new ArrayList<>();
			List<MapMarker> mapMarkers = new ArrayList<>();

			List<MapObject> allObjects = new ArrayList<>();

			Image startMapMarkerImage = new Image();
			Image endMapMarkerImage = new Image();
			// If an image fails to load, the stack trace is printed and the markers still use that
			// Image object.
			try {
				startMapMarkerImage.setImageResource(R.drawable.marker_a);
				endMapMarkerImage.setImageResource(R.drawable.marker_b);
			} catch (IOException e) {
				e.printStackTrace();
			}

			for (int i = 0; i < trip.getPoints().length; i++) {

				TrackPoint trackPoint = trip.getPoints()[i];

				if (i > 0) {

					gList.add(new GeoCoordinate(trackPoint.getLatitude(), trackPoint.getLongitude(), 0));

					MapPolyline mapPolyline = new MapPolyline(new GeoPolyline(gList));
					int colorId = SpeedType.getColorId(trackPoint.getSpeedType());

					mapPolyline.setLineColor(ContextCompat.getColor(getContext(), colorId));
					mapPolyline.setLineWidth(15);
					polylines.add(mapPolyline);

					// Restarting the list with only the current point makes it the start of the
					// next segment, so the segments join end to end.
					gList = new ArrayList<>();
					gList.add(new GeoCoordinate(trackPoint.getLatitude(), trackPoint.getLongitude(), 0));
				} else if (i == 0) {
					MapMarker mapMarker = new MapMarker();
					mapMarker.setCoordinate(new GeoCoordinate(trackPoint.getLatitude(), trackPoint.getLongitude(), 0));
					mapMarker.setIcon(startMapMarkerImage);
					mapMarkers.add(mapMarker);

					gList.add(new GeoCoordinate(trackPoint.getLatitude(), trackPoint.getLongitude(), 0));
				}

				// This is not an else branch, so a trip with one point gets both a start and an
				// end marker at the same place.
				if (i == trip.getPoints().length - 1) {
					MapMarker mapMarker = new MapMarker();
					mapMarker.setCoordinate(new GeoCoordinate(trackPoint.getLatitude(), trackPoint.getLongitude(), 0));
					mapMarker.setIcon(endMapMarkerImage);
					mapMarkers.add(mapMarker);
				}

				// Alert markers are independent of the start and end markers, so one point can
				// carry several markers.
				if (!TextUtils.isEmpty(trackPoint.getAlertType())) {
					final MapMarker mapMarker = new MapMarker();
					mapMarker.setCoordinate(new GeoCoordinate(trackPoint.getLatitude(), trackPoint.getLongitude(), 0));

					Image alertImage = new Image();
					// If the alert image fails to load, the marker is still added, just without
					// the alert icon set.
					try {
						int drawableRes = AlertType.getDrawableRes(trackPoint.getAlertType());
						alertImage.setImageResource(drawableRes);
						mapMarker.setIcon(alertImage);
					} catch (IOException e) {
						e.printStackTrace();
					}

					mapMarkers.add(mapMarker);
				}
			}

			if (gList.size() > 1) {
				MapPolyline mapPolyline = new MapPolyline(new GeoPolyline(gList));
				int colorId = SpeedType.getColorId(trip.getPoints()[trip.getPoints().length - 1].getSpeedType());
				mapPolyline.setLineColor(ContextCompat.getColor(getContext(), colorId));
				mapPolyline.setLineWidth(15);
				polylines.add(mapPolyline);
			}

			for (MapPolyline mapPolyline : polylines) {
				allObjects.add(mapPolyline);
			}

			if (mapMarkers.size() > 0) {
				for (MapMarker mapMarker : mapMarkers) {
					allObjects.add(mapMarker);
				}
			}

			if (map != null) {
				map.removeMapObjects(allObjects);
				map.addMapObjects(allObjects);

				// An empty point list adds nothing and leaves the map center unchanged.
				if (trip.getPoints().length > 0) {
					// Centers on the first point, with 2 as the third coordinate, without
					// animating; the zoom level is left as it was.
					map.setCenter(new GeoCoordinate(trip.getPoints()[0].getLatitude(), trip.getPoints()[0].getLongitude(), 2),
							Map.Animation.NONE);

					map.setUseSystemLanguage();
				}
			}
		}
	}

	/**
	 * Fits the view to the route: it builds the bounding box of all points, widens it with
	 * expand(850, 850) and zooms to it without animation; the view is left untouched while map is
	 * null.
	 */
	private void centerMapByRoute(TrackPoint[] points) {

		List<GeoCoordinate> gList = new ArrayList<>();

		for (TrackPoint trackPoint : points) {
			gList.add(new GeoCoordinate(trackPoint.getLatitude(), trackPoint.getLongitude()));
		}

		GeoPolyline geoPolyline = new GeoPolyline(gList);
		GeoBoundingBox geoBoundingBox = geoPolyline.getBoundingBox();
		geoBoundingBox.expand(850.0f, 850.0f);

		if (map != null) {
			map.zoomTo(geoBoundingBox, Map.Animation.NONE, -1.0f);
		}
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void showContent() {

	}

	@Override
	public void showError(String msg) {

	}

	@Override
	public void showError(int resId) {

	}

	@Override
	public void showEmpty() {

	}

	/**
	 * Shrinks slidePanel to its height minus hideContainer and grows the map into the freed space
	 * over 500 ms. The start heights are read from the measured sizes at the moment of the click,
	 * and panelHiddenHeight is stored here for expandPanel to start from.
	 */
	public void collapsePanel() {

		int fromHeight = slidePanel.getMeasuredHeight();
		int fromHeightMap = mapView.getMeasuredHeight();
		int toHeight = slidePanel.getMeasuredHeight() - hideContainer.getMeasuredHeight();
		// Example: with tripView 1800, toolbar 168, collapsed panel 400 and density 3, the result
		// is 1800 - 168 - 400 + 30 = 1262.
		panelHiddenHeight = (int) (tripView.getHeight() - toolbarHeight - toHeight +
				(10 * getResources().getDisplayMetrics().density));

		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				int toHeightLocal = toHeight;
				int fromHeightLocal = fromHeight;
				int toHeightMap = panelHiddenHeight;
				int fromHeightMapLocal = fromHeightMap;
				slidePanel.getLayoutParams().height = (int) ((toHeightLocal - fromHeightLocal) * interpolatedTime + fromHeightLocal);
				mapView.getLayoutParams().height = (int) ((toHeightMap - fromHeightMapLocal) * interpolatedTime + fromHeightMapLocal);
				mapView.requestLayout();
				slidePanel.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		a.setDuration(500);
		slidePanel.startAnimation(a);
	}

	/**
	 * Reverses collapsePanel: the panel grows from heiSmall to height and the map shrinks from
	 * panelHiddenHeight to panelOpenHeight over 500 ms. The header toggle only reaches this after
	 * a collapse, which sets panelHiddenHeight, and both open sizes come from the measuring in
	 * bindTo.
	 */
	public void expandPanel() {

		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				float heigh = (height - heiSmall) * interpolatedTime + heiSmall;
				slidePanel.getLayoutParams().height = (int) heigh;
				mapView.getLayoutParams().height = (int) ((panelOpenHeight - panelHiddenHeight) * interpolatedTime + panelHiddenHeight);
				mapView.requestLayout();
				slidePanel.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		a.setDuration(500);
		slidePanel.startAnimation(a);
	}
}
