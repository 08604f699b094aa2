/*
 * One page of the friends leaderboard for Paginator. from turns users into Friend rows with
 * progress measured against data.requiredDistance, wraps them as FriendItem list items, and keeps
 * the gift text and paging values. list returns a fresh copy typed as ListItem.
 */
package com.pelnorix.flexidrive.ui.models;

import com.pelnorix.flexidrive.data.api.models.LeaderboardFriendsResult;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ListItem;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.Paginator;
import com.pelnorix.flexidrive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardFriendsModel implements Paginator.PaginatorData<ListItem> {
    public final List<ListItem.FriendItem> users;
    public final String giftText;
    public final int offset;
    public final int count;

    public LeaderboardFriendsModel(List<ListItem.FriendItem> users, String giftText, int offset, int count) {
        this.users = users;
        this.giftText = giftText;
        this.offset = offset;
        this.count = count;
    }

    public static LeaderboardFriendsModel from(LeaderboardFriendsResult data) {
        // Friend.from converts the whole user list first, and ListItem.FriendItem.from then maps
        // that Friend list to items in one call.
        return new LeaderboardFriendsModel(
                ListItem.FriendItem.from(Friend.from(data.users, data.requiredDistance)),
                Utils.safe(data.giftText),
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
