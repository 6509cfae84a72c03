/*
 * Lets the user pick a shop position by panning a Baidu map, then hands the position on to Step_4.
 * onCreate zooms the map to level 18 and shows a location marker. If the incoming merchantInfo
 * already has nonzero coordinates, the marker starts there; otherwise a one-shot LocationClient
 * supplies a fix. That fix and the end of every pan both overwrite the shared lat and lng fields,
 * so the latest one wins. Next copies them into merchantInfo before starting Step_4, and the
 * activity lifecycle methods forward to mMapView, which onDestroy tears down and nulls.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.merchant.data.MerchantInfo;
import com.xiaoneng.xnchatui.R;

/**
 * Screen for choosing a position on a map. The map center when panning stops becomes the
 * shop's coordinates in merchantInfo, which is passed to Step_4.
 */
public class Step_3 extends BaseActivity
{
    @BindView(R.id.back)
    ImageView back;

    @BindView(com.zalnelia.pethousemanager.main.R.id.map)
    MapView mMapView;

    private BaiduMap baiduMap;
    private LocationClient locationClient;
    @BindView(com.zalnelia.pethousemanager.main.R.id.next)
    TextView next;
    private MerchantInfo merchantInfo;
    /**
     * Chosen coordinates; they stay 0.0 until a location fix arrives or a pan finishes.
     */
    private double lat;
    private double lng;
    private String area;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(com.zalnelia.pethousemanager.main.R.layout.activity_step_3);

        ButterKnife.bind(this);
        // This is null when the activity is started through getIntent(Context), which adds no
        // extras, and the checks on merchantInfo below allow for that.
        merchantInfo = getIntent().getParcelableExtra("merchant");
        area = getIntent().getStringExtra("area");

        // Passes the saved state to the map view; paired with onSaveInstanceState at the end of
        // the class.
        mMapView.onCreate(this, savedInstanceState);
        baiduMap = mMapView.getMap();
        // Turns on the location layer that setMyLocationData draws into; onDestroy turns it off
        // again.
        baiduMap.setMyLocationEnabled(true);

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(18.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // FOLLOWING keeps the map centered on each new location data, false means no direction
        // arrow, and a null marker leaves the default icon.
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        BitmapDescriptor mCurrentMarker = null;
        int accuracyCircleFillColor = 0xAAFFFF88;
        int accuracyCircleStrokeColor = 0xAA00FF00;
        MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, false, mCurrentMarker,
                accuracyCircleFillColor, accuracyCircleStrokeColor);
        baiduMap.setMyLocationConfiguration(config);

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener()
        {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus)
            {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i)
            {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus)
            {
            }

            // The map center when a pan or zoom settles becomes the chosen point, and the marker
            // moves there so it shows what Next will save.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus)
            {
                LatLng target = mapStatus.target;
                if (baiduMap != null && target != null) {
                    lat = target.latitude;
                    lng = target.longitude;
                    MyLocationData locData = new MyLocationData.Builder()
                            .latitude(lat)
                            .longitude(lng).build();
                    baiduMap.setMyLocationData(locData);
                }
            }
        });

        // A 0.0 in either coordinate counts as unset, so Latitude 30.5 with Longitude 0.0 still
        // takes the location-client branch. The stored branch only places the marker and leaves
        // lat and lng unchanged.
        if (merchantInfo != null && merchantInfo.Latitude != 0.0 && merchantInfo.Longitude != 0.0) {
            MyLocationData locData = new MyLocationData.Builder()
                    .latitude(merchantInfo.Latitude)
                    .longitude(merchantInfo.Longitude).build();
            baiduMap.setMyLocationData(locData);
        } else {
            // Asks for a single fix in GCJ-02 coordinates with GPS allowed; the client is kept in
            // a field so onDestroy can stop it.
            locationClient = new LocationClient(this);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setOnceLocation(true);
            option.setCoorType("gcj02");
            option.setScanSpan(10000);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new MyLocationListener());
            locationClient.start();
        }
    }

    /**
     * Copies each fix into lat and lng, but moves the marker only while mMapView is non-null,
     * since onDestroy sets it to null.
     */
    private class MyLocationListener extends BDAbstractLocationListener
    {
        @Override
        public void onReceiveLocation(BDLocation location)
        {
            if (location != null) {
                lat = location.getLatitude();
                lng = location.getLongitude();
                if (mMapView != null) {
                    MyLocationData locData = new MyLocationData.Builder()
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    baiduMap.setMyLocationData(locData);
                }
            }
        }
    }

    public static Intent getIntent(Context context)
    {
        return new Intent(context, Step_3.class);
    }

    /**
     * Keys match the reads in onCreate; merchantInfo goes in as a Parcelable extra.
     */
    public static Intent getIntent(Context context, MerchantInfo merchantInfo, String area)
    {
        return new Intent(context, Step_3.class).putExtra("merchant", merchantInfo).putExtra("area", area);
    }

    @OnClick({R.id.back, com.zalnelia.pethousemanager.main.R.id.next})
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case com.zalnelia.pethousemanager.main.R.id.next:
                // lat and lng go into merchantInfo and also as separate extras to Step_4, so
                // Step_4 gets coordinates even when merchantInfo is null.
                if (merchantInfo != null) {
                    merchantInfo.setLatitude(lat);
                    merchantInfo.setLongitude(lng);
                }
                startActivity(Step_4.getIntent(this, lat, lng, merchantInfo));
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops location updates first, then turns off the layer and destroys the map view;
        // nulling mMapView makes a late fix skip the marker update.
        if (locationClient != null) {
            locationClient.stop();
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        mMapView.onDestroy();
        mMapView = null;
    }

    /**
     * The map view gets every resume and pause the activity gets.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
}
