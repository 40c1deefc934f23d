package dh.product.gtd.mobile.android.dmssaccess.provider

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.mm.android.mobilecommon.entity.user.ShowEngineerRankBean
import com.mm.android.mobilecommon.utils.OSHelper
import com.mm.android.unifiedapimodule.commonApi.IDMSSMain

import app.media.StoragePaths
import app.lormevik.PlayProviders

class DefaultDmssMainProvider : IDMSSMain {
    /**
     * Assigned only by init. Because the field is lateinit, reading it before init has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    override fun init(context: Context) {
        this.context = context
    }

    override fun uninit() {
    }

    override fun openDeviceList(activity: Activity?, requestCode: Int, action: String?) {
        TODO("Not yet implemented")
    }

    override fun openDeviceList(fragment: Fragment?, requestCode: Int, action: String?) {
        TODO("Not yet implemented")
    }

    override fun openDoorAccessDeviceList(fragment: Fragment?, requestCode: Int, action: String?) {
        TODO("Not yet implemented")
    }

    override fun openPlaybackDeviceList(
        activity: Activity?,
        channelIds: MutableList<Int>?,
        action: String?,
        fragment: Fragment?
    ) {
        TODO("Not yet implemented")
    }

    override fun openDeviceList(
        fragment: Fragment?,
        channelIds: MutableList<Int>?,
        action: String?,
        isFirstWindowPlay: Boolean
    ) {
        TODO("Not yet implemented")
    }

    override fun openLeftMenu(fragment: Fragment?) {
        // On the branch where the OSHelper check passes, supportFinishAfterTransition lets any
        // exit transition run before the activity closes. Otherwise the activity is finished at
        // once. A null fragment does nothing. requireActivity throws IllegalStateException when
        // the fragment is not attached to an activity.
        if (OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
            fragment?.requireActivity()?.supportFinishAfterTransition()
        } else {
            fragment?.requireActivity()?.finish()
        }
    }

    /**
     * Left as a no-op, so hiding the menu has no visible effect.
     */
    override fun hideLeftMenu(fragment: Fragment?) {
    }

    override fun setSiteId(siteId: String?) {
        TODO("Not yet implemented")
    }

    override fun getSiteId(): String {
        TODO("Not yet implemented")
    }

    override fun getRegisterId(): String {
        TODO("Not yet implemented")
    }

    override fun goPlaybackPage(bundle: Bundle?) {
        TODO("Not yet implemented")
    }

    /**
     * Also a no-op: neither the activity nor the fragment is touched.
     */
    override fun switchFragment(activity: FragmentActivity?, fragment: Fragment?) {
    }

    override fun goDoorPage(bundle: Bundle?) {
        TODO("Not yet implemented")
    }

    override fun goAlarmBoxPartPage(activity: Activity?, data: Bundle?) {
        TODO("Not yet implemented")
    }

    override fun goAccount3Page(bundle: Bundle?) {
        TODO("Not yet implemented")
    }

    override fun goMessage3Page(bundle: Bundle?) {
        TODO("Not yet implemented")
    }

    override fun goFunctionPage(activity: Activity?, data: Bundle?, requestCode: Int) {
        TODO("Not yet implemented")
    }

    override fun goPreviewFragment(bundle: Bundle?) {
        TODO("Not yet implemented")
    }

    override fun goPlayMessageFragment(bundle: Bundle?) {
        TODO("Not yet implemented")
    }

    override fun goGroupAdd(activity: Activity?, groupType: Int, requestCode: Int) {
        TODO("Not yet implemented")
    }

    override fun goToPrivacyPolicyWebView(context: Context?, url: String?, policyType: Int) {
        TODO("Not yet implemented")
    }

    override fun goToWebDocPage(context: Context?, url: String?, title: String?) {
        TODO("Not yet implemented")
    }

    override fun goSplashPage(context: Context?) {
        TODO("Not yet implemented")
    }

    /**
     * Both a null type and a null path from StoragePaths are turned into an empty string, so
     * callers get "" rather than null even though the return type allows null. For example,
     * getSnapPath(null) returns "" without calling StoragePaths at all.
     */
    override fun getSnapPath(type: String?): String? {
     if (null==type) {
         return "";
     }
        val checkAccessiblePath =
            StoragePaths.getPhotoPath(type);
        if (null == checkAccessiblePath) {
            return ""
        }
        return checkAccessiblePath;
    }
    override fun getRecordPath(type: String?, isCutRecord: Boolean): Array<String?> {
      // A null type is passed to StoragePaths as "". The returned list is copied into an array of
      // the same length and order.
      val  strings = StoragePaths.getRecordPaths(type?:"", isCutRecord);
        return strings.toTypedArray();
    }

    override fun saveServiceAddress(content: String?) {
        TODO("Not yet implemented")
    }

    override fun isQueryCloudOver(): Boolean {
        TODO("Not yet implemented")
    }

    override fun goCloudHelpPage(context: Activity?) {
        TODO("Not yet implemented")
    }

    override fun goCloudQueryPage(context: FragmentActivity?, channelId: String?, cloudId: Int) {
        TODO("Not yet implemented")
    }

    override fun goCloudBuyPage(activity: Activity?, channelId: String?, cloudId: Int) {
        TODO("Not yet implemented")
    }

    override fun answerDoorMessage(deviceId: String?) {
        TODO("Not yet implemented")
    }

    override fun doorCallRead(deviceId: String?, alarmCallId: String?) {
        TODO("Not yet implemented")
    }

