/*
 * Hosts the login screen. The activity builds its component from the app component, receives the
 * presenter and the toast and dialog presenters, and hands its LoginView to the presenter. The
 * nested Presenter validates the credentials and runs the login request on the io scheduler. Back
 * on the main thread it opens the password-change screen or the main screen, or shows an error
 * dialog. Deep links with host "login" are passed to AppsFlyer on create and on each new intent,
 * and onDestroy undoes the attach calls.
 */
package com.pelnorix.flexidrive.ui.screens.login;

import android.accounts.NetworkErrorException;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter;
import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.base.NoToolbarActivity;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.data.api.ApiError;
import com.pelnorix.flexidrive.ui.misc.DialogPresenter;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.misc.ToastPresenter;
import com.pelnorix.flexidrive.ui.models.LoginAuthData;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.screens.change.ChangeActivity;
import com.pelnorix.flexidrive.ui.screens.main.MainActivity;
import com.pelnorix.flexidrive.ui.screens.register.RegistrationActivity;

import javax.inject.Inject;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class LoginActivity extends NoToolbarActivity implements HasComponent<LoginComponent> {

    @Inject
    Presenter presenter;

    @Override
    protected int viewLayoutId() {
        return R.layout.login_view;
    }

    LoginView view;

    @Inject
    ToastPresenter toastPresenter;

    @Inject
    DialogPresenter dialogPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before takeView because view stays null until ButterKnife assigns it.
        ButterKnife.bind(this);

        toastPresenter.attach(this);
        dialogPresenter.attach(this);
        presenter.takeView(view);

        handleDeepLinkIntent();
    }

    @Override
    protected void onNewIntent( Intent intent ){
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so handleDeepLinkIntent, which reads getIntent(),
        // sees the new link rather than the one that started the activity.
        setIntent(intent);

        handleDeepLinkIntent();
    }

    public void handleDeepLinkIntent(){
        Uri data = getIntent().getData();
        Log.d("TAG","DeepLink Intent - URI "+data);
        // Both checks are needed: an intent without data gives a null Uri, and a Uri without an
        // authority gives a null host.
        if(data != null && data.getHost() != null) {
            if (data.getHost().equals("login")) {
                Log.d("TAG","DeepLink Intent data handled - login");
                AppsFlyerLib.getInstance().sendDeepLinkData(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // dropView runs first so the presenter cancels its requests before the helpers are
        // detached. component is cleared so getComponent returns null after destruction.
        presenter.dropView(view);
        toastPresenter.detach(this);
        dialogPresenter.detach(this);
        component = null;

        super.onDestroy();
    }

    private LoginComponent component;

    @Override
    protected void onCreateComponent(AppComponent parentComponent) {
        // A fresh component is built for each activity instance, so the cached presenter lives
        // exactly as long as this activity.
        component = DaggerLoginComponent.builder()
                .appComponent(parentComponent)
                .loginModule(new LoginModule())
                .build();

        component.inject(this);
    }

    @Override
    protected BasePresenter<? extends BaseView> presenter() {
        return presenter;
    }

    @Override
    public LoginComponent getComponent() {
        return component;
    }

    @LoginScope
    public static class Presenter extends AnalyticsPresenter<LoginView> {

        private final ActivityScreenSwitcher screenSwitcher;
        private final SmokePresenter smokePresenter;
        private final ToastPresenter toastPresenter;
        private final DialogPresenter dialogPresenter;
        private final DataService dataService;
        private final Application application;
        private final Analytics analytics;

        /**
         * Holds the login request subscriptions. Once dropView unsubscribes it, anything added
         * later is unsubscribed immediately.
         */
        private CompositeSubscription subscription;

        @Inject
        public Presenter(Application application,
                         ActivityScreenSwitcher screenSwitcher,
                         ToastPresenter toastPresenter,
                         SmokePresenter smokePresenter,
                         DialogPresenter dialogPresenter,
                         DataService dataService,
                         Analytics analytics) {
            this.screenSwitcher = screenSwitcher;
            this.smokePresenter = smokePresenter;
            this.toastPresenter = toastPresenter;
            this.dialogPresenter = dialogPresenter;

            this.dataService = dataService;
            this.application = application;
            this.analytics = analytics;
            this.subscription = new CompositeSubscription();
        }

        @Override
        protected void onLoad() {
            super.onLoad();
        }

        @Override
        public void dropView(LoginView view) {
            // Unsubscribing first stops an in-flight login from calling process or error after the
            // view is gone.
            subscription.unsubscribe();

            super.dropView(view);
        }

        @Override
        protected void sendAnalyticsOpenScreen(Analytics analytics) {
            analytics.openLogin();
        }

        public void login( String username, String pass, String promocode ) {
            // The keyboard is hidden before validation, so it also closes when an empty field
            // stops the login.
            InputMethodManager imm = (InputMethodManager)application.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().email.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(getView().pass.getWindowToken(), 0);

            // Validation stops at the first empty field. An empty username flags only the email
            // field, and the password is not checked until the next attempt.
            if( TextUtils.isEmpty(username) ) {
                getView().emailTil.setErrorEnabled(true);
                getView().emailTil.setError(application.getString(R.string.login_view_error_empty_field));
                return;
            }

            if( TextUtils.isEmpty(pass) ) {
                getView().passTil.setErrorEnabled(true);
                getView().passTil.setError(application.getString(R.string.login_view_error_empty_field));
                return;
            }

            Timber.d("[Login] start");
            // The overlay is hidden only in process or error. The request runs on the io
            // scheduler, and results arrive on the main thread, where those methods touch views
            // and navigation.
            smokePresenter.show();
            subscription.add(
                    dataService.login(username,pass,promocode)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    result -> process(result),
                                    e -> error(e)
                            ));
        }

        private void process( LoginAuthData data ) {
            Timber.d("[Login] Process");
            analytics.loginSuccessful();
            smokePresenter.hide();
            // The comparison is exact and case-sensitive: "True" opens the change screen, and
            // "true" or any other value takes the main-screen branch.
            if (data.isOtp.equals("True")) {
                //navigate to change pass screen
                Log.d("TAG", "login activity isOtp.equals = true");
                // finish is not called on this branch, unlike the main-screen branch.
                screenSwitcher.open( new ChangeActivity.Screen(data) );
            } else {
                //else default page
                Log.d("TAG", "login activity isOtp.equals = false");
                screenSwitcher.open( new MainActivity.Screen() );
                // finish follows open, so the main screen replaces login rather than stacking
                // above it.
                screenSwitcher.finish();
            }
        }

        private void error( Throwable e ) {
            smokePresenter.hide();
            Timber.e("[Login] Auth error!: " + e.toString());
            // Checks run from specific to general: a network failure, then a server error with its
            // own message, then an HTTP 404 shown as user not found. Anything else, including an
            // ApiError with an empty message, gets the generic text.
            if (e instanceof NetworkErrorException) {
                dialogPresenter.showError(R.string.ex_network);
            } else if (e instanceof ApiError &&
                    !TextUtils.isEmpty(((ApiError) e).msg)) {
                dialogPresenter.showError(((ApiError) e).msg);
            } else if (e instanceof HttpException && ((HttpException) e).code() == 404) {
                dialogPresenter.showError(R.string.login_view_user_not_found);
            } else {
                dialogPresenter.showError(R.string.ex_unknown);
            }
        }

        public void howToRegister() {
            screenSwitcher.openLink("http://www.insurer.example/drive-program");
        }

        public void forgot() {
            screenSwitcher.openLink("https://apps.insurer.example/registration-form.aspx");
        }

        public void register() {
            screenSwitcher.open( new RegistrationActivity.Screen() );
        }
    }
}
