/*
 * Runs the app's home screen. In init it registers for EventBus, binds the view model and shows or
 * hides the two point-exchange entries. loadData then fires a batch of view-model requests, builds
 * the banner from the app config, checks map permission and notification settings, and wires each
 * card to the screen it opens. Location comes from Tencent's location manager, which reports back
 * to this fragment as its listener; successful fixes go into PersistentInMemory. EventBus status
 * messages either redirect to login, order, sales or wallet screens or play a sound through the
 * lazily built MediaPlayerManager. onDestroy unregisters, drops location updates and releases the
 * player, undoing what init and startLocation set up.
 */
package com.ralnetra.view.fragment

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.app.NotificationManagerCompat
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.king.zxing.CameraScan
import com.king.zxing.CaptureActivity
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.ralnetra.R
import com.ralnetra.common.AppManager
import com.ralnetra.common.putExtras
import com.ralnetra.dialog.MustPermissionDialog
import com.ralnetra.eventbusbean.EventBusMessageBean
import com.ralnetra.media.MediaPlayerManager
import com.ralnetra.model.bean.EventMessage
import com.ralnetra.model.bean.GetRiderInfoMessage
import com.ralnetra.model.bean.MyCodeInfo
import com.ralnetra.permission.PermissionManager
import com.ralnetra.response.ConfigInfo
import com.ralnetra.utils.PersistentInMemory
import com.ralnetra.utils.SpUtils
import com.ralnetra.view.activity.CreditVerificationActivity
import com.ralnetra.view.activity.ExamineOrderListActivity
import com.ralnetra.view.activity.LoginActivity
import com.ralnetra.view.activity.MailListActivity
import com.ralnetra.view.activity.MyCodeActivity
import com.ralnetra.view.activity.ReceivingGoodsActivity
import com.ralnetra.view.activity.ReceivingOrderActivity
import com.ralnetra.view.activity.SellGoodsListActivity
import com.ralnetra.view.activity.SuperReceivingOrderActivity
import com.ralnetra.view.activity.WebActivity
import com.ralnetra.view.activity.ZhongZhuanGoodsListActivity
import com.ralnetra.view.activity.wallet.WalletBalanceActivity
import com.ralnetra.view.base.BaseFragment
import com.ralnetra.vm.MainViewModule
import com.ralnetra.xiaoBaiLong.databinding.FragmentHomeMainBinding
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainFragment : BaseFragment<FragmentHomeMainBinding>(), TencentLocationListener{
     private val TAG = "MainFragment"
     private val mVm by viewModel<MainViewModule>()
     /**
      * Tags the scan request, so onActivityResult can pick the CaptureActivity result out of other
      * results.
      */
     private val REQUEST_CODE_CAP = 1

     /**
      * Created once and reused by every startLocation call, so the interval, level and GPS
      * settings are applied to the same request object each time.
      */
     private val request: TencentLocationRequest by lazy {
          TencentLocationRequest.create()
     }

     override fun initStatusBar() {
          super.initStatusBar()
     }

     private var isFirst = true
     override fun init() {
          // Pairs with the unregister in onDestroy; without it neither onEvent handler receives
          // posts, and registering twice without unregistering makes EventBus throw.
          EventBus.getDefault().register(this)
          mBinding.vm = mVm
          mVm.getShops {
               // A pointExchange of 0 hides both entries with INVISIBLE, which keeps their layout
               // space; any other value, negatives included, shows them.
               if (it.pointExchange == 0){
                    // 隐藏
                    mBinding.pointExchange.visibility = View.INVISIBLE
                    mBinding.pointExchangeTwo.visibility = View.INVISIBLE

               }else{
                    mBinding.pointExchange.visibility = View.VISIBLE
                    mBinding.pointExchangeTwo.visibility = View.VISIBLE

               }
          }
          // Configures the player before any status-199 event can reach playMedia.
          initMediaPlayerManager()
     }

     // eventBus事件
     @Subscribe(threadMode = ThreadMode.MAIN)
     fun onEvent(bean: EventBusMessageBean) {
          // Any EventBusMessageBean, whatever it carries, triggers a point-info refresh; the
          // callback is empty, so this fragment does nothing further with the result.
          mVm.getPointInfo {
          }
     }


     override fun loadData() {

          // These three fetches pass empty callbacks, so nothing here reacts to their results.
          mVm.getCustomerTypeList {

          }
          mVm.getContractList {

          }
          mVm.getXhsTypeList {

          }
          mVm.getRiderInfo {
               // Posted only after rider info has loaded, so subscribers of GetRiderInfoMessage
               // can rely on that data being fetched.
               EventBus.getDefault().post(GetRiderInfoMessage())
          }
          mVm.getPointInfo {
               // Copies the personal info from PersistentInMemory into the view model once points
               // have loaded, so views bound through mBinding.vm see it.
               mVm.personalInfoBean.value = PersistentInMemory.getInstance().personalInfoBean
          }
          mVm.getAppConfig {
               // Stored globally first, because the warehouse card later reads
               // configInfo.warehouseReportH5 from PersistentInMemory rather than from this
               // callback.
               PersistentInMemory.getInstance().setConfigInfo(it)
               mBinding.banner.setAdapter(object : BannerImageAdapter<ConfigInfo.BannerInfo>(it.bannerList){
                    override fun onBindView(holder: BannerImageHolder, data: ConfigInfo.BannerInfo?, position: Int, size: Int) {
                         // Each banner image is center-cropped and loaded by Glide with a 30-pixel
                         // rounded-corner transform; a null item passes a null URL to load.
                         holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                          Glide.with(holder.itemView).load(data?.imageUrl)
                               .apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
                               .into(holder.imageView)
                    }
               })
                    .addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setIndicator(CircleIndicator(context)).isAutoLoop(true).start()
               mBinding.banner.setOnBannerListener(object : OnBannerListener<ConfigInfo.BannerInfo> {
                    override fun OnBannerClick(data: ConfigInfo.BannerInfo, position: Int) {
                         // A banner click opens WebActivity with that banner's own title and url
                         // as extras.
                         startActivity(Intent(activity, WebActivity::class.java).putExtras(
                                 "title" to data.title,
                                 "url" to data.url,
                         ))
                    }
               })
          }
          // Without map permission, the request is made here and location starts later from
          // onRequestPermissionsResult. With it, location starts now and notifications are
          // checked. The check runs only on this branch, so a launch that must first ask for map
          // permission skips it.
          if (!PermissionManager.hasMapPermissions(context as Activity)) {
               applyMapPermissions()
          } else {
               startLocation()
               if (!checkNotifySetting()) {
                    // With notifications off, a MustPermissionDialog is shown whose onSure
                    // finishes the host activity.
                    val dialog: MustPermissionDialog? = context?.let {
                         MustPermissionDialog(
                             it,
                             object : MustPermissionDialog.IOnCurrencyClickListener {
                                  override fun onSure() {
                                       activity?.finish()
                                  }
                             }
                         )
                    }
                    dialog?.show()
               }
          }
          mBinding.amCardviewOrder.setOnClickListener {
               startActivity(Intent(activity, ReceivingOrderActivity::class.java).putExtras())
          }
          mBinding.amCardviewOrderExamine.setOnClickListener { startActivity(Intent(activity, ExamineOrderListActivity::class.java).putExtras()) }
          // Order type 1 is used here; the receiving and in-repo cards send type 0 with
          // EXTRA_VALUE_CLICK_SHOU_BT, and a scanned transfer code sends type 4, all to the same
          // ReceivingGoodsActivity.
          mBinding.amCardviewSellingGoods.setOnClickListener { startActivity(Intent(activity, ReceivingGoodsActivity::class.java).putExtras(
               "EXTRA_VALUE_ORDER_TYPE" to 1,
               "EXTRA_VALUE_JUMP" to 1
          )) }
          mBinding.amCardviewSalesOrderRecordsTwo.setOnClickListener { startActivity(Intent(activity, SellGoodsListActivity::class.java).putExtras()) }
          // 点击收货
          mBinding.amCardviewReceivingGoods.setOnClickListener {
               startActivity(Intent(activity, ReceivingGoodsActivity::class.java).putExtras(
                       "EXTRA_VALUE_ORDER_TYPE" to 0,
                       "EXTRA_VALUE_CLICK_SHOU_BT" to true,
                       "EXTRA_VALUE_JUMP" to 1
               ))
          }
          // 点击中转订单记录
          mBinding.amCardviewTransferOrderRecord.setOnClickListener { startActivity(Intent(activity, ZhongZhuanGoodsListActivity::class.java).putExtras()) }
          //// 点击扫码
          mBinding.amLlScan.setOnClickListener { startActivityForResult(Intent(activity, CaptureActivity::class.java).putExtras(), REQUEST_CODE_CAP) }
          //// 点击我的码
          mBinding.amLlMyCode.setOnClickListener { startActivity(Intent(activity, MyCodeActivity::class.java).putExtras()) }
          //// 点击通讯
          mBinding.amLlMailList.setOnClickListener { startActivity(Intent(activity, MailListActivity::class.java).putExtras()) }
          ///// 点击入库
          mBinding.amCardviewInRepo.setOnClickListener { startActivity(Intent(activity, ReceivingGoodsActivity::class.java).putExtras(
               "EXTRA_VALUE_ORDER_TYPE" to 0,
               "EXTRA_VALUE_CLICK_SHOU_BT" to true,
               "EXTRA_VALUE_JUMP" to 1
          )) }
          // 点击出库记录
          mBinding.amCardviewOutRepoRecord.setOnClickListener { startActivity(Intent(activity, SellGoodsListActivity::class.java).putExtras()) }
          ///// 点击入库记录
          mBinding.amCardviewInRepoRecord.setOnClickListener {
               // The role flag picks the record screen: super roles get
               // SuperReceivingOrderActivity, everyone else ReceivingOrderActivity.
               if (PersistentInMemory.getInstance().isSuperRole) {

                    startActivity(Intent(activity, SuperReceivingOrderActivity::class.java).putExtras())
               }else{
                    startActivity(Intent(activity, ReceivingOrderActivity::class.java).putExtras())
               }
          }
          //// 点击中转订单记录
          mBinding.amCardviewTransferOrderRecordTwo.setOnClickListener { startActivity(Intent(activity, ZhongZhuanGoodsListActivity::class.java).putExtras()) }
          //// 点击仓库管理
          mBinding.amCardviewRepoManager.setOnClickListener {
               // The page URL is warehouseReportH5 followed by ?token= and the token saved in
               // SpUtils, so the web page receives the login token as a query parameter.
               startActivity(Intent(activity, WebActivity::class.java).putExtras("title" to "仓储管理","url" to PersistentInMemory.getInstance().configInfo.warehouseReportH5+"?token="+SpUtils.getString("token")))
          }

          // Both point-exchange entries open the same CreditVerificationActivity; their visibility
          // is decided in init.
          mBinding.pointExchange.setOnClickListener {
               startActivity(Intent(activity, CreditVerificationActivity::class.java).putExtras())
          }

          mBinding.pointExchangeTwo.setOnClickListener {
               startActivity(Intent(activity, CreditVerificationActivity::class.java).putExtras())
          }


     }

     override fun onClick(v: View) {
          super.onClick(v)
          when (v.id) {
          }
     }

     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
          // Only scan results that come back with data are parsed; resultCode is not checked, so
          // any returned Intent carrying SCAN_RESULT is processed.
          if (requestCode == REQUEST_CODE_CAP && data != null) {
               val scanResult = data.getStringExtra(CameraScan.SCAN_RESULT)
               if (!TextUtils.isEmpty(scanResult)) {
                    // A code that is not a JSON object (a URL, say) is ignored like any other type.
                    val info = try { JSON.parseObject(scanResult, MyCodeInfo::class.java) } catch (e: JSONException) { null }
                    val type = info?.type
                    // Only type "transfer" navigates. For example, a code parsing to type
                    // "transfer" opens ReceivingGoodsActivity with order type 4 and the parsed
                    // MyCodeInfo as EXTRA_VALUE_ZZ_INFO. A code with any other type, or one that
                    // fails to parse, does nothing.
                    if (!TextUtils.isEmpty(type) && "transfer" == type) {
                         startActivity(Intent(activity, ReceivingGoodsActivity::class.java).putExtras(
                                 "EXTRA_VALUE_ORDER_TYPE" to 4,
                                 "EXTRA_VALUE_ZZ_INFO" to info
                         ))
                    }
               }
          }
          // Called on every path, after this fragment's own handling.
          super.onActivityResult(requestCode, resultCode, data)
     }

     @Subscribe(threadMode = ThreadMode.MAIN)
     fun onEvent(event: EventMessage) {
          // Statuses not listed here are ignored.
          when (event.status) {
               10021 -> {
                    // token 过期
                    SpUtils.remove("token")
                    // The token is removed before the activities are finished and LoginActivity is
                    // opened, so screens checking for a token already see none.
                    AppManager.finishAllActivityEMain()
                    startActivity(Intent(activity, LoginActivity::class.java).putExtras())
                    activity?.finish()
               }
               199 -> {
                    // Plays R.raw.voice through the player configured in initMediaPlayerManager.
                    mediaPlayerManager.playMedia(context, R.raw.voice)
               }
               200 -> {
                    // Statuses 200 and 201 act only while a token is saved, so after the token is
                    // removed they do nothing.
                    if(!TextUtils.isEmpty(SpUtils.getString("token"))){
                         AppManager.finishAllActivityEMain()
                         startActivity(Intent(activity, ReceivingOrderActivity::class.java).putExtras())
                    }
               }
               201 -> {
                    if(!TextUtils.isEmpty(SpUtils.getString("token"))) {
                         AppManager.finishAllActivityEMain()
                         startActivity(Intent(activity, ExamineOrderListActivity::class.java).putExtras())
                    }
               }
               // Statuses 202 to 204 open their screens without a token check; 204 differs from
               // 203 only by passing startPage 3 to WalletBalanceActivity.
               202 -> {
                    startActivity(Intent(activity, SellGoodsListActivity::class.java).putExtras())
               }
               203 -> {
                    startActivity(Intent(activity, WalletBalanceActivity::class.java).putExtras())
               }
               204 -> {
                    startActivity(Intent(activity, WalletBalanceActivity::class.java).putExtras("startPage" to 3))
               }
          }
     }

     ////返回id为fragment_home_main.xml中的布局
     override fun getLayoutId(): Int {
          return R.layout.fragment_home_main
     }

     override fun onDestroy() {
          super.onDestroy()
          // Releases, in order, the EventBus registration from init, the location listener from
          // startLocation and the media player.
          EventBus.getDefault().unregister(this)
          TencentLocationManager.getInstance(context).removeUpdates(this)
          mediaPlayerManager.stop()
          mediaPlayerManager.onDestroy()
     }

     ////腾讯地图定位监听
     override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
          // Logs on every callback, even on failure, where the missing parts print as "null".
          Log.w(
              "MainActivity", " latitude = " + location?.latitude + " ; longitude = " + location?.longitude
              + " ; address = " + location?.address
          )
          // Only a successful, non-null location is stored.
          if (error == TencentLocation.ERROR_OK && location != null) {
               PersistentInMemory.getInstance().setTencentLocation(location)
          }
     }

     ///// 腾讯地图状态变化
     override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
          // Status changes are only logged.
          Log.w("MainActivity", " status = $status ; desc = $desc")
     }

     // 权限回调
     override fun onRequestPermissionsResult(
         requestCode: Int, permissions: Array<String>, grantResults: IntArray
     ) {
           // Only request code 8 is handled here; others go to the base class. If the grant
           // succeeds, location starts. Otherwise the same finishing dialog as in loadData is
           // shown. Unlike loadData, this path does not check notifications.
           if (requestCode == 8) {
                if (PermissionManager.hasMapPermissions(context as Activity)) {
                     startLocation()
                } else {
                    val dialog: MustPermissionDialog? = context?.let {
                        MustPermissionDialog(
                            it,
                            object : MustPermissionDialog.IOnCurrencyClickListener {
                                override fun onSure() {
                                    activity?.finish()
                                }
                            })
                            }
                    dialog?.show()
                }
            } else {
                super.onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    grantResults
                )
          }
     }

     ///// 请求广播的 mediaPlayerManager
     private val mediaPlayerManager by lazy {
          // Built on first use, which is initMediaPlayerManager during init, so it reads context
          // at that point.
          MediaPlayerManager(context)
     }

     private fun initMediaPlayerManager() {
          mediaPlayerManager.setAudioManagerFocusEnable(true)
         mediaPlayerManager.setDurationHint(2)
         // All three listener callbacks are empty, so playback start, errors and completion are
         // not acted on here.
         mediaPlayerManager.setOnMediaPlayerListener(object :
             MediaPlayerManager.OnMediaPlayerListener {
             override fun onStart() {
                 //   播放开始
             }
             override fun onError() {
                 //   播放错误
             }
             override fun onCompletion() {
                 //   播放结束回调
             }
         })
          }

          // 请求权限
          private fun applyMapPermissions() {
          // Rechecks the permission, so a call when it is already granted simply starts location.
          if (!PermissionManager.hasMapPermissions(context as Activity)) {
               PermissionManager.requestMapPermissions(context as Activity)
          } else {
               startLocation()
          }
     }

     // 开始定位
     private fun startLocation(){

               val locationManager = TencentLocationManager.getInstance(context)

               // 60 * 1000 = 60000 ms, so updates are requested about once a minute.
               request.setInterval((60 * 1000).toLong())
          // 定位级别
          request.setRequestLevel(3)
          //  可获取GPS定位结果
           request.setAllowGPS(true)
// 开始定位
               locationManager.requestLocationUpdates(request, this)
     }
     /**
      * @return 通知权限是否开启
      */
     private fun checkNotifySetting(): Boolean {
          val manager = context?.let { NotificationManagerCompat.from(it) }
        // A null context gives a null manager, and null == true is false, so a detached fragment
        // counts as having notifications off.
        return manager?.areNotificationsEnabled() == true
     }
}
