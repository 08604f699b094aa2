/*
 * Adds a progress value to User for challenge member rows. It is built from a MemberRest with each
 * field passed through Utils.safe or Utils.safeInt, and the first five arguments go to User's
 * constructor.
 */
package com.pelnorix.flexidrive.ui.models;

import com.pelnorix.flexidrive.data.api.models.MemberRest;
import com.pelnorix.flexidrive.utils.Utils;

public class Member extends User {
    /**
     * progress is stored as given. Unlike Friend, nothing here clamps it to 100.
     */
    public final int progress;

    public Member(int place, String name, String photo, int score, boolean isCurrentUser, int progress) {
        super(place, name, photo, score, isCurrentUser);
        this.progress = progress;
    }

    public static Member from(MemberRest data) {
        return new Member(
                Utils.safeInt(data.place),
                Utils.safe(data.name),
                Utils.safe(data.photo),
                Utils.safeInt(data.score),
                Utils.safe(data.isCurrentUser),
                Utils.safeInt(data.progress));
    }
}
