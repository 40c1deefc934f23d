/*
 * Implements IDMSSLocalData by forwarding each app setting read or write to one of several stores:
 * DssConfigPreferencesUtils, GeneralConfigPreferences, SharedPreferUtility, or the private
 * SharedPreferences files "adddeviceconfig" and "is_first_change_subscribe". The only state is the
 * Context kept by init, so init must run before any other call except the two time zone methods,
 * which take their own context. Getters and setters of one setting reach the same store, so a
 * value written through a setter is read back through its paired getter. Flavor checks, password,
 * host and several date or tip methods return fixed values and store nothing.
 */
package dh.product.gtd.mobile.android.dmssaccess.provider

import android.content.Context

import com.mm.android.mobilecommon.utils.DssConfigPreferencesUtils
import com.mm.android.mobilecommon.utils.SharedPreferUtility
import com.mm.android.unifiedapimodule.commonApi.IDMSSLocalData

import dh.product.gtd.mobile.android.dmssaccess.prefs.GeneralConfigPreferences

import java.util.HashMap

/**
 * Nothing is cached here: every call asks the store's getInstance for its object again, so a value
 * written elsewhere in the app through the same store is seen on the next read.
 */
class DefaultDmssLocalDataProvider : IDMSSLocalData {

    /**
     * Null until init runs; init(null) sets it back to null, and uninit leaves it as it is.
     */
    private var mContext: Context? = null

    override fun clearP2PConfig() {
        DssConfigPreferencesUtils.getInstance(mContext).clearP2PConfig()
    }

    /**
     * Does nothing with either argument, so no message is removed by this provider.
     */
    override fun deleteMsgById(msgType: Int, messageId: Int) {

    }

    /**
     * Returns 0 for every call; no method in this class writes an auth mode.
     */
    override fun getAuthMode(): Int {
        return 0
    }

    override fun getAutoPlayback(): Boolean {
        // The !! throws NullPointerException when init has not run or was given null; every
        // GeneralConfigPreferences and SharedPreferences call in this class has the same
        // precondition.
        return GeneralConfigPreferences.getInstance(mContext!!).isAutoPlayback
    }

    override fun getCaptureMode(): Int {
        // mContext is passed without a null check, so what happens before init depends on
        // DssConfigPreferencesUtils.getInstance.
        return DssConfigPreferencesUtils.getInstance(mContext).captureMode
    }

    override fun getDebugClearLogSameOneDayValue(): String {
        return DssConfigPreferencesUtils.getInstance(mContext).debugClearLogSameOneDayValue
    }

    override fun getDebugDcloudDevConvertValue(): Boolean {
        return DssConfigPreferencesUtils.getInstance(mContext).debugDcloudDevConvertValue
    }

    override fun getDebugDcloudDevEnvValue(): Boolean {
        return DssConfigPreferencesUtils.getInstance(mContext).debugDcloudDevEnvValue
    }

    override fun getDebugDcloudDmssDevEnvValue(): Boolean {
        return DssConfigPreferencesUtils.getInstance(mContext).debugDcloudDmssDevEnvValue
    }

    override fun getDebugDcloudDmssPre(): Boolean {
        return DssConfigPreferencesUtils.getInstance(mContext).debugDcloudPreValue
    }

    override fun getDebugDcloudDmssTest3(): Boolean {

        return DssConfigPreferencesUtils.getInstance(mContext).debugDcloudDmssTest3

    }

    override fun getDebugDcloudDmssTestP2p(): Boolean {

        return DssConfigPreferencesUtils.getInstance(mContext).debugDcloudDmssTestP2p
    }

    override fun getDebugDcloudDolynkCloudValue(): Boolean {
        return DssConfigPreferencesUtils.getInstance(mContext).debugDcloudDolynkCloudValue

    }

    override fun getDebugDcloudE2EEnvValue(): Boolean {
        return DssConfigPreferencesUtils.getInstance(mContext).debugDcloudE2EEnvValue
    }

    override fun getDebugDcloudOnlineEnvValue(): Boolean {
        return DssConfigPreferencesUtils.getInstance(mContext).debugDcloudOnlineEnvValue
    }

    override fun getDebugDcloudTestConvertSgValue(): Boolean {
        return DssConfigPreferencesUtils.getInstance(mContext).debugDcloudConvertSgValue
    }

