/*
 * Fixes the threading for use cases that load data: subclasses build the stream, and schedule
 * makes it run on the io scheduler and report on the main thread.
 */
package com.pelnorix.flexidrive.domain.usecase.core;

import com.pelnorix.flexidrive.domain.providers.SchedulersProvider;

import rx.Observable;

/**
 * A use case that loads in the background and reports on the main thread.
 */
public abstract class LoadUseCase<T> extends UseCase<T> {

    private final SchedulersProvider provider;

    protected LoadUseCase(SchedulersProvider provider) {
        this.provider = provider;
    }

    @Override
    protected Observable<T> schedule(Observable<T> observable) {
        // subscribeOn moves the upstream work onto io wherever it sits in the chain; observeOn
        // moves only later emissions, so subscribers run on the main thread.
        return observable.subscribeOn(provider.io()).observeOn(provider.mainThread());
    }
}
