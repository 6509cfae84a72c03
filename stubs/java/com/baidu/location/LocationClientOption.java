/*
 * Stand-in for Baidu's location SDK LocationClientOption (com.baidu.location): how a
 * LocationClient locates.
 */
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    boolean onceLocation;
    int scanSpan;

    /** Whether the GPS provider may be asked. */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** One fix only, instead of one every scan span. */
    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    /**
     * The coordinate system of the fixes (for example "gcj02"). The stand-in hands on Android's
     * WGS-84 coordinates unconverted.
     */
    public void setCoorType(String coorType) {
    }

    /** Milliseconds between fixes; below 1000 means a single fix. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
