/*
 * Binds TwoLineView's label and value text fields from its inflated layout and clears them on
 * unbind. findRequiredView throws when either id is absent. castView requires both views to be
 * TextView-compatible, matching the fields' declared types.
 */
package com.pelnorix.flexidrive.ui.screens.challenge;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class TwoLineView$$ViewBinder<T extends com.pelnorix.flexidrive.ui.screens.challenge.TwoLineView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.two_line_view_label, "field 'label'");
    target.label = finder.castView(view, R.id.two_line_view_label, "field 'label'");
    view = finder.findRequiredView(source, R.id.two_line_view_value, "field 'value'");
    target.value = finder.castView(view, R.id.two_line_view_value, "field 'value'");
  }

  @Override public void unbind(T target) {
    target.label = null;
    target.value = null;
  }
}
