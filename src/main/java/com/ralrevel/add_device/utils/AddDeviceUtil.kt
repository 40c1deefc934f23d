/*
 * Collects the helpers used while adding a device: permission checks and requests, shortcuts into
 * system settings for location, Wi-Fi and Bluetooth, IPv4 and input validation, password rules,
 * default device naming and device icon loading. Most functions keep no state and read system
 * services through the Context they receive or through AddDeviceContext.instance.app. The object
 * holds two pieces of state. One is a weak reference to the single location prompt, which
 * showPermissionDialog sets and DismissListener.onHide clears. The other is a weak-password list
 * that the first isWeakPassword call loads from a raw resource and then keeps. Icon display
 * records URLs that answered 404 in a list owned by the caller, so later calls skip them.
 */
package com.ralrevel.add_device.utils

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.lxj.xpopup.core.BasePopupView
import com.fendarel.RouterProviders
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.AnimationRes
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.DrawableIds
import com.ralrevel.add_device.DrawableRes2
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.ui.view.AddDeviceDialogPopup
import com.ralrevel.add_device.utils.BlueCardModifyPresenter.PermissionResult
import com.ralrevel.constant.DeviceModelImageType
import com.ralrevel.extensions.getClassSimpleName
import com.ralrevel.utils.DeviceImageUrls
import com.ralrevel.utils.ImageSource
import app.ui.popup.PopupListener
import insets.PopupHelper
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.util.regex.Pattern

/**
 * 设备添加相关工具函数集合
 */
object AddDeviceUtil {

    /** The object itself, for callers that go through `AddDeviceUtil.instance`. */
    @JvmField
    val instance = this
    /**
     * Holds the location prompt that is currently shown, if any. The reference is weak, so it does
     * not keep a dismissed popup alive. It starts empty, and setPopupViewRef is the only thing
     * that writes it.
     */
    private var popupViewRef: WeakReference<BasePopupView> = WeakReference(null)
    /**
     * Lazy cache filled by the first isWeakPassword call and never refreshed or cleared
     * afterwards. Any Context passed later is not used to reload it.
     */
    private val weakPasswords = mutableListOf<String>()

    /**
     * IPv4 -> Long（大端序）
     */
    private fun ipToLong(ip: String): Long? {
        val seg = ip.split(".")
        if (seg.size != 4) return null
        val ints = seg.mapNotNull { it.toIntOrNull() }
        // mapNotNull drops parts that are not numbers, so a count below 4 means at least one part
        // was not numeric. "1.a.2.3" returns null here.
        if (ints.size != 4) return null
        var result = 0L
        for (i in ints) {
            result = (result shl 8) or (i.toLong() and 0xFF)
        }
        return result
    }

    /**
     * 重要註解：判斷是否同網域
     */
    private fun isSameSubnet(
        ip1: String,
        ip2: String,
        mask: String,
    ): Boolean {
        val ip1Num = ipToLong(ip1) ?: return false
        val ip2Num = ipToLong(ip2) ?: return false
        val maskNum = ipToLong(mask) ?: return false
        return (ip1Num and maskNum) == (ip2Num and maskNum)
    }

