/*
 * Base activity for the drawer screens. onCreate reads the intent extras, lets the subclass inject
 * through onCreateComponent and checks that injection worked. It then inflates the drawer
 * container, wires up the navigation menu and the toolbar, and inflates the subclass layout into
 * the content area. onStart attaches the activity to the injected presenters and registers it on
 * the default EventBus, and onStop undoes both. Subclasses supply the injection, the presenter,
 * the layout and the action for each drawer entry.
 */
package com.pelnorix.flexidrive.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.amplitude.api.Amplitude;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.pelnorix.flexidrive.App;
import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.data.misc.LogoutEvent;
import com.pelnorix.flexidrive.data.preferences.qualifiers.AuthKeyQualifier;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerMenuScreen;
import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerPresenter;
import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerViewLayout;
import com.pelnorix.flexidrive.ui.panel.HasPanel;
import com.pelnorix.flexidrive.ui.panel.PanelsContainer;
import com.pelnorix.flexidrive.ui.panel.PanelsStack;
import com.pelnorix.flexidrive.ui.screens.login.LoginActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static butterknife.ButterKnife.findById;

/**
 * The base of the screens with the navigation drawer: the shared toolbar (whose burger opens the
 * drawer), tabs and loading overlay, and the panels shown in the subclass's container.
 */
