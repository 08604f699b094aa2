/*
 * Holds a link read from JSON with href, title, type, a location and a moved flag. It registers
 * the Link class, and a static converter to Link can be installed through setConverter. equals
 * compares every field; for href, title and type, a null value here matches a null or empty value
 * on the other side.
 */
package com.here.android.mpa.internal;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Contains an link to a url. The link has attributes like title, type and location .
 *
 */
public class SearchLink
{
    @SerializedName("href")
    private String href;

    @SerializedName("moved")
    private boolean moved = false;

    @SerializedName("location")
    private LinkLocation location;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    private static ToPublicConverter<Link, SearchLink> converter;

    public static void setConverter(ToPublicConverter<Link, SearchLink> converter) {
        SearchLink.converter = converter;
    }

    static {
        ClassRegistry.register(Link.class);
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((href == null) ? 0 : href.hashCode());
        result = prime * result + ((location == null) ? 0 : location.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + (moved ? 1231 : 1237);
        result = prime * result + ((title == null) ? 0 : title.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (obj == null)
        {
            return false;
        }

        if (getClass() != obj.getClass())
        {
            return false;
        }

        SearchLink other = (SearchLink)obj;
        // When href is null, other may be null or ""; when it is "", other must be "" exactly, so
        // "" against null is unequal in this direction.
        if (href == null)
        {
            if (!TextUtils.isEmpty(other.href))
            {
                return false;
            }
        }
        else if (!href.equals(other.href))
        {
            return false;
        }

        // location has no empty form; it is compared with its own equals, and null only matches
        // null.
        if (location == null)
        {
            if (other.location != null)
            {
                return false;
            }
        }
        else if (!location.equals(other.location))
        {
            return false;
        }

        if (moved != other.moved)
        {
            return false;
        }

        if (title == null)
        {
            if (!TextUtils.isEmpty(other.title))
            {
                return false;
            }
        }
        else if (!title.equals(other.title))
        {
            return false;
        }

        if (type == null)
        {
            if (!TextUtils.isEmpty(other.type))
            {
                return false;
            }
        }
        else if (!type.equals(other.type))
        {
            return false;
        }

        return true;
    }

}
