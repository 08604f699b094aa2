/*
 * Binds the RegistrationView's WebView and MessageView fields to their layout ids, requiring both
 * to exist, and sets both to null on unbind.
 */
package com.pelnorix.flexidrive.ui.screens.register;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.ui.misc.MessageView;

public class RegistrationView$$ViewBinder<T extends RegistrationView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for each lookup before it is cast into the typed field.
    View view;
    view = finder.findRequiredView(source, R.id.registration_view_web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.registration_view_web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.message_view, "field 'messageView'");
    target.messageView = finder.castView(view, R.id.message_view, "field 'messageView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.messageView = null;
  }
}
