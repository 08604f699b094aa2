/*
 * Holds one geocode result: relevance, match level, a map of match quality scores per key, and a
 * location. The first three are read from the JSON keys Relevance, MatchLevel and MatchQuality.
 * The public GeocodeResult is obtained through toPublic once setConverters has installed the
 * converters. equals and hashCode cover all four fields and accept only this exact class.
 */
package com.here.android.mpa.internal;

import com.google.gson.annotations.SerializedName;
import com.here.android.mpa.search.GeocodeResult;

import java.util.Map;

/**
 * Holds a single geocode result.
 */

public class GeocodeResultData {

    @SerializedName("Relevance")
    private float relevance;

    @SerializedName("MatchLevel")
    private String matchLevel;

    @SerializedName("MatchQuality")
    private Map<String, Float> matchQuality;

    private com.here.android.mpa.search.Location location;

    private static ToInternalConverter<GeocodeResult, GeocodeResultData> toInternalConverter;
    private static ToPublicConverter<GeocodeResult, GeocodeResultData> toPublicConverter;

    static {
        ClassRegistry.register(GeocodeResult.class);
    }

    public static void setConverters(
            ToInternalConverter<GeocodeResult, GeocodeResultData> toInternalConverter,
            ToPublicConverter<GeocodeResult, GeocodeResultData> toPublicConverter) {
        GeocodeResultData.toInternalConverter = toInternalConverter;
        GeocodeResultData.toPublicConverter = toPublicConverter;
    }

    /**
     * Static interface to get the public GeocodeResult implementation counterpart of
     * GeocodeResultData.
     * 
     * @param data the internal class whose public implementation is required
     * @return the public implementation
     */
    static GeocodeResult toPublic(final GeocodeResultData data) {
        // A null argument returns null; any other argument needs toPublicConverter to be set.
        GeocodeResult retVal = null;
        if (data != null) {
            retVal = toPublicConverter.convert(data);
        }
        return retVal;
    }

    public float getRelevance() {
        return relevance;
    }

    public void setRelevance(float relevance) {
        this.relevance = relevance;
    }

    public String getMatchLevel() {
        return matchLevel;
    }

    public void setMatchLevel(String matchLevel) {
        this.matchLevel = matchLevel;
    }

    public Map<String, Float> getMatchQuality() {
        return matchQuality;
    }

    public void setMatchQuality(Map<String, Float> matchQuality) {
        this.matchQuality = matchQuality;
    }

    public com.here.android.mpa.search.Location getLocation() {
        return location;
    }

    public void setLocation(com.here.android.mpa.search.Location location) {
        this.location = location;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        GeocodeResultData that = (GeocodeResultData) o;

        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(that.relevance, relevance) != 0)
            return false;

        if (matchLevel != null ? !matchLevel.equals(that.matchLevel)
                : that.matchLevel != null)
            return false;

        if (matchQuality != null ?
                !matchQuality.equals(that.matchQuality) : that.matchQuality != null)
            return false;

        // Returns true only when location is null on both sides or the two locations are equal.
        return !(location != null ?
                !location.equals(that.location) : that.location != null);

    }

    @Override
    public int hashCode() {
        // -0.0f != +0.0f is false, so both zeros hash to 0 while Float.compare above tells them
        // apart. Unequal objects may share a hash, so this stays consistent.
        int result = (relevance != +0.0f ? Float.floatToIntBits(relevance) : 0);
        result = 31 * result + (matchLevel != null ? matchLevel.hashCode() : 0);
        result = 31 * result + (matchQuality != null ? matchQuality.hashCode() : 0);
        result = 31 * result + (location != null ? location.hashCode() : 0);
        return result;
    }
}
