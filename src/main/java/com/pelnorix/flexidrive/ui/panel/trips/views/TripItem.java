/*
 * Wraps one trip with two display flags, hasChecked for an expanded row and showDate for a day
 * header, and makes the three values Parcelable.
 */
package com.pelnorix.flexidrive.ui.panel.trips.views;

import android.os.Parcel;
import android.os.Parcelable;

public class TripItem implements Parcelable {
    public TrackSDK trip;
    public boolean hasChecked;
    public boolean showDate;


    public TripItem(TrackSDK track,  boolean hasChecked) {
        this.trip = track;
        this.hasChecked = hasChecked;
    }

    public TripItem(TrackSDK track) {
        this(track, false);
    }

    /**
     * Neither public constructor sets showDate, so it stays false until this is called.
     */
    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (trip, hasChecked, showDate) must match the read order in the Parcel
        // constructor. Each boolean takes one byte, 1 for true and 0 for false.
        dest.writeParcelable(this.trip, flags);
        dest.writeByte(this.hasChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showDate ? (byte) 1 : (byte) 0);
    }

    protected TripItem(Parcel in) {
        this.trip = in.readParcelable(TrackSDK.class.getClassLoader());
        this.hasChecked = in.readByte() != 0;
        this.showDate = in.readByte() != 0;
    }

    public static final Creator<TripItem> CREATOR = new Creator<TripItem>() {
        @Override
        public TripItem createFromParcel(Parcel source) {
            return new TripItem(source);
        }

        @Override
        public TripItem[] newArray(int size) {
            return new TripItem[size];
        }
    };
}
