/*
 * Moshi response behind the dashboard: an overall score and four category scores, the plan period
 * as raw date strings, plan limits and a tip. The constructor takes primitives and boxes them into
 * the Double and Integer fields, so directly built instances never hold null there, while decoded
 * ones can when a key is missing.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

public class DashboardResult extends Result {
    @Json(name = "OverallScore")
    public final Double overallScore;

    @Json(name = "ManoevresScore")
    public final Double manoevresScore;

    @Json(name = "SpeedingScore")
    public final Double speedingScore;

    @Json(name = "MileageScore")
    public final Double mileageScore;

    @Json(name = "DriveTimeScore")
    public final Double driveTimeScore;

    @Json(name = "PlanStartDt")
    public final String planStartDt;

    @Json(name = "PlanEndDt")
    public final String planEndDt;

    /**
     * Key "MaxMileage" binds to planMaxMillage and "MaxDiscount" to overallDiscount, so field and
     * key names differ here.
     */
    @Json(name = "MaxMileage")
    public final Double planMaxMillage;

    @Json(name = "MaxDiscount")
    public final Double overallDiscount;

    /**
     * Integer, while the other numbers in this class are Double.
     */
    @Json(name = "MaxInterval")
    public final Integer maxInterval;

    @Json(name = "Tip")
    public final String tip;

    public DashboardResult(int code, double overallScore, double manoevresScore, double speedingScore, double mileageScore, double driveTimeScore, String planStartDt, String planEndDt, double planMaxMillage, double overallDiscount, int maxInterval, String tip) {
        super(code);
        this.overallScore = overallScore;
        this.manoevresScore = manoevresScore;
        this.speedingScore = speedingScore;
        this.mileageScore = mileageScore;
        this.driveTimeScore = driveTimeScore;
        this.planStartDt = planStartDt;
        this.planEndDt = planEndDt;
        this.planMaxMillage = planMaxMillage;
        this.overallDiscount = overallDiscount;
        this.maxInterval = maxInterval;
        this.tip = tip;
    }
}
