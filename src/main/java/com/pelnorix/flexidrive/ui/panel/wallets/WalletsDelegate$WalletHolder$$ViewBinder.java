/*
 * Connects the five views of a wallet row to WalletHolder fields by resource id when the holder
 * binds itself, and clears them in unbind.
 */
package com.pelnorix.flexidrive.ui.panel.wallets;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class WalletsDelegate$WalletHolder$$ViewBinder<T extends com.pelnorix.flexidrive.ui.panel.wallets.WalletsDelegate.WalletHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a row layout that lacks any of these ids, or has a view of the
   * wrong type, throws while the holder is being created.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wallet_item_name, "field 'name'");
    target.name = finder.castView(view, R.id.wallet_item_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.wallet_item_description, "field 'description'");
    target.description = finder.castView(view, R.id.wallet_item_description, "field 'description'");
    view = finder.findRequiredView(source, R.id.wallet_item_expires, "field 'expires'");
    target.expires = finder.castView(view, R.id.wallet_item_expires, "field 'expires'");
    view = finder.findRequiredView(source, R.id.wallet_item_redeem, "field 'redeem'");
    target.redeem = finder.castView(view, R.id.wallet_item_redeem, "field 'redeem'");
    view = finder.findRequiredView(source, R.id.wallet_item_disable, "field 'disabled'");
    target.disabled = finder.castView(view, R.id.wallet_item_disable, "field 'disabled'");
  }

  /**
   * Nulls the same five fields that bind set.
   */
  @Override
  public void unbind(T target) {
    target.name = null;
    target.description = null;
    target.expires = null;
    target.redeem = null;
    target.disabled = null;
  }
}
