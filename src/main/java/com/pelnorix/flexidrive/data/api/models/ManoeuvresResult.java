/*
 * Moshi response with two manoeuvre figures, rapid accelerations and harsh braking; the
 * constructor boxes its primitive arguments into Double fields.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

public class ManoeuvresResult extends Result {
    @Json(name = "RapidAccelerations")
    public Double rapidAccelerations;

    @Json(name = "HarshBraking")
    public Double harshBraking;

    public ManoeuvresResult(int code, double rapidAccelerations, double harshBraking) {
        super(code);
        this.rapidAccelerations = rapidAccelerations;
        this.harshBraking = harshBraking;
    }
}