    /**
     * 重要註解：逐行讀取弱密碼列表，以逗號串接
     */
    private fun readRawLinesCsv(context: Context): String {
        // Each line of the raw resource is followed by a comma, so the lines "a" and "b" give
        // "a,b,". An IOException while reading gives "". Any other failure is printed, and the
        // initial "" is returned.
        var csv = ""
        val resources = context.resources
        val rawResource = resources.openRawResource(AnimationRes.weakPasswords)
        try {
            csv =
                InputStreamReader(rawResource, "UTF-8").use { inputStreamReader ->
                    BufferedReader(inputStreamReader).use { bufferedReader ->
                        var line: String?
                        val result = StringBuilder()
                        try {
                            while ((bufferedReader.readLine().also { line = it }) != null) {
                                result.append(line).append(',')
                            }
                            result.toString()
                        } catch (e: IOException) {
                            ""
                        }
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return csv
    }

    private fun isIconNotFound(
        glideException: GlideException?,
    ): Boolean {
        // A null exception means there is nothing to classify, so it is not treated as a missing
        // icon.
        if (glideException == null) return false
        // True when any root cause is an HttpException with status 404. Every HttpException is
        // logged, whatever its status, before the check.
        return glideException.rootCauses!!.any { throwable ->
            val httpException = throwable as? HttpException
            if (httpException != null) {
                AppLogger.logWarn(
                    getClassSimpleName(),
                    "shouldMarkIconUrlAsNotExist HttpException statusCode=${httpException.statusCode} message=${httpException.message}",
                )
            }
            httpException != null && httpException.statusCode == 404
        }
    }

    /**
     * Spreads the vararg back into an array for BlueCardModifyPresenter. Only requestPermissionV2
     * uses this path, and only when the beta flag is set.
     */
    private suspend fun requestPermissionsInternal(
        mActivity: FragmentActivity,
        vararg permissions: String,
    ): PermissionResult = BlueCardModifyPresenter.requestPermissions(activity = mActivity, permissions = arrayOf(*permissions))

    fun setPopupViewRef(ref: WeakReference<BasePopupView>) {
        popupViewRef = ref
    }

    /**
     * 重要註解：开啟位置访问设定
     */
    private fun openLocationSourceSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /**
     * 重要註解：取消按鈕不做任何處理
     */
    private fun noOp() {
    }

    /**
     * 重要註解：顯示開啟位置服務的提示框，同時只顯示一個
     */
    fun showPermissionDialog(context: Context?) {
        // Without a Context no popup can be built, so the call does nothing.
        if (context == null) return

        // 检查是否已有提示框存在
        val current = popupViewRef.get()
        // Keeps at most one prompt on screen. A prompt that has been hidden was already cleared by
        // DismissListener.onHide, so only a live one blocks a new one.
        if (current != null && current.isShow()) {
            return // 已有提示框，不重复建立
        }

        // The popup cannot be dismissed by tapping outside it or by pressing back, so the user
        // must press one of its two buttons. Confirm opens the location source settings, and
        // cancel runs noOp.
        val popup =
            PopupHelper
                .PopupBuilder(context)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .hasShadowBg(true)
                .dismissOnBackPressed(false)
                .setPopupCallback(DismissListener())
                .hasStatusBar(true)
                .hasNavigationBar(true)
                .asCustom(
                    AddDeviceDialogPopup(
                        context,
                        ok = context.getString(StringRes2.locationDialogConfirm),
                        title = context.getString(StringRes2.locationDialogTitle),
                        content = context.getString(StringRes2.locationDialogContent),
                        cancel = context.getString(StringRes2.locationDialogCancel),
                        okColorRes = ColorRes2.locationDialogIcon,
                        cancelListener = { noOp() },
                        confirmListener = { openLocationSourceSettings(context) },
                    ),
                ).show()
        // The reference is stored only after show(). A second call made before this line would
        // still see the old reference.
        setPopupViewRef(WeakReference(popup))
    }

    /**
     * Popup callbacks in which only onHide does anything. It empties popupViewRef, so the next
     * showPermissionDialog call builds a fresh prompt.
     */
    private class DismissListener : PopupListener {

        override fun onCreated(view: BasePopupView?) {
            // no-op
        }

        override fun onShow(view: BasePopupView?) {
            // no-op
        }

        override fun onDismiss(view: BasePopupView?) {
            // no-op
        }

        override fun onHide(view: BasePopupView?) {
            setPopupViewRef(WeakReference(null))
        }

        override fun onBackPressed(popupView: BasePopupView?): Boolean = false
        override fun onScrolled(
            popupView: BasePopupView?,
            scrollY: Int,
            percent: Float,
            bottom: Boolean,
        ) {
            // no-op
        }

        override fun onPageChanged(
            popupView: BasePopupView?,
            position: Int,
        ) {
            // no-op
        }

        override fun onCreate2(popupView: BasePopupView?) {
            // no-op
        }

        override fun onAttached(popupView: BasePopupView?) {
            // no-op
        }
    }

    /**
     * Converts the list to an array and returns the full PermissionResult from
     * requestPermissionV2.
     */
    suspend fun requestPermissions(
        mActivity: FragmentActivity,
        permissions: List<String>,
    ): PermissionResult = requestPermissionV2(mActivity, permissions.toTypedArray())

    /**
     * Boolean form of requestPermissionV2. Any result other than PermissionResult.Granted gives
     * false.
     */
    suspend fun requestPermission(
        mActivity: FragmentActivity,
        permissions: Array<String>,
    ): Boolean = requestPermissionV2(mActivity, permissions) == PermissionResult.Granted

    suspend fun requestPermissionV2(
        mActivity: FragmentActivity,
        permissions: Array<String>,
    ): PermissionResult {
        // With the beta flag set, permissions go through BlueCardModifyPresenter, and its result
        // is returned unchanged. Otherwise the app bridge answers with a boolean, which is mapped
        // to Granted or Denied only.
        if (AddDeviceContext.isBetaFlag()) {
            return requestPermissionsInternal(mActivity, *permissions)
        }
        return if (RouterProviders.factory.getAppBridge().requestPermission(
                mActivity,
                permissions.toList(),
            )
        ) {
            PermissionResult.Granted
        } else {
            PermissionResult.Denied
        }
    }

    /**
     * 重要註解：是否含有中文字或中文標點
     * @param str String
     */
    fun isChineseStr(str: String): Boolean =
        try {
            // find() succeeds if any single character lies in the CJK ideograph range or is one of
            // the listed full-width punctuation marks. The pattern is compiled again on every
            // call.
            Pattern
                .compile("[\u4e00-\u9fa5\u3002\uff1b\uff0c\uff1a\u201c\u201d\uff08\uff09\u3001\uff1f\u300a\u300b]")
                .matcher(str)
                .find()
        } catch (e: Exception) {
            AppLogger.logErrorWithStack("AddDeviceUtil", "isChineseStr", e)
            false
        }

    /**
     * 序號格式是否有效
     * @param sn 序號
     * @return Boolean
     */
    fun isValidSn(sn: String?): Boolean {
        // Accepts only 10 to 20 ASCII letters or digits across the whole string. A null serial is
        // invalid.
        val regex = Regex("^[a-zA-Z0-9]{10,20}$")
        return sn != null && regex.matches(sn)
    }

    /**
     * Whole-string match: 11 digits in total, the first digit 1 and the second 3 to 9.
     */
    fun isValidPhone(phone: String): Boolean = Regex("^1[3-9]\\d{9}$").matches(phone)

    fun isValidIp(ip: String?): Boolean {
        // Null and empty strings are rejected before the regex runs.
        if (ip == null || ip.isEmpty()) {
            return false
        }
        val regex =
            "(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]\\d|[1-9])\\.(25[0-5]|2[0-4]\\d|1\\d{1,2}|\\d{2}|\\d)\\.(25[0-5]|2[0-4]\\d|1\\d{1,2}|\\d{2}|\\d)\\.(25[0-5]|2[0-4]\\d|1\\d{1,2}|\\d{2}|\\d)"
        return Pattern.compile(regex).matcher(ip).matches()
    }

    fun isSameNetwork(
        nvrIp: String?,
        deviceIp: String?,
        mask: String?,
    ): Boolean {
        // Either address missing gives false, with no comparison made.
        if (nvrIp.isNullOrEmpty() || deviceIp.isNullOrEmpty()) {
            return false
        }
        val subnet =
            if (mask.isNullOrEmpty() || mask.length <= 0) {
                "255.255.255.0"
            } else {
                mask
            }
        return isSameSubnet(nvrIp, deviceIp, subnet)
    }

    /**
     * 重要註解：打开应用程式详情设定页面
     * @param context Context
     */
    fun openAppDetailsSettings(context: Context) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context, such as the
        // application context. Android requires the flag in that case.
        val intent =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", context.packageName, null)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        context.startActivity(intent)
    }

    /**
     * 是否同意Location
     * @return Boolean
     */
    fun isLocationEnabled(context: Context): Boolean {
        // True when either the GPS or the network provider is on. Permissions are not checked
        // here; isLocationReady combines both checks.
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return gpsEnabled || networkEnabled
    }

    /**
     * 重要註解：GPS是否開啟
     * @param context Context
     */
    fun isGpsEnabled(context: Context): Boolean =
        Settings.Secure.isLocationProviderEnabled(
            context.contentResolver,
            LocationManager.GPS_PROVIDER,
        )

    /**
     * 重要註解：打开Location
     * @param context Context
     * 重要註解：开啟位置信息
     */
    fun openLocationSettingsSafe(context: Context) {
        // Some devices have no screen for the location source action. In that case the general
        // settings screen opens instead, so startActivity does not fail for lack of a target.
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            context.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    /**
     * 重要註解：是否為密碼弱密碼
     * @param pwd String?
     */
    fun isWeakPassword(
        context: Context,
        pwd: String?,
    ): Boolean {
        // The list is filled on the first call only. If the resource could not be read, it gets
        // whatever split returns for an empty string and is not read again.
        if (weakPasswords.isEmpty()) {
            val csv = readRawLinesCsv(context)
            weakPasswords.addAll(csv.split(","))
        }
        // Exact, case-sensitive match against the loaded lines. A null password matches nothing.
        return weakPasswords.contains(pwd)
    }

    /**
     * 重要註解：檢查新密碼，回傳結果碼
     * 60000：通過；60001：兩次輸入不一致；60002：含不允許的字元或中文；
     * 60003：長度不足 8 或只有單一種字元
     */
    fun checkPassword(
        newPwd: String,
        confirmPwd: String?,
    ): Int {
        // Counts digits, lower case and upper case letters. Every other character, including
        // symbols and non-Latin letters, falls into otherCount below.
        val length = newPwd.length
        var lowerCount = 0
        var upperCount = 0
        var digitCount = 0
        for (index in 0 until length) {
            if (Character.isDigit(newPwd[index])) {
                digitCount++
            } else if (Character.isLowerCase(newPwd[index])) {
                lowerCount++
            } else if (Character.isUpperCase(newPwd[index])) {
                upperCount++
            }
        }
        val otherCount = length - lowerCount - upperCount - digitCount
        // Mismatch is checked before content, so two different inputs give 60001 even when the
        // first one is also invalid.
        if (newPwd != confirmPwd) {
            return 60001
        }
        if (newPwd.contains(" ") || newPwd.contains("'") || newPwd.contains("\"") ||
            newPwd.contains(";") || newPwd.contains(":") || newPwd.contains("&") ||
            isChineseStr(newPwd)
        ) {
            return 60002
        }
        // Passes when the password has at least 8 characters and not all of them are in the same
        // category. For example, "abcdefgh" gives 60003 and "abcd1234" gives 60000. An empty
        // string also falls through to 60003.
        if (newPwd.length >= 8 && length != lowerCount && length != upperCount &&
            length != digitCount && length != otherCount
        ) {
            return 60000
        }
        return 60003
    }

    /**
     * 重要註解：檢查新密碼，回傳結果碼
     * 60000：通過；60001：兩次輸入不一致；60002：含不允許的字元或中文；
     * 60003：未達「3 種字元且長度 8 以上」或「2 種字元且長度 10 以上」
     */
    fun checkPasswordV2(
        newPwd: String,
        confirmPwd: String?,
    ): Int {
        // Uses the same counting and the same first two checks as checkPassword. Only the strength
        // rule at the end differs.
        val length = newPwd.length
        var lowerCount = 0
        var upperCount = 0
        var digitCount = 0
        for (index in 0 until length) {
            if (Character.isDigit(newPwd[index])) {
                digitCount++
            } else if (Character.isLowerCase(newPwd[index])) {
                lowerCount++
            } else if (Character.isUpperCase(newPwd[index])) {
                upperCount++
            }
        }
        val otherCount = length - lowerCount - upperCount - digitCount
        if (newPwd != confirmPwd) {
            return 60001
        }
        if (newPwd.contains(" ") || newPwd.contains("'") || newPwd.contains("\"") ||
            newPwd.contains(";") || newPwd.contains(":") || newPwd.contains("&") ||
            isChineseStr(newPwd)
        ) {
            return 60002
        }
        // Counts how many of the four categories appear at least once. For example, "Abcdefg1" has
        // 3 categories and length 8, so it gives 60000. "abcdefg1" has 2 categories and length 8,
        // so it gives 60003. "abcdefgh12" has 2 categories and length 10, so it gives 60000.
        var categoryCount = 0
        if (digitCount > 0) categoryCount++
        if (upperCount > 0) categoryCount++
        if (lowerCount > 0) categoryCount++
        if (otherCount > 0) categoryCount++
        if (!(categoryCount >= 3 && length >= 8) && !(categoryCount >= 2 && length >= 10)) {
            return 60003
        }
        return 60000
    }

    /**
     * 重要註解：Wi-Fi是否開啟
     * @param context Context?
     * @return Boolean
     */
    fun hasWifiOn(context: Context?): Boolean {
        // A null Context reports Wi-Fi as off instead of throwing.
        if (context != null) {
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            return wifiManager.isWifiEnabled
        }
        return false
    }

    /**
     * 重要註解：开啟Wi-Fi
     * @param context Context
     */
    fun enableWifi(context: Context) {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Requests Wi-Fi on only when it is off, so a call while it is already enabled changes
        // nothing.
        if (!wifiManager.isWifiEnabled) {
            wifiManager.isWifiEnabled = true
        }
    }

    fun hasWifiTransport(): Boolean = hasWifiTransport(AddDeviceContext.instance.app)

    /**
     * True when the process is bound to a network (WifiConnectionHelper.bindNetwork), so that the
     * LAN search goes out over the Wi-Fi.
     */
    fun hasLanAccess(): Boolean =
        (AddDeviceContext.instance.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .boundNetworkForProcess != null

    /**
     * True if any network the system knows has Wi-Fi transport, even one that is not the default
     * route. Networks with no capabilities are skipped.
     */
    fun hasWifiTransport(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networks = connectivityManager.allNetworks
        return networks.any { network ->
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        }
    }

    /**
     * 是否Wi-Fi開啟
     * @param context Context
     * @return Boolean
     */
    fun isWifiEnabled2(context: Context): Boolean {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.isWifiEnabled
    }

    /**
     * 重要註解：打开Wi-Fi
     * @param context Context
     */
    fun openWifiSettings(context: Context) {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        context.startActivity(intent)
    }

    /**
     * 重要註解：打開藍芽
     * @param context Context
     */
    fun requestBluetoothEnable(context: Context) {
        // If starting the Bluetooth enable request throws, the Bluetooth settings screen opens
        // instead. That second call is not guarded.
        try {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            context.startActivity(intent)
        } catch (e: Exception) {
            val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
            context.startActivity(intent)
        }
    }

    /**
     * 重要註解：開啟系統設定
     * @param context Context
     */
    fun openSystemSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_SETTINGS))
    }

    /**
     * 重要註解：開啟應用信息頁面
     * @param context Context
     */
    fun openAppInfoPage(context: Context) {
        // Opens the same details screen as openAppDetailsSettings, but without
        // FLAG_ACTIVITY_NEW_TASK, so it relies on the caller's Context to start it.
        val intent =
            Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.parse("package:" + context.packageName)
            }
        context.startActivity(intent)
    }

