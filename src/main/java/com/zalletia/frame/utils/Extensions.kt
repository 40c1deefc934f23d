/*
 * Extension helpers that turn AlarmHub, CareDevice and ChannelInfo records into a shared
 * DeviceInfo, serialize it with Gson, and wrap the JSON in string-keyed maps together with type
 * flags. Hub credentials come from decrypting the play token through decryptToken; care devices
 * take them from their already-decoded playTokenInfo instead. The other helpers check for the
 * all-site selection, read the window size, send permission requests through Permissions, and tie
 * a drawer listener to a lifecycle.
 */
package com.zalletia.frame.utils

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zalletia.frame.FrameConstants
import com.zalletia.frame.R
import com.zalletia.frame.ui.MainViewModel
import com.google.gson.Gson
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.sassmodule.PlayTokenDecrypt
import com.mm.android.sassmodule.repo.network.AlarmHub
import com.mm.android.sassmodule.repo.network.CareDevice
import com.mm.android.sassmodule.repo.network.ChannelInfo
import com.mm.android.sassmodule.repo.network.DeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Decodes (username, password) from the play token; both are null when the token is missing or unreadable.
fun decryptToken(id: String?, playToken: String?): Pair<String?, String?> {
    var username: String? = null
    var password: String? = null
    if (!playToken.isNullOrEmpty()) {
        // The decrypt call sits outside the try blocks, so anything it throws reaches the caller;
        // only reading the two fields is guarded.
        val tokenInfo = PlayTokenDecrypt.decrypt(id, playToken)
        // Each field is read in its own try, so a failure on one still leaves the other value in
        // place.
        username = try {
            tokenInfo?.userName
        } catch (e: Exception) {
            null
        }
        password = try {
            tokenInfo?.password
        } catch (e: Exception) {
            null
        }
    }
    return username to password
}

fun Fragment.getDrawable(@DrawableRes resId: Int): Drawable? {
    return ContextCompat.getDrawable(requireContext(), resId)
}

/**
 * Width in pixels of the host activity's default display. requireActivity throws if the fragment
 * is not attached, so read it only while attached.
 */
val Fragment.widowWidth: Int
    get() {
        val size = Point()
        requireActivity().windowManager.defaultDisplay.getSize(size)
        return size.x
    }

/**
 * Same lookup as widowWidth but returns the y component.
 */
val Fragment.widowHeight: Int
    get() {
        val size = Point()
        requireActivity().windowManager.defaultDisplay.getSize(size)
        return size.y
    }

fun Activity.isAllSiteMode(viewModel: MainViewModel): Boolean {
    // Both checks must hold. A null currentSite fails the first one because the safe call yields
    // null, which never equals the string.
    return viewModel.currentSite?.siteId == "" && viewModel.currentSite?.siteName == getString(
        R.string.Main_All_Site
    )
}

/**
 * Same test as the view-model overload, for a site already in hand; a null entity returns false.
 */
fun Activity.isAllSiteMode(siteEntity: SiteEntity?): Boolean {
    return siteEntity?.siteId == "" && siteEntity?.siteName == getString(R.string.Main_All_Site)
}

/**
 * Builds the Lazy with no synchronization, so the value must be created and read from a single
 * thread, or the initializer may run more than once.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <T> lazyFast(noinline initializer: () -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE, initializer)

/**
 * Reports only the fully opened (true) and fully closed (false) states; slide and state-change
 * events are ignored.
 */
fun DrawerLayout.onDrawerChanged(
    lifecycleOwner: LifecycleOwner,
    callback: (open: Boolean) -> Unit
) {
    val drawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) = Unit
        override fun onDrawerOpened(drawerView: View) {
            callback(true)
        }

        override fun onDrawerClosed(drawerView: View) {
            callback(false)
        }

        override fun onDrawerStateChanged(newState: Int) = Unit
    }
    addDrawerListener(drawerListener)
    // Removing the listener on ON_DESTROY keeps the drawer from calling back into an owner that
    // has been destroyed.
    lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            removeDrawerListener(drawerListener)
        }
    })
}

