/*
 * Holds a rating count and average read from JSON, and converts to and from the public Ratings
 * type through two static converters installed with setConverters. The package constructor builds
 * an instance from plain numbers, as PlaceData does for its default zero rating. equals accepts a
 * Ratings as well, converting it first, and compares the same two fields that hashCode folds.
 */
package com.here.android.mpa.internal;

import com.google.gson.annotations.SerializedName;
import com.here.android.mpa.search.Ratings;

/**
 * Internal data representation of "RatingData" based on the JSON structure.
 */
public class RatingsData {

    static {
        // Registers the public Ratings class with ClassRegistry when this class is first
        // initialised.
        ClassRegistry.register(Ratings.class);
    }

    private static ToInternalConverter<Ratings, RatingsData> ratingsFactory;
    private static ToPublicConverter<Ratings, RatingsData> ratingsConverter;

    public static void setConverters(ToInternalConverter<Ratings, RatingsData> ratingsFactory,
                                 ToPublicConverter<Ratings, RatingsData> ratingsConverter) {
        RatingsData.ratingsFactory = ratingsFactory;
        RatingsData.ratingsConverter = ratingsConverter;
    }

    /**
     * Hands the Ratings to the installed factory with no null check, unlike toRatings, which maps
     * null to null without using its converter.
     */
    static RatingsData fromRatings(Ratings ratings) {
        return RatingsData.ratingsFactory.toInternal(ratings);
    }

    static Ratings toRatings(RatingsData ratingsData) {
        return ratingsData != null ? RatingsData.ratingsConverter.toPublic(ratingsData) : null;
    }

    /**
     * Boxed, so a field absent from the JSON stays null; equals and hashCode treat null as a value
     * of its own.
     */
    @SerializedName("average")
    private Double average;

    @SerializedName("count")
    private Integer count;

    /**
     * Both numbers are autoboxed, so an instance built here has no null field.
     */
    RatingsData(int count, double average) {
        this.count = count;
        this.average = average;
    }

    public final double getAverage() {
        return average;
    }

    public final int getCount() {
        return count;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((average == null) ? 0 : average.hashCode());
        result = prime * result + ((count == null) ? 0 : count.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;

        RatingsData other;
        if (getClass() == obj.getClass()) {
            other = (RatingsData) obj;
        } else if (Ratings.class == obj.getClass()) {
            // A public Ratings is converted first so its boxed fields can be compared directly.
            other = RatingsData.fromRatings((Ratings) obj);
        } else {
            return false;
        }

        // Double.equals compares bit patterns, so 0.0 and -0.0 differ here, and NaN equals NaN.
        if (average == null) {
            if (other.average != null)
                return false;
        } else if (!average.equals(other.average))
            return false;
        if (count == null) {
            if (other.count != null)
                return false;
        } else if (!count.equals(other.count))
            return false;
        return true;
    }

}
