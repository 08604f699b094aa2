/*
 * Extends Challenge with prizes, a multiple-teams flag, three dates, free-text details and an
 * optional team id, all built from a ChallengeDetailRest. from sends the shared fields through the
 * same Utils helpers as Challenge.from. It converts prizes with Prize.from and the three dates
 * with DateUtils.getDate, and passes teamId through untouched. equals and hashCode are inherited
 * from Challenge, so two details that differ only in fields declared here still compare equal.
 */
package com.pelnorix.flexidrive.ui.models;

import com.pelnorix.flexidrive.data.api.models.ChallengeDetailRest;
import com.pelnorix.flexidrive.utils.DateUtils;
import com.pelnorix.flexidrive.utils.Utils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ChallengeDetail extends Challenge implements Serializable {
    public final List<Prize> prizes;
    public final boolean multipleTeamsAllowed;
    public final Date startDate;
    public final Date endDate;
    public final Date joinChallengeBy;
    /**
     * This field hides Challenge.userCanJoin. Both are set from the same constructor argument, so
     * they agree, but code that holds the object as a Challenge reads the superclass field.
     */
    public final boolean userCanJoin;
    public final String details;
    /**
     * teamId is an Integer rather than an int so it can be null. from copies data.teamId without
     * any Utils wrapping.
     */
    public final Integer teamId;

    /**
     * hasRestrictions and restrictionsDone are declared Boolean, but super takes boolean, so they
     * are unboxed here. A null for either one throws NullPointerException before any field is set.
     */
    public ChallengeDetail(int id, String name, boolean isMember, String image, String currentlyLeading, int myScore, Boolean hasRestrictions, List<Restriction> restriction, Boolean restrictionsDone, List<Prize> prizes, boolean multipleTeamsAllowed, Date startDate, Date endDate, Date joinChallengeBy, boolean userCanJoin, String details, Integer teamId) {
        super(id, name, isMember, image, currentlyLeading, myScore, hasRestrictions, restriction, restrictionsDone, userCanJoin);
        this.prizes = prizes;
        this.multipleTeamsAllowed = multipleTeamsAllowed;
        this.startDate = startDate;
        this.endDate = endDate;
        this.joinChallengeBy = joinChallengeBy;
        this.userCanJoin = userCanJoin;
        this.details = details;
        this.teamId = teamId;
    }

    @Override
    public String toString() {
        return "ChallengeDetail{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", isMember=" + isMember +
                ", image='" + image + '\'' +
                ", currentlyLeading='" + currentlyLeading + '\'' +
                ", hasRestrictions=" + hasRestrictions +
                ", restrictions=" + restrictions +
                ", restrictionsDone=" + restrictionsDone +
                ", prizes=" + prizes +
                ", myScore=" + myScore +
                ", multipleTeamsAllowed=" + multipleTeamsAllowed +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", joinChallengeBy=" + joinChallengeBy +
                ", userCanJoin=" + userCanJoin +
                ", details='" + details + '\'' +
                ", teamId=" + teamId +
                '}';
    }

    public static ChallengeDetail from(final ChallengeDetailRest data) {
        return new ChallengeDetail(
                Utils.safeInt(data.id),
                Utils.safe(data.name),
                Utils.safe(data.isMember),
                Utils.safe(data.image),
                Utils.safe(data.currentlyLeading),
                Utils.safeInt(data.myScore),
                Utils.safe(data.hasRestrictions),
                Restriction.from(data.restrictions),
                Utils.safe(data.restrictionsDone),
                Prize.from(data.prizes),
                Utils.safe(data.multipleTeamsAllowed),
                DateUtils.getDate(data.startDate),
                DateUtils.getDate(data.endDate),
                DateUtils.getDate(data.joinChallengeBy),
                Utils.safe(data.userCanJoin),
                Utils.safe(data.details),
                data.teamId);
    }
}
