/*
 * Binds the activity's required change_view into its view field through Butter Knife, failing when
 * that id is absent, and clears the field again on unbind.
 */
package com.pelnorix.flexidrive.ui.screens.change;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class ChangeActivity$$ViewBinder<T extends ChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_view, "field 'view'");
    target.view = finder.castView(view, R.id.change_view, "field 'view'");
  }

  @Override public void unbind(T target) {
    target.view = null;
  }
}
