/*
 * Acts as the app-bridge provider registered with ARouter, answering shared IAPPBridge calls with
 * this app's services. Many members return fixed empty values (0, false, empty strings or lists)
 * or only forward to BaseProvider, while the rest delegate to app singletons such as
 * ProviderManager, NetworkAdapter, DataBridgeUtil and the DAOs. The main data path is
 * addSmbCloudDevice, which takes a DeviceEntity through play-info decryption, conversion to the
 * DMSS model, several local stores and finally a success event. getSingleDeviceInfo and
 * checkDefaultPage also convert between the two device models, and the toast helpers turn error
 * codes or resource ids into messages.
 */
package com.zalletia.provider

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding

import popup.PopupItem2

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.dhsdk.play.windowcomponent.uiless.UILessPlayResult
import com.talberel.jaltenia.popup.PopupFactory
import com.talberel.retrofitlib.api.DMSSErrorCode
import com.zalletia.utils.DataModelConvertUtils
import com.zalletia.utils.transformSMBDeviceEntity as toSMBDeviceEntity
import com.mm.android.care.common.R
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceManagerHelper
import com.mm.android.mobilecommon.base.dialog.ProgressDialogFragment
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.entity.getOriginDMSSDevType
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.DataBridgeUtil
import com.mm.android.mobilecommon.utils.DrakThemeUtils
import com.mm.android.mobilecommon.utils.PreferencesHelper
import com.mm.android.mobilecommon.utils.ToastUtil
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import com.mm.android.unifiedapimodule.ProviderManager
import callbacks.BiCallback
import com.fendarel.FlowEventBus
import com.fendarel.RouterEvent
import com.fendarel.RouterProviders
import com.fendarel.api.IAPPBridge
import com.fendarel.provider.BaseProvider
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.message.MessageEntity
import com.ralrevel.common.DeviceType
import com.ralrevel.common.DeviceTypeResolver
import com.ralrevel.common.PreloadChannelInfo
import com.ralrevel.constant.DeviceModelImageType
import com.ralrevel.inteface.LoadingView
import com.ralrevel.utils.DeviceHelper
import com.ui.pop.MarkItemPopWindow
import com.galtedex.core.play.PlayInfoDecryptor
import com.galtedex.core.utils.AppGlobals

import java.util.ArrayList

import app.ext.stringOf
import loading.LoadingProgressController
import share.ShareParams

import kotlin.jvm.functions.Function1

/**
 * The route path is the key ARouter uses to find this provider, so it must match what callers
 * request.
 */
@Route(path = "/app_bridge/module/provider")
class DefaultDmssAppBridge : BaseProvider(), IAPPBridge {
    /**
     * Returns false without showing any request, so callers get a denied result for every
     * permission list.
     */
    override suspend fun requestPermission(mActivity: FragmentActivity?, permissions: List<String>?, isTopPopup: Boolean?): Boolean {
        return false
    }

    override fun initModule() {

    }

    /**
     * Decides from the given context through DrakThemeUtils, unlike getHeaderLottiePathAndHeight,
     * which asks DeviceHelper.
     */
    override fun isNightMode(context: Context): Boolean {
        return DrakThemeUtils.isNightMode(context)
    }
    /**
     * 0 here means no icon resource is supplied for any entity.
     */
    override fun getDeviceIcon(deviceEntity: IDeviceEntity): Int {
        return 0
    }

    /**
     * Returns an empty string, not null, although the type allows null; the two sibling size
     * variants below do the same.
     */
    override fun getDeviceIconByTypeOrSid(deviceMode: String, sid: String?): String? {
        return ""
    }

    override fun getDeviceLargeIconByTypeOrSid(deviceMode: String, sid: String?): String? {
        return ""
    }

    override fun getDeviceMiddleIconByTypeOrSid(deviceMode: String, sid: String?): String? {
        return ""
    }

    override fun launchPreview(context: Context, isLandscape: Boolean) {

    }

    override fun launchPlayback(context: Context) {
    }

    override fun jumpNextView(
        entity: IDeviceEntity,
        context: Context,
        messageEntity: MessageEntity?,
        specificChannelId: String?,
        uiLessPlayInfo: Map<PreloadChannelInfo, UILessPlayResult>?
    ) {

    }

