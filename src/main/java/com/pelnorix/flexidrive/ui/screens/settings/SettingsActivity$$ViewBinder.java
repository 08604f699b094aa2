/*
 * Binds the activity's SettingsView field from R.id.settings_view, failing if that view is absent,
 * and clears the field on unbind.
 */
package com.pelnorix.flexidrive.ui.screens.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settings_view, "field 'view'");
    target.view = finder.castView(view, R.id.settings_view, "field 'view'");
  }

  @Override public void unbind(T target) {
    target.view = null;
  }

}
