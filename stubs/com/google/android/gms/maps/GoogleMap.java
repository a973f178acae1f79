// Stand-in for Google Maps' GoogleMap (play-services-maps, not usable without Google Play services): keeps the
// camera and the markers (as icon views of its MapView); a camera move reaches the camera-idle listener once it
// has settled, a tap on a marker reaches the marker-click listener and a tap elsewhere the map-click listener.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;

    /** The solid background of a normal map: the colour of land. */
    private static final int LAND = Color.rgb(0xEB, 0xE8, 0xE1);

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    /** A new map shows the whole world around 0, 0. */
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0);
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    GoogleMap(MapView view) {
        this.view = view;
        setMapType(MAP_TYPE_NORMAL);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    /** No tiles are drawn, so there is nothing to style: every style is taken. */
    public boolean setMapStyle(MapStyleOptions style) {
        return true;
    }

    /** None shows no base map; any other type the solid background. */
    public void setMapType(int type) {
        view.setBackgroundColor(type == MAP_TYPE_NONE ? Color.TRANSPARENT : LAND);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** At once; the idle listener hears of it after the caller is done, as when a real map settles. */
    public void moveCamera(CameraUpdate update) {
        camera = update.from(camera);
        view.requestLayout();
        view.post(this::settled);
    }

    /** The camera gets there once the caller is done (the real animation takes a while), then is idle. */
    public void animateCamera(CameraUpdate update) {
        view.post(() -> {
            camera = update.from(camera);
            view.requestLayout();
            settled();
        });
    }

    private void settled() {
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    }

    /** The camera's view as the MapView shows it, or the whole screen while the view is not laid out yet. */
    public Projection getProjection() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        boolean laidOut = view.getWidth() > 0 && view.getHeight() > 0;
        return new Projection(camera, laidOut ? view.getWidth() : metrics.widthPixels,
                laidOut ? view.getHeight() : metrics.heightPixels, metrics.density);
    }

    public Marker addMarker(MarkerOptions options) {
        ImageView icon = new ImageView(view.getContext());
        Marker marker = new Marker(icon, options);
        icon.setOnClickListener(v -> {
            if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
        });
        view.addView(icon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        view.removeAllViews();
    }

    void tapped(LatLng point) {
        if (mapClickListener != null) mapClickListener.onMapClick(point);
    }
}
