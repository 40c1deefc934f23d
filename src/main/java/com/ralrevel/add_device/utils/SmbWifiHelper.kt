/*
 * Connects the app to a device hotspot whose SSID contains a serial number, routes the process's
 * sockets through that Wi-Fi network, and relays Wi-Fi and location state changes to registered
 * listeners. The suspend entry connectDeviceHotWifiCompat first checks the current SSID. If the
 * device is not already on the hotspot, it calls connectWifi, which on Android Q and later files a
 * NetworkRequest carrying a WifiNetworkSpecifier, and on older releases writes a WifiConfiguration
 * through WifiManager. The singleton shares state across calls: the pending request callback
 * networkCallback, a separate bindCallback, and listener lists guarded by lock. Receivers report
 * nothing until registered, and clearWifi undoes both the binding and the pending requests.
 */
package com.ralrevel.add_device.utils

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import androidx.annotation.RequiresApi
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.extensions.getClassSimpleName
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

object SmbWifiHelper {


    /**
     * Monitor for the two listener lists and for isLocationEnabledSync; the callback fields and
     * receiver flag are read and written without it.
     */
    private val lock = Object()
    /**
     * Tracks whether locationReceiver is registered, so repeated register or unregister calls do
     * nothing after the first.
     */
    private var receiverRegistered = false
    /**
     * Set by registerLocationReceiver and read by locationReceiver; while it is null the receiver
     * ignores every broadcast.
     */
    private var locationManager: LocationManager? = null
    /**
     * Only one pending request is tracked; each connect call releases the previous one before
     * replacing this reference, and clearWifi or cancellation releases the one stored here.
     */
    var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Request filed by bindToWifiNetwork, kept apart from networkCallback so releasing one never
     * drops the other; its own onAvailable clears it after one delivery.
     */
    private var bindCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Read-only list replaced wholesale on every add or remove, so a notify loop keeps iterating
     * the list it started with; null entries and duplicates are allowed.
     */
    private var wifiEnabledListeners: List<WifiEnabledListener?> = ArrayList()
    /**
     * Mutable list changed in place under lock; addWifiEventListener keeps it free of duplicates.
     */
    private var wifiEventListeners = arrayListOf<WifiEventListener?>()
    /**
     * 通过SSID查找已保存的WiFi配置
     */
    private fun findConfiguredNetwork(ssid: String, mWifiManager: WifiManager) = if (TextUtils.isEmpty(ssid)) null else mWifiManager.configuredNetworks?.find { it.SSID == ssid || it.SSID == "\"$ssid\"" }

    /**
     * 添加并启用一个网络配置
     */
    private fun addAndEnableNetwork(wcg: WifiConfiguration, mWifiManager: WifiManager) = mWifiManager.enableNetwork(mWifiManager.addNetwork(wcg), true)

