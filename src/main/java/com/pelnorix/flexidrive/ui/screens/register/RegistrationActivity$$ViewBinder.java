/*
 * Binds the activity's view field to the registration_view id, failing if that child is missing,
 * and clears the field on unbind.
 */
package com.pelnorix.flexidrive.ui.screens.register;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class RegistrationActivity$$ViewBinder<T extends RegistrationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.registration_view, "field 'view'");
    target.view = finder.castView(view, R.id.registration_view, "field 'view'");
  }

  @Override public void unbind(T target) {
    target.view = null;
  }
}
