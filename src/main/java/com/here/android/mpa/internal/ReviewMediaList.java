/*
 * A media list whose type is always fixed to Media.Type.REVIEW.
 */
package com.here.android.mpa.internal;

import com.here.android.mpa.search.Media;
import com.here.android.mpa.search.ReviewMedia;

public class ReviewMediaList extends MediaListBase<ReviewMedia> {

    public ReviewMediaList() {
        super(Media.Type.REVIEW);
    }


}
