/*
 * Turns an error from an Rx stream into user feedback: it prints the stack trace, hides the smoke
 * overlay and shows exactly one toast chosen by the error's type, with a message resource id fixed
 * at construction as the fallback.
 */
package com.pelnorix.flexidrive.ui.rx;

import android.accounts.NetworkErrorException;
import android.text.TextUtils;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.data.api.ApiError;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.misc.ToastPresenter;

import rx.functions.Action1;

public class ThrowableHandler implements Action1<Throwable> {

    private ToastPresenter toast;
    private SmokePresenter smoke;
    private int message;

    public ThrowableHandler(ToastPresenter toast, SmokePresenter smoke) {
        this(toast, smoke, R.string.ex_unknown);
    }

    public ThrowableHandler(ToastPresenter toast, SmokePresenter smoke,
                            int message) {
        this.toast = toast;
        this.smoke = smoke;
        this.message = message;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
        smoke.hide();
        // Checks run in order: a network error always gets the network text, an ApiError shows its
        // own msg only when that is non-empty, and anything else falls back to message.
        if (throwable instanceof NetworkErrorException) {
            toast.show(R.string.ex_network);
        } else if (throwable instanceof ApiError &&
                !TextUtils.isEmpty(((ApiError) throwable).msg)) {
            toast.show(((ApiError) throwable).msg);
        } else {
            toast.show(message);
        }
    }
}
