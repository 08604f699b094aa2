/*
 * A MediaListBase whose media type is fixed to IMAGE and whose elements are ImageMedia.
 */
package com.here.android.mpa.internal;

import com.here.android.mpa.search.ImageMedia;
import com.here.android.mpa.search.Media;

/**
 * Media list of image media
 */
public class ImageMediaSearch extends MediaListBase<ImageMedia> {

    public ImageMediaSearch(){
        super(Media.Type.IMAGE);
    }

}
