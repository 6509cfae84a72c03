/*
 * Stand-in for Baidu map SDK's MapStatus (com.baidu.mapapi.map): where the map is centred and its
 * zoom. A status built without a target or zoom leaves the map's own in place when applied.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {

    /** The map's centre; null until the map has been moved somewhere. */
    public final LatLng target;
    /** NaN when unset. */
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static class Builder {

        private float zoom = Float.NaN;

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(null, zoom);
        }
    }
}
