/*
 * Moshi response with mileage figures in kilometres: weekly average, total, monthly average and
 * predicted annual. The constructor takes them in that order, which is not period order, so match
 * arguments to parameters carefully when building one.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

public class MileageResult extends Result {
    @Json(name = "WeeklyAverageKm")
    public Double weeklyAverageKm;

    @Json(name = "TotalMileageKm")
    public Double totalMileageKm;

    @Json(name = "MonthlyAverageKm")
    public Double monthlyAverageKm;

    @Json(name = "PredictedAnnualMileageKm")
    public Double predictedAnnualMileageKm;

    public MileageResult(int code, double weeklyAverageKm, double totalMileageKm, double monthlyAverageKm, double predictedAnnualMileageKm) {
        super(code);
        this.weeklyAverageKm = weeklyAverageKm;
        this.totalMileageKm = totalMileageKm;
        this.monthlyAverageKm = monthlyAverageKm;
        this.predictedAnnualMileageKm = predictedAnnualMileageKm;
    }
}
