/*
 * Looks up the view with id teams_view, fails if it is missing, and stores it in
 * TeamsActivity.view on bind; unbind clears that field again.
 */
package com.pelnorix.flexidrive.ui.screens.team;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class TeamsActivity$$ViewBinder<T extends TeamsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.teams_view, "field 'view'");
    target.view = finder.castView(view, R.id.teams_view, "field 'view'");
  }

  @Override public void unbind(T target) {
    target.view = null;
  }
}
