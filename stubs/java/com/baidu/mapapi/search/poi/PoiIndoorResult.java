/*
 * Stand-in for Baidu search SDK's PoiIndoorResult (com.baidu.mapapi.search.poi). No indoor search
 * is made here; this is only the type.
 */
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
