/*
 * A compound popup view with a message and a confirm button. ButterKnife wires its child views and
 * click handlers once inflation finishes, and bind then fills in the text and stores the OK and
 * cancel callbacks. Each click reads the stored callback at click time, so calling bind again
 * swaps the callbacks, and a null callback makes that click do nothing.
 */
package com.pelnorix.flexidrive.ui.customviews;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PopupDialogView extends LinearLayout {
    TextView message;
    Button button;

    private Callback callbackOk;
    private Callback callbackCancel;

    public PopupDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);
    }

    void clickButtonOk() {
        if (callbackOk != null) callbackOk.click();
    }

    void clickButtonCancel() {
        if (callbackCancel != null) callbackCancel.click();
    }

    /**
     * Call this only after onFinishInflate, because message and button stay null until ButterKnife
     * has set them.
     */
    public void bind(SpannableStringBuilder text, String positiveButtonText, Callback callbackOk, Callback callbackCancel) {
        this.message.setText(text);
        this.button.setText(positiveButtonText);
        this.callbackOk = callbackOk;
        this.callbackCancel = callbackCancel;
    }

    public interface Callback {
        void click();
    }
}
