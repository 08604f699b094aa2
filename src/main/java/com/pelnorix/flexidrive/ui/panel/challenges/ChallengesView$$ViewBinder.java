/*
 * Butter Knife binder that finds the three child views of a ChallengesView by resource id, assigns
 * them to its package-visible fields, and clears them again on unbind. findRequiredView fails if
 * an id is missing from the inflated layout, so bind must run only after inflation.
 */
package com.pelnorix.flexidrive.ui.panel.challenges;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

// Generated code from Butter Knife. Do not modify!
public class ChallengesView$$ViewBinder<T extends ChallengesView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smoke_view, "field 'smoke'");
    // smoke is stored as a plain View, so it needs no castView step.
    target.smoke = view;
    view = finder.findRequiredView(source, R.id.message_view, "field 'message'");
    target.message = finder.castView(view, R.id.message_view, "field 'message'");
    view = finder.findRequiredView(source, R.id.challenges_view_recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.challenges_view_recycler, "field 'recycler'");
  }

  @Override
  public void unbind(T target) {
    target.smoke = null;
    target.message = null;
    target.recycler = null;
  }
}
