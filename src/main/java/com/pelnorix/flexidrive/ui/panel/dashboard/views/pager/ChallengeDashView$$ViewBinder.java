/*
 * Butter Knife binder for ChallengeDashView: it finds the two required children by id, casts them
 * to TextView and ImageView, and stores them in the target's package-visible fields. unbind clears
 * both fields.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class ChallengeDashView$$ViewBinder<T extends com.pelnorix.flexidrive.ui.panel.dashboard.views.pager.ChallengeDashView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The description string names the field in Butter Knife's error message when the required
    // view is absent.
    view = finder.findRequiredView(source, R.id.challenge_dash_view_text, "field 'text'");
    target.text = finder.<TextView>castView(view, R.id.challenge_dash_view_text, "field 'text'");
    view = finder.findRequiredView(source, R.id.challenge_dash_view_icon, "field 'icon'");
    target.icon = finder.<ImageView>castView(view, R.id.challenge_dash_view_icon, "field 'icon'");
  }

  @Override public void unbind(T target) {
    target.text = null;
    target.icon = null;
  }
}
