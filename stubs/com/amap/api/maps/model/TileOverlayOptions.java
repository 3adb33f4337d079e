// Stand-in for the AMap map SDK's TileOverlayOptions: names the tile provider of an overlay.
package com.amap.api.maps.model;

public class TileOverlayOptions {
    private TileProvider tileProvider;

    public TileOverlayOptions tileProvider(TileProvider provider) { tileProvider = provider; return this; }

    public TileProvider getTileProvider() { return tileProvider; }
}
