// Stand-in for the AMap search SDK's TruckRouteRestult (sic): the planned truck paths.
package com.amap.api.services.route;

import java.util.List;

public class TruckRouteRestult {
    private final List<TruckPath> paths;

    public TruckRouteRestult(List<TruckPath> paths) { this.paths = paths; }

    public List<TruckPath> getPaths() { return paths; }
}
