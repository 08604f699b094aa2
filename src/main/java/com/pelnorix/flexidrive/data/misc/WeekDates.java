/*
 * Holds a mutable from/to pair of long bounds in public fields.
 */
package com.pelnorix.flexidrive.data.misc;

public class WeekDates {
    public long from;
    public long to;

    public WeekDates(long from, long to) {
        this.from = from;
        this.to = to;
    }
}
