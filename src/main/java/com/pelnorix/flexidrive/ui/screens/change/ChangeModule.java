/*
 * Dagger module that holds the LoginAuthData given at construction, possibly null, and provides it
 * under ChangeScope to the Presenter.
 */
package com.pelnorix.flexidrive.ui.screens.change;

import com.pelnorix.flexidrive.ui.models.LoginAuthData;

import dagger.Module;
import dagger.Provides;

@Module
public class ChangeModule {
    private LoginAuthData loginAuthData;

    public ChangeModule(LoginAuthData loginAuthData) {
        this.loginAuthData = loginAuthData;
    }

    @ChangeScope
    @Provides
    public LoginAuthData provideLoginAuthData() {
        return loginAuthData;
    }
}
