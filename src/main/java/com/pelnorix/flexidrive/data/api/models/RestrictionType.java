/*
 * Enum of restriction kinds, each carrying a code string.
 */
package com.pelnorix.flexidrive.data.api.models;

public enum RestrictionType{
    DISTANCE("Distance"),
    NO_RESTRICTION("NoRestriction");

    public final String code;

    RestrictionType(String code) {
        this.code = code;
    }

    /**
     * Compares the argument, case-sensitively, with each constant's name(): "DISTANCE" returns
     * DISTANCE, while any other input, null included, falls through to NO_RESTRICTION.
     */
    public static RestrictionType from(String name) {
        for (RestrictionType restrictionType : values()) {
            if (restrictionType.name().equals(name)) {
                return restrictionType;
            }
        }

        return NO_RESTRICTION;
    }
}
