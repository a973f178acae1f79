// Stand-in for Google Maps' MapView (play-services-maps, whose map needs Google Play services that this host
// has not got): a plain view with a solid background. It hands out its one GoogleMap once it is attached, shows
// each marker's icon at the marker's point of the camera's view and passes a tap elsewhere on to the map. It
// draws and fetches no tiles.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {
    private final GoogleMap map;
    private boolean destroyed;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new GoogleMap(this);
    }

    /** The lifecycle calls: with no tiles there is nothing to load, keep or release; a destroyed view hands out no map. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
    }

    /** Posted: the callback runs on the main looper once this view is attached to its window. */
    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> {
            if (!destroyed) callback.onMapReady(map);
        });
    }

    /** Each child is a marker's icon, anchored by the middle of its bottom edge at the marker's point. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Projection projection = map.getProjection();
        for (int i = 0; i < getChildCount(); i++) {
            View icon = getChildAt(i);
            PointF point = projection.toScreen(((Marker) icon.getTag()).getPosition());
            int x = Math.round(point.x) - icon.getMeasuredWidth() / 2, y = Math.round(point.y) - icon.getMeasuredHeight();
            icon.layout(x, y, x + icon.getMeasuredWidth(), y + icon.getMeasuredHeight());
        }
    }

    /** A tap that no marker took is a tap on the map. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP)
            map.tapped(map.getProjection().fromScreen(event.getX(), event.getY()));
        return true;
    }
}
