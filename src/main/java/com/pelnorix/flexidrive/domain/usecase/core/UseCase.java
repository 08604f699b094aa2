/*
 * Runs one observable at a time for each instance. execute builds a fresh observable from the
 * subclass, passes it through schedule, and subscribes to it, after cancelling whatever the
 * previous execute started.
 */
package com.pelnorix.flexidrive.domain.usecase.core;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * One piece of work a screen asks for: executing it subscribes the subscriber to it, and
 * unsubscribe cancels the last execution.
 */
public abstract class UseCase<T> {

    /**
     * Starts empty, so calling unsubscribe before the first execute does nothing.
     */
    private Subscription subscription = Subscriptions.empty();

    protected abstract Observable<T> buildUseCaseObservable();

    /** Where the work runs and reports; here, wherever execute is called. */
    protected Observable<T> schedule(Observable<T> observable) {
        return observable;
    }

    public void execute(Subscriber<? super T> subscriber) {
        unsubscribe();
        subscription = schedule(buildUseCaseObservable()).subscribe(subscriber);
    }

    public void unsubscribe() {
        subscription.unsubscribe();
    }
}
