/*
 * Shows the rating panel, a pager with leaderboard and challenges tabs, and remembers which tab to
 * open. A Panel or open() puts the wanted tab in the fragment arguments. onCreate copies it into
 * the static ACTIVE_TAB_CURRENT, onCreateComponent builds the RatingComponent and injects the
 * Presenter, and the Presenter's onLoad binds the view, sets up the pager and selects the stored
 * tab. onSave writes the visible tab back into that same static field, which every RatingFragment
 * in the process shares, so the last writer decides which tab the next onLoad opens. The Presenter
 * also checks the stored user name and switches to other screens.
 */
package com.pelnorix.flexidrive.ui.panel.rating;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.base.PanelFragment;
import com.pelnorix.flexidrive.base.TabPresenter;
import com.pelnorix.flexidrive.base.ToolbarPresenter;
import com.pelnorix.flexidrive.data.preferences.qualifiers.UserNameQualifier;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerMenuScreen;
import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerPresenter;
import com.pelnorix.flexidrive.ui.panel.PanelScreen;
import com.pelnorix.flexidrive.ui.panel.PanelScreenSwitcher;
import com.pelnorix.flexidrive.ui.panel.dashboard.DashFragment;
import com.pelnorix.flexidrive.ui.screens.settings.SettingsActivity;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import timber.log.Timber;

public class RatingFragment extends PanelFragment<RatingView> implements HasComponent<RatingComponent> {

  public static final String ACTIVE_TAB = "activeTab";
  public static final String ACTIVE_TAB_LEADERBOARD = "leaderboard";
  public static final String ACTIVE_TAB_CHALLENGES = "challenges";
  /**
   * Written by onCreate and Presenter.onSave and read by pagerSetCurrentItem; it starts as the
   * leaderboard value and only non-null strings are ever written, so it is never null.
   */
  private static String ACTIVE_TAB_CURRENT = "leaderboard";

  private RatingComponent component;

  @Inject
  Presenter presenter;

  public RatingFragment() { }

  @Override
  public RatingComponent getComponent() {
    return this.component;
  }

  /**
   * The tab name is only compared with ACTIVE_TAB_LEADERBOARD and ACTIVE_TAB_CHALLENGES; any other
   * string leaves the pager on the page it already shows.
   */
  public static RatingFragment open(String activeTab){
    Log.d("TAG", "RatingFragment open activeTab");
    Bundle args = new Bundle();
    args.putString(ACTIVE_TAB, activeTab);
    RatingFragment fragment = new RatingFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Missing arguments or a missing tab reset the shared value to the leaderboard, so a plain new
    // RatingFragment() opens there instead of on a tab left by an earlier instance.
    if (getArguments() != null && getArguments().getString(ACTIVE_TAB) != null){
      ACTIVE_TAB_CURRENT = getArguments().getString(ACTIVE_TAB);
    } else {
      ACTIVE_TAB_CURRENT = ACTIVE_TAB_LEADERBOARD;
    }
  }

  private static String getActivePagerTab(){
    return ACTIVE_TAB_CURRENT;
  }

  private static void saveActivePagerTab(String newState){
    ACTIVE_TAB_CURRENT = newState;
  }

