/*
 * Parcelable carrier of a drawer menu screen and an optional Bundle. The screen travels as its
 * enum ordinal, with -1 standing for null, and CREATOR rebuilds the object from a Parcel.
 */
package com.pelnorix.flexidrive.ui.screens.main;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerMenuScreen;

public class MainActivityParams implements Parcelable {

    public DrawerMenuScreen screen;

    public Bundle optionalParams;

    /**
     * Shared fallback holding the UNKNOWN screen and an empty Bundle; its fields are public, so
     * writing to them alters it for every user.
     */
    public static final MainActivityParams DEFAULT = MainActivityParams.create(DrawerMenuScreen.UNKNOWN, new Bundle());

    public MainActivityParams(DrawerMenuScreen screen, Bundle optionalParams) {
        this.screen = screen;
        this.optionalParams = optionalParams;
    }

    public static MainActivityParams create(DrawerMenuScreen screen, Bundle optionalParams) {
        return new MainActivityParams(screen, optionalParams);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The encoding depends on enum order: an ordinal of 3 written here is read back as
        // values()[3], so reordering DrawerMenuScreen constants changes what parcelled data
        // decodes to.
        dest.writeInt(this.screen == null ? -1 : this.screen.ordinal());
        dest.writeBundle(this.optionalParams);
    }

    protected MainActivityParams(Parcel in) {
        // Must read in the same order writeToParcel wrote: the int first, then the Bundle.
        int tmpScreen = in.readInt();
        this.screen = tmpScreen == -1 ? null : DrawerMenuScreen.values()[tmpScreen];
        this.optionalParams = in.readBundle();
    }

    public static final Parcelable.Creator<MainActivityParams> CREATOR = new Parcelable.Creator<MainActivityParams>() {
        @Override
        public MainActivityParams createFromParcel(Parcel source) {
            return new MainActivityParams(source);
        }

        @Override
        public MainActivityParams[] newArray(int size) {
            return new MainActivityParams[size];
        }
    };
}
