/*
 * An Rx subscriber that holds its view only through a weak reference, so a pending subscription
 * does not keep the view from being garbage-collected. onCompleted and onError do nothing by
 * default.
 */
package com.pelnorix.flexidrive.ui.panel.chat;

import com.pelnorix.flexidrive.base.BaseView;

import java.lang.ref.WeakReference;

import rx.Subscriber;

public abstract class ViewSubscriber<V extends BaseView, T> extends Subscriber<T> {

    private final WeakReference<V> viewRef;

    public ViewSubscriber(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    /**
     * Returns null once the view has been collected, so subclasses must check the result before
     * using it.
     */
    protected V view() {
        return viewRef.get();
    }
}