    override fun setAKSKMode() {
    }

    override fun getAlarmboxFileKeyPath(): String {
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

    override fun getUniDefaultPreviewActivity(): Class<*>? {
        TODO("Not yet implemented")
    }

    override fun getUniUpgradePlatformActivity(): Class<out Activity?>? {
        TODO("Not yet implemented")
    }

    override fun getLiveFunctions(): String? {
      // Builds one comma-separated string of twelve names, from SmartTrack through LightSound.
      // Only the last entry has no trailing comma, so splitting on "," gives exactly twelve tokens
      // and no empty one at the end.
      return StringBuilder() .append("SmartTrack,")
            .append("PTZ,") // 云台
            .append("Zoom,") // 变倍
            .append("Focus,")
            .append("Rotate,")
            .append("Playback,")
            .append("FishEye,")
            .append("ColorSetting,") // 图像调节
            .append("AlarmOut,")
            .append("NetAdapt,")
            .append("Wiper,").append("LightSound").toString();
    }

    override fun getDefaultFavName(): String {
        TODO("Not yet implemented")
    }

    override fun getLastLogoList(): Pair<Long, MutableList<ShowEngineerRankBean>> {
        TODO("Not yet implemented")
    }

    override fun setLastLogoList(list: MutableList<ShowEngineerRankBean>?) {
        TODO("Not yet implemented")
    }

    override fun getTextHeight(): Int {
        TODO("Not yet implemented")
    }

    /**
     * Every isDcloud check from here down to isDcloudOnline returns false, as does isP2POnline. No
     * environment variant is ever reported as active.
     */
    override fun isDcloudTest(): Boolean {
      return  false
    }

    override fun isLite(): Boolean {
        TODO("Not yet implemented")
    }

    override fun isDcloudPre(): Boolean {
       return false;
    }

    override fun isDcloudDmssTestP2p(): Boolean {
       return false;
    }

    override fun isDcloudTestConvertSg(): Boolean {
       return false;
    }

    override fun isDcloudDmssTest3(): Boolean {
       return false;
    }

    override fun isDcloudTestSg3(): Boolean {
       return false;
    }

    override fun isDcloudDev(): Boolean {
        return false;
    }

    override fun isDcloudTestStress(): Boolean {
      return false;
    }

    override fun isDcloudDmssDev(): Boolean {
       return false;
    }

    override fun isDcloudDolynkCloud(): Boolean {
          return false;
    }

    override fun isDcloudDevConvert(): Boolean {
       return false;
    }

    override fun isDcloudE2E(): Boolean {
       return false;
    }

    override fun isP2POnline(): Boolean {
        return false;
    }

    override fun isDcloudOnline(): Boolean {
         return false;
    }

    override fun isStreamChangeBGEnable(): Boolean {
        return false;
    }

    override fun getErrorStr(context: Context?, errorCode: Int, type: String?): String? {
        // context, errorCode and type are all ignored. Every error code gets the same text:
        // whatever getPlayErrorMsg on the current play caps returns at the time of the call.
        return  PlayProviders.instance.getPlayCaps().getPlayErrorMsg();
    }

    override fun isOnlineRelease(): Boolean {
        TODO("Not yet implemented")
    }

    override fun checkInit() {
        TODO("Not yet implemented")
    }

    /**
     * Home preloading is off, while fast preview, four-view play and playing while invisible are
     * all reported as on.
     */
    override fun isHomePreloadEnable(): Boolean {
        return false;
    }

    override fun isFastPreviewEnable(): Boolean {
        return true;
    }

    override fun isPlayViewFour(): Boolean {
      return true;
    }

    override fun enableLHTS(): Boolean {
        TODO("Not yet implemented")
    }

    override fun isPlayWhenInvisibleEnalbe(): Boolean {
        return true;
    }

    override fun playWhenInvisibleTimeout(): Long {
     // 30 * 1000 gives 30000. It is the timeout that goes with isPlayWhenInvisibleEnalbe returning
     // true.
     return  30*1000;
    }

    /**
     * The name is discarded, so nothing set here can be read back.
     */
    override fun setDeviceName(deviceName: String?) {
    }

    override fun getDeviceName(): String? {
        TODO("Not yet implemented")
    }

    override fun setRegion(bundle: Bundle?, region: Array<ByteArray?>?) {
        TODO("Not yet implemented")
    }

    override fun getAPPBuildTime(): String? {
        TODO("Not yet implemented")
    }

    override fun getAddFavGroupDialogFragment(): DialogFragment? {
        TODO("Not yet implemented")
    }

    override fun getAddGroupLandFragment(): DialogFragment? {
        TODO("Not yet implemented")
    }

    override fun getCloudPwdFragment(): DialogFragment? {
        TODO("Not yet implemented")
    }

    override fun getDialogClass(): Class<*>? {
        TODO("Not yet implemented")
    }

    /**
     * Debug mode here and developer mode below both report false.
     */
    override fun isDebugMode(): Boolean {
       return false;
    }

    /**
     * Both addVKTask overloads ignore their arguments.
     */
    override fun addVKTask(vkTaskId: Int, extras: Int) {
       // NO OP
    }

    override fun addVKTask(vkTask: String?) {
    }

    override fun isOpenFlutter(): Boolean {
        TODO("Not yet implemented")
    }

    override fun addCurrentActivity(activity: Activity?) {
        TODO("Not yet implemented")
    }

    override fun isDeveloperMode(): Boolean {
      return false;
    }
}
