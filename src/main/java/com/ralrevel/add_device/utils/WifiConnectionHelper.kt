/*
 * Connects the phone to a device's Wi-Fi hotspot, binds the app's traffic to that network, and
 * passes Wi-Fi, SSID and location changes on to registered listeners. connectDeviceHotWifi
 * suspends until connectWifi reports back through a ResultCallback. On Android Q and later,
 * connectWifi sends a WifiNetworkSpecifier request whose callback binds the process; on older
 * releases it adds and enables a WifiConfiguration. The singleton keeps the live request callback
 * in networkCallback and a separate bind-only callback in bindCallback; clearWifi and
 * unbindProcessFromNetwork release both and reset the binding. Two broadcast receivers feed
 * listener lists that share one lock, and each receiver needs its register call before events
 * arrive and a matching unregister call afterwards.
 */
package com.ralrevel.add_device.utils

import logging.LogTag
import android.net.wifi.WifiNetworkSpecifier
import com.ralrevel.add_device.AddDeviceContext

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.annotation.RequiresApi

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

object WifiConnectionHelper {

    /**
     * One monitor guards both listener lists and isLocationEnabledSynchronized. Every notify, add
     * and remove call holds it, so listener callbacks run while it is held.
     */
    private val lock = Any()
    /**
     * Add and remove replace this with a new list instead of changing it, so a loop in
     * notifyWifiStateListeners keeps the list it started with. addStateListener accepts null and
     * does not skip duplicates.
     */
    private var stateListeners: List<WifiStateListener?> = ArrayList()
    /**
     * Changed in place under the lock. addSsidListener keeps each listener at most once.
     */
    private var ssidListeners = ArrayList<WifiEventListener?>()
    /**
     * Sends Wi-Fi on/off changes to onWifiStateChanged of the SSID listeners. On a network-state
     * change it sends the current SSID to onSsidChanged.
     */
    private val wifiStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            DeviceLog.logDebug(LogTag.tagOf(this), "当前的Wi-Fi状态->" + intent?.action)
            if (intent?.action == WifiManager.WIFI_STATE_CHANGED_ACTION) {
                val intExtra =
                    intent.getIntExtra(
                        WifiManager.EXTRA_WIFI_STATE,
                        WifiManager.WIFI_STATE_UNKNOWN
                    )
                // Only the final DISABLED and ENABLED states are passed on. ENABLING, DISABLING
                // and UNKNOWN are ignored, and UNKNOWN is also the default when the extra is
                // missing.
                when (intExtra) {
                    WifiManager.WIFI_STATE_DISABLED -> {
                        DeviceLog.logDebug(
                            LogTag.tagOf(this),
                            "WifiState->false"
                        )
                        notifyWifiStateChanged(false)
                    }

                    WifiManager.WIFI_STATE_ENABLED -> {
                        DeviceLog.logDebug(
                            LogTag.tagOf(this),
                            "WifiState->true"
                        )
                        notifyWifiStateChanged(true)
                    }

                    else -> {}
                }
            } else if (intent?.action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                Log.e(
                    LogTag.tagOf(this),
                    "NETWORK_STATE_CHANGED_ACTION," + intent.action
                )
                // The broadcast's extras are not read. The current active network is checked
                // instead, so listeners hear an SSID only while the default network uses Wi-Fi
                // transport.
                val connectivityManager =
                    context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
                    val applicationContext = context.applicationContext
                    // A null SSID from getCurrentSsid reaches listeners as an empty string.
                    val ssid: String = AddDeviceUtil.instance.getCurrentSsid(applicationContext).orEmpty()
                    notifySsidListeners(ssid)
                }
            }
        }
    }

    /**
     * Set by registerLocationReceiver and cleared by unregisterLocationReceiver. locationReceiver
     * ignores broadcasts while this is null.
     */
    private var locationManager: LocationManager? = null
    private val locationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == LocationManager.MODE_CHANGED_ACTION && locationManager != null) {
                // Location counts as enabled when either the GPS or the network provider is on.
                // The flag goes to the state listeners, not the SSID listeners.
                val isLocationEnabled =
                    locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
                            || locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                notifyWifiStateListeners(isLocationEnabled)
            }
        }
    }

    /**
     * Holds the callback of the latest connectWifiQOrLater request. It is cleared on onLost,
     * onUnavailable, clearNetworkCallback or cancellation, so each new request starts with none
     * recorded.
     */
    var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Pending callback from bindNetwork. It becomes null once it fires or when
     * unbindProcessFromNetwork runs.
     */
    private var bindCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Keeps locationReceiver's register and unregister calls paired. Calling unregisterReceiver on
     * a receiver that is not registered throws IllegalArgumentException.
     */
    private var receiverRegistered: Boolean = false

    fun notifyWifiStateListeners(enabled: Boolean?) {
        synchronized(lock) {
            for (listener in stateListeners) {
                listener?.onStateChanged(enabled)
            }
        }
    }

    /**
     * Unlike the location receiver, this has no registered flag. Each call needs exactly one
     * matching unregisterWifiReceiver, or that call throws.
     */
    fun registerWifiReceiver(context: Context) {
        val filter = IntentFilter()
        // 监听Wi-Fi状态变化
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        context.registerReceiver(wifiStateReceiver, filter)
    }

    fun unregisterWifiReceiver(context: Context) {
        context.unregisterReceiver(wifiStateReceiver)
    }

    fun notifyWifiStateChanged(enabled: Boolean?) {
        synchronized(lock) {
            for (listener in ssidListeners) {
                listener?.onWifiStateChanged(enabled)
            }
        }
    }

    fun notifySsidListeners(ssid: String?) {
        synchronized(lock) {
            for (listener in ssidListeners) {
                listener?.onSsidChanged(ssid)
            }
        }
    }

    /**
     * Strips the surrounding quotes the platform adds to text SSIDs. For example, "\"Home\""
     * becomes "Home", "Home" stays the same, and a lone quote mark (length 1) is returned as is.
     * Null, empty and the platform's "<unknown ssid>" placeholder all become "".
     */
    fun normalizeSsid(raw: String?): String {
        if (raw.isNullOrEmpty()) return ""
        val unknownSsid = "<unknown ssid>"
        if (raw == unknownSsid) return ""
        if (raw!!.length >= 2 && raw.startsWith("\"") && raw.endsWith("\"")) {
            return raw.substring(1, raw.length - 1)
        }
        return raw
    }

    /**
     * Matches by substring, so a stored "\"Cam-1234\"" matches both "Cam-1234" and "1234". The
     * first match in list order wins. Returns null when ssid is empty or the configured list is
     * unavailable.
     */
    private fun findConfiguredNetwork(ssid: String?, wifiManager: WifiManager): WifiConfiguration? {
        if (ssid.isNullOrEmpty()) return null
        val configs = wifiManager.configuredNetworks ?: return null
        for (config in configs) {
            val existing = config.SSID
            if (existing.contains(ssid)) {
                return config
            }
        }
        return null
    }

    /**
     * The id from addNetwork is passed straight to enableNetwork, so the result only shows whether
     * enabling worked. The true argument makes the system drop other networks in favour of this
     * one.
     */
    private fun enableConfiguration(wcg: WifiConfiguration, wifiManager: WifiManager): Boolean {
        val netId = wifiManager.addNetwork(wcg)
        return wifiManager.enableNetwork(netId, true)
    }

    /**
     * Reads the int as little-endian bytes. Example: 0x0101A8C0 gives 0xC0, 0xA8, 0x01, 0x01,
     * which is 192.168.1.1.
     */
    fun formatIpAddress(ipAddress: Int): String {
        return String.format(
            "%d.%d.%d.%d",
            ipAddress and 0xff,
            (ipAddress shr 8) and 0xff,
            (ipAddress shr 16) and 0xff,
            (ipAddress shr 24) and 0xff
        )
    }

    /**
     * Returns true if looking up or querying WifiManager throws, so callers treat an unknown state
     * as enabled.
     */
    fun isWifiEnabled2(context: Context): Boolean {
        try {
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            return wifiManager.isWifiEnabled
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * setWifiEnabled is tried only when the app targets an API below Q or the device runs below Q.
     * Otherwise nothing changes, and the result is just the current state from isWifiEnabled2.
     */
    fun enableWifi(context: Context): Boolean {
        try {
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val applicationInfo = context.applicationContext.applicationInfo
            if (applicationInfo.targetSdkVersion < Build.VERSION_CODES.Q || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                wifiManager.setWifiEnabled(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isWifiEnabled2(context)
    }

    /**
     * Asks for any Wi-Fi network and binds the whole process to the first one reported available.
     * An earlier pending bindCallback is unregistered first, so at most one is outstanding.
     */
    fun bindNetwork(context: Context) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        DeviceLog.logDebug(LogTag.tagOf(this), "bindNetwork")
        val builder = NetworkRequest.Builder()
        val request = builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
        bindCallback?.let { try { manager.unregisterNetworkCallback(it) } catch (e: Throwable) { e.printStackTrace() } }
        bindCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                DeviceLog.logDebugDetail(
                    LogTag.tagOf(this),
                    "bindNetwork",
                    "onAvailable"
                )
                manager.bindProcessToNetwork(network)
                // Unregistering right after the first onAvailable stops later Wi-Fi networks from
                // rebinding the process.
                manager.unregisterNetworkCallback(this)
                // This identity check means that if a later bindNetwork call installed a new
                // callback, this older one firing does not clear it.
                if (bindCallback === this) bindCallback = null
            }
        }
        manager.requestNetwork(request, bindCallback!!)
    }

    /**
     * Uses the active network if it is Wi-Fi. Otherwise it takes the first Wi-Fi network in
     * allNetworks order. If there is none, the current binding is left as it is.
     */
    private fun bindActiveWifiNetwork(context: Context) {
        DeviceLog.logDebug(LogTag.tagOf(this), "bindActiveWifiNetwork")
        val manager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = manager.activeNetwork
        if (activeNetwork != null) {
            val capabilities = manager.getNetworkCapabilities(activeNetwork)
            if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
                bindProcessToSpecificNetwork(manager, activeNetwork)
                return
            }
        }

        // Fall back to the first Wi-Fi network among all known networks
        val allNetworks = manager.allNetworks
        var wifiNetwork: Network? = null
        for (allNetwork in allNetworks) {
            val capabilities = manager.getNetworkCapabilities(allNetwork)
            if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
                wifiNetwork = allNetwork
                break
            }
        }
        if (wifiNetwork != null) {
            bindProcessToSpecificNetwork(manager, wifiNetwork)
        }
    }

    private fun bindProcessToSpecificNetwork(
        connectivityManager: ConnectivityManager,
        network: Network
    ) {
        DeviceLog.logDebug(LogTag.tagOf(this), "bindProcessToSpecificNetwork")
        // The process's new sockets then go through this network until bindProcessToNetwork(null)
        // is called.
        connectivityManager.bindProcessToNetwork(network)
    }

    /**
     * Resets the process binding before unregistering, and does so only when a specifier request
     * is recorded. If unregistering fails, the error is printed and the field is still cleared.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun clearNetworkCallback(context: Context) {
        val manager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (networkCallback != null) {
            manager.bindProcessToNetwork(null)
            try {
                manager.unregisterNetworkCallback(networkCallback!!)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            networkCallback = null
        }
    }

    /**
     * On Q and later it first drops the specifier request. On every release it then drops
     * bindCallback and resets the binding, even when no callback existed.
     */
    fun clearWifi(context: Context) {
        DeviceLog.logDebug(LogTag.tagOf(this), "clearWifi")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            clearNetworkCallback(context)
        }
        unbindProcessFromNetwork(context)
    }

    /**
     * Unlike clearNetworkCallback, this keeps the process binding and lets unregister exceptions
     * propagate. Coroutine cancellation in connectDeviceHotWifi uses it.
     */
    private fun cleanupNetworkCallback(context: Context) {
        DeviceLog.logTrace(LogTag.tagOf(this), "cleanupNetworkCallback")
        val callback = networkCallback ?: return
        val manager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        manager.unregisterNetworkCallback(callback)
        networkCallback = null
    }

    fun unbindProcessFromNetwork(context: Context) {
        val manager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        bindCallback?.let { try { manager.unregisterNetworkCallback(it) } catch (e: Throwable) { e.printStackTrace() } }
        bindCallback = null
        manager.bindProcessToNetwork(null)
    }

    /**
     * Checks whether sn appears anywhere in the reported SSID, quotes included. For example,
     * "\"Dev_AB12\"" matches sn "AB12". Returns false when there is no connection info.
     */
    fun isConnectedToDevHot(context: Context, sn: String): Boolean {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = wifiManager.connectionInfo

        var isConnected = false
        if (info != null) {
            val ssid = info.ssid
            if (ssid != null && ssid.contains(sn)) {
                isConnected = true
            }
        }

        DeviceLog.logDebug(LogTag.tagOf(this), "isConnectedDevHot isConnected:$isConnected")
        return isConnected
    }

    // type: 1 = open, 2 = WEP, 3 = WPA
    private fun buildWifiConfiguration(
        ssid: String?,
        pwd: String?,
        type: Int,
        wifiManager: WifiManager
    ): WifiConfiguration {
        // Text SSIDs are stored in quotes. Any configured network that matches by substring is
        // removed first, so the returned entry takes its place.
        val wifiConfig = WifiConfiguration()
        wifiConfig.SSID = "\"" + ssid + "\""
        val existingTemp = findConfiguredNetwork(ssid, wifiManager)
        if (existingTemp != null) {
            wifiManager.removeNetwork(existingTemp.networkId)
        }
        if (type == 1) {
            // Index 0 of allowedKeyManagement is KeyMgmt.NONE, so no key management is used.
            wifiConfig.allowedKeyManagement.set(0)
        }

        if (type == 2) {
            wifiConfig.allowedKeyManagement.set(0)
            // Allows both OPEN (0) and SHARED (1) authentication for WEP.
            wifiConfig.allowedAuthAlgorithms.set(0)
            wifiConfig.allowedAuthAlgorithms.set(1)
            // Types 2 and 3 need a non-null pwd. A WEP key of 10, 26 or 58 hex digits is stored
            // raw. Anything else is quoted and used as ASCII, so "abcde" becomes "\"abcde\"".
            val passwordLength = pwd!!.length
            if ((passwordLength == 10 || passwordLength == 26 || passwordLength == 58)
                && Regex("[0-9A-Fa-f]*").matches(pwd)
            ) {
                wifiConfig.wepKeys[0] = pwd
            } else {
                wifiConfig.wepKeys[0] = "\"$pwd\""
            }
        }

        if (type == 3) {
            // Index 1 is KeyMgmt.WPA_PSK.
            wifiConfig.allowedKeyManagement.set(1)
            // Exactly 64 hex digits are taken as a raw pre-shared key. Any other text is quoted
            // and treated as a passphrase.
            if (Regex("[0-9A-Fa-f]{64}").matches(pwd!!)) {
                wifiConfig.preSharedKey = pwd
            } else {
                wifiConfig.preSharedKey = "\"" + pwd + "\""
            }
        }

        // Set through reflection; failures are ignored
        try {
            WifiConfiguration::class.java.getField("validatedInternetAccess")[wifiConfig] = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return wifiConfig
    }

    /**
     * Uses the application context. Returns true if either the GPS or the network provider is
     * enabled.
     */
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager =
            context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
    }

    /**
     * Same check as isLocationEnabled, but it uses the given context and holds the listener lock,
     * so it never runs during a notification.
     */
    fun isLocationEnabledSynchronized(context: Context): Boolean {
        synchronized(lock) {
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val enabled2 = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            return enabled || enabled2
        }
    }

    /**
     * Appends without a duplicate check and accepts null.
     */
    fun addStateListener(listener: WifiStateListener?) {
        synchronized(lock) {
            stateListeners = stateListeners + listener
        }
    }

    /**
     * Removes a single occurrence. A null argument is ignored, so a null entry added earlier stays
     * in the list.
     */
    fun removeStateListener(listener: WifiStateListener?) {
        synchronized(lock) {
            if (listener != null && stateListeners.contains(listener)) {
                stateListeners = stateListeners.toMutableList().apply { remove(listener) }
            }
        }
    }

    fun addSsidListener(listener: WifiEventListener) {
        synchronized(lock) {
            if (!ssidListeners.contains(listener)) {
                ssidListeners.add(listener)
            }
        }
    }

    fun removeSsidListener(listener: WifiEventListener) {
        synchronized(lock) {
            ssidListeners.remove(listener)
        }
    }

    /**
     * Tries the Settings app's Wi-Fi activity by explicit component. If no activity resolves for
     * it, it falls back to the generic ACTION_WIFI_SETTINGS intent.
     */
    fun openWifiSettings(context: Context) {
        val wifiSettingsIntent = Intent()
        wifiSettingsIntent.component =
            ComponentName("com.android.settings", "com.android.settings.wifi.WifiSettings")

        val pm = context.getPackageManager()
        val resolveInfos =
            pm.queryIntentActivities(wifiSettingsIntent, PackageManager.MATCH_ALL)

        context.startActivity(if (resolveInfos.isNotEmpty()) wifiSettingsIntent else Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun connectWifiQOrLater(
        context: Context,
        ssid: String?,
        passWord: String?,
        promise: ResultCallback<Any>
    ) {
        val builder = WifiNetworkSpecifier.Builder().setSsid(ssid)
        // A WPA2 passphrase is set only when a password is given; otherwise the request is for an
        // open network.
        if (!passWord.isNullOrEmpty()) {
            builder.setWpa2Passphrase(passWord)
        }
        DeviceLog.logDebugDetail(
            LogTag.tagOf(this),
            "connectWifiQOrLater",
            "connectWifiQOrLater start connectWifiQOrLater"
        )
        // Removing INTERNET lets a device hotspot with no internet access satisfy the request.
        val request = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(builder.build()).build()
        val manager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCallback: ConnectivityManager.NetworkCallback =
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    DeviceLog.logDebug(
                        LogTag.tagOf(this),
                        "onAvailable"
                    )
                    // The process is bound before success is reported, so the caller's traffic
                    // already goes to the device network when it resumes.
                    bindProcessToSpecificNetwork(manager, network)
                    promise.onSuccess(true)
                }

                // This can also fire after onSuccess once the hotspot drops. connectDeviceHotWifi
                // ignores that second result because its continuation has already completed.
                override fun onLost(network: Network) {
                    super.onLost(network)
                    DeviceLog.logDebug(
                        LogTag.tagOf(this),
                        "connectWifiQOrLater onLost"
                    )
                    manager.bindProcessToNetwork(null)
                    manager.unregisterNetworkCallback(this)
                    this@WifiConnectionHelper.networkCallback = null
                    promise.onError("onLost", "onLost")
                }

                override fun onUnavailable() {
                    DeviceLog.logDebug(
                        LogTag.tagOf(this),
                        "connectWifiQOrLater onUnavailable"
                    )
                    manager.bindProcessToNetwork(null)
                    manager.unregisterNetworkCallback(this)
                    this@WifiConnectionHelper.networkCallback = null
                    promise.onError("onUnavailable", "onUnavailable")
                }
            }
        // The previous request is cleared and unbound before the new callback is stored and
        // requested. Otherwise the older callback would stay registered and its onLost could null
        // out the new field.
        clearNetworkCallback(context)
        this@WifiConnectionHelper.networkCallback = networkCallback
        manager.requestNetwork(request, networkCallback)
    }

    fun reconnectCurrentSsid() {
        // Reads the current SSID from WifiUtil's refreshed connection info and passes it to
        // disconnectCurrentWifi.
        val wifiUtil = WifiUtil(AddDeviceContext.instance.app)
        val currentSsid = wifiUtil.refreshConnectionInfo().ssid
        wifiUtil.disconnectCurrentWifi(currentSsid)
    }

    fun getIpAddress(context: Context): String {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        // Uses the same little-endian decoding as formatIpAddress, so an address of 0 formats as
        // 0.0.0.0.
        val ip = wifiInfo.ipAddress
        return formatIpAddress(ip)
    }

    /**
     * If the phone is already on a hotspot whose SSID contains sn, it binds to that network and
     * returns true. Otherwise it joins preWifiSSID and resumes with true, or throws once the
     * connect reports an error.
     */
    suspend fun connectDeviceHotWifi(
        context: Context,
        preWifiSSID: String,
        password: String,
        sn: String
    ): Boolean = suspendCancellableCoroutine { cont ->

        if (isConnectedToDevHot(context, sn)) {
            bindActiveWifiNetwork(context)
            cont.resume(true)
        } else {
            connectWifi(context, preWifiSSID, password, object : ResultCallback<Any> {

                override fun onSuccess(result: Any) {
                    // The isCancelled/isCompleted guards stop a second resume when a callback
                    // fires after the first result or after cancellation.
                    if (!cont.isCancelled && !cont.isCompleted) {
                        cont.resume(true)
                    }
                }

                override fun onError(code: String?, message: String?) {
                    if (!cont.isCancelled && !cont.isCompleted) {
                        DeviceLog.logTraceDetail(
                            LogTag.tagOf(this),
                            "connectDeviceHotWifiCompat",
                            "reject var1:$code var2:$message"
                        )
                        cont.resumeWithException(Throwable("连接热点失败"))
                    }
                }
            })
        }
        // On cancellation only the pending specifier request is unregistered; any existing process
        // binding stays in place.
        cont.invokeOnCancellation {
            cleanupNetworkCallback(context)
        }
    }

    /**
     * On Q and later the result arrives asynchronously through the request callback. Below Q it is
     * reported before this returns. Either path requires a non-null promiseCallback.
     */
    private fun connectWifi(
        context: Context,
        ssid: String?,
        passWord: String?,
        promiseCallback: ResultCallback<Any>?
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            connectWifiQOrLater(context, ssid, passWord, promiseCallback!!)
        } else {
            if (connectLegacyWifi(context, ssid, passWord)) {
                promiseCallback!!.onSuccess(true)
            } else {
                promiseCallback!!.onError("", "")
            }
        }
    }

    /**
     * Removes any matching configured network. If removal is refused, that entry is re-enabled
     * instead. A fresh entry is then added: WPA when a password is given, otherwise open, and
     * never WEP. buildWifiConfiguration repeats the lookup and removal.
     */
    private fun connectLegacyWifi(context: Context, ssid: String?, passWord: String?): Boolean {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) ?: return false
        val manager = wifiManager as WifiManager
        val existing = findConfiguredNetwork(ssid, manager)
        if (existing != null) {
            val removed = manager.removeNetwork(existing.networkId)
            if (!removed) {
                manager.enableNetwork(existing.networkId, true)
            }
        }
        return if (!passWord.isNullOrEmpty()) {
            enableConfiguration(
                buildWifiConfiguration(ssid, passWord, 3, manager),
                manager
            )
        } else {
            enableConfiguration(
                buildWifiConfiguration(ssid, passWord, 1, manager),
                manager
            )
        }
    }


    /**
     * Turns Wi-Fi on through WifiUtil, then requires location services to be enabled and
     * connection info to be available. If either fails it reports an error with empty code and
     * message.
     */
    fun queryWifiInfo(promise: ResultCallback<Any>) {
        val wifiUtil = WifiUtil(AddDeviceContext.instance.app)
        wifiUtil.enableWifi()

        val isLocationEnabled = AddDeviceContext.instance.app?.let {
            isLocationEnabled(
                it
            )
        }
        if (!isLocationEnabled!!) {
            promise.onError("", "")
            return
        }

        val wifiInfo = wifiUtil.refreshConnectionInfo()
        if (wifiInfo == null) {
            promise.onError("", "")
            return
        }
        val ssid = wifiInfo.ssid
        val frequency = wifiInfo.frequency
        DeviceLog.logDebug(LogTag.tagOf(this), "当前的Wi-Fi名称:$ssid")
        // On Q and later the SSID comes straight from WifiInfo. Below Q, a configuration found by
        // WifiUtil for that SSID is preferred when present. In every case the map holds SSID
        // without quotes and the frequency.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val result: MutableMap<String, Any?> = HashMap()
            result["SSID"] = normalizeSsid(ssid)
            result["frequency"] = frequency
            promise.onSuccess(result)
        } else {
            val wifiConfiguration = wifiUtil.findConfiguration(ssid)
            if (null != wifiConfiguration) {
                val result: MutableMap<String, Any?> = HashMap()
                result["SSID"] = normalizeSsid(wifiConfiguration.SSID)
                result["frequency"] = frequency
                promise.onSuccess(result)
                return
            }

            val result: MutableMap<String, Any?> = HashMap()
            result["SSID"] = normalizeSsid(ssid)
            result["frequency"] = frequency
            promise.onSuccess(result)
        }
    }

    /**
     * Caches a LocationManager from the same context so locationReceiver can query providers. A
     * second call does nothing until the receiver is unregistered.
     */
    fun registerLocationReceiver(context: Context) {
        if (!receiverRegistered) {
            val filter = IntentFilter(LocationManager.MODE_CHANGED_ACTION)
            context.registerReceiver(locationReceiver, filter)
            receiverRegistered = true
            locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }
    }

    /**
     * Clearing locationManager makes any late broadcast a no-op, and resetting the flag allows
     * registering again.
     */
    fun unregisterLocationReceiver(context: Context) {
        if (receiverRegistered) {
            context.unregisterReceiver(locationReceiver)
            clearLocationManager()
            receiverRegistered = false
        }
    }

    private fun clearLocationManager() {
        if (locationManager != null) {
            locationManager = null
        }
    }

    /**
     * Called from wifiStateReceiver. onWifiStateChanged gets true when Wi-Fi is enabled and false
     * when it is disabled, not the connection status.
     */
    interface WifiEventListener {
        fun onSsidChanged(ssid: String?)
        fun onWifiStateChanged(isConnected: Boolean?)
    }

    /**
     * Fed by notifyWifiStateListeners, which locationReceiver calls with whether location services
     * are enabled.
     */
    interface WifiStateListener {
        fun onStateChanged(connected: Boolean?)
    }
}
