// Stand-in for Google Maps' Projection (play-services-maps, not usable without Google Play services): the
// camera's view of the web-mercator world on the MapView, the world 256dp * 2^zoom wide and the camera's target
// at the view's centre.
package com.google.android.gms.maps;

import android.graphics.PointF;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final LatLng target;
    private final double width;
    private final double height;
    /** The world's width (and height) in pixels. */
    private final double world;

    Projection(CameraPosition camera, int width, int height, float density) {
        target = camera.target;
        this.width = width;
        this.height = height;
        world = 256 * density * Math.pow(2, camera.zoom);
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(fromScreen(width, 0)));
    }

    /** Where on the view (pixels from its top left corner) the position shows. */
    PointF toScreen(LatLng position) {
        return new PointF((float) (x(position.longitude) - x(target.longitude) + width / 2),
                (float) (y(position.latitude) - y(target.latitude) + height / 2));
    }

    /** The position that shows at a point of the view (pixels from its top left corner). */
    LatLng fromScreen(double left, double top) {
        double x = x(target.longitude) + left - width / 2, y = y(target.latitude) + top - height / 2;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world)))), x / world * 360 - 180);
    }

    private double x(double longitude) {
        return (longitude + 180) / 360 * world;
    }

    private double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
    }
}
