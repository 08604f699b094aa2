/*
 * Implements UrlComponent with Dagger. The Builder collects a UrlModule and the parent
 * AppComponent, the constructor wires a chain of providers in initialize, and the inject methods
 * and presenter() draw from that chain. The URL string and the UrlPresenter are each wrapped in
 * DoubleCheck, so one component instance creates at most one of each and every caller shares it.
 * Objects taken from AppComponent are fetched on each call and checked for null, failing with
 * NullPointerException rather than storing a null.
 */
package com.pelnorix.flexidrive.ui.screens.url;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.base.FlexiDriveNoDrawerActivity_MembersInjector;
import com.pelnorix.flexidrive.base.ToolbarPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUrlComponent implements UrlComponent {
  /**
   * Reads ToolbarPresenter from the parent component on every get. It is only passed to the cached
   * presenter factory, so in practice it is read once per component.
   */
  private Provider<ToolbarPresenter> toolbarPresenterProvider;

  private Provider<String> providerProvider;

  private Provider<UrlPresenter> urlPresenterProvider;

  private final AppComponent appComponent;

  /**
   * appComponent is kept as a field because injectUrlActivity asks it for the base-activity
   * objects directly rather than through providers.
   */
  private DaggerUrlComponent(UrlModule urlModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(urlModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final UrlModule urlModuleParam, final AppComponent appComponentParam) {
    this.toolbarPresenterProvider =
        new com_pelnorix_flexidrive_AppComponent_toolbarPresenter(appComponentParam);

    // Caching the link here means the module's provider method runs once per component, and a null
    // link makes the first get throw.
    this.providerProvider =
        DoubleCheck.provider(UrlModule_ProviderFactory.create(urlModuleParam));

    // This line depends on the two providers above, so they must be assigned first. DoubleCheck
    // makes presenter(), inject(UrlView) and inject(UrlActivity) all receive the same
    // UrlPresenter.
    this.urlPresenterProvider =
        DoubleCheck.provider(
            UrlPresenter_Factory.create(toolbarPresenterProvider, providerProvider));
  }

  @Override
  public void inject(UrlView view) {
    injectUrlView(view);
  }

  @Override
  public void inject(UrlActivity activity) {
    injectUrlActivity(activity);
  }

  @Override
  public UrlPresenter presenter() {
    return urlPresenterProvider.get();
  }

  private UrlView injectUrlView(UrlView instance) {
    UrlView_MembersInjector.injectPresenter(instance, urlPresenterProvider.get());
    return instance;
  }

  private UrlActivity injectUrlActivity(UrlActivity instance) {
    // Fills the base-activity fields first and the screen's own presenter last. Each AppComponent
    // result must be non-null, or checkNotNull throws before the remaining fields are set.
    FlexiDriveNoDrawerActivity_MembersInjector.injectToolbarPresenter(
        instance,
        Preconditions.checkNotNull(
            appComponent.toolbarPresenter(),
            "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectActivityScreenSwitcher(
        instance,
        Preconditions.checkNotNull(
            appComponent.activityScreenSwitcher(),
            "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectSmokePresenter(
        instance,
        Preconditions.checkNotNull(
            appComponent.smokePresenter(),
            "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectToastPresenter(
        instance,
        Preconditions.checkNotNull(
            appComponent.toastPresenter(),
            "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectDialogPresenter(
        instance,
        Preconditions.checkNotNull(
            appComponent.dialogPresenter(),
            "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectDataService(
        instance,
        Preconditions.checkNotNull(
            appComponent.dataServices(),
            "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectAuthKey(
        instance,
        Preconditions.checkNotNull(
            appComponent.authKeyPreference(),
            "Cannot return null from a non-@Nullable component method"));
    UrlActivity_MembersInjector.injectPresenter(instance, urlPresenterProvider.get());
    return instance;
  }

  /**
   * Adapts AppComponent.toolbarPresenter() to a Provider so it can feed UrlPresenter_Factory. It
   * throws the same NullPointerException message as the checks in injectUrlActivity.
   */
  private static class com_pelnorix_flexidrive_AppComponent_toolbarPresenter
      implements Provider<ToolbarPresenter> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_toolbarPresenter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ToolbarPresenter get() {
      ToolbarPresenter provided = appComponent.toolbarPresenter();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  public static final class Builder {
    private UrlModule urlModule;
    private AppComponent appComponent;

    private Builder() {}

    public Builder urlModule(UrlModule urlModule) {
      this.urlModule = Preconditions.checkNotNull(urlModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both setters reject null immediately and build rejects a missing one, so the constructor
     * always receives a module and a parent component. Calling build twice yields two separate
     * components, each with its own cached presenter.
     */
    public UrlComponent build() {
      Preconditions.checkBuilderRequirement(urlModule, UrlModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUrlComponent(urlModule, appComponent);
    }
  }
}
