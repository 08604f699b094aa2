/*
 * Declares what the redeem component offers: injection of the activity, and of the view through
 * the inherited Injector, plus access to the scoped wallet and presenter. It depends on the app
 * component for app-wide objects.
 */
package com.pelnorix.flexidrive.ui.screens.redeem;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.ui.models.Wallet;
import com.pelnorix.flexidrive.ui.screens.redeem.RedeemActivity.Presenter;

import dagger.Component;

@RedeemScope
@Component(dependencies = AppComponent.class, modules = RedeemModule.class)
public interface RedeemComponent extends RedeemView.Injector {

  void inject(RedeemActivity activity);

  Wallet wallet();

  Presenter presenter();

}
