/*
 * Turns API restriction records into immutable UI objects holding the restriction type, a numeric
 * value, a done flag and the user's current distance. The single-item from() maps the raw type
 * through RestrictionType.from and passes each other field through Utils.safe. The list overload
 * applies it to every element in input order.
 */
package com.pelnorix.flexidrive.ui.models;

import com.pelnorix.flexidrive.data.api.models.RestrictionRest;
import com.pelnorix.flexidrive.data.api.models.RestrictionType;
import com.pelnorix.flexidrive.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Restriction implements Serializable {
    public final RestrictionType restrictionType;
    public final Double value;
    public final Boolean done;
    public final Double currentUserDistance;

    public Restriction(RestrictionType restrictionType, Double value, Boolean done, Double currentUserDistance) {
        this.restrictionType = restrictionType;
        this.value = value;
        this.done = done;
        this.currentUserDistance = currentUserDistance;
    }

    public static Restriction from(RestrictionRest rr) {
        return new Restriction(RestrictionType.from(rr.restrictionType), Utils.safe(rr.value),
                Utils.safe(rr.done), Utils.safe(rr.currentUserDistance));
    }

    public static List<Restriction> from(List<RestrictionRest> restrictionRests) {
        // Null is tested before size() is called, so an absent list gets a zero-capacity list
        // instead of an exception.
        final List<Restriction> restrictions = new ArrayList<>(restrictionRests == null || restrictionRests.size() <= 0 ? 0 : restrictionRests.size());
        // Null and empty inputs both return an empty list, never null, so callers can iterate the
        // result directly.
        if (restrictionRests == null || restrictionRests.isEmpty()) return restrictions;
        for (RestrictionRest restrictionRest : restrictionRests) {
            restrictions.add(from(restrictionRest));
        }
        return restrictions;
    }

    @Override
    public String toString() {
        return "Restriction{" +
                "restrictionType='" + restrictionType + '\'' +
                ", value='" + value + '\'' +
                ", done='" + done + '\'' +
                ", currentUserDistance='" + currentUserDistance + '\'' +
                '}';
    }
}
