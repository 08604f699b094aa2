/*
 * Describes the settings entry as a panel screen. It creates a SettingFragment, uses a fixed title
 * resource, is named after its own class, and carries no state through a Parcel.
 */
package com.pelnorix.flexidrive.ui.panel.setting;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.ui.panel.PanelScreen;

public class SettingPanel extends PanelScreen {

    @NonNull
    @Override
    protected Fragment createFragment() {
        return new SettingFragment();
    }

    @Override
    public String getName() {
        // Returns the fully qualified class name, so every SettingPanel has the same name.
        return this.getClass().getName();
    }

    @Override
    public int getTitleRes() {
        return R.string.title_settings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written because the panel has no fields, and CREATOR reads nothing back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<SettingPanel> CREATOR = new Parcelable.ClassLoaderCreator<SettingPanel>() {

        @Override
        public SettingPanel createFromParcel(Parcel source, ClassLoader loader) {
            // Both creator methods ignore the parcel and return a new, stateless panel.
            return new SettingPanel();
        }

        @Override
        public SettingPanel createFromParcel(Parcel source) {
            return new SettingPanel();
        }

        @Override
        public SettingPanel[] newArray(int size) {
            // Math.max stops a negative size from throwing NegativeArraySizeException. For
            // example, -1 yields an empty array.
            return new SettingPanel[Math.max(size, 0)];
        }
    };
}
