// Stand-in for the Baidu map SDK (not served): a point of interest on the base map. The stand-in draws
// no base map, so it never reports one.
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}
