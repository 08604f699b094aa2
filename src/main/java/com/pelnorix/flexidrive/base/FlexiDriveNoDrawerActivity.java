/*
 * Base activity for screens that show a toolbar but keep the side drawer locked shut. onCreate
 * passes intent extras to the subclass, lets it inject itself through onCreateComponent, checks
 * that injection ran, builds the drawer container with the toolbar and an arrow navigation icon,
 * inflates the subclass layout into the content container and restores the presenter from saved
 * state. Between onStart and onStop the shared presenters, the screen switcher and the EventBus
 * subscription are bound to this activity, so toolbar, smoke, toast and dialog calls reach it only
 * while it is started. A LogoutEvent on the bus logs out and replaces this screen with the login
 * screen.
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.amplitude.api.Amplitude;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.pelnorix.flexidrive.App;
import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.data.misc.LogoutEvent;
import com.pelnorix.flexidrive.data.preferences.qualifiers.AuthKeyQualifier;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.ui.misc.DialogPresenter;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.misc.ToastPresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.screens.login.LoginActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

import static butterknife.ButterKnife.findById;

abstract public class FlexiDriveNoDrawerActivity extends AppCompatActivity implements ToolbarPresenter.HasToolbar, SmokePresenter.HasSmoke {

    @Inject
    ActivityScreenSwitcher activityScreenSwitcher;
    @Inject
    SmokePresenter smokePresenter;
    @Inject
    ToastPresenter toastPresenter;
    @Inject
    DialogPresenter dialogPresenter;
    @Inject
    DataService dataService;
    @AuthKeyQualifier
    @Inject
    StringPreference authKey;


    @Inject
    protected ToolbarPresenter toolbarPresenter;

    private Toolbar toolbar;
    private MaterialMenuDrawable materialMenu;
    private ViewGroup smoke;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras go to the subclass before super.onCreate and before injection, so onExtractParams
        // may only copy values into fields; injected members and views are still null at that
        // point.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            onExtractParams(bundle);
        }

        super.onCreate(savedInstanceState);
        // Subclasses must call component.inject(this) here; the null check below relies on it
        // having filled the injected fields.
        onCreateComponent(App.get(this).component());

        // If any of these five is still null, onCreateComponent did not inject, and the activity
        // stops with an IllegalStateException before any view is built.
        if(toolbarPresenter==null
                || activityScreenSwitcher ==null
                || smokePresenter ==null
                || toastPresenter ==null
                || dialogPresenter ==null){
            throw new IllegalStateException("No injection happened. Add "
                    + "component.inject(this) in onCreateComponent() implementation.");
        }

        ViewGroup decorView = findById(this, android.R.id.content);
        // The shared container layout is inflated into the window content first; the drawer,
        // toolbar, smoke view and content container below are looked up inside it, so it must
        // define all of them.
        LayoutInflater.from(this).inflate(R.layout.drawer_container_view, decorView);

        DrawerLayout drawerLayout = findById(this, R.id.drawer_layout);
        // LOCK_MODE_LOCKED_CLOSED keeps the drawer shut and also blocks opening it by swipe.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        toolbar = findById(this, R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> pressOnHomeUp());
        // A thin white drawable that can change between icon states; it starts as ARROW, so a
        // navigation tap goes back through onNavigationClicked.
        materialMenu = new MaterialMenuDrawable(this, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        toolbar.setNavigationIcon(materialMenu);
        toolbar.setNavigationOnClickListener(v -> onNavigationClicked());
        changeMaterialMenuIconState(MaterialMenuDrawable.IconState.ARROW);

        smoke = findById(this, R.id.smoke_view);

        ViewGroup contentView = findById(this, R.id.content_container);
        // The subclass layout is attached as a child of content_container, below the toolbar from
        // the shared layout.
        LayoutInflater.from(this).inflate(viewLayoutId(), contentView);

        // The presenter is restored only when a saved bundle exists, after injection and view
        // setup; on first launch it keeps its fresh state.
        if (savedInstanceState != null) {
            //if is not first launch and app is alive we restore presenter from bundle
            presenter().onRestore(savedInstanceState);
        }

        Amplitude.getInstance()
                .initialize(this, "YOUR_AMPLITUDE_API_KEY")
                .enableForegroundTracking(getApplication());

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Timber.d("Screen events: onSaveInstanceState()");
        // super saves view state first, then the presenter writes its own entries into the same
        // bundle that onCreate later passes to onRestore.
        super.onSaveInstanceState(outState);
        presenter().onSave(outState);
    }

    abstract protected void onCreateComponent(AppComponent appComponent);

    protected void onExtractParams(@NonNull Bundle extras) {
    }

    private void onNavigationClicked() {
        // Only the ARROW state acts; any other state set through changeMaterialMenuIconState makes
        // a tap do nothing here.
        if (materialMenu.getIconState() == MaterialMenuDrawable.IconState.ARROW) {
            onBackPressed();
        }
    }

    protected void changeMaterialMenuIconState(MaterialMenuDrawable.IconState state) {
        materialMenu.setIconState(state);
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityScreenSwitcher.attach(this);
        toolbarPresenter.attach(this);
        smokePresenter.attach(this);
        toastPresenter.attach(this);
        dialogPresenter.attach(this);
        // Registration is paired with unregister in onStop, so LogoutEvent is delivered only while
        // the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityScreenSwitcher.detach(this);
        toolbarPresenter.detach(this);
        smokePresenter.detach(this);
        toastPresenter.detach(this);
        dialogPresenter.detach(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so logout, starting the login activity
     * and finish all run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent logoutEvent) {
        dataService.logout();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    abstract protected BasePresenter<? extends BaseView> presenter();

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public MaterialMenuDrawable getMaterialMenuDrawable() {
        return materialMenu;
    }

    @Override
    public void showSmoke() {
        // GONE hides the overlay and also removes it from layout, unlike INVISIBLE.
        smoke.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSmoke() {
        smoke.setVisibility(View.GONE);
    }

    abstract protected int viewLayoutId();

    protected void pressOnHomeUp() {
        onBackPressed();
    }
}
