package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps' GoogleMap: draws nothing, keeps the markers it is given and the last
 * camera move.
 */
public class GoogleMap {

    private final List<Marker> markers = new ArrayList<>();
    private CameraUpdate camera;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition());
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    /** The markers added so far (stand-in only). */
    public List<Marker> markers() {
        return markers;
    }

    /** The last camera move, or null (stand-in only). */
    public CameraUpdate camera() {
        return camera;
    }
}
