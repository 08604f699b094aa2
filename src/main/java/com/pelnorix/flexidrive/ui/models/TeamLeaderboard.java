/*
 * One page of a team's member leaderboard for the Paginator. It holds the member rows, the page
 * offset and count reported by the API, and the join and membership flags. from() first converts
 * the API member list into User objects, then into UserItem rows.
 */
package com.pelnorix.flexidrive.ui.models;

import com.pelnorix.flexidrive.data.api.models.TeamLeaderboardResult;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ListItem;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.Paginator;
import com.pelnorix.flexidrive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TeamLeaderboard implements Paginator.PaginatorData<ListItem> {
    public final List<ListItem.UserItem> members;
    public final boolean userCanJoin;
    public final int offset;
    public final int count;
    public final boolean isMember;

    public TeamLeaderboard(List<ListItem.UserItem> members, boolean userCanJoin, int offset, int count, boolean isMember) {
        this.members = members;
        this.userCanJoin = userCanJoin;
        this.offset = offset;
        this.count = count;
        this.isMember = isMember;
    }

    public static TeamLeaderboard from(TeamLeaderboardResult tlr) {
        return new TeamLeaderboard(ListItem.UserItem.from(User.from(tlr.members)),
                Utils.safe(tlr.userCanJoin), Utils.safeInt(tlr.offset), Utils.safeInt(tlr.count), Utils.safe(tlr.isMember));
    }

    @Override
    public List<ListItem> list() {
        // Returns a new list widened to ListItem, so a caller that changes it leaves members
        // untouched.
        return new ArrayList<>(members);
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
