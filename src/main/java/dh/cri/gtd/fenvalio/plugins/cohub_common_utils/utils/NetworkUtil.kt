/*
 * Gathers and probes the device's network state: interface addresses and masks, Wi-Fi signal and
 * security details, a scan of IPv4 addresses for ones that don't answer, free TCP port checks,
 * Wi-Fi connection by SSID and password, and repeated ping commands. Synchronous getters read the
 * system directly and return filled DTOs. Probing calls move the blocking work to a background
 * thread, either a fixed pool through coroutines or RxJava's io scheduler, and deliver the result
 * to a callback on the main thread. The Rx calls share small mapper and consumer classes, and each
 * consumer disposes its own subscription after the first value. Pinger keeps one subscription
 * field that startPing sets and that stopPing or the last result disposes.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.MacAddress
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.PatternMatcher
import android.util.Log
import androidx.annotation.RequiresApi
import appcontext.AppContextHolder
import com.google.gson.Gson
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data.CheckWifiSpportNoPasswordDTO
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data.PhoneNetworkConnection
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data.PhoneWiredConnectionDTO
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data.PingResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data.WifiExtraInfoDTO
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.ServerSocket
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.async

/**
 * Singleton holding the helpers. Its only shared state is the ping thread pool and the
 * subscription kept in Pinger.
 */
object NetworkUtil {
    /**
     * ip 可达性检测使用的线程池
     */
    private val pingThreadPool = Executors.newFixedThreadPool(128)


    /**
     * Wraps the 128-thread pool so each address probe in getAvailableIpList runs as a coroutine on
     * it. The pool size caps how many blocking isReachable calls run at once.
     */
    private val pingDispatcher = pingThreadPool.asCoroutineDispatcher()

    /// 将频率转换为 channel
    private fun frequencyToChannel(mFrequency: Int): Int {
        // Maps a Wi-Fi centre frequency in MHz to its channel. 2484 is channel 14. 2412–2472 use
        // (f − 2407) / 5, so 2437 gives 6. 5170–5825 use (f − 5000) / 5, so 5180 gives 36.
        // Anything else yields 0.
        return if (mFrequency == 2484) {
            14
        } else if (mFrequency >= 2412 && mFrequency < 2473) {
            (mFrequency - 2407) / 5
        } else if (mFrequency >= 5170 && mFrequency < 5826) {
            (mFrequency - 5000) / 5
        } else {
            // frequency is not vaild
            0
        }
    }

    // 批量检测ip地址是否可达，返回不可达(空闲)的ip地址列表，按地址排序
    @JvmStatic
    fun getAvailableIpList(
        totalIpList: List<String>,
        callback: (ipList: List<String>) -> Unit
    ) {
        // An empty input runs the callback synchronously on the caller's thread. The non-empty
        // path delivers on the main thread.
        if (totalIpList.isEmpty()) {
            callback(emptyList())
            return
        }
        // The scope is created here and not kept, so nothing outside can cancel the scan once it
        // starts.
        CoroutineScope(pingDispatcher).launch {
            // Collects the addresses that did not answer. Many probes add to it at once, hence the
            // synchronized list and the explicit lock.
            val availableList = Collections.synchronizedList(mutableListOf<String>())
            // Passing this job to each async makes it their parent in place of the launching
            // coroutine, so awaitAll is what makes the outer coroutine wait for the probes.
            val job = SupervisorJob()
            totalIpList.map { address ->
                async(pingDispatcher + job) {
                    // Each probe waits at most 400 ms. An address is listed as free when it gives
                    // no answer in that window.
                    val isReachable = InetAddress.getByName(address).isReachable(400)
                    if (!isReachable) {
                        synchronized(availableList) {
                            availableList.add(address)
                        }
                    }
                }
            }.awaitAll()
            // Sorting happens only after every probe has finished, because probes complete in
            // arbitrary order. The sorted list then goes to the callback on the main thread.
            withContext(Dispatchers.Main) {
                callback(
                    sortIpList(availableList)
                )
            }
        }
    }

