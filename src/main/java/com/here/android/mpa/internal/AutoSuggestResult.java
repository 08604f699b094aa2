/*
 * Holds the "results" array of an autosuggest response as Gson reads it, and converts each entry
 * into a public AutoSuggest object chosen by its type. Equality and hashing depend only on that
 * list.
 */
package com.here.android.mpa.internal;

import com.google.gson.annotations.SerializedName;
import com.here.android.mpa.search.AutoSuggest;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
class AutoSuggestResult {

    /**
     * The empty-list initializer means a response with no "results" key yields an empty suggestion
     * list, provided Gson builds the object through the no-arg constructor.
     */
    @SerializedName("results")
    private List<AutoSuggestItem> suggestions = new ArrayList<AutoSuggestItem>();

    public AutoSuggestResult() {

    }

    /**
     * Returns a new list on each call. Entries whose type is not PLACE, SEARCH or QUERY are left
     * out, so items typed [PLACE, other, QUERY] yield two suggestions.
     */
    public final List<com.here.android.mpa.search.AutoSuggest> getAutoSuggestions() {
        List<com.here.android.mpa.search.AutoSuggest> autoSuggestions = new ArrayList<com.here.android.mpa.search.AutoSuggest>();
        LogHelper.debug("PlacesTextAutoSuggestionResult", "m_autoSuggestions size %d",
                suggestions.size());

        if (!suggestions.isEmpty()) {
            for (AutoSuggestItem suggestion : suggestions) {
                if (suggestion.getType() == com.here.android.mpa.search.AutoSuggest.Type.PLACE) {
                    autoSuggestions.add(AutoSuggestItem.toPlace(suggestion));
                } else if (suggestion.getType() == com.here.android.mpa.search.AutoSuggest.Type.SEARCH) {
                    autoSuggestions.add(AutoSuggestItem.toSearch(suggestion));
                } else if (suggestion.getType() == com.here.android.mpa.search.AutoSuggest.Type.QUERY) {
                    autoSuggestions.add(AutoSuggestItem.toQuery(suggestion));
                }
            }
        }
        return autoSuggestions;
    }

    /**
     * Uses only the suggestions list, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((suggestions == null) ? 0 : suggestions.hashCode());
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
        // Exact class comparison means an instance of a subclass is never equal to an instance of
        // this class.
        if (getClass() != obj.getClass()) {
            return false;
        }
        AutoSuggestResult other = (AutoSuggestResult) obj;
        if (suggestions == null) {
            if (other.suggestions != null) {
                return false;
            }
        } else if (!suggestions.equals(other.suggestions)) {
            return false;
        }
        return true;
    }

}
