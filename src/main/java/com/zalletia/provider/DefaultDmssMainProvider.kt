/*
 * Serves the main-module contract IDMSSMain, with fixed answers for the feature and environment
 * flags and a few methods that do work. It keeps an application context, which init sets or which
 * checkInit fills in from the app provider when none has been given yet. It returns the main
 * module's push token as the register id. It builds time-stamped snapshot and recording file paths
 * under the SD card root and the logged-in account's name. It also returns a fixed comma-separated
 * list of live-view functions.
 */
package com.zalletia.provider

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.talberel.businesslogic.base.Business
import com.mm.android.care.common.utils.SDCardUtil
import com.mm.android.mobilecommon.entity.user.ShowEngineerRankBean
import com.mm.android.mobilecommon.utils.OSHelper
import com.mm.android.unifiedapimodule.commonApi.IDMSSMain
import com.zalletia.event.ext.pushTokenInMainModule
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DefaultDmssMainProvider : IDMSSMain {

    /**
     * Stays null until init or checkInit runs. Within this class it is only written, and it is
     * read only by the null test in checkInit.
     */
    private var context : Context ?= null

    /**
     * Every call replaces the stored context, so a later init overrides one that checkInit filled
     * in.
     */
    override fun init(context: Context) {
        this.context = context
    }

    override fun uninit() {
        //不处理
    }

    /**
     * The remote config screens call this as they open: the provider gets the app's context if
     * init has not given it one yet.
     */
    override fun checkInit() {
        // The app context is fetched only when nothing is stored, so a context that init already
        // set is never replaced here.
        if (context == null) init(com.mm.android.unifiedapimodule.ProviderManager.getAppProvider().getAppContext())
    }

    override fun getUniUpgradePlatformActivity(): Class<out Activity> {
        TODO("Not yet implemented")
    }

    override fun getUniDefaultPreviewActivity(): Class<*> {
        TODO("Not yet implemented")
    }

    override fun getDialogClass(): Class<*> {
        TODO("Not yet implemented")
    }

    /** The push token that the main module holds (the device pushes are registered under it), empty before one came. */
    override fun getRegisterId(): String {
        // A null token is turned into an empty string, so callers always get a non-null String.
        return pushTokenInMainModule ?: ""
    }

    override fun setSiteId(siteId: String?) {
        TODO("Not yet implemented")
    }

    override fun goPlaybackPage(bundle: Bundle?) {
        TODO("Not yet implemented")
    }

    override fun goSplashPage(context: Context?) {
        TODO("Not yet implemented")
    }

    override fun goAccount3Page(bundle: Bundle?) {
        TODO("Not yet implemented")
    }

    override fun getTextHeight(): Int {
        TODO("Not yet implemented")
    }

    override fun isLite(): Boolean {
        TODO("Not yet implemented")
    }

    override fun setAKSKMode() {
        //不处理
    }

    /**
     * Debug and developer mode are both reported as off.
     */
    override fun isDebugMode(): Boolean {
        return false
    }

    override fun isDeveloperMode(): Boolean {
       return false
    }


    override fun isStreamChangeBGEnable(): Boolean {
        return false
    }

    override fun goPlayMessageFragment(bundle: Bundle?) {
        TODO("Not yet implemented")
    }

    override fun getCloudPwdFragment(): DialogFragment {
        TODO("Not yet implemented")
    }

    override fun goToWebDocPage(context: Context?, title: String?, url: String?) {
        TODO("Not yet implemented")
    }

    /**
     * Always reports true, whatever the device or layout.
     */
    override fun isPlayViewFour(): Boolean {
        return true
    }

    override fun goMessage3Page(bundle: Bundle?) {
        TODO("Not yet implemented")
    }

    override fun goGroupAdd(activity: Activity?, groupType: Int, requestCode: Int) {
        TODO("Not yet implemented")
    }

    override fun goPreviewFragment(bundle: Bundle?) {
        TODO("Not yet implemented")
    }

    override fun getSnapPath(type: String?): String {
        // One Date feeds both the folder name and the file name, so the two always agree, even if
        // the call runs across midnight. Names have one-second resolution, so two calls within the
        // same second return the same path.
        val date = Date()
        // The formatters are created on each call, so no SimpleDateFormat instance is shared
        // between threads. Locale.US keeps the digits ASCII whatever the device locale is.
        val CURRENT_DATE_PRINT = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val CURRENT_TIME_PRINT = SimpleDateFormat("HH:mm:ss", Locale.US)
        // This uses the SDCardUtil from mobilecommon.utils, not the imported one that
        // getRecordPath uses. The type argument plays no part in the path.
        val rootDir: String =
            com.mm.android.mobilecommon.utils.SDCardUtil.getSDCardPath().path + File.separator + Business.getInstance()
                .getAccount() + File.separator + "pic"
        val snapFileDir: String =
            rootDir + File.separator + CURRENT_DATE_PRINT.format(date)
        val photoName: String = CURRENT_TIME_PRINT.format(date) + ".jpg"
        // Gives a path of the form <sdcard>/<account>/pic/yyyy-MM-dd/HH:mm:ss.jpg. Only the string
        // is built; no directory or file is created here.
        return snapFileDir + File.separator + photoName
    }

    override fun goFunctionPage(activity: Activity?, bundle: Bundle?, requestCode: Int) {
        TODO("Not yet implemented")
    }

    override fun setLastLogoList(list: MutableList<ShowEngineerRankBean>?) {
        TODO("Not yet implemented")
    }

    override fun getLastLogoList(): Pair<Long, MutableList<ShowEngineerRankBean>> {
        TODO("Not yet implemented")
    }

    override fun getErrorStr(context: Context?, errorCode: Int, type: String?): String {
        return "Not yet implemented"
    }

    override fun getDeviceName(): String {
        TODO("Not yet implemented")
    }

    override fun setDeviceName(deviceName: String?) {
        //不处理
    }

    override fun openLeftMenu(fragment: Fragment?) {
        // On a device that is not in pad mode, runs Lollipop or later and is not O, the activity
        // finishes with its shared-element return transition. Otherwise it finishes plainly.
        if (OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
            // A null fragment does nothing. A fragment that is not attached makes requireActivity
            // throw IllegalStateException.
            fragment?.requireActivity()?.supportFinishAfterTransition()
        } else {
            fragment?.requireActivity()?.finish()
        }
    }

    override fun hideLeftMenu(fragment: Fragment?) {
        //不处理
    }

    override fun switchFragment(activity: FragmentActivity?, targetFragment: Fragment?) {
        //不处理
    }

    override fun getAPPBuildTime(): String {
        TODO("Not yet implemented")
    }

    override fun setRegion(bundle: Bundle?, region: Array<out ByteArray>?) {
        TODO("Not yet implemented")
    }

    /**
     * Home preload is reported as disabled.
     */
    override fun isHomePreloadEnable(): Boolean {
        return false
    }

    override fun enableLHTS(): Boolean {
        return false
    }

    override fun goDoorPage(bundle: Bundle?) {
        TODO("Not yet implemented")
    }

    override fun goCloudHelpPage(activity: Activity?) {
        TODO("Not yet implemented")
    }

    override fun goCloudBuyPage(activity: Activity?, deviceId: String?, channelIndex: Int) {
        TODO("Not yet implemented")
    }

    override fun goCloudQueryPage(activity: FragmentActivity?, deviceId: String?, channelIndex: Int) {
        TODO("Not yet implemented")
    }

    override fun getAddGroupLandFragment(): DialogFragment {
        TODO("Not yet implemented")
    }

    override fun getAddFavGroupDialogFragment(): DialogFragment {
        TODO("Not yet implemented")
    }

    override fun isQueryCloudOver(): Boolean {
        TODO("Not yet implemented")
    }

    override fun getDefaultFavName(): String {
        TODO("Not yet implemented")
    }

    override fun startPushAlarmCfg(
        handle: Long,
        registerID: String?,
        appID: String?,
        period: Long,
        pushType: Int,
        devUID: String?,
        devName: String?,
        roomNo: String?
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun addVKTask(taskType: Int, taskValue: Int) {
        //不处理
    }

    override fun addVKTask(task: String?) {
        //不处理
    }

    override fun addCurrentActivity(activity: Activity?) {
        TODO("Not yet implemented")
    }

    override fun playWhenInvisibleTimeout(): Long {
        // Returns 30 * 1000 = 30000. This value is paired with isPlayWhenInvisibleEnalbe, which
        // reports the feature as enabled.
        return 30 * 1000
    }

    override fun isPlayWhenInvisibleEnalbe(): Boolean {
        return true
    }


    override fun getAlarmboxFileKeyPath(): String {
        TODO("Not yet implemented")
    }

    override fun goAlarmBoxPartPage(activity: Activity?, bundle: Bundle?) {
        TODO("Not yet implemented")
    }

    /**
     * Builds twelve function names joined by commas, with no trailing comma after the last one.
     * The same string comes back on every call, whatever the device or account.
     */
    override fun getLiveFunctions(): String {
        val sb = StringBuilder()
        sb.append("SmartTrack,")
        sb.append("PTZ,")
        sb.append("Zoom,")
        sb.append("Focus,")
        sb.append("Rotate,")
        sb.append("Playback,")
        sb.append("FishEye,")
        sb.append("ColorSetting,")
        sb.append("AlarmOut,")
        sb.append("NetAdapt,")
        sb.append("Wiper,")
        sb.append("LightSound")
        return sb.toString()
    }

    /**
     * Uses the same layout as getSnapPath, but under the account's movie folder. The type argument
     * is not used.
     */
    override fun getRecordPath(type: String?, isCutRecord: Boolean): Array<String> {
        val date = Date()
        val CURRENT_DATE_PRINT = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val CURRENT_TIME_PRINT = SimpleDateFormat("HH:mm:ss", Locale.US)
        val rootDir: String = SDCardUtil.getSDCardPath().path + File.separator + Business.getInstance()
            .getAccount() + File.separator + "movie"
        val videoFileDir: String = rootDir + File.separator + CURRENT_DATE_PRINT.format(date)
        // A cut recording is named .dav and any other recording .mp4, with the same time stamp as
        // its poster.
        val videoName: String = if (isCutRecord) {
            CURRENT_TIME_PRINT.format(date) + ".dav"
        } else {
            CURRENT_TIME_PRINT.format(date) + ".mp4"
        }
        // The poster image shares the video's folder and base name, so the two always pair up. For
        // example, a cut recording yields <dir>/HH:mm:ss.dav and <dir>/HH:mm:ss.jpg.
        val posterName: String = CURRENT_TIME_PRINT.format(date) + ".jpg"
        val videoPath: String = videoFileDir + File.separator + videoName
        val posterPath: String = videoFileDir + File.separator + posterName
        // The order is fixed: the video path comes first and the poster path second.
        return arrayOf(videoPath, posterPath)
    }

    override fun getSiteId(): String {
        TODO("Not yet implemented")
    }

    override fun saveServiceAddress(address: String?) {
        TODO("Not yet implemented")
    }

    /**
     * This check and the other Dcloud environment checks below all return false, as does
     * isP2POnline.
     */
    override fun isDcloudDev(): Boolean {
        return false
    }

    override fun isDcloudDmssDev(): Boolean {
        return false
    }

    override fun isDcloudDmssTestP2p(): Boolean {
        return false
    }

    override fun isP2POnline(): Boolean {
        return false
    }

    override fun isDcloudDmssTest3(): Boolean {
        return false
    }

    override fun isDcloudPre(): Boolean {
        return false
    }

    override fun isDcloudOnline(): Boolean {
        return false
    }

    override fun isOnlineRelease(): Boolean {
        TODO("Not yet implemented")
    }

    override fun isDcloudDolynkCloud(): Boolean {
        return false
    }

    override fun isDcloudTest(): Boolean {
        return false
    }

    override fun isDcloudTestConvertSg(): Boolean {
        return false
    }

    override fun isDcloudTestSg3(): Boolean {
        return false
    }

    override fun isDcloudTestStress(): Boolean {
        return false
    }

    override fun isDcloudE2E(): Boolean {
        return false
    }

    override fun isDcloudDevConvert(): Boolean {
        return false
    }

    override fun isOpenFlutter(): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Fast preview is reported as enabled.
     */
    override fun isFastPreviewEnable(): Boolean {
        return true
    }

    override fun doorCallRead(deviceId: String?, messageId: String?) {
        TODO("Not yet implemented")
    }

    override fun answerDoorMessage(message: String?) {
        TODO("Not yet implemented")
    }

    override fun openDeviceList(activity: Activity?, type: Int, deviceId: String?) {
        TODO("Not yet implemented")
    }

    override fun openDeviceList(fragment: Fragment?, type: Int, deviceId: String?) {
        TODO("Not yet implemented")
    }

    override fun openDeviceList(fragment: Fragment?, types: MutableList<Int>?, deviceId: String?, multiSelect: Boolean) {
        TODO("Not yet implemented")
    }

    override fun openPlaybackDeviceList(
        activity: Activity?,
        types: MutableList<Int>?,
        deviceId: String?,
        fragment: Fragment?
    ) {
        TODO("Not yet implemented")
    }

    override fun openDoorAccessDeviceList(fragment: Fragment?, type: Int, deviceId: String?) {
        TODO("Not yet implemented")
    }

    override fun goToPrivacyPolicyWebView(context: Context?, url: String?, type: Int) {
        TODO("Not yet implemented")
    }
}