    /**
     * Formats a 32-bit value as dotted decimal, most significant byte first. Each shifted byte is
     * masked with 0xFF so sign bits of a negative Int do not leak in. For example, 0xFFFFFF00
     * (-256) becomes 255.255.255.0.
     */
    private fun intToIp(i: Int): String {
        return "%d.%d.%d.%d".format(
            (i shr 24 and 0xFF),
            (i shr 16 and 0xFF),
            (i shr 8 and 0xFF),
            (i and 0xFF)
        )
    }

    // IPv4转成 Long
    private fun ipToLong(ip: String): Long {
        var result: Long = 0
        val ipAddressInArray = ip.split(".")
        for (i in 3 downTo 0) {
            result = result or (ipAddressInArray[3 - i].toLong() shl (i * 8))
        }
        return result
    };

    private fun isGlobalIpv6Address(address: Inet6Address): Boolean {
        // A null or empty text form counts as not global. Otherwise the result is true only when
        // the address is not link-local, loopback or multicast and its text does not start with
        // fe80:.
        val hostAddress = address.hostAddress ?: return false
        if (hostAddress.isEmpty()) return false
        return !address.isLinkLocalAddress &&
                !address.isLoopbackAddress &&
                !address.isMulticastAddress &&
                !hostAddress.startsWith("fe80:")
    }

    // 简单判断IPv4地址格式
    private fun isIpv4Address(ip: String): Boolean {
        // Accepts exactly four dot-separated decimal octets, each 0–255. Leading zeros are allowed
        // up to three digits, such as 010. IPv6 text and hostnames fail, which is how
        // getPhoneNetworkConnection tells the address families apart.
        val regex = "^(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$".toRegex()
        return regex.matches(ip)
    }

