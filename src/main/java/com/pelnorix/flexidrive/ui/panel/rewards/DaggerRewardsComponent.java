/*
 * Dagger component implementation for the rewards panel. The Builder requires a RewardsModule and
 * an AppComponent, and the constructor wires the providers in initialize. The module's
 * FragmentManager and the rewards Presenter are wrapped in DoubleCheck, so each is created once
 * per component. TabPresenter and ToolbarPresenter are fetched from AppComponent on every request.
 * The inject methods copy these values into RewardsView and RawardsFragment fields, and the
 * accessors return the same cached instances.
 */
package com.pelnorix.flexidrive.ui.panel.rewards;

import androidx.fragment.app.FragmentManager;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.base.PanelFragment_MembersInjector;
import com.pelnorix.flexidrive.base.TabPresenter;
import com.pelnorix.flexidrive.base.ToolbarPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRewardsComponent implements RewardsComponent {
  @SuppressWarnings("PMD.ImmutableField")
  private Provider<FragmentManager> provideFragmentManagerProvider;

  @SuppressWarnings("PMD.ImmutableField")
  private Provider<RawardsFragment.Presenter> presenterProvider;

  private final AppComponent appComponent;

  @SuppressWarnings("PMD.ImmutableField")
  private Provider<TabPresenter> tabPresenterProvider;

  @SuppressWarnings("PMD.ImmutableField")
  private Provider<ToolbarPresenter> toolbarPresenterProvider;

  /**
   * AppComponent is kept as a field because injectRawardsFragment reads toolbarPresenter from it
   * directly rather than through a provider.
   */
  private DaggerRewardsComponent(RewardsModule rewardsModuleParam, AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(rewardsModuleParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final RewardsModule rewardsModuleParam, final AppComponent appComponent) {
    this.provideFragmentManagerProvider =
        DoubleCheck.provider(
            RewardsModule_ProvideFragmentManagerFactory.create(rewardsModuleParam));
    this.tabPresenterProvider = new com_pelnorix_flexidrive_AppComponent_tabPresenter(appComponent);
    this.toolbarPresenterProvider = new com_pelnorix_flexidrive_AppComponent_toolbarPresenter(appComponent);
    // The presenter provider is built last because its factory needs the tab and toolbar providers
    // created just above; DoubleCheck makes every presenter request in this component share one
    // instance.
    this.presenterProvider =
        DoubleCheck.provider(
            RawardsFragment_Presenter_Factory.create(tabPresenterProvider, toolbarPresenterProvider));
  }

  @Override
  public void inject(RewardsView rewardsView) {
    injectRewardsView(rewardsView);
  }

  @Override
  public void inject(RawardsFragment fragment) {
    injectRawardsFragment(fragment);
  }

  @Override
  public FragmentManager fragmentManager() {
    return provideFragmentManagerProvider.get();
  }

  @Override
  public RawardsFragment.Presenter presenter() {
    return presenterProvider.get();
  }

  private RewardsView injectRewardsView(RewardsView instance) {
    // Only the FragmentManager is set, since RewardsView declares no other injected field.
    RewardsView_MembersInjector.injectFragmentManager(instance, provideFragmentManagerProvider.get());
    return instance;
  }

  private RawardsFragment injectRawardsFragment(RawardsFragment instance) {
    // Fills the toolbar presenter field declared in PanelFragment before the rewards presenter; a
    // null from AppComponent throws NullPointerException with this message.
    PanelFragment_MembersInjector.injectToolbarPresenter(
            instance,
            Preconditions.checkNotNull(
                    appComponent.toolbarPresenter(),
                    "Cannot return null from a non-@Nullable component method"));
    RawardsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private RewardsModule rewardsModule;
    private AppComponent appComponent;

    private Builder() {}

    public Builder rewardsModule(RewardsModule rewardsModule) {
      this.rewardsModule = Preconditions.checkNotNull(rewardsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * build() throws IllegalStateException naming the missing class if either setter was not
     * called before it.
     */
    public RewardsComponent build() {
      Preconditions.checkBuilderRequirement(rewardsModule, RewardsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRewardsComponent(rewardsModule, appComponent);
    }
  }

  /**
   * Wraps AppComponent.tabPresenter() as a Provider without caching, so each get() asks
   * AppComponent again and rejects a null result.
   */
  private static class com_pelnorix_flexidrive_AppComponent_tabPresenter implements Provider<TabPresenter> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_tabPresenter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TabPresenter get() {
      return Preconditions.checkNotNull(appComponent.tabPresenter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same wrapper for toolbarPresenter(), used only to build the presenter factory.
   */
  private static class com_pelnorix_flexidrive_AppComponent_toolbarPresenter implements Provider<ToolbarPresenter> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_toolbarPresenter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ToolbarPresenter get() {
      return Preconditions.checkNotNull(appComponent.toolbarPresenter(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