    /**
     * 重要註解：整理設備型號名稱
     * @param raw 原始掃描到的設備型號
     */
    fun extractDeviceModel(raw: String): String {
        // Surrounding whitespace is removed first. A blank input comes back as an empty string.
        val text = raw.trim()
        if (text.isEmpty()) return text

        // The "Default-" check is case-sensitive, unlike the prefixes below, and its remainder is
        // trimmed again.
        val withoutDefaultPrefix =
            if (text.startsWith("Default-")) {
                text.removePrefix("Default-").trim()
            } else {
                text
            }

        // Prefixes are tried in this order, so "DH-IPC-" wins over "DH-", and "DH-IPC-ABC-1" gives
        // "ABC", not "IPC". With minimum index 1, a hyphen at position 0 is ignored and the
        // remainder is kept whole.
        stripPrefix(withoutDefaultPrefix, "DH-IPC-")?.let { return takeBeforeHyphen(it, 1) }
        stripPrefix(withoutDefaultPrefix, "IPC-")?.let { return takeBeforeHyphen(it, 1) }
        stripPrefix(withoutDefaultPrefix, "DHI-")?.let { return takeBeforeHyphen(it, 1) }
        stripPrefix(withoutDefaultPrefix, "DH-")?.let { return takeBeforeHyphen(it, 0) }
        // After "FS-" the remainder is returned unchanged, hyphens included.
        stripPrefix(withoutDefaultPrefix, "FS-")?.let { return it }
        // With no known prefix the text is cut at its first hyphen. Text without a hyphen is
        // returned whole, because indexOf gives -1, which is below 0.
        return takeBeforeHyphen(withoutDefaultPrefix, 0)
    }

