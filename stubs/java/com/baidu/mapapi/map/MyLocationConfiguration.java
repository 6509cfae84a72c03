/*
 * Stand-in for Baidu map SDK's MyLocationConfiguration (com.baidu.mapapi.map): how the map shows
 * the location marker. Nothing is drawn here, so only the mode counts: FOLLOWING moves the map's
 * centre to each new location.
 */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        /** The map stays where it is. */
        NORMAL,
        /** The map's centre follows the location. */
        FOLLOWING
    }

    public final LocationMode locationMode;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker,
                                   int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
        this.locationMode = mode;
    }
}
