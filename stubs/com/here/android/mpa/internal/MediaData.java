/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import com.here.android.mpa.search.EditorialMedia;
import com.here.android.mpa.search.ImageMedia;
import com.here.android.mpa.search.Media;
import com.here.android.mpa.search.ReviewMedia;

public class MediaData {
    public MediaListBase<EditorialMedia> getEditorial() {
        return new MediaListBase<>(Media.Type.EDITORIAL);
    }

    public MediaListBase<ImageMedia> getImage() {
        return new MediaListBase<>(Media.Type.IMAGE);
    }

    public MediaListBase<ReviewMedia> getReview() {
        return new MediaListBase<>(Media.Type.REVIEW);
    }

    public RatingMediaCollection getRating() {
        return null;
    }
}
