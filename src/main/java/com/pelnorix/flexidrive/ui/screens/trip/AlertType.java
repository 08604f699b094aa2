/*
 * Maps an alert type string to an enum constant and its icon drawable. Strings that match no
 * constant fall back to UNKNOWN, which uses the same green icon as ACC.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import com.pelnorix.flexidrive.R;

public enum AlertType {

    UNKNOWN("", R.drawable.ic_accel_green),
    ACC("acc", R.drawable.ic_accel_green),
    DEACC("deacc", R.drawable.ic_deacc_orange);

    public final String type;
    public final int drawableResId;

    AlertType(String type, int drawableResId) {
        this.type = type;
        this.drawableResId = drawableResId;
    }

    /**
     * Matching is exact and case-sensitive. Both null and "ACC" match nothing and return UNKNOWN.
     */
    public static AlertType from(String type) {
        for (AlertType alertType : AlertType.values()) {
            if (alertType.type.equals(type)) {
                return alertType;
            }
        }

        return UNKNOWN;
    }

    public static int getDrawableRes(String type) {
        return from(type).drawableResId;
    }
}
