/*
 * Holds a place as parsed from JSON through the Gson field names, and turns its raw parts into the
 * public search types when a getter is called. String getters pass through
 * StringUtils.nullToEmpty, while list and map getters build a new collection on each call and hand
 * nested records to their own converters. Conversion to and from the public Place uses two static
 * converters, which must be installed with setConverters before fromPlace is used or before equals
 * is given a Place. Equality and hashing cover every field except the references map, and equals
 * also accepts a Place by converting it into this form first.
 */
package com.here.android.mpa.internal;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;
import com.here.android.mpa.search.Category;
import com.here.android.mpa.search.ContactDetail;
import com.here.android.mpa.search.DiscoveryLink;
import com.here.android.mpa.search.EditorialMedia;
import com.here.android.mpa.search.ExtendedAttribute;
import com.here.android.mpa.search.ImageMedia;
import com.here.android.mpa.search.Location;
import com.here.android.mpa.search.Media;
import com.here.android.mpa.search.MediaCollectionPage;
import com.here.android.mpa.search.Place;
import com.here.android.mpa.search.RatingMedia;
import com.here.android.mpa.search.Ratings;
import com.here.android.mpa.search.ReportingLink;
import com.here.android.mpa.search.ReviewMedia;
import com.here.android.mpa.search.SupplierLink;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Internal data representation of "Place" based on the JSON structure.
 */
public final class PlaceData {

    static {
        // Registers the public Place class with ClassRegistry when this class is first
        // initialised.
        ClassRegistry.register(Place.class);
    }

    /**
     * Both converters are static and shared by every instance, and they stay null until
     * setConverters runs.
     */
    private static ToInternalConverter<Place, PlaceData> placeFactory;
    private static ToPublicConverter<Place, PlaceData> placeConverter;

    public static void setConverters(ToInternalConverter<Place, PlaceData> placeFactory,
            ToPublicConverter<Place, PlaceData> placeConverter) {
        PlaceData.placeFactory = placeFactory;
        PlaceData.placeConverter = placeConverter;
    }

    /**
     * Passes the Place straight to the installed factory with no null check of its own, so the
     * factory alone decides what a null argument gives.
     */
    static PlaceData fromPlace(Place place) {
        return placeFactory.toInternal(place);
    }

    /**
     * A null input returns null without touching the converter, so only this case works before
     * setConverters has run.
     */
    static Place toPlace(final PlaceData placeData) {
        return placeData != null ? placeConverter.toPublic(placeData) : null;
    }

    @SerializedName("placeId")
    private String placeId;

    @SerializedName("name")
    private String name;

    @SerializedName("view")
    private String view;

    @SerializedName("categories")
    private List<CategoryData> categories;

    @SerializedName("supplier")
    private SearchItem supplier;

    /**
     * The alternativeNames, extended, references and related collections start empty, so a JSON
     * object without those keys still gives empty collections; the other fields stay null when
     * their key is absent.
     */
    @SerializedName("alternativeNames")
    private List<AlternativeNameData> alternativeNames = new ArrayList<AlternativeNameData>();

    @SerializedName("media")
    private MediaData media;

    @SerializedName("contacts")
    private ContactsData contacts;

    /**
     * Keys are the extended attribute names; getExtendedAttributes copies each key onto its value
     * object before converting it.
     */
    @SerializedName("extended")
    private Map<String, ExtendedAttributeData> extendedAttributes = new LinkedTreeMap<String, ExtendedAttributeData>();

    @SerializedName("references")
    private Map<String, ReferenceData> references = new LinkedTreeMap<String, ReferenceData>();

    @SerializedName("attribution")
    private String attribution;

    @SerializedName("icon")
    private String icon;

    @SerializedName("location")
    private LinkLocation location;

    @SerializedName("related")
    private Map<String, SearchItem> related = new LinkedTreeMap<String, SearchItem>();

    @SerializedName("via")
    private SearchItem via;

    @SerializedName("report")
    private SearchItem report;

    public final String getPlaceId() {
        return StringUtils.nullToEmpty(placeId);
    }

    public final String getView() {
        return StringUtils.nullToEmpty(view);
    }

    public final String getName() {
        return StringUtils.nullToEmpty(name);
    }

    /**
     * Groups the names by language code and keeps each language's names in list order. For
     * example, entries (en, A), (de, B), (en, C) give en -> [A, C] and de -> [B]. The map and its
     * lists are new on each call, so changing them does not change this object.
     */
    public final Map<String, List<String>> getAlternativeNames() {
        final Map<String, List<String>> map = new LinkedTreeMap<String, List<String>>();
        if (alternativeNames != null) {
            for (final AlternativeNameData anData : alternativeNames) {
                List<String> val = map.get(anData.getLanguage());
                if (val == null)
                    val = new ArrayList<String>();
                val.add(anData.getName());
                // Putting the list back matters only for a language seen for the first time; for a
                // known language it stores the same list again.
                map.put(anData.getLanguage(), val);
            }
        }
        return map;
    }

