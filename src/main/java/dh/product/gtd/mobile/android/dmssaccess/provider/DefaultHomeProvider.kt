/*
 * Serves as a fallback home provider. Device, group, channel and play-info lookups return new
 * empty lists, counters return zero, and preference switches read false. Device add, removal and
 * status-push calls become RouterEvent posts on FlowEventBus, so any subscriber there does the
 * real work. The image getters pick a HomeImages resource from two inputs: the current space
 * reported by RouterProviders' scene provider, and whether projectConfig supports spaces.
 */
package dh.product.gtd.mobile.android.dmssaccess.provider

import android.content.Context
import androidx.fragment.app.FragmentActivity
import resource.HomeImages
import app.router.bridge.projectConfig
import com.fendarel.FlowEventBus
import com.fendarel.RouterEvent
import com.fendarel.RouterProviders
import com.fendarel.home.IHomeProvider
import com.fendarel.provider.BaseProvider
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.GroupEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.SmbDeviceCareCompanyInfo
import com.ralrevel.bean.play.ChannelInfoInGroup
import com.ralrevel.bean.play.PlayInfoBean

/**
 * The class is open, so a product module can subclass it and override only the members it backs
 * with real data, keeping these defaults for the rest.
 */
open class DefaultHomeProvider : BaseProvider(), IHomeProvider {
    /**
     * A fresh ArrayList is built on every call, so a caller that adds to the returned list never
     * changes what later calls return.
     */
    override fun getChannelInfoListByGroupId(groupId: String): MutableList<ChannelInfoInGroup> = arrayListOf()

    override fun isHomePreloadSwitchOn(): Boolean = false

    /**
     * The value is dropped, so isHomePreloadSwitchOn keeps answering false even after this is
     * called with true.
     */
    override fun setHomePreloadSwitchOn(it: Boolean) {

    }

    override fun checkNotice(activity: FragmentActivity, dialogHide: Function0<Unit>) {
        TODO("Not yet implemented")
    }

    override fun showOffLineHelperPop(context: Context, data: IDeviceEntity) {
        TODO("Not yet implemented")
    }

    override fun showOffLineDpprPop(context: Context) {
        TODO("Not yet implemented")
    }

    /**
     * The tag is not read, and every tag gets an empty list.
     */
    override fun getAllPlayInfo(tag: String?): ArrayList<PlayInfoBean> {
        return arrayListOf()
    }

    override fun getAllHongDunPlayInfo(): ArrayList<PlayInfoBean> {
        return arrayListOf()
    }


    @Throws(NoSuchMethodException::class)
    override fun isContainChannel(
        context: Context,
        deviceId: String,
        channelId: String,
        resultCall: (Boolean) -> Unit
    ) {
        throw NoSuchMethodException("DefaultHomeProvider Not yet implemented")
    }

    override fun showDeviceInfoPage(context: Context, type: Int, data: IDeviceEntity) {
        TODO("Not yet implemented")
    }

    override fun getUnReadCount(): Int {
        return 0
    }

    /**
     * The callback is never invoked, so a caller that waits on it for the device entity gets no
     * answer.
     */
    override fun getCallDeviceInfo(context: Context, deviceId: String, callBack: (DeviceEntity) -> Unit) {

    }

    override fun getDeviceByGroupId(groupId: String): MutableList<DeviceEntity> {
        return ArrayList()
    }

    override fun isAllowNotificationGuide(fragmentActivity: FragmentActivity): Boolean {
        return false
    }

    override fun isDisplayZeroChannelSwitchOn(): Boolean {
        TODO("Not yet implemented")
    }

    override fun setDisplayZeroChannelSwitchOn(it: Boolean) {
        TODO("Not yet implemented")
    }
    override fun getCommmonBatteryIcon(device: IDeviceEntity): Int? {
        TODO("Not yet implemented")
    }

    override fun getCommmonSignalIcon(device: IDeviceEntity): Int? {
        TODO("Not yet implemented")
    }

    @Throws(NoSuchMethodException::class)
    override fun initOriginDevices(devices: List<DeviceEntity>) {
        throw NoSuchMethodException("DefaultHomeProvider Not yet implemented")
    }

    /**
     * As with getCallDeviceInfo, the callback is never run, so no token is ever handed back.
     */
    override fun replaceToken(callBack: (String) -> Unit) {

    }

    /**
     * This and the device-list getters below each return a new empty list.
     */
    override fun getAllDevices(): List<DeviceEntity> {
        return ArrayList()
    }

    override fun getAllTypeDevice(): List<DeviceEntity> {
        return ArrayList()
    }

    override fun getAllHongDunDevices(): List<DeviceEntity>{
        return ArrayList()
    }

    override fun getAllVideoDevices(tag: String?): List<DeviceEntity>{
        return ArrayList()
    }

    override fun getArcDevices(): List<DeviceEntity> {
        return ArrayList()
    }

    /**
     * Nothing is removed here; the id and the remote flag are posted as a DeleteDevice event for
     * FlowEventBus subscribers to act on.
     */
    override fun removeDevice(deviceId: String, isRomoteDelete: Boolean) {
        FlowEventBus.post(RouterEvent.DeleteDevice(deviceId, isRomoteDelete))
    }

