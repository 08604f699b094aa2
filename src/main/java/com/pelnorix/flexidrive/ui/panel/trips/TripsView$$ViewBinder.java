/*
 * Looks up the three child views of a TripsView by id and stores them in its package-private
 * fields, then clears them again on unbind. bind has to run before TripsView touches the list, the
 * swipe layout or the message view.
 */
package com.pelnorix.flexidrive.ui.panel.trips;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.ui.misc.MessageView;

public class TripsView$$ViewBinder<T extends TripsView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent, and castView
    // checks the widget type, so a layout change shows up here at bind time.
    target.tripsView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.trips_view_list,
        "field 'tripsView'"), R.id.trips_view_list, "field 'tripsView'");
    target.swipeLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.trips_view_swipe, "field 'swipeLayout'"), R.id.trips_view_swipe, "field 'swipeLayout'");
    target.message = (MessageView) finder.castView((View) finder.findRequiredView(source, R.id.trips_view_message,
        "field 'message'"), R.id.trips_view_message, "field 'message'");
  }

  @Override public void unbind(T target) {
    target.tripsView = null;
    target.swipeLayout = null;
    target.message = null;
  }
}
