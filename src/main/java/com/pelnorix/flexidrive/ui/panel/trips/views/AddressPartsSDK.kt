/*
 * Carries nine optional address strings through a Parcel. writeToParcel writes them in declaration
 * order, and the Parcel constructor reads them back in that same order.
 */
package com.pelnorix.flexidrive.ui.panel.trips.views

import android.os.Parcel
import android.os.Parcelable

/** A parcelable copy of the SDK's address parts, as TrackSDK is of its track. */
data class AddressPartsSDK(
    val countryCode: String?,
    val country: String?,
    val county: String?,
    val postalCode: String?,
    val state: String?,
    val city: String?,
    val distinct: String?,
    val street: String?,
    val house: String?
) : Parcelable {

    /**
     * The nine reads must keep the order of writeToParcel, or each value lands in a neighbouring
     * field. readString gives back null for a written null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(countryCode, country, county, postalCode, state, city, distinct, street, house).forEach(parcel::writeString)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<AddressPartsSDK> {
        override fun createFromParcel(parcel: Parcel): AddressPartsSDK = AddressPartsSDK(parcel)
        override fun newArray(size: Int): Array<AddressPartsSDK?> = arrayOfNulls(size)
    }
}
