/*
 * Shows the detail screen for one challenge. Screen puts the Challenge into the intent,
 * onExtractParams reads it back, and ChallengeModule passes it into a per-activity component that
 * injects a Presenter. The Presenter is attached to the bound ChallengeView between onStart and
 * onStop. It loads the detail from DataService when loaded, binds it and the toolbar title, and on
 * a button click opens the members or teams screen or joins directly. The challenge must be
 * extracted before the component is built, because the module captures it.
 */
package com.pelnorix.flexidrive.ui.screens.challenge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter;
import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.FlexiDriveNoDrawerActivity;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.base.ToolbarPresenter;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.ui.misc.DialogPresenter;
import com.pelnorix.flexidrive.ui.models.Challenge;
import com.pelnorix.flexidrive.ui.models.ChallengeDetail;
import com.pelnorix.flexidrive.ui.models.Team;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreen;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.screens.members.MembersActivity;
import com.pelnorix.flexidrive.ui.screens.team.TeamsActivity;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChallengeActivity extends FlexiDriveNoDrawerActivity
        implements HasComponent<ChallengeComponent> {

    @Inject
    Presenter presenter;
    @Bind(R.id.challenge_view)
    ChallengeView view;

    private ChallengeComponent component;
    private Challenge challenge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before onStart hands view to the presenter; setTitle needs challenge
        // already filled from the extras, or it throws NullPointerException.
        ButterKnife.bind(this);
        setTitle(challenge.name);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter holds the view only while the activity is started; its callbacks check
        // getView for null, so results arriving after onStop skip the view.
        presenter.takeView(view);
    }

    @Override
    protected void onStop() {
        presenter.dropView(view);
        super.onStop();
    }

    /*
     * Creating Dagger component for this Activity
     * */

    @Override
    public ChallengeComponent getComponent() {
        return component;
    }

    @Override
    protected void onCreateComponent(AppComponent appComponent) {
        // The graph sits on top of the app graph; a null challenge here makes injection fail in
        // the module's provideChallenge null check rather than later.
        component = DaggerChallengeComponent.builder()
                .appComponent(appComponent)
                .challengeModule(new ChallengeModule(challenge))
                .build();
        // Fills presenter and the fields inherited from the base activity.
        component.inject(this);
    }

    @Override
    protected void onExtractParams(Bundle params) {
        super.onExtractParams(params);
        // Reads back what Screen.configureIntent stored under BF_CHALLENGE; the cast assumes that
        // extra holds a Challenge.
        challenge = (Challenge) params.getSerializable(Screen.BF_CHALLENGE);
    }

    @Override
    protected BasePresenter<? extends BaseView> presenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        // After this, getComponent returns null, so views must not ask for it once the activity is
        // destroyed.
        component = null;
        super.onDestroy();
    }

    @Override
    protected int viewLayoutId() {
        return R.layout.challenge_view;
    }

    /*
     * Screen wrapper - used to open Activity from any context
     * */

    public static class Screen extends ActivityScreen {

        /**
         * Key shared by configureIntent, which writes the extra, and onExtractParams, which reads
         * it.
         */
        public static final String BF_CHALLENGE = "ui.screen.challenge.ChallengeActivity.challenge";
        private final Challenge challenge;

        public Screen(Challenge challenge) {
            this.challenge = challenge;
        }

        @Override
        protected void configureIntent(Intent intent) {
            intent.putExtra(BF_CHALLENGE, challenge);
        }

        @Override
        protected Class<? extends Activity> activityClass() {
            return ChallengeActivity.class;
        }
    }

    /*
     * Presenter and logic of screen
     *
     * toolbarPresenter can change Toolbar state (title, etc.)
     * screenSwitcher is used to switch another Activity into the stack
     * challenge holds challenge from preceding screen
     * */
    @ChallengeScope
    public static class Presenter extends AnalyticsPresenter<ChallengeView> {

        public final ActivityScreenSwitcher screenSwitcher;
        public final DataService dataService;
        public final DialogPresenter dialogPresenter;
        public final ToolbarPresenter toolbarPresenter;
        public final Challenge challenge;
        /**
         * Last detail delivered by process; clickButton and joinToChallenge read its fields, so
         * they need a load to have succeeded first.
         */
        private ChallengeDetail challengeDetail;
        /**
         * Holds the current load and any join request; refresh replaces it and onDestroy cancels
         * it.
         */
        private CompositeSubscription subscription;

        @Inject
        public Presenter(DataService dataService,
                         ActivityScreenSwitcher screenSwitcher,
                         Challenge challenge,
                         DialogPresenter dialogPresenter,
                         ToolbarPresenter toolbarPresenter) {
            this.dataService = dataService;
            this.screenSwitcher = screenSwitcher;
            this.challenge = challenge;
            this.dialogPresenter = dialogPresenter;
            this.toolbarPresenter = toolbarPresenter;
        }

        @Override
        protected void onLoad() {
            super.onLoad();
            refresh();
        }

        @Override
        protected void sendAnalyticsOpenScreen(Analytics analytics) {
            analytics.openChallengeDetail();
        }

        @Override
        protected void onDestroy() {
            unsubscribe();
            super.onDestroy();
        }

        /*
         * Refreshing content of screen
         *
         * will be called on onLoad event
         * */
        public void refresh() {
            // Cancels any earlier load before starting a new set, so a slow older response cannot
            // overwrite newer content; a fresh CompositeSubscription is needed because an
            // unsubscribed one cancels anything added to it afterwards.
            if (getView() != null) getView().showLoading();
            unsubscribe();
            subscription = new CompositeSubscription();
            Log.d("TAG", "challenge.id=" + challenge.id);
            // Work runs on the io scheduler and results come back on the main thread, so process
            // and error may touch views and the toolbar.
            subscription.add(dataService.loadChallenge(challenge.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            challengeDetail -> process(challengeDetail),
                            error -> error(error)
                    )
            );
        }

        private void process(ChallengeDetail challengeDetail) {
            // Stamps the id the screen was opened with onto the detail, so join and navigation use
            // that id rather than whatever the response carried.
            challengeDetail.id = this.challenge.id;
            this.challengeDetail = challengeDetail;
            final ChallengeView view = getView();
            if (view != null) {
                view.bind(challengeDetail);
                view.showContent();
            }
            // The toolbar title is set even when no view is attached.
            toolbarPresenter.setTitle(challengeDetail.name);
        }

        private void error(Throwable error) {
            if (getView() != null) {
                getView().showError(R.string.loading_item_view_error);
                error.printStackTrace();
            }
        }

        private void joinToChallenge() {
            // Joins with the loaded team id; on success the members screen opens for that team,
            // and on failure the error text goes to a dialog. It sits in the same subscription, so
            // the next refresh or onDestroy cancels it.
            subscription.add(dataService.joinChallenge(challengeDetail.id, challengeDetail.teamId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            value -> {
                                screenSwitcher.open(new MembersActivity.Screen(
                                        new Team(challengeDetail.teamId,
                                                challengeDetail.id,
                                                challengeDetail.name)));
                            },
                            error -> {
                                dialogPresenter.showError(error.getMessage());
                                error.printStackTrace();
                            }));
        }

        private void unsubscribe() {
            if (subscription != null) {
                subscription.unsubscribe();
            }
        }

        /**
         * Behaviour for main button
         */
        void clickButton() {
            // The first matching branch wins. Example: a member with teamId null opens
            // TeamsActivity; a non-member with userCanJoin and restrictionsDone true but
            // multipleTeamsAllowed false joins directly.
            if (challengeDetail.isMember && challengeDetail.teamId != null) {
                screenSwitcher.open(new MembersActivity.Screen(
                        new Team(challengeDetail.teamId,
                                challengeDetail.id,
                                challengeDetail.name)));
            } else if (challengeDetail.isMember) {
                screenSwitcher.open(new TeamsActivity.Screen(challengeDetail));
            } else if (challengeDetail.userCanJoin
                    && challengeDetail.restrictionsDone
                    && challengeDetail.multipleTeamsAllowed) {
                screenSwitcher.open(new TeamsActivity.Screen(challengeDetail));
            } else if (challengeDetail.userCanJoin && challengeDetail.restrictionsDone) {
                joinToChallenge();
            } else {
                // Any other state, such as a non-member with userCanJoin or restrictionsDone
                // false, throws.
                throw new RuntimeException("Unavailable state click Challenge " + challengeDetail);
            }
        }
    }
}
