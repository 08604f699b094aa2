/*
 * Otto bus that delivers every posted event on the Android main thread, no matter which thread
 * called post.
 */
package com.pelnorix.flexidrive.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

public class MainThreadBus extends Bus {

    // Private
    private final android.os.Handler mHandler = new android.os.Handler(Looper.getMainLooper());

    // Public methods
    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            // Off the main thread the event is queued on the main looper, so subscribers receive
            // it after post has returned.
            mHandler.post(() -> MainThreadBus.super.post(event));
        }
    }
}
