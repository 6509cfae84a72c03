/*
 * Stand-in for Baidu search SDK's PoiDetailSearchResult (com.baidu.mapapi.search.poi). No detail
 * search is made here; this is only the type.
 */
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchResult {
}
