/*
 * Carries the wallet given at construction into the graph. provideWallet returns that same
 * reference each time and is scoped to the component.
 */
package com.pelnorix.flexidrive.ui.screens.redeem;

import com.pelnorix.flexidrive.ui.models.Wallet;

import dagger.Module;
import dagger.Provides;

@Module
public class RedeemModule {
  private Wallet wallet;
  public RedeemModule(Wallet wallet) {
    this.wallet = wallet;
  }
  @RedeemScope
  @Provides
  public Wallet provideWallet() {
    return wallet;
  }
}
