/*
 * Lists four scoring categories as bare constants with no data or methods.
 */
package com.pelnorix.flexidrive.data.misc;

public enum ScoringType{
    DRIVING_TIME, MILEAGE, MANUEVERS, SPEEDING

}