abstract public class FlexiDriveDrawerActivity extends AppCompatActivity implements ToolbarPresenter.HasToolbar,
        SmokePresenter.HasSmoke, TabPresenter.HasTabsLayout, HasPanel {

    @Inject
    ActivityScreenSwitcher activityScreenSwitcher;
    @Inject
    protected ToolbarPresenter toolbarPresenter;
    @Inject
    TabPresenter tabPresenter;
    @Inject
    protected DrawerPresenter drawerPresenter;
    @Inject
    SmokePresenter smokePresenter;
    @Inject
    DataService dataService;
    @AuthKeyQualifier
    @Inject
    StringPreference authKey;

    /**
     * The views below are looked up in onCreate and are null before it runs.
     */
    private Toolbar toolbar;
    private MaterialMenuDrawable materialMenu;
    private ViewGroup smoke;
    private TabLayout tabLayout;
    private DrawerViewLayout drawer;
    /**
     * Each activity has its own panel stack, created here rather than injected.
     */
    private final PanelsContainer panels = new PanelsStack();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are handed over before super.onCreate, so any subclass fields they fill are set
        // before anything super.onCreate triggers.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            onExtractParams(bundle);
        }

        super.onCreate(savedInstanceState);
        // The subclass must inject here, because the fields are checked on the very next step.
        onCreateComponent(App.get(this).component());

        // This fails fast with a clear message, since without injection every later step, from
        // onStart's attach calls onward, would hit a null.
        if (toolbarPresenter == null || activityScreenSwitcher == null || smokePresenter == null
                || drawerPresenter == null || tabPresenter == null) {
            throw new IllegalStateException("No injection happened. Add "
                    + "component.inject(this) in onCreateComponent() implementation.");
        }

        ViewGroup decorView = findById(this, android.R.id.content);
        // The shared drawer layout goes into the window's content frame, so every view looked up
        // below comes from it.
        LayoutInflater.from(this).inflate(R.layout.drawer_container_view, decorView);

        drawer = findById(this, R.id.drawer_layout);
        NavigationView navigationView = findById(this, R.id.nav_view);
        // The drawer closes before the subclass acts, and returning true marks the item as
        // selected.
        navigationView.setNavigationItemSelectedListener(item -> {
            drawer.close();
            onDrawerMenuSelected(DrawerMenuScreen.from(item.getItemId()));
            return true;
        });

        toolbar = findById(this, R.id.toolbar);
        setSupportActionBar(toolbar);
        // The white, thin-stroke menu drawable serves as both the burger and the back arrow, and
        // onNavigationClicked decides what to do from its current state.
        materialMenu = new MaterialMenuDrawable(this, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        toolbar.setNavigationIcon(materialMenu);
        toolbar.setNavigationOnClickListener(v -> onNavigationClicked());
        // Every drawer screen starts with the burger; a subclass can switch to the arrow through
        // changeMaterialMenuIconState.
        changeMaterialMenuIconState(MaterialMenuDrawable.IconState.BURGER);

        tabLayout = findById(this, R.id.tab_layout);
        smoke = findById(this, R.id.smoke_view);

        ViewGroup contentView = findById(this, R.id.content_container);
        // The subclass layout is inflated last, into content_container inside the shared drawer
        // layout.
        LayoutInflater.from(this).inflate(viewLayoutId(), contentView);

        // Saved presenter state is restored only when the activity is re-created, and only after
        // the views exist.
        if (savedInstanceState != null) {
            presenter().onRestore(savedInstanceState);
        }

        // Amplitude is set up on every create of any drawer screen, with foreground tracking on
        // the whole application.
        Amplitude.getInstance()
                .initialize(this, "YOUR_AMPLITUDE_API_KEY")
                .enableForegroundTracking(getApplication());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes into the same Bundle after the framework has saved its own state.
        presenter().onSave(outState);
    }

    /**
     * Must call component.inject(this), or onCreate throws IllegalStateException.
     */
    abstract protected void onCreateComponent(AppComponent appComponent);

    /**
     * Runs only when the starting intent carries extras, and before injection, so injected fields
     * are still null here.
     */
    protected void onExtractParams(@NonNull Bundle extras) {
    }

    /** An entry of the drawer's menu was chosen. */
    abstract protected void onDrawerMenuSelected(DrawerMenuScreen screen);

    /** The burger opens the drawer; the arrow goes back. */
    private void onNavigationClicked() {
        if (materialMenu.getIconState() == MaterialMenuDrawable.IconState.ARROW) {
            onBackPressed();
        } else {
            drawerPresenter.open();
        }
    }

    /**
     * materialMenu exists only after onCreate, so calling this any earlier throws
     * NullPointerException.
     */
    protected void changeMaterialMenuIconState(MaterialMenuDrawable.IconState state) {
        materialMenu.setIconState(state);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each presenter gets this activity, except the drawer presenter, which gets the drawer
        // view; onStop detaches the same objects.
        activityScreenSwitcher.attach(this);
        toolbarPresenter.attach(this);
        tabPresenter.attach(this);
        smokePresenter.attach(this);
        drawerPresenter.attach(drawer);
        // Registration lasts from onStart to onStop, so a LogoutEvent reaches only drawer screens
        // that are started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityScreenSwitcher.detach(this);
        toolbarPresenter.detach(this);
        tabPresenter.detach(this);
        smokePresenter.detach(this);
        drawerPresenter.detach(drawer);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; logs out, opens the login screen and closes this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent logoutEvent) {
        dataService.logout();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Must return a non-null presenter by the end of onCreate when state is being restored, and at
     * any time state is saved.
     */
    abstract protected BasePresenter<? extends BaseView> presenter();

    /**
     * The layout resource inflated into content_container.
     */
    abstract protected int viewLayoutId();

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public MaterialMenuDrawable getMaterialMenuDrawable() {
        return materialMenu;
    }

    @Override
    public TabLayout getTablayout() {
        return tabLayout;
    }

    @Override
    public PanelsContainer getPanelsContainer() {
        return panels;
    }

    @Override
    public void setPanelTitle(String title) {
        // the activity's title, which AppCompat puts on the toolbar, also after onCreate
        setTitle(title);
    }

    @Override
    public void setPanelTitle(@StringRes int titleRes) {
        setTitle(titleRes);
    }

    @Override
    public void showSmoke() {
        smoke.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSmoke() {
        // GONE rather than INVISIBLE, so the hidden overlay takes up no space.
        smoke.setVisibility(View.GONE);
    }
}
