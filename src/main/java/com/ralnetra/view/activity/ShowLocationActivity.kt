/*
 * Shows a destination passed in the intent on a Tencent map and offers route planning to it in an
 * external navigation app. On start the camera animates to the destination and drops a marker
 * there, then location permission is checked or requested. Once permission is granted, a single
 * location fix stores the user's coordinates and places a second, replaceable marker. The
 * navigation dialog reads those stored coordinates, so routes include a start point only after
 * that fix arrives. The activity forwards its own lifecycle calls to the map view.
 */
package com.ralnetra.view.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.ralnetra.R
import com.ralnetra.dialog.NavigationBottomSheetDialog
import com.ralnetra.permission.PermissionManager
import com.ralnetra.view.base.BaseActivity
import com.ralnetra.xiaoBaiLong.databinding.ActivityShowLocationBinding

class ShowLocationActivity : BaseActivity<ActivityShowLocationBinding>() {
    lateinit var mTencentMap: TencentMap
    /**
     * Missing extras fall back to 0.0, so the map then centers on latitude 0, longitude 0.
     */
    private val lat : Double by lazy { intent.getDoubleExtra("lat", 0.0) }
    private val lng : Double by lazy { intent.getDoubleExtra("lng", 0.0) }
    /**
     * address and title are public and are readable through the vm binding set in initData.
     */
    val address : String? by lazy { intent.getStringExtra("address") }
    val title : String? by lazy { intent.getStringExtra("title") }

    override fun getLayoutId(): Int = R.layout.activity_show_location

    override fun initData() {
        mBinding.vm = this
        mTencentMap = mBinding.mMapView.map
        mTencentMap.uiSettings.isMyLocationButtonEnabled = true
        // The destination is shown before any permission prompt, so it appears even if location
        // access is denied.
        mapMove(LatLng(lat,lng))

        requirePermission()
    }

    private  fun mapMove(latLng: LatLng){
        // Animates to zoom level 16 and adds the destination marker only when the animation
        // finishes, so a cancelled animation leaves no marker.
        mTencentMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(latLng, 16f),
            object : TencentMap.CancelableCallback{
                override fun onFinish() {
                    mTencentMap.addMarker(MarkerOptions(latLng))
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * Holds the current-location marker so that a later fix replaces it instead of stacking
     * markers; the destination marker is not tracked here.
     */
    var mMapCenterPointerMarker: Marker? = null

    private fun addMarker(latLng: LatLng){
        if (mMapCenterPointerMarker!=null){
            if (mMapCenterPointerMarker!=null){
                mMapCenterPointerMarker!!.remove()
            }
        }
        // This marker differs from the destination marker by its hue-0 default icon.
        mMapCenterPointerMarker = mTencentMap.addMarker(
            MarkerOptions(latLng)
                .icon(BitmapDescriptorFactory.defaultMarker(0f))
        )
    }

    //需要定位获取用户当前位置
    private fun requirePermission() {
        if (PermissionManager.hasMapPermissions(this)) {
            getCurrentLocation()
        } else {
            // If the request is answered, onRequestPermissionsResult rechecks and calls
            // getCurrentLocation.
            PermissionManager.requestMapPermissions(this)
        }
    }


    /**
     * Both stay null until the first fix, and the navigation URIs check them to decide whether to
     * include a start point.
     */
    var currentLat: Double? = null
    var currentLng:  Double? = null
    @SuppressLint("MissingPermission")
    private fun getCurrentLocation() {
        // 单次定位获取当前位置
        TencentLocationManager.getInstance(this)
            .requestSingleFreshLocation(null,object : TencentLocationListener{
                override fun onLocationChanged(
                    location: TencentLocation?,
                    error: Int,
                    reason: String?
                ) {
                    // A null location is ignored, which leaves any earlier coordinates and marker
                    // in place.
                    if (location!=null){
                        currentLat = location.latitude
                        currentLng = location.longitude
                        addMarker(LatLng(location.latitude, location.longitude))
                    }
                }

                override fun onStatusUpdate(name: String?, status: Int, desc: String?) {

                }

            }, Looper.getMainLooper())
    }


    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id){
            R.id.backView->{
                finish()
            }
            R.id.imageView116->{
                // The dialog reports the chosen option as an index, and 0, 1 and 2 each build a
                // URI for a different navigation app scheme; any other value leaves uri null.
                val navigationMap = NavigationBottomSheetDialog{
                    var uri : Uri ?= null
                    // The title is percent-encoded so that spaces or separators in it cannot break
                    // the query string.
                    val name = Uri.encode(title)
                    when(it){
                        0->{
                            // Without a fix, the start coordinates are sent empty, as slat=&slon=.
                            uri = Uri.parse("amapuri://route/plan/?sid=&slat=${currentLat ?: ""}&slon=${currentLng ?: ""}&sname=当前位置&did=&dlat=$lat&dlon=$lng&dname=$name&dev=0&t=0")
                        }
                        1->{
                            // This scheme carries only the destination, so it needs no current
                            // location.
                            uri = Uri.parse("baidumap://map/direction?destination=latlng:${lat},${lng}|name:${name}&coord_type=gcj02&mode=driving")
                        }
                        2->{
                            // The start point is added only when both coordinates are known;
                            // otherwise the URI goes from type=drive straight to the destination.
                            val from = if (currentLat != null && currentLng != null) "&from=当前位置&fromcoord=$currentLat,$currentLng" else ""
                            uri = Uri.parse("qqmap://map/routeplan?type=drive$from&to=$name&tocoord=$lat,$lng&referer=YOUR_TENCENT_MAP_KEY")
                        }
                    }
                    // If no installed app handles the scheme, the exception is caught and the tap
                    // does nothing.
                    try {
                        startActivity(Intent().apply {
                            data = uri
                        })
                    } catch (e: ActivityNotFoundException) {
                        // No installed app handles this scheme.
                    }
                }
                navigationMap.show(supportFragmentManager,"NavigationBottomSheetDialog")
            }
        }
    }


    /**
     * Each lifecycle callback is forwarded to the map view, so the map starts, pauses and is
     * released together with the activity.
     */
    override fun onStart() {
        super.onStart()
        mBinding.mMapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mBinding.mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mBinding.mMapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        mBinding.mMapView.onStop()
    }

    override fun onDestroy() {
        // The map view is released before the base class unregisters the activity and cancels its
        // scope.
        mBinding.mMapView.onDestroy()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // Any request code triggers a recheck, and a location fetch starts only if the permissions
        // were actually granted.
        if (PermissionManager.hasMapPermissions(this)) {
            getCurrentLocation()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