    /**
     * MacAddress needs API 28. A malformed BSSID yields null, and connectWifi then skips pinning
     * the access point.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    private fun parseMacAddress(macString: String): MacAddress? {
        return try {
            MacAddress.fromString(macString)
        } catch (e: Exception) {
            null
        }
    }

    // 检测ip地址是否可达
    @Throws(IOException::class)
    private fun isReachable2(address: String, timeout: Int = 1000): Boolean {
        // 通过 InetAddress 进行检测
        val inetAddress = InetAddress.getByName(address)
        // May block for DNS resolution of a hostname as well as for up to timeout ms on the probe.
        // Exceptions from either go to the caller, and ReachableMapper turns them into false.
        return inetAddress.isReachable(timeout)
    }

    //返回网络掩码,前缀长度
    private fun prefixToMask(prefixLength: Short): String {
        // Shifts an all-ones 32-bit mask left by the number of host bits and truncates it to Int.
        // Prefix 24 gives 0xFFFFFF00, printed as 255.255.255.0. Prefix 0 shifts all the ones out
        // and gives 0.0.0.0.
        val mask = (0xFFFFFFFFL shl (32 - prefixLength)).toInt()
        return intToIp(mask)
    }


    private fun sortIpList(ipList: List<String>): List<String> {
        return ipList.sortedWith(Comparator { ip1, ip2 ->
            val ip1Long = ipToLong(ip1)
            val ip2Long = ipToLong(ip2)
            compareValues(ip1Long, ip2Long)
        })
    }


    // wifi自动配网
    fun connectWifi(ssid: String, password: String, callback: (success: Boolean) -> Unit) {
        // Makes only the first of onAvailable or onUnavailable report to the callback. Later
        // events only log.
        var done = false
        val startTime = System.currentTimeMillis()
        CHBLogUtil.logInfoAndSave("AutoConnectWifi Start , ssid = $ssid")
        val context = AppContextHolder.get().applicationContext

        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The last scan results are searched only to learn the target's BSSID. If no result
        // matches, the request is made without one.
        val scanResults = wifiManager.scanResults
        var scanResult : ScanResult? = null
        for (item in scanResults) {
            // From Android 13 the SSID comes from wifiSsid, whose text form may be quoted, so
            // quotes are stripped before comparing. Older versions compare the SSID field as is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (item.wifiSsid.toString().removeSurrounding("\"") == ssid) {
                    scanResult = item
                    break
                }
            } else {
                if (item.SSID == ssid) {
                    scanResult = item
                    break
                }
            }
        }
        // 仅支持 29 及以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // PATTERN_LITERAL matches only the exact SSID. Only a WPA2
            // passphrase is set.
            val builder = WifiNetworkSpecifier.Builder()
                .setSsidPattern(PatternMatcher(ssid, PatternMatcher.PATTERN_LITERAL))
                .setWpa2Passphrase(password)

            // Pinning the BSSID restricts the request to the scanned access point. An unparsable
            // BSSID is ignored.
            scanResult?.BSSID?.let { BSSID ->
                parseMacAddress(BSSID)?.let { macAddress ->
                    CHBLogUtil.logInfoAndSave("AutoConnectWifi Bssid = $macAddress")
                    builder.setBssid(macAddress)
                }
            }


            val specifier = builder.build()

            // Removing NET_CAPABILITY_INTERNET lets a Wi-Fi network without internet access
            // satisfy the request.
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier)
                .build()

            val connectivityManager =
                AppContextHolder.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCallback = object : ConnectivityManager.NetworkCallback() {
                // Logs the time elapsed since connectWifi started and reports success once.
                override fun onAvailable(network: Network) {
                    val endTime = System.currentTimeMillis()
                    CHBLogUtil.logInfoAndSave("AutoConnectWifi onAvailable costTime = ${endTime - startTime}")
                    CHBLogUtil.logInfoAndSave("AutoConnectWifi onAvailable")
                    super.onAvailable(network)
                    if (done) {
                        return
                    }
                    callback(true)
                    CHBLogUtil.logInfoAndSave("AutoConnectWifi onAvailable callback = true")
                    done = true
                }

                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    super.onCapabilitiesChanged(network, networkCapabilities)

                    CHBLogUtil.logInfoAndSave("AutoConnectWifi onCapabilitiesChanged")
                }

                override fun onLosing(network: Network, maxMsToLive: Int) {
                    super.onLosing(network, maxMsToLive)
                    CHBLogUtil.logInfoAndSave("AutoConnectWifi onLosing")
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    CHBLogUtil.logInfoAndSave("AutoConnectWifi onLost")
                }

                // Runs when the 30 s timeout below expires or when the request is rejected, for
                // example by the user. It reports failure once.
                override fun onUnavailable() {
                    val endTime = System.currentTimeMillis()
                    CHBLogUtil.logInfoAndSave("AutoConnectWifi onUnavailable costTime = ${endTime - startTime}")
                    CHBLogUtil.logInfoAndSave("AutoConnectWifi onUnavailable")
                    super.onUnavailable()
                    if (done) {
                        return
                    }
                    callback(false)
                    CHBLogUtil.logInfoAndSave("AutoConnectWifi onUnavailable callback = false")
                    done = true
                }
            }
            // The network callback is not unregistered in this method, so the request stays
            // registered after it reports. Below Q the method ends without ever invoking callback.
            connectivityManager.requestNetwork(
                request,
                networkCallback,
                30000
            ) // 30 seconds timeout
        }
    }

    // 检查端口是否被占用
    fun checkPortAvailable(port: Int, callback: (isAvailable: Boolean) -> Unit) {
        // A var so the consumer's lambda reads the Disposable when the result arrives, rather than
        // when the consumer is built.
        var disposable: Disposable? = null

        // The socket test runs on the io scheduler and the boolean arrives on the main thread. The
        // port reaches PortFreeMapper through its constructor, so the emitted value is not used.
        disposable = Observable.just(port)
            .subscribeOn(Schedulers.io())
            .map(NetworkUtil.PortFreeMapper(port))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetworkUtil.BooleanResultConsumer(callback) { disposable })
    }

    // 随机选取端口并检测是否可用，最多尝试11次，均失败时返回0
    fun findFreePort(callback: (port: Int) -> Unit) {
        var disposable: Disposable? = null
        // Emits a dummy 0 only to run FreePortMapper once on the io scheduler. The chosen port, or
        // 0 after eleven failures, reaches callback on the main thread.
        disposable = Observable.just(0)
            .subscribeOn(Schedulers.io())
            .map(NetworkUtil.FreePortMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NetworkUtil.IntResultConsumer(callback) { disposable })
    }

    /**
     * 将MAC地址转换为IPv6链路本地地址
     * @param macAddress MAC地址，格式如 "00:1A:2B:3C:4D:5E" 或 "00-1A-2B-3C-4D-5E"
     * @param zoneId 区域标识符（如 "eth0"），拼接在 "%" 之后
     * @return IPv6链路本地地址（如 "fe80::021a:2bff:fe3c:4d5e%eth0"）
     */
    fun macToIpv6LinkLocal(macAddress: String, zoneId: String): String {
        // 1. 解析MAC地址
        val cleanMac = macAddress.replace("[:\\-]".toRegex(), "").uppercase(Locale.ROOT)

        // 将MAC地址转换为6字节数组

        val macBytes = cleanMac.chunked(2).map { it.toInt(16) }

        // 2. 按照EUI-64规则生成接口标识符
        // 2.1 插入0xFFFE在中间
        // 2.2 第一个字节的第7位(U/L位)取反

        // 3. 构建EUI-64接口ID

        val eui64 = (macBytes[0] xor 0x02).toString(16).padStart(2, '0') +
                macBytes[1].toString(16).padStart(2, '0') +
                macBytes[2].toString(16).padStart(2, '0') +
                "ff" + "fe" +
                macBytes[3].toString(16).padStart(2, '0') +
                macBytes[4].toString(16).padStart(2, '0') +
                macBytes[5].toString(16).padStart(2, '0')

        // 4. 转换为16进制分段格式
        val hexSegments = eui64.substring(0, 4) + ":" + eui64.substring(4, 8) + ":" +
                eui64.substring(8, 12) + ":" + eui64.substring(12, 16)

        // 5. 构建IPv6地址 (fe80 + :: + 接口标识符 + % + 区域标识符)
        return "fe80::$hexSegments%$zoneId"
    }