  /**
   * Clearing the component here and in onDetach makes getComponent return null afterwards, until
   * onCreateComponent builds a new component, which also holds a new Presenter.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    this.component = null;
  }

  @Override public void onDetach() {
    super.onDetach();
    this.component = null;
  }

  @Override
  protected void onCreateComponent(AppComponent appComponent) {
    // The module is built around this fragment's child fragment manager; inject must follow build,
    // because it fills the presenter field that presenter() hands to the base class.
    this.component = DaggerRatingComponent.builder()
            .appComponent(appComponent)
            .ratingModule(new RatingModule(getChildFragmentManager()))
            .build();
    component.inject(this);
  }

  @Override
  protected BasePresenter<RatingView> presenter() {
    return presenter;
  }

  @Override
  protected int layoutId() {
    return R.layout.rating_layout_view;
  }

  @RatingScope
  public static class Presenter extends BasePresenter<RatingView> {

    private final ToolbarPresenter toolbarPresenter;
    private final TabPresenter tabPresenter;
    private final ActivityScreenSwitcher screenSwitcher;
    private final PanelScreenSwitcher panelScreenSwitcher;
    private final DrawerPresenter drawerPresenter;
    private final Bus bus;
    public final StringPreference userName;
    private int position;

    @Inject
    public Presenter(Application application, TabPresenter tabPresenter, ToolbarPresenter toolbarPresenter, ActivityScreenSwitcher screenSwitcher, PanelScreenSwitcher panelScreenSwitcher, DrawerPresenter drawerPresenter, Bus bus, @UserNameQualifier StringPreference userName) {
      this.toolbarPresenter = toolbarPresenter;
      this.tabPresenter = tabPresenter;
      this.screenSwitcher = screenSwitcher;
      this.panelScreenSwitcher = panelScreenSwitcher;
      this.drawerPresenter = drawerPresenter;
      this.userName = userName;
      this.bus = bus;
    }

    @Override
    protected void onLoad() {
      Timber.d("onLoad");

      super.onLoad();

      // The toolbar is cleared first; the rest runs only while a view is attached, since getView
      // may return null.
      toolbarPresenter.clear();
      RatingView view = getView();
      if (view != null) {
        view.bind();
        tabPresenter.setupViewPager(view.pager);
        pagerSetCurrentItem(view);
        Log.d("TAG", "RatingFragment user name = " + userName.get());
        // A null or empty stored name shows the empty-name dialog and any other value hides it, so
        // the dialog state is refreshed on every load.
        if(userName.get() == null || userName.get().isEmpty()) {
          view.showEmptyNameDialog();
        }else{
          view.hideDialog();
        }
      }
    }

    private void pagerSetCurrentItem(RatingView view){
        // Maps the stored tab name to a page index, 0 for leaderboard and 1 for challenges, the
        // reverse of the mapping in onSave; an unknown name leaves the current page as it is.
        switch (getActivePagerTab()){
          case ACTIVE_TAB_LEADERBOARD:
            Log.d("TAG", "pagerSetCurrentItem openLeaderboard");
            view.pager.setCurrentItem(0);
            break;
          case ACTIVE_TAB_CHALLENGES:
            Log.d("TAG", "pagerSetCurrentItem openChallenges");
            view.pager.setCurrentItem(1);
            break;
        }
    }

    /**
     * Replaces the rating panel with the dashboard, marks the dashboard entry in the drawer, then
     * posts NicknameCancelInputEvent on the bus for any subscribers.
     */
    void openDashboardOnNicknameCancel(){
      Log.d("TAG", "panelScreenSwitcher.open(new DashFragment.Panel())");
      panelScreenSwitcher.replace(new DashFragment.Panel());
      drawerPresenter.selectMenu(DrawerMenuScreen.DASHBOARD);
      bus.post(new NicknameCancelInputEvent());
    }

    void openSettings() {
      screenSwitcher.open(new SettingsActivity.Screen());
    }

    @Override
    protected void onSave(Bundle outState) {
      super.onSave(outState);
      RatingView view = getView();
      if (view != null) {
        // Example: with page 1 visible, the shared tab becomes challenges, so the next onLoad of
        // any RatingFragment selects page 1; any other page leaves the stored tab unchanged.
        switch (view.pager.getCurrentItem()){
          case 0:
            Log.d("TAG", "onSave openLeaderboard");
            saveActivePagerTab(ACTIVE_TAB_LEADERBOARD);
            break;
          case 1:
            Log.d("TAG", "onSave openChallenges");
            saveActivePagerTab(ACTIVE_TAB_CHALLENGES);
            break;
        }
      }
    }

    @Override
    protected void onDestroy() {
      super.onDestroy();
    }
  }

  public static final class Panel extends PanelScreen {

    /**
     * Null means no tab preference; createFragment then builds a fragment without arguments, which
     * opens on the leaderboard.
     */
    String activeTab;

    public Panel(String activeTab) {
      Log.d("TAG", "Panel builder");
      if (activeTab != null){
        this.activeTab = activeTab;
      }
    }

    @Override protected Fragment createFragment() {
      Log.d("TAG", "createFragment");
      if (activeTab != null){
        Log.d("TAG", "createFragment options activeTab");
        return open(activeTab);
      } else {
        return new RatingFragment();
      }
    }

    @Override public String getName() {
      return getClass().getName();
    }

    @Override public int describeContents() {
      return 0;
    }

    /**
     * Nothing is written and CREATOR builds Panel(null), so a Panel read back from a Parcel has no
     * tab and its fragment opens on the leaderboard.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int getTitleRes() {
      return R.string.title_rating;
    }

    public static final Parcelable.Creator<Panel> CREATOR = new Parcelable.ClassLoaderCreator<Panel>() {
      @Override public Panel createFromParcel(Parcel source, ClassLoader loader) {
        return new Panel(null);
      }

      @Override public Panel createFromParcel(Parcel source) {
        return new Panel(null);
      }

      @Override public Panel[] newArray(int size) {
        return new Panel[0];
      }
    };
  }
}