    override fun getDebugDcloudTestEnvValue(): Boolean {
        return DssConfigPreferencesUtils.getInstance(mContext).debugDcloudTestEnvValue
    }

    override fun getDebugDcloudTestSg3EnvValue(): Boolean {
        return DssConfigPreferencesUtils.getInstance(mContext).debugDcloudTestSg3EnvValue

    }

    override fun getDebugDcloudTestStress(): Boolean {

        return DssConfigPreferencesUtils.getInstance(mContext).debugDcloudTestStressValue
    }

    override fun getDebugP2POnlineEnvValue(): Boolean {
        return DssConfigPreferencesUtils.getInstance(mContext).debugP2POnlineEnvValue
    }

    /**
     * Uses the context argument instead of mContext, so this method and setDefaultTimeZone also
     * work before init.
     */
    override fun getDefaultTimeZone(context: Context?): HashMap<String, String> {
        return DssConfigPreferencesUtils.getInstance(context).getDefaultTimeZone(context)
    }

    override fun getDenoise(): Int {
        return DssConfigPreferencesUtils.getInstance(mContext).denoise
    }

    override fun getFirstClosePicInPic(): Boolean {
        return GeneralConfigPreferences.getInstance(mContext!!).isFirstClosePicInPic
    }

    /**
     * Fixed flavor name, in line with isDMSS returning true and the other flavor checks returning
     * false.
     */
    override  fun getFlavor(): String {
        return "DMSS"
    }

    override fun getHarddecoding(): Boolean {
        return DssConfigPreferencesUtils.getInstance(mContext).harddecoding
    }

    override fun getHomeCloudMsgId(): String {
       return DssConfigPreferencesUtils.getInstance(mContext).cloudMsgID
    }

    /**
     * Always null, because setIotHost keeps nothing; setSubHost and getSubHost behave the same
     * way.
     */
    override fun getIotHost(): String? {
        return null
    }

    override fun getIsFirstSelectCountry(): String {
        return SharedPreferUtility.getIsFirstSelectCountry(mContext)
    }

    override fun getLastAccessOpenDevice(): String {
        // Returns "" whatever setLastAccessOpenDevice was given, since that setter stores nothing;
        // getLastAlarmboxOpenDevice pairs the same way with setLastAlarmBoxDevice.
        return ""
    }

    override fun getLastAlarmboxOpenDevice(): String {
        return ""
    }

    override fun getLastPageIndex(): Int {
        return GeneralConfigPreferences.getInstance(mContext!!).lastPageIndex
    }

    override fun getLeaveWordPath(): String {
        return GeneralConfigPreferences.getInstance(mContext!!).leaveWordDirectory
    }

    override fun getLocalP2PAK(): String {
        return DssConfigPreferencesUtils.getInstance(mContext).localP2PAK
    }

    override fun getLocalP2PAddr(): String {
       return DssConfigPreferencesUtils.getInstance(mContext).localP2PAddr
    }

    override fun getLocalP2PPort(): Int {
       return DssConfigPreferencesUtils.getInstance(mContext).localP2PPort
    }

    override fun getLocalP2PSK(): String {
        return DssConfigPreferencesUtils.getInstance(mContext).localP2PSK
    }

    /**
     * Ignores the key it is given and returns "", matching setLocalUpdatePlatformDate, which
     * stores nothing.
     */
    override fun getLocalUpdatePlatformDate(p0: String?): String {
        return ""
    }

    override fun getMemoryPlay(): Boolean {
        return GeneralConfigPreferences.getInstance(mContext!!).isMemoryPlay
    }

    override fun getPTZConfig(): Int {
        // Read and written through explicit getPTZConfig/setPTZConfig methods, not a property,
        // unlike most settings in this store.
        return DssConfigPreferencesUtils.getInstance(mContext).getPTZConfig()
    }

    /**
     * Always "", because setPassword keeps nothing.
     */
    override fun getPassword(): String {
        return ""
    }

    override fun getPictureInPictureOpen(): Boolean {
        return GeneralConfigPreferences.getInstance(mContext!!).isPictureInPicture
    }

    override fun getPrePlaybackTime(): Int {
        return DssConfigPreferencesUtils.getInstance(mContext).prePlaybackTime
    }