    /**
     * Walks every network interface and keeps those whose lowercase name starts with eth, starts
     * with rndis or ncm, or equals wlan0. Each kept interface fills the eth, rndis or wlan section
     * of the result. A section whose interface has no matching address keeps its default values.
     */
    fun getPhoneNetworkConnection(): PhoneNetworkConnection {
        val result = PhoneNetworkConnection()

        val interfaces = NetworkInterface.getNetworkInterfaces()
        // A null enumeration leaves the result at its defaults.
        interfaces?.let { networkInterfaces ->
            while (networkInterfaces.hasMoreElements()) {
                val networkInterface = networkInterfaces.nextElement()
                val isEth = networkInterface.name.lowercase(Locale.ROOT).startsWith("eth")
                val isUsb =
                    networkInterface.name.lowercase(Locale.ROOT).startsWith("rndis") || networkInterface.name.lowercase(
                        Locale.ROOT
                    ).startsWith("ncm")
                val isWlan =
                    networkInterface.name.lowercase(Locale.ROOT) == "wlan0"

                CHBLogUtil.logDebug("NetworkInterface: name=${networkInterface.name}, isEth=$isEth, isUsb=$isUsb, isWlan=$isWlan")

                if (isEth || isWlan || isUsb) {
                    val addresses = networkInterface.inetAddresses
                    while (addresses.hasMoreElements()) {
                        val address = addresses.nextElement()
                        // Addresses whose text form is null are skipped.
                        val rawIp = address.hostAddress ?: continue

                        when {
                            isIpv4Address(rawIp) -> {
                                // IPv4: 直接赋值
                                var mask = ""
                                // Reads the prefix length of every address on the interface and
                                // keeps the last one that is at most 32. For example, prefix 24
                                // becomes 255.255.255.0.
                                networkInterface.interfaceAddresses.forEach { address ->
                                    val prefix = address.networkPrefixLength
                                    if (prefix <= 32) {
                                        mask = prefixToMask(prefix)
                                    }
                                }
                                // If an interface has several IPv4 addresses, the last one
                                // enumerated overwrites the earlier ones.
                                if (isEth) {
                                    result.ethInfo.ip = rawIp
                                    result.ethInfo.subnetMask = mask
                                }
                                if (isUsb) {
                                    result.rndisInfo.ip = rawIp
                                    result.rndisInfo.subnetMask = mask

                                }
                                if (isWlan) {
                                    result.wlanInfo.ip = rawIp
                                    result.wlanInfo.subnetMask = mask
                                }
                            }

                            // The continue skips addresses that isGlobalIpv6Address accepts, so
                            // the ipv6 fields receive only the remaining IPv6 addresses. Their
                            // text may carry a %scope suffix.
                            address is Inet6Address -> {
                                if (isGlobalIpv6Address(address)) continue
                                // IPv6处理
                                if (isEth) result.ethInfo.ipv6 = rawIp
                                if (isUsb) result.rndisInfo.ipv6 = rawIp
                                if (isWlan) result.wlanInfo.ipv6 = rawIp
                            }
                        }
                    }
                    // 连接状态判断
                    if (isEth) {
                        // Connected means an IPv4 address was found. This method never sets a
                        // connected flag on wlanInfo.
                        result.ethInfo.connected = result.ethInfo.ip.isNotEmpty()
                    }
                    if (isUsb) {
                        result.rndisInfo.connected = result.rndisInfo.ip.isNotEmpty()
                    }
                }
            }
        }
        CHBLogUtil.logDebug("Phone Connect Info:  ${Gson().toJson(result)}")
        return result
    }

