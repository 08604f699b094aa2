/*
 * Shows one URL in a UrlView, with a toolbar title given as a resource id. Screen writes the URL
 * and title into an Intent, and onExtractParams reads the same keys back into link and title.
 * onCreateComponent builds a UrlComponent from link and injects the presenter. onStart and onStop
 * then attach and detach the view.
 */
package com.pelnorix.flexidrive.ui.screens.url;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.FlexiDriveNoDrawerActivity;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreen;

import javax.inject.Inject;

public class UrlActivity extends FlexiDriveNoDrawerActivity implements HasComponent<UrlComponent> {

    @Bind(R.id.url_view)
    UrlView view;
    @Inject
    UrlPresenter presenter;

    private String link;
    private int title;
    private UrlComponent component;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the resource id read in onExtractParams, where a missing BF_TITLE becomes 0.
        setTitle(title);
        // Binding sets the view field that onStart hands to the presenter, and view stays null
        // until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.takeView(view);
    }

    @Override
    public void onStop() {
        presenter.dropView(view);
        // After onStop, getComponent returns null until onCreateComponent builds a new component.
        component = null;

        super.onStop();
    }

    @Override
    protected void onExtractParams(Bundle savedInstanceState) {
        super.onExtractParams(savedInstanceState);
        // Falls back to an empty string when the key is absent, so UrlModule does not receive null
        // from a missing key.
        link = savedInstanceState.getString(Screen.BF_URL, "");
        title = savedInstanceState.getInt(Screen.BF_TITLE);
    }

    @Override
    protected void onCreateComponent(AppComponent activity) {
        // Builds the component from link, so onExtractParams must run first. Otherwise the module
        // gets a null link, and inject fails when UrlModule_ProviderFactory checks the string.
        component = DaggerUrlComponent.builder()
                .appComponent(activity)
                .urlModule(new UrlModule(link))
                .build();

        component.inject(this);
    }

    @Override
    protected BasePresenter<UrlView> presenter() {
        return presenter;
    }

    @Override
    public UrlComponent getComponent() {
        return component;
    }

    @Override
    protected int viewLayoutId() {
        return R.layout.url_view;
    }

    public static class Screen extends ActivityScreen {

        /**
         * These extra keys are shared by configureIntent and onExtractParams, and changing only
         * one side loses the value.
         */
        public static final String BF_URL = "ui.screen.url";
        public static final String BF_TITLE = "ui.screen.title";

        private final String url;
        private final int title;

        public Screen(String url, int title) {
            super();

            this.url = url;
            this.title = title;
        }

        @Override
        protected void configureIntent(Intent intent) {
            intent.putExtra(BF_URL, url);
            intent.putExtra(BF_TITLE, title);
        }

        @Override
        protected Class<? extends Activity> activityClass() {
            return UrlActivity.class;
        }
    }
}
