/*
 * Shows a map that follows the device's location. onCreate binds views, takes the map from the
 * MapView and turns on its location layer, then asks for fine and coarse location permission. Only
 * once permission is granted does it build, configure and start a LocationClient, whose
 * MyLocationListener pushes each fix onto the map and recenters it through setMapCenter. The
 * lifecycle overrides forward resume, pause and destroy to the MapView. onDestroy also stops the
 * client and nulls mMapView so later callbacks are ignored.
 */
package com.example.businessapplication.Activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.example.businessapplication.R;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

public class MapActivity extends AppCompatActivity {
    @Bind(R.id.id_map_fin)
    ImageView mIdMapFin;
    private LocationClient mLocationClient;
    private BaiduMap mBaiduMap;
    @Bind(R.id.bmapView)
    MapView mMapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and bound first, because getMap below dereferences mMapView,
        // which only ButterKnife.bind fills in.
        setContentView(R.layout.activity_map);
        //ButterKnife 绑定
        ButterKnife.bind(this);
        //获取 BaiduMap 实例  百度地图初始化地图 初始地图
        mBaiduMap = mMapView.getMap();
        //设置是否允许定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //动态权限申请
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
                .ACCESS_COARSE_LOCATION).build(), new AcpListener() {
            @Override
            public void onGranted() {
                //获取服务，定位坏境
                mLocationClient = new LocationClient(MapActivity.this);
                //声明 LocationClientOption 对象 (配置)
                LocationClientOption option = new LocationClientOption();
                //配置定位坏境
                //设置是否打开 GPS
                option.setOpenGps(true);
                //设置坐标类型
                option.setCoorType("bd09ll");
                //设置扫描间隔
                option.setScanSpan(1000);
                //给定位客户端 对象 config 设置定位参数
                mLocationClient.setLocOption(option);
                //声明定位监听器
                MyLocationListener myLocationListener = new MyLocationListener();
                //注册定位监听器
                mLocationClient.registerLocationListener(myLocationListener);
                //启动地图定位
                mLocationClient.start();

            }

            // Nothing is created on refusal, so the location layer never receives data and the map
            // keeps its initial view.
            @Override
            public void onDenied(List<String> list) {

            }
        });
    }

    //活动生命周期
    @Override
    protected void onResume() {
        // Forwarding each lifecycle call lets the MapView pause and resume its own rendering along
        // with the activity.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        //活动销毁时，停止定位（未授权时定位客户端未创建）
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        //关闭定位小蓝点的图层显示
        mBaiduMap.setMyLocationEnabled(false);
        //销毁地图
        mMapView.onDestroy();
        //地图置空
        mMapView = null;
        super.onDestroy();
    }

    //设置地图中心
    private void setMapCenter(BDLocation bdLocation) {
        // Each fix builds a new map status centred on that fix at zoom level 18, so any zoom the
        // user chose is reset on every update.
        LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        MapStatus mapStatus = new MapStatus.Builder().target(latLng).zoom(18).build();
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.setMapStatus(update);
    }

    //内部类 实现百度地图定位监听
    public class MyLocationListener extends BDAbstractLocationListener {
        //监听定位
        @Override
        public void onReceiveLocation(BDLocation location) {
            // onDestroy sets mMapView to null, so this guard drops fixes that arrive after the
            // activity is torn down instead of writing to a destroyed map.
            if (location == null || mMapView == null) {
                return;
            }
            // Copies the fix's radius, direction, latitude and longitude into the location layer's
            // data. setMapCenter then moves the camera to the same point.
            MyLocationData data = new MyLocationData.Builder().accuracy(location.getRadius()).direction(location.getDirection())
                    .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            //设置 定位
            mBaiduMap.setMyLocationData(data);
            setMapCenter(location);
        }
    }
}
