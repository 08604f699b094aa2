/*
 * Supplies ChatMessageMapper instances through Dagger's Factory interface; the factory itself is
 * one shared instance, but get and newInstance each build a fresh mapper because it takes no
 * dependencies.
 */
package com.pelnorix.flexidrive.data.api.models.mapper;

import dagger.internal.Factory;

public final class ChatMessageMapper_Factory implements Factory<ChatMessageMapper> {
  private static final ChatMessageMapper_Factory INSTANCE = new ChatMessageMapper_Factory();

  @Override
  public ChatMessageMapper get() {
    return new ChatMessageMapper();
  }

  public static ChatMessageMapper_Factory create() {
    return INSTANCE;
  }

  public static ChatMessageMapper newInstance() {
    return new ChatMessageMapper();
  }
}
