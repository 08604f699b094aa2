/*
 * Converts API prize records into immutable name and place pairs, one at a time or as a whole
 * list; toString prints both fields for debugging.
 */
package com.pelnorix.flexidrive.ui.models;

import com.pelnorix.flexidrive.data.api.models.PrizeRest;
import com.pelnorix.flexidrive.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Prize implements Serializable {
    public final String name;
    public final String place;

    public Prize(String name, String place) {
        this.name = name;
        this.place = place;
    }

    @Override
    public String toString() {
        return "Prize{" +
                "name='" + name + '\'' +
                ", place='" + place + '\'' +
                '}';
    }

    public static Prize from(PrizeRest pr) {
        return new Prize(Utils.safe(pr.name), Utils.safe(pr.place));
    }

    public static List<Prize> from(List<PrizeRest> prizeRests) {
        // Capacity is the input size, or zero when the input is null or empty, so a null list is
        // never dereferenced here.
        final List<Prize> prizes = new ArrayList<>(prizeRests == null || prizeRests.size() <= 0 ? 0 : prizeRests.size());
        // A null or empty input returns an empty, modifiable list rather than null.
        if (prizeRests == null || prizeRests.isEmpty()) return prizes;
        for (PrizeRest prizeRest : prizeRests) {
            prizes.add(from(prizeRest));
        }
        return prizes;
    }
}
