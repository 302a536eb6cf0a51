/*
 * Shows the rider's position on a Tencent map together with order pickup points as labelled
 * markers, and lets the rider open a chosen point in an external navigation app. Once map
 * permissions are granted, initLocation gives the map a LocationSource that feeds Tencent location
 * updates into it, and onLocationChanged keeps the latest coordinates in currentLat and
 * currentLon. The order list is fetched when both the map-loaded callback and the first successful
 * fix have happened, and whichever of the two comes second sends the request. Markers built from
 * the response get a click listener that swaps their icons and opens a bottom panel, whose button
 * builds a navigation URL for the chosen app. The lifecycle overrides forward to the MapView, and
 * onDestroy stops the location updates.
 */
package com.ralnetra.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.IOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.ralnetra.R;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.NavigationBottomSheetDialog;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.permission.PermissionManager;
import com.ralnetra.response.MapOrderListBean;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityRiderMapBinding;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RiderMapActivity extends BaseActivity<ActivityRiderMapBinding> implements TencentLocationListener {

    TencentMap tencentMap;
    /**
     * Markers added from the order response, kept so the click handler can reset every unselected
     * marker's icon.
     */
    List<Marker> markerList = new ArrayList<>();
    TencentLocationRequest locationRequest;
    TencentLocationManager locationManager;
    LocationSource.OnLocationChangedListener locationChangedListener;
    LocationSource locationSource;
    /**
     * The same markers as overlays, used to fit the camera around them; if it is non-empty, a
     * later response adds no markers.
     */
    List<IOverlay> overLays = new ArrayList<>();
    /**
     * Stays 0 until the first successful fix, and is sent as the query position and used as the
     * navigation start.
     */
    double currentLat = 0;
    double currentLon = 0;
    /**
     * Together with hasFix, this makes sure the order request is sent only after both the map and
     * a position are ready.
     */
    boolean mapLoaded = false;
    boolean hasFix = false;

    @Override
    public void initData() {
        // The back button just closes the screen.
        getMBinding().aroIvBack.setOnClickListener(view -> finish());
        requirePermission();
    }

    void initLocation() {
        tencentMap = getMBinding().mMapView.getMap();
        locationManager = TencentLocationManager.getInstance(this);
        locationRequest = TencentLocationRequest.create();
        // The interval is in milliseconds: 20 * 1000 = 20000, so an update every 20 seconds.
        locationRequest.setInterval(20 * 1000);
        locationSource = new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                //赋值给本地的loctionsource,便于后续将定位代码给地图进行展示
                locationChangedListener = onLocationChangedListener;
                // The map calls activate when my-location is enabled; updates go to this activity
                // on the calling thread's looper. Result codes 1 to 3 are shown as toasts, and any
                // other code, success included, shows nothing.
                int res = locationManager.requestLocationUpdates(locationRequest, RiderMapActivity.this, Looper.myLooper());
                switch (res) {
                    case 1:
                        Toast.makeText(RiderMapActivity.this, "设备缺少使用腾讯定位服务需要的基本条件", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(RiderMapActivity.this, "manifest 中配置的 key 不正确", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(RiderMapActivity.this, "自动加载libtencentloc.so失败", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void deactivate() {
                // Stops updates and clears the manager, so onDestroy must null-check before
                // removing updates again.
                locationManager.removeUpdates(RiderMapActivity.this);
                locationManager = null;
                locationRequest = null;
                locationChangedListener = null;
            }
        };
        // The source must be set before my-location is enabled, so the map has something to
        // activate.
        tencentMap.setLocationSource(locationSource);
        tencentMap.setMyLocationEnabled(true);

        //在地图加载完成时添加Marker
        tencentMap.addOnMapLoadedCallback(new TencentMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // The order list is requested once the map has loaded and the first fix has
                // arrived, so currentLat/currentLon hold a received position.
                mapLoaded = true;
                if (hasFix) {
                    getOrderList();
                }
            }
        });
    }

    private void requirePermission() {
        // With permissions granted, setup starts at once; otherwise the grant is handled in
        // onRequestPermissionsResult.
        if (PermissionManager.hasMapPermissions(this)) {
            initLocation();
        } else {
            PermissionManager.requestMapPermissions(this);
        }
    }

    private void getOrderList() {
        // Queries orders near the last fix stored by onLocationChanged.
        Call<ResponseBody> call = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class).getOrderMapList(currentLat, currentLon);
        if (call == null) {
            return;
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body throws here and ends in the catch below, so no markers are
                    // drawn; code 0 counts as success, and any other code shows the server
                    // message.
                    ResponseData<List<MapOrderListBean>> model = JSON.parseObject(response.body().string(), new TypeReference<ResponseData<List<MapOrderListBean>>>() {
                    });
                    if (model == null) {
                        return;
                    } else if (model.getCode() != 0) {
                        //错误提示
                        Toast.makeText(RiderMapActivity.this, model.getMsg(), Toast.LENGTH_LONG).show();
                        return;
                    }
                    List<MapOrderListBean> resultList = model.getData();
                    if (resultList == null) {
                        return;
                    }

                    // Keeps repeated responses from stacking duplicate markers on the map.
                    if (overLays.size() > 0) {
                        return;
                    }
                    for (MapOrderListBean item : resultList) {
                        // Each item gets an unselected-style icon rendered from an inflated view
                        // whose label is the address name, a space, then the distance.
                        View view = View.inflate(getApplicationContext(), R.layout.item_marker_unselected, null);
                        TextView tvName = view.findViewById(R.id.tv_name);
                        tvName.setText(item.getAddressName() + " " + item.getDistance());
                        //构建Marker图标
                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);

                        LatLng latLng = new LatLng(item.getLatitude(), item.getLongitude());
                        //构建Marker
                        MarkerOptions markerOptions = new MarkerOptions(latLng)
                                .icon(bitmap)
                                .tag(item.getAddressName())
                                .contentDescription(item.getDistance())
                                .flat(false)
                                .anchor(0.5f, 1.f);
                        Marker electron = tencentMap.addMarker(markerOptions);
                        electron.setClickable(true);

                        markerList.add(electron);
                        overLays.add(electron);
                    }

                    //Marker 的点击响应事件
                    tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            if (marker != null) {
                                // Every other marker is redrawn with the unselected layout, so
                                // only one marker looks selected at a time.
                                for (Marker other : markerList) {
                                    if (other.getId() != marker.getId()) {
                                        View view = View.inflate(getApplicationContext(), R.layout.item_marker_unselected, null);
                                        TextView tvName = view.findViewById(R.id.tv_name);
                                        tvName.setText(other.getTag() + other.getContentDescription());
                                        other.setIcon(BitmapDescriptorFactory.fromView(view));
                                    }
                                }

                                // The tag was set from the address name when the marker was built.
                                String name = marker.getTag().toString();
                                String distance = marker.getContentDescription();
                                LatLng latLng = marker.getPosition();

                                //构建Marker图标
                                View view = View.inflate(getApplicationContext(), R.layout.item_marker, null);
                                TextView tvName = view.findViewById(R.id.tv_name);
                                tvName.setText(name + distance);
                                marker.setIcon(BitmapDescriptorFactory.fromView(view));

                                showBottom(name, latLng);
                            }
                            // Returning true marks the click as handled.
                            return true;
                        }
                    });

                    // 根据多个Marker计算地图区域的中心点和展示区域级别
                    CameraPosition cameraPosition = tencentMap.calculateZoomToSpanLevel(overLays, null, 0, 0, 0, 0);
                    // 更新地图视野
                    tencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                } catch (Exception e) {
                    // Parse or rendering errors are only logged; the map stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Shows the bottom panel for the selected point and wires its navigation button to that
     * point's coordinates.
     */
    private void showBottom(String name, LatLng latLng) {
        double lat = latLng.getLatitude();//纬度
        double lon = latLng.getLongitude();//经度
        getMBinding().clBottom.setVisibility(View.VISIBLE);
        getMBinding().tvAddress.setText(name);
        getMBinding().ivGoMap.setOnClickListener(view -> new NavigationBottomSheetDialog(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                String url = "";
                // The name is URL-encoded because it goes into query strings.
                String place = Uri.encode(name);
                // The dialog passes the chosen app's index: 0 gives an amap navi URL, 1 a Baidu
                // intent URI with gcj02 driving directions, and 2 a qqmap drive route plan; any
                // other value leaves the URL empty.
                switch (integer) {
                    case 0:
                        url = "androidamap://navi?sourceApplication=" + place + "&poiname=我的目的地&lat=" + lat + "&lon=" + lon + "&dev=0";
                        break;
                    case 1:
                        url = "intent://map/direction?" +
                                "destination=latlng:" + lat + "," + lon + "|name:" + place +
                                "&coord_type=gcj02&mode=driving&" +
                                "src=小白龙#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                        break;
                    case 2:
                        // The route starts from the last received fix (markers only show after
                        // the first one).
                        url = "qqmap://map/routeplan?type=drive" + "&from=当前位置&fromcoord=" + currentLat + "," + currentLon + "&to=" + place + "&tocoord=" + lat + "," + lon + "&referer=YOUR_TENCENT_MAP_KEY";
                        break;
                }
                try {
                    // Intent.getIntent turns "intent:"-style URIs into the described intent and
                    // other strings into a view intent with that data; a bad URI or a missing app
                    // is only logged.
                    startActivity(Intent.getIntent(url));
                } catch (URISyntaxException | ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).show(getSupportFragmentManager(), "NavigationBottomSheetDialog"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Checks the current permission state instead of reading grantResults, and starts location
        // setup only when it holds.
        if (PermissionManager.hasMapPermissions(this)) {
            initLocation();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public int getLayoutId() {
        return (R.layout.activity_rider_map);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Failed fixes, and fixes after deactivate has cleared the listener, are ignored.
        if (i == TencentLocation.ERROR_OK && locationChangedListener != null) {
            Location location = new Location(tencentLocation.getProvider());
            //设置经纬度以及精度
            currentLat = tencentLocation.getLatitude();
            currentLon = tencentLocation.getLongitude();
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            location.setAccuracy(tencentLocation.getAccuracy());
            location.setBearing(tencentLocation.getBearing());
            locationChangedListener.onLocationChanged(location);
            // Only the first fix can trigger the order request; later fixes just move the
            // position.
            if (!hasFix) {
                hasFix = true;
                if (mapLoaded) {
                    getOrderList();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The MapView needs the activity lifecycle forwarded to manage its rendering.
        getMBinding().mMapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMBinding().mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getMBinding().mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getMBinding().mMapView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getMBinding().mMapView.onDestroy();
        // The manager is null if the map already called deactivate.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }
}
