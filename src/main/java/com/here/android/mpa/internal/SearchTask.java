/*
 * Builds a Places HTTP request, runs it, and turns the response body into the result type named by
 * the subclass's generic argument. One constructor starts from the endpoint for a request type and
 * adds credentials and language; the other starts from a given URL for paging and similar types.
 * Both add a Geolocation header when a position is known. The add methods append query parameters
 * or headers to shared builder state, so they must be called before execute, which freezes the
 * URI. parseResponse picks its parser from that resolved result type, and from the request type
 * for media pages.
 */
package com.here.android.mpa.internal;

import android.net.Uri;
import android.text.TextUtils;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.search.CategoryFilter;
import com.here.android.mpa.search.DiscoveryResultPage;
import com.here.android.mpa.search.MediaCollectionPage;
import com.here.android.mpa.search.Place;
import com.here.android.mpa.search.RichTextFormatting;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;
import java.util.Map;

abstract class SearchTask<T> extends HttpTask<Void, T> {

    private static final String TAG = SearchTask.class
            .getSimpleName();

    /**
     * Set only by a constructor; every add method mutates this builder, and executeRequest reads
     * it once.
     */
    private Uri.Builder uriBuilder;
    /**
     * Resolved from the runtime subclass, so tasks must be created as subclasses with a concrete
     * type argument; if it resolves to null, parseResponse logs a warning and returns null.
     */
    private Class<?> resultType;
    private PlacesConstants.RequestType requestType;

    /**
     * Only endpoint-based request types are accepted here; every other type throws
     * IllegalArgumentException before any field is set.
     */
    SearchTask(PlacesConstants.RequestType requestType) {

        switch (requestType) {
            case CATEGORY_GRAPH:
                uriBuilder = createBuilder(PlacesConstants.CATEGORY_GRAPH_URL);
                break;
            case DISCOVER_AROUND:
                uriBuilder = createBuilder(PlacesConstants.DISCOVER_AROUND_URL);
                break;
            case DISCOVER_EXPLORE:
                uriBuilder = createBuilder(PlacesConstants.DISCOVER_EXPLORE_URL);
                break;
            case DISCOVER_HERE:
                uriBuilder = createBuilder(PlacesConstants.DISCOVER_HERE_URL);
                break;
            case PLACES_LOOKUP:
                uriBuilder = createBuilder(PlacesConstants.PLACES_LOOKUP_URL);
                break;
            case DISCOVER_SEARCH:
                uriBuilder = createBuilder(PlacesConstants.DISCOVER_SEARCH_URL);
                break;
            case TEXT_SUGGEST:
                uriBuilder = createBuilder(PlacesConstants.TEXT_SUGGEST_URL);
                break;
            case TEXT_AUTOSUGGEST:
                uriBuilder = createBuilder(PlacesConstants.TEXT_AUTOSUGGEST_URL);
                break;
            default:
                throw new IllegalArgumentException("Unsupported request type:" + requestType);
        }

        this.requestType = requestType;
        // For an anonymous SearchTask<List<AutoSuggest>> this resolves to List.class, which later
        // selects the autosuggest parser.
        this.resultType = RequestUtils
                .getGenericClass(this);

        // The position is read when the task is built, not when it executes.
        addGeolocation();
    }

    /**
     * The URL is taken as is: no app_id, app_code, political view or Accept-Language header is
     * added here, only the Geolocation header.
     */
    SearchTask(PlacesConstants.RequestType requestType, String url) {
        switch (requestType) {
            case MEDIA_EDITORIAL_COLLECTION_PAGE:
            case TEXT_AUTOSUGGEST:
            case MEDIA_IMAGE_COLLECTION_PAGE:
            case MEDIA_RATING_COLLECTION_PAGE:
            case MEDIA_REVIEW_COLLECTION_PAGE:
            case TRANSIT_SCHEDULE_PAGE:
            case JSON:
            case DISCOVER:
            case PLACE:
                uriBuilder = Uri.parse(url).buildUpon();

                this.requestType = requestType;
                this.resultType = RequestUtils
                        .getGenericClass(this);
                addGeolocation();
                break;
            default:
                throw new IllegalArgumentException("Unsupported request type:" + requestType);
        }

    }

