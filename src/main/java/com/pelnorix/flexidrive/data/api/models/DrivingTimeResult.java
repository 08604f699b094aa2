/*
 * Moshi response splitting driving time into rush-hour hours, night hours, a daily average and a
 * total, all Double. The key names carry units: the daily average key ends in Min and the total
 * key in Hours, so convert before comparing them.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

public class DrivingTimeResult extends Result {
    @Json(name = "RushHours")
    public Double rushHours;

    @Json(name = "NightHours")
    public Double nightHours;

    @Json(name = "DailyAverageDrivingTimeMin")
    public Double dailyAverageDrivingTimeMin;

    @Json(name = "TotalDriveTimeHours")
    public Double totalDriveTimeHours;

    public DrivingTimeResult(int code, double rushHours, double nightHours, double dailyAverageDrivingTimeMin, double totalDriveTimeHours) {
        super(code);
        this.rushHours = rushHours;
        this.nightHours = nightHours;
        this.dailyAverageDrivingTimeMin = dailyAverageDrivingTimeMin;
        this.totalDriveTimeHours = totalDriveTimeHours;
    }
}