/**
 * Delegates to the host activity's overload, so the request is made on the activity and not on the
 * fragment.
 */
fun Fragment.requestPermission(
    message: String,
    permissions: Array<out String>,
    onGranted: () -> Unit
) = requireActivity().requestPermission(message, permissions, onGranted)

fun FragmentActivity.requestPermission(
    message: String,
    permissions: Array<out String>,
    onGranted: () -> Unit
) {
    Permissions.requestPermissions(this, permissions, message, onGranted)
}

/**
 * The caller supplies credentials and port. A null value for any of them becomes an empty string
 * or 0, so DeviceInfo never receives null for these three fields.
 */
fun AlarmHub.toDeviceInfo(
    devUsername: String? = "",
    devPassword: String? = "",
    devPort: Int? = 0
): DeviceInfo {
    // Fields the hub does not carry (sub-catalog, share and deposit times, stream port and others)
    // are filled with fixed empty or zero values.
    return DeviceInfo(
        deviceId = id,
        deviceName = name,
        ability = ability ?: "",
        devSource = devSource,
        deviceStatus = deviceStatus,
        customerType = customerType,
        deviceModel = deviceModel,
        deviceCatalog = deviceCatalog,
        deviceSubCatalog = "",
        siteId = siteId,
        ownerName = siteName ?: "",
        devIp = devIp,
        devMac = devMac,
        status = onlineStatus,
        productId = "",
        isRootIot = 0,
        linkEnable = false,
        depositStartTime = 0L,
        depositPeriod = 0,
        shareStartTime = 0L,
        shareEndTime = 0L,
        sharePeriod = 0,
        devUsername = devUsername ?: "",
        devPassword = devPassword ?: "",
        devPort = devPort ?: 0,
        playToken = playToken,
        defenceStatus = defenceStatus,
        playTokenInfo = null,
        channels = null,
        siteName = siteName,
        streamPort = 0,
        platForm = platForm,
        sourceType = sourceType,
        playInfo = playInfo,
        timeZoneDesc = "",
        partDic = partDic,
        sharingStatus = sharingStatus,
        channelSn = "",
        name = name,
        detectionStatus = 0,
        deviceGuideImageList = null,
        supportSip = 0,
        wifiConfigMode = wifiConfigMode,
        sid = sid,
        thirdAkProductName = thirdAkProductName,
        thirdAkRemark = thirdAkProductName,
        thirdAkTargetCompanyId = thirdAkTargetCompanyId,
        ownerEmail = ownerEmail,
        areaIndex = areaIndex,
    )
}

/**
 * Serializes the result of toDeviceInfo with a new Gson instance; the Elvis fallback returns an
 * empty string in place of null.
 */
fun AlarmHub.toDeviceInfoJson(
    devUsername: String? = "",
    devPassword: String? = "",
    devPort: Int? = 0
): String =
    Gson().toJson(toDeviceInfo(devUsername, devPassword, devPort)) ?: ""

/**
 * The decryption and serialization run on the Default dispatcher, so callers can invoke this from
 * the main thread.
 */
suspend fun AlarmHub.toMap(): Map<String, Any?> = withContext(Dispatchers.Default) {
    mutableMapOf<String, Any?>().apply {
        val usernamePassword = decryptToken(id, playToken)
        val (username, password) = usernamePassword
        // Only username and password are passed, so devPort takes its default of 0.
        put("deviceInfo", toDeviceInfoJson(username, password))
        put("device_type", "AlarmHubDevice")
        // isAllSiteMode here is read from the hub itself, not from the extension functions in this
        // file, which all need a context or site.
        put("isAllSite", isAllSiteMode)
        put("sourceForNative", true)
    }
}

