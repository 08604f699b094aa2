/*
 * Handles two push callbacks, and onCreate must first inject the token use case and the stored
 * auth key and device id from the app component. A fresh token goes to the use case only while an
 * auth key is stored. A message picks a drawer screen from its type and builds an intent for the
 * main screen on that screen. The intent is wrapped in a pending intent, and a notification is
 * posted whose title and body come from the message data.
 */
package com.pelnorix.flexidrive.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelnorix.flexidrive.App;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.data.preferences.qualifiers.AuthKeyQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.DeviceIdQualifier;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.domain.usecase.SendGcmProfileUseCase;
import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerMenuScreen;
import com.pelnorix.flexidrive.ui.screens.main.MainActivity;
import com.pelnorix.flexidrive.ui.screens.main.MainActivityParams;
import com.pelnorix.raxelcore.services.firebase.NotificationChannels;
import com.pelnorix.raxelcore.services.firebase.NotificationType;

import javax.inject.Inject;

import rx.Subscriber;
import timber.log.Timber;

/**
 * Push messages: a new token is sent to the servers while the user is logged in, and a message
 * is shown as a notification that opens the main screen where it belongs.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Inject
    SendGcmProfileUseCase sendGcmProfileUseCase;
    @AuthKeyQualifier
    @Inject
    StringPreference authKey;
    @DeviceIdQualifier
    @Inject
    StringPreference deviceId;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to happen here, before any callback runs, because the injected fields are
        // null until this line.
        DaggerFCMComponent.builder().appComponent(App.get(this).component()).build().inject(this);
    }

    @Override
    public void onNewToken(String token) {
        // TextUtils.isEmpty treats a null key and an empty key alike, so with no stored key the
        // new token is dropped.
        if (TextUtils.isEmpty(authKey.get())) {
            return;
        }
        sendGcmProfileUseCase.setId(token).execute(new Subscriber<Void>() {
            @Override
            public void onNext(Void result) {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed send is only logged, and nothing here sends the token again.
                Timber.e(e, "push token not sent");
            }
        });
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        NotificationType type = NotificationType.Companion.from(message.getData().get("type"));
        // The same number is both the pending intent's request code and the notification id, so a
        // second push of one type replaces the first notification rather than adding another. A
        // null type gets 0.
        int id = type == null ? 0 : type.ordinal();
        Intent intent = new MainActivity.Screen(MainActivityParams.create(screenOf(type), new Bundle())).intent(this);
        // one pending intent a type, so that a later push doesn't change an earlier one's panel
        PendingIntent open = PendingIntent.getActivity(this, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating a channel whose id already exists leaves a
        // single channel, so repeating this on every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(NotificationChannels.NOTIFICATION_SERVICES_CHANNEL,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Title and body come straight from the data map and are null when the push lacks those
        // keys. Auto cancel removes the notification once it is tapped.
        manager.notify(id, new NotificationCompat.Builder(this, NotificationChannels.NOTIFICATION_SERVICES_CHANNEL)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(message.getData().get("title"))
                .setContentText(message.getData().get("body"))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }

    /**
     * Maps a type to a drawer screen, with both challenge types going to CHALLENGES. A null type,
     * and any type not listed, falls back to DASHBOARD.
     */
    private static DrawerMenuScreen screenOf(NotificationType type) {
        if (type == null) {
            return DrawerMenuScreen.DASHBOARD;
        }
        switch (type) {
            case NEW_TRACK:
                return DrawerMenuScreen.TRIPS;
            case NEW_CHALLENGE:
            case CHALLENGE_ENDED:
                return DrawerMenuScreen.CHALLENGES;
            case NEW_REWARD:
                return DrawerMenuScreen.MY_REWARD;
            default:
                return DrawerMenuScreen.DASHBOARD;
        }
    }
}
