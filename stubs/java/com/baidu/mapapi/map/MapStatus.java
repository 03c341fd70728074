// Stand-in for the Baidu map SDK (a renderer that cannot run here): where the map looks.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final float rotate;
    public final float overlook;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
        // Rotate and overlook stay 0 in this stub, unlike Baidu's MapStatus.Builder, which can set
        // both.
        this.rotate = 0;
        this.overlook = 0;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = 12;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