/**
 * For an "AP" channel catalog the channel id replaces the device id. The call is written as
 * "AP".equals(...), so a null catalog falls through to id.
 */
fun CareDevice.toDeviceInfo(
    devUsername: String? = "",
    devPassword: String? = "",
    devPort: Int? = 0
): DeviceInfo {
    return DeviceInfo(
        deviceId = if ("AP".equals(channelCatalog)) channelId else id,
        deviceName = name,
        ability = ability,
        devSource = devSource,
        deviceStatus = deviceStatus,
        customerType = customerType,
        deviceModel = deviceModel,
        deviceCatalog = deviceCatalog,
        deviceSubCatalog = deviceSubCatalog,
        siteId = siteId,
        ownerName = siteName ?: "",
        devIp = devIp,
        devMac = devMac,
        status = status,
        devUsername = devUsername ?: "",
        devPassword = devPassword ?: "",
        devPort = devPort ?: 0,
        playToken = playToken,
        defenceStatus = 1,
        playTokenInfo = playTokenInfo,
        channels = channels,
        siteName = siteName,
        streamPort = streamPort,
        platForm = platForm,
        sourceType = sourceType,
        playInfo = playInfo,
        timeZoneDesc = timeZone,
        beginSunTime = beginSunTime ?: "",
        beginWeekSunTime = beginWeekSunTime ?: "",
        endSunTime = endSunTime ?: "",
        endWeekSunTime = endWeekSunTime ?: "",
        staStatus = staStatus,
        version = version,
        areaIndex = areaIndex,
        wifiName = wifiName ?: "",
        devicePermissionVO = devicePermissionVO,
        siteSharePermissionVO = siteSharePermissionVO,
        ownerEmail = ownerEmail,
        doorNum = doorNum,
        canBeUpgrade = canBeUpgrade,
        maxChannelNum = maxChannelNum,
        tlsEnable = tlsEnable,
        isRootIot = isRootIot,
        partDic = partDic,
        sharingStatus = sharingStatus,
        channelSn = "",
        name = name,
        detectionStatus = detectionStatus,
        deviceGuideImageList = deviceGuideImageList,
        supportSip = supportSip,
        wifiConfigMode = wifiConfigMode,
        sid = sid,
        thirdAkProductName = thirdAkProductName,
        thirdAkRemark = thirdAkRemark,
        thirdAkTargetCompanyId = thirdAkTargetCompanyId,
        linkEnable = linkEnable,
        depositStartTime = depositStartTime,
        depositPeriod = depositPeriod,
        shareStartTime = shareStartTime,
        shareEndTime = shareEndTime,
        sharePeriod = sharePeriod,
        productId = productId ?: "",
    )
}

fun CareDevice.toDeviceInfoJson(
    devUsername: String? = "",
    devPassword: String? = "",
    devPort: Int? = 0
): String =
    Gson().toJson(toDeviceInfo(devUsername, devPassword, devPort)) ?: ""

/**
 * Credentials come from playTokenInfo rather than from decrypting playToken, as the hub version
 * does.
 */
suspend fun CareDevice.toMap(): Map<String, Any?> = withContext(Dispatchers.Default) {
    mutableMapOf<String, Any?>().apply {
        put(
            "deviceInfo",
            toDeviceInfoJson(
                playTokenInfo?.userName,
                playTokenInfo?.password,
                playTokenInfo?.streamPort?.toIntOrNull() ?: 0
            )
        )
        put("device_type", if ("ARC" == deviceCatalog) "AlarmHubDevice" else "CareDevice")
        val isThinAC: Boolean = "AP" == channelCatalog
        if ("ARC" == deviceCatalog) {
            put("sourceForNative", true)
        }
        // For a thin AP, acID holds the device's own id, while the deviceId inside the JSON is the
        // channel id chosen in toDeviceInfo.
        if (isThinAC) {
            put("isThinAP", "true")
            put("acID", id)
        }
    }
}

