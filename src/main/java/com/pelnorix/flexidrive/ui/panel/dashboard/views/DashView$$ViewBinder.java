/*
 * Looks up DashView's five child views by id and assigns them to its pager, radio, message, hint
 * and info fields, then clears them again on unbind.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class DashView$$ViewBinder<T extends DashView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the layout, naming the field in its message;
   * castView then casts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dash_view_pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.dash_view_pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.dash_view_dots, "field 'radio'");
    target.radio = finder.castView(view, R.id.dash_view_dots, "field 'radio'");
    view = finder.findRequiredView(source, R.id.dash_view_message, "field 'message'");
    target.message = finder.castView(view, R.id.dash_view_message, "field 'message'");
    view = finder.findRequiredView(source, R.id.dash_view_hint_view, "field 'hint'");
    target.hint = finder.castView(view, R.id.dash_view_hint_view, "field 'hint'");
    view = finder.findRequiredView(source, R.id.dash_view_info, "field 'info'");
    target.info = finder.castView(view, R.id.dash_view_info, "field 'info'");
  }

  /**
   * Nulls every bound field so the view no longer holds its children.
   */
  @Override public void unbind(T target) {
    target.pager = null;
    target.radio = null;
    target.message = null;
    target.hint = null;
    target.info = null;
  }
}
