/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import com.here.android.mpa.search.ErrorCode;

public abstract class AsyncTask<P, R> extends android.os.AsyncTask<String, P, R> {
    /** Why a task gave no result. */
    public class Failure {
        private final ErrorCode errorCode;

        public Failure(ErrorCode errorCode) {
            this.errorCode = errorCode;
        }

        public ErrorCode getErrorCode() {
            return errorCode;
        }
    }

    @Override
    protected R doInBackground(String... urls) {
        return null;
    }

    /** The result reaches every callback form; a task without one fails with BAD_REQUEST. */
    @Override
    protected void onPostExecute(R result) {
        if (result != null) {
            onSuccess(result);
        } else {
            onFailure(new Failure(ErrorCode.BAD_REQUEST));
        }
    }

    protected void onSuccess(R result) {
    }

    protected void onFailure(Failure failure) {
    }
}
