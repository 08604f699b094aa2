/*
 * Hosts the registration screen. When its component is created, it builds a RegisterComponent from
 * the app component, injects itself, and exposes that component so child views can inject from it.
 * The presenter is attached to the bound RegistrationView in onStart and detached in onStop, so it
 * holds the view only between those two calls. The nested Presenter toggles the smoke overlay and
 * navigates back, and Screen maps a navigation screen to this activity.
 */
package com.pelnorix.flexidrive.ui.screens.register;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.base.NoToolbarActivity;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.navigation.activity.NoParamsActivityScreen;

import javax.inject.Inject;

public class RegistrationActivity extends NoToolbarActivity implements HasComponent {

  @Inject
  Presenter presenter;

  /**
   * Set by ButterKnife.bind in onCreate; onStart hands it to the presenter, so binding has to
   * happen before onStart.
   */
  RegistrationView view;

  private RegisterComponent component;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    setTitle(R.string.reg_view_title);
  }

  @Override protected void onStart() {
    super.onStart();
    presenter.takeView(view);
  }

  @Override protected void onStop() {
    // Detaches before the superclass stop, the reverse of the order used in onStart.
    presenter.dropView(view);
    super.onStop();
  }

  @Override protected void onCreateComponent(AppComponent appComponent) {
    this.component = DaggerRegisterComponent.builder()
            .appComponent(appComponent)
            .build();
    component.inject(this);
  }

  @Override
  protected BasePresenter<? extends BaseView> presenter() {
    return presenter;
  }

  @Override
  protected int viewLayoutId() {
    return R.layout.registration_view;
  }

  /**
   * RegistrationView's constructor casts this result to RegistrationView.Injector and calls
   * inject, so a null here would fail there.
   */
  @Override public Object getComponent() {
    return component;
  }

  @Override protected void onDestroy() {
    this.component = null;
    super.onDestroy();
  }

  @RegisterScope
  public static class Presenter extends BasePresenter<RegistrationView> {

    private final ActivityScreenSwitcher screenSwitcher;
    private final SmokePresenter smokePresenter;

    @Inject
    public Presenter(ActivityScreenSwitcher screenSwitcher, SmokePresenter smokePresenter) {
      this.screenSwitcher = screenSwitcher;
      this.smokePresenter = smokePresenter;
    }

    @Override
    protected void onLoad() {
      super.onLoad();
      // Selects the content child before bind(), which may switch to the message child when no
      // connection is found.
      getView().setDisplayedChildId(R.id.registration_view_content);
      getView().bind();
    }

    public void showSmoke() {
      smokePresenter.show();
    }

    public void hideSmoke() {
      smokePresenter.hide();
    }

    public void finish() {
        // Triggered from the WebView client when the site's home page is requested.
        screenSwitcher.goBack();
    }
  }

  public static class Screen extends NoParamsActivityScreen {
    @Override protected Class<? extends Activity> activityClass() {
      return RegistrationActivity.class;
    }
  }
}