    fun getPhoneWiredConnection(): PhoneWiredConnectionDTO {
        val wiredConnection = PhoneWiredConnectionDTO()

        val phoneConnection: PhoneNetworkConnection = getPhoneNetworkConnection()
        // Comparing with true treats anything but true, including null, as not connected.
        val isEthConnected = phoneConnection.ethInfo.connected == true
        val isUsbConnected = phoneConnection.rndisInfo.connected == true

        if (isEthConnected || isUsbConnected) {
            wiredConnection.connected = true
            if (isUsbConnected) {
                wiredConnection.ip = phoneConnection.rndisInfo.ip
                wiredConnection.subnetMask = phoneConnection.rndisInfo.subnetMask
                wiredConnection.isUSB = true
            } else {
                wiredConnection.ip = phoneConnection.ethInfo.ip
                wiredConnection.subnetMask = phoneConnection.ethInfo.subnetMask
            }
        } else {
            // The not-connected result returns early with the DTO's default ip and mask and skips
            // the logs below.
            wiredConnection.connected = false
            return wiredConnection
        }
        CHBLogUtil.logDebug("GetPhoneWiredConnection result")
        CHBLogUtil.logWarning(Gson().toJson(wiredConnection))
        return wiredConnection
    }

    // 获取wifi额外的信息，rssi(dbm),信号等级，信道值
    fun getWifiExtraInfo(): WifiExtraInfoDTO {
        // Any exception is logged, and the DTO is returned with whatever fields were set before it
        // was thrown.
        val wifiExtraInfoDTO = WifiExtraInfoDTO()
        try {
            val context = AppContextHolder.get().applicationContext
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // 获取连接的 WiFi 信息
            val wifiInfo = wifiManager.connectionInfo
            with(wifiExtraInfoDTO) {
                rssi = wifiInfo.rssi  // 获取 RSSI
                // Buckets the RSSI in dBm into five levels, 0 to 4.
                level = WifiManager.calculateSignalLevel(wifiInfo.rssi, 5)    // 计算信号强度等级
                frequency = wifiInfo.frequency            // 获取频率
                // The band flags use wider ranges than frequencyToChannel. For example, 5900 MHz
                // sets is5G while its channel is 0.
                is24G = wifiInfo.frequency in 2400..2500  // 判断是否是2.4 GHz 频段
                is5G = wifiInfo.frequency in 4900..5900   // 判断是否是5 GHz 频段
                channel = frequencyToChannel(wifiInfo.frequency)// 根据频率计算信道值
            }

            CHBLogUtil.logDebug(
                "WifiExtraInfo: rssi=${wifiExtraInfoDTO.rssi}, level=${wifiExtraInfoDTO.level}, " +
                        "frequency=${wifiExtraInfoDTO.frequency}, is24G=${wifiExtraInfoDTO.is24G}, " +
                        "is5G=${wifiExtraInfoDTO.is5G}, channel=${wifiExtraInfoDTO.channel}"
            )
        } catch (exception: Exception) {
            CHBLogUtil.logException("getWifiExtraInfo error", exception)
        }
        return wifiExtraInfoDTO
    }

