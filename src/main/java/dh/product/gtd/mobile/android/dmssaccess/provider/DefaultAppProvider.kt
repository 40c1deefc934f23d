/*
 * Provides the default IApp implementation, which mixes simple in-memory getters and setters,
 * fixed return values, empty navigation methods and methods that fail with a RuntimeException
 * naming themselves. init has to run first, because several methods read the lateinit context.
 * Server configuration is fetched in the background and retried. The terminal list is fetched on a
 * pool thread, but the caller waits on a latch until it arrives. isVerified reads a per-user cache
 * in SPUtils, and on a miss it fills that cache from the terminal list through setVerified. The
 * app id, platform, LC flag and middle authorization live only in fields of this instance.
 */
package dh.product.gtd.mobile.android.dmssaccess.provider

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.cloud.saas.saassdk.LCSDK_Login
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.mm.android.mobilecommon.base.BaseFragment
import com.mm.android.mobilecommon.base.ThreadPool
import com.mm.android.mobilecommon.cloud.db.DatabaseHelper
import com.mm.android.mobilecommon.entity.ServerInfo
import com.mm.android.mobilecommon.entity.TerminalWithValidation
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.user.AppVersionInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.flutter.ArcPartSettingEvent
import com.mm.android.mobilecommon.login.GlobalCommonProviderData
import com.mm.android.mobilecommon.login.LoginModule
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle
import com.mm.android.mobilecommon.utils.APPInfoUtils
import com.mm.android.mobilecommon.utils.DMSSThreadPool
import com.mm.android.mobilecommon.utils.SDCardUtil
import com.mm.android.mobilecommon.utils.SPUtils
import com.mm.android.mobilecommon.utils.StringUtility
import com.mm.android.unifiedapimodule.ProviderManager
import com.mm.android.unifiedapimodule.commonApi.IApp
import com.mm.android.unifiedapimodule.listener.FlutterNotifyListener
import com.mm.android.unifiedapimodule.saas.ISaasService
import com.ralrevel.bean.WebViewConfig

import com.idlefish.flutterboost.FlutterBoost

import java.text.SimpleDateFormat
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

/**
 * IApp 的默认实现，未实现的方法会抛出异常
 */
internal class DefaultAppProvider : IApp {
    /**
     * Set only by init. getAppContext, getSnapFilePath and both getAppLanguage variants read it,
     * so calling any of them before init throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context

    /**
     * Starts false and changes only through setLCState; isImouLC reports the last value set.
     */
    private var mIsImouLc = false

    /**
     * Null until setAppId runs; getAppId returns whatever was last stored, null included.
     */
    private var mAppId: String? = null

    /**
     * Written by setCurrentPlatform, but getCurrentPlatform overwrites it with 101 before
     * returning, so a read never sees the stored value.
     */
    private var mCurrentPlatform = 0

    /**
     * Produces no value: the call itself throws a RuntimeException whose message contains
     * funcName. The throw written at each call site is never reached, but it lets the call stand
     * where the override's return type is expected.
     */
    private fun throwNotImplementedException(funcName: String): Throwable = throw RuntimeException(
        "DefaultAppProvider $funcName not implemented")

    /**
     * 获取Context
     */
    override fun getAppContext(): Context {
        return mContext
    }

    /**
     * 初始化
     */
    override fun init(context: Context) {
        // Calling init again replaces the context that every later reader of mContext sees.
        mContext = context
    }

    /**
     * 反初始化
     */
    override fun uninit() {
    }

    /**
     * lc初始化,lc平台初始化
     */
    override fun initLCSDKlogin(languageCode: String?) {
    }

