/*
 * A row view that shows either a spinner or an error message with a refresh button. ButterKnife
 * sets its child views after inflation. showProgress and showErrorMessage toggle the same three
 * views in opposite ways, so after either call only one state is visible.
 */
package com.pelnorix.flexidrive.ui.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.ButterKnife;

public class LoadingItemView extends LinearLayout {
    TextView message;
    ProgressBar progress;
    AppCompatButton refresh;

    public LoadingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);
    }

    public void showProgress() {
        message.setVisibility(View.GONE);
        refresh.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    public void showErrorMessage(Callback callback) {
        message.setVisibility(View.VISIBLE);
        refresh.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);

        // Each call replaces the listener, so only the latest callback receives clicks.
        refresh.setOnClickListener(view -> {
            callback.refresh();
        });
    }

    public interface Callback {
        void refresh();
    }
}