    // 检查wifi是否支持无密码连接
    fun checkWifiNoPasswordSupport(): CheckWifiSpportNoPasswordDTO {
        // A network counts as open when scan results carry the current SSID and the last such
        // result advertises none of WPA, WEP, EAP or PSK in its capabilities. With no matching
        // result, or an empty scan list, the answer is false.
        val result = CheckWifiSpportNoPasswordDTO()
        var isSupport = false
        val context = AppContextHolder.get().applicationContext
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val currentNetwork = wifiManager.connectionInfo
        val currentNetworkId = currentNetwork.networkId

        // connectionInfo wraps a UTF-8 SSID in quotes, so they are stripped to compare with
        // ScanResult.SSID.
        val ssid = currentNetwork.ssid.removeSurrounding("\"")

        val scanResults = wifiManager.scanResults

        // The loop variable shadows the result DTO, so inside the loop result is a ScanResult.
        // When several access points share the SSID, the last one in the list decides isSupport.
        for (result in scanResults) {
            if (result.SSID == ssid) {
                val capabilities = result.capabilities
                // Capabilities are matched as substrings. A string such as [WPA2-PSK-CCMP][ESS]
                // marks the network as secured, while [ESS] alone marks it open.
                isSupport = !(capabilities.contains("WPA") || capabilities.contains("WPA2") || capabilities.contains(
                        "WPA3"
                    ) || capabilities.contains("WEP") || capabilities.contains(
                        "EAP"
                    ) || capabilities.contains("PSK"))
            }
        }
        result.isSupport = isSupport
        return result
    }

