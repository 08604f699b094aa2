/*
 * Shows the paged list of teams for one challenge and lets the user open a team or join it. The
 * challenge arrives as a serializable intent extra through Screen and is read in onExtractParams.
 * It is handed to TeamsModule, so the Dagger component injects a Presenter tied to the same
 * challenge. The Presenter drives a Paginator. The repository loads team pages from DataService,
 * and the view controller switches the smoke, list and message views on TeamsView. The view is
 * attached in onStart and dropped in onStop, and every controller callback skips its work while no
 * view is attached.
 */
package com.pelnorix.flexidrive.ui.screens.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter;
import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.FlexiDriveNoDrawerActivity;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.ui.misc.DialogPresenter;
import com.pelnorix.flexidrive.ui.models.ChallengeDetail;
import com.pelnorix.flexidrive.ui.models.Team;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreen;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ListItem;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.Paginator;
import com.pelnorix.flexidrive.ui.screens.members.MembersActivity;
import com.pelnorix.flexidrive.utils.Utils;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TeamsActivity extends FlexiDriveNoDrawerActivity
        implements HasComponent<TeamsComponent> {

    /**
     * Built in onCreateComponent and set to null in onDestroy, so getComponent returns null after
     * the activity is destroyed.
     */
    private TeamsComponent component;

    /**
     * Filled by TeamsActivity_MembersInjector when component.inject(this) runs. It is
     * package-private so the injector can assign it directly.
     */
    @Inject
    Presenter presenter;

    /**
     * Package-private because the ButterKnife binder writes it. It stays null until
     * ButterKnife.bind runs in onCreate.
     */
    TeamsView view;

    /**
     * Set from the intent extras in onExtractParams. Both the module built in onCreateComponent
     * and setTitle in onCreate dereference it.
     */
    private ChallengeDetail challenge;

    /**
     * Navigation descriptor for this screen. It carries the challenge to the new activity as a
     * serializable intent extra.
     */
    public static class Screen extends ActivityScreen {
        /**
         * The same key is written in configureIntent and read in onExtractParams, so both sides
         * must keep using this constant.
         */
        public static final String BF_CHALLENGE = "ui.screen.teams.TeamsActivity.challenge";
        private final ChallengeDetail challenge;

        public Screen(ChallengeDetail challenge) {
            this.challenge = challenge;
        }

        @Override protected void configureIntent(Intent intent) {
            intent.putExtra(BF_CHALLENGE, challenge);
        }

        @Override protected Class<? extends Activity> activityClass() {
            return TeamsActivity.class;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Throws if the challenge extra was missing, because challenge.name is dereferenced
        // without a check.
        setTitle(challenge.name);
    }

    @Override protected void onStart() {
        // Attaches the view before the base start logic runs. onStop detaches it, so between stop
        // and the next start the controller callbacks see a null view and do nothing.
        presenter.takeView(view);
        super.onStart();
    }

    @Override protected void onStop() {
        presenter.dropView(view);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        component = null;
    }

    /**
     * The module is given the current challenge, so this must run after onExtractParams. A null
     * challenge makes TeamsModule_ProvideChallengedFactory throw when the presenter is provided.
     */
    @Override protected void onCreateComponent(AppComponent appComponent) {
        component = DaggerTeamsComponent.builder()
                .appComponent(appComponent)
                .teamsModule(new TeamsModule(challenge))
                .build();
        component.inject(this);
    }

    @Override protected void onExtractParams(Bundle state) {
        super.onExtractParams(state);
        // The cast expects a ChallengeDetail under BF_CHALLENGE. An absent key yields null rather
        // than an exception here.
        challenge = (ChallengeDetail) state.getSerializable(Screen.BF_CHALLENGE);
    }

    @Override protected BasePresenter<? extends BaseView> presenter() {
        return presenter;
    }

    @Override public TeamsComponent getComponent() {
        return component;
    }

    @Override protected int viewLayoutId() {
        return R.layout.teams_layout_view;
    }

    /**
     * One instance per TeamsComponent because of TeamsScope. It owns the pagination state and the
     * pending join request for this screen.
     */
    @TeamsScope
    public static class Presenter extends AnalyticsPresenter<TeamsView> {

        private final ActivityScreenSwitcher screenSwitcher;
        private final DataService dataService;
        private final DialogPresenter dialogPresenter;

        /**
         * Pages through the team list using the repository and viewController fields below. Every
         * refresh and load-more call is forwarded to it.
         */
        private Paginator<ListItem> paginator;

        /**
         * Holds only the latest join request. Each clickJoin replaces it, and onDestroy
         * unsubscribes it.
         */
        private CompositeSubscription subscription;
        private final ChallengeDetail challenge;

        @Inject
        public Presenter(ActivityScreenSwitcher screenSwitcher, DataService dataService, ChallengeDetail challenge, DialogPresenter dialogPresenter){
            this.screenSwitcher = screenSwitcher;
            this.dataService = dataService;
            this.challenge = challenge;
            this.dialogPresenter = dialogPresenter;

            // Instance field initializers run before the constructor body, so repository and
            // viewController are already non-null here even though they are declared further down.
            this.paginator = new Paginator<>(repository, viewController);
        }

        @Override
        protected void onLoad() {
            super.onLoad();
            // Starts the first page load as soon as the presenter loads.
            paginator.refresh();
        }

        @Override
        protected void sendAnalyticsOpenScreen(Analytics analytics) {
            analytics.openTeams();
        }

        public void refresh(){
            paginator.refresh();
        }

        public void loadMoreBottom(){
            paginator.loadMoreBottom();
        }

        public void refreshLoadingBottom(){
            paginator.refreshLoadingBottom();
        }

        /**
         * Maps the Paginator's page requests onto DataService.loadTeams, which takes the offset
         * before the limit. For example, load(20) requests offset 0 and limit 20, and load(20, 40)
         * requests offset 40 and limit 20. The map call passes each value through unchanged.
         */
        private Paginator.IPaginatorRepository<ListItem> repository = new Paginator.IPaginatorRepository<ListItem>() {
            @Override
            public Observable<Paginator.PaginatorData<ListItem>> load(int limit) {
                Log.d("TAG", "Load Teams by challenge: " + String.valueOf(challenge));

                return dataService.loadTeams(challenge.id, 0, limit)
                        .map(leaderboard -> leaderboard);
            }

            @Override
            public Observable<Paginator.PaginatorData<ListItem>> load(int limit, int offset) {
                return dataService.loadTeams(challenge.id, offset, limit)
                        .map(leaderboard -> leaderboard);
            }
        };

        /**
         * Translates Paginator states into view visibility. Each method first fetches the attached
         * view and skips all work when it is null.
         */
        private Paginator.ViewController<ListItem> viewController = new Paginator.ViewController<ListItem>() {

            @Override
            public void showEmptyProgress(boolean show) {
                TeamsView teamsView = getView();
                if(teamsView != null)
                    teamsView.smoke.setVisibility(show ? View.VISIBLE : View.GONE);
            }

            @Override
            public void showEmptyError(boolean show, String error) {
                TeamsView teamsView = getView();
                if(teamsView != null){
                    teamsView.refreshLayout.setVisibility(View.GONE);

                    teamsView.messageView.setVisibility(show ? View.VISIBLE : View.GONE);
                    teamsView.messageView.bind(Utils.safe(error, teamsView.getResources().getString(R.string.loading_item_view_error)),
                            () -> refresh());

                }
            }

            @Override
            public void showEmptyView(boolean show) {
                TeamsView teamsView = getView();
                if(teamsView != null) {
                    teamsView.messageView.setVisibility(show ? View.VISIBLE : View.GONE);
                    teamsView.messageView.bind(
                            R.string.team_view_empty_list,
                            () -> refresh());
                }
            }

            @Override
            public void showData(boolean show, List<ListItem> data) {
                TeamsView teamsView = getView();
                if(teamsView != null){
                    teamsView.messageView.setVisibility(View.GONE);
                    teamsView.refreshLayout.setVisibility(show ? View.VISIBLE : View.GONE);

                    teamsView.bind(data);
                }
            }

            @Override
            public void showFirstData(boolean show, List<ListItem> data) {
                TeamsView teamsView = getView();
                if(teamsView != null){
                    teamsView.messageView.setVisibility(View.GONE);
                    teamsView.refreshLayout.setVisibility(show ? View.VISIBLE : View.GONE);

                    teamsView.bind(data);
                }
            }

            @Override
            public void showErrorMessage(String error) {
                TeamsView teamsView = getView();
                if(teamsView != null){
                    teamsView.refreshLayout.setVisibility(View.GONE);
                    teamsView.messageView.setVisibility(View.VISIBLE);
                    teamsView.messageView.bind(
                            Utils.safe(error, teamsView.getResources().getString(R.string.loading_item_view_error)),
                            () -> refresh());
                }
            }

            @Override
            public void showRefreshProgress(boolean show) {
                TeamsView teamsView = getView();
                if(teamsView != null) {
                    teamsView.refreshLayout.setVisibility(View.VISIBLE);
                    teamsView.refreshLayout.setRefreshing(show);
                }
            }

            @Override
            public void showBottomProgress(boolean show) {
                TeamsView teamsView = getView();
                if(teamsView != null)
                    teamsView.showBottomPorgress(show);
            }

            @Override
            public void showBottomLoadingError(boolean show, String error) {
                TeamsView teamsView = getView();
                if(teamsView != null)
                    teamsView.showBottomError();
            }

            // Top paging is not used on this screen, so the three top callbacks do nothing.
            @Override
            public void showTopProgress(boolean show) {}

            @Override
            public void showTopData(boolean show, List<ListItem> data) {}

            @Override
            public void showTopLoadingError(boolean show, String error) {}
        };

        /**
         * Cancels any join still in flight, then runs the new join on the io scheduler and
         * delivers the result on the main thread. On success it opens the members screen the same
         * way clickTeam does. On failure it shows the throwable's message in a dialog.
         */
        public void clickJoin(Team team) {
            if(subscription != null) subscription.unsubscribe();
            subscription = new CompositeSubscription();
            subscription.add(dataService.joinChallenge(challenge.id, team.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    // Mutates the Team passed in, so the caller's object keeps this challengeId
                    // after the members screen opens.
                    team.challengeId = challenge.id;
                    screenSwitcher.open(new MembersActivity.Screen(team));

                    Log.d("TAG", "click team" + team);
                }, throwable -> {
                    dialogPresenter.showError(throwable.getMessage());
                }));
        }

        /**
         * Opens the members screen straight away without any network call. Like clickJoin, it
         * first stamps the team with this challenge's id.
         */
        public void clickTeam(Team team) {
            team.challengeId = challenge.id;
            screenSwitcher.open(new MembersActivity.Screen(team));

            Log.d("TAG", "click team" + team);
        }

        @Override
        protected void onDestroy() {
            // Cancels a pending join, so its callbacks cannot open a screen after the presenter is
            // destroyed.
            if(subscription != null)
                subscription.unsubscribe();

            super.onDestroy();
        }
    }
}
