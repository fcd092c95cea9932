/*
 * Stand-in for Google Maps' SupportMapFragment (the Maps SDK needs Google Play services on a device): a plain
 * fragment showing a blank map area. Its one GoogleMap keeps markers and camera position; getMapAsync hands it to
 * the callback on the main thread.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapArea = new View(inflater.getContext());
        mapArea.setBackgroundColor(Color.rgb(229, 227, 223));
        return mapArea;
    }

    /**
     * This stub posts the callback at once, even before onCreateView; the Maps SDK calls it only
     * when the map is ready.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
