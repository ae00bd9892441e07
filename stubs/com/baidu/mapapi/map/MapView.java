// Stand-in for the Baidu map SDK (com.baidu.mapapi); written for this app, not the SDK's code.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * No map tiles here: the view writes out what the map would draw, its centre and zoom and, with
 * the location layer on, the device's position.
 */
public class MapView extends TextView {
    private final BaiduMap mMap;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMap = new BaiduMap(this);
        refresh();
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void onResume() {
        refresh();
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void refresh() {
        MapStatus status = mMap.getMapStatus();
        StringBuilder text = new StringBuilder();
        if (status.target == null) {
            text.append("地图中心: 未定");
        } else {
            text.append(String.format(Locale.US, "地图中心: %.6f, %.6f", status.target.latitude, status.target.longitude));
        }
        text.append(String.format(Locale.US, "\n缩放级别: %.1f", status.zoom));
        MyLocationData data = mMap.getLocationData();
        if (mMap.myLocationEnabled && data != null) {
            text.append(String.format(Locale.US, "\n我的位置: %.6f, %.6f\n精度: %.0f米  方向: %.0f°",
                    data.latitude, data.longitude, data.accuracy, data.direction));
        }
        setText(text);
    }
}