    public final Location getLocation() {
        return LinkLocation.toLocation(location);
    }

    /**
     * Converts each CategoryData in order, and an absent list gives an empty result rather than
     * null.
     */
    public final List<Category> getCategories() {
        final List<Category> list = new ArrayList<Category>();
        if (categories != null) {
            for (final CategoryData category : categories) {
                list.add(CategoryData.toPublic(category));
            }
        }
        return list;
    }

    public final String getIcon() {
        return StringUtils.nullToEmpty(icon);
    }

    /**
     * Contact detail attributes object (email, fax, phone, website).
     */
    public final List<ContactDetail> getContacts() {
        // Each detail is labelled with its kind through setUri before conversion, in the fixed
        // order emails, faxes, phones, websites. The label is written into the stored objects
        // themselves, so every call writes it again on the same data.
        final List<ContactDetail> list = new ArrayList<ContactDetail>();
        if (contacts != null) {
            for (final ContactDetailData cd : contacts.getEmails()) {
                cd.setUri("email");
                list.add(ContactDetailData.toPublic(cd));
            }

            for (final ContactDetailData cd : contacts.getFaxes()) {
                cd.setUri("fax");
                list.add(ContactDetailData.toPublic(cd));
            }

            for (final ContactDetailData cd : contacts.getPhones()) {
                cd.setUri("phone");
                list.add(ContactDetailData.toPublic(cd));
            }

            for (final ContactDetailData cd : contacts.getWebsites()) {
                cd.setUri("website");
                list.add(ContactDetailData.toPublic(cd));
            }
        }
        return list;
    }

    public final String getAttribution() {
        return StringUtils.nullToEmpty(attribution);
    }

    public final SupplierLink getSupplier() {
        return SearchItem.toSupplierLink(supplier);
    }

    /**
     * Returns the rating attributes.
     * 
     * @return The rating attributes object from the matching supplier or a default empty rating
     *         object if that supplier provides no rating.
     * 
     */
    public Ratings getRatings() {
        // Starts from a count of 0 and an average of 0.0, so a place without a matching rating
        // still returns a Ratings object.
        Ratings ratings = RatingsData.toRatings(new RatingsData(0, 0.0));
        if (media != null) {
            final RatingMediaCollection rmc = media.getRating();
            if (rmc != null) {
                // Items that are not RatingMedia, or that have no supplier, are passed over; the
                // first qualifying item with a matching supplier wins.
                for (final Media mediaItem : rmc.getItems()) {
                    if (mediaItem instanceof RatingMedia) {
                        final RatingMedia rm = (RatingMedia) mediaItem;
                        final SupplierLink sup = mediaItem.getSupplier();
                        if (sup != null) {
                            // supplier id matches the expected supplier
                            if (sup.getId().matches("here")) {
                                // String.matches checks the whole id and the pattern has no regex
                                // metacharacters, so only an exact id gets here; its count and
                                // average replace the default, and the loop stops.
                                ratings = RatingsData.toRatings(new RatingsData(rm.getCount(), rm.getAverage()));
                                break;
                            }
                        }
                    }
                }
            }
        }
        return ratings;
    }

    /**
     * Returns the id of the reference stored under the key, or an empty string when the map is
     * null or lacks the key.
     */
    public final String getReference(String key) {
        return references != null && references.containsKey(key) ? references.get(key).getId() : "";
    }

    /**
     * Returns the ids of that reference's alternatives, or a new empty list when the map is null
     * or lacks the key.
     */
    public final List<String> getReferenceAlternatives(String key) {
        return references != null && references.containsKey(key) ? references.get(key).getAlternativeIds() : new ArrayList<String>();
    }

    /**
     * Create a list of supported extended attributes in the Place model.
     * 
     * Each extended attribute is represented by a unique key mapped into an object of its value.
     * The key is stored on the attribute object.
     */
    public final List<ExtendedAttribute> getExtendedAttributes() {
        final List<ExtendedAttribute> list = new ArrayList<ExtendedAttribute>();
        if (extendedAttributes != null) {
            for (final Map.Entry<String, ExtendedAttributeData> entry : extendedAttributes.entrySet()) {
                final String key = entry.getKey();
                final ExtendedAttributeData data = entry.getValue();
                // The key is written onto the value before the filter below, so skipped entries
                // also get their key set.
                data.setKey(key);

                // skip the extended attributes 'transitLines' and 'departures'
                if (!key.contentEquals("transitLines") && !key.contentEquals("departures")) {
                    // For example, entries a, transitLines and b give two attributes, a then b.
                    list.add(ExtendedAttributeData.toPublic(data));
                }
            }
        }
        return list;
    }

    /**
     * Each media getter returns null, not an empty page, when the JSON had no media object;
     * otherwise it wraps the matching collection as a page.
     */
    public final MediaCollectionPage<EditorialMedia> getEditorialMedia() {
        return media != null ? MediaListBaseImpl.toPage(media.getEditorial()) : null;
    }

