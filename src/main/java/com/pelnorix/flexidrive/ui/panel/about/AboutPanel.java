/*
 * Panel screen that opens the about fragment for a given url and title resource. It passes both
 * values to the fragment as arguments, uses the url as the screen name and writes the same two
 * fields to a parcel.
 */
package com.pelnorix.flexidrive.ui.panel.about;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.ui.panel.PanelScreen;

public class AboutPanel extends PanelScreen {

    private final String url;
    private final int title;

    public AboutPanel(String url, int title) {
        this.url = url;
        this.title = title;
    }

    @Override protected Fragment createFragment() {
        return new AboutFragment();
    }

    @Override protected void onAddArguments(Bundle args) {
        super.onAddArguments(args);

        args.putString("url", url);
        args.putInt("title", title);
    }

    /**
     * The url serves as the fragment tag and back-stack name, so two panels with the same url
     * count as one screen.
     */
    @Override public String getName() {
        return url;
    }

    @Override public int getTitleRes() {
        // A title of 0 (NO_TITLE_RES) falls back to the generic about title, so this panel always
        // has a title resource.
        return title == 0 ? R.string.title_about : title;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Both createFromParcel methods read the fields back in this order.
        dest.writeString(url);
        dest.writeInt(title);
    }

    public static final Creator<AboutPanel> CREATOR = new Parcelable.ClassLoaderCreator<AboutPanel>() {
        @Override public AboutPanel createFromParcel(Parcel source, ClassLoader loader) {
            return new AboutPanel(source.readString(), source.readInt());
        }

        @Override
        public AboutPanel createFromParcel(Parcel source) {
            return new AboutPanel(source.readString(), source.readInt());
        }

        @Override
        public AboutPanel[] newArray(int size) {
            return new AboutPanel[Math.max(0, size)];
        }
    };
}
