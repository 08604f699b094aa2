/*
 * Looks up the web view and the message view by id inside the RedeemView and casts each to its
 * field type. findRequiredView fails when an id is missing, so the layout must contain both.
 * unbind sets both fields back to null.
 */
package com.pelnorix.flexidrive.ui.screens.redeem;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.ui.misc.MessageView;

public class RedeemView$$ViewBinder<T extends com.pelnorix.flexidrive.ui.screens.redeem.RedeemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.redeem_view_web_view, "field 'webView'");
    target.webView = finder.<WebView>castView(view, R.id.redeem_view_web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.message_view, "field 'messageView'");
    target.messageView = finder.<MessageView>castView(view, R.id.message_view, "field 'messageView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.messageView = null;
  }
}
