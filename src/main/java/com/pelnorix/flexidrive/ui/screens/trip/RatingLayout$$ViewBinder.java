/*
 * Wires the RatingLayout's bar field to its rating_view_bar child on bind, failing if the layout
 * lacks that view, and nulls the field again on unbind.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class RatingLayout$$ViewBinder<T extends RatingLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rating_view_bar, "field 'bar'");
    target.bar = finder.castView(view, R.id.rating_view_bar, "field 'bar'");
  }

  @Override public void unbind(T target) {
    target.bar = null;
  }
}
