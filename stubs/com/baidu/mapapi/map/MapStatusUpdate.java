// Stand-in for the Baidu map SDK (com.baidu.mapapi); written for this app, not the SDK's code.
package com.baidu.mapapi.map;

/**
 * A change of the map's status, made by {@link MapStatusUpdateFactory}.
 */
public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
