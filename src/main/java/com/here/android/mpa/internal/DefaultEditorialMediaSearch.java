/*
 * A MediaListBaseImpl whose media type is fixed to EDITORIAL and whose elements are
 * EditorialMedia.
 */
package com.here.android.mpa.internal;

import com.here.android.mpa.search.EditorialMedia;
import com.here.android.mpa.search.Media;

/**
 * Media list implementation for editorial media
 */
class DefaultEditorialMediaSearch extends MediaListBaseImpl<EditorialMedia> {

    public DefaultEditorialMediaSearch(){
        super(Media.Type.EDITORIAL);
    }

}
