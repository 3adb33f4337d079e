// Stand-in for the AMap map SDK's HeatmapTileProvider (a renderer, not rebuilt here): keeps the
// weighted points it was built with; the look settings change nothing here.
package com.amap.api.maps.model;

import java.util.Collection;

public class HeatmapTileProvider implements TileProvider {
    public static class Builder {
        private Collection<WeightedLatLng> data;

        public Builder weightedData(Collection<WeightedLatLng> data) { this.data = data; return this; }
        public Builder gradient(Gradient gradient) { return this; }
        public Builder radius(int radius) { return this; }
        public Builder transparency(double transparency) { return this; }

        public HeatmapTileProvider build() { return new HeatmapTileProvider(data); }
    }

    private final Collection<WeightedLatLng> data;

    private HeatmapTileProvider(Collection<WeightedLatLng> data) { this.data = data; }

    public Collection<WeightedLatLng> getWeightedData() { return data; }
}
