/*
 * Stand-in for the map SDK's map fragment (see GeoCoordinate): a platform fragment whose view is
 * the MapView; its engine starts at once.
 */
package com.here.android.mpa.mapping;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.here.android.mpa.common.OnEngineInitListener;

public class MapFragment extends Fragment {
    private final Map map = new Map();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MapView(inflater.getContext());
    }

    public void init(OnEngineInitListener listener) {
        listener.onEngineInitializationCompleted(OnEngineInitListener.Error.NONE);
    }

    public Map getMap() {
        return map;
    }
}