    /**
     * A new MarkItemPopWindow is built on every call with the caller's listener, filled with
     * normalItems, and anchored to anchor.
     */
    override fun <T : PopupItem2> showPopWindow(
        context: Context,
        normalItems: MutableList<T>,
        selectIndexType: Int,
        subItems: List<T>,
        anchor: View,
        listener: PopupFactory.OnItemClickListener2<T>
    ) {
        val popItemWindow = MarkItemPopWindow<T>(
            context,
            listener
        )
        popItemWindow.setItems(normalItems)
        popItemWindow.showAt(anchor)
    }

    /**
     * A fresh empty list is returned on each call, so a caller may add items to it without
     * affecting later calls.
     */
    override fun buildPopItems(context: Context, isBigCardMode: Boolean): MutableList<PopupItem2> {
        val items: MutableList<PopupItem2> = mutableListOf()
        return items
    }

    /**
     * Forwards to BaseProvider unchanged; the other members that only call super behave the same
     * way and keep the inherited behaviour.
     */
    override fun shareSDKInit(activity: Activity) {
        super.shareSDKInit(activity)
    }

    override fun shareSDKUnInit() {
        super.shareSDKUnInit()
    }

    override fun jumpDeviceShare(entity: IDeviceEntity) {
    }

    override fun getBottomLineText(): String {
        return ""
    }

    override fun getProductType(): String {
        return super.getProductType()
    }

    /**
     * DMSSErrorCode picks the tip from both the error code and the HTTP status; when it has none,
     * the null becomes "".
     */
    override fun getErrorTips(errorCode: String, httpCode: Int): String {
        return DMSSErrorCode.getErrorTips(errorCode, httpCode) ?: ""
    }

    override fun getNoPlayableDeviceTips(): String {
        return ""
    }

    override fun getOffLineHelpText(): String {
        return ""
    }

    override fun getLogoutTip(): CharSequence {
        return ""
    }

    override fun getGuideGroupMoreText(): String {
        return ""
    }

    override fun isTKMWithoutLogin(context: Context): Boolean {
        return super.isTKMWithoutLogin(context)
    }

    override fun bindWeiXin() {
        super.bindWeiXin()
    }

    override fun loginWeiXin() {
        super.loginWeiXin()
    }

    override fun shareWx(shareParams: ShareParams?, result: ((Boolean) -> Unit)?) {
        super.shareWx(shareParams, result)
    }

    override fun shareToThird(shareParams: ShareParams?, result: ((Boolean) -> Unit)?) {
        super.shareToThird(shareParams, result)
    }

    /**
     * Marked for worker threads because it calls NetworkAdapter synchronously and returns that
     * result.
     */
    @WorkerThread
    override fun getSingleDeviceInfo(deviceId: String?): DeviceEntity? {
        // A null or empty id returns null at once, without any request.
        if (deviceId.isNullOrEmpty()) {
            return null
        }
        // The device is fetched by serial in its origin form and then converted to the SMB
        // DeviceEntity that callers expect.
        val deviceBySnReturnOrigin = NetworkAdapter.getInstance().getDeviceBySnReturnOrigin(deviceId)
        return DataModelConvertUtils.convertToSmbDeviceEntity(deviceBySnReturnOrigin)
    }

    override fun reportCallingLog(name: String, params: MutableMap<String, String>) {
        super.reportCallingLog(name, params)
    }

    /**
     * Only BusinessException carries an error code; every other Throwable falls through to the
     * generic operate-fail text.
     */
    override fun handlePrivacyException(cause: Throwable) {
        val errorMsg = if (cause is BusinessException) {
            val errorCode = cause.errorCode
            // Worked example: a BusinessException with errorCode 3071 shows the PTZ-resetting tip,
            // 3072 shows the in-call tip, and any other code, for example 500, shows the generic
            // failure text.
            if (errorCode == 3071) {
                com.mm.android.mobilecommon.R.string.ptz_resetting_click_privacy_tip
            } else if (errorCode == 3072) {
                com.mm.android.mobilecommon.R.string.in_calling_click_privacy_tip
            } else {
                com.mm.android.mobilecommon.R.string.mobile_common_bec_operate_fail
            }
        } else {
            com.mm.android.mobilecommon.R.string.mobile_common_bec_operate_fail
        }
        // No context is passed in, so the application context from AppGlobals is used and the id
        // goes to the resource-id overload of showToast.
        showToast(AppGlobals.getContext(), errorMsg)
    }

