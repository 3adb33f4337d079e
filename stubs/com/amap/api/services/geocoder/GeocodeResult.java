// Stand-in for the AMap search SDK's GeocodeResult: never produced here (no forward geocoding).
package com.amap.api.services.geocoder;

public class GeocodeResult {}
