// Stand-in for the AMap search SDK's TruckPath: one planned truck path, metres and seconds.
package com.amap.api.services.route;

public class TruckPath {
    private final float distance;
    private final long duration;

    public TruckPath(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() { return distance; }
    public long getDuration() { return duration; }
}
