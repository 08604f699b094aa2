/*
 * Carries one driving trip's record (addresses, dates, event counts, distance, duration, ratings
 * and structured start and finish addresses) as an Android Parcelable so it can travel inside an
 * Intent or Bundle. The secondary constructor rebuilds an instance by reading the parcel in the
 * exact order writeToParcel writes it. The CREATOR companion is the entry point Android uses for
 * that rebuild.
 */
package com.pelnorix.flexidrive.ui.panel.trips.views

import android.os.Parcel
import android.os.Parcelable

data class TrackSDK(
    val addressStart: String?,
    val addressEnd: String?,
    val endDate: String?,
    val startDate: String?,
    val trackId: String?,
    val accelerationCount: Int,
    val decelerationCount: Int,
    val distance: Double,
    val duration: Double,
    val rating: Double,
    val phoneUsage: Double,
    val originalCode: String?,
    val hasOriginChanged: Boolean,
    val midOverSpeedMileage: Double,
    val highOverSpeedMileage: Double,
    val drivingTips: String?,
    val shareType: String?,
    val cityStart : String?,
    val cityFinish : String?,
    val ratingCornering : Double,
    val ratingAcceleration : Double,
    val ratingBraking : Double,
    val ratingSpeeding : Double,
    val ratingPhoneUsage : Double,
    val ratingTimeOfDay : Double,
    val addressStartParts : AddressPartsSDK?,
    val addressFinishParts : AddressPartsSDK?,
) : Parcelable {

    /**
     * Each read must match writeToParcel's field order and type one for one. Adding, removing or
     * reordering a field on only one side shifts every later read, and values come back wrong
     * without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readParcelable(AddressPartsSDK::class.java.classLoader),
        parcel.readParcelable(AddressPartsSDK::class.java.classLoader),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressStart)
        parcel.writeString(addressEnd)
        parcel.writeString(endDate)
        parcel.writeString(startDate)
        parcel.writeString(trackId)
        parcel.writeInt(accelerationCount)
        parcel.writeInt(decelerationCount)
        parcel.writeDouble(distance)
        parcel.writeDouble(duration)
        parcel.writeDouble(rating)
        parcel.writeDouble(phoneUsage)
        parcel.writeString(originalCode)
        // The Boolean is stored as one byte, 1 or 0. The reading constructor treats any nonzero
        // byte as true.
        parcel.writeByte(if (hasOriginChanged) 1 else 0)
        parcel.writeDouble(midOverSpeedMileage)
        parcel.writeDouble(highOverSpeedMileage)
        parcel.writeString(drivingTips)
        parcel.writeString(shareType)
        parcel.writeString(cityStart)
        parcel.writeString(cityFinish)
        parcel.writeDouble(ratingCornering)
        parcel.writeDouble(ratingAcceleration)
        parcel.writeDouble(ratingBraking)
        parcel.writeDouble(ratingSpeeding)
        parcel.writeDouble(ratingPhoneUsage)
        parcel.writeDouble(ratingTimeOfDay)
        // Nested AddressPartsSDK values are written with their class name. A null value is allowed
        // and reads back as null. The reader passes AddressPartsSDK's class loader so that the
        // class can be found.
        parcel.writeParcelable(addressStartParts, flags)
        parcel.writeParcelable(addressFinishParts, flags)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android requires on every
     * Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<TrackSDK> {
        override fun createFromParcel(parcel: Parcel): TrackSDK {
            return TrackSDK(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<TrackSDK?> {
            return arrayOfNulls(size)
        }
    }
}
