/*
 * Stand-in for Baidu search SDK's PoiInfo (com.baidu.mapapi.search.core): a place found by a POI
 * search.
 */
package com.baidu.mapapi.search.core;

public class PoiInfo {

    public String name;

    @Override
    public String toString() {
        return name;
    }
}