    private fun stripPrefix(
        value: String,
        prefix: String,
    ): String? {
        // Case-insensitive prefix test. A value shorter than the prefix does not match, and null
        // signals no match to the caller.
        if (!value.regionMatches(0, prefix, 0, prefix.length, ignoreCase = true)) return null
        return value.substring(prefix.length)
    }

    /**
     * 重要註解：連字號位置不小於 minIndex 時，取其之前的部分
     */
    private fun takeBeforeHyphen(
        value: String,
        minIndex: Int,
    ): String {
        val index = value.indexOf('-')
        // For example, "AB-CD" gives "AB" with minIndex 0. "-AB" gives "" with minIndex 0 but
        // "-AB" with minIndex 1. No hyphen returns the value unchanged.
        return if (index >= minIndex) value.substring(0, index) else value
    }

    /**
     * 是否有藍芽相關許可權
     * @param activity Context
     * @return Boolean
     */
    fun hasAllBluetoothPermissions(activity: Context?): Boolean {
        if (activity == null) return false

        val permissions = getBluetoothPermissions()
        // Requires every entry from getBluetoothPermissions, so on API 31 and later all five
        // permissions must be granted.
        return permissions.all { permission ->
            hasPermission(activity, permission)
        }
    }

    /**
     * 藍芽是否開啟
     * @return Boolean
     */
    fun isBluetoothEnabled(): Boolean = BluetoothAdapter.getDefaultAdapter()?.isEnabled ?: false

