/*
 * Wires TripView's child widgets to its package-private fields and clears them again. bind looks
 * up each id under source, fails with an exception naming the field if the view is missing, and
 * casts it to the field's type; unbind sets all sixteen fields back to null.
 * TripView.onFinishInflate triggers bind through ButterKnife.bind, so the fields are only usable
 * after inflation completes.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.here.android.mpa.mapping.MapView;
import com.pelnorix.flexidrive.R;

public class TripView$$ViewBinder<T extends TripView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; each result is cast right away, before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.trip_view_distance, "field 'distance'");
    // castView throws when the widget's class does not match the field type, for example if
    // trip_view_distance were an ImageView rather than a TextView.
    target.distance = (TextView) finder.castView(view, R.id.trip_view_distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.trip_view_travel_time, "field 'travelTime'");
    target.travelTime = (TextView) finder.castView(view, R.id.trip_view_travel_time, "field 'travelTime'");
    view = finder.findRequiredView(source, R.id.trip_view_start_date, "field 'startDate'");
    target.startDate = (TextView) finder.castView(view, R.id.trip_view_start_date, "field 'startDate'");
    view = finder.findRequiredView(source, R.id.trip_view_start_address, "field 'startAddress'");
    target.startAddress = (TextView) finder.castView(view, R.id.trip_view_start_address, "field 'startAddress'");
    view = finder.findRequiredView(source, R.id.trip_view_end_date, "field 'endDate'");
    target.endDate = (TextView) finder.castView(view, R.id.trip_view_end_date, "field 'endDate'");
    view = finder.findRequiredView(source, R.id.trip_view_end_address, "field 'endAddress'");
    target.endAddress = (TextView) finder.castView(view, R.id.trip_view_end_address, "field 'endAddress'");
    view = finder.findRequiredView(source, R.id.trip_view_statistic_acceleration, "field 'acceleration'");
    target.acceleration = (TextView) finder.castView(view, R.id.trip_view_statistic_acceleration, "field 'acceleration'");
    view = finder.findRequiredView(source, R.id.trip_view_statistic_braking, "field 'braking'");
    target.braking = (TextView) finder.castView(view, R.id.trip_view_statistic_braking, "field 'braking'");
    view = finder.findRequiredView(source, R.id.trip_view_statistic_overspeeding, "field 'overspeeding'");
    target.overspeeding = (TextView) finder.castView(view, R.id.trip_view_statistic_overspeeding, "field 'overspeeding'");
    view = finder.findRequiredView(source, R.id.trip_view_slide_panel, "field 'slidePanel'");
    target.slidePanel = (LinearLayout) finder.castView(view, R.id.trip_view_slide_panel, "field 'slidePanel'");
    view = finder.findRequiredView(source, R.id.trip_view_hide_container, "field 'hideContainer'");
    target.hideContainer = (LinearLayout) finder.castView(view, R.id.trip_view_hide_container, "field 'hideContainer'");
    // mapView is bound from the same id that TripView.bindTo later passes to findFragmentById, so
    // that layout id must serve both lookups.
    view = finder.findRequiredView(source, R.id.trip_view_map, "field 'mapView'");
    target.mapView = (MapView) finder.castView(view, R.id.trip_view_map, "field 'mapView'");
    // The lookup begins at source itself, so this id can match the root TripView; TripView uses
    // the result's height as the total space shared by the map and the panel.
    view = finder.findRequiredView(source, R.id.trip_view, "field 'tripView'");
    target.tripView = (TripView) finder.castView(view, R.id.trip_view, "field 'tripView'");
    view = finder.findRequiredView(source, R.id.trip_view_rating, "field 'rating'");
    // rating and legend are the two widgets that the header click swaps between.
    target.rating = (RatingLayout) finder.castView(view, R.id.trip_view_rating, "field 'rating'");
    view = finder.findRequiredView(source, R.id.trip_view_legend, "field 'legend'");
    target.legend = (LegendView) finder.castView(view, R.id.trip_view_legend, "field 'legend'");
    view = finder.findRequiredView(source, R.id.trip_view_slide_panel_header, "field 'header'");
    target.header = (LinearLayout) finder.castView(view, R.id.trip_view_slide_panel_header, "field 'header'");
  }

  @Override
  public void unbind(T target) {
    target.distance = null;
    target.travelTime = null;
    target.startDate = null;
    target.startAddress = null;
    target.endDate = null;
    target.endAddress = null;
    target.acceleration = null;
    target.braking = null;
    target.overspeeding = null;
    target.slidePanel = null;
    target.hideContainer = null;
    target.mapView = null;
    target.tripView = null;
    target.rating = null;
    target.legend = null;
    target.header = null;
  }
}
