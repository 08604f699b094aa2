/*
 * Hosts the redeem screen: it reads a wallet from the launch extras, builds a scoped component
 * around it, and lets the injected presenter drive the view. The wallet must be extracted before
 * onCreateComponent runs, since the module is built from the field. The view is attached to the
 * presenter in onStart and detached in onStop. Screen is the launcher that puts the wallet into
 * the intent under the key read back here.
 */
package com.pelnorix.flexidrive.ui.screens.redeem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.base.NoToolbarActivity;
import com.pelnorix.flexidrive.data.preferences.qualifiers.UserEmailQualifier;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.models.Wallet;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreen;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import javax.inject.Inject;

public class RedeemActivity extends NoToolbarActivity implements HasComponent {

  private RedeemComponent component;

  @Inject
  Presenter presenter;

  // Bound by RedeemActivity$$ViewBinder
  RedeemView view;

  private Wallet wallet;

  @Override
  protected int viewLayoutId() {
    return R.layout.redeem_view;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills the view field, which onStart needs set before takeView.
    ButterKnife.bind(this);
    setTitle(R.string.redeem_view_title);
  }

  @Override
  protected void onStart() {
    super.onStart();
    presenter.takeView(view);
  }

  @Override
  protected void onStop() {
    // Detaches before super.onStop, the reverse of the order used in onStart.
    presenter.dropView(view);
    super.onStop();
  }

  @Override
  protected void onCreateComponent(AppComponent appComponent) {
    // Uses the wallet field as it stands. A null wallet makes component.inject below throw,
    // because building the presenter requests the wallet and its not-null check fails.
    component = DaggerRedeemComponent.builder()
      .appComponent(appComponent)
      .redeemModule(new RedeemModule(wallet))
      .build();
    component.inject(this);
  }

  @Override
  protected void onExtractParams(Bundle params) {
    super.onExtractParams(params);
    // The literal key must stay equal to Screen.BF_WALLET. A missing extra yields null, and
    // another Serializable stored under the key fails the cast with ClassCastException.
    wallet = (Wallet)
      params.getSerializable("ui.screens.redeem.RedeemActivity.wallet");
  }

  @Override
  protected BasePresenter<? extends BaseView> presenter() {
    return presenter;
  }

  @Override public Object getComponent() {
    return component;
  }

  @Override
  protected void onDestroy() {
    // Releases the component reference before the base teardown runs.
    component = null;
    super.onDestroy();
  }

  /**
   * Launch descriptor: configureIntent stores the wallet as a Serializable extra, and
   * activityClass names this activity as the target.
   */
  public static class Screen extends ActivityScreen {
    public static final String BF_WALLET =
      "ui.screens.redeem.RedeemActivity.wallet";
    private final Wallet wallet;
    public Screen(Wallet wallet) {
      this.wallet = wallet;
    }
    @Override
    protected void configureIntent(Intent intent) {
      intent.putExtra(BF_WALLET, wallet);
    }
    @Override
    protected Class<? extends Activity> activityClass() {
      return RedeemActivity.class;
    }
  }

  /**
   * Scoped to RedeemScope, so one component holds a single presenter shared by the activity and
   * the view.
   */
  @RedeemScope
  public static class Presenter extends BasePresenter<RedeemView> {

    private final Wallet wallet;
    private final StringPreference userEmail;

    private final ActivityScreenSwitcher screenSwitcher;
    private final SmokePresenter smokePresenter;

    @Inject
    public Presenter(
      @UserEmailQualifier StringPreference userEmail,
      Wallet wallet,
      ActivityScreenSwitcher screenSwitcher,
      SmokePresenter smokePresenter)
    {
      this.wallet = wallet;
      this.userEmail = userEmail;
      this.screenSwitcher = screenSwitcher;
      this.smokePresenter = smokePresenter;
    }

    @Override
    protected void onLoad() {
      super.onLoad();
      // Shows the content child first. bind may then switch to the message child when there is no
      // network.
      getView().setDisplayedChildId(R.id.redeem_view_content);
      getView().bind(wallet, userEmail.get());
    }

    public void showSmoke() {
      smokePresenter.show();
    }

    public void hideSmoke() {
      smokePresenter.hide();
    }

    /**
     * Leaves the screen through the screen switcher rather than finishing the activity directly.
     */
    public void finish() {
      screenSwitcher.goBack();
    }
  }
}
