/*
 * Holds harsh-braking and rapid-acceleration figures from a ManoeuvresResult, each passed through
 * Utils.safe, and supplies them to the chart through HasColors.
 */
package com.pelnorix.flexidrive.ui.models;

import com.pelnorix.flexidrive.data.api.models.ManoeuvresResult;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.chart.HasColors;
import com.pelnorix.flexidrive.utils.Utils;

import java.io.Serializable;

public class Maneuvers implements Serializable, HasColors {
    public final double harshBraking;
    public final double rapidAccelerations;

    public Maneuvers(double harshBraking, double rapidAccelerations) {
        this.harshBraking = harshBraking;
        this.rapidAccelerations = rapidAccelerations;
    }

    public static Maneuvers from(final ManoeuvresResult data) {
        return new Maneuvers(Utils.safe(data.harshBraking), Utils.safe(data.rapidAccelerations));
    }

    @Override
    public float green() {
        return (float) harshBraking;
    }

    @Override
    public float yellow() {
        return (float) rapidAccelerations;
    }

    /**
     * red has no source field here and always returns 0f, while green maps to harshBraking and
     * yellow to rapidAccelerations.
     */
    @Override
    public float red() {
        return 0f;
    }
}