    /**
     * 0 signals that no leave-tip resource is provided.
     */
    override fun getLeaveTip(): Int {
        return 0
    }

    override fun getHomeAiSearchTextId(): Int {
        return super.getHomeAiSearchTextId()
    }

    override fun getHomeNotifyTextId(): Int {
        return 0
    }

    override fun getSearchKeyHighLightColor(): Int {
        return super.getSearchKeyHighLightColor()
    }

    override fun homeAddDeviceIconClick(context: Context, anchor: View) {

    }

    /**
     * A new empty ArrayList each call, so no home message types are offered.
     */
    override fun getHomeMessageTypes(): MutableList<String> {
        return ArrayList()
    }

    override fun getImageByDeviceHwidAndType(deviceHwid: String?, type: Int): Int {
        return super.getImageByDeviceHwidAndType(deviceHwid, type)
    }

    /**
     * Returns false for every activity, so this bridge reports no pre-add check outcome.
     */
    override fun checkBeforeAddDevice(activity: FragmentActivity): Boolean {
        return false
    }

    override fun getDeviceType(deviceEntity: DeviceEntity): DeviceType {
        // Known DMSS origin type codes map directly, the rest is resolved from type, subtype and channels
        val originDMSSDevType = deviceEntity.getOriginDMSSDevType()
        // Worked example: origin type 20 gives WEB_CONTROL, 24 or 6 gives RING_BELL, 11 gives
        // ARC_DEVICE, and any other value, such as 3, is left to DeviceTypeResolver using devType,
        // devSubType and the channel list.
        when (originDMSSDevType) {
            20 -> return DeviceType.WEB_CONTROL
            24, 6 -> return DeviceType.RING_BELL
            11 -> return DeviceType.ARC_DEVICE
            else -> return DeviceTypeResolver.resolveDeviceType(deviceEntity.devType, deviceEntity.devSubType, deviceEntity.deviceChannels)
        }
    }

    override fun addSmbCloudDevice(deviceEntity: DeviceEntity) {
        // The device id is passed twice to the decryptor, once as the id and once as the last
        // argument, together with the entity's stored playInfo.
        val assemblePlayInfo = PlayInfoDecryptor.decryptPlayInfo(
            deviceEntity.deviceId, deviceEntity.playInfo,
            deviceEntity.deviceId
        )
        // The decrypted result is handed to the play provider together with the original entity
        // before that entity is converted below.
        RouterProviders.getPlay()
            .assemblePlayInfo(deviceEntity, assemblePlayInfo)
        // The true flag is passed through to DataBridgeUtil unchanged; every store below uses this
        // converted entity or the Device built from it.
        val dmssDeviceEntity = DataBridgeUtil.getInstance.transformToDMSSDeviceEntity(deviceEntity, true)
        // Channels are written only when the converted entity has a list; a null list skips the
        // channel DAO update.
        if (dmssDeviceEntity.channelEntityList != null) {
            ChannelDao.getCurrentChannelDao().updateAll(dmssDeviceEntity.channelEntityList)
        }
        // Each list call receives a single-element list, so one device is registered per
        // addSmbCloudDevice call.
        LoginSAASModule.instance().addP2PDevice(arrayListOf(dmssDeviceEntity))
        // The same converted entity becomes a Device for the device manager and the P2P memo,
        // while DeviceDao below stores the DMSS entity itself.
        val device = dmssDeviceEntity.toDevice()
        DeviceManagerHelper.getInstance().updateDevices(arrayListOf(device))
        LoginSAASModule.instance().addP2PDeviceMemo(arrayListOf(device))
        DeviceDao.getCurrentUserInstance().add(dmssDeviceEntity)

        // The home provider receives the original SMB entity, not the converted one.
        RouterProviders.getHomeProvider().insertDeviceEntity(deviceEntity)
        // Posted last, after all local stores, with the serial, the device name, two empty strings
        // and true.
        FlowEventBus.post(
            RouterEvent.AddDeviceSuccess(
                deviceEntity.sn,
                deviceEntity.deviceName,
                "", "",
                true
            )
        )
    }

