/*
 * Wraps one page of a challenge's team leaderboard for Paginator. from converts each team, sorts
 * the teams, and turns them into list items together with the membership, paging and join values.
 * list, offset and count give this page to Paginator through PaginatorData.
 */
package com.pelnorix.flexidrive.ui.models;

import com.pelnorix.flexidrive.data.api.models.ChallengeLeaderboardResult;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ListItem;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.Paginator;
import com.pelnorix.flexidrive.utils.Converter;
import com.pelnorix.flexidrive.utils.Utils;

import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

public class ChallengeLeaderboard implements Paginator.PaginatorData<ListItem> {
    public final List<ListItem.TeamItem> teams;
    public final boolean isMember;
    public final int offset;
    public final int count;
    public final boolean openToJoin;
    public final int challengeId;

    public ChallengeLeaderboard(List<ListItem.TeamItem> leaderboard, boolean isMember, int offset, int count, boolean openToJoin, int challengeId) {
        this.teams = leaderboard;
        this.isMember = isMember;
        this.offset = offset;
        this.count = count;
        this.openToJoin = openToJoin;
        this.challengeId = challengeId;
    }

    public static ChallengeLeaderboard from(ChallengeLeaderboardResult data) {
        // Team.from receives the raw data.openToJoin and data.isMember values, not the Utils.safe
        // results that are used for this model's own fields below.
        List<Team> teams = Converter.convertList(data.teams, team -> Team.from(team, data.openToJoin, data.isMember));
        // Sorting uses Team's natural ordering before conversion, so item order follows Team's
        // compareTo, not the order the teams arrived in. This call also needs
        // Converter.convertList to return a list that can be modified.
        Collections.sort(teams);
        return new ChallengeLeaderboard(
                Converter.convertList(teams, ListItem.TeamItem::from),
                Utils.safe(data.isMember),
                Utils.safeInt(data.offset),
                Utils.safeInt(data.count),
                Utils.safe(data.openToJoin),
                Utils.safeInt(data.challengeId));
    }

    @Override
    public List<ListItem> list() {
        // Each call builds a new ArrayList holding the same TeamItem references, typed as
        // ListItem. A caller can add to or remove from it without changing teams.
        return new ArrayList<>(teams);
    }

    @Override
    public int offset() {
        return offset;
    }

    @Override
    public int count() {
        return count;
    }
}
