/*
 * Wires the crop screen. The module's image path, its result file and the presenter are each built
 * once per component, while app-level objects are read from the AppComponent on every request. The
 * presenter receives the switcher, both module values and the bus. The activity receives seven
 * base-class objects and then that same presenter, which presenter() also returns.
 */
package com.pelnorix.flexidrive.ui.screens.crop;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.base.FlexiDriveNoDrawerActivity_MembersInjector;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.squareup.otto.Bus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCropComponent implements CropComponent {
  private final AppComponent appComponent;

  private Provider<String> provideImagePathProvider;

  private Provider<String> provideResultFileProvider;

  private Provider<CropActivity.Presenter> presenterProvider;

  /**
   * initialize runs inside the constructor, so every provider exists before the builder returns
   * the component.
   */
  private DaggerCropComponent(CropModule cropModule, AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(cropModule, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final CropModule cropModule, final AppComponent appComponent) {
    // Local providers used only by the presenter factory. Each get asks the AppComponent again and
    // throws NullPointerException if it returns null.
    Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider = () -> Preconditions.checkNotNull(
        appComponent.activityScreenSwitcher(), "Cannot return null from a non-@Nullable component method");
    Provider<Bus> busProvider = () -> Preconditions.checkNotNull(
        appComponent.bus(), "Cannot return null from a non-@Nullable component method");
    // DoubleCheck makes the module compute each value once, so imagePath() and the presenter see
    // the same strings.
    this.provideImagePathProvider = DoubleCheck.provider(CropModule_ProvideImagePathFactory.create(cropModule));
    this.provideResultFileProvider = DoubleCheck.provider(CropModule_ProvideResultFileFactory.create(cropModule));
    this.presenterProvider = DoubleCheck.provider(CropActivity_Presenter_Factory.create(
        activityScreenSwitcherProvider, provideImagePathProvider, provideResultFileProvider, busProvider));
  }

  @Override
  public void inject(CropActivity activity) {
    // The seven base fields are taken fresh from the AppComponent, and each fails with
    // NullPointerException on a null. The presenter comes last, from the cached provider.
    FlexiDriveNoDrawerActivity_MembersInjector.injectToolbarPresenter(activity, Preconditions.checkNotNull(
        appComponent.toolbarPresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectActivityScreenSwitcher(activity, Preconditions.checkNotNull(
        appComponent.activityScreenSwitcher(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectSmokePresenter(activity, Preconditions.checkNotNull(
        appComponent.smokePresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectToastPresenter(activity, Preconditions.checkNotNull(
        appComponent.toastPresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectDialogPresenter(activity, Preconditions.checkNotNull(
        appComponent.dialogPresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectDataService(activity, Preconditions.checkNotNull(
        appComponent.dataServices(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectAuthKey(activity, Preconditions.checkNotNull(
        appComponent.authKeyPreference(), "Cannot return null from a non-@Nullable component method"));
    CropActivity_MembersInjector.injectPresenter(activity, presenterProvider.get());
  }

  /** CropView has no injected fields. */
  @Override
  public void inject(CropView view) {
  }

  @Override
  public String imagePath() {
    return provideImagePathProvider.get();
  }

  /**
   * Returns the same presenter instance that inject gives the activity.
   */
  @Override
  public CropActivity.Presenter presenter() {
    return presenterProvider.get();
  }

  public static final class Builder {
    private CropModule cropModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * build requires both the module and the AppComponent and throws IllegalStateException for
     * whichever is missing. The setters reject null immediately.
     */
    public CropComponent build() {
      Preconditions.checkBuilderRequirement(cropModule, CropModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCropComponent(cropModule, appComponent);
    }

    public Builder cropModule(CropModule cropModule) {
      this.cropModule = Preconditions.checkNotNull(cropModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