    /**
     * 异步获取服务器配置，失败时最多再重试两次
     */
    override fun initLCSDKServerConfig() {
        // The whole fetch runs on ThreadPool, so this method returns at once and gives callers no
        // signal of when, or whether, server infos were applied.
        ThreadPool.submit {
            var info: List<ServerInfo>? = null
            try {
                // First attempt. A BusinessException is printed and leaves info null, which the
                // retry loop treats the same as an empty list.
                info = ProviderManager.getSassProvider()
                    .getServerConfig(15000)
            } catch (ex: BusinessException) {
                ex.printStackTrace()
            }
            // Two more tries after the first, so at most three calls to getServerConfig. Example:
            // the first call returns an empty list and the second returns two entries; the loop
            // ends with retryCount at 1 and those two entries are passed on.
            var retryCount = 2
            // Stops as soon as a non-empty list arrives; a null or empty result counts as a
            // failure and uses up one retry.
            while (retryCount > 0 && (info == null || info.isEmpty())) {
                try {
                    info = ProviderManager.getSassProvider()
                        .getServerConfig(15000)
                } catch (ex: BusinessException) {
                    ex.printStackTrace()
                }
                retryCount--
            }
            // Only a non-empty result reaches the P2P provider; when all attempts fail,
            // setServerInfos is not called at all.
            if (info != null && info.isNotEmpty()) {
                ProviderManager.getP2PProvider().setServerInfos(info)
            }

            // Runs whether or not a server list was obtained, and only after the retries have
            // finished.
            ProviderManager.getEventCollectionProvider().setHostAuto()
        }
    }

    /**
     * 设置请求client
     */
    override fun setRequestClient(id: String?, timestamp: String?) {
        // Forwards id and timestamp unchanged to the SaaS provider's setAuthMd5.
        ProviderManager.getSassProvider()
            .setAuthMd5(id, timestamp)
    }

    /**
     * LCSDK登录配置初始化
     */
    override fun initLCSDK_LoginConfig(
        region: String?,
        port: Int,
        tlsVer: String?,
        version: Int,
        addr: String?,
        pid: String?
    ) {
        // tlsVer and version are not used. LCSDK_Login receives region, port, addr, pid in that
        // order, which differs from the parameter order of this override.
        LCSDK_Login.getInstance().init(region, port, addr, pid)
    }

    /**
     * 获取LcSvrAddr
     */
    override fun getLcSvrAddr(): String? {
        // No LC server address is known here; getLcSvrPort likewise reports 0.
        return null
    }

    /**
     * 获取ServerInfoPort端口号
     */
    override fun getLcSvrPort(): Int {
        return 0
    }

    override fun getAdvertMessage(handler: Handler?) {
    }

    override fun getAppVersionInfo(handler: Handler?) {
    }

    override fun getHost(): String {
        return ""
    }

    /**
     * 获取用户图片缓存信息
     */
    override fun getUserImageCacheDir(): String? {
        return null
    }

    override fun initPlaySdk(host: String?, encryptAlgorithmType: String?) {
    }

    override fun getMessageKey(): Array<String>? {
        return null
    }

    /**
     * 获取Appid
     */
    override fun getOpenApiAPPID(): String {
        return LoginModule.OPENAPI_APPID
    }

    override fun getOpenApiAPPSECRECT(): String {
        return LoginModule.OPENAPI_APPSECRET
    }

    override fun getRequestAK(): String? {
        // Like every method built on throwNotImplementedException, any call ends in a
        // RuntimeException whose message names this method.
        throw throwNotImplementedException("getRequestAK")
    }


    override fun getRequestSK(): String? {
        throw throwNotImplementedException("getRequestSK")
    }


    /**
     *openapi
     */
    override fun getOpenApiAddr(): String {
        return ""
    }

    /**
     * 获取版本状态
     */
    override fun getAppVersionStatus(info: AppVersionInfo?): Int {
        return 0
    }

    override fun getSnapFilePath(pSsn: String?): String {
        // Needs mContext, so init must have run. The result is whatever
        // StringUtility.getAlarmStringByType builds from the context and pSsn.
        return StringUtility.getAlarmStringByType(mContext, pSsn)
    }

    override fun getUserVideoPath(): String {
        return SDCardUtil.getVideoPath()
    }

    override fun getUserSnapshotPath(): String {
        return ""
    }

    override fun addFlutterBoostListener(
        channel: String?,
        listener: FlutterNotifyListener?
    ) {
        TODO("Not yet implemented")
    }

    override fun sendFlutterEvent(methodName: String?, args: Map<String, Any?>?) {
        throw throwNotImplementedException("sendFlutterEvent")
    }

    override fun getPlatformAddressByType(type: Int): String? {
        throw throwNotImplementedException("getPlatformAddressByType")
    }

    override fun getCurrentPlatform(): Int {
        // Ignores the stored field: 101 is written and returned on every call.
        mCurrentPlatform = 101
        return mCurrentPlatform
    }

    override fun getAppId(): String? {
        return mAppId
    }

