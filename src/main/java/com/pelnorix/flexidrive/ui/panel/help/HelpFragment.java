/*
 * Hosts the help panel. When the fragment's component is created, it builds a HelpComponent from
 * the app component and injects itself, so its presenter field is filled. The presenter clears the
 * toolbar and hides tabs on load, and it reports the screen opening to analytics. Each tapped help
 * item is mapped to a screen opened through the activity switcher, followed by a matching
 * analytics event. Panel is the parcelable entry for this panel; it carries no state, so every
 * parcel round trip yields a new Panel.
 */
package com.pelnorix.flexidrive.ui.panel.help;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter;
import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.base.PanelFragment;
import com.pelnorix.flexidrive.base.TabPresenter;
import com.pelnorix.flexidrive.base.ToolbarPresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.panel.PanelScreen;
import com.pelnorix.flexidrive.ui.panel.PanelScreenSwitcher;
import com.pelnorix.flexidrive.ui.panel.chat.ChatScreen;
import com.pelnorix.flexidrive.ui.screens.url.UrlActivity;

import javax.inject.Inject;

public class HelpFragment extends PanelFragment<HelpView> implements HasComponent<HelpComponent> {

    @Inject HelpFragment.Presenter presenter;
    /**
     * Null until onCreateComponent runs, and set back to null on detach or destroy. getComponent
     * returns whatever it holds, so callers outside that window get null.
     */
    private HelpComponent component;

    @Override public HelpComponent getComponent() { return component; }
    @Override public void onDestroy() { super.onDestroy(); component = null; }
    @Override public void onDetach() { super.onDetach(); component = null; }
    /**
     * Injection must follow building, since presenter stays null until inject runs.
     */
    @Override protected void onCreateComponent(AppComponent appComponent) {
        component = DaggerHelpComponent.builder().appComponent(appComponent).build();
        component.inject(this);
    }
    @Override protected BasePresenter<HelpView> presenter() { return presenter; }
    @Override protected int layoutId() { return R.layout.help_view; }

    @HelpScope
    public static class Presenter extends AnalyticsPresenter<HelpView> {

        private final ToolbarPresenter toolbarPresenter;
        private final TabPresenter tabPresenter;
        private final PanelScreenSwitcher panelScreenSwitcher;
        private final ActivityScreenSwitcher activityScreenSwitcher;

        @Inject
        public Presenter(TabPresenter tabPresenter, ToolbarPresenter toolbarPresenter,
                         PanelScreenSwitcher panelScreenSwitcher, ActivityScreenSwitcher activityScreenSwitcher) {
            this.toolbarPresenter = toolbarPresenter;
            this.tabPresenter = tabPresenter;
            this.panelScreenSwitcher = panelScreenSwitcher;
            this.activityScreenSwitcher = activityScreenSwitcher;
        }
        /**
         * The parent onLoad runs before the toolbar is cleared and tabs are hidden, so this panel
         * starts with an empty toolbar and no tabs.
         */
        @Override protected void onLoad() {
            Log.d("TAG", "onLoad");
            super.onLoad();
            toolbarPresenter.clear();
            tabPresenter.hideTabs();
        }
        @Override protected void sendAnalyticsOpenScreen(Analytics analytics) { analytics.openHelp(); }

        /**
         * Each type opens its own screen and then records its own analytics event. The analytics
         * field is set after construction by the factory, so it is in place before any click. A
         * type not listed in the switch does nothing.
         */
        public void clickItem(HelpItemView.Type item) {
            switch (item) {
                case QUESTIONS:
                    activityScreenSwitcher.open(new UrlActivity.Screen("http://portal.example/b2c/faq.html", R.string.title_faq));
                    analytics.openFAQ();
                    break;
                case CHAT:
                    activityScreenSwitcher.open(new ChatScreen());
                    analytics.openChat();
                    break;
                case ABOUT:
                    activityScreenSwitcher.open(new UrlActivity.Screen("http://portal.example/b2c/about.html", R.string.title_about));
                    analytics.openAbout();
                    break;
            }
        }
    }

    public static final class Panel extends PanelScreen {
        /**
         * Nothing is written to the parcel, so the creators ignore the parcel and build a new
         * Panel each time.
         */
        @Override public int describeContents() { return 0; }
        @Override public int getTitleRes() { return R.string.help_title; }
        @Override protected Fragment createFragment() { return new HelpFragment(); }
        /**
         * The class name serves as the panel's name, so all Panel instances share one name.
         */
        @Override public String getName() { return getClass().getName(); }
        @Override public void writeToParcel(Parcel dest, int flags) {}
        public static final Parcelable.Creator<Panel> CREATOR = new Parcelable.ClassLoaderCreator<Panel>() {
            @Override public Panel createFromParcel(Parcel parcel, ClassLoader classLoader) { return new Panel(); }
            @Override public Panel createFromParcel(Parcel parcel) { return new Panel(); }
            @Override public Panel[] newArray(int i) { return new Panel[i]; }
        };
    }
}