    /**
     * Binding a ServerSocket to the port and closing it at once tests whether the port can be
     * taken. Any failure maps to false, whether the port is in use or binding is refused.
     */
    private class PortFreeMapper(private val port: Int) : io.reactivex.rxjava3.functions.Function<Int, Boolean> {
        override fun apply(input: Int): Boolean {
            return try {
                ServerSocket(port).close()
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    private object FreePortMapper : io.reactivex.rxjava3.functions.Function<Int, Int> {
        override fun apply(port: Int): Int {
            for (i in 0..10) {
                // nextInt(55536) gives 0–55535, so candidates fall in 10000–65535. The loop tries
                // 11 random ports, and 0 means every one failed. A returned port was free only at
                // the moment of the check, because the probe socket is closed.
                val randomPort = Random.nextInt(55536) + 10000
                try {
                    ServerSocket(randomPort).close()
                    return randomPort
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return 0
        }
    }

    private class BooleanResultConsumer(
        private val callback: (Boolean) -> Unit,
        private val getDisposable: () -> Disposable?
    ) : Consumer<Boolean> {
        /**
         * Delivers the result first, then disposes this consumer's own subscription through the
         * supplier. A null supplier result is skipped.
         */
        override fun accept(result: Boolean) {
            callback(result)
            getDisposable()?.dispose()
        }
    }

    private class IntResultConsumer(
        private val callback: (Int) -> Unit,
        private val getDisposable: () -> Disposable?
    ) : Consumer<Int> {
        /**
         * Same order as BooleanResultConsumer: callback first, then disposal, for Int results from
         * findFreePort.
         */
        override fun accept(result: Int) {
            callback(result)
            getDisposable()?.dispose()
        }
    }

    // 检查ip地址是否可达
    fun checkReachable(address: String, callback: (Boolean) -> Unit) {
        var disposable: Disposable? = null

        // The 2 s timeout covers DNS lookup plus the 1000 ms probe, and a timeout takes the error
        // path, which reports false. Either path reaches callback on the main thread.
        disposable = Observable.just(address)
            .subscribeOn(Schedulers.io())
            .map(NetworkUtil.ReachableMapper)
            .timeout(2, TimeUnit.SECONDS) // 超时时间2s
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                NetworkUtil.BooleanResultConsumerAlt(callback) { disposable },
                NetworkUtil.ErrorConsumer(callback) { disposable }
            )
    }

    private object ReachableMapper : io.reactivex.rxjava3.functions.Function<String, Boolean> {
        override fun apply(address: String): Boolean {
            // Exceptions such as an unknown host become false, so the stream completes normally
            // instead of reaching ErrorConsumer.
            return try {
                isReachable2(address)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    private class BooleanResultConsumerAlt(
        private val callback: (Boolean) -> Unit,
        private val getDisposable: () -> Disposable?
    ) : Consumer<Boolean> {
        override fun accept(result: Boolean) {
            callback(result)
            getDisposable()?.dispose()
        }
    }

    private class ErrorConsumer(
        private val callback: (Boolean) -> Unit,
        private val getDisposable: () -> Disposable?
    ) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            error.printStackTrace()
            // Errors such as the timeout from checkReachable are reported as unreachable before
            // the subscription is disposed.
            callback(false)
            getDisposable()?.dispose()
        }
    }

    object Pinger {

        /**
         * Holds the latest run's subscriptions only. A second startPing replaces the reference
         * without disposing the first run, so stopPing and the finish step act on the latest run.
         */
        private var disposable: CompositeDisposable? = null
        /**
         * 执行ping命令并监听结果
         * @param address 要ping的IP地址
         * @param count ping的次数
         * @param timeout ping命令的超时时间
         * @param packetSize ping命令的数据长度(单位:字节)
         * @param onNewData 接收到ping结果的回调
         */
        fun startPing(
            address: String,
            count: Int,
            timeout: Int,
            packetSize: Int?,
            onNewData: (PingResponseDataDTO) -> Unit
        ) {
            // A rejected target gets an error packet followed by a finish packet, synchronously on
            // the caller's thread, and no command runs.
            if (!isPingTarget(address)) {
                onNewData(
                    PingResponseDataDTO(
                        isErrorPacket = true,
                        errorMsg = "invalid address: $address"
                    )
                )
                onNewData(
                    PingResponseDataDTO(
                        isFinishPacket = true
                    )
                )
                return
            }
            val cmd = "ping -c 1 ${packetSize?.let { "-s $it" } ?: ""} ${address}"
            // range emits ids 1 to count, and each id runs the command once. The id, not ping's
            // own icmp_seq, becomes the reported sequence. A count of 0 emits nothing, so no
            // finish packet is sent. A negative count makes range throw.
            val pingObservable =
                Observable.range(1, count) // 生成1到count的Observable
                    .flatMap(NetworkUtil.Pinger.PingObservableMapper(cmd, timeout))
                    .subscribeOn(Schedulers.io()) // 在IO线程执行
                    .observeOn(AndroidSchedulers.mainThread()) // UI线程处理结果
                    .subscribe(NetworkUtil.Pinger.PingResultConsumer(onNewData, count))
            // A new CompositeDisposable is made on every call, so disposing it ends only this run.
            val compositeDisposable = CompositeDisposable()
            compositeDisposable.add(pingObservable)
            disposable = compositeDisposable
        }

        /**
         * Stops the latest run. This call sends no finish packet.
         */
        fun stopPing() {
            disposable?.dispose()
        }

        // 仅接受由主机名或IP地址字符组成、且不以 '-' 开头的目标
        private fun isPingTarget(address: String): Boolean {
            // Allows letters, digits and . - : % _ so hostnames, IPv4 and scoped IPv6 such as
            // fe80::1%wlan0 pass, while spaces and other symbols fail. A leading '-' is refused so
            // the target cannot be read as a ping option.
            return address.isNotEmpty() && !address.startsWith("-") &&
                    address.all {
                        it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' ||
                                it == '.' || it == '-' || it == ':' || it == '%' || it == '_'
                    }
        }

        private class PingObservableMapper(
            private val cmd: String,
            private val timeout: Int
        ) : io.reactivex.rxjava3.functions.Function<Int, Observable<HashMap<String, Any>>> {
            /**
             * Wraps one command run as an inner Observable for flatMap. The command runs when
             * flatMap subscribes to it.
             */
            override fun apply(id: Int): Observable<HashMap<String, Any>> {
                return pingObservable(id)
            }

            fun pingObservable(id: Int): Observable<HashMap<String, Any>> {
                return Observable.just(id)
                    .map(NetworkUtil.Pinger.PingResultMapper(cmd, timeout))
            }
        }

        private class PingResultMapper(
            private val cmd: String,
            private val timeout: Int
        ) : io.reactivex.rxjava3.functions.Function<Int, HashMap<String, Any>> {
            override fun apply(id: Int): HashMap<String, Any> {
                return pingToMap(id)
            }

            @Throws(IOException::class)
            fun pingToMap(id: Int): HashMap<String, Any> {
                // Runs the command with the timeout as a Long and stores its result together with
                // the id, because the consumer needs both.
                val pingResData = CHBProcessUtil.runCommand(cmd, timeout.toLong())
                val dataMap = hashMapOf<String, Any>()
                dataMap["pingResData"] = pingResData
                dataMap["id"] = id
                return dataMap
            }
        }

        /**
         * observeOn puts this consumer on the main thread, so onNewData is called there.
         */
        private class PingResultConsumer(
            private val onNewData: (PingResponseDataDTO) -> Unit,
            private val count: Int
        ) : Consumer<HashMap<String, Any>> {

            override fun accept(dataMap: HashMap<String, Any>) {
                handlePingResult(dataMap)
            }

            /**
             * Turns one run into packets for onNewData. After the packet for the id equal to
             * count, it disposes the shared subscription and sends a finish packet.
             */
            private fun handlePingResult(dataMap: HashMap<String, Any>) {
                // If either entry is missing, handling ends silently and no finish check is made
                // for that id.
                val pingResData = dataMap["pingResData"]
                val id = dataMap["id"]

                // 当数据为空时，直接返回
                if (pingResData == null || id == null) {
                    return
                }

                // Expects pingToMap to have stored a ProcessResDataDTO. Any other type throws
                // ClassCastException here.
                val result = pingResData as CHBProcessUtil.ProcessResDataDTO
                val content = result.content
                val isSuccess = result.success
                val error = result.error
                Log.e("pingByProcess", "id = $id")
                // 首先判断返回结果是否成功
                if (!isSuccess) {
                    onNewData(
                        PingResponseDataDTO(
                            isContentPacket = true,
                            isPingAccessible = false
                        )
                    )
                    onNewData(
                        PingResponseDataDTO(
                            isErrorPacket = true,
                            errorMsg = error
                        )
                    )
                } else if (Regex("icmp_seq=(\\d+)").find(content) != null) {
                    val ttl = Regex("(\\d+)\\sbytes").find(content)?.groupValues?.get(1)?.toInt()
                        ?: 0
                    val ip = Regex("(\\d+\\.){3}\\d+").find(content)?.value ?: ""
                    val ttlValue =
                        Regex("ttl=(\\d+)").find(content)?.groupValues?.get(1)?.toInt() ?: 0
                    val timeValue = Regex("time=([\\d.]+)").find(content)?.groupValues?.get(1)?.toDouble()?.toInt() ?: 0

                    onNewData(
                        PingResponseDataDTO(
                            ip = ip,
                            time = timeValue,
                            seq = id as Int,
                            ttl = ttlValue,
                            byteSize = ttl,
                            isContentPacket = true,
                            isPingAccessible = true
                        )
                    )
                } else {
                    // Output without icmp_seq, such as a run with no reply, counts as unreachable
                    // and sends no error packet.
                    onNewData(
                        PingResponseDataDTO(
                            isContentPacket = true,
                            isPingAccessible = false
                        )
                    )
                }

                // 追踪ping执行次数,到达上限后结束
                if (id == count) {
                    // 结束发送
                    disposable?.dispose()
                    // 通知数据更新完成
                    onNewData(
                        PingResponseDataDTO(
                            isFinishPacket = true
                        )
                    )
                }
            }
        }
    }
}
