/*
 * Binds the view with id challenge_view into the target's view field, failing when the layout
 * lacks it, and clears that field again on unbind.
 */
package com.pelnorix.flexidrive.ui.screens.challenge;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class ChallengeActivity$$ViewBinder<T extends ChallengeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.challenge_view, "field 'view'");
    target.view = finder.castView(view, R.id.challenge_view, "field 'view'");
  }

  @Override public void unbind(T target) {
    target.view = null;
  }
}
