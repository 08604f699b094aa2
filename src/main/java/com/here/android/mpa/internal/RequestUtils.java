/*
 * Static helpers that turn request inputs into the string forms the search requests send. They
 * also find the concrete result class that a generic task subclass declares.
 */
package com.here.android.mpa.internal;

import com.here.android.mpa.common.GeoBoundingBox;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class RequestUtils {

    /**
     * Orders the corners as west,south,east,north; for top-left (52.6, 13.2) and bottom-right
     * (52.4, 13.6) this gives "13.2,52.4,13.6,52.6". geoBounds must not be null.
     */
    static public String boundingBoxToString(GeoBoundingBox geoBounds) {

        return geoBounds.getTopLeft().getLongitude() + // west, min lon
                "," +
                geoBounds.getBottomRight().getLatitude() + // south, min lat
                "," +
                geoBounds.getBottomRight().getLongitude() + // east, max lon
                "," +
                geoBounds.getTopLeft().getLatitude();  // north, max lat
    }

    /**
     * Reads the first type argument of the object's direct generic superclass. For an anonymous
     * new SearchTask<List<AutoSuggest>>(...){}, that argument is List<AutoSuggest>, and its raw
     * type List.class is returned. It returns null when the direct superclass is not parameterized
     * or the argument is neither a class nor a parameterized type.
     */
    static Class<?> getGenericClass(Object object) {
        Preconditions2.checkNotNull(object, "Generic instance is null");
        Type type = object.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type != null)
                if (type instanceof Class<?>)
                    return (Class<?>) type;
                else if (type instanceof ParameterizedType)
                    return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return null;
    }

    // comma separated sizes, each as w<width>-h<height>
    static String imageDimensionsToString(List<ImageDimension> dimensions) {
        // For sizes (100,50) and (0,80) the result is "w100-h50,h80"; an empty list gives an empty
        // string, and dimensions must not be null.
        final StringBuilder sb = new StringBuilder();
        for (ImageDimension d : dimensions) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            final int width = d.getWidth();
            final int height = d.getHeight();
            if (width > 0) {
                sb.append("w");
                sb.append(width);
            }

            // The hyphen appears only when both parts are present, so a width-only entry is just
            // "w100".
            if (width > 0 && height > 0) {
                sb.append("-");
            }

            if (height > 0) {
                sb.append("h");
                sb.append(height);
            }
        }
        return sb.toString();
    }
}
