/*
 * Holds a reference id read from JSON, together with alternative references of the same shape, of
 * which only the ids are used. getAlternativeIds flattens the alternatives to their ids, and
 * equals and hashCode compare the id and those ids in order, ignoring anything nested deeper.
 */
package com.here.android.mpa.internal;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reference details attributes object.
 */
class ReferenceData {

    @SerializedName("id")
    private String referenceId;

    /**
     * Starts empty, so JSON without the alternatives key gives no alternative ids.
     */
    @SerializedName("alternatives")
    private List<ReferenceData> alternatives = new ArrayList<ReferenceData>();

    public String getId() {
        return StringUtils.nullToEmpty(referenceId);
    }

    /**
     * Unlike getId, each alternative id is copied as it is, so a missing one appears as null in
     * the list.
     */
    public List<String> getAlternativeIds() {
        final List<String> list = new ArrayList<String>();
        if (alternatives != null) {
            for (final ReferenceData rdAlt : alternatives) {
                list.add(rdAlt.referenceId);
            }
        }
        return list;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the id and then each alternative's id in list order, and a null id adds 0.
        result = prime * result + ((referenceId == null) ? 0 : referenceId.hashCode());
        if (alternatives != null) {
            for (final ReferenceData rdAlt : alternatives) {
                result = prime * result + ((rdAlt.referenceId == null) ? 0 : rdAlt.referenceId.hashCode());
            }
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;

        ReferenceData other = (ReferenceData) obj;
        if (referenceId == null) {
            // A null id here matches a null or empty id in other.
            if (!TextUtils.isEmpty(other.referenceId))
                return false;
        } else if (!referenceId.equals(other.referenceId))
            return false;

        if (alternatives == null) {
            // No alternatives here matches an other with no alternative ids. Otherwise the ids
            // must agree in count and position, and TextUtils.equals treats two nulls as equal.
            if (!other.getAlternativeIds().isEmpty())
                return false;
        } else {
            if (alternatives.size() != other.getAlternativeIds().size())
                return false;

            for (int i = 0; i < alternatives.size(); ++i) {
                if (!TextUtils.equals(alternatives.get(i).referenceId, other.getAlternativeIds().get(i)))
                    return false;
            }
        }

        return true;
    }

}