/**
 * Fragment twin of the Activity check: the current site matches only if both its id and its
 * localized name line up.
 */
fun Fragment.isAllSiteMode(viewModel: MainViewModel): Boolean {
    return viewModel.currentSite?.siteId == "" && viewModel.currentSite?.siteName == getString(R.string.Main_All_Site)
}

/**
 * Puts the whole ChannelInfo, serialized by Gson, under the single key channelInfo.
 */
fun ChannelInfo.toChannelMap(): Map<String, Any?> {
    return mutableMapOf<String, Any?>().apply {
        put("channelInfo", toChannelInfoJson())
    }
}

fun ChannelInfo.toChannelInfoJson(): String {
    return Gson().toJson(this) ?: ""
}

/**
 * When isNvrChannel is true the parent's deviceId is used; otherwise channelId stands as the
 * device id. Apart from name, model, catalog, ability, site, address, status and serial, every
 * field is a fixed placeholder.
 */
fun ChannelInfo.toDeviceInfoJson(isNvrChannel: Boolean = false): String =
    Gson().toJson(
        DeviceInfo(
            deviceId = if (isNvrChannel) this.deviceId else channelId,
            deviceName = name,
            ability = channelAbility,
            devSource = 0,
            deviceStatus = 0,
            customerType = 1,
            deviceModel = channelModel,
            deviceCatalog = channelCatalog,
            deviceSubCatalog = "",
            siteId = siteId,
            ownerName = "",
            devIp = ip,
            devMac = mac,
            status = onlineStatus,
            productId = "",
            isRootIot = 0,
            linkEnable = false,
            depositStartTime = 0L,
            depositPeriod = 0,
            shareStartTime = 0L,
            shareEndTime = 0L,
            sharePeriod = 0,
            devUsername = "",
            devPassword = "",
            devPort = 0,
            playToken = "",
            defenceStatus = 1,
            playTokenInfo = null,
            channels = null,
            siteName = "",
            streamPort = 0,
            platForm = 0,
            sourceType = "",
            playInfo = "",
            timeZoneDesc = "",
            partDic = null,
            sharingStatus = 0,
            channelSn = channelSn,
            name = name,
            detectionStatus = 0,
            deviceGuideImageList = null,
            supportSip = 0,
            wifiConfigMode = "",
            sid = "",
            thirdAkProductName = "",
            thirdAkRemark = "",
            thirdAkTargetCompanyId = "",
            isNvrChannel = isNvrChannel
        )
    ) ?: ""


fun ChannelInfo.toMap(): Map<String, Any?> {
    return mutableMapOf<String, Any?>().apply {
        // The NVR flag is the negation of FrameConstants.isNotNVR for this channel's device
        // catalog.
        put("deviceInfo", toDeviceInfoJson(FrameConstants.isNotNVR(deviceCatalog).not()))
        // channelNum and channelId both carry channelId under two different keys.
        put("channelNum", channelId)
        put("access", access)
        put("poE", poE)
        put("channelId", channelId)
        val isThinAC: Boolean = "AP" == channelCatalog
        // For a thin AP, acID is the parent deviceId, which matches what CareDevice.toMap puts
        // under acID.
        if (isThinAC) {
            put("isThinAP", "true")
            put("acID", deviceId)
        }
    }
}

/**
 * Same check as the Activity overload for a given site; a null entity returns false.
 */
fun Fragment.isAllSiteMode(siteEntity: SiteEntity?): Boolean {
    return siteEntity?.siteId == "" && siteEntity?.siteName == getString(R.string.Main_All_Site)
}

/**
 * Same check as the other overloads, called on the site itself with a Context supplied to resolve
 * the localized name.
 */
fun SiteEntity.isAllSiteMode(context: Context): Boolean {
    return siteId == "" && siteName == context.getString(R.string.Main_All_Site)
}