    /** A host's device (the device settings' recorder) as the other add flow's entity, as the home list makes it. */
    override fun transformSMBDeviceEntity(deviceEntity: Any): DeviceEntity? =
        (deviceEntity as? Device)?.let { toSMBDeviceEntity(it) }

    /**
     * The resource id is resolved to text before it is shown.
     */
    override fun showToast(context: Context, stringResID: Int) {
        if (context != null) {
            ToastUtil.show(context, stringOf(stringResID))
        }
    }

    override fun launchOpenDoorRecord(context: Context, data: IDeviceEntity) {

    }

    /**
     * Forwards to BaseProvider with the same lifecycle and id.
     */
    override fun loopPaasHeartBeat(lifecycle: Lifecycle, id: String) {
        super.loopPaasHeartBeat(lifecycle, id)
    }

    override fun isP2PSwitchOpen(): Boolean {
        return super.isP2PSwitchOpen()
    }

    override fun getTraceLoggerPath(): String {
        return super.getTraceLoggerPath()
    }

    /**
     * Unlike addSmbCloudDevice, updates get no local conversion or storage here and go straight to
     * BaseProvider.
     */
    override fun updateSmbCloudDevice(entity: DeviceEntity) {
        super.updateSmbCloudDevice(entity)
    }

    /**
     * The report and track methods from here down pass their arguments to BaseProvider unchanged.
     */
    override fun reportAppEvent(name: String, params: MutableMap<String, String>?) {
        super.reportAppEvent(name, params)
    }

    override fun reportPlayPerfLog(name: String, params: MutableMap<String, String>) {
        super.reportPlayPerfLog(name, params)
    }

    override fun reportRecordSetLog(params: Map<String, Any>) {
        super.reportRecordSetLog(params)
    }

    override fun reportDefaultLog(name: String, params: Map<String, Any>) {
        super.reportDefaultLog(name, params)
    }

    override fun reportAiSearchTimingLog(name: String, params: MutableMap<String, String>) {
        super.reportAiSearchTimingLog(name, params)
    }

    override fun trackBatchArmingScene(first: Int?, second: Int?, third: Int?, fourth: Int?, fifth: Int?, sixth: Int?, seventh: Int?) {
        super.trackBatchArmingScene(first, second, third, fourth, fifth, sixth, seventh)
    }

    /**
     * Each entity is converted in list order with the same true flag used in addSmbCloudDevice,
     * and the whole list is passed to the app provider in a single call; an empty input still
     * sends an empty list.
     */
    override fun checkDefaultPage(deviceList: List<DeviceEntity>) {
        val deviceArray: ArrayList<Device> = ArrayList<Device>()
        deviceList.forEach {
            deviceArray.add(DataBridgeUtil.getInstance.transformSMBDevice(it, true))
        }
        ProviderManager.getAppProvider().checkDefaultPage(deviceArray)
    }

    override fun getAppSelectedCountry(): String {
        return super.getAppSelectedCountry()
    }

    override fun getCloudPushDeviceId(): String {
        return super.getCloudPushDeviceId()
    }

    override fun generateRequestId(): String {
        return super.generateRequestId()
    }

    override fun jumpToWiFiCheckPage(activity: FragmentActivity) {

    }

    override fun showEsfGuideDialog(activity: FragmentActivity) {

    }

    override fun showLoginDialogs(activity: FragmentActivity) {

    }

    override fun showUnLoginDialogs(activity: FragmentActivity) {

    }

    override fun showNoticeDialog(activity: FragmentActivity) {

    }

    /**
     * Reads from the IAccountCustom provider registered with the unifiedapimodule ProviderManager,
     * not from the care module's manager that the account provider uses.
     */
    override fun getAccountEmail(): String {
        return ProviderManager.getAccountCustomProvider().accountEmail
    }

