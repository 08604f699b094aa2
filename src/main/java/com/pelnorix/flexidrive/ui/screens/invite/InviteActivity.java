/*
 * Shows the invite screen and connects its view to a scoped presenter. onCreateComponent builds a
 * fresh invite component and injects the presenter; onStart hands the view to it and onStop takes
 * it back, so the presenter reaches the view only between those calls. On load the presenter fills
 * the view with the stored promo code, and on share it passes the promo code and user name to the
 * view.
 */
package com.pelnorix.flexidrive.ui.screens.invite;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter;
import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.FlexiDriveNoDrawerActivity;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.data.preferences.qualifiers.PromoCodeQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.UserNameQualifier;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.ui.navigation.activity.NoParamsActivityScreen;

import javax.inject.Inject;

import static butterknife.ButterKnife.findById;

/**
 * Inviting friends: the user's promo code, and sharing it.
 */
public class InviteActivity extends FlexiDriveNoDrawerActivity implements HasComponent<InviteComponent> {

    @Inject
    Presenter presenter;

    /**
     * Kept so child views can reach the same component, and through it the same presenter, via
     * getComponent.
     */
    private InviteComponent component;
    private InviteView view;

    public static class Screen extends NoParamsActivityScreen {
        @Override
        protected Class<? extends Activity> activityClass() {
            return InviteActivity.class;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate; invite_view has to be in the content by then, otherwise
        // view stays null and is what takeView receives.
        view = findById(this, R.id.invite_view);
        setTitle(R.string.invite_share_title);
    }

    @Override
    protected void onStart() {
        presenter.takeView(view);
        super.onStart();
    }

    @Override
    protected void onStop() {
        presenter.dropView(view);
        super.onStop();
    }

    @Override
    protected void onCreateComponent(AppComponent appComponent) {
        // Every call builds a new component and therefore a new presenter; the activity then holds
        // it in component for getComponent.
        component = DaggerInviteComponent.builder()
                .appComponent(appComponent)
                .build();
        component.inject(this);
    }

    @Override
    protected BasePresenter<? extends BaseView> presenter() {
        return presenter;
    }

    @Override
    protected int viewLayoutId() {
        return R.layout.invite_view;
    }

    @Override
    public InviteComponent getComponent() {
        return component;
    }

    /**
     * Scoped to the invite component, so one component hands out one Presenter instance.
     */
    @InviteScope
    public static class Presenter extends AnalyticsPresenter<InviteView> {
        /**
         * Both preferences are kept as objects and read at each use, so a value stored after
         * construction shows up at the next load or share.
         */
        private final StringPreference promoCode;
        private final StringPreference userName;

        @Inject
        public Presenter(Application application, DataService dataService,
                         @PromoCodeQualifier StringPreference promoCode, @UserNameQualifier StringPreference userName) {
            this.promoCode = promoCode;
            this.userName = userName;
        }

        @Override
        protected void onLoad() {
            super.onLoad();
            // The promo code is read on every load, not once, so a restart of the view shows the
            // current stored value.
            getView().bind(promoCode.get());
        }

        @Override
        protected void sendAnalyticsOpenScreen(Analytics analytics) {
            analytics.openInvite();
        }

        /**
         * Reads both preferences at the moment of the click and hands the pair to the view, which
         * does the sharing.
         */
        public void clickShare() {
            getView().share(promoCode.get(), userName.get());
        }
    }
}
