/*
 * Fills a WalletHolder's five view fields by id from the inflated wallet item, and clears them
 * again on unbind; HistoryDelegate reads these fields when it binds a row.
 */
package com.pelnorix.flexidrive.ui.panel.history;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class HistoryDelegate$WalletHolder$$ViewBinder<T extends HistoryDelegate.WalletHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required. A missing id, or a view that is not the declared type, stops
    // binding with an error naming the field, so the layout and the holder must stay in step.
    View view;
    view = finder.findRequiredView(source, R.id.wallet_item_name, "field 'name'");
    target.name = finder.<TextView>castView(view, R.id.wallet_item_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.wallet_item_description, "field 'description'");
    target.description = finder.<TextView>castView(view, R.id.wallet_item_description, "field 'description'");
    view = finder.findRequiredView(source, R.id.wallet_item_expires, "field 'expires'");
    target.expires = finder.<TextView>castView(view, R.id.wallet_item_expires, "field 'expires'");
    view = finder.findRequiredView(source, R.id.wallet_item_redeem, "field 'redeem'");
    target.redeem = finder.<AppCompatButton>castView(view, R.id.wallet_item_redeem, "field 'redeem'");
    view = finder.findRequiredView(source, R.id.wallet_item_disable, "field 'disabled'");
    target.disabled = finder.<AppCompatButton>castView(view, R.id.wallet_item_disable, "field 'disabled'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the views once they are unbound.
    target.name = null;
    target.description = null;
    target.expires = null;
    target.redeem = null;
    target.disabled = null;
  }
}
