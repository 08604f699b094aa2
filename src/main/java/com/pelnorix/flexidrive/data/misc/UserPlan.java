/*
 * Parses plan names by case-insensitive match against constant names; null or unmatched input
 * yields UNKNOWN.
 */
package com.pelnorix.flexidrive.data.misc;

public enum UserPlan{
    TBYB, FD, UNKNOWN;

    public static UserPlan from(String s){
        for(UserPlan val : values()){
            if(val.name().equalsIgnoreCase(s)) return val;
        }
        return UNKNOWN;
    }
}
