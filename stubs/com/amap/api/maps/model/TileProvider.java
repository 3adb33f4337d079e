// Stand-in for the AMap map SDK's TileProvider: marks a source of map tiles (none are drawn here).
package com.amap.api.maps.model;

public interface TileProvider {}
