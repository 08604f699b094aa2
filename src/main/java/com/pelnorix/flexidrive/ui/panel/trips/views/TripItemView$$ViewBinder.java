/*
 * Connects a TripItemView to its layout. It finds and type-checks eleven child views by id, hooks
 * the details button to the view's clickMore, and loads the hour, km and minute unit strings from
 * resources. unbind nulls the eleven view fields but leaves the strings and the click listener in
 * place.
 */
package com.pelnorix.flexidrive.ui.panel.trips.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnorix.flexidrive.R;

public class TripItemView$$ViewBinder<T extends TripItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView fails with the quoted description if the id is absent from the
    // inflated row, and castView then checks the declared type. Renaming an id or changing a
    // widget class in trip_item_view therefore breaks binding here.
    target.header = (FrameLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.trip_item_view_header, "field 'header'"), R.id.trip_item_view_header, "field 'header'");
    target.day = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.trip_item_view_header_day, "field 'day'"), R.id.trip_item_view_header_day, "field 'day'");
    // parent is the tappable summary row, and TripsAdapter attaches its expand toggle to it.
    target.parent = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.trip_parent_item_view, "field 'parent'"), R.id.trip_parent_item_view, "field 'parent'");
    target.indicator = (ImageView) finder.castView((View) finder.findRequiredView(source,
        R.id.trip_parent_item_view_image_indicator, "field 'indicator'"),
        R.id.trip_parent_item_view_image_indicator, "field 'indicator'");
    target.durationTime = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.trip_parent_item_view_duration_time, "field 'durationTime'"),
        R.id.trip_parent_item_view_duration_time, "field 'durationTime'");
    target.time = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.trip_parent_item_view_time, "field 'time'"), R.id.trip_parent_item_view_time, "field 'time'");
    target.distance = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.trip_parent_item_view_distance, "field 'distance'"), R.id.trip_parent_item_view_distance,
        "field 'distance'");
    target.passengerLogo = (FrameLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.trip_item_view_pass_logo, "field 'passengerLogo'"), R.id.trip_item_view_pass_logo,
        "field 'passengerLogo'");
    // child is the details section that TripItemView.bind shows only while the item is checked.
    target.child = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.trip_child_item_view, "field 'child'"), R.id.trip_child_item_view, "field 'child'");
    target.startDate = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.trip_child_item_point_start_date, "field 'startDate'"), R.id.trip_child_item_point_start_date,
        "field 'startDate'");
    target.endDate = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.trip_child_item_point_end_date, "field 'endDate'"), R.id.trip_child_item_point_end_date,
        "field 'endDate'");
    ((View) finder.findRequiredView(source, R.id.trip_child_item_button, "method 'clickMore'"))
        .setOnClickListener(new DebouncingOnClickListener() {
          // The button has no field of its own. The debouncing listener filters rapid repeat taps
          // and then calls clickMore, which reports the bound item to the callback.
          @Override public void doClick(View view) {
            target.clickMore();
          }
        });
    // The unit strings are read once here, at bind time, and used in every later
    // TripItemView.bind. km follows the distance text directly, and hour and minute are passed to
    // the duration formatter.
    Resources resources = finder.getContext(source).getResources();
    target.hour = resources.getString(R.string.trips_parent_item_view_hour);
    target.km = resources.getString(R.string.trips_parent_item_view_km);
    target.minute = resources.getString(R.string.trips_parent_item_view_min);
  }

  @Override public void unbind(T target) {
    target.header = null;
    target.day = null;
    target.parent = null;
    target.indicator = null;
    target.durationTime = null;
    target.time = null;
    target.distance = null;
    target.passengerLogo = null;
    target.child = null;
    target.startDate = null;
    target.endDate = null;
  }
}