    override fun getCompanyId(): String? {
        return null
    }

    override fun setAppId(appId: String?) {
        mAppId = appId
    }

    override fun setCurrentPlatform(currentPlatform: Int) {
        mCurrentPlatform = currentPlatform
    }

    override fun setVerified(userId: String?, isVerified: Boolean) {
        // Stored as the text "true" or "false", because isVerified compares the cached string
        // against "true". This one override also takes the interface's boxed flag; a null flag
        // throws NullPointerException instead of being stored.
        SPUtils.put(userId, isVerified.toString())
    }

    override fun appVersionIncrease() {
    }

    @Throws(Exception::class)
    override fun getUnbindLastestUpdateTimeAysn(deviceSn: String?) {
    }

    override fun isImouLC(): Boolean {
        return mIsImouLc
    }

    override fun getTerminalListAndValidationFlag(): List<TerminalWithValidation> {
        // The worker hands its result back through this reference, and the latch makes the caller
        // wait until the worker has finished.
        val list = AtomicReference<List<TerminalWithValidation>>()
        val done = CountDownLatch(1)
        // The calling thread blocks on done.await until this task ends, so the method is
        // synchronous even though the work runs on DMSSThreadPool.
        DMSSThreadPool.getInstance().execute {
            try {
                ProviderManager.getSassProvider()
                    .getTerminalListAndValidationFlag()?.let {
                        list.set(it)
                    }
            } catch (ex: BusinessException) {
                // The wrapped exception is raised on the worker thread, not in the caller, which
                // only sees that nothing was stored.
                throw RuntimeException(ex)
            } finally {
                // Counted down in finally, so the caller is released on success, null and failure
                // alike; without it, a failure would leave await blocked indefinitely.
                done.countDown()
            }
        }
        done.await()
        // Holds null when the provider returned null or threw.
        return list.get()
    }

    override fun setLCState(isLC: Boolean) {
        mIsImouLc = isLC
    }

    override fun getAppLanguage(): String {
        // Takes the first locale of the current configuration's LocaleList, which is the user's
        // top preference; Configuration.getLocales requires API level 24.
        val mLocale = mContext.resources.configuration.locales[0]

        var language = ""
        if (mLocale != null) {
            // Example: language en and country US give en_US. A locale with no country gives en_
            // with a trailing underscore.
            language = mLocale.language + "_" + mLocale.country
        }
        return language
    }

    override fun getAppLanguage2(): String {
        val mLocale = mContext.resources.configuration.locales[0]
        var language = ""
        if (mLocale != null) {
            // Same lookup as getAppLanguage but joined with a hyphen, so en and US give en-US.
            language = mLocale.language + "-" + mLocale.country
        }
        return language
    }

    override fun getCoverImagePath(deviceSn: String?, chnnel: Int): String? {
        return null
    }

    override fun getFCMToken(): String? {
        throw throwNotImplementedException("getFCMToken")
    }

    override fun getPushWay(context: Context?): String? {
        throw throwNotImplementedException("getPushWay")
    }

    override fun getHWToken(context: Context?): String? {
        throw throwNotImplementedException("getHWToken")
    }

    override fun getBuySharedStrategyPath(): String? {
        return null
    }

    override fun getBuyCloudPath(): String? {
        return null
    }

    override fun goSpeechInteractionPage(activity: Activity?, bundle: Bundle?) {
    }

    override fun goUserLoginHistory(activity: Activity?) {
    }

    override fun goMainPage(
        activity: Activity?,
        bundle: Bundle
    ): Unit = throw throwNotImplementedException("goLoginPage")

    override fun goMainActivity(activity: Activity?, bundle: Bundle?) {
    }

    override fun hasVideoMsgCap(): Boolean {
        return false
    }

    override fun updateMobileCommonPoviderData() {
        // All four values are read through ProviderManager at call time, not from this instance's
        // fields, and they reach GlobalCommonProviderData together as one snapshot.
        val countryCode = ProviderManager.getAppProvider()
            .getCountryInfo(ProviderManager.getAppProvider().appContext)
        val username = ProviderManager.getAccountCustomProvider().getUsername(3)
        val password = ProviderManager.getAccountProvider().loginPassword
        val isPadLogin =
            ProviderManager.getDMSSCompatibleProvider().isPadMode
        GlobalCommonProviderData.getInstance().setCommonProviderData(
            ProviderManager.getAppProvider().appContext, countryCode, username, password, isPadLogin
        )
    }

