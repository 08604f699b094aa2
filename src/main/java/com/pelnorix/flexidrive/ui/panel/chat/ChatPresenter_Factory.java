/*
 * Dagger factory for ChatPresenter. It holds one provider per constructor dependency and builds a
 * new presenter on every get call. Each provider is asked for its value at that moment, so their
 * own scoping decides whether instances are shared. The static create and newInstance methods give
 * the same construction without, or with, a factory object.
 */
package com.pelnorix.flexidrive.ui.panel.chat;

import com.pelnorix.flexidrive.domain.usecase.ChatLoadFileUseCase;
import com.pelnorix.flexidrive.domain.usecase.ChatLoadImageUseCase;
import com.pelnorix.flexidrive.domain.usecase.ChatLoadNewMessageUserCase;
import com.pelnorix.flexidrive.domain.usecase.ChatSendTextUseCase;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  /**
   * One provider per ChatPresenter dependency, named after the constructor parameter it feeds.
   */
  private final Provider<ChatSendTextUseCase> textUseCaseProvider;
  private final Provider<ChatLoadNewMessageUserCase> loadMessageUseCaseProvider;
  private final Provider<ChatLoadFileUseCase> fileUseCaseProvider;
  private final Provider<RxPermissions> rxPermissionsProvider;
  private final Provider<ActivityScreenSwitcher> screenSwitcherProvider;
  private final Provider<ChatLoadImageUseCase> imageUseCaseProvider;

  public ChatPresenter_Factory(
      Provider<ChatSendTextUseCase> textUseCaseProvider,
      Provider<ChatLoadNewMessageUserCase> loadMessageUseCaseProvider,
      Provider<ChatLoadFileUseCase> fileUseCaseProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<ChatLoadImageUseCase> imageUseCaseProvider) {  
    this.textUseCaseProvider = textUseCaseProvider;
    this.loadMessageUseCaseProvider = loadMessageUseCaseProvider;
    this.fileUseCaseProvider = fileUseCaseProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.screenSwitcherProvider = screenSwitcherProvider;
    this.imageUseCaseProvider = imageUseCaseProvider;
  }

  @Override 
  public ChatPresenter get() {  
    // The arguments follow the constructor's order, with the image use case last after the screen
    // switcher. Reordering the constructor's parameters requires changing this call to match.
    return new ChatPresenter(
        textUseCaseProvider.get(), loadMessageUseCaseProvider.get(), fileUseCaseProvider.get(), rxPermissionsProvider.get(), screenSwitcherProvider.get(), imageUseCaseProvider.get());
  }

  /**
   * Only wraps the providers; nothing is fetched until get is called.
   */
  public static ChatPresenter_Factory create(
      Provider<ChatSendTextUseCase> textUseCaseProvider,
      Provider<ChatLoadNewMessageUserCase> loadMessageUseCaseProvider,
      Provider<ChatLoadFileUseCase> fileUseCaseProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<ChatLoadImageUseCase> imageUseCaseProvider) {  
    return new ChatPresenter_Factory(
        textUseCaseProvider, loadMessageUseCaseProvider, fileUseCaseProvider, rxPermissionsProvider, screenSwitcherProvider, imageUseCaseProvider);
  }

  /** Proxies {@link ChatPresenter#ChatPresenter(ChatSendTextUseCase, ChatLoadNewMessageUserCase, ChatLoadFileUseCase, RxPermissions, ActivityScreenSwitcher, ChatLoadImageUseCase)} */
  public static ChatPresenter newInstance(
      ChatSendTextUseCase textUseCase,
      ChatLoadNewMessageUserCase loadMessageUseCase,
      ChatLoadFileUseCase fileUseCase,
      RxPermissions rxPermissions,
      ActivityScreenSwitcher screenSwitcher,
      ChatLoadImageUseCase imageUseCase) {  
    // Calls the constructor directly with ready instances, bypassing the providers.
    return new ChatPresenter(
        textUseCase, loadMessageUseCase, fileUseCase, rxPermissions, screenSwitcher, imageUseCase);
  }
}
