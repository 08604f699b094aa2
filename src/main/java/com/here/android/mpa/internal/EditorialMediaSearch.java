/*
 * A MediaListBase whose media type is fixed to EDITORIAL and whose elements are EditorialMedia.
 */
package com.here.android.mpa.internal;

import com.here.android.mpa.search.EditorialMedia;
import com.here.android.mpa.search.Media;

/**
 * Media list of editorial media
 */

public class EditorialMediaSearch extends MediaListBase<EditorialMedia> {

    public EditorialMediaSearch(){
        super(Media.Type.EDITORIAL);
    }

}
