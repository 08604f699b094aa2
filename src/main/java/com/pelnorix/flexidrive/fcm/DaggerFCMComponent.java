/*
 * Implements FCMComponent by filling the fields of a MyFirebaseMessagingService with objects taken
 * from an AppComponent. builder() returns a Builder, and appComponent() must be called on it
 * before build(). inject() then passes the service to injectMyFirebaseMessagingService. That
 * method builds a new SendGcmProfileUseCase and reads two StringPreferences from the AppComponent,
 * using the static setters of MyFirebaseMessagingService_MembersInjector.
 */
package com.pelnorix.flexidrive.fcm;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.domain.usecase.SendGcmProfileUseCase;

import dagger.internal.Preconditions;

public final class DaggerFCMComponent implements FCMComponent {
  private final AppComponent appComponent;

  private DaggerFCMComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MyFirebaseMessagingService service) {
    injectMyFirebaseMessagingService(service);
  }

  private SendGcmProfileUseCase getSendGcmProfileUseCase() {
    // A new use case is built on every injection from three AppComponent methods. Each result
    // passes through checkNotNull, so a null from any of them throws with the non-@Nullable
    // message.
    return new SendGcmProfileUseCase(Preconditions.checkNotNull(appComponent.provideSchedulersProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.provideProfileDP(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.provideChatDP(), "Cannot return null from a non-@Nullable component method"));
  }

  private MyFirebaseMessagingService injectMyFirebaseMessagingService(
      MyFirebaseMessagingService instance) {
    MyFirebaseMessagingService_MembersInjector.injectSendGcmProfileUseCase(instance, getSendGcmProfileUseCase());
    MyFirebaseMessagingService_MembersInjector.injectAuthKey(instance, Preconditions.checkNotNull(appComponent.authKeyPreference(), "Cannot return null from a non-@Nullable component method"));
    MyFirebaseMessagingService_MembersInjector.injectDeviceId(instance, Preconditions.checkNotNull(appComponent.deviceIdPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once, so build() can fail only when this setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FCMComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFCMComponent(this);
    }
  }
}