    override fun goDeviceSharePage(map: Map<Any, Any?>) {
    }

    override fun goDeviceDetailPage(activity: Activity?, bundle: Bundle?) {
    }

    override fun goWeatherSettingPage(context: Activity?, intent: Bundle?) {
    }

    override fun isCustomMessageVersion(): Boolean {
        return true
    }

    override fun goVideoEncryptionPage(context: Activity?, intent: Bundle?) {
    }

    override fun goNiceDayPage(context: Activity?) {
    }

    override fun getRecordPath(uid: String?): Array<String>? {
        return null
    }

    override fun goIntroduceStrategyPage(context: Activity?, intent: Bundle?) {
    }

    override fun getMessageFilterType(): Int {
        throw throwNotImplementedException("getMessageFilterType")
    }

    override fun getCloudMessageFilterType(): Int {
        throw throwNotImplementedException("getCloudMessageFilterType")
    }

    override fun setMessageFilterType(type: Int) {
        throw throwNotImplementedException("setMessageFilterType")
    }

    /** The middle platform's authorization that the device cloud client sends, as last set (none until then). */
    private var middleAuthorization: String? = null

    /**
     * The token is kept only in this field. clearMiddleAuthorization sets it back to null, and
     * getMiddleAuthorization then reports none.
     */
    override fun setMiddleAuthorization(token: String) {
        middleAuthorization = token
    }

    override fun getMiddleAuthorization(): String? = middleAuthorization

    override fun clearMiddleAuthorization() {
        middleAuthorization = null
    }

    override fun getDcloudHost(): String {
        // The flags are tested top to bottom and the first true one picks its token server
        // address, so when two flags are set the earlier one wins.
        return (when {
            ProviderManager.getDMSSMainProvider().isDcloudOnline -> OEMMoudle.instance().tokenSvrAddrDCloud
            ProviderManager.getDMSSMainProvider().isDcloudPre -> OEMMoudle.instance().tokenSvrDmssPre
            ProviderManager.getDMSSMainProvider().isDcloudTest -> OEMMoudle.instance().tokenSvrAddrDCloudTest
            ProviderManager.getDMSSMainProvider().isDcloudTestSg3 -> OEMMoudle.instance().tokenSvrAddrDCloudTestSg3
            ProviderManager.getDMSSMainProvider().isDcloudDolynkCloud -> OEMMoudle.instance().tokenSvrDolynkCloud
            ProviderManager.getDMSSMainProvider().isDcloudTestConvertSg -> OEMMoudle.instance().tokenSvrAddrDCloudConvertSg
            ProviderManager.getDMSSMainProvider().isDcloudDevConvert -> OEMMoudle.instance().tokenSvrDevConvert
            ProviderManager.getDMSSMainProvider().isDcloudTestStress -> OEMMoudle.instance().tokenSvrTestStress
            ProviderManager.getDMSSMainProvider().isDcloudDmssDev -> OEMMoudle.instance().tokenSvrDmssDev
            ProviderManager.getDMSSMainProvider().isDcloudDev -> OEMMoudle.instance().tokenSvrAddrDCloudDev
            ProviderManager.getDMSSMainProvider().isDcloudDmssTest3 -> OEMMoudle.instance().tokenSvrDmssTest3
            ProviderManager.getDMSSMainProvider().isDcloudDmssTestP2p -> OEMMoudle.instance().tokenSvrDmssTestP2P
            // When no flag matches, or the chosen address is null, the result falls back to
            // tokenSvrAddrDCloud, and to an empty string if that is null too. Example: isDcloudPre
            // is true but tokenSvrDmssPre is null, so tokenSvrAddrDCloud is returned.
            ProviderManager.getDMSSMainProvider().isDcloudE2E -> OEMMoudle.instance().tokenSvrAddrDCloudE2E
            else -> null
        } ?: OEMMoudle.instance().tokenSvrAddrDCloud) ?: ""
    }

    override fun getVisitorAddress(): String? {
        throw throwNotImplementedException("getVisitorAddress")
    }

    override fun getOmsAppId(): String? {
        return null
    }

    override fun getPlatformAddress(): String? {
        throw throwNotImplementedException("getPlatformAddress")
    }

