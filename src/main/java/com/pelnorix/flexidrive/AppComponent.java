/*
 * Declares the root Dagger graph. The listed modules supply the bindings, and each provision
 * method below exposes one of them, so components that depend on this one can use it. Bindings
 * marked @ApplicationScope in those modules are made once per component, so repeated calls to
 * application or networkPresenter always return the same instance.
 */
package com.pelnorix.flexidrive;

import android.app.Application;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.analytics.AnalyticsModule;
import com.pelnorix.flexidrive.data.DataModule;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.data.LocaleQualifier;
import com.pelnorix.flexidrive.data.api.ApiModule;
import com.pelnorix.flexidrive.data.api.ApiService;
import com.pelnorix.flexidrive.data.api.services.RootService;
import com.pelnorix.flexidrive.data.preferences.SharePreferenceDependencies;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule;
import com.pelnorix.flexidrive.data.providers.ProvidersModule;
import com.pelnorix.flexidrive.domain.providers.ChatDP;
import com.pelnorix.flexidrive.domain.providers.DPUtils;
import com.pelnorix.flexidrive.domain.providers.ProfileDP;
import com.pelnorix.flexidrive.domain.providers.SchedulersProvider;
import com.pelnorix.flexidrive.ui.UiDependencies;
import com.pelnorix.flexidrive.ui.UiModule;
import com.pelnorix.flexidrive.utils.NetworkPresenter;

import dagger.Component;
import okhttp3.OkHttpClient;

/**
 * The application-wide graph; every screen component depends on it for what it exposes here.
 */
@ApplicationScope
@Component(modules = {AppModule.class, ApiModule.class, UiModule.class, DataModule.class,
        SharePreferencesModule.class, ProvidersModule.class, AnalyticsModule.class})
public interface AppComponent extends SharePreferenceDependencies, UiDependencies {

    // Called once from App.onCreate, right after the component is built.
    void inject(App app);

    Application application();

    NetworkPresenter networkPresenter();

    RootService apiRootService();

    ApiService apiServices();

    DataService dataServices();

    // Each provision method returns whatever the modules bind for its type; the method names play
    // no part in which binding is chosen.
    OkHttpClient provideSimpleClient();

    SchedulersProvider provideSchedulersProvider();

    DPUtils provideDPUtils();

    ProfileDP provideProfileDP();

    ChatDP provideChatDP();

    // The qualifier tells this String apart from any other String binding in the graph.
    @LocaleQualifier
    String locale();

    Analytics analytics();
}
