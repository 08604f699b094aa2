/*
 * Wires TripActivity's view field to its trip_view child on bind, failing if the layout lacks that
 * view, and clears the field again on unbind.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class TripActivity$$ViewBinder<T extends TripActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.trip_view, "field 'view'");
    target.view = finder.castView(view, R.id.trip_view, "field 'view'");
  }

  @Override public void unbind(T target) {
    target.view = null;
  }
}