    override fun setPlatformAddress(host: String) {
        // When no SaaS provider is returned, the host is not applied and nothing reports it.
        val sassProvider: ISaasService? = ProviderManager.getSassProvider()
        if (sassProvider != null) {
            // SSL is inferred from the text alone. Example: a.b.c:443 gives 1, and a host with no
            // port gives 0.
            val isSsl =
                if (host.contains(":443")) 1 else 0
            sassProvider.setHost(host, isSsl)
        }
    }

    override fun getError(errorCode: Int, defaultError: Context?): String? {
        throw throwNotImplementedException("getError")
    }

    override fun getPushToken(context: Context?): String? {
        throw throwNotImplementedException("getPushToken")
    }

    override fun getNetSDKErrorTipResId(code: Int): Int {
        return 0
    }

    override fun sendEventToFlutter(
        eventChannel: String?,
        map: Map<String, Any>?
    ) {
        throw throwNotImplementedException("sendEventToFlutter")
    }

    override fun gotoTimeZoneActivity(map: Map<Any, Any?>?) {
        throw throwNotImplementedException("gotoTimeZoneActivity")
    }

    override fun goCommonMessageListPage(extras: Bundle?) {
    }

    override fun fragmentOnBackPress(webFragment: Fragment?): Boolean {
        return false
    }

    override fun getOpenApiPort(): Int {
        return 443
    }

    override fun deleteGateway(sn: String?) {
        throw throwNotImplementedException("deleteGateway")
    }

    override fun deleteArcBySN(sn: String?) {
        throw throwNotImplementedException("deleteArcBySN")
    }

    override fun checkDefaultPage(deviceList: List<Device>?) {
        throw throwNotImplementedException("checkDefaultPage")
    }

    override fun getFlutterArcPartSetting(event: ArcPartSettingEvent?) {
        throw throwNotImplementedException("getFlutterArcPartSetting")
    }

    override fun getWebFragment(): BaseFragment? {
        return null
    }

    override fun gotoCloudUpgradeActivity(map: Map<Any, Any?>?, entity: DeviceEntity?) {
        throw throwNotImplementedException("gotoCloudUpgradeActivity")
    }

    override fun setClientSessionId(deviceId: String?) {
    }

    override fun getCurrentActivity(): Activity? {
        // Delegates to FlutterBoost, so the result is null whenever it tracks no current activity.
        return FlutterBoost.instance().currentActivity()
    }

    override fun resetVideoRecordPath(recordPath: String?, index: Int): String? {
        return null
    }

    override fun saveLocalMessageFilterType(type: Int) {
        throw throwNotImplementedException("saveLocalMessageFilterType")
    }

    override fun saveCloudMessageFilterType(type: Int) {
        throw throwNotImplementedException("saveCloudMessageFilterType")
    }

    override fun getMsgType(context: Context?, arc: String?): String? {
        return null
    }

    override fun deleteVideoFilePath(url: String?) {
    }

    override fun getAuthorization(): String? {
        return null
    }

    override fun gotoArcTestModeActivity(arc: String?) {
        throw throwNotImplementedException("gotoArcTestModeActivity")
    }

    override fun isSendService(): Boolean {
        throw throwNotImplementedException("isSendService")
    }

    override fun setIsSendService(isSendService: Boolean) {
        throw throwNotImplementedException("setIsSendService")
    }

    override fun goTimeCruisePage(activity: Activity?, bundle: Bundle?) {
    }

    override fun isUpdatePushToken(): Boolean {
        throw throwNotImplementedException("isUpdatePushToken")
    }

    override fun setUpdatePushTokenState(state: Boolean) {
        throw throwNotImplementedException("setUpdatePushTokenState")
    }

    override fun goBuyCloudPage(activity: Activity?, bundle: Bundle?) {
    }

    override fun getAlarmChannelCount(deviceId: String?, context: Context?): ArrayList<Int> {
        throw throwNotImplementedException("getAlarmChannelCount")
    }

    override fun setAlarmChannelCount(
            deviceId: String?,
            context: Context?,
            list: ArrayList<Int?>?
    ) {
        throw throwNotImplementedException("setAlarmChannelCount")
    }

    override fun getAlarmLocalNums(context: Context?, deviceId: String?): HashSet<String> {
        throw throwNotImplementedException("getAlarmLocalNums")
    }