    /**
     * Only the file name depends on the theme: dark mode picks the night animation, and the second
     * value is 36 in both cases.
     */
    override fun getHeaderLottiePathAndHeight(): Pair<String, Int> {
        val fileName =
            if (DeviceHelper.isDarkMode()) "smb_home_pull_loading_night.json" else "smb_home_pull_loading.json"
        return fileName to 36
    }

    override fun getHomeBrandLoadingLottiePath(): String {
        return "smb_blue_loading_lottie.json"
    }

    /**
     * A new dialog fragment is created per call with its Lottie view enabled and an empty text,
     * and it is returned as the controller interface.
     */
    override fun getLoadingProgressController(): LoadingProgressController {
        val progressDialog = ProgressDialogFragment()
        progressDialog.setLottieViewShow(true, "")
        return progressDialog
    }

    override fun getLanguageStr(): String {
        return ProviderManager.getAppProvider().appLanguage
    }

    /**
     * True only when the app provider reports a platform value equal to 100.
     */
    override fun isLeChengPlatform(): Boolean {
        return ProviderManager.getAppProvider().currentPlatform == 100
    }

    override fun refreshHomeUIElement(loginViewBinding: ViewBinding, logoutViewBinding: ViewBinding) {

    }

    override fun prePlayLogReport(metadata: Map<String, String>) {

    }

    override fun notifyPrivacyStatusChange(deviceId: String, channelId: String, privacyStatus: String) {

    }

    override fun updateChannelPrivacyStatus(deviceId: String, channelId: String, privacyStatus: String) {

    }

    override fun isDebugMode(): Boolean {
        return super.isDebugMode()
    }

    /**
     * The layout comes from the care common module's R, not the mobilecommon R used for the toast
     * strings.
     */
    override fun getProgressLayout(): Int {
        return R.layout.dmss_common_progressdialog_layout
    }

    override fun isSupportMultiDoorDevice(): Boolean {
        return super.isSupportMultiDoorDevice()
    }

    /**
     * false for every device, so callers treat open-door records as unsupported.
     */
    override fun supportOpenDoorRecord(data: IDeviceEntity): Boolean {
        return false

    }

    override fun getHomeSnapshotFilePath(item: IDeviceEntity, deviceId: String, channelId: String): String {
        return ""

    }

    override fun getDevTypeCodeBySerial(type: String?, product: String?, keyCode: String?, categroy: String?): Int {
        return super.getDevTypeCodeBySerial(type, product, keyCode, categroy)
    }

    override fun isNeedCallSettingWithAdd(isLogin: Boolean): Boolean {
        return super.isNeedCallSettingWithAdd(isLogin)
    }

    override fun jumpToCallSettingWithAdd(context: Context, isLe: Boolean, block: (Activity) -> Unit) {
        super.jumpToCallSettingWithAdd(context, isLe, block)
    }

    override fun openDoor(
        activity: Activity?,
        item: IDeviceEntity,
        isContainLoading: Boolean,
        callBack: BiCallback<in Boolean, in Int, Unit>?
    ) {

    }

    /**
     * A null message is shown as empty text rather than skipped.
     */
    override fun showToast(context: Context, msg: String?) {
        if (context != null) {
            ToastUtil.show(context, msg.orEmpty())
        }
    }

    override fun getDeviceIconByDevType(devType: Int): Int {
        return super.getDeviceIconByDevType(devType)
    }

    override fun getDeviceImageUrlByType(modeType: String?, imgType: DeviceModelImageType?): String? {
        return super.getDeviceImageUrlByType(modeType, imgType)
    }

    override fun showDataFinderDialog(context: FragmentActivity) {
        super.showDataFinderDialog(context)

    }

    /**
     * Reads a flag from the app context's preferences; it defaults to true when the key has never
     * been written.
     */
    override fun isH5FastOpen(): Boolean {
        return PreferencesHelper.getInstance(ProviderManager.getAppProvider().appContext)
            .getBoolean("Home_H5_Fast", true)
    }

    /**
     * This overload takes a LoadingView instead of the boolean loading flag and, like the other
     * openDoor, does nothing and never invokes the callback.
     */
    override fun openDoor(activity: Activity?, item: IDeviceEntity, loadingView: LoadingView?, callBack: BiCallback<in Boolean, in Int, Unit>?) {
    }
}