    /**
     * A null or empty box adds nothing; otherwise the box goes in the X-Map-Viewport header in
     * west,south,east,north order.
     */
    void addViewport(GeoBoundingBox boundingBox) {
        if (null != boundingBox && !boundingBox.isEmpty()) {
            addHeader("X-Map-Viewport",
                    RequestUtils.boundingBoxToString(boundingBox));
        }
    }

    /**
     * For a position at 52.5, 13.4 with accuracies 12.0 and 20.0, the header is
     * "geo:52.5,13.4;cgen=gps;u=12.0", since the smaller of the two accuracies is used.
     */
    private void addGeolocation() {
        try {
            PositionTracker pm = PositionTracker.getInstance();
            if (pm.hasPosition()) {
                GeoCoordinate geoCoordinate = pm.getPosition()
                        .getCoordinate();
                float accuracy
                        = Math.min(pm.getPosition().getLatitudeAccuracy(),
                        pm.getPosition().getLongitudeAccuracy());
                StringBuilder s = new StringBuilder();
                s.append("geo:");
                s.append(geoCoordinate.getLatitude());
                s.append(",");
                s.append(geoCoordinate.getLongitude());
                s.append(";");
                s.append("cgen");
                s.append("=");
                s.append("gps");

                // The u field is left out when the accuracy equals exactly this value.
                if (accuracy != 1.0737418E09F) {
                    s.append(";");
                    s.append("u");
                    s.append("=");
                    s.append(accuracy);
                }

                addHeader("Geolocation", s.toString());
            }
        } catch (Exception e) {
            // Any failure while reading the position is printed and swallowed, so the task is
            // still built, just without a Geolocation header.
            e.printStackTrace();
        }

    }

    /**
     * The default mode adds no header; Locale.US keeps the lowercased value the same whatever the
     * device locale is.
     */
    void addMobilityMode(PlacesConstants.MobilityMode mobilityMode) {
        if (null != mobilityMode && mobilityMode != PlacesConstants.DEFAULT_MOBILITY_MODE) {
            addHeader("X-Mobility-Mode",
                    mobilityMode.toString()
                            .toLowerCase(Locale.US));

        }
    }

    /**
     * Ids are joined with commas, so ["a", "b"] sends building=a,b; a null or empty list adds
     * nothing.
     */
    void addBuildings(List<String> buildings) {
        if (null != buildings && !buildings.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            // comma separated list of building ids
            for (String building : buildings) {
                if (sb.length() != 0) {
                    sb.append(",");
                }
                sb.append(building);
            }
            String parameter = sb.toString();
            if (!TextUtils.isEmpty(parameter)) {
                uriBuilder.appendQueryParameter("building", parameter);
            }
        }
    }

    void addCategoryFilter(CategoryFilter categoryFilter) {
        if (null != categoryFilter) {
            uriBuilder.appendQueryParameter("cat", categoryFilter.toString());
        }
    }

    /**
     * Sizes of zero or below, and exactly 20, add no parameter, so size=20 is never sent.
     */
    void addSize(int size) {

        if (size > 0 && size != 20) {
            uriBuilder.appendQueryParameter("size", Integer.toString(size));
        }
    }

    /**
     * dimensions must not be null, and a list that formats to an empty string adds no parameter.
     */
    void addImageDimensions(List<ImageDimension> dimensions) {
        String imageDimensionsString = RequestUtils
                .imageDimensionsToString(dimensions);
        if (!imageDimensionsString.isEmpty()) {
            uriBuilder.appendQueryParameter("image_dimensions",
                    imageDimensionsString);
        }
    }

