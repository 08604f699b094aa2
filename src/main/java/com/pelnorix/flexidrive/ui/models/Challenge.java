/*
 * Holds one challenge for the UI and converts API ChallengesRest records into it, one at a time or
 * as a list. The full constructor receives each scalar field after it passes through Utils.safe or
 * Utils.safeInt. Restrictions go through Restriction.from. The two-argument constructor sets every
 * other field to a fixed default: false, empty strings, zero and an immutable empty restriction
 * list. Equality and hashing cover all ten fields, and ChallengeDetail extends this class.
 */
package com.pelnorix.flexidrive.ui.models;

import com.pelnorix.flexidrive.data.api.models.ChallengesRest;
import com.pelnorix.flexidrive.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Because this class implements Serializable, Java serialization of a Challenge with restrictions
 * succeeds only if the list and its Restriction elements are serializable too.
 */
public class Challenge implements Serializable {
    /**
     * id is the only non-final field, so it can be reassigned after construction. equals and
     * hashCode read it, so changing it while the object sits in a HashSet or is used as a HashMap
     * key makes it unreachable there.
     */
    public int id;
    public final String name;
    public final boolean isMember;
    public final String image;
    public final String currentlyLeading;
    public final int myScore;
    public final boolean hasRestrictions;
    /**
     * The list is stored exactly as passed, with no copy, so anyone still holding that list sees
     * and causes changes here.
     */
    public final List<Restriction> restrictions;
    public final boolean restrictionsDone;
    public final boolean userCanJoin;

    public Challenge(int id, String name, boolean isMember, String image, String currentlyLeading, int myScore, boolean hasRestrictions, List<Restriction> restrictions, boolean restrictionsDone, boolean userCanJoin) {
        this.id = id;
        this.name = name;
        this.isMember = isMember;
        this.image = image;
        this.currentlyLeading = currentlyLeading;
        this.myScore = myScore;
        this.hasRestrictions = hasRestrictions;
        this.restrictions = restrictions;
        this.restrictionsDone = restrictionsDone;
        this.userCanJoin = userCanJoin;
    }
    public Challenge(int id, String name) {
        this.id = id;
        this.name = name;
        this.isMember = false;
        this.image = "";
        this.currentlyLeading = "";
        this.myScore = 0;
        this.hasRestrictions = false;
        // Collections.emptyList() is immutable, so calling add on restrictions of an object built
        // this way throws UnsupportedOperationException.
        this.restrictions = Collections.emptyList();
        this.restrictionsDone = false;
        this.userCanJoin = false;
    }

    /**
     * The arguments are matched to the constructor by position only. Swapping two of the boolean
     * arguments would still compile and silently mix up the flags, so keep this order in step with
     * the constructor.
     */
    public static Challenge from(final ChallengesRest challenge) {
        return new Challenge(
                Utils.safeInt(challenge.id),
                Utils.safe(challenge.name),
                Utils.safe(challenge.isMember),
                Utils.safe(challenge.image),
                Utils.safe(challenge.currentlyLeading),
                Utils.safeInt(challenge.myScore),
                Utils.safe(challenge.hasRestrictions),
                Restriction.from(challenge.restrictions),
                Utils.safe(challenge.restrictionsDone),
                Utils.safe(challenge.userCanJoin));
    }

    /**
     * list must be non-null because size() is called on it. A null element fails inside from when
     * its fields are read. The result keeps input order and is presized to the input length.
     */
    public static List<Challenge> from(final List<ChallengesRest> list) {
        List<Challenge> convertedList = new ArrayList<>(list.size());
        for (ChallengesRest challenge: list) {
            convertedList.add(from(challenge));
        }
        return convertedList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Challenge challenge = (Challenge) o;

        if (id != challenge.id) return false;
        if (isMember != challenge.isMember) return false;
        if (myScore != challenge.myScore) return false;
        if (name != null ? !name.equals(challenge.name) : challenge.name != null) return false;
        if (image != null ? !image.equals(challenge.image) : challenge.image != null) return false;
        if (hasRestrictions != challenge.hasRestrictions) return false;
        if (restrictions != null ? !restrictions.equals(challenge.restrictions) : challenge.restrictions != null)
            return false;
        if (restrictionsDone != challenge.restrictionsDone) return false;
        if (userCanJoin != challenge.userCanJoin) return false;
        return currentlyLeading != null ? currentlyLeading.equals(challenge.currentlyLeading) : challenge.currentlyLeading == null;

    }

    @Override
    public int hashCode() {
        // This hashes the same ten fields that equals compares, so equal objects get equal hashes.
        // For example, id 2 with a null name gives 31 * 2 + 0 = 62 after the name step, and each
        // further field multiplies the total by 31 before adding its own part.
        int result = id;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (isMember ? 1 : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (currentlyLeading != null ? currentlyLeading.hashCode() : 0);
        result = 31 * result + myScore;
        result = 31 * result + (hasRestrictions ? 1 : 0);
        result = 31 * result + (restrictions != null ? restrictions.hashCode() : 0);
        result = 31 * result + (restrictionsDone ? 1 : 0);
        result = 31 * result + (userCanJoin ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Challenge{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", isMember=" + isMember +
                ", image='" + image + '\'' +
                ", currentlyLeading='" + currentlyLeading + '\'' +
                ", myScore=" + myScore +
                ", hasRestrictions=" + hasRestrictions +
                ", restrictions=" + restrictions +
                ", restrictionsDone=" + restrictionsDone +
                ", userCanJoin=" + userCanJoin +
                '}';
    }
}
