// Stand-in for the AMap navi SDK's MapStyle: day/night look of the guidance map.
package com.amap.api.navi.enums;

public enum MapStyle { AUTO, DAY, NIGHT }
