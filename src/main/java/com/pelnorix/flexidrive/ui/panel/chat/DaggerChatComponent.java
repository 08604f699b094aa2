/*
 * Builds the chat screen's object graph from a ChatModule and an AppComponent. initialize creates
 * every provider once: app-wide services are read through small Provider adapters over
 * AppComponent, and the use cases come from their factories. The presenter, RxPermissions and the
 * text formatter are wrapped in DoubleCheck, so each is created once per component. The inject
 * methods then fill ChatActivity and ChatView from these providers, which gives the activity and
 * the view the same presenter instance.
 */
package com.pelnorix.flexidrive.ui.panel.chat;

import android.app.Application;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.base.FlexiDriveNoDrawerActivity_MembersInjector;
import com.pelnorix.flexidrive.data.api.models.mapper.ChatMessageMapper_Factory;
import com.pelnorix.flexidrive.domain.providers.ChatDP;
import com.pelnorix.flexidrive.domain.providers.SchedulersProvider;
import com.pelnorix.flexidrive.domain.usecase.ChatLoadFileUseCase;
import com.pelnorix.flexidrive.domain.usecase.ChatLoadFileUseCase_Factory;
import com.pelnorix.flexidrive.domain.usecase.ChatLoadImageUseCase;
import com.pelnorix.flexidrive.domain.usecase.ChatLoadImageUseCase_Factory;
import com.pelnorix.flexidrive.domain.usecase.ChatLoadNewMessageUserCase;
import com.pelnorix.flexidrive.domain.usecase.ChatLoadNewMessageUserCase_Factory;
import com.pelnorix.flexidrive.domain.usecase.ChatSendTextUseCase;
import com.pelnorix.flexidrive.domain.usecase.ChatSendTextUseCase_Factory;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChatComponent implements ChatComponent {
  /**
   * Factories capture the provider objects passed to them when they are created, so initialize
   * must assign each provider before any factory that takes it.
   */
  private Provider<ChatSendTextUseCase> chatSendTextUseCaseProvider;

  private Provider<SchedulersProvider> provideSchedulersProvider;

  private Provider<ChatDP> provideChatDPProvider;

  private Provider<ChatLoadNewMessageUserCase> chatLoadNewMessageUserCaseProvider;

  private Provider<ChatLoadFileUseCase> chatLoadFileUseCaseProvider;

  private Provider<RxPermissions> permissionsProvider;

  private Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private Provider<ChatLoadImageUseCase> chatLoadImageUseCaseProvider;

  private Provider<ChatPresenter> chatPresenterProvider;

  private Provider<Application> applicationProvider;

  private Provider<ChatMessageTextFormatter> messageTextFormatterProvider;

  /**
   * Kept for injectChatActivity, which calls AppComponent methods directly instead of through a
   * provider.
   */
  private final AppComponent appComponent;

  private DaggerChatComponent(ChatModule builder, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(builder, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ChatModule builder, final AppComponent appComponentParam) {
    // These adapters call AppComponent on every get; whether each call returns the same object is
    // up to AppComponent.
    this.provideSchedulersProvider =
        new com_pelnorix_flexidrive_AppComponent_provideSchedulersProvider(appComponentParam);
    this.provideChatDPProvider =
        new com_pelnorix_flexidrive_AppComponent_provideChatDP(appComponentParam);
    this.chatSendTextUseCaseProvider =
        ChatSendTextUseCase_Factory.create(provideSchedulersProvider, provideChatDPProvider);
    this.chatLoadNewMessageUserCaseProvider =
        ChatLoadNewMessageUserCase_Factory.create(
            provideSchedulersProvider, ChatMessageMapper_Factory.create(), provideChatDPProvider);
    this.chatLoadFileUseCaseProvider =
        ChatLoadFileUseCase_Factory.create(provideSchedulersProvider, provideChatDPProvider);
    this.permissionsProvider =
        DoubleCheck.provider(ChatModule_PermissionsFactory.create(builder));
    this.activityScreenSwitcherProvider =
        new com_pelnorix_flexidrive_AppComponent_activityScreenSwitcher(appComponentParam);
    this.chatLoadImageUseCaseProvider =
        ChatLoadImageUseCase_Factory.create(provideSchedulersProvider, provideChatDPProvider);
    this.chatPresenterProvider =
        DoubleCheck.provider(
            ChatPresenter_Factory.create(
                chatSendTextUseCaseProvider,
                chatLoadNewMessageUserCaseProvider,
                chatLoadFileUseCaseProvider,
                permissionsProvider,
                activityScreenSwitcherProvider,
                chatLoadImageUseCaseProvider));
    this.applicationProvider =
        new com_pelnorix_flexidrive_AppComponent_application(appComponentParam);
    this.messageTextFormatterProvider =
        DoubleCheck.provider(ChatModule_MessageTextFormatterFactory.create(builder, applicationProvider));
  }

  @Override
  public void inject(ChatActivity chatActivity) {
    injectChatActivity(chatActivity);
  }

  @Override
  public void inject(ChatView chatView) {
    injectChatView(chatView);
  }

  @Override
  public ChatPresenter presenter() {
    // Returns the same scoped presenter that inject gives to ChatActivity and ChatView.
    return chatPresenterProvider.get();
  }

  @Override
  public RxPermissions permissions() {
    return permissionsProvider.get();
  }

  @Override
  public ChatMessageTextFormatter formatter() {
    return messageTextFormatterProvider.get();
  }

  private ChatActivity injectChatActivity(ChatActivity instance) {
    // Each checkNotNull throws NullPointerException with this message if AppComponent returns
    // null, so injection fails at once rather than leaving a null field.
    FlexiDriveNoDrawerActivity_MembersInjector.injectToolbarPresenter(instance,
        Preconditions.checkNotNull(appComponent.toolbarPresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectActivityScreenSwitcher(instance,
        Preconditions.checkNotNull(appComponent.activityScreenSwitcher(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectSmokePresenter(instance,
        Preconditions.checkNotNull(appComponent.smokePresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectToastPresenter(instance,
        Preconditions.checkNotNull(appComponent.toastPresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectDialogPresenter(instance,
        Preconditions.checkNotNull(appComponent.dialogPresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectDataService(instance,
        Preconditions.checkNotNull(appComponent.dataServices(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectAuthKey(instance,
        Preconditions.checkNotNull(appComponent.authKeyPreference(), "Cannot return null from a non-@Nullable component method"));
    ChatActivity_MembersInjector.injectBus(instance,
        Preconditions.checkNotNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    // The activity gets the scoped presenter, which is the same one injected into ChatView.
    ChatActivity_MembersInjector.injectPresenter(instance, chatPresenterProvider.get());
    return instance;
  }

  private ChatView injectChatView(ChatView instance) {
    // Unlike the activity, the view only receives the chat-scoped presenter and formatter and
    // needs nothing from AppComponent directly.
    ChatView_MembersInjector.injectPresenter(instance, chatPresenterProvider.get());
    ChatView_MembersInjector.injectFormatter(instance, messageTextFormatterProvider.get());
    return instance;
  }

  /**
   * Both setters reject null immediately, and build throws IllegalStateException if either was
   * never called.
   */
  public static final class Builder {
    private ChatModule chatModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder chatModule(ChatModule chatModule) {
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ChatComponent build() {
      Preconditions.checkBuilderRequirement(chatModule, ChatModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerChatComponent(chatModule, appComponent);
    }
  }

  /**
   * Exposes one AppComponent method as a Provider and rejects a null result on every get. The
   * other three nested classes follow the same pattern.
   */
  private static class com_pelnorix_flexidrive_AppComponent_provideSchedulersProvider implements Provider<SchedulersProvider> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_provideSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulersProvider get() {
      return Preconditions.checkNotNull(appComponent.provideSchedulersProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_provideChatDP implements Provider<ChatDP> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_provideChatDP(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ChatDP get() {
      return Preconditions.checkNotNull(appComponent.provideChatDP(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_activityScreenSwitcher implements Provider<ActivityScreenSwitcher> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_activityScreenSwitcher(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityScreenSwitcher get() {
      return Preconditions.checkNotNull(appComponent.activityScreenSwitcher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_application implements Provider<Application> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
