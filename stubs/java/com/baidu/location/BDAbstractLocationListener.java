/*
 * Stand-in for Baidu's location SDK BDAbstractLocationListener (com.baidu.location): receives the
 * fixes of a LocationClient.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
