/*
 * Finds the required view with id redeem_view in the activity, casts it to the field's type and
 * stores it in target.view. findRequiredView fails if the id is absent, and unbind clears the
 * field.
 */
package com.pelnorix.flexidrive.ui.screens.redeem;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class RedeemActivity$$ViewBinder<T extends com.pelnorix.flexidrive.ui.screens.redeem.RedeemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.redeem_view, "field 'view'");
    target.view = finder.castView(view, R.id.redeem_view, "field 'view'");
  }

  @Override public void unbind(T target) {
    target.view = null;
  }
}
