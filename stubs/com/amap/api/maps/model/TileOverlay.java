// Stand-in for the AMap map SDK's TileOverlay: an overlay added to the map, holding its
// options, until it is removed.
package com.amap.api.maps.model;

import java.util.List;

public final class TileOverlay {
    private final TileOverlayOptions options;
    private final List<TileOverlay> map;

    public TileOverlay(TileOverlayOptions options, List<TileOverlay> map) {
        this.options = options;
        this.map = map;
    }

    /** Takes the overlay off its map. */
    public void remove() { map.remove(this); }

    public TileOverlayOptions getOptions() { return options; }
}
