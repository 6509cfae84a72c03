/*
 * Stand-in for Baidu map SDK's BitmapDescriptor (com.baidu.mapapi.map): a marker image. Nothing is
 * drawn here; this is only the type.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