    public final MediaCollectionPage<ImageMedia> getImageMedia() {
        return media != null ? MediaListBaseImpl.toPage(media.getImage()) : null;
    }

    public final MediaCollectionPage<RatingMedia> getRatingMedia() {
        return media != null ? MediaListBaseImpl.toPage(media.getRating()) : null;
    }

    public final MediaCollectionPage<ReviewMedia> getReviewMedia() {
        return media != null ? MediaListBaseImpl.toPage(media.getReview()) : null;
    }

    /**
     * Copies the related map entry by entry, keeping each key and converting its SearchItem to a
     * DiscoveryLink.
     */
    public final Map<String, DiscoveryLink> getDiscoveryLinks() {
        final Map<String, DiscoveryLink> map = new LinkedTreeMap<String, DiscoveryLink>();
        if (related != null) {
            for (final Map.Entry<String, SearchItem> entry : related.entrySet()) {
                map.put(entry.getKey(), SearchItem.toDiscoveryLink(entry.getValue()));
            }
        }
        return map;
    }

    public final ReportingLink getReport() {
        return SearchItem.toReportingLink(report);
    }

    @Override
    public int hashCode() {
        // Folds fifteen fields with the multiplier 31, and a null field adds 0; references is left
        // out, as it is in equals. An empty string also hashes to 0, so a null string and an empty
        // one hash alike, which matches equals treating them as equal.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((alternativeNames == null) ? 0 : alternativeNames.hashCode());
        result = prime * result + ((attribution == null) ? 0 : attribution.hashCode());
        result = prime * result + ((categories == null) ? 0 : categories.hashCode());
        result = prime * result + ((contacts == null) ? 0 : contacts.hashCode());
        result = prime * result + ((extendedAttributes == null) ? 0 : extendedAttributes.hashCode());
        result = prime * result + ((icon == null) ? 0 : icon.hashCode());
        result = prime * result + ((location == null) ? 0 : location.hashCode());
        result = prime * result + ((media == null) ? 0 : media.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((placeId == null) ? 0 : placeId.hashCode());
        result = prime * result + ((related == null) ? 0 : related.hashCode());
        result = prime * result + ((report == null) ? 0 : report.hashCode());
        result = prime * result + ((supplier == null) ? 0 : supplier.hashCode());
        result = prime * result + ((via == null) ? 0 : via.hashCode());
        result = prime * result + ((view == null) ? 0 : view.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;

        // A Place argument is converted through fromPlace so the checks below can read its fields
        // directly; an argument of any other type is unequal.
        PlaceData other;
        if (getClass() == obj.getClass()) {
            other = (PlaceData) obj;
        } else if (Place.class == obj.getClass()) {
            other = PlaceData.fromPlace((Place) obj);
        } else {
            return false;
        }

        if (alternativeNames == null) {
            if (other.alternativeNames != null)
                return false;
        } else if (!alternativeNames.equals(other.alternativeNames))
            return false;
        // For the five string fields, a null value here matches a null or empty value in other,
        // while a non-null value needs an exact equals. Every other field must be null on both
        // sides or equal.
        if (attribution == null) {
            if (!TextUtils.isEmpty(other.attribution))
                return false;
        } else if (!attribution.equals(other.attribution))
            return false;
        if (categories == null) {
            if (other.categories != null)
                return false;
        } else if (!categories.equals(other.categories))
            return false;
        if (contacts == null) {
            if (other.contacts != null)
                return false;
        } else if (!contacts.equals(other.contacts))
            return false;
        if (extendedAttributes == null) {
            if (other.extendedAttributes != null)
                return false;
        } else if (!extendedAttributes.equals(other.extendedAttributes))
            return false;
        if (icon == null) {
            if (!TextUtils.isEmpty(other.icon))
                return false;
        } else if (!icon.equals(other.icon))
            return false;
        if (location == null) {
            if (other.location != null)
                return false;
        } else if (!location.equals(other.location))
            return false;
        if (media == null) {
            if (other.media != null)
                return false;
        } else if (!media.equals(other.media))
            return false;
        if (name == null) {
            if (!TextUtils.isEmpty(other.name))
                return false;
        } else if (!name.equals(other.name))
            return false;
        if (placeId == null) {
            if (!TextUtils.isEmpty(other.placeId))
                return false;
        } else if (!placeId.equals(other.placeId))
            return false;
        if (related == null) {
            if (other.related != null)
                return false;
        } else if (!related.equals(other.related))
            return false;
        if (report == null) {
            if (other.report != null)
                return false;
        } else if (!report.equals(other.report))
            return false;
        if (supplier == null) {
            if (other.supplier != null)
                return false;
        } else if (!supplier.equals(other.supplier))
            return false;
        if (via == null) {
            if (other.via != null)
                return false;
        } else if (!via.equals(other.via))
            return false;
        if (view == null) {
            if (!TextUtils.isEmpty(other.view))
                return false;
        } else if (!view.equals(other.view))
            return false;
        return true;
    }
}
