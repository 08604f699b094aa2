/*
 * Binds the invite layout to an InviteView by finding the promo code text field and wiring the
 * share button to clickShare; unbind clears the field again.
 */
package com.pelnorix.flexidrive.ui.screens.invite;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnorix.flexidrive.R;

public class InviteView$$ViewBinder<T extends InviteView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If either id is missing from the inflated layout, findRequiredView throws with the quoted
    // description, so renaming a view id breaks binding.
    view = finder.findRequiredView(source, R.id.invite_view_promocode, "field 'promo'");
    target.promo = finder.castView(view, R.id.invite_view_promocode, "field 'promo'");
    view = finder.findRequiredView(source, R.id.invite_view_share, "method 'clickShare'");
    // The debouncing listener ignores rapid repeat taps, so one press opens a single share
    // chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickShare();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.promo = null;
  }
}
