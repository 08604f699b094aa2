/*
 * Mutable, serializable bundle for the statistics screens: plan status, discount, dashboard, start
 * date, challenges, per-week maps for mileage, speeding, maneuvers and driving time, and a Totals
 * holder filled through the set...Total methods. The no-argument constructor starts with empty
 * maps and an empty Totals. The full constructor swaps in the maps it is given, leaves startDate
 * and challenges null, and keeps a fresh Totals.
 */
package com.pelnorix.flexidrive.ui.models;

import com.pelnorix.flexidrive.data.misc.PlanStatus;
import com.pelnorix.flexidrive.data.misc.Week;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.chart.HasColors;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class Statistics implements Serializable {
    public PlanStatus status;
    public Discount discount;
    public Dashboard dashboard;
    public String startDate;
    public HashMap<Week, Mileage> mileage = new HashMap<>();
    public HashMap<Week, Speeding> speeding = new HashMap<>();
    public HashMap<Week, Maneuvers> maneuvers = new HashMap<>();
    public HashMap<Week, DrivingTime> driving = new HashMap<>();
    public List<Challenge> challenges;
    public Totals totals = new Totals();

    public Statistics() {
    }

    public Statistics(PlanStatus status, Discount discount, Dashboard dashboard, HashMap<Week, Mileage> mileage, HashMap<Week, Speeding> speeding, HashMap<Week, Maneuvers> maneuvers, HashMap<Week, DrivingTime> driving) {
        this.status = status;
        this.mileage = mileage;
        this.speeding = speeding;
        this.maneuvers = maneuvers;
        this.driving = driving;
        this.discount = discount;
        this.dashboard = dashboard;
    }

    /**
     * Builds a map with an entry for every Week constant and widens the values to HasColors for
     * the chart. A week missing from the input is still present in the result, mapped to null.
     */
    public static <T extends HasColors> HashMap<Week, HasColors> from(HashMap<Week, T> map) {
        final HashMap<Week, HasColors> newMap = new HashMap<>();
        for (Week week : Week.values()) {
            newMap.put(week, map.get(week));
        }
        return newMap;
    }

    public void setMileageTotal(Mileage val) {
        totals.mileageTotal = val;
    }

    public void setSpeedingTotal(Speeding val) {
        totals.speedingTotal = val;
    }

    public void setDriveTotal(DrivingTime val) {
        totals.drivingTotal = val;
    }

    public void setManueversTotal(Maneuvers val) {
        totals.maneuversTotal = val;
    }
}
