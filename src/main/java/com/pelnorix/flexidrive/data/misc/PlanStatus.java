/*
 * Maps status text to constants by case-insensitive match on each constant's code, returning
 * UNKNOWN when nothing matches, including null input.
 */
package com.pelnorix.flexidrive.data.misc;

public enum PlanStatus {
    STATISTIC_GETTING("StatisticsGathering"), DISCOUNT_OFFERED("DiscountOffered"), UNKNOWN("");

    private String status;

    PlanStatus(String status) {
        this.status = status;
    }

    public static PlanStatus from(String s){
        for(PlanStatus val : values()){
            if(val.status.equalsIgnoreCase(s)) return val;
        }
        return UNKNOWN;
    }
}
