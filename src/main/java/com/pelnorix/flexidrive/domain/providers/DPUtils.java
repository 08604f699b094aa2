/*
 * Declares Observable helpers: a function that maps a Throwable to an Observable, and a
 * Transformer that turns a Response of a Result into another type through the given function.
 */
package com.pelnorix.flexidrive.domain.providers;

import com.pelnorix.flexidrive.data.api.models.Result;
import com.pelnorix.flexidrive.data.api.response.Response;

import rx.Observable;
import rx.functions.Func1;

public interface DPUtils {
    <T> Func1<Throwable, Observable<T>> getThrowableObservableFunc1();

    <T extends Result, R> Observable.Transformer<Response<T>, R> handleAnswer(final Func1<T, R> func1);
}
