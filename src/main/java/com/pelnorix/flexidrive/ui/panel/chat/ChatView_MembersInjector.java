/*
 * Sets ChatView's injected presenter and formatter fields. injectMembers pulls a value from each
 * provider, and the static setters let a component assign fields directly without building this
 * object.
 */
package com.pelnorix.flexidrive.ui.panel.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatView_MembersInjector implements MembersInjector<ChatView> {
  private final Provider<ChatPresenter> presenterProvider;

  private final Provider<ChatMessageTextFormatter> formatterProvider;

  public ChatView_MembersInjector(
      Provider<ChatPresenter> presenterProvider,
      Provider<ChatMessageTextFormatter> formatterProvider) {
    this.presenterProvider = presenterProvider;
    this.formatterProvider = formatterProvider;
  }

  public static MembersInjector<ChatView> create(
      Provider<ChatPresenter> presenterProvider,
      Provider<ChatMessageTextFormatter> formatterProvider) {
    return new ChatView_MembersInjector(presenterProvider, formatterProvider);
  }

  @Override
  public void injectMembers(ChatView instance) {
    // Each call asks the providers again, so whether two views share a presenter depends on how
    // the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectFormatter(instance, formatterProvider.get());
  }

  public static void injectPresenter(ChatView instance, ChatPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFormatter(ChatView instance,
      ChatMessageTextFormatter formatter) {
    instance.formatter = formatter;
  }
}
