/*
 * Maps a speed type string to one of three levels and its colour resource. Matching ignores case
 * and anything unmatched falls back to NORMAL, so getColorId never fails.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import com.pelnorix.flexidrive.R;

/**
 * How far over the speed limit a stretch of a trip was driven, and the colour the map draws it in:
 * within the limit, up to 20 km/h over, or more.
 */
public enum SpeedType {
    NORMAL("normal", R.color.speed_normal),
    MID("mid", R.color.speed_mid),
    HIGH("high", R.color.speed_high);

    public final String type;
    public final int colorResId;

    SpeedType(String type, int colorResId) {
        this.type = type;
        this.colorResId = colorResId;
    }

    /** An unknown or missing type is driving within the limit. */
    public static SpeedType from(String type) {
        for (SpeedType speedType : SpeedType.values()) {
            // equalsIgnoreCase(null) is false, so a null type also ends at NORMAL; "High" and
            // "HIGH" both give HIGH.
            if (speedType.type.equalsIgnoreCase(type)) {
                return speedType;
            }
        }
        return NORMAL;
    }

    public static int getColorId(String type) {
        return from(type).colorResId;
    }
}