    override fun getPushTime(): Int {
        return DssConfigPreferencesUtils.getInstance(mContext).pushTime
    }

    /**
     * Always 0; setPwdProtectState ignores its argument.
     */
    override fun getPwdProtectState(): Int {
        return 0
    }

    override fun getShowAccountUpgradeLightTipsDate(p0: String?): String {
        return  ""
    }

    override fun getSubHost(): String? {
        return null
    }

    override fun getSummerConfig(): String? {
        // Reads key "summerDefConfig" from the private file "adddeviceconfig" and gives "" when
        // the key is absent, for example before setSummerConfig has ever run.
        return mContext!!.getSharedPreferences("adddeviceconfig", Context.MODE_PRIVATE).getString("summerDefConfig", "")
    }

    /**
     * Replaces any earlier context; every later call that uses mContext works with this one.
     */
    override fun init(context: Context?) {
        mContext = context
    }

    override fun isDCloudSelectCountry(): Boolean {
        // The stored country is read but every country counts as a DCloud country
        val isFirstSelectCountry: String = SharedPreferUtility.getIsFirstSelectCountry(mContext)
        // For example, a stored "US" still returns true here, and so does a country that was never
        // chosen.
        return true
    }

    override  fun isDMSS(): Boolean {
       return true;
    }

    override fun isEasyViewerLite(): Boolean {
       return false
    }

    override fun isEasyViewerPlus(): Boolean {
        return false
    }

    /**
     * Always false; setIsAes keeps nothing, so it cannot change this result.
     */
    override fun isEncodeAes(): Boolean {
        return false
    }

    override fun isFirstMemoryPlay(): Boolean {
        return GeneralConfigPreferences.getInstance(mContext!!).isFirstSetMemoryPlay
    }

    override fun isFirstShowUpdatePlatform(p0: String?): Boolean {
        // Always false for any key, and setFirstShowUpdatePlatform stores nothing.
        return false
    }

    override fun isLite(): Boolean {
        return false
    }

    override fun isNorthAmericaSelectCountry(): Boolean {
        // Reads the same stored country as getIsFirstSelectCountry.
        val isFirstSelectCountry: String = SharedPreferUtility.getIsFirstSelectCountry(mContext)
        // Exact, case-sensitive match: "US" or "CA" gives true, while "us", "USA" or an empty
        // string gives false.
        return isFirstSelectCountry == "CA" || isFirstSelectCountry == "US"
    }

    override fun isReusePad(): Boolean {
        return false
    }

    override fun isShowDeviceAddTip(): Boolean {
        return DssConfigPreferencesUtils.getInstance(mContext).isShowDeviceAddTip
    }

    override fun isShowFavTip(): Boolean {
        return DssConfigPreferencesUtils.getInstance(mContext).isShowFavTip
    }

    override fun isShowPlayStreamSize(): Boolean {
       return DssConfigPreferencesUtils.getInstance(mContext).isShowPlayStreamSize
    }

    override fun isShowPreviewTip(): Boolean {
       return DssConfigPreferencesUtils.getInstance(mContext).isShowPreviewTip
    }

    override fun isSumDefSetting(): Boolean {
        // Same file as getSummerConfig but a separate key; false until setIsSumDefSetting has
        // written it.
        return mContext!!.getSharedPreferences("adddeviceconfig", Context.MODE_PRIVATE).getBoolean("isSummerDefSet", false)
    }

    override fun isUserExperienceEnable(): Boolean {
        // Reads the flag that setUserExperienceEnable writes through
        // SharedPreferUtility.setFlurryEnable.
        return SharedPreferUtility.enableFlurry(mContext)
    }

    override fun setAutoPlayback(enable: Boolean) {
        GeneralConfigPreferences.getInstance(mContext!!).isAutoPlayback = enable
    }

    override fun setCaptureMode(mode: Int) {
        DssConfigPreferencesUtils.getInstance(mContext).captureMode = mode
    }

    override fun setDebugClearLogSameOneDayValue(value: String?) {
        // The nullable value goes to the store as is; what a null does there is decided by
        // DssConfigPreferencesUtils.
        DssConfigPreferencesUtils.getInstance(mContext).debugClearLogSameOneDayValue = value
    }

