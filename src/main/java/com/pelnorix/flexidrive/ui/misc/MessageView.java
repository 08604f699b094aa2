/*
 * Shows a message with an optional refresh button. Every bind overload gets its text from a string
 * or a string resource and ends in bind(String, Callback), which sets the text, stores the
 * callback and shows the refresh button only when a callback is given. Button clicks reach
 * clickRefresh through the view binder.
 */
package com.pelnorix.flexidrive.ui.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.ButterKnife;

public class MessageView extends LinearLayout {
    TextView message;
    AppCompatButton refresh;

    private Callback callback;

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);
    }

    public void bind(String message) {
        bind(message, null);
    }
    public void bind(int resources) {
        bind(getResources().getString(resources), null);
    }

    public void bind(String message, @Nullable Callback callback) {
        this.message.setText(message);
        this.callback = callback;
        // A null callback hides the button; for example, bind("No data") leaves it hidden.
        // clickRefresh also ignores clicks while the callback is null.
        refresh.setVisibility(callback == null ? GONE : VISIBLE);
    }

    public void bind(int resources, @Nullable Callback callback) {
        bind(getResources().getString(resources), callback);
    }

    public void bind(int resources, @Nullable Callback callback, int color) {
        // color is a color resource id. The text color set here stays for later bind calls that
        // pass no color.
        this.message.setTextColor(getResources().getColor(color));
        bind(getResources().getString(resources), callback);
    }

    void clickRefresh() {
        if (callback != null) callback.refresh();
    }

    public interface Callback {
        void refresh();
    }
}