    /**
     * 绑定当前 Wi-Fi 网络到进程
     */
    private fun bindActiveWifiNetwork(context: Context) {
        // Prefers the active network when it is Wi-Fi; otherwise takes the first Wi-Fi network the
        // system lists; with no Wi-Fi network at all the binding is left unchanged.
        AppLogger.logWarn(getClassSimpleName(this), "bindActiveWifiNetwork")
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: Network? = connectivityManager.activeNetwork
        if (activeNetwork != null) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            // A phone whose default network is mobile data while Wi-Fi is also up fails this test
            // and falls through to the scan below.
            if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                bindProcessToSpecificNetwork(connectivityManager, activeNetwork)
                return
            }
        }

        // The scan keeps the first Wi-Fi match in array order and stops there.
        val allNetworks: Array<Network> = connectivityManager.allNetworks
        var targetWifiNetwork: Network? = null

        for (network in allNetworks) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                targetWifiNetwork = network
                break
            }
        }

        if (targetWifiNetwork != null) {
            bindProcessToSpecificNetwork(connectivityManager, targetWifiNetwork)
        }

    }

    /**
     * 绑定进程到指定的网络
     */
    private fun bindProcessToSpecificNetwork(connectivityManager: ConnectivityManager, network: Network) {
        AppLogger.logWarn(getClassSimpleName(this), "bindProcessToSpecificNetwork")
        // Routes every new socket of the process through this network until
        // bindProcessToNetwork(null) is called, so traffic reaches the hotspot even when it is not
        // the default network.
        connectivityManager.bindProcessToNetwork(network)
    }

    /**
     * 解绑定当前连接wifi网络监听
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun unregisterQNetworkCallback(context: Context) {
        // Only acts when a Q-style request is stored; a binding made by bindToWifiNetwork alone
        // survives this call.
        val mConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (networkCallback != null) {
            // The process is unbound before the request is released. runCatching absorbs the
            // IllegalArgumentException that unregisterNetworkCallback throws for a callback that
            // is no longer registered.
            mConnectivityManager.bindProcessToNetwork(null)
            runCatching { mConnectivityManager.unregisterNetworkCallback(networkCallback!!) }.onFailure { it.printStackTrace() }
            networkCallback = null
        }
    }

    private fun cleanupNetworkCallback(context: Context) {
        AppLogger.logVerbose(getClassSimpleName(this), "cleanupNetworkCallback")
        // Releases the pending request but leaves the process binding as it is; the suspend paths
        // use this on loss, failure and cancellation.
        networkCallback?.let {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.unregisterNetworkCallback(it)
            networkCallback = null
        }
    }

    private fun clearLocationManager() {
        // Dropping the reference makes locationReceiver ignore any broadcast that still arrives.
        if (locationManager != null) {
            locationManager = null
        }
    }

    private fun connectLegacyWifi(context: Context, ssid: String, passWord: String): Boolean {
        // Returns false when the Wi-Fi service is unavailable; otherwise the result is
        // enableNetwork's boolean.
        val mWifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return false
        // A saved entry for the same SSID, quoted or bare, is removed first; if removal fails,
        // that entry is enabled instead, but a fresh configuration is still added below.
        findConfiguredNetwork(ssid, mWifiManager)?.let {
            val removeSucceeded = mWifiManager.removeNetwork(it.networkId)
            if (!removeSucceeded) mWifiManager.enableNetwork(it.networkId, true)
        }
        // 创建新的连接配置
        val wcg: WifiConfiguration = when {
            // An empty password selects type 1 (open); any other selects type 3 (WPA-PSK). Type 2
            // (WEP) is never chosen on this path.
            TextUtils.isEmpty(passWord) -> createWifiConfiguration(ssid, passWord, 1, mWifiManager)
            else -> createWifiConfiguration(ssid, passWord, 3, mWifiManager)
        }
        // The id returned by addNetwork goes straight to enableNetwork with disableOthers set to
        // true.
        return addAndEnableNetwork(wcg, mWifiManager)
    }

    private fun connectWifi(context: Context, ssid: String, pwd: String, callback: PermissionCallback2) {
        // On Q and later the outcome arrives later through the network callback. On older releases
        // it is reported as soon as enableNetwork returns, without waiting for the device to
        // associate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            connectWifiQOrLater(context, ssid, pwd, callback)
        } else {
            if (connectLegacyWifi(context, ssid, pwd)) {
                callback.onResult(true)
            } else {
                // Legacy failure carries empty code and message strings.
                callback.onError("", "")
            }
        }
    }

    /**
     * Callback-style request for Q and later: it builds a specifier request, keeps a single
     * outstanding callback, and reports available, lost or unavailable to the caller's
     * PermissionCallback2.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun connectWifiQOrLater(context: Context, ssid: String, pwd: String, callback: PermissionCallback2) {
        // The specifier matches the exact SSID; with an empty password no passphrase is set, so
        // only an open network matches.
        val builder = WifiNetworkSpecifier.Builder().setSsid(ssid)
        if (!TextUtils.isEmpty(pwd)) {
            builder.setWpa2Passphrase(pwd)
        }
        AppLogger.logWarnPair(getClassSimpleName(this), "connectWifiQOrLater", "connectWifiQOrLater start connectWifiQOrLater")
        // INTERNET is removed from the request so a hotspot with no internet access still
        // satisfies it; NOT_RESTRICTED is asked for explicitly.
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(builder.build())
            .build()
        val mConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Any earlier pending request is released and the process unbound before the new callback
        // replaces the shared reference.
        unregisterQNetworkCallback(context)
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                AppLogger.logWarn(getClassSimpleName(this), "onAvailable")
                // Binding happens before onResult, so sockets the caller opens right after success
                // already go through the hotspot.
                bindProcessToSpecificNetwork(mConnectivityManager, network)
                callback.onResult(true)
            }

            // onLost can follow an earlier onAvailable, so one request may report success and
            // later an error. The caller in connectDeviceHotWifiCompat ignores the second report.
            override fun onLost(network: Network) {
                super.onLost(network)
                AppLogger.logWarn(getClassSimpleName(this), "connectWifiQOrLater onLost")
                mConnectivityManager.bindProcessToNetwork(null)
                mConnectivityManager.unregisterNetworkCallback(this)
                networkCallback = null
                callback.onError("onLost", "onLost")
            }

            // Called when the system gives up on the request. Cleanup mirrors onLost: unbind,
            // release, clear the shared reference, then report the error.
            override fun onUnavailable() {
                AppLogger.logWarn(getClassSimpleName(this), "connectWifiQOrLater onUnavailable")
                // 解绑定进程到任何网络
                mConnectivityManager.bindProcessToNetwork(null)
                // 注销当前的NetworkCallback
                mConnectivityManager.unregisterNetworkCallback(this)
                // 清理回调引用
                networkCallback = null
                // 通知主线程连接失败
                callback.onError("onUnavailable", "onUnavailable")
            }
        }
        // A request carrying a WifiNetworkSpecifier makes the system show its own approval dialog
        // before onAvailable or onUnavailable fires.
        mConnectivityManager.requestNetwork(request, networkCallback!!)
    }
    /**
     * 兼容版本的连接热点方法
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private suspend fun connectWifiQOrLater(connectivityManager: ConnectivityManager, request: NetworkRequest, context: Context): Boolean =
        suspendCancellableCoroutine { continuation ->
            networkCallback = object : ConnectivityManager.NetworkCallback() {
                // Success binds the process and resumes with true; loss and unavailability resume
                // with false instead of throwing.
                override fun onAvailable(network: Network) {
                    AppLogger.logWarn(getClassSimpleName(this), "onAvailable")
                    bindProcessToSpecificNetwork(connectivityManager, network)
                    continuation.resume(true)
                }

                // cleanupNetworkCallback releases the request and clears the shared reference but
                // keeps any process binding.
                override fun onLost(network: Network) {
                    super.onLost(network)
                    AppLogger.logWarn(getClassSimpleName(this), "connectWifiQOrLater onLost")
                    cleanupNetworkCallback(context)
                    continuation.resume(false)
                }

                override fun onUnavailable() {
                    AppLogger.logWarn(getClassSimpleName(this), "connectWifiQOrLater onUnavailable")
                    cleanupNetworkCallback(context)
                    continuation.resume(false)
                }
            }
            // Registering inside the suspend block lets the callback resume this continuation
            // directly.
            connectivityManager.requestNetwork(request, networkCallback!!)
            // Cancelling the coroutine releases the pending request.
            continuation.invokeOnCancellation {
                cleanupNetworkCallback(context)
            }
        }

//<editor-fold desc="创建 WifiConfiguration:对象">
    private fun createWifiConfiguration(ssid: String, pwd: String, type: Int, mWifiManager: WifiManager): WifiConfiguration {
        // Builds a WifiConfiguration for the legacy path. type 1 means open, 2 means WEP and 3
        // means WPA-PSK; any other value yields a configuration with no key settings.
        val configuration = WifiConfiguration()
        // WifiConfiguration expects a textual SSID wrapped in double quotes, for example Home
        // becomes "Home".
        configuration.SSID = "\"$ssid\""
        // Any saved entry with this SSID is removed again, so addNetwork adds a fresh entry rather
        // than a second copy.
        val tempConfig: WifiConfiguration? = findConfiguredNetwork(ssid, mWifiManager)
        if (tempConfig != null) {
            mWifiManager.removeNetwork(tempConfig.networkId)
        }
        if (type == 1) {
            //WIFICIPHER_NOPASS
            configuration.allowedKeyManagement[WifiConfiguration.KeyMgmt.NONE] = true
        }
        if (type == 2) {
            //WIFICIPHER_WEP
            configuration.allowedKeyManagement[WifiConfiguration.KeyMgmt.NONE] = true
            configuration.allowedAuthAlgorithms[WifiConfiguration.AuthAlgorithm.OPEN] = true
            configuration.allowedAuthAlgorithms[WifiConfiguration.AuthAlgorithm.SHARED] = true
            // Keys of 10, 26 or 58 hex digits are stored bare as hex; any other key is quoted as
            // text. For example ABCDEF0123 (10 hex digits) stays bare, while abcde becomes
            // "abcde".
            val len = pwd.length
            if ((len == 10 || len == 26 || len == 58) && Regex("[0-9A-Fa-f]*").matches(pwd)) configuration.wepKeys[0] =
                pwd else configuration.wepKeys[0] = "\"$pwd\""
        }
        // Exactly 64 hex characters are treated as a raw PSK; anything else, for example
        // password123, is stored quoted as a passphrase.
        if (type == 3) {
            //WIFICIPHER_WPA
            configuration.allowedKeyManagement[WifiConfiguration.KeyMgmt.WPA_PSK] = true
            //WPA2_PSK
            if (Regex("[0-9A-Fa-f]{64}").matches(pwd)) configuration.preSharedKey = pwd else configuration.preSharedKey = "\"$pwd\""
        }
        // Sets the validatedInternetAccess field by reflection when it exists; any failure is
        // printed and ignored, and the configuration is returned either way.
        try {
            val clz = WifiConfiguration::class.java
            clz.getField("validatedInternetAccess").set(configuration, true)
        } catch (tE: java.lang.Exception) {
            tE.printStackTrace()
            //ignore exception
        }
        return configuration
    }


//</editor-fold>

    /**
     * 注册 Wi-Fi 状态改变的接收器
     */
    fun registerWifiStateReceiver(context: Context) {
        /** 监听wifi是打开还是关闭 */  /** 监听wifi连接情况 */
        val filter = IntentFilter().apply {
            // Both actions are handled by wifiStateReceiver: radio on/off drives
            // notifyWifiStateChanged, and network-state changes drive notifySsidChanged.
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        }
        // No flag tracks this registration, unlike the location receiver, so each call must be
        // paired with one unregisterWifiStateReceiver.
        context.registerReceiver(wifiStateReceiver, filter)
    }

    /**
     * 检查当前Wi-Fi是否连接到指定设备热点
     * @param sn 设备SN号
     */
    fun isConnectedToDeviceHot(context: Context, sn: String): Boolean {
        // The check is a substring test on the SSID as reported, quotes included. An empty sn
        // matches any connected SSID, and a placeholder SSID matches only if it happens to contain
        // sn.
        val mWifiManager: WifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectionInfo: WifiInfo? = mWifiManager.connectionInfo// 获取当前Wi-Fi连接信息
        // 如果连接信息为空，说明没有连接Wi-Fi热点
        val isConnected = connectionInfo != null && connectionInfo.ssid != null && connectionInfo.ssid.contains(sn)
        // 如果SSID包含设备SN号，则认为已连接到指定热点
        AppLogger.logWarn(getClassSimpleName(this), "isConnectedDevHot isConnected:$isConnected")
        return isConnected
    }

    /**
     * Same test as isLocationEnabled, but it uses the given context's service and runs under lock.
     */
    fun isLocationEnabledSync(context: Context): Boolean = synchronized(lock) {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )
    }

    /**
     * Reports true when reading the state throws, so callers carry on as if Wi-Fi were on.
     */
    fun isWifiEnabled3(context: Context): Boolean = try {
        val manager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        manager.isWifiEnabled
    } catch (e: Exception) {
        e.printStackTrace()
        true
    }

    /**
     * Examples: null, empty and <unknown ssid> give an empty string; "Home" gives Home; Home stays
     * Home; a lone quote character (length 1) is returned unchanged.
     */
    fun stripSsidQuotes(rawSsid: String?): String {
        if (rawSsid.isNullOrEmpty()) return ""
        if (rawSsid == "<unknown ssid>") return ""
        var ret = rawSsid
        if (ret.length >= 2 && ret[0] == '"' && ret[ret.length - 1] == '"') {
            ret = ret.substring(1, ret.length - 1)
        }
        return ret
    }

    /**
     * Listeners run while lock is held. A listener that adds or removes one on the same thread
     * re-enters the lock, and the loop keeps the list it started with.
     */
    fun notifyWifiEnabledChanged(state: Boolean?) = synchronized(lock) {
        for (listener in wifiEnabledListeners) {
            listener?.onWifiEnabledChanged(state)
        }
    }


    /**
     * Null entries are skipped through the safe call.
     */
    fun notifySsidChanged(ssid: String?) = synchronized(lock) {
        for (listener in wifiEventListeners) {
            listener?.onSsidChanged(ssid)
        }
    }

    /**
     * Only wifiStateReceiver calls this in this file, passing true for enabled and false for
     * disabled.
     */
    fun notifyWifiStateChanged(state: Boolean?) {
        synchronized(lock) {
            wifiEventListeners.forEach { it?.onEnabledChanged(state) }
        }
    }

    /**
     * 打开wifi设置
     */
    fun openWifiSettings(context: Context) {
        // Targets the settings app's Wi-Fi screen by explicit component; if no activity resolves,
        // the generic Wi-Fi settings action is used instead.
        val tIntent = Intent()
        tIntent.component = ComponentName(
            "com.android.settings",
            "com.android.settings.wifi.WifiSettings"
        )
        val tInfos: List<ResolveInfo> = context.packageManager.queryIntentActivities(
            tIntent,
            PackageManager.MATCH_ALL
        )
        val intent = if (tInfos.isEmpty()) {
            Intent(Settings.ACTION_WIFI_SETTINGS)
        } else {
            tIntent
        }
        context.startActivity(intent)
    }

    /**
     * 添加Wi-Fi状态监听器
     *
     * @param listener Wi-Fi状态监听器实例
     */
    fun addWifiEnabledListener(listener: WifiEnabledListener?) {
        synchronized(lock) {
            // Builds a new list, so the same listener or null can be added more than once.
            wifiEnabledListeners = wifiEnabledListeners + listener
        }
    }

    fun addWifiEventListener(listener: WifiEventListener) {
        synchronized(lock) {
            // Uses equals to skip a listener that is already present.
            if (!wifiEventListeners.contains(listener)) {
                wifiEventListeners.add(listener)
            }
        }
    }

    /**
     * 打开设备的Wi-Fi
     *
     * @param context 上下文
     */
    fun enableWifiAndCheck(context: Context): Boolean {
        try {
            val mWifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // setWifiEnabled is called only when the app targets below Q or the device runs below
            // Q, since later platforms ignore it for newer targets. The state read back may lag,
            // because enabling completes asynchronously.
            if (context.applicationContext.applicationInfo.targetSdkVersion < Build.VERSION_CODES.Q || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                mWifiManager.isWifiEnabled = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isWifiEnabled3(context)
    }

    /**
     * 注销位置广播接收器，并释放相关资源
     *
     * @param context 上下文对象
     */
    fun unregisterLocationReceiver(context: Context) {
        // Guarded by the flag, so calling this without a prior registration does nothing.
        if (receiverRegistered) {
            context.unregisterReceiver(locationReceiver)
            clearLocationManager()
            receiverRegistered = false
        }
    }

    fun unregisterWifiStateReceiver(context: Context) {
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered.
        context.unregisterReceiver(wifiStateReceiver)
    }

    /**
     * 移除指定的Wi-Fi状态监听器
     *
     * @param listener 要移除的Wi-Fi状态监听器实例
     */
    fun removeWifiEnabledListener(listener: WifiEnabledListener?) {
        synchronized(lock) {
            // List minus removes only the first match, so a listener added twice needs two
            // removals.
            if (listener != null && wifiEnabledListeners.contains(listener)) {
                wifiEnabledListeners = wifiEnabledListeners - listener
            }
        }
    }

    fun removeWifiEventListener(listener: WifiEventListener) {
        synchronized(lock) {
            // Removes the first match; deduplication on add means there is at most one.
            wifiEventListeners.remove(listener)
        }
    }

    /**
     * Files a one-shot Wi-Fi request and binds the process to whichever Wi-Fi network satisfies it
     * first.
     */
    fun bindToWifiNetwork(context: Context) {
        val mConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        AppLogger.logWarn(getClassSimpleName(this), "bindNetwork")
        val request = NetworkRequest.Builder().let {
            it.addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
        }
        val callBack = object : ConnectivityManager.NetworkCallback() {
            // The callback unregisters itself on the first onAvailable, and it clears bindCallback
            // only while that still points at this callback, so a newer request is not forgotten.
            override fun onAvailable(network: Network) {
                AppLogger.logWarnPair(getClassSimpleName(this), "bindNetwork", "onAvailable")
                mConnectivityManager.bindProcessToNetwork(network)
                mConnectivityManager.unregisterNetworkCallback(this)
                if (bindCallback === this) bindCallback = null
            }
        }
        // A still-pending earlier bind request is released before being replaced.
        bindCallback?.let { old -> runCatching { mConnectivityManager.unregisterNetworkCallback(old) }.onFailure { it.printStackTrace() } }
        bindCallback = callBack
        mConnectivityManager.requestNetwork(request, callBack)
    }

    fun unbindProcessNetwork(context: Context) {
        val mConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Releases any pending bind request, then unbinds the process whatever bound it.
        bindCallback?.let { old -> runCatching { mConnectivityManager.unregisterNetworkCallback(old) }.onFailure { it.printStackTrace() } }
        bindCallback = null
        mConnectivityManager.bindProcessToNetwork(null)
    }

    /**
     * 清除Wi-Fi网络绑定
     * 在Android Q及以上版本，会先注销NetworkCallback，然后解绑定进程到任何网络
     * @param context 上下文
     */
    fun clearWifi(context: Context) {
        AppLogger.logWarn(getClassSimpleName(this), "clearWifi")
        // On Q and later this also releases the connect request. Unbinding happens on both paths;
        // legacy saved configurations are left in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            unregisterQNetworkCallback(context)
        }
        unbindProcessNetwork(context)
    }

    /**
     * suspend版本的连接热点方法，提供更灵活的调用方式
     *
     * @param context 上下文对象
     * @param preWifiSSID 要连接的Wi-Fi SSID
     * @param password Wi-Fi密码
     * @param sn 设备SN号
     * @return 是否连接成功
     */
    suspend fun connectDeviceHotWifiCompat(context: Context, preWifiSSID: String, password: String, sn: String): Boolean =
        suspendCancellableCoroutine { continuation ->
            if (isConnectedToDeviceHot(context, sn)) {
                // 如果当前已经连接到设备热点，绑定网络后直接返回成功
                bindActiveWifiNetwork(context)
                // Already on the hotspot: the active network (or the first Wi-Fi network) is
                // bound, and success is returned without filing a request.
                continuation.resume(true)
            } else {
                // 连接Wi-Fi热点
                connectWifi(context, preWifiSSID, password, object : PermissionCallback2 {
                    override fun onResult(result: Any) {
                        // The Q callback can report success and then a later loss. These guards
                        // keep a second resume from hitting an already completed continuation,
                        // which would throw IllegalStateException.
                        if (continuation.isCancelled || continuation.isCompleted) return
                        continuation.resume(true)
                    }

                    override fun onError(code: String, message: String) {
                        if (continuation.isCancelled || continuation.isCompleted) return
                        AppLogger.logVerbosePair(getClassSimpleName(this), "connectDeviceHotWifiCompat", "reject var1:$code var2:$message")
                        // Failure reaches the caller as an exception rather than as false, unlike
                        // the private suspend overload.
                        continuation.resumeWithException(Throwable("连接热点失败"))
                    }
                })
            }
            // Cancellation releases the pending connect request but not the process binding.
            continuation.invokeOnCancellation {
                // 取消协程时清理资源
                cleanupNetworkCallback(context)
            }
        }


    fun removeCurrentWifi() {
        // The SSID is passed on as read, without stripSsidQuotes.
        val wifiUtil = WifiUtil(AddDeviceContext.instance.app)
        val wifiInfo = wifiUtil.refreshConnectionInfo()
        val currentSsid = wifiInfo.ssid
        wifiUtil.disconnectCurrentWifi(currentSsid)
    }

    //将得到的int类型的IP转换为String类型
     fun formatIpAddress(ipAddress: Int): String = String.format(
        "%d.%d.%d.%d", ipAddress and 0xff, ipAddress shr 8 and 0xff, ipAddress shr 16 and 0xff,
        ipAddress shr 24 and 0xff
    )

    /**
     * 获取当前连接的Wi-Fi信息
     *
     * @param promise 回调接口，用于返回Wi-Fi信息或错误信息
     */
    fun getCurrentWifiInfo(promise: PermissionCallback2) {
        // Location must be on, otherwise the error reports empty strings. On success the result is
        // a map with keys SSID (quotes stripped) and frequency.
        val wifiUtil = WifiUtil(AddDeviceContext.instance.app)
        wifiUtil.enableWifi()
        if (!isLocationEnabled(AddDeviceContext.instance.app)) {
            promise.onError("", "")
            return
        }
        val wifiInfo = wifiUtil.refreshConnectionInfo()
        // A null connection info falls through to the error below.
        wifiInfo?.let { info ->
            val currentSsid = info.ssid
            val frequency = info.frequency
            AppLogger.logWarn(getClassSimpleName(this), "当前的Wi-Fi名称:$currentSsid")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val data = HashMap<String, Any>()
                data["SSID"] = stripSsidQuotes(currentSsid)
                data["frequency"] = frequency
                promise.onResult(data)
            } else {
                // Below Q, the SSID of a matching saved configuration is preferred, with the
                // connection's own SSID as fallback; both are stripped.
                val wifiConfiguration = wifiUtil.findConfiguration(currentSsid)
                if (wifiConfiguration != null) {
                    val data = HashMap<String, Any>()
                    data["SSID"] = stripSsidQuotes(wifiConfiguration.SSID)
                    data["frequency"] = frequency
                    promise.onResult(data)
                } else {
                    val data = HashMap<String, Any>()
                    data["SSID"] = stripSsidQuotes(currentSsid)
                    data["frequency"] = frequency
                    promise.onResult(data)
                }
            }
            return
        }
        promise.onError("", "")
    }

    /**
     * 获取Wi-Fi IP地址
     *
     * @param context 上下文
     * @return 返回Wi-Fi IP地址的字符串
     */
     fun getIpAddress(context: Context): String {
        val mWifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = mWifiManager.connectionInfo
        val ipAddress = wifiInfo.ipAddress
        return formatIpAddress(ipAddress)
    }


    /**
     * 判断位置服务是否开启
     *
     * @param context 上下文，用于获取系统服务
     * @return 如果GPS或网络定位任一开启，则返回true，否则返回false
     */
    fun isLocationEnabled(context: Context): Boolean {
        // True when either GPS or network location is on, read through the application context.
        val locationManager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )
    }

    /**
     * 注册位置模式变化的广播接收器
     *
     * @param context 上下文对象
     */
    fun registerLocationReceiver(context: Context) {
        // Registers only once. The manager stored here is what the receiver queries on each mode
        // change.
        if (!receiverRegistered) {
            val filter = IntentFilter(LocationManager.MODE_CHANGED_ACTION)
            context.registerReceiver(locationReceiver, filter)
            locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            receiverRegistered = true
        }
    }


    /**
     * In this file the only caller is locationReceiver, which passes whether GPS or network
     * location is on.
     */
    interface WifiEnabledListener {
        /**
         * Wi-Fi 开启状态变更回调
         *
         * @param enabled 是否启用 Wi-Fi
         */
        fun onWifiEnabledChanged(enabled: Boolean?)
    }

    /**
     * onSsidChanged fires on network-state broadcasts while the active network is Wi-Fi;
     * onEnabledChanged fires only for the fully enabled or fully disabled radio states.
     */
    interface WifiEventListener {
        fun onSsidChanged(ssid: String?)
        fun onEnabledChanged(isEnabled: Boolean?)
    }


    private val locationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == LocationManager.MODE_CHANGED_ACTION && locationManager != null) {
                // The state is recomputed from both providers rather than read from the intent.
                val state = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                        locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                notifyWifiEnabledChanged(state)
            }
        }
    }

    private val wifiStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            AppLogger.logWarn(getClassSimpleName(this), "当前的Wi-Fi状态->${intent?.action}")
            if (intent != null && intent.action == WifiManager.WIFI_STATE_CHANGED_ACTION) {
                // 获取Wi-Fi状态
                val wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
                // Intermediate states such as enabling, disabling or unknown return early and
                // notify no one.
                val isEnable: Boolean = when (wifiState) {
                    WifiManager.WIFI_STATE_ENABLED -> {
                        AppLogger.logWarn(getClassSimpleName(this), "WifiState->true")
                        true
                    }

                    WifiManager.WIFI_STATE_DISABLED -> {
                        AppLogger.logWarn(getClassSimpleName(this), "WifiState->false")
                        false
                    }

                    else -> return
                }
                notifyWifiStateChanged(isEnable)
            }else if(intent?.action == WifiManager.NETWORK_STATE_CHANGED_ACTION){
                Log.e(getClassSimpleName(this), "NETWORK_STATE_CHANGED_ACTION,"+intent?.action)
                // The SSID is forwarded only when the active network's transport is Wi-Fi;
                // otherwise nothing is notified.
                val cm = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = cm.activeNetwork
                val capabilities = cm.getNetworkCapabilities(network)
                if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
                    val applicationContext = context.applicationContext
                    notifySsidChanged(AddDeviceUtil.getCurrentSsid(applicationContext))
                }
            }
        }
    }

}
