package com.here.android.mpa.internal;

import com.google.gson.annotations.SerializedName;
import com.here.android.mpa.search.DiscoveryResult;
import com.here.android.mpa.search.DiscoveryResultPage;

/**
 * Used for wrapping search results. Contains a result page and a search link.
 *
 */

public class DiscoveryResultData {

    @SerializedName("search")
    private SearchLink searchLink;

    @SerializedName("results")
    private DiscoveryResultPageData results;

    /**
     * Set once through setConverter, as in the sibling classes; toInternal fails until then.
     */
    private static ToInternalConverter<DiscoveryResult, DiscoveryResultData> converter;

    public static void setConverter(ToInternalConverter<DiscoveryResult, DiscoveryResultData> converter) {
        DiscoveryResultData.converter = converter;
    }

    /**
     * Static interface to get the internal implementation, {@link DiscoveryResultData} counterpart of
     * {@link DiscoveryResult}.
     *
     * @param result the public class whose internal implementation is required
     * @return the internal implementation
     */
    static DiscoveryResultData toInternal(final DiscoveryResult result){
        return converter.convert(result);
    }

    /**
     * Returns null when the JSON had no results object.
     */
    public final DiscoveryResultPage getResultPage(){
        return DiscoveryResultPageData.toPublic(results);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((results == null) ? 0 : results.hashCode());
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
        final DiscoveryResultData other;
        // A public DiscoveryResult is converted to its internal form for comparison; any other
        // class is unequal.
        if (getClass() == obj.getClass()) {
            other = (DiscoveryResultData) obj;
        } else {
            final Class<?> objClass = obj.getClass();
            if (DiscoveryResult.class == objClass) {
                other = DiscoveryResultData.toInternal((DiscoveryResult) obj);
            } else {
                return false;
            }
        }
        if (results == null) {
            if (other.results != null) {
                return false;
            }
        } else if (!results.equals(other.results)) {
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
        ClassRegistry.register(DiscoveryResult.class);
    }
}
