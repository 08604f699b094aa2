/*
 * Holds the overall mileage, speeding, maneuvers and driving-time values; each field stays null
 * until a setter assigns it.
 */
package com.pelnorix.flexidrive.ui.models;

import java.io.Serializable;

public class Totals implements Serializable {
    public Mileage mileageTotal;
    public Speeding speedingTotal;
    public Maneuvers maneuversTotal;
    public DrivingTime drivingTotal;
}
