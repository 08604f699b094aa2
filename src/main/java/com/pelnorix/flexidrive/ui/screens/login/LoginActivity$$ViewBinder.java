/*
 * Binds the LoginView with id login_view into the activity's view field, throwing if the layout
 * lacks it, and nulls the field on unbind.
 */
package com.pelnorix.flexidrive.ui.screens.login;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_view, "field 'view'");
    target.view = finder.castView(view, R.id.login_view, "field 'view'");
  }

  @Override
  public void unbind(T target) {
    target.view = null;
  }
}
