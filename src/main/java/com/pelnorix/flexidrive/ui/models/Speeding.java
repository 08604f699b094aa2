/*
 * Splits driving into three percentage bands for the chart, reported through HasColors. The two
 * speeding levels come from the API and become yellow and red; the remainder without speeding
 * becomes green. The mileage value is stored, but it never reaches the chart.
 */
package com.pelnorix.flexidrive.ui.models;

import com.pelnorix.flexidrive.data.api.models.SpeedingResult;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.chart.HasColors;

import java.io.Serializable;

public class Speeding implements Serializable, HasColors {
    public final double firstSpeedingLevel;
    public final double secondSpeedingLevel;
    public final double noSpeeding;
    public final double milleage;

    public Speeding(double firstSpeedingLevel, double secondSpeedingLevel, double milleage) {
        this.firstSpeedingLevel = firstSpeedingLevel;
        this.secondSpeedingLevel = secondSpeedingLevel;
        this.milleage = milleage;
        // The green share is derived as 100 minus both levels; for example, levels of 12 and 3
        // leave 85. If the two levels add up to more than 100, the result is negative.
        this.noSpeeding = 100 - this.firstSpeedingLevel - this.secondSpeedingLevel;
    }

    public static Speeding from(SpeedingResult sr) {
        // Each null field becomes 0, so an empty result gives levels of 0 and 0 and a green share
        // of 100.
        return new Speeding(sr.firstSpeedingLevel == null ? 0 : sr.firstSpeedingLevel.doubleValue(),
                sr.secondSpeedingLevel == null ? 0 : sr.secondSpeedingLevel.doubleValue(),
                sr.mileage == null ? 0 : sr.mileage.doubleValue());
    }

    @Override
    public float green() {
        return (float) noSpeeding;
    }

    @Override
    public float yellow() {
        return (float) firstSpeedingLevel;
    }

    @Override
    public float red() {
        return (float) secondSpeedingLevel;
    }
}
