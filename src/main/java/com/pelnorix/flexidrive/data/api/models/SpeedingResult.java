/*
 * Moshi response with first and second speeding-level figures and a mileage, all Double; the
 * constructor boxes its primitive arguments.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

public class SpeedingResult extends Result {
    @Json(name = "FirstSpeedingLevel")
    public Double firstSpeedingLevel;

    @Json(name = "SecondSpeedingLevel")
    public Double secondSpeedingLevel;

    @Json(name = "Mileage")
    public Double mileage;

    public SpeedingResult(int code, double firstSpeedingLevel, double secondSpeedingLevel, double mileage) {
        super(code);
        this.firstSpeedingLevel = firstSpeedingLevel;
        this.secondSpeedingLevel = secondSpeedingLevel;
        this.mileage = mileage;
    }
}
