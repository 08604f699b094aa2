/*
 * Immutable leaderboard row for one user: place, name, photo, score and whether the row is the
 * current user. It is built from API records one at a time or as a list.
 */
package com.pelnorix.flexidrive.ui.models;

import com.pelnorix.flexidrive.data.api.models.UserRest;
import com.pelnorix.flexidrive.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class User implements Serializable {
    public final int place;
    public final String name;
    public final String photo;
    public final int score;
    public final boolean isCurrentUser;

    public User(int place, String name, String photo, int score, boolean isCurrentUser) {
        this.place = place;
        this.name = name;
        this.photo = photo;
        this.score = score;
        this.isCurrentUser = isCurrentUser;
    }

    public static User from(UserRest ur) {
        return new User(Utils.safeInt(ur.place), Utils.safe(ur.name), Utils.safe(ur.photo),
                Utils.safeInt(ur.score), Utils.safe(ur.isCurrentUser));
    }

    public static List<User> from(List<UserRest> list) {
        // The list is passed through Utils.safe before its size is read, and each element becomes
        // one User, kept in the same order.
        List<UserRest> safeList = Utils.safe(list);
        List<User> result = new ArrayList<>(safeList.size());
        for (UserRest ur : safeList) {
            result.add(from(ur));
        }
        return result;
    }
}
