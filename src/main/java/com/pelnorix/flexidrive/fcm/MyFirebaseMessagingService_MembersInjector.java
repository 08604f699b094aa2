/*
 * Assigns the sendGcmProfileUseCase, authKey and deviceId fields of a MyFirebaseMessagingService.
 * injectMembers() takes its values from the Providers given to the constructor or to create(). The
 * three static inject methods each set one field. DaggerFCMComponent also calls them directly with
 * values it obtains itself.
 */
package com.pelnorix.flexidrive.fcm;

import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.domain.usecase.SendGcmProfileUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFirebaseMessagingService_MembersInjector
    implements MembersInjector<MyFirebaseMessagingService> {
  private final Provider<SendGcmProfileUseCase> sendGcmProfileUseCaseProvider;

  private final Provider<StringPreference> authKeyAndDeviceIdProvider;

  public MyFirebaseMessagingService_MembersInjector(
      Provider<SendGcmProfileUseCase> sendGcmProfileUseCaseProvider,
      Provider<StringPreference> authKeyAndDeviceIdProvider) {
    this.sendGcmProfileUseCaseProvider = sendGcmProfileUseCaseProvider;
    this.authKeyAndDeviceIdProvider = authKeyAndDeviceIdProvider;
  }

  public static MembersInjector<MyFirebaseMessagingService> create(
      Provider<SendGcmProfileUseCase> sendGcmProfileUseCaseProvider,
      Provider<StringPreference> authKeyAndDeviceIdProvider) {
    return new MyFirebaseMessagingService_MembersInjector(sendGcmProfileUseCaseProvider, authKeyAndDeviceIdProvider);
  }

  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    // Each field gets its value from a separate Provider.get() call, in the order use case,
    // authKey, deviceId; nothing is cached between injections.
    injectSendGcmProfileUseCase(instance, sendGcmProfileUseCaseProvider.get());
    injectAuthKey(instance, authKeyAndDeviceIdProvider.get());
    injectDeviceId(instance, authKeyAndDeviceIdProvider.get());
  }

  public static void injectSendGcmProfileUseCase(MyFirebaseMessagingService instance,
      SendGcmProfileUseCase sendGcmProfileUseCase) {
    // Writes go straight to the field, so these fields must stay non-private and visible to this
    // package for the assignment to compile.
    instance.sendGcmProfileUseCase = sendGcmProfileUseCase;
  }

  public static void injectAuthKey(MyFirebaseMessagingService instance, StringPreference authKey) {
    instance.authKey = authKey;
  }

  public static void injectDeviceId(MyFirebaseMessagingService instance, StringPreference deviceId) {
    instance.deviceId = deviceId;
  }
}
