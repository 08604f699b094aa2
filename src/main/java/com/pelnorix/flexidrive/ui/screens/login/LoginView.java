/*
 * Form view for logging in. On construction it asks its hosting Context for a component
 * implementing LoginView.Injector, which injects the presenter; after inflation ButterKnife binds
 * the widgets. The continue button or a send editor action reads the email, password and promo
 * text and passes them to presenter.login. Register and forgot go straight to the presenter, and
 * the BaseView display callbacks do nothing here.
 */
package com.pelnorix.flexidrive.ui.screens.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.HasComponent;

import javax.inject.Inject;

public class LoginView extends FrameLayout implements BaseView {

    EditText email;
    EditText pass;
    EditText promo;
    TextInputLayout passTil;
    TextInputLayout emailTil;
    TextInputLayout promoTil;

    @Inject
    LoginActivity.Presenter presenter;

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both casts throw ClassCastException unless the context implements HasComponent and its
        // component implements Injector, so this view can only be inflated under such a host.
        Injector component = (Injector) ((HasComponent) context).getComponent();
        component.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to wait until inflation finishes, because the child views do not exist
        // before this point.
        ButterKnife.bind(this);
    }

    void auth() {
        // Text is read exactly as entered, with no trimming or empty check; an empty field reaches
        // the presenter as an empty string.
        final String emailText = email.getText().toString();
        final String passText = pass.getText().toString();
        final String promoText = promo.getText().toString();
        presenter.login(emailText, passText, promoText);
    }

    void register() {
        presenter.register();
    }

    void forgot() {
        presenter.forgot();
    }

    protected boolean send(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            auth();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showError(int msgId) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showContent() {
    }

    @Override
    public void showEmpty() {
    }

    public interface Injector {
        void inject(LoginView view);
    }

}