    /**
     * A null list or one that joins to an empty string adds nothing; otherwise the refs are sent
     * comma-joined.
     */
    void addShowRefs(List<String> showRefs) {
        if (null != showRefs) {
            StringBuilder sb = new StringBuilder();
            for (String showRef : showRefs) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(showRef);
            }
            if (sb.length() > 0) {
                uriBuilder.appendQueryParameter("show_refs", sb
                        .toString());
            }
        }
    }

    /**
     * The default formatting is not sent; any other value is sent lowercased with Locale.US.
     */
    void addTextFormatting(RichTextFormatting tf) {
        if (null != tf && tf != PlacesConstants.DEFAULT_TEXT_FORMATTING) {
            uriBuilder.appendQueryParameter("tf", tf.toString()
                    .toLowerCase(Locale.US));
        }
    }

    /**
     * Coordinate (52.5, 13.4) with radius 500 sends in=52.5,13.4;r=500; a null coordinate or a
     * non-positive radius adds nothing.
     */
    void addProximity(GeoCoordinate coord, int aboutbuildings) {

        if (coord != null && aboutbuildings > 0) {
            final double lat = coord.getLatitude();
            final double lon = coord.getLongitude();
            uriBuilder.appendQueryParameter("in", lat + "," + lon +
                    ";r=" + aboutbuildings);
        }

    }

    /**
     * This also writes "in"; appendQueryParameter appends, so calling both this and addProximity
     * sends two "in" parameters.
     */
    void addBoundingBox(GeoBoundingBox bounds) {
        if (bounds != null && !bounds.isEmpty()) {
            uriBuilder.appendQueryParameter("in",
                    RequestUtils.boundingBoxToString(bounds));
        }
    }

    /**
     * Sends at=latitude,longitude, for example at=52.5,13.4.
     */
    void addLocation(GeoCoordinate geoCoordinate) {
        if (null != geoCoordinate) {
            uriBuilder.appendQueryParameter("at",
                    Double.toString(geoCoordinate.getLatitude()) +
                            "," +
                            Double.toString(geoCoordinate.getLongitude()));
        }
    }

    /**
     * Only null is skipped; an empty string is still sent as an empty q.
     */
    void addQuery(String query) {
        if (null != query) {
            uriBuilder.appendQueryParameter("q", query);
        }
    }

    /**
     * Every entry becomes an HTTP header, not a query parameter.
     */
    void addParameters(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                addHeader(param.getKey(),
                        param.getValue());
            }
        }
    }

    /**
     * The first argument is sent as "source" and the second as "id".
     */
    void addSourceId(String itemId, String supplierId) {
        uriBuilder.appendQueryParameter("source", itemId);
        uriBuilder.appendQueryParameter("id", supplierId);
    }

    /**
     * Entries are appended unfiltered, and a null map throws because it is iterated directly.
     */
    void addRawParameters(
            Map<String, String> parameters) {
        for (Map.Entry<String, String> param : parameters
                .entrySet()) {
            uriBuilder.appendQueryParameter(param.getKey(), param
                    .getValue());
        }
    }

    void execute() {
        executeRequest();
    }

    void executeRequest() {
        // The URI string is captured here, so parameters added after this call do not reach the
        // request.
        String url = uriBuilder.toString();
        this.executeOnExecutor(THREAD_POOL_EXECUTOR, url);
    }


    /**
     * The template's format argument receives the scheme "https". app_id and app_code are added
     * only when non-empty, and a non-empty configured political view goes in as a query parameter.
     * The Accept-Language header is added as a side effect, since it is called from the
     * constructor.
     */
    private Uri.Builder createBuilder(String resourceName) {
        String url = String.format(resourceName, "https");
        Uri.Builder builder = Uri.parse(url).buildUpon();
        String appId = AppCredentials.getAppId();
        String appCode = AppCredentials.getAppCode();
        if (!TextUtils.isEmpty(appId)) {
            builder.appendQueryParameter("app_id", appId);
        }
        if (!TextUtils.isEmpty(appCode)) {
            builder.appendQueryParameter("app_code", appCode);
        }
        String politicalView = ConfigManager.getInstance()
                .getValue("GEPOPLITICAL-VIEW");
        if (politicalView != null &&
                !politicalView.isEmpty()) {
            builder.appendQueryParameter("X-Political-View", politicalView);
        }

        addHeader("Accept-Language",
                LanguageUtils.getAcceptLanguage());
        return builder;
    }

    @Override
    protected T parseResponse(byte[] data) throws ResponseParseException {
        try {
            // The body is decoded with the platform default charset.
            String s = new String(data, Charset
                    .defaultCharset().name());

            // The wrapped form is tried first: when the body has a result page inside, that page
            // is converted; otherwise the whole body is parsed as a page below.
            if (resultType == DiscoveryResultPage.class) {
                DiscoveryResultPageData page = null;
                DiscoveryResultData discoveryResultData = JsonHelper.getInstance()
                        .fromJson(s,
                                DiscoveryResultData.class);
                if (discoveryResultData != null && discoveryResultData
                        .getResultPage() != null) {
                    page = DiscoveryResultPageData.toInternal(discoveryResultData
                            .getResultPage());
                }

                if (page == null)
                    page = JsonHelper.getInstance().fromJson(s,
                            DiscoveryResultPageData.class);

                if (page != null) {
                    // Response headers are copied onto the page and its items sorted before the
                    // public page is built.
                    page.setParams(headers);
                    page.sortItems();
                    return (T) DiscoveryResultPageData.toPublic(page);
                }
            } else if (resultType == MediaCollectionPage.class) {
                MediaListBaseImpl mediaPage = null;

                // The request type chooses the concrete page class; any other type leaves
                // mediaPage null, and the null goes to toMediaCollectionPage.
                switch (requestType) {
                    case MEDIA_EDITORIAL_COLLECTION_PAGE:
                        mediaPage = JsonHelper.getInstance()
                                .fromJson(s, DefaultEditorialMediaSearch.class);
                        break;
                    case MEDIA_IMAGE_COLLECTION_PAGE:
                        mediaPage = JsonHelper.getInstance()
                                .fromJson(s, DefaultImageMediaSearch.class);
                        break;
                    case MEDIA_REVIEW_COLLECTION_PAGE:
                        mediaPage = JsonHelper.getInstance()
                                .fromJson(s, ReviewMediaPage.class);
                        break;
                    case MEDIA_RATING_COLLECTION_PAGE:
                        mediaPage = JsonHelper.getInstance()
                                .fromJson(s, RatingMediaCollection.class);
                        break;

                    default:
                        break;
                }

                return (T) MediaListBaseImpl.toMediaCollectionPage(mediaPage);

            } else if (resultType == Place.class) {
                PlaceData pd = JsonHelper.getInstance().fromJson(s, PlaceData.class);
                return (T) PlaceData.toPlace(pd);
            } else if (resultType == List.class) {
                AutoSuggestResult res = JsonHelper.getInstance().fromJson(s, AutoSuggestResult.class);
                return (T) res.getAutoSuggestions();
            } else if (resultType == SuggestionTypes.Result.class) {
                return (T) JsonHelper.getInstance()
                        .fromJson(s, SuggestionTypes.Result.class);
            } else {
                // Unrecognized result types fall through to a null result instead of an exception.
                LogHelper.warn(TAG, "parseResult: Unparsed return type=%s", resultType);
            }

            return null;
        } catch (UnsupportedEncodingException e) {
            LogHelper.error(TAG, "parseResult: got UnsupportedEncodingException", e);
            // An encoding failure is rethrown as ResponseParseException with the original message.
            throw new ResponseParseException(e.getMessage());
        }
    }

    /**
     * Returns null for every error body, so the error payload is never parsed here.
     */
    @Override
    protected HttpTask<Void, T>.TaskResult parseError(byte[] data) throws ResponseParseException {
        return null;
    }
}
