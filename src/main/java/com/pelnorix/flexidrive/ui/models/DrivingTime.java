/*
 * Holds four driving-time figures from a DrivingTimeResult, each passed through Utils.safe, and
 * supplies three of them to the dashboard chart through HasColors.
 */
package com.pelnorix.flexidrive.ui.models;

import com.pelnorix.flexidrive.data.api.models.DrivingTimeResult;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.chart.HasColors;
import com.pelnorix.flexidrive.utils.Utils;

import java.io.Serializable;

public class DrivingTime implements Serializable, HasColors {
    /**
     * These fields are public and non-final, so any later write changes the values the chart
     * methods return.
     */
    public double rushHours;
    public double nightHours;
    public double dailyAverageDrivingTimeMin;
    public double totalDriveTimeHours;

    public DrivingTime(double rushHours, double nightHours, double dailyAverageDrivingTimeMin, double totalDriveTimeHours) {
        this.rushHours = rushHours;
        this.nightHours = nightHours;
        this.dailyAverageDrivingTimeMin = dailyAverageDrivingTimeMin;
        this.totalDriveTimeHours = totalDriveTimeHours;
    }

    public static DrivingTime from(final DrivingTimeResult data) {
        return new DrivingTime(
                Utils.safe(data.rushHours),
                Utils.safe(data.nightHours),
                Utils.safe(data.dailyAverageDrivingTimeMin),
                Utils.safe(data.totalDriveTimeHours));
    }

    /**
     * green is total drive time, yellow is rush hours and red is night hours. Each is narrowed
     * from double to float, keeping about seven significant digits.
     */
    @Override
    public float green() {
        return (float) totalDriveTimeHours;
    }

    @Override
    public float yellow() {
        return (float) rushHours;
    }

    @Override
    public float red() {
        return (float) nightHours;
    }
}