    /**
     * The nullable callback is not invoked, and the item is not refreshed.
     */
    override fun refreshHomeItem(deviceId: String, shared: Boolean, name: String, callBack: ((DeviceEntity) -> Unit)?) {

    }

    override fun refreshHomeItem(deviceId: String, shared: Boolean, name: String, needSn: String, callBack: (DeviceEntity) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun getDeviceFavBgImage(): Int {
        // The ToC background is chosen when the current space is a ToC scene, or when spaces are
        // unsupported at all. A null space with spaces supported gives null == true, which is
        // false, so defaultImage is returned.
        return if (RouterProviders.getSceneProvider().getCurrentSpaceInfo()?.isToCScene == true || !projectConfig.isSupportSpace()) {
            HomeImages.bgImageToC
        } else {
            HomeImages.defaultImage
        }
    }

    override fun getDefaultIPCImg(isDoubleRightIPC: Boolean): Int {
        // The space is read once and reused, so both checks below see the same snapshot.
        val space = RouterProviders.getSceneProvider().getCurrentSpaceInfo()
        // This test uses toC?.selected rather than isToCScene, which the other image getters use.
        // A null space or a null toC counts as not ToC.
        val isToC = space?.toC?.selected == true
        // Example: with spaces supported and no current space, the result is ipcImage, or
        // ipcImageDoubleRight when isDoubleRightIPC is true. With spaces unsupported, the result
        // is always a ToC variant, whatever the space.
        return if ((space == null || !isToC) && projectConfig.isSupportSpace()) {
            if (isDoubleRightIPC) HomeImages.ipcImageDoubleRight
            else HomeImages.ipcImage
        } else {
            if (isDoubleRightIPC) HomeImages.ipcImageDoubleRightToC
            else HomeImages.ipcImageToC
        }
    }

    override fun getDeviceEventBgImage(): Int {
        // The rule matches getDeviceFavBgImage, but the non-ToC case falls to bgImage instead of
        // defaultImage.
        return if (RouterProviders.getSceneProvider().getCurrentSpaceInfo()?.isToCScene == true || !projectConfig.isSupportSpace()) {
            HomeImages.bgImageToC
        } else {
            HomeImages.bgImage
        }
    }

    override fun getAbnormalStatusImage(): Int {
        // The condition matches getDeviceFavBgImage; the ToC case here returns imageToC.
        return if (RouterProviders.getSceneProvider().getCurrentSpaceInfo()?.isToCScene == true || !projectConfig.isSupportSpace()) {
            HomeImages.imageToC
        } else {
            HomeImages.defaultImage
        }
    }

    /**
     * The result is 0 whether or not fromCloud is set.
     */
    override fun getNoZeroAndNoDoorChannelCount(deviceId: String, fromCloud: Boolean): Int {
        return 0
    }

    override fun getNoZeroChannelCount(deviceId: String, fromCloud: Boolean): Int {
        throw NoSuchMethodException("DefaultHomeProvider Not yet implemented")
    }

    override fun addDeviceSuccess(sn: String, uid: String, mac: String, hid: String) {
        // Ids are forwarded as given.
        FlowEventBus.post(RouterEvent.AddDeviceSuccess(sn, uid, mac, hid))
    }

    override fun checkNewVersionUpgrade(fragmentActivity: FragmentActivity, callBack: Function0<Unit>) {
        TODO("Not yet implemented")
    }

    override fun checkShowESFGuide(fragmentActivity: FragmentActivity, callBack: Function0<Unit>) {

    }

    /**
     * The type argument is ignored, and every call yields a new empty mutable list.
     */
    override fun getAllGroups(type: Int): MutableList<GroupEntity> = arrayListOf()

    override fun batchGetCareCompanyInfo(): List<SmbDeviceCareCompanyInfo> {
        TODO("Not yet implemented")
    }

    /**
     * The status is discarded.
     */
    override fun updateGlobalMsgStatus(status: Int) {
    }

    /**
     * The three values are posted unchanged as a DeviceStatusPush event, leaving handling to
     * subscribers.
     */
    override fun notifyDeviceMessage(messageType: String, deviceId: String, deviceToken: String) {
        FlowEventBus.post(RouterEvent.DeviceStatusPush(messageType, deviceId, deviceToken))
    }

    /**
     * Snapshot updates are dropped, so no listener hears about the new URL.
     */
    override fun notifySnapshotUpdate(deviceId: String, channelId: String, isSub: Boolean, snapshotUrl: String) {
    }

    override fun getUnReadNum(context: Context, msgTypes: List<String>, callBack: Function0<Unit>,
                              resultCall: (map: Map<String, Int>) -> Unit) {
        TODO("Not yet implemented")
    }

    @Throws(NoSuchMethodException::class)
    override fun updatePropertyValue(deviceId: String, newEntity: DeviceEntity) {
        throw NoSuchMethodException("DefaultHomeProvider Not yet implemented")
    }
}
