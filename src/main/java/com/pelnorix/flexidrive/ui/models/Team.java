/*
 * Immutable team entry for leaderboards and challenges, built from API data by from() or locally
 * by the three-argument constructor. Teams sort by ascending place through compareTo, so a sorted
 * list puts place 1 before place 2.
 */
package com.pelnorix.flexidrive.ui.models;

import com.pelnorix.flexidrive.data.api.models.TeamRest;
import com.pelnorix.flexidrive.utils.Utils;

import java.io.Serializable;

public class Team implements Comparable<Team>, Serializable {
    public final int id;
    public final String name;
    public final int score;
    public final int participation;
    public final int place;
    public final boolean isCurrentUserTeam;
    public final String imageUrl;
    public final boolean openToJoin;
    public final boolean isMember;
    /**
     * This is the only non-final field. The full constructor never sets it, so teams built by
     * from() keep the value 0.
     */
    public int challengeId;

    /**
     * Describes a team the current user belongs to. Score, participation and place are 0, both
     * membership flags are true, the image URL is empty, and the team is not open to join.
     */
    public Team(int id, int challengeId, String name) {
        this.id = id;
        this.name = name;
        this.challengeId = challengeId;
        this.score = 0;
        this.participation = 0;
        this.place = 0;
        this.isCurrentUserTeam = true;
        this.imageUrl = "";
        this.openToJoin = false;
        this.isMember = true;
    }

    public Team(int id, String name, int score, int participation, int place, boolean isCurrentUserTeam, String imageUrl, boolean openToJoin, boolean isMember) {
        this.id = id;
        this.name = name;
        this.score = score;
        this.participation = participation;
        this.place = place;
        this.isCurrentUserTeam = isCurrentUserTeam;
        this.imageUrl = imageUrl;
        this.openToJoin = openToJoin;
        this.isMember = isMember;
    }

    @Override
    public int compareTo(Team other) {
        // Places are compared numerically, and equal places return 0, so tied teams keep their
        // relative order under a stable sort.
        if (Utils.safeInt(this.place) < Utils.safeInt(other.place)) return -1;
        else if (Utils.safeInt(this.place) > Utils.safeInt(other.place)) return 1;
        return 0;
    }

    public static Team from(TeamRest teamRest, Boolean canJoin, Boolean isMember) {
        return new Team(Utils.safeInt(teamRest.id), Utils.safe(teamRest.name), Utils.safeInt(teamRest.score), Utils.safeInt(teamRest.participation),
                Utils.safeInt(teamRest.place), Utils.safe(teamRest.isCurrentUserTeam), Utils.safe(teamRest.imageUrl), Utils.safe(canJoin), Utils.safe(isMember));
    }
}
