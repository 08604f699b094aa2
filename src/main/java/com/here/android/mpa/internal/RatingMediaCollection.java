/*
 * A media list fixed to the rating type; PlaceData scans it for a supplier's rating.
 */
package com.here.android.mpa.internal;

import com.here.android.mpa.search.Media;
import com.here.android.mpa.search.RatingMedia;

/**
 * Media collection holding rating media.
 */
class RatingMediaCollection extends MediaListBaseImpl<RatingMedia> {
    public RatingMediaCollection() {
        super(Media.Type.RATING);
    }
}
