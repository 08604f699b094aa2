/*
 * Connects UrlActivity's view field to the layout view with id url_view when bound and clears it
 * on unbind. findRequiredView fails if that id is absent.
 */
package com.pelnorix.flexidrive.ui.screens.url;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class UrlActivity$$ViewBinder<T extends UrlActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.url_view, "field 'view'");
    target.view = finder.castView(view, R.id.url_view, "field 'view'");
  }

  @Override public void unbind(T target) {
    target.view = null;
  }
}
