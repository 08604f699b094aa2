/*
 * Shows a paged leaderboard panel that can switch between the full list and a friends list. Panel
 * carries the chosen Type into the fragment's argument bundle. The fragment reads it back in
 * onExtractParams, builds a LeaderboardComponent from it, then injects itself and its
 * LeaderboardView from that component. Presenter owns a Paginator that pulls pages through a
 * repository, which picks the data source from the current type. The Paginator reports loading,
 * data and error states through a view controller that toggles the view's smoke, content and
 * message widgets.
 */
package com.pelnorix.flexidrive.ui.panel.leaderboard;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter;
import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.base.PanelFragment;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.panel.PanelScreen;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ListItem;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.Paginator;
import com.pelnorix.flexidrive.ui.screens.invite.InviteActivity;
import com.pelnorix.flexidrive.utils.Utils;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class LeaderboardFragment extends PanelFragment<LeaderboardView> implements HasComponent<LeaderboardComponent> {


    //region Injection
    private LeaderboardComponent component;
    @Inject
    Presenter presenter;
    /**
     * Set only from the argument bundle and used to build LeaderboardModule; the presenter keeps
     * its own copy, which can change later.
     */
    private Type type;

    @Override
    public void onDestroy() {
        super.onDestroy();
        component = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        component = null;
    }

    @Override
    protected void onCreateComponent(AppComponent applicationComponent) {
        // Relies on onExtractParams having run first, since the module is built from type. inject
        // then stores the component's scoped presenter in the field above.
        component =  DaggerLeaderboardComponent.builder()
                .appComponent(applicationComponent)
                .leaderboardModule(new LeaderboardModule(type))
                .build();
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((LeaderboardView) view).inject(component);
    }

    @Override
    protected void onExtractParams(Bundle bundle) {
        // The bundle holds the enum name written by Panel.onAddArguments. An unknown name makes
        // valueOf throw IllegalArgumentException, and a missing one throws NullPointerException.
        type = Type.valueOf(bundle.getString(Panel.BF_TYPE));
    }

    @Override
    protected BasePresenter<LeaderboardView> presenter() {
        return presenter;
    }

    @Override
    public LeaderboardComponent getComponent() {
        return component;
    }

    @Override
    protected int layoutId() {
        return R.layout.leaderboard_fragment_view;
    }
    //endregion


    //region Entities
    public enum Type {
        /**
         * Panel writes these ordinals to a Parcel, so reordering the constants changes what saved
         * panels restore to.
         */
        FULL, FRIENDS, SIMPLE;
    }

    @LeaderboardScope
    public static class Presenter extends AnalyticsPresenter<LeaderboardView> {
        private final DataService dataService;
        private final ActivityScreenSwitcher screenSwitcher;
        private Paginator<ListItem> paginator;
        private Type usersType;
        @Inject
        public Presenter(Type type, DataService dataService, ActivityScreenSwitcher screenSwitcher) {
            this.usersType = type;
            this.dataService = dataService;;
            this.screenSwitcher = screenSwitcher;
        }

        /**
         * Reads usersType on every call, so after clickFriends changes the type, the next refresh
         * loads the other list. FRIENDS uses the friends endpoints, while FULL and SIMPLE both use
         * the general ones.
         */
        private Paginator.IPaginatorRepository<ListItem> repository = new Paginator.IPaginatorRepository<ListItem>() {

            @Override
            public Observable<Paginator.PaginatorData<ListItem>> load(int page) {
                // Each page result is cast to PaginatorData<ListItem> so that either source fits
                // the single repository type.
                return usersType.equals(Type.FRIENDS) ?
                        dataService.loadLeaderboardFriends(page).map(data -> (Paginator.PaginatorData<ListItem>) (data)) :
                        dataService.loadLeaderboard(page).map(data -> (Paginator.PaginatorData<ListItem>) (data));
            }

            @Override
            public Observable<Paginator.PaginatorData<ListItem>> load(int page, int count) {
                return usersType.equals(Type.FRIENDS) ?
                        dataService.loadLeaderboardFriends(page, count).map(data -> (Paginator.PaginatorData<ListItem>) (data)) :
                        dataService.loadLeaderboard(page, count).map(data -> (Paginator.PaginatorData<ListItem>) (data));
            }
        };

        /**
         * Every callback looks up the current view, skips UI work when it is null, and then logs.
         * The anonymous Object declared inside each method reports that method's name through
         * getEnclosingMethod.
         */
        private Paginator.ViewController<ListItem> viewController = new Paginator.ViewController<ListItem>() {

            @Override
            public void showEmptyProgress(boolean show) {
                LeaderboardView view = Presenter.this.getView();
                if (view != null) {
                    view.smoke.setVisibility(show ? View.VISIBLE : View.GONE);
                }
                Log.d("TAG", "method: " + new Object(){}.getClass().getEnclosingMethod().getName() + " show: " + show);
            }

            @Override
            public void showEmptyError(boolean show, String error) {
                LeaderboardView view = Presenter.this.getView();
                if (view != null) {
                    // Hides the content list, so when show is true only the message widget is
                    // visible, with a retry action that calls refresh.
                    view.content.setVisibility(View.GONE);
                    view.message.setVisibility(show ? View.VISIBLE : View.GONE);
                    view.message.bind(Utils.safe(error, view.getResources().getString(R.string.loading_item_view_error)), () -> Presenter.this.refresh());
                }
                Log.d("TAG", "method: " + new Object(){}.getClass().getEnclosingMethod().getName() + " show: " + show + " error: " + error);
            }

            @Override
            public void showEmptyView(boolean show) {
                LeaderboardView view = Presenter.this.getView();
                if (view != null) {
                    view.message.setVisibility(show ? View.VISIBLE : View.GONE);
                    // The empty message leaves content visibility as it was and offers refresh as
                    // its action.
                    view.message.bind(R.string.leaderboard_view_empty_list, () -> Presenter.this.refresh());
                }
                Log.d("TAG", "method: " + new Object(){}.getClass().getEnclosingMethod().getName() + " show: " + show);
            }

            @Override
            public void showTopData(boolean clear, List<ListItem> list) {
                LeaderboardView view = Presenter.this.getView();
                if (view != null) {
                    view.message.setVisibility(View.GONE);
                    // Content is visible only when clear is true; with clear false it is set to
                    // GONE, though the list is still bound.
                    view.content.setVisibility(clear ? View.VISIBLE : View.GONE);
                    view.bindTop(list);
                }
                Log.d("TAG", "method: " + new Object(){}.getClass().getEnclosingMethod().getName() + " show: " + clear);
            }

            @Override
            public void showData(boolean clear, List<ListItem> list) {
                LeaderboardView view = Presenter.this.getView();
                if (view != null) {
                    view.message.setVisibility(View.GONE);
                    view.content.setVisibility(clear ? View.VISIBLE : View.GONE);
                    view.bind(list);
                }
                Log.d("TAG", "method: " + new Object(){}.getClass().getEnclosingMethod().getName() + " show: " + clear);
            }

            @Override
            public void showFirstData(boolean clear, List<ListItem> list) {
                LeaderboardView view = Presenter.this.getView();
                if (view != null) {
                    view.message.setVisibility(View.GONE);
                    view.content.setVisibility(clear ? View.VISIBLE : View.GONE);
                    view.bindFirst(list);
                }
                Log.d("TAG", "method: " + new Object(){}.getClass().getEnclosingMethod().getName() + " show: " + clear);
            }

            @Override
            public void showErrorMessage(String error) {
                LeaderboardView view = Presenter.this.getView();
                if (view != null) {
                    // Unlike showEmptyError, this always shows the message, whatever the current
                    // state.
                    view.content.setVisibility(View.GONE);
                    view.message.setVisibility(View.VISIBLE);
                    view.message.bind(Utils.safe(error, view.getResources().getString(R.string.loading_item_view_error)), () -> Presenter.this.refresh());
                }
                Log.d("TAG", "ERROR!!!: " + error);
                Log.d("TAG", "method: " + new Object(){}.getClass().getEnclosingMethod().getName());
            }

            @Override
            public void showRefreshProgress(boolean refreshing) {
                LeaderboardView view = Presenter.this.getView();
                if (view != null) {
                    // Uses the same smoke overlay as showEmptyProgress, so either callback can
                    // hide what the other showed.
                    view.smoke.setVisibility(refreshing ? View.VISIBLE : View.GONE);
                }
                Log.d("TAG", "method: " + new Object(){}.getClass().getEnclosingMethod().getName() + " show: " + refreshing);
            }

            @Override
            public void showTopProgress(boolean show) {
                LeaderboardView view = Presenter.this.getView();
                if (view != null) {
                    view.showTopProgress(show);
                }
                Log.d("TAG", "method: " + new Object(){}.getClass().getEnclosingMethod().getName() + " show: " + show);
            }

            @Override
            public void showBottomProgress(boolean show) {
                LeaderboardView view = Presenter.this.getView();
                if (view != null) {
                    view.showBottomPorgress(show);
                }
                Log.d("TAG", "method: " + new Object(){}.getClass().getEnclosingMethod().getName() + " show: " + show);
            }

            @Override
            public void showBottomLoadingError(boolean show, String error) {
                LeaderboardView view = Presenter.this.getView();
                if (view != null) {
                    view.showBottomError();
                }
                Log.d("TAG", "method: " + new Object(){}.getClass().getEnclosingMethod().getName());
            }

            @Override
            public void showTopLoadingError(boolean show, String error) {
                LeaderboardView view = Presenter.this.getView();
                if (view != null) {
                    view.showTopError();
                }
                Log.d("TAG", "method: " + new Object(){}.getClass().getEnclosingMethod().getName());
            }
        };

        @Override
        protected void onLoad(){
            super.onLoad();
            paginator = new Paginator<>(repository, viewController);
            paginator.refresh();
            LeaderboardView view = getView();
            if(view != null && usersType.equals(Type.SIMPLE)){
                view.showSimpleState();
            }
        }

        @Override
        protected void sendAnalyticsOpenScreen(Analytics analytics) {
            analytics.openCommonLeaderboard();
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            paginator.release();
            paginator = null;
        }

        public void clickInvite() {
            screenSwitcher.open(new InviteActivity.Screen());
        }

        public void clickFriends() {
            // Toggles between FULL and FRIENDS; any other current type, including SIMPLE, moves to
            // FULL. Example: SIMPLE, click, FULL, click, FRIENDS. refresh runs after usersType
            // changes, so the repository loads the newly chosen list.
            if (usersType.equals(Type.FULL)) {
                getView().showFriendsState();
                usersType = Type.FRIENDS;
            } else {
                getView().showFullState();
                usersType = Type.FULL;
            }
            paginator.refresh();
        }

        /**
         * These forward directly to the paginator, which must already exist from onLoad.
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
    }

    /**
     * Describes the panel to open; the type set here is the one the fragment later reads back.
     */
    public static final class Panel extends PanelScreen {
        /**
         * Bundle key shared by onAddArguments and onExtractParams.
         */
        public static final String BF_TYPE = "LeaderboardFragment.TYPE";
        private Type type;

        public Panel(Type type) {
            this.type = type;
        }

        @Override
        protected Fragment createFragment() {
            return new LeaderboardFragment();
        }

        @Override
        protected void onAddArguments(Bundle bundle) {
            super.onAddArguments(bundle);
            // Stored by name, unlike the Parcel form below, which stores the ordinal.
            bundle.putString(BF_TYPE, type.name());
        }

        @Override
        public String getName() {
            // Uses the runtime class name, so every Panel has the same name whatever its type.
            return getClass().getName();
        }

        @Override
        public int getTitleRes() {
            return R.string.leaderboard_view_title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // -1 marks a null type. The constructor below maps it back to null, and any other
            // value indexes Type.values().
            dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        }

        protected Panel(Parcel in) {
            int tmpType = in.readInt();
            this.type = tmpType == -1 ? null : Type.values()[tmpType];
        }

        /**
         * Required by Parcelable to rebuild Panel objects through the protected Parcel
         * constructor.
         */
        public static final Parcelable.Creator<Panel> CREATOR = new Parcelable.Creator<Panel>() {
            @Override
            public Panel createFromParcel(Parcel source) {
                return new Panel(source);
            }

            @Override
            public Panel[] newArray(int size) {
                return new Panel[size];
            }
        };
    }
    //endregion


}
