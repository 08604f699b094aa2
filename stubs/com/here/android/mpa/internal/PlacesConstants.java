/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import com.here.android.mpa.search.RichTextFormatting;

public class PlacesConstants {
    public enum RequestType {
        CATEGORY_GRAPH, DISCOVER, DISCOVER_AROUND, DISCOVER_EXPLORE, DISCOVER_HERE, DISCOVER_SEARCH, GEOCODE, JSON,
        MEDIA_EDITORIAL_COLLECTION_PAGE, MEDIA_IMAGE_COLLECTION_PAGE, MEDIA_RATING_COLLECTION_PAGE, MEDIA_REVIEW_COLLECTION_PAGE,
        PLACE, PLACES_LOOKUP, REVERSE_GEOCODE, TEXT_AUTOSUGGEST, TEXT_SUGGEST, TRANSIT_SCHEDULE_PAGE
    }

    public enum MobilityMode {
    }

    public static final MobilityMode DEFAULT_MOBILITY_MODE = null;
    public static final RichTextFormatting DEFAULT_TEXT_FORMATTING = null;
    public static final String CATEGORY_GRAPH_URL = "%s://places.example/places/v1/categories/places";
    public static final String DISCOVER_AROUND_URL = "%s://places.example/places/v1/discover/around";
    public static final String DISCOVER_EXPLORE_URL = "%s://places.example/places/v1/discover/explore";
    public static final String DISCOVER_HERE_URL = "%s://places.example/places/v1/discover/here";
    public static final String DISCOVER_SEARCH_URL = "%s://places.example/places/v1/discover/search";
    public static final String PLACES_LOOKUP_URL = "%s://places.example/places/v1/places/lookup";
    public static final String TEXT_SUGGEST_URL = "%s://places.example/places/v1/suggest";
    public static final String TEXT_AUTOSUGGEST_URL = "%s://places.example/places/v1/autosuggest";
}
