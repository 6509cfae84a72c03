/*
 * Stand-in for Baidu map SDK's MapStatusUpdate (com.baidu.mapapi.map): a change of the map's
 * status, applied by BaiduMap.animateMapStatus.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
