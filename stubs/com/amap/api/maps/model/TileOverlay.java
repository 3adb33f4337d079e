// Stand-in for the AMap map SDK's TileOverlay: an overlay added to the map, holding its options.
package com.amap.api.maps.model;

public final class TileOverlay {
    private final TileOverlayOptions options;

    public TileOverlay(TileOverlayOptions options) { this.options = options; }

    public TileOverlayOptions getOptions() { return options; }
}
