/*
 * Supplies a do-nothing implementation of IH5Provider on top of BaseProvider, so a provider object
 * can be registered even when no real web pages are wired in. Every launch method has an empty
 * body, so a call opens nothing and returns at once. Every string getter returns an empty string
 * rather than null, even where the declared type allows null. The only method with a body,
 * setLocalWebResourceDir, just forwards to the inherited implementation, and because the class is
 * open a subclass can override only the entries it supports and keep silent no-ops for the rest.
 */
package com.galtedex.protocol.router.h5

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

import com.talberel.autonet.smbcommonandroid.bean.CreatePackagePaymentParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceUTCTimezoneV2Resp
import com.fendarel.provider.BaseProvider
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.OpenSource
import com.ralrevel.bean.play.PlayInfoBean

import payresult.PayResultCallback
import commonweb.CommonWebParam

/**
 * Overrides stay open unless marked final, so a subclass may replace any single navigation entry
 * here without touching the others.
 */
open class DefaultH5Provider : BaseProvider(), IH5Provider {
    override fun lanuchUnBindListHomePage(context: Context) {
    }

    override fun lanuchUnBindScanType(context: Context, deviceId: String?) {
    }

    /**
     * Returns an empty string for every deviceId, never null, so a caller that only tests for null
     * will see a password that is present but blank.
     */
    override fun getRealPwd(deviceId: String): String? {
        return ""
    }

    /**
     * This getter and the two that follow all return an empty string, so a check for null alone
     * will not tell a caller that no URL is set up; only a check for emptiness will.
     */
    override fun getEsfGuideUrl(): String? {
        return ""
    }

    override fun getPrivacySummaryUrl(): String? {
        return ""
    }

    override fun getPrivateUrl(): String {
        return ""
    }

    override fun launchPrivacySummary() {
    }

    override fun launchPrivacyPolicy() {
    }

    override fun launch4GPrivacyPolicy() {
    }

    override fun launchServiceAgreement(isSignOtherAgreement: Boolean) {

    }

    /**
     * This is the one override that does something: it passes dir unchanged to the supertype
     * implementation that the unqualified super call resolves to, so that behaviour is kept.
     */
    override fun setLocalWebResourceDir(dir: String) {
        super.setLocalWebResourceDir(dir)
    }

    override fun launchInternalWeb(url: String?, title: String?) {
    }

    override fun launchKnowApp(activity: FragmentActivity?) {
    }

    override fun launchSdCardInit(deviceInfo: String) {
    }

    override fun launchUpdateVersionInfo(deviceInfo: String, versionInfo: String) {
    }

    override fun launchPrivacyHome() {
    }


    override fun launchQueryPersonInfo() {
    }

    override fun launchExportPersonInfo() {
    }

    override fun launchSharePersonalInfo() {
    }

    override fun launchPrivacyStatement(deviceId: String) {
    }

    override fun lanuchCommonWebview(commonWebviewParam: CommonWebParam) {
    }

    override fun launchVerifyHelp() {
    }

    override fun launchWechatHelp() {
    }

    override fun launchWhatsNew() {
    }

    override fun launchDeviceShareDetail(deviceId: String) {
    }

    /**
     * This overload adds a channelId; a subclass that wants both forms must override each one,
     * since neither calls the other here.
     */
    override fun launchDeviceShareDetail(deviceId: String, channelId: String) {
    }

    /**
     * The alarm fields, the entity and the nullable data are all ignored, so no alarm page opens
     * from a push in this default.
     */
    override fun launchAlarmPush(
        context: Context,
        alarmData: Int,
        deviceEntity: DeviceEntity,
        data: Any?
    ) {
    }

    override fun launchAttendance() {
    }

    override fun launchAttendanceData() {
    }

    override fun launchAttendanceGroupManage() {
    }

    override fun launchAttendanceStatistics() {
    }

    override fun launchAttendanceRule() {
    }

    override fun launchTraPersonage() {
    }

    override fun launchEntranceGuardApp() {
    }

    override fun launchEntranceGuard() {
    }

    override fun launchDeviceManageHome() {
    }

    override fun launchSyncFromDevice(messageId: String) {
    }

    override fun launchTeamManage(companyId: String?, spaceBelong: String?) {
    }

    /**
     * Declared non-null and returns an empty string, so callers that build a share link from it
     * get no URL.
     */
    override fun getAppShareListUrl(): String {

        return ""
    }

    override fun launchOnlineServer() {
    }

    override fun launchAddressBook() {
    }


    override fun launchCodeJoinTeam(termQRCode: String) {
    }

    override fun launchTeamJoin() {
    }

    override fun launchTeamCreate(isCompanyAuthentic: Boolean) {

    }

    override fun launchMyTeam() {
    }

    override fun launchMyShare() {
    }

    override fun launchMessageList() {

    }

    override fun launchTeamMessage(messageId: String?) {

    }

    override fun launchTeamMessageDetail(messageId: String?) {

    }

    /**
     * Like the single-argument form above, this overload must be overridden on its own to show a
     * detail page for a given msgTypes.
     */
    override fun launchTeamMessageDetail(messageId: String, msgTypes: String?) {

    }

