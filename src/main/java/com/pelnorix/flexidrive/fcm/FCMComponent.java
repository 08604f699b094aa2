/*
 * Declares the FCMScope component that injects MyFirebaseMessagingService using bindings exposed
 * by AppComponent.
 */
package com.pelnorix.flexidrive.fcm;

import com.pelnorix.flexidrive.AppComponent;

import dagger.Component;

@FCMScope
@Component(
    dependencies = AppComponent.class
)
public interface FCMComponent {
  void inject(MyFirebaseMessagingService myFirebaseMsgService);
}
