/*
 * Builds friend leaderboard rows from FreindRest records and computes each friend's percent
 * progress toward one shared required distance. The list form passes the input through Utils.safe
 * and converts each record in order with the same requiredDistance.
 */
package com.pelnorix.flexidrive.ui.models;

import com.pelnorix.flexidrive.data.api.models.FreindRest;
import com.pelnorix.flexidrive.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Friend implements Serializable {
    public final int place;
    public final String name;
    public final String photo;
    public final int score;
    public final boolean isCurrentUser;
    public final boolean isProgressShow;
    public final int distance;
    public final int requiredDistance;
    public final int progress;

    public Friend(int place, String name, String photo, int score, boolean isCurrentUser, boolean isProgressShow, int distance, int requiredDistance, int progress) {
        this.place = place;
        this.name = name;
        this.photo = photo;
        this.score = score;
        this.isCurrentUser = isCurrentUser;
        this.isProgressShow = isProgressShow;
        this.distance = distance;
        this.requiredDistance = requiredDistance;
        this.progress = progress;
    }

    public static Friend from(final FreindRest data, final Number requiredDistance) {
        // Integer percent with a zero guard. Distance 45 of 60 gives 4500 / 60 = 75. Distance 10
        // of 30 truncates to 33. When requiredDistance is 0 or less, progress is 0 and no division
        // happens. distance * 100 overflows int once distance is above 21474836.
        int progress = Utils.safeInt(requiredDistance) > 0 ? Utils.safeInt(data.distance) * 100 / Utils.safeInt(requiredDistance) : 0;
        return new Friend(
                Utils.safeInt(data.place),
                Utils.safe(data.name),
                Utils.safe(data.photo),
                Utils.safeInt(data.score),
                Utils.safe(data.isCurrentUser),
                Utils.safe(data.isShowProgress),
                Utils.safeInt(data.distance),
                Utils.safeInt(requiredDistance),
                progress > 100 ? 100 : progress);
    }

    /**
     * The list is presized to the input length, and each element gets the same requiredDistance.
     */
    public static List<Friend> from(final List<FreindRest> data, final Number requiredDistance) {
        final List<FreindRest> safeData = Utils.safe(data);
        List<Friend> friends = new ArrayList<>(safeData.size());
        for (FreindRest freind: safeData) {
            friends.add(from(freind, requiredDistance));
        }
        return friends;
    }
}
