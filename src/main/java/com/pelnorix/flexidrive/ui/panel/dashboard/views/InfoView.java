/*
 * Shows a message line and a connectivity error line. The view remembers the last wifi, GPS and
 * internet states, and all three start as on. update changes one of them and then rebuilds the
 * error line from all three, while updateInfo sets or hides the message line independently.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class InfoView extends FrameLayout {

    public enum Status {
        HIDE,
        INTERNET_ON,
        INTERNET_OFF,
        WIFI_OFF,
        WIFI_ON,
        GPS_OFF,
        GPS_ON
    }

    /**
     * Each status field only ever holds the ON or OFF value of its own kind, because update's
     * switch never assigns HIDE to them.
     */
    private Status wifi = Status.WIFI_ON;
    private Status gps = Status.GPS_ON;
    private Status internet = Status.INTERNET_ON;

    TextView message;
    TextView error;

    public InfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Error priority is wifi and internet both off, then wifi off, then GPS off. For example,
     * WIFI_OFF then GPS_OFF shows the wifi error, and a later WIFI_ON switches it to the GPS
     * error. INTERNET_OFF while wifi is on shows no error.
     */
    public void update(Status status) {
        switch (status) {
            case GPS_OFF:
                gps = Status.GPS_OFF;
                break;
            case GPS_ON:
                gps = Status.GPS_ON;
                break;
            case INTERNET_OFF:
                internet = Status.INTERNET_OFF;
                break;
            case INTERNET_ON:
                internet = Status.INTERNET_ON;
                break;
            case WIFI_OFF:
                wifi = Status.WIFI_OFF;
                break;
            case WIFI_ON:
                wifi = Status.WIFI_ON;
                break;
            // The recomputation below is skipped here, so the error line stays hidden
            // after HIDE.
            case HIDE:
                error.setVisibility(GONE);
                message.setVisibility(GONE);
                return;
        }
        error.setVisibility(VISIBLE);
        if (wifi == Status.WIFI_OFF && internet == Status.INTERNET_OFF) {
            error.setText(R.string.info_view_wifi_and_enternet_disabled_error);
        } else if (wifi == Status.WIFI_OFF) {
            error.setText(R.string.info_view_wifi_disabled_error);
        } else if (gps == Status.GPS_OFF) {
            error.setText(R.string.info_view_gps_disabled_error);
        } else {
            error.setVisibility(GONE);
        }
    }

    /**
     * Null and empty text both hide the line, since TextUtils.isEmpty treats them alike.
     */
    public void updateInfo(String text) {
        if (!TextUtils.isEmpty(text)) {
            message.setVisibility(VISIBLE);
            message.setText(text);
        } else {
            message.setVisibility(GONE);
        }
    }
}
