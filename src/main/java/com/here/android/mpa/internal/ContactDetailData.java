/*
 * Holds one contact detail (label, uri and value) and links it to the public ContactDetail through
 * static converters installed by setConverters. Label and value are read from JSON keys of the
 * same names, and each getter passes its field through StringUtils.nullToEmpty. equals accepts
 * either another instance or a ContactDetail, and converts the latter with toInternal, so
 * setConverters must have run before such a comparison.
 */
package com.here.android.mpa.internal;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.here.android.mpa.search.ContactDetail;

public final class ContactDetailData {

    @SerializedName("label")
    private String label;

    private String uri;

    @SerializedName("value")
    private String value;

    /**
     * Interface to set the converters
     */
    private static ToInternalConverter<ContactDetail, ContactDetailData> toInternalConverter;
    /**
     * Both converters are static and shared by every instance; until setConverters runs they are
     * null.
     */
    private static ToPublicConverter<ContactDetail, ContactDetailData> toPublicConverter;

    public static void setConverters(
            ToInternalConverter<ContactDetail, ContactDetailData> toInternalConverter,
            ToPublicConverter<ContactDetail, ContactDetailData> toPublicConverter) {
        ContactDetailData.toInternalConverter = toInternalConverter;
        ContactDetailData.toPublicConverter = toPublicConverter;
    }

    /**
     * Static interface to get the internal object, {@link ContactDetailData} counterpart of
     * {@link ContactDetail}.
     *
     * @param search the public class whose internal implementation is required
     * @return the internal implementation
     */
    static ContactDetailData toInternal(final ContactDetail search) {
        // Calls the converter with no null check, so it fails with a NullPointerException if
        // setConverters has not been called.
        return toInternalConverter.convert(search);
    }

    /**
     * Static interface to get the public class, {@link ContactDetail} counterpart of
     * {@link ContactDetailData}.
     *
     * @param searchData the internal class whose public implementation is required
     * @return the public implementation
     */
    static ContactDetail toPublic(final ContactDetailData searchData){
        // A null argument returns null without touching the converter; any other argument needs
        // toPublicConverter to be set.
        ContactDetail retVal = null;
        if (searchData != null) {
            retVal = toPublicConverter.convert(searchData);
        }
        return retVal;
    }

    public final String getUri() {
        return StringUtils.nullToEmpty(uri);
    }

    void setUri(String uri) {
        this.uri = uri;
    }

    public final String getLabel() {
        return StringUtils.nullToEmpty(label);
    }

    public final String getValue() {
        return StringUtils.nullToEmpty(value);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null field adds 0, the same as the hash of an empty string, so a null and an empty
        // label or value give the same hash, as the equality rules below require.
        result = prime * result + ((label == null) ? 0 : label.hashCode());
        result = prime * result + ((uri == null) ? 0 : uri.hashCode());
        result = prime * result + ((value == null) ? 0 : value.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        final ContactDetailData other;

        // Handling both cases with public and internal class
        if (getClass() == obj.getClass()) {
            other = (ContactDetailData) obj;
        } else {
            final Class<?> objClass = obj.getClass();
            if (ContactDetail.class == objClass) {
                other = ContactDetailData.toInternal((ContactDetail) obj);
            } else {
                return false;
            }
        }

        // A null label here matches a null or empty label on the other side; a non-null label must
        // match exactly, so "" against null is unequal in that direction.
        if (label == null) {
            if (!TextUtils.isEmpty(other.label))
                return false;
        } else if (!label.equals(other.label))
            return false;
        // Unlike label and value, a null uri only matches a null uri; an empty uri on the other
        // side counts as different.
        if (uri == null) {
            if (other.uri != null)
                return false;
        } else if (!uri.equals(other.uri))
            return false;
        if (value == null) {
            if (!TextUtils.isEmpty(other.value))
                return false;
        } else if (!value.equals(other.value))
            return false;
        return true;
    }

    static {
        ClassRegistry.register(ContactDetail.class);
    }
}