    /**
     * Permissions are checked first, and the adapter state is read only if they all pass.
     */
    fun isBluetoothReady(context: Context): Boolean = hasAllBluetoothPermissions(context) && isBluetoothEnabled()

    /**
     * 重要註解：取得藍芽相關許可權
     * @return List<String>
     */
    fun getBluetoothPermissions(): MutableList<String> {
        val permissions = mutableListOf<String>()

        // The three runtime Bluetooth permissions exist only from Android 12 (API 31). The two
        // legacy ones are added on every version after them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions.add(Manifest.permission.BLUETOOTH_SCAN)
            permissions.add(Manifest.permission.BLUETOOTH_ADVERTISE)
            permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
        }

        permissions.add(Manifest.permission.BLUETOOTH)
        permissions.add(Manifest.permission.BLUETOOTH_ADMIN)

        return permissions
    }

    /**
     * 重要註解：是否有定位許可權
     * @param activity Context?
     * @return Boolean
     */
    fun hasLocationPermissions(activity: Context?): Boolean {
        if (activity == null) return false

        // Both fine and coarse location must be granted; either one alone gives false.
        return hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) &&
            hasPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )
    }

    /**
     * 重要註解：取得定位相關許可權
     * @return List<String>
     */
    fun getLocationPermissions(): MutableList<String> =
        mutableListOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )

    /**
     * 定位功能是否開啟
     * @param context Context
     * @return Boolean
     */
    fun isLocationReady(context: Context): Boolean = hasLocationPermissions(context) && isLocationEnabled(context)

    /**
     * 重要註解：取得Wi-Fi相關許可權
     * @return List<String>
     */
    fun getWifiPermissions(): MutableList<String> {
        val permissions = mutableListOf<String>()

        permissions.add(Manifest.permission.CHANGE_WIFI_STATE)

        return permissions
    }

    /**
     * 重要註解：依配網方式名稱取得對應代碼（不分大小寫）
     * @param type String
     * @return Int
     */
    fun getNetConfigType(type: String): Int =
        when {
            // Names are compared ignoring case. Any other name, including an empty one, maps to 2,
            // and no input produces 3.
            type.equals("SoftAP", ignoreCase = true) -> 0
            type.equals("SIMCard", ignoreCase = true) -> 1
            type.equals("bluetooth", ignoreCase = true) -> 4
            type.equals("soundWave", ignoreCase = true) -> 5
            else -> 2
        }

    /**
     * 重要註解：是否有Wi-Fi許可權
     * @param activity Activity
     * @return Boolean
     */
    fun hasChangeWifiPermission(activity: Activity): Boolean =
        hasPermission(
            activity,
            Manifest.permission.CHANGE_WIFI_STATE,
        )

    /**
     * 重要註解：是否有許可權
     * @param activity Context
     * @param permission String
     */
    fun hasPermission(
        activity: Context,
        permission: String,
    ): Boolean = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    /**
     * 重要註解：取得應用程式名稱
     * @return String
     */
    fun getAppName(): String =
        AddDeviceContext.instance.app.packageManager.let { packageManager ->
            try {
                // If the package cannot be found, the stack trace is printed and an empty name
                // returned.
                packageManager.getApplicationLabel(
                    packageManager.getApplicationInfo(AddDeviceContext.instance.app.packageName, 0),
                ) as String
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                ""
            }
        }

    /**
     * 重要註解：取得應用程式版本名稱
     * @return String?
     */
    fun getAppVersion(): String? =
        AddDeviceContext.instance.app.packageManager.let { packageManager ->
            try {
                // If the package cannot be found, a fixed fallback string is returned instead of
                // null.
                packageManager
                    .getPackageInfo(
                        AddDeviceContext.instance.app.packageName,
                        0,
                    ).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                "2.60"
            }
        }

    /**
     * 重要註解：取得設備型號圖示
     * @param deviceModel DeviceModel
     */
    fun getDeviceIconRes(deviceModel: DeviceModel): Int? =
        when {
            // The XVR check comes first. Models that are neither XVR nor supported get null, and
            // the caller must pick its own icon.
            deviceModel.isCatalogXvr() -> DrawableRes2.xvrDeviceIcon
            deviceModel.isDeviceSupported() -> DrawableIds.commonDeviceIcon
            else -> null
        }

    /**
     * 重要註解：取得預設設備名稱
     * @param context Context
     * @param deviceModel DeviceModel
     * @return String
     */
    fun getDefaultDeviceName(
        context: Context,
        deviceModel: DeviceModel,
    ): String {
        // Uses the model name unless it is null or blank, then the type name unless that is blank.
        // Otherwise null is passed on.
        val displayModel = deviceModel.deviceModelName?.ifBlank { null } ?: deviceModel.deviceTypeName.ifBlank { null }
        return buildDeviceName(context, deviceModel.deviceCatalog, deviceModel.deviceSerial, displayModel)
    }

    /**
     * 重要註解：取得預設設備名稱
     * @param context Context
     * @param catalog String
     * @param sn String
     * @param specificationModel String?
     * @return String
     */
    fun buildDeviceName(
        context: Context,
        catalog: String,
        sn: String,
        specificationModel: String?,
    ): String {
        // Uses the last four characters of the serial, or the whole serial if it is shorter. For
        // example, "ABCDEFG12345" gives "2345".
        val snSuffix = if (sn.length >= 4) sn.takeLast(4) else sn

        try {
            val companion = DeviceModel.Companion
            when {
                // Catalogs of the none kind get the localized default prefix followed by the
                // serial suffix.
                companion.isNoneCatalog(catalog) -> return context.getString(
                    StringRes2.defaultDeviceNamePrefix,
                ) + snSuffix
                // DVR, XVR and NVR catalogs are named by their trimmed model. The model goes
                // through extractDeviceModel and is capped at 32 characters. A blank result at any
                // step falls back to the catalog itself.
                companion.isDvrCatalog(catalog) ||
                    companion.isXvrCatalog(catalog) ||
                    companion.isNvrCatalog(catalog) ->
                    return (
                        specificationModel
                            ?.trim()
                            ?.takeIf { it.isNotBlank() }
                            ?.let(::extractDeviceModel)
                            ?.take(32)
                            ?.takeIf { it.isNotBlank() }
                            ?: catalog
                    )
            }
        } catch (e: Throwable) {
            // Errors are logged and fall through to the generic form, so the method always returns
            // a name.
            AppLogger.logErrorWithStack(getClassSimpleName(), "getDefDeviceName", e)
        }
        // Generic form for other catalogs. For example, catalog "IPC" with serial suffix "2345"
        // gives "IPC-2345".
        return "$catalog-$snSuffix"
    }

    fun getDeviceIconUrl(
        detailType: String,
        sid: String?,
    ): String? =
        DeviceImageUrls.getImageUrl(
            ImageSource.TypeOrSid(deviceModel = detailType, sid = sid),
        )

    /**
     * Same lookup as getDeviceIconUrl, except that it asks for the large icon image type.
     */
    fun getDeviceIconUrlLarge(
        detailType: String,
        sid: String?,
    ): String? =
        DeviceImageUrls.getImageUrl(
            ImageSource.TypeOrSid(
                deviceModel = detailType,
                sid = sid,
                deviceModelImageType = DeviceModelImageType.deviceIconLarge,
            ),
        )

    fun getDefaultDeviceIconRes(): Int =
        if (AddDeviceContext.isBetaFlag()) DrawableRes2.betaDefaultDeviceIcon else DrawableRes2.defaultDeviceIcon

    /**
     * 重要註解：取得目前連線的 Wi-Fi SSID，去除引號並處理 unknown ssid
     * @param context Context
     * @return 處理後 SSID，取得失敗時為 null
     */
    fun getCurrentSsid(context: Context): String? =
        runCatching {
            // Any failure, including a null application context, makes runCatching return null.
            val wifiManager =
                context.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiManager
                .connectionInfo
                .ssid
                .let { raw ->
                    when {
                        // The system wraps a known SSID in double quotes, which are removed here.
                        // For example, "\"Home\"" becomes "Home". The placeholder "<unknown ssid>"
                        // becomes an empty string, not null.
                        raw.startsWith("\"") && raw.endsWith("\"") ->
                            raw.substring(
                                1,
                                raw.length - 1,
                            )
                        raw == "<unknown ssid>" -> ""
                        else -> raw
                    }
                }
        }.getOrNull()

    /**
     * notExistUrls belongs to the caller and is modified here. URLs that answered 404 are added so
     * that later calls skip their download.
     */
    fun displayDeviceIcon(
        imageIv: ImageView,
        deviceTypeName: String?,
        cid: String?,
        sidMac: String?,
        isNvr: Boolean,
        notExistUrls: ArrayList<String>,
    ) {
        // A bundled icon is looked up only when both the type name and cid are present.
        val onlineIcon =
            if (!deviceTypeName.isNullOrEmpty() && !cid.isNullOrEmpty()) {
                AddDeviceContext.getDeviceAddBridge().getOnlineSearchIcon(deviceTypeName, cid)
            } else {
                null
            }
        val onlineIconRes = onlineIcon?.res

        val requestBuilder: RequestBuilder<Drawable> =
            if (onlineIconRes != -1 && onlineIcon != null && !onlineIcon.isCatalogDefRes) {
                Glide
                    .with(imageIv)
                    .load(onlineIconRes)
            } else {
                val defaultLocalRes =
                    when {
                        // With no usable bundled icon, the NVR or common icon becomes the
                        // fallback. A catalog-default bundled icon is kept as the fallback
                        // instead.
                        onlineIconRes == null || onlineIconRes == -1 ->
                            if (isNvr) DrawableRes2.nvrDefaultIcon else DrawableIds.commonDeviceIcon
                        else -> onlineIconRes
                    }
                if (!cid.isNullOrEmpty() || !sidMac.isNullOrEmpty()) {
                    // cid is passed as the detail type, and sidMac as the sid, for the URL lookup.
                    val imgUrl = getDeviceIconUrl(cid ?: "", sidMac) ?: ""
                    AppLogger.logWarn(getClassSimpleName(), "getDeviceIconByTypeOrSid:${imgUrl}")
                    // Blank URLs and URLs already known to be missing skip the network and use the
                    // local fallback below.
                    if (!imgUrl.isBlank() && !notExistUrls.contains(imgUrl)) {
                        ImageLoader.load(
                            AddDeviceContext.instance.app,
                            imgUrl,
                            imageIv,
                            placeholderResId = defaultLocalRes,
                            onSuccess = {
                                AppLogger.logWarn(
                                    getClassSimpleName(),
                                    "displayDeviceIcon load success, url=$imgUrl",
                                )
                            },
                            onFailure = {
                                AppLogger.logErrorWithStack(
                                    getClassSimpleName(),
                                    "displayDeviceIcon load failure, url=$imgUrl error=${it?.message}",
                                    it,
                                )
                                val urlIconNotFound = isIconNotFound(it)
                                if (urlIconNotFound && !notExistUrls.contains(imgUrl)) {
                                    // Only a 404 marks the URL as missing. Other failures leave it
                                    // eligible for the next call.
                                    notExistUrls.add(imgUrl)
                                    AppLogger.logWarn(
                                        getClassSimpleName(),
                                        "displayDeviceIcon add notExistUrl success, url=$imgUrl newSize=${notExistUrls.size}",
                                    )
                                }
                            },
                        )
                        // The remote loader owns the ImageView from here, with the fallback as its
                        // placeholder, so the final Glide request must not run.
                        return
                    }
                }
                Glide
                    .with(imageIv)
                    .load(defaultLocalRes)
            }
        // Reached only on the bundled-icon paths. The request built above is attached to the view
        // here.
        requestBuilder.into(imageIv)
    }
}
