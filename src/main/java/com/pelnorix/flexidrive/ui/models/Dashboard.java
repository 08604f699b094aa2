/*
 * Turns a DashboardResult into overall and category scores, plan dates, a mileage limit, an
 * interval and a tip. from passes the two overall values and planMaxMillage through Utils.safe,
 * and narrows the four category scores to int with explicit casts. It copies the plan date strings
 * and the tip unchanged, so those three may be null.
 */
package com.pelnorix.flexidrive.ui.models;

import com.pelnorix.flexidrive.data.api.models.DashboardResult;
import com.pelnorix.flexidrive.utils.Utils;

import java.io.Serializable;

public class Dashboard implements Serializable {
    public final double overallScore;
    public final double overallDiscount;
    public final int manoevresScore;
    public final int speedingScore;
    public final int mileageScore;
    public final int driveTimeScore;
    public final String planStartDt;
    public final String planEndDt;
    /**
     * This is filled from data.planMaxMillage, a source field with a different name.
     */
    public final double maxMillage;
    /**
     * This is 0 when data.maxInterval is null; otherwise it is whatever that value's intValue()
     * returns.
     */
    public final int maxInterval;
    public final String tip;

    public Dashboard(double overallScore, double overallDiscount, int manoevresScore, int speedingScore, int mileageScore, int driveTimeScore, String planStartDt, String planEndDt, double maxMillage, int maxInterval, String tip) {
        this.overallScore = overallScore;
        this.overallDiscount = overallDiscount;
        this.manoevresScore = manoevresScore;
        this.speedingScore = speedingScore;
        this.mileageScore = mileageScore;
        this.driveTimeScore = driveTimeScore;
        this.planStartDt = planStartDt;
        this.planEndDt = planEndDt;
        this.maxMillage = maxMillage;
        this.maxInterval = maxInterval;
        this.tip = tip;
    }

    public static Dashboard from(DashboardResult data) {
        // The (int) casts narrow the wider type that Utils.safe returns for the category scores. A
        // cast never throws at runtime, even when the value is out of range.
        return new Dashboard(
                Utils.safe(data.overallScore),
                Utils.safe(data.overallDiscount),
                (int) Utils.safe(data.manoevresScore),
                (int) Utils.safe(data.speedingScore),
                (int) Utils.safe(data.mileageScore),
                (int) Utils.safe(data.driveTimeScore),
                data.planStartDt,
                data.planEndDt,
                Utils.safe(data.planMaxMillage),
                data.maxInterval != null ? data.maxInterval.intValue() : 0,
                data.tip);
    }

    @Override
    public String toString() {
        // The string lists the scores, plan dates and tip, and leaves out maxMillage and
        // maxInterval.
        return "Dashboard {" +
                "score: " + overallScore +
                ", discount: " + overallDiscount +
                ", manuevers: " + manoevresScore +
                ", speeding: " + speedingScore +
                ", mileage: " + mileageScore +
                ", driveTime: " + driveTimeScore +
                ", planStartDt: " + planStartDt +
                ", planEndDt: " + planEndDt +
                ", tip: " + tip;
    }
}