    override fun launchUnBindDetail(messageId: String, companyId: String, msgType: String) {
    }

    override fun launchMessageEquTransfe(companyId: String, messageId: String) {
    }

    override fun launchOpenDoorRecord() {
    }

    override fun launchDoorRecordDetail(id: String) {
    }

    override fun launchShareDetailMessage(companyId: String, shareId: String) {
    }

    override fun launchExamineDetail(companyId: String?, messageId: String?) {
    }

    override fun launchDutyManage() {
    }

    override fun launchDoorList(deviceId: String) {
    }

    override fun launchCloudStorage(
        deviceId: String,
        channelId: String,
        channelName: String,
        deviceModel: String
    ) {
    }

    override fun launchCloudStorageDetail(deviceId: String) {
    }

    override fun launchShareCloudStorage() {
    }

    override fun launchFlowPoolManage(messageId: String?, companyId: String?) {
    }

    override fun launchFlowPoolDetail(poolId: String?, messageId: String?, companyId: String?) {
    }


    override fun launchTrialPackage(
        deviceId: String?,
        deviceModel: String?,
        deviceName: String?,
        countryCode: String?,
        deviceType: String?,
        cloudStorageStatus: Int?,
        showAgreement: Boolean
    ) {
    }

    /**
     * The body never invokes onPayResult, so a caller that waits on the callback to end a purchase
     * flow never hears back; launchPackageManageByH5 and launchPackagePayment behave the same way.
     */
    override fun launchPackageManage(
        productId: String,
        orderId: String,
        obfuscatedAccountId: String,
        obfuscatedProfileId: String,
        onPayResult: PayResultCallback
    ) {
    }

    override fun launchPackageManageByH5(
        productId: String,
        orderId: String,
        obfuscatedAccountId: String,
        obfuscatedProfileId: String,
        onPayResult: PayResultCallback
    ) {
    }

    override fun launchPackagePayment(
        productId: String,
        comboId: String,
        deviceInfoList: List<CreatePackagePaymentParam.DeviceInfoListBean>,
        deviceNameList: List<String>?,
        planType: String?,
        orderFlowId: String?,
        deviceModel: String?,
        deviceType4Log: Int?,
        productType: String?,
        onPayResult: PayResultCallback
    ) {
    }

    override fun launchAILargeKeywords(deviceId: String, channelId: String) {
    }

    override fun launchMyQrCode() {

    }

    override fun launchTrafficDetail(entity: IDeviceEntity) {
    }

    override fun launchInvoiceManage() {
    }

    override fun launchMyOrder() {
    }


    override fun launchOrderList(orderType: String) {
    }

    override fun launchAddDevice() {

    }

    override fun launchRenewalManager() {
    }

    override fun launchOrderDetail(
        orderNo: String,
        deviceName: String?,
        planType: String?,
        deviceType4Log: Int?,
        orderFlowId: String?
    ) {
    }

    override fun launchDeviceDetails(
        context: Context,
        deviceEntity: DeviceEntity,
        channelId: String,
        index: Int,
        deviceModel: String,
        source: OpenSource?
    ) {
    }

    override fun launchDeviceSetting(
        context: Context,
        deviceData: DeviceEntity?,
        channelData: ChannelEntity?,
        source: OpenSource?
    ) {

    }

    /**
     * This second launchDeviceSetting form takes a PlayInfoBean instead of device and channel
     * entities, and like the first it does nothing unless a subclass overrides it.
     */
    override fun launchDeviceSetting(context: Context, bean: PlayInfoBean?) {
    }

    override fun launchDevicePassword(deviceId: String, pwd: String) {
    }

    override fun launchDefenceSetting(
        context: Context,
        type: Int,
        sn: Int,
        deviceEntity: DeviceEntity
    ) {
    }

    override fun launchCallSetting(deviceId: String, channelId: String) {
    }

    override fun launchCloudStorageManage() {
    }

    override fun launchApplyOperation(code: String) {
    }

    override fun launchEquTransfer(deviceId: String, messageId: String) {

    }

    override fun launchDeviceShare(deviceId: String?, channelId: String?) {
    }

    /**
     * The launcher is never used, so no Intent is started and the caller's ActivityResultLauncher
     * receives no result; launchOpenTimeSetting below acts the same even when its launcher is
     * non-null.
     */
    override fun launchH5SubscribeAlarmPage(
        context: Context,
        channelId: String,
        entity: IDeviceEntity,
        launcher: ActivityResultLauncher<Intent>
    ) {
    }

    override fun launchOpenTimeSetting(
        deviceId: String?,
        channelId: String?,
        launcher: ActivityResultLauncher<Intent>?
    ) {
    }

    override fun launchAILargeModel(deviceId: String, channelId: String) {
    }

    /**
     * from, the time zone data and requestCode are all ignored, so no time zone picker starts and
     * nothing returns for that request code.
     */
    override fun startDeviceTimeZoneSelectNewActivity(
        context: Context?,
        deviceId: String?,
        from: Int,
        timeZoneData: GetDeviceUTCTimezoneV2Resp.DataBean?,
        deviceTimeZone: GetDeviceUTCTimezoneV2Resp.DataBean.TimeZoneListBean?,
        requestCode: Int?
    ) {
    }

}
