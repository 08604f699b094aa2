/*
 * Adapts Retrofit response observables into domain values and typed exceptions. handleAnswer keeps
 * the first Response whose isCorrectResponse holds and remaps transport errors through
 * getThrowableObservableFunc1. It then either converts the result with the caller's function or
 * fails via handleError. HTTP status codes and error codes carried in the response body both go
 * through the same getThrowable table, so callers see one set of exception types for either
 * source.
 */
package com.pelnorix.flexidrive.data.providers;

import android.accounts.NetworkErrorException;

import com.pelnorix.flexidrive.data.api.models.Result;
import com.pelnorix.flexidrive.data.api.response.Response;
import com.pelnorix.flexidrive.domain.providers.DPUtils;
import com.pelnorix.flexidrive.utils.exceptions.InternetConnectionException;
import com.pelnorix.flexidrive.utils.exceptions.NotFoundException;
import com.pelnorix.flexidrive.utils.exceptions.ServerException;
import com.pelnorix.flexidrive.utils.exceptions.UnauthorizedException;
import com.pelnorix.flexidrive.utils.exceptions.UncheckedException;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.functions.Func1;

public class DpUtilsImpl implements DPUtils {


@Override
public <T extends Result,R> Observable.Transformer<Response<T>,R> handleAnswer(Func1<T,R> converter){
// If the source completes with no correct response, first(predicate) fails with
// NoSuchElementException, which onErrorResumeNext passes through unchanged. Exceptions thrown by
// the converter happen after onErrorResumeNext, so they are not remapped.
return responseObservable -> responseObservable
        .first(Response::isCorrectResponse)
        .onErrorResumeNext(getThrowableObservableFunc1())
        .concatMap( response -> response.isSuccess() ? Observable.just(converter.call(response.result)) : handleError(response.error));
        }

private <T> Observable<T> handleError(com.pelnorix.flexidrive.data.api.models.Error error){
        // The body's own error code picks the type, e.g. code 404 in the error body gives
        // NotFoundException just as HTTP 404 does. No cause is attached.
        return Observable.error(getThrowable((error).message, (error).code, null));
        }

@Override
public  <T> Func1<Throwable, Observable<T>> getThrowableObservableFunc1() {
        // IOException and NetworkErrorException both become InternetConnectionException and lose
        // the original cause. Any other non-HTTP throwable is re-emitted as it is.
        return throwable -> {

        if (throwable instanceof HttpException) {
        HttpException exception = (HttpException) throwable;
        retrofit2.Response<?> response = exception.response();
        // Status and message come from the raw Retrofit response, e.g. HTTP 503 becomes a
        // ServerException wrapping this HttpException.
        return Observable.error(getThrowable(response.message(), response.code(), throwable));

        } else if (throwable instanceof IOException) {
        return Observable.error(new InternetConnectionException());

        } else if (throwable instanceof NetworkErrorException) {
        return Observable.error(new InternetConnectionException());

        } else {
        return Observable.error(throwable);
        }

        };
        }

private Throwable getThrowable(String message, int code, Throwable cause){
        Throwable exception;
        // Only 401, 404 and 500 to 504 map to specific types. Every other code, e.g. 400 or 403,
        // becomes UncheckedException carrying the message, while ServerException keeps only the
        // cause and drops the message.
        switch (code){
        case 401: // UNAUTHORIZED
        exception = new UnauthorizedException();
        break;
        case 404: //NOT FOUND
        exception = new NotFoundException();
        break;

        case 500: //INTERNAL_SERVER_ERROR
        case 502: //BAD_GATEWAY
        case 503: //SERVICE_UNAVAILABLE
        case 504: //GATEWAY_TIMEOUT
        case 501: //NOT_IMPLEMENTED
        exception = new ServerException(cause);
        break;

default:
        exception = new UncheckedException(message);
        }

        return exception;
        }
}
