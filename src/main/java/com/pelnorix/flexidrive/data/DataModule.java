/*
 * Dagger module that pulls in the API and shared-preferences modules and supplies the locale
 * string from the app's resources.
 */
package com.pelnorix.flexidrive.data;

import android.app.Application;

import com.pelnorix.flexidrive.ApplicationScope;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.data.api.ApiModule;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule;

import dagger.Provides;

@dagger.Module(includes = {ApiModule.class, SharePreferencesModule.class})
public class DataModule {

    // Application scope means the resource is read once and the same string is reused for every
    // injection.
    @ApplicationScope
    @Provides
    @LocaleQualifier
    String provideLocale(Application context) {
        return context.getString(R.string.locale);
    }
}
