/*
 * Base activity for screens without a toolbar. onCreate gives extras to the subclass, lets it
 * inject itself, checks that the screen switcher and smoke presenter were injected, inflates the
 * subclass layout directly into the window content and restores the presenter from saved state.
 * Between onStart and onStop the switcher and smoke presenter are attached to this activity, so
 * smoke calls reach it only while it is started.
 */
package com.pelnorix.flexidrive.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.amplitude.api.Amplitude;
import com.pelnorix.flexidrive.App;
import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import javax.inject.Inject;

import static butterknife.ButterKnife.findById;

abstract public class NoToolbarActivity extends AppCompatActivity implements SmokePresenter.HasSmoke {

    @Inject
    ActivityScreenSwitcher activityScreenSwitcher;
    @Inject
    SmokePresenter smokePresenter;

    private ViewGroup smoke;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and injection, so onExtractParams must not use injected
        // fields or views.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            onExtractParams(bundle);
        }
        super.onCreate(savedInstanceState);
        onCreateComponent(App.get(this).component());

        if(activityScreenSwitcher ==null || smokePresenter ==null)
            throw new IllegalStateException("No injection happened. Add "
                    + "component.inject(this) in onCreateComponent() implementation.");

        ViewGroup decorView = findById(this, android.R.id.content);
        // No shared container is inflated here, so the subclass layout itself must contain
        // smoke_view for showSmoke and hideSmoke to find it.
        LayoutInflater.from(this).inflate(viewLayoutId(), decorView);


        smoke = findById(this, R.id.smoke_view);

        if (savedInstanceState != null) {
            //if is not first launch and app is alive we restore presenter from bundle
            presenter().onRestore(savedInstanceState);
        }

        Amplitude.getInstance()
                .initialize(this, "YOUR_AMPLITUDE_API_KEY")
                .enableForegroundTracking(getApplication());

    }

    abstract protected void onCreateComponent(AppComponent appComponent);

    protected void onExtractParams(@NonNull Bundle extras) {}

    @Override
    protected void onStart() {
        super.onStart();
        activityScreenSwitcher.attach(this);
        smokePresenter.attach(this);
    }

    @Override
    protected void onStop() {
        // Detaching in onStop mirrors attaching in onStart, so neither presenter keeps a stopped
        // activity attached.
        super.onStop();
        activityScreenSwitcher.detach(this);
        smokePresenter.detach(this);
    }

    abstract protected BasePresenter<? extends BaseView> presenter();

    @Override
    public void showSmoke() {
        smoke.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSmoke() {
        smoke.setVisibility(View.GONE);
    }

    abstract protected int viewLayoutId();
}
