/*
 * One page of the general user leaderboard for Paginator. from converts data.users with User.from,
 * maps them to UserItem list items, and keeps the current user's referral code and paging values.
 * list returns a fresh copy typed as ListItem.
 */
package com.pelnorix.flexidrive.ui.models;

import com.pelnorix.flexidrive.data.api.models.LeaderboardResult;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ListItem;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.Paginator;
import com.pelnorix.flexidrive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardModel implements Paginator.PaginatorData<ListItem> {
    public final List<ListItem.UserItem> users;
    public final String currentUserReferalCode;
    public final int offset;
    public final int count;

    public LeaderboardModel(List<ListItem.UserItem> users, String currentUserReferalCode, int offset, int count) {
        this.users = users;
        this.currentUserReferalCode = currentUserReferalCode;
        this.offset = offset;
        this.count = count;
    }

    public static LeaderboardModel from(LeaderboardResult data) {
        // User.from converts the whole list first, and ListItem.UserItem.from then maps the result
        // to items in one call.
        return new LeaderboardModel(
                ListItem.UserItem.from(User.from(data.users)),
                Utils.safe(data.currentUserReferalCode),
                Utils.safeInt(data.offset),
                Utils.safeInt(data.count));
    }

    @Override
    public List<ListItem> list() {
        // Returns a new list on each call, so callers can change it without touching users.
        return new ArrayList<>(users);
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
