/*
 * Connects a LoginView's widget fields and handlers to views found by id in the inflated layout,
 * through ButterKnife's Finder. bind looks up each required view, casts it to the field's type and
 * stores it. It then attaches listeners that call the view's send, auth, register and forgot
 * methods. unbind clears the widget fields. The text passed with each lookup names the field or
 * method in the error raised when a view is missing or has the wrong type.
 */
package com.pelnorix.flexidrive.ui.screens.login;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.textfield.TextInputLayout;
import com.pelnorix.flexidrive.R;

public class LoginView$$ViewBinder<T extends LoginView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.email = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.login_view_email, "field 'email'"), R.id.login_view_email, "field 'email'");
    target.pass = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.login_view_pass, "field 'pass'"), R.id.login_view_pass, "field 'pass'");
    View view;
    // The promo view is looked up once and used twice: as the promo field and as the target of the
    // editor-action listener.
    view = (View) finder.findRequiredView(source, R.id.login_view_promo, "field 'promo' and method 'send'");
    target.promo = (EditText) finder.castView(view, R.id.login_view_promo, "field 'promo'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Returning send's result tells TextView whether the action was consumed. IME_ACTION_SEND
        // returns true and triggers auth; any other action returns false, so default handling
        // continues.
        return target.send(actionId);
      }
    });
    target.passTil = (TextInputLayout) finder.castView((View) finder.findRequiredView(source, R.id.login_view_pass_til, "field 'passTil'"), R.id.login_view_pass_til, "field 'passTil'");
    target.emailTil = (TextInputLayout) finder.castView((View) finder.findRequiredView(source, R.id.login_view_email_til, "field 'emailTil'"), R.id.login_view_email_til, "field 'emailTil'");
    target.promoTil = (TextInputLayout) finder.castView((View) finder.findRequiredView(source, R.id.login_view_promo_til, "field 'promoTil'"), R.id.login_view_promo_til, "field 'promoTil'");
    view = (View) finder.findRequiredView(source, R.id.login_view_continue, "method 'auth'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // continue does not call auth twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.auth();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.login_view_register, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.register();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.login_view_forgot, "method 'forgot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.forgot();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six widget fields are cleared. The listeners stay attached to their views, and the
    // presenter field is left as it was.
    target.email = null;
    target.pass = null;
    target.promo = null;
    target.passTil = null;
    target.emailTil = null;
    target.promoTil = null;
  }
}
