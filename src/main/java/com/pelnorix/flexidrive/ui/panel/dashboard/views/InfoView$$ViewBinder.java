/*
 * Binds InfoView's message and error text views by id, failing with the field name if either id is
 * missing, and nulls both fields on unbind.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class InfoView$$ViewBinder<T extends InfoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_view_msg, "field 'message'");
    target.message = finder.castView(view, R.id.info_view_msg, "field 'message'");
    view = finder.findRequiredView(source, R.id.info_view_error, "field 'error'");
    target.error = finder.castView(view, R.id.info_view_error, "field 'error'");
  }

  /**
   * After this, any call to InfoView.update or updateInfo would dereference null fields.
   */
  @Override public void unbind(T target) {
    target.message = null;
    target.error = null;
  }
}