    /**
     * None of the debug environment setters takes a value: each calls a DssConfigPreferencesUtils
     * method, and what it records is decided there.
     */
    override fun setDebugDcloudDevConvertValue() {
        DssConfigPreferencesUtils.getInstance(mContext).setDebugDcloudDevConvertValue()
    }

    override fun setDebugDcloudDevE2EValue() {
        DssConfigPreferencesUtils.getInstance(mContext).setDebugDcloudDevE2EValue()
    }

    override fun setDebugDcloudDevEnvValue() {
        DssConfigPreferencesUtils.getInstance(mContext).setDebugDcloudDevEnvValue()
    }

    override fun setDebugDcloudDmssDevEnvValue() {
        DssConfigPreferencesUtils.getInstance(mContext).setDebugDcloudDmssDevEnvValue()
    }

    /**
     * Calls setDebugDcloudDmssPreEnvValue, while getDebugDcloudDmssPre reads debugDcloudPreValue;
     * both names are kept as the store defines them.
     */
    override fun setDebugDcloudDmssPreEnvValue() {
        DssConfigPreferencesUtils.getInstance(mContext).setDebugDcloudDmssPreEnvValue()
    }

    /**
     * Forwards to setDebugDcloudDmssTest3, the same name without EnvValue; the method on the next
     * pair below does the same with setDebugDcloudDmssTestP2p.
     */
    override fun setDebugDcloudDmssTest3EnvValue() {
        DssConfigPreferencesUtils.getInstance(mContext).setDebugDcloudDmssTest3()
    }

    override fun setDebugDcloudDmssTestP2pEnvValue() {
        DssConfigPreferencesUtils.getInstance(mContext).setDebugDcloudDmssTestP2p()
    }

    override fun setDebugDcloudOnLineEnvValue() {
        DssConfigPreferencesUtils.getInstance(mContext).setDebugDcloudOnlineEnvValue()
    }

    override fun setDebugDcloudTestConvertSgValue() {
        DssConfigPreferencesUtils.getInstance(mContext).setDebugDcloudTestConvertSgValue()
    }

    override fun setDebugDcloudTestEnvSg3Value() {
        DssConfigPreferencesUtils.getInstance(mContext).setDebugDcloudTestSg3EnvValue()
    }

    override fun setDebugDcloudTestEnvValue() {
        DssConfigPreferencesUtils.getInstance(mContext).setDebugDcloudTestEnvValue()
    }

    override fun setDebugDcloudTestStressValue() {
        DssConfigPreferencesUtils.getInstance(mContext).setDebugDcloudTestStressValue()
    }

    /**
     * The only debug setter without Dcloud in its forwarded name; getDebugDcloudDolynkCloudValue
     * reads debugDcloudDolynkCloudValue.
     */
    override fun setDebugDolynkCloudValue() {
        DssConfigPreferencesUtils.getInstance(mContext).setDebugDolynkCloudValue()
    }

    override fun setDefaultTimeZone(context: Context?, timeZones: HashMap<String, String>?) {
        // Like getDefaultTimeZone, uses the caller's context, not mContext.
        DssConfigPreferencesUtils.getInstance(context).setDefaultTimeZone(context, timeZones)
    }

    override fun setDenoise(denoise: Int) {
       DssConfigPreferencesUtils.getInstance(mContext).denoise = denoise
    }

    override fun setDeviceAddTipFlag(flag: Boolean) {
       DssConfigPreferencesUtils.getInstance(mContext).setDeviceAddTipFlag(flag)
    }

    override fun setFavTipFlag(flag: Boolean) {
       DssConfigPreferencesUtils.getInstance(mContext).setFavTipFlag(flag)
    }

    override fun setFirstClosePicInPic(flag: Boolean) {
        GeneralConfigPreferences.getInstance(mContext!!).isFirstClosePicInPic = flag
    }

    override fun setFirstShowUpdatePlatform(p0: String?, p1: Boolean) {

    }

    override fun setHarddecoding(enable: Boolean) {
        DssConfigPreferencesUtils.getInstance(mContext).harddecoding = enable
    }

    override fun setHomeCloudMsgRead(messageId: String?) {
        // Writes the id into the cloudMsgID property, which getHomeCloudMsgId returns, so the last
        // id passed here is the one reported.
        DssConfigPreferencesUtils.getInstance(mContext).cloudMsgID = messageId

    }

