// Stand-in for the Baidu map SDK (com.baidu.mapapi); written for this app, not the SDK's code.
package com.baidu.mapapi.map;

/**
 * The state of one {@link MapView}: centre and zoom, and the location layer. Every change is
 * shown by the view at once.
 */
public class BaiduMap {
    private final MapView mView;
    private MapStatus mMapStatus = new MapStatus.Builder().build();
    private MyLocationData mLocationData;
    boolean myLocationEnabled;

    BaiduMap(MapView view) {
        mView = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mView.refresh();
    }

    public void setMyLocationData(MyLocationData data) {
        mLocationData = data;
        mView.refresh();
    }

    public MyLocationData getLocationData() {
        return mLocationData;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mMapStatus = update.status;
        mView.refresh();
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }
}
