/*
 * Holds four kilometre figures for the dashboard, built from an API MileageResult by from(). They
 * reach the chart through the HasColors green, yellow and red values, but only the total is used,
 * as yellow; green and red are always zero, so a chart shows a single band.
 */
package com.pelnorix.flexidrive.ui.models;

import com.pelnorix.flexidrive.data.api.models.MileageResult;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.chart.HasColors;
import com.pelnorix.flexidrive.utils.Utils;

import java.io.Serializable;

public class Mileage implements Serializable, HasColors {
    public final double weeklyAverageKm;
    public final double totalMileageKm;
    public final double monthlyAverageKm;
    public final double predictedAnnualMileageKm;

    public Mileage(double weeklyAverageKm, double totalMileageKm, double monthlyAverageKm, double predictedAnnualMileageKm) {
        this.weeklyAverageKm = weeklyAverageKm;
        this.totalMileageKm = totalMileageKm;
        this.monthlyAverageKm = monthlyAverageKm;
        this.predictedAnnualMileageKm = predictedAnnualMileageKm;
    }

    /**
     * The arguments must keep the constructor's order: weekly, total, monthly, then predicted
     * annual.
     */
    public static Mileage from(MileageResult mr) {
        return new Mileage(Utils.safe(mr.weeklyAverageKm), Utils.safe(mr.totalMileageKm),
                Utils.safe(mr.monthlyAverageKm), Utils.safe(mr.predictedAnnualMileageKm));
    }

    @Override
    public float green() {
        return 0;
    }

    @Override
    public float yellow() {
        return (float) totalMileageKm;
    }

    @Override
    public float red() {
        return 0;
    }
}
