/*
 * Stand-in for Baidu map SDK's MapView (com.baidu.mapapi.map). There are no map tiles here: a
 * plain FrameLayout that keeps its map's state (BaiduMap) and saves the map's status with the
 * activity's state.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private static final String KEY_LATITUDE = "com.baidu.mapapi.map.MapView.latitude";
    private static final String KEY_LONGITUDE = "com.baidu.mapapi.map.MapView.longitude";
    private static final String KEY_ZOOM = "com.baidu.mapapi.map.MapView.zoom";

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Restores the status saved by onSaveInstanceState, if any. */
    public void onCreate(Context context, Bundle savedInstanceState) {
        if (savedInstanceState == null || !savedInstanceState.containsKey(KEY_ZOOM))
            return;
        LatLng target = savedInstanceState.containsKey(KEY_LATITUDE)
                ? new LatLng(savedInstanceState.getDouble(KEY_LATITUDE), savedInstanceState.getDouble(KEY_LONGITUDE))
                : null;
        map.restoreMapStatus(new MapStatus(target, savedInstanceState.getFloat(KEY_ZOOM)));
    }

    /** Nothing is drawn, so there is nothing to resume. */
    public void onResume() {
    }

    public void onPause() {
    }

    /** The map stops reporting status changes. */
    public void onDestroy() {
        map.setOnMapStatusChangeListener(null);
    }

    public void onSaveInstanceState(Bundle outState) {
        MapStatus status = map.getMapStatus();
        outState.putFloat(KEY_ZOOM, status.zoom);
        if (status.target != null) {
            outState.putDouble(KEY_LATITUDE, status.target.latitude);
            outState.putDouble(KEY_LONGITUDE, status.target.longitude);
        }
    }
}
