package com.here.android.mpa.internal;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.here.android.mpa.search.DiscoveryRequest;
import com.here.android.mpa.search.DiscoveryResult;
import com.here.android.mpa.search.DiscoveryResultPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class contains list of {@link DiscoveryResult} and existing navigation links which are
 * either next page or previous page.
 *
 */
public class DiscoveryResultPageData {

    @SerializedName("items")
    private List<SearchItem> items = new ArrayList<SearchItem>();

    @SerializedName("previous")
    private String previous;

    @SerializedName("next")
    private String next;

    @SerializedName("offset")
    private Integer offset;

    /**
     * Not serialized; carried into the next and previous requests, so setParams must run before
     * those are built.
     */
    private Map<String, String> params = new HashMap<String, String>();

    @SerializedName("search")
    private SearchLink searchLink;

    private static ToInternalConverter<DiscoveryResultPage, DiscoveryResultPageData> toInternalConverter;
    private static ToPublicConverter<DiscoveryResultPage, DiscoveryResultPageData> toPublicConverter;

    public static void setConverters(
            ToInternalConverter<DiscoveryResultPage, DiscoveryResultPageData> toInternalConverter,
            ToPublicConverter<DiscoveryResultPage, DiscoveryResultPageData> toPublicConverter) {
        DiscoveryResultPageData.toInternalConverter = toInternalConverter;
        DiscoveryResultPageData.toPublicConverter = toPublicConverter;
    }

    /**
     * Static interface to get the internal object, {@link DiscoveryResultPageData} counterpart of
     * {@link DiscoveryResultPage}.
     *
     * @param search the public class whose internal implementation is required
     * @return the internal implementation
     */
    static DiscoveryResultPageData toInternal(final DiscoveryResultPage search) {
        return toInternalConverter.convert(search);
    }

    /**
     * Static interface to get the public class, {@link DiscoveryResultPage} counterpart of
     * {@link DiscoveryResultPageData}.
     *
     * @param searchData the internal class whose public implementation is required
     * @return the public implementation
     */
    static DiscoveryResultPage toPublic(final DiscoveryResultPageData searchData){
        DiscoveryResultPage retVal = null;
        if (searchData != null) {
            retVal = toPublicConverter.convert(searchData);
        }
        return retVal;
    }

    /**
     * Offset of the current result list.
     * 
     * @return the page offset, or 0 if not set
     */
    public final int getOffset() {
        // A missing offset reads as 0, the first page.
        return (offset != null) ? offset.intValue() : 0;
    }

    /**
     * Returns a discover request built from the next page url.
     *
     * @return A {@link DiscoveryRequest} object for the next page
     */
    public final DiscoveryRequest getNextRequest() {
        // Passes next even when null; how a null url is handled is up to RequestFactory.
        return RequestFactory.getInstance().createDiscoveryRequest(next, params);
    }

    /**
     * Returns a discover request built from the previous page url.
     * 
     * @return A {@link DiscoveryRequest} object for the previous page
     */
    public final DiscoveryRequest getPreviousRequest() {
        return RequestFactory.getInstance().createDiscoveryRequest(previous, params);
    }

    /**
     * Returns a list of Discover result
     *
     * @return a list of Discover result
     */
    public final List<DiscoveryResult> getResults() {
        // A null items list gives an empty result rather than null.
        final List<DiscoveryResult> places = new ArrayList<DiscoveryResult>();
        // convert each item according to its type
        if (items != null)
            for (final SearchItem result : items) {
                // Items typed as places become place results and all others become links; a null
                // type throws here.
                if (result.getType().contentEquals("urn:nlp-types:place")) {
                    places.add(SearchItem.toPlace(result));
                } else {
                    places.add(SearchItem.toLink(result));
                }
            }
        return places;
    }

    /**
     * Sorts the items in ascending order of their rank.
     */
    public void sortItems() {
        // Sorts in place, lowest rank first; the sort is stable, so equal ranks keep JSON order.
        Collections.sort(items, new Comparator<SearchItem>() {
            @Override
            public int compare(final SearchItem place1, final SearchItem place2) {
                // Compares explicitly instead of subtracting, so large rank values cannot overflow
                // the sign.
                return (place1.rank > place2.rank) ? 1 : (place1.rank < place2.rank) ? -1 : 0;
            }
        });
    }

    void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // params is left out of both hash and equals, so pages differing only in params are equal.
        result = prime * result + ((items == null) ? 0 : items.hashCode());
        result = prime * result + ((next == null) ? 0 : next.hashCode());
        result = prime * result + ((offset == null) ? 0 : offset.hashCode());
        result = prime * result + ((previous == null) ? 0 : previous.hashCode());
        result = prime * result + ((searchLink == null) ? 0 : searchLink.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }

        // Handling both cases with public and internal class
        final DiscoveryResultPageData other;
        if (getClass() == obj.getClass()) {
            other = (DiscoveryResultPageData) obj;
        } else {
            final Class<?> objClass = obj.getClass();
            if (DiscoveryResultPage.class == objClass) {
                other = DiscoveryResultPageData.toInternal((DiscoveryResultPage) obj);
            } else {
                return false;
            }
        }
        if (items == null) {
            if (other.items != null) {
                return false;
            }
        } else if (!items.equals(other.items)) {
            return false;
        }
        if (next == null) {
            // Null next or previous matches an empty string on the other side.
            if (!TextUtils.isEmpty(other.next)) {
                return false;
            }
        } else if (!next.equals(other.next)) {
            return false;
        }
        if (offset == null) {
            if (other.offset != null) {
                return false;
            }
        } else if (!offset.equals(other.offset)) {
            return false;
        }
        if (previous == null) {
            if (!TextUtils.isEmpty(other.previous)) {
                return false;
            }
        } else if (!previous.equals(other.previous)) {
            return false;
        }

        if (searchLink == null) {
            if (other.searchLink != null) {
                return false;
            }
        } else if (!searchLink.equals(other.searchLink)) {
            return false;
        }
        return true;
    }

    static {
        ClassRegistry.register(DiscoveryResultPage.class);
    }
}