    override fun setAlarmLocalNums(
            context: Context?,
            deviceId: String?,
            list: ArrayList<Int?>?
    ) {
        throw throwNotImplementedException("setAlarmLocalNums")
    }

    override fun getAlarmNetNums(context: Context?, deviceId: String?): HashSet<String> {
        throw throwNotImplementedException("getAlarmNetNums")
    }

    override fun setAlarmNetNums(
            context: Context?,
            deviceId: String?,
            list: ArrayList<Int?>?
    ) {
        throw throwNotImplementedException("setAlarmNetNums")
    }
    override fun getAppType(): Int {
        return 1
    }

    override fun getLocalMessageFilterType(): Int {
        throw throwNotImplementedException("getLocalMessageFilterType")
    }

    override fun isDolynkPro(): Boolean = false

    override fun goDHBridgeWebViewActivity(activity: Activity,
                                           url: String?,
                                           setTitleFromWeb: Int,
                                           toolBarTitle: String?,
                                           config: WebViewConfig?) {
        throw throwNotImplementedException("goDHBridgeWebViewActivity")
    }

    override fun goReportPage(activity: Activity?, bundle: Bundle?) {
    }

    override fun goRecordManagerPage(activity: Activity?, bundle: Bundle?) {
    }

    override fun goModifyCountryPage(
        activity: Activity?,
        requestCode: Int,
        mIsOnlyForetSave: Boolean
    ): String? {
        return null
    }

    override fun goLocalFilePage(haveCloudDevice: Boolean) {
    }

    override fun getSqliteHelper(context: Context?): OrmLiteSqliteOpenHelper {
        // The helper is chosen by the given context and by the current account username from the
        // custom account provider.
        return DatabaseHelper.getHelper(context, ProviderManager.getAccountCustomProvider().getUsername(3))
    }

    override fun gotoAddDeviceActivity(deviceEntity: DeviceEntity?, isFrequentDeviceList: String?
    ) {
        throw throwNotImplementedException("gotoAddDeviceActivity")
    }

    override fun getCountryInfo(context: Context?): String {
        // Fixed value regardless of the context passed in.
        return "CN"
    }

    override fun goWebViewActivity(activity: Activity, url: String?, titleStyle: Int) {
        throw throwNotImplementedException("goWebViewActivity")
    }

    override fun goWebViewActivity(activity: Activity, bundle: Bundle) {
        throw throwNotImplementedException("goWebViewActivity")
    }

    override fun goLoginPage(activity: Activity?, bundle: Bundle?) {
        throw throwNotImplementedException("goLoginPage")
    }

    override fun setAgree(context: Context?) {
        throw throwNotImplementedException("setAgree")
    }

    override fun isAgree(context: Context?): Boolean = throw throwNotImplementedException("isAgree")

    override fun isLogin(): Boolean = false

    /**
     * 当前终端是否已验证，优先读取本地缓存的结果
     */
    override fun isVerified() : Boolean {
        // The user id, turned into text, is used directly as the SPUtils key, the same key
        // setVerified writes under.
        val userId = ProviderManager.getAccountProvider()
                .getUserInfo()
                .getUserId()
                .toString()
        // An empty string means nothing is cached. Any non-empty value other than true counts as
        // not verified.
        val isVerifiedSp = SPUtils.get(userId, "") as String
        if (!TextUtils.isEmpty(isVerifiedSp)) {
            return "true" == isVerifiedSp
        }
        // Cache miss: look for this terminal's id in the list fetched from the server.
        val deviceId = APPInfoUtils.getTerminalID()

        // Runs the blocking terminal-list fetch on the current thread. When no entry matches,
        // false is returned without caching, so the next call queries the server again.
        val item = getTerminalListAndValidationFlag().firstOrNull() {
            it.id == deviceId
        } ?: return false
        // Caches the flag, so later calls for this user are answered from SPUtils without fetching
        // the list again.
        setVerified(userId, item.verified)
        return item.verified
    }
    override fun getSimpleDateFormatyyyyMMdd(): SimpleDateFormat {
      // A new instance on every call, so callers never share one SimpleDateFormat, which is not
      // thread-safe; it formats with the default locale.
      return SimpleDateFormat("yyyy-MM-dd")
    }

}
