// Stand-in for the Baidu map SDK (com.baidu.mapapi); written for this app, not the SDK's code.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