    override fun setIotHost(p0: String?) {
    }

    override fun setIsAes(isAes: Boolean) {

    }

    override fun setIsFirstDoorChangeSubscribe(isFirst: Boolean) {
        // Uses its own file "is_first_change_subscribe"; no getter in this class reads it back.
        val is_first_change_subscribe = mContext!!.getSharedPreferences("is_first_change_subscribe", Context.MODE_PRIVATE)
        val edit = is_first_change_subscribe.edit()
        edit.putBoolean("isFirstDoorChange",isFirst)
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the method returns without waiting for the disk.
        edit.apply()
    }

    override fun setIsSumDefSetting(isSumDef: Boolean) {
        // Same file and key that isSumDefSetting reads, so setIsSumDefSetting(true) makes
        // isSumDefSetting() return true.
        val edit = mContext!!.getSharedPreferences("adddeviceconfig", Context.MODE_PRIVATE).edit()
        edit.putBoolean("isSummerDefSet", isSumDef)
        edit.apply()
    }

    override fun setLastAccessOpenDevice(p0: String?) {
    }

    override fun setLastAlarmBoxDevice(p0: String?) {

    }

    override fun setLastPageIndex(index: Int) {
        GeneralConfigPreferences.getInstance(mContext!!).lastPageIndex = index
    }

    override fun setLocalP2PAK(ak: String?) {
        DssConfigPreferencesUtils.getInstance(mContext).localP2PAK = ak
    }

    override fun setLocalP2PAddr(addr: String?) {
        DssConfigPreferencesUtils.getInstance(mContext).localP2PAddr = addr
    }

    override fun setLocalP2PPort(port: Int) {
        // Calls an explicit setter method instead of assigning the localP2PPort property read by
        // getLocalP2PPort.
        DssConfigPreferencesUtils.getInstance(mContext).setLocalP2PPort(port)
    }

    override fun setLocalP2PSK(sk: String?) {
        DssConfigPreferencesUtils.getInstance(mContext).localP2PSK = sk
    }

    override fun setLocalUpdatePlatformDate(p0: String?, p1: String?) {

    }

    override fun setMemoryPlay(enable: Boolean) {
        GeneralConfigPreferences.getInstance(mContext!!).isMemoryPlay = enable
    }

    override fun setMemoryPlayFirst(enable: Boolean) {
        // Writes the flag that isFirstMemoryPlay returns, which is kept apart from the memory play
        // flag set by setMemoryPlay.
        GeneralConfigPreferences.getInstance(mContext!!).isFirstSetMemoryPlay = enable
    }

    override fun setPTZConfig(config: Int) {
        DssConfigPreferencesUtils.getInstance(mContext).setPTZConfig(config)
    }

    override fun setPassword(p0: String?) {
    }

    override fun setPrePlaybackTime(time: Int) {
        DssConfigPreferencesUtils.getInstance(mContext).setPrePlaybackTime(time)
    }

    override fun setPreviewTipFlag(flag: Boolean) {
        DssConfigPreferencesUtils.getInstance(mContext).setPreviewTipFlag(flag)
    }

    override fun setPushTime(time: Int) {
       DssConfigPreferencesUtils.getInstance(mContext).setPushTime(time)
    }

    override fun setPwdProtectState(p0: Int) {

    }

    override fun setShowAccountUpgradeLightTipsDate(p0: String?, p1: String?) {

    }

    override fun setShowPlayStreamSize(enable: Boolean) {
        DssConfigPreferencesUtils.getInstance(mContext).setShowPlayStreamSize(enable)
    }

    override fun setSubHost(p0: String?) {

    }

    override fun setSummerConfig(configRes: String?) {
        // Writes the key getSummerConfig reads; under the SharedPreferences.Editor contract,
        // putString with null removes it, after which getSummerConfig returns "" again.
        val edit = mContext!!.getSharedPreferences("adddeviceconfig", Context.MODE_PRIVATE).edit()
        edit.putString("summerDefConfig", configRes)
        edit.apply()
    }

    override fun setUserExperienceEnable(enable: Boolean) {
        SharedPreferUtility.setFlurryEnable(mContext, enable)
    }

    /**
     * Does nothing: mContext stays set, so calls after uninit still reach the stores.
     */
    override fun uninit() {

    }
}
