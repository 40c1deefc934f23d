/*
 * Answers the IAPPBridge callbacks with fixed values and no side effects, and holds no state, so
 * every call gives the same result in any order. Day mode, the codes -1 and 0, null or empty image
 * lookups and NORMAL_IPC stand in for device details. Toasts, popups and the loading controller do
 * nothing, and permission requests are granted at once.
 */
package dh.product.gtd.mobile.android.dmssaccess.provider

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import popup.PopupItem2
import loading.LoadingProgressController
import com.talberel.jaltenia.popup.PopupFactory
import com.fendarel.api.IAPPBridge
import com.fendarel.provider.BaseProvider
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.common.DeviceType
import com.ralrevel.common.LayoutIds
import com.ralrevel.constant.DeviceModelImageType

class DefaultAppBridge: BaseProvider(), IAPPBridge {
    override fun isNightMode(context: Context): Boolean {
        return false
    }

    /**
     * All four inputs are ignored, so -1 comes back for any serial, hwid or ability, including
     * nulls.
     */
    override fun getDevTypeCodeBySerial(
        deviceType: String?,
        serial: String?,
        hwid: String?,
        ability: String?
    ): Int = -1

    override fun getDeviceIcon(deviceEntity: IDeviceEntity): Int= 0

    override fun showToast(context: Context, message: Int) {
    }

    override fun showToast(context: Context, msg: String?) {
    }

    override fun getProgressLayout(): Int {
        // The layout id comes from LayoutIds, so callers that inflate a progress view get a real
        // resource, unlike the numeric lookups here that answer 0 or -1.
        return LayoutIds.progressLayout
    }

    override fun getDeviceImageUrlByType(
        deviceModelImageJson: String?,
        deviceModelImageType: DeviceModelImageType?
    ): String? {
        // The answer is an empty string rather than null for any JSON or image type.
        return ""
    }

    override fun getImageByDeviceHwidAndType(hwid: String?, deviceType: Int): Int {
        return -1
    }

    override fun getDeviceIconByTypeOrSid(deviceMode: String, sid: String?): String? {
        return null
    }

    override fun getDeviceType(deviceEntity: DeviceEntity): DeviceType {
        // Every entity is classed as NORMAL_IPC, whatever its fields hold.
        return DeviceType.NORMAL_IPC
    }

    override fun getDeviceLargeIconByTypeOrSid(deviceMode: String, sid: String?): String? {
        return null
    }

    override fun getDeviceMiddleIconByTypeOrSid(deviceMode: String, sid: String?): String? {
        return null
    }

    override fun getDeviceIconByDevType(deviceType: Int): Int {
        return 0
    }

    override suspend fun requestPermission(
        mActivity: FragmentActivity?,
        permissions: List<String>?,
        isTopPopup: Boolean?
    ): Boolean {
        // Returns true at once without prompting or suspending, for any activity, permission list
        // (even null) or popup flag.
        return true
    }

    override fun prePlayLogReport(metadata: Map<String, String>) {
        TODO("Not yet implemented")
    }

    /**
     * A controller that shows nothing.
     */
    override fun getLoadingProgressController(): LoadingProgressController = object : LoadingProgressController {
        // A fresh controller is built on each getter call, and showLoading ignores all its
        // arguments, so it accepts nulls and needs no matching hideLoading.
        override fun showLoading(activity: android.app.Activity?, message: String?, initPro: Boolean) {}

        override fun hideLoading() {}
    }

    /**
     * The lists, anchor and listener are left untouched, so the listener is never called.
     */
    override fun <T : PopupItem2> showPopWindow(
        context: Context,
        normalItems: MutableList<T>,
        i: Int,
        subItems: List<T>,
        anchor: View,
        listener: PopupFactory.OnItemClickListener2<T>
    ) {

    }

    override fun buildPopItems(context: Context, isBigCardMode: Boolean): List<PopupItem2> {
        // A new empty list is returned on each call, whatever the card mode.
        return ArrayList()
    }

    override fun initModule() {

    }

}
