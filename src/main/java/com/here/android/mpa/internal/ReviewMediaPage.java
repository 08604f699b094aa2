/*
 * A media page implementation whose type is always fixed to Media.Type.REVIEW.
 */
package com.here.android.mpa.internal;

import com.here.android.mpa.search.Media;
import com.here.android.mpa.search.ReviewMedia;

class ReviewMediaPage extends MediaListBaseImpl<ReviewMedia> {

    public ReviewMediaPage() {
        super(Media.Type.REVIEW);
    }

}
