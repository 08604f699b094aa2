/*
 * Adapts the module's provideWallet method to a provider: each get calls the module again. The
 * static provideWallet rejects a null result with NullPointerException. Because the module's field
 * is set once, repeated calls return the same reference.
 */
package com.pelnorix.flexidrive.ui.screens.redeem;

import com.pelnorix.flexidrive.ui.models.Wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedeemModule_ProvideWalletFactory implements Factory<Wallet> {
  private final RedeemModule module;

  public RedeemModule_ProvideWalletFactory(RedeemModule module) {
    this.module = module;
  }

  @Override
  public Wallet get() {
    return provideWallet(module);
  }

  public static RedeemModule_ProvideWalletFactory create(RedeemModule module) {
    return new RedeemModule_ProvideWalletFactory(module);
  }

  public static Wallet provideWallet(RedeemModule instance) {
    return Preconditions.checkNotNull(
        instance.provideWallet(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
