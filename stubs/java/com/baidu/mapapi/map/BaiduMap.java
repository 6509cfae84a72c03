/*
 * Stand-in for Baidu map SDK's BaiduMap (com.baidu.mapapi.map): the state of a MapView's map
 * (its status and location marker). No map is drawn and the user can't pan it; the status
 * changes by animateMapStatus, or by new location data when the mode is FOLLOWING, and each
 * change is reported to the status listener.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private MapStatus status = new MapStatus(null, Float.NaN);
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;
    private OnMapStatusChangeListener statusListener;

    BaiduMap() {
    }

    MapStatus getMapStatus() {
        return status;
    }

    /** Sets the status without telling the listener (a MapView restoring its state). */
    void restoreMapStatus(MapStatus status) {
        this.status = status;
    }

    /** Location data is taken only while the location layer is enabled. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        if (!myLocationEnabled)
            return;
        myLocationData = data;
        if (locationMode != MyLocationConfiguration.LocationMode.FOLLOWING)
            return;
        LatLng target = status.target;
        // Data at the current centre moves nothing, so a listener that sets the centre as the
        // location is not called again.
        if (target == null || target.latitude != data.latitude || target.longitude != data.longitude)
            moveTo(new MapStatus(new LatLng(data.latitude, data.longitude), status.zoom));
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationMode = configuration.locationMode;
    }

    /** Applies the update's target and zoom, keeping the current ones it leaves unset. */
    public void animateMapStatus(MapStatusUpdate update) {
        MapStatus change = update.status;
        moveTo(new MapStatus(change.target != null ? change.target : status.target,
                Float.isNaN(change.zoom) ? status.zoom : change.zoom));
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    private void moveTo(MapStatus newStatus) {
        status = newStatus;
        if (statusListener == null)
            return;
        statusListener.onMapStatusChangeStart(newStatus);
        statusListener.onMapStatusChange(newStatus);
        statusListener.onMapStatusChangeFinish(newStatus);
    }
}
