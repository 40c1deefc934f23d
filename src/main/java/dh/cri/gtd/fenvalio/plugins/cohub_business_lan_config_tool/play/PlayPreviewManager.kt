/*
 * Parses a JSON argument string into a preview-page DTO and copies its fields into the shared
 * PlayBaseParamsProvider, a PlayParamDTO used for login, and the advanced-config web parameters.
 * initFromArgs must run before checkLogin, because checkLogin reads the lateinit play parameters.
 * checkLogin logs in on the io scheduler and stores the returned window index as the selected
 * window. It then reports success on the main thread.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.play

import com.google.gson.Gson
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.data.AdvancedConfigWebParamsDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.data.NativePreviewPageArgDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.providers.PlayBaseParamsProvider
import dh.product.gtd.mobile.android.dmssaccess.play.PlayEntrance
import dh.product.gtd.mobile.android.dmssaccess.play.PlayParamDTO
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single
import app.router.ProviderRouter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

object PlayPreviewManager {
    private lateinit var mNativePreviewPageArgDTO: NativePreviewPageArgDTO
    private lateinit var mPlayParamDTO: PlayParamDTO
    private lateinit var mAdvancedConfigWebParamsDTO: AdvancedConfigWebParamsDTO

    /**
     * -1 means no window; checkLogin treats any other value as a successful login.
     */
    private var selectedWindow: Int = -1

    /**
     * 获取选中的窗口
     */
    @JvmStatic
    fun getSelectedWindow(): Int {
        return selectedWindow
    }

    /**
     * 设置选中的窗口
     */
    @JvmStatic
    fun setSelectedWindow(selectedWindow: Int) {
        PlayPreviewManager.selectedWindow = selectedWindow
    }

    fun getCurrentWindow(): Int {
        return selectedWindow
    }

    fun stopPlay() {
        PlayEntrance.startPlay4(selectedWindow)
    }

    fun initFromArgs(nativePreviewPageArgStr: String) {
        mNativePreviewPageArgDTO =
            Gson().fromJson(nativePreviewPageArgStr, NativePreviewPageArgDTO::class.java)
        // Writes into the shared provider, so later callers see these values until the next
        // initFromArgs.
        PlayBaseParamsProvider.apply {
            loginHandle = mNativePreviewPageArgDTO.loginHandle.toLong()
            deviceType = mNativePreviewPageArgDTO.deviceClass
            deviceName = mNativePreviewPageArgDTO.deviceName
            deviceMac = mNativePreviewPageArgDTO.deviceMac
            oldPassword = mNativePreviewPageArgDTO.password
            deviceSn = mNativePreviewPageArgDTO.deviceSn
            totalChannelCount = mNativePreviewPageArgDTO.totalChannelCount
            flutterRoutePrefix = mNativePreviewPageArgDTO.routePrefix
            // An empty webPluginPath turns advanced config off even when isSupportAdvance is true.
            deviceAdvanceEnable =
                mNativePreviewPageArgDTO.isSupportAdvance && mNativePreviewPageArgDTO.webPluginPath.isNotEmpty()
            deviceSoftwareVersion = mNativePreviewPageArgDTO.deviceSoftwareVersion
        }
        // Both helpers read mNativePreviewPageArgDTO, so they must follow its assignment above.
        this.initPlayParams()
        this.pushAdvancedConfigParams()
    }

    private fun initPlayParams() {
        mPlayParamDTO = PlayParamDTO(
            mNativePreviewPageArgDTO.ip,
            mNativePreviewPageArgDTO.port,
            mNativePreviewPageArgDTO.username,
            mNativePreviewPageArgDTO.password,
            mNativePreviewPageArgDTO.deviceMac,
            mNativePreviewPageArgDTO.deviceSn,
            mNativePreviewPageArgDTO.deviceName,
            mNativePreviewPageArgDTO.deviceClass,
            mNativePreviewPageArgDTO.channelId
        )
    }

    private fun createLoginObservable(): Single<Int> {
        // Single.just reads mPlayParamDTO at once, when the chain is built. If initFromArgs never
        // ran, the lateinit access throws here, inside checkLogin's try.
        return Single.just(mPlayParamDTO)
            .subscribeOn(Schedulers.io())
            .map {
                // Runs on an io thread; the Int it returns becomes the selected window index.
                PlayEntrance.addPlayDeviceAndLogin(it)
            }
    }

    private fun pushAdvancedConfigParams() {
        this.mAdvancedConfigWebParamsDTO = AdvancedConfigWebParamsDTO(
            mNativePreviewPageArgDTO.deviceClass,
            mNativePreviewPageArgDTO.webPluginPath,
            mNativePreviewPageArgDTO.webPluginParam,
            mNativePreviewPageArgDTO.ip,
            mNativePreviewPageArgDTO.httpPort,
            mNativePreviewPageArgDTO.loginHandle,
            mNativePreviewPageArgDTO.deviceVendor,
            mNativePreviewPageArgDTO.deviceMac,
        )

        // Published so other components can read the web parameters through the provider.
        PlayBaseParamsProvider.advancedConfigWebParams = mAdvancedConfigWebParamsDTO
    }

    /**
     * 注册并执行登录获取窗口
     */
    fun checkLogin(callback: (Boolean) -> Unit) {
        // Registered on every call, before any login work starts.
        ProviderRouter.registerDmssPlayCompatibleProvider(CHBPlayCompatible::class.java)
        try {
            val loginTasks =
                listOf(
                    this.createLoginObservable()
                )

            val compositeDisposable = CompositeDisposable()
            // With one task, results[0] is the login result. For example, 3 selects window 3 and
            // yields true, while -1 yields false.
            Single.zip(loginTasks) { results ->
                setSelectedWindow(results[0] as Int)
                getSelectedWindow() != -1
            }.observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    callback(result)
                    // The subscription is disposed after the first result, because a Single emits
                    // at most once.
                    compositeDisposable.dispose()
                }.also { compositeDisposable.add(it) }
        } catch (e: Exception) {
            callback(false)
        }
    }
}
