/*
 * A MediaListBaseImpl whose media type is fixed to IMAGE and whose elements are ImageMedia.
 */
package com.here.android.mpa.internal;

import com.here.android.mpa.search.ImageMedia;
import com.here.android.mpa.search.Media;

/**
 * Media list implementation for image media
 */

class DefaultImageMediaSearch extends MediaListBaseImpl<ImageMedia> {

    public DefaultImageMediaSearch(){
        super(Media.Type.IMAGE);
    }

}
