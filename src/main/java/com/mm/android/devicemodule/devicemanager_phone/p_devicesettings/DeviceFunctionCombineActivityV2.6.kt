package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.widget.NestedScrollView
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeViewModel
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceFunctionCombineViewModel
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo
import com.mm.android.mobilecommon.utils.CommonHelper
import com.mm.android.mobilecommon.utils.LogHelper
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.viewmodel.MessagePushViewModel
import com.mm.android.mobilecommon.widget.CommonItemView
import com.ralrevel.extensions.loadLottieCover
import resources6.ResourceIds
import resources6.StringRes

@Route(path = "/DeviceModule/activity/ DeviceFunctionCombineActivityV2")
class DeviceFunctionCombineActivityV2 : BaseActivity(), View.OnClickListener, NestedScrollView.OnScrollChangeListener {
    private lateinit var mViewModel: DeviceFunctionCombineViewModel
    private lateinit var mCloudUpgradeViewModel: CloudUpgradeViewModel
    private lateinit var mMessagePushViewModel: MessagePushViewModel
    private var device: Device? = null
    private var hasDefenceAbility = false
    private var curWifiInfo: CurWifiInfo? =null
    private var channelIndex = -1
    private var deviceVersion:DeviceVersion? = null

    @JvmField
    var viewCache: MutableMap<Int, View>

    /**
     * 加载封面动画
     */
    private fun loadCoverAnimation(url: String, callBack: () -> Unit) {
        // With a null or empty url nothing loads and the callback is never called.
        if (!TextUtils.isEmpty(url)) {
            (findCachedView(ResourceIds.coverAnimation) as LottieAnimationView).setAnimation("device_add_cover_loading.json")
            loadLottieCover(this,(findCachedView(ResourceIds.coverAnimation) as LottieAnimationView),
                url,UIUtils.dip2px(this, 60f), UIUtils.dip2px(this, 60f),callBack)
        }
    }

    init {
        viewCache = HashMap()
    }

    private fun subscribeUI() {
        with(mMessagePushViewModel){
            showLoading.observe(this@DeviceFunctionCombineActivityV2){
                if(it){
                    // This and the cloud upgrade loading use a non-cancelable dialog, unlike the
                    // main view model's loading.
                    showProgressDialog(StringRes.loading,false)
                }else{
                    hideProgressDialogFragment()
                }}
            toastTip.observe(this@DeviceFunctionCombineActivityV2){ showToast(it) }
            toastTipStr.observe(this@DeviceFunctionCombineActivityV2){ showToast(it) }
        }
        with(mViewModel){
            showLoading.observe(this@DeviceFunctionCombineActivityV2){
                if(it){
                    showLoading()
                }else{
                    hideLoading()
                }}
            toastTip.observe(this@DeviceFunctionCombineActivityV2){ showToast(it) }
            toastTipStr.observe(this@DeviceFunctionCombineActivityV2){ showToast(it) }
        }
        with(mCloudUpgradeViewModel){
            showLoading.observe(this@DeviceFunctionCombineActivityV2){
                if(it){
                    showProgressDialog(StringRes.loading,false)
                }else{
                    hideProgressDialogFragment()
                }
            }

            toastTip.observe(this@DeviceFunctionCombineActivityV2){ showToast(it) }
        }

    }


    fun startActivityForResultClass(intent: Intent, requestCode: Int, clazz: Class<*>?) {
        if (!isFinishing) {
            intent.setClass(this, clazz!!)
            // Setting flags replaces any flags the caller put on the intent. A null class throws,
            // and nothing starts while finishing.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            goToActivityForResult(intent, requestCode)
        }
    }

    fun startActivityClass(intent: Intent,clazz: Class<*>?) {
        if (!isFinishing) {
            intent.setClass(this, clazz!!)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            goToActivity(intent)
        }
    }

    fun findCachedView(resId: Int): View? {
        var view: View? = viewCache [resId]
        if (view != null) {
            return view
        }
        view = findViewById<View>(resId)
        if (view != null) {
            // Only found views are cached, so an id missing from the layout is looked up again on
            // every call.
            viewCache[resId] = view!!
        }
        return view
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes return a renamed device. A missing intent or name leaves everything
        // unchanged, and the channel index is only updated once a name is present.
        if (requestCode == 200 || requestCode == 204) {
            if (data == null) {
                return
            }
            val deviceName = data.getStringExtra("deviceName")
            if (deviceName == null) {
                return
            }
            data.getStringExtra("channelName")
            channelIndex = data.getIntExtra("channelNum", -1)

            LogUtil.i("blue","DeviceFunctionCombineActivityV2 onActivityResult deviceName = $deviceName")

            // Assumes the device was loaded before this result arrives; a null device throws here.
            device!!.cloudDevice.setDeviceName(deviceName)
            refreshDeviceName()
            val bundle = Bundle()
            // Without a device id the event carries an empty id rather than being skipped.
            bundle.putString("deviceId", device?.id?.toString() ?: "")
            bundle.putString("devName", deviceName)
            CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_NAME_MODITY, bundle)
        }

        if (requestCode == 208) {
            // Reloads the whole device instead of patching single fields.
            loadDevice()
        }

        if(requestCode == 201 && data != null) {
            // A missing count reads as 0 and clears the shared label.
            val num = data.getIntExtra("CurrentShareNum", 0)
            if (num > 0) {
                val itemView = findCachedView(ResourceIds.shareItem) as CommonItemView
                val shared = getString(StringRes.shared)
                itemView.showRightContent(shared)
            } else {
                val itemView = findCachedView(ResourceIds.shareItem) as CommonItemView
                itemView.showRightContent("")
            }
        }
        // Only results 302 and 305 carry Wi-Fi info; a null SSID shows as an empty label.
        if(requestCode == 304 && (resultCode == 302 || resultCode == 305) && data != null) { // 返回的WiFi信息
                val curWifiInfo = data.getSerializableExtra("curWifiInfo") as CurWifiInfo?
                if (null != curWifiInfo) {
                    val infoView = findCachedView(ResourceIds.wifiItem) as CommonItemView
                    infoView.showRightContent(curWifiInfo.ssid ?: "")
                    // Only updates the held Wi-Fi info if one already exists, but the cache below
                    // is always written with the new SSID.
                    this.curWifiInfo?.ssid = curWifiInfo.ssid
                    saveCacheItem(device?.id?.toString() ?: "", curWifiInfo.ssid)
                }
            }

            if (requestCode == 304 && resultCode == 301) { // 重新配网
                LogHelper.d("blue", "DEVICE_SETTING_NET_CONFIG_FINISH", null)
                // Network setup finished, so the Wi-Fi info is fetched again.
                requestWifiInfo()
            }

    }


}
