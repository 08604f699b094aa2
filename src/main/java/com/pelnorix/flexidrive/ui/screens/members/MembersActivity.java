/*
 * Shows a team's leaderboard. Screen stores a Team in the launching intent under BF_TEAM,
 * onExtractParams reads it back, and onCreateComponent builds a MembersComponent from it that
 * injects this activity's Presenter. The Presenter owns a Paginator, fed by a repository that
 * pages through DataService.loadTeamLeaderboard for the team's challenge and id. A ViewController
 * toggles the smoke, message and content parts of the attached MembersView. The view is attached
 * in onStart and detached in onStop, so each callback re-reads getView() and skips the UI work
 * when it is null.
 */
package com.pelnorix.flexidrive.ui.screens.members;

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
import com.pelnorix.flexidrive.ui.models.Team;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreen;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ListItem;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.Paginator;
import com.pelnorix.flexidrive.utils.Utils;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class MembersActivity extends FlexiDriveNoDrawerActivity implements HasComponent<MembersComponent> {

    /**
     * Set only by onExtractParams and read both for the title and to build the module. It must be
     * extracted before onCreateComponent and onCreate use it, or MembersModule receives null and
     * setTitle fails on team.name.
     */
    private Team team;
    /**
     * Built in onCreateComponent and cleared in onDestroy; getComponent returns null before the
     * first and after the second.
     */
    private MembersComponent component;

    @Inject Presenter presenter;
    // Bound to R.id.members_view by MembersActivity$$ViewBinder
    MembersView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills view from R.id.members_view; this must happen before onStart hands view to the
        // presenter.
        ButterKnife.bind(this);
        setTitle(team.name);
    }

    @Override
    protected void onStart() {
        // Attaches the bound view before the base onStart runs; the ViewController callbacks touch
        // the UI only while a view is attached.
        presenter.takeView(view);
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Detaches the view before the base onStop; after this, callbacks see a null view and only
        // log.
        presenter.dropView(view);
        super.onStop();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // From here on, getComponent returns null.
        component = null;
    }

    @Override
    public MembersComponent getComponent() {
        return component;
    }

    @Override
    protected void onCreateComponent(AppComponent appComponent) {
        // The team given to MembersModule becomes the Team that the component supplies to the
        // Presenter and to team().
        component = DaggerMembersComponent.builder()
                .appComponent(appComponent)
                .membersModule(new MembersModule(team))
                .build();
        // Fills presenter and the inherited base activity fields from the new component.
        component.inject(this);
    }

    @Override
    protected void onExtractParams(Bundle params) {
        super.onExtractParams(params);
        // Reads the Team that Screen.configureIntent stored under BF_TEAM. A missing extra leaves
        // team null, and a value of another type makes the cast throw ClassCastException.
        team = (Team) params.getSerializable(Screen.BF_TEAM);
    }

    /**
     * One instance per MembersComponent, through MembersScope and the component's cached provider.
     * It outlives takeView and dropView, while its paginator lives from onLoad to onDestroy.
     */
    @MembersScope
    public static class Presenter extends AnalyticsPresenter<MembersView> {

        private final Team team;
        private final DataService dataService;
        private Paginator<ListItem> paginator;
        /**
         * Both overloads call loadTeamLeaderboard(challengeId, teamId, offset, pageSize), with
         * offset before size. load(20) requests offset 0 with size 20, and load(20, 40) requests
         * offset 40 with size 20. The identity map only retypes the stream to
         * PaginatorData<ListItem>, which needs the loaded value to be assignable to that type.
         */
        private Paginator.IPaginatorRepository<ListItem> repository = new Paginator.IPaginatorRepository<ListItem>() {
            @Override
            public Observable<Paginator.PaginatorData<ListItem>> load(final int pageSize) {
                return dataService.loadTeamLeaderboard(team.challengeId, team.id, 0, pageSize)
                        .map(teamLeaderboard -> teamLeaderboard);
            }

            @Override
            public Observable<Paginator.PaginatorData<ListItem>> load(final int pageSize, final int offset) {
                return dataService.loadTeamLeaderboard(team.challengeId, team.id, offset, pageSize)
                        .map(teamLeaderboard -> teamLeaderboard);
            }
        };

        @Inject
        public Presenter(Team team, DataService dataService) {
            this.team = team;
            this.dataService = dataService;
        }
        @Override
        protected void onLoad() {
            super.onLoad();
            // Builds a fresh paginator on each load, wired to this presenter's repository and
            // viewController, then starts the first fetch.
            paginator = new Paginator<>(repository, viewController);
            paginator.refresh();
        }

        @Override
        protected void sendAnalyticsOpenScreen(Analytics analytics) {
            analytics.openTeamLeaderboard();
        }

        /**
         * Needs onLoad to have created the paginator. Once it is released and nulled, the paging
         * methods below must not be called again.
         */
        @Override
        protected void onDestroy() {
            super.onDestroy();
            paginator.release();
            paginator = null;
        }

        /**
         * These five methods forward to the paginator and are valid only between onLoad and
         * onDestroy.
         */
        public void loadMoreTop() {
            paginator.loadMoreTop();
        }

        public void loadMoreBottom() {
            paginator.loadMoreBottom();
        }

        public void refreshLoadingTop() {
            paginator.refreshLoadingTop();
        }

        public void refreshLoadingBottom() {
            paginator.refreshLoadingBottom();
        }

        public void refresh() {
            paginator.refresh();
        }

        /**
         * Each callback reads getView() afresh because the view is dropped at onStop. Without a
         * view it still logs, taking the callback's name from the enclosing method of an anonymous
         * class.
         */
        private Paginator.ViewController<ListItem> viewController = new Paginator.ViewController<ListItem>() {

            @Override public void showEmptyProgress(boolean show) {
                MembersView view = getView();
                if (view != null) {
                    view.smoke.setVisibility(show ? View.VISIBLE : View.GONE);
                }
                Log.d("TAG", "method: " + new Object() {}.getClass().getEnclosingMethod().getName() + " show: " + show);
            }

            // Hides content and shows or hides the message. The message carries a retry action
            // that calls refresh(), and its text comes from Utils.safe given the error and the
            // loading_item_view_error string.
            @Override public void showEmptyError(boolean show, String error) {
                MembersView view = getView();
                if (view != null) {
                    view.content.setVisibility(View.GONE);
                    view.message.setVisibility(show ? View.VISIBLE : View.GONE);
                    view.message.bind(Utils.safe(error, view.getResources().getString(R.string.loading_item_view_error)), () -> refresh());
                }
                Log.d("TAG", "method: " + new Object() {}.getClass().getEnclosingMethod().getName() + " show: " + show + " error: " + error);

            }

            // Unlike showEmptyError, this leaves content visibility unchanged and binds the
            // empty-list text with a refresh() retry.
            @Override public void showEmptyView(boolean show) {
                MembersView view = getView();
                if (view != null){
                    view.message.setVisibility(show ? View.VISIBLE : View.GONE);
                    view.message.bind(R.string.leaderboard_view_empty_list, () -> refresh());
                }
                Log.d("TAG", "method: " + new Object() {}.getClass().getEnclosingMethod().getName() + " show: " + show);
            }

            // The three data callbacks share the same steps: hide the message, then set content
            // visibility from show. They differ only in calling bindTop, bind or bindFirst.
            @Override public void showTopData(boolean show, List<ListItem> data) {
                MembersView view = getView();
                if (view != null){
                    view.message.setVisibility(View.GONE);
                    view.content.setVisibility(show ? View.VISIBLE : View.GONE);
                    view.bindTop(data);
                }
                Log.d("TAG", "method: " + new Object() {}.getClass().getEnclosingMethod().getName() + " show: " + show);

            }

            @Override public void showData(boolean show, List<ListItem> data) {
                MembersView view = getView();
                if (view != null){
                    view.message.setVisibility(View.GONE);
                    view.content.setVisibility(show ? View.VISIBLE : View.GONE);
                    view.bind(data);
                }
                Log.d("TAG", "method: " + new Object() {}.getClass().getEnclosingMethod().getName() + " show: " + show);

            }

            @Override public void showFirstData(boolean show, List<ListItem> data) {
                MembersView view = getView();
                if (view != null){
                    view.message.setVisibility(View.GONE);
                    view.content.setVisibility(show ? View.VISIBLE : View.GONE);
                    view.bindFirst(data);
                }
                Log.d("TAG", "method: " + new Object() {}.getClass().getEnclosingMethod().getName() + " show: " + show);

            }

            // Has no show flag, so the message with its refresh() retry is always made visible and
            // content hidden.
            @Override
            public void showErrorMessage(String error) {
                MembersView view = getView();
                if (view != null) {
                    view.content.setVisibility(View.GONE);
                    view.message.setVisibility(View.VISIBLE);
                    view.message.bind(Utils.safe(error, view.getResources().getString(R.string.loading_item_view_error)), () -> refresh());
                }
                Log.d("TAG", "ERROR!!!: " + error);
                Log.d("TAG", "method: " + new Object() {}.getClass().getEnclosingMethod().getName());
            }

            // Drives the same smoke overlay as showEmptyProgress.
            @Override public void showRefreshProgress(boolean show) {
                MembersView view = getView();
                if (view != null){
                    view.smoke.setVisibility(show ? View.VISIBLE : View.GONE);
                }
                Log.d("TAG", "method: " + new Object() {}.getClass().getEnclosingMethod().getName() + " show: " + show);

            }

            @Override public void showTopProgress(boolean show) {
                MembersView view = getView();
                if (view != null){
                    view.showTopProgress(show);
                }
                Log.d("TAG", "method: " + new Object() {}.getClass().getEnclosingMethod().getName() + " show: " + show);
            }

            @Override public void showBottomProgress(boolean show) {
                MembersView view = getView();
                if (view != null){
                    view.showBottomPorgress(show);
                }
                Log.d("TAG", "method: " + new Object() {}.getClass().getEnclosingMethod().getName() + " show: " + show);
            }

            // Neither show nor message is read; whenever a view is attached, it is told to show
            // its bottom error.
            @Override public void showBottomLoadingError(boolean show, String message) {
                MembersView view = getView();
                if (view != null){
                    view.showBottomError();
                }
                Log.d("TAG", "method: " + new Object() {}.getClass().getEnclosingMethod().getName() );
            }

            // Like the bottom case, only showTopError is called and the arguments are not read.
            @Override public void showTopLoadingError(boolean show, String message) {
                MembersView view = getView();
                if (view != null){
                    view.showTopError();
                }
                Log.d("TAG", "method: " + new Object() {}.getClass().getEnclosingMethod().getName());
            }
        };
    }

    /**
     * Hands the injected presenter to the base activity.
     */
    @Override
    protected BasePresenter<? extends BaseView> presenter() {
        return presenter;
    }

    @Override
    protected int viewLayoutId() {
        return R.layout.members_view;
    }

    public static class Screen extends ActivityScreen {

        /**
         * Key shared by configureIntent and onExtractParams; the Team arrives only if both sides
         * use it.
         */
        public static final String BF_TEAM = "ui.screen.teams.MembersActivity.Team";

        private final Team team;

        public Screen(Team team) {
            this.team = team;
        }

        @Override
        protected void configureIntent(Intent intent) {
            intent.putExtra(BF_TEAM, team);
        }

        @Override
        protected Class<? extends Activity> activityClass() {
            return MembersActivity.class;
        }
    }
}
