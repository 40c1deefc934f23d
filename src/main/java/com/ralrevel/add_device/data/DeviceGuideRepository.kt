/*
 * Builds add-device guide steps for a device model, using the server's flow description where it
 * can and locally built guides where it cannot. loadGuide is the entry point. It checks a
 * single-entry cache, then builds the local guide map and reset step. Next it requests the device
 * flow and turns each flow entry into AddDeviceGuideStep trees keyed by config type. It fills any
 * gaps from the local map and stores the resulting GuideBox in the cache. Along the way,
 * parseGuideInfo and buildWifiName work out the expected soft-AP network name, and any exception
 * after the request starts ends in the local fallback.
 */
package com.ralrevel.add_device.data

import android.util.Log
import androidx.annotation.StringRes
import com.bumptech.glide.Glide
import com.talberel.autonet.smbadddeviceandroid.bean.GetDeviceFlowRes
import com.talberel.autonet.smbadddeviceandroid.bean.SmbDeviceFlowList
import com.talberel.base.business.BusinessException
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.DrawableIds
import com.ralrevel.add_device.DrawableRes2
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.model.AddDeviceGuideStep
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.data.model.DocContentInfo
import com.ralrevel.add_device.data.model.SoftApGuideInfo
import com.ralrevel.add_device.ext.resolveDisplayString
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName

object DeviceGuideRepository {
    /**
     * Holds only the most recently built GuideBox; loading for a different key replaces it rather
     * than adding a second entry.
     */
    private var cache: GuideBox? = null

    /**
     * Resolves a string resource through the application held by AddDeviceContext.
     */
    fun getString2(@StringRes resId: Int): String = AddDeviceContext.instance.app.getString(resId)

    /**
     * Builds the offline guide map keyed by config type. Keys 0, 4 and 5 share one two-level
     * guide, key 1 gets a variant with its own second tip and sub-step, and key 2 gets a single
     * wifi-check step with no sub-steps. The map always has these five keys, which is why a cached
     * fallback box always passes the non-empty check in loadGuide.
     */
    private fun buildGuideMap(deviceModel: DeviceModel): Map<Int, List<AddDeviceGuideStep>> {
        val m = HashMap<Int, List<AddDeviceGuideStep>>()
        val title = getString2(StringRes2.guide_title)
        val docFirst = ArrayList<DocContentInfo>()
        docFirst.add(DocContentInfo(getString2(StringRes2.guide_first_tip), null, DrawableIds.guide_first_image))
        if (deviceModel.isDoorbell()) {
            docFirst.add(DocContentInfo(getString2(StringRes2.guide_second_tip), null, DrawableIds.guide_doorbell_image))
        } else {
            docFirst.add(DocContentInfo(getString2(StringRes2.guide_second_tip), null, DrawableRes2.guide_second_image))
        }
        val btn = getString2(StringRes2.guide_next)
        val subTitle = getString2(StringRes2.guide_sub_title)
        val lst = ArrayList<DocContentInfo>()
        // Doorbell wins over soft AP: a model for which both checks are true gets the doorbell
        // sub-tip.
        if (deviceModel.isDoorbell()) {
            lst.add(DocContentInfo(getString2(StringRes2.guide_doorbell_sub_tip), null, DrawableIds.guide_doorbell_sub_image))
        } else if (deviceModel.isSoftAp()) {
            lst.add(DocContentInfo(getString2(StringRes2.guide_soft_ap_sub_tip), null, DrawableRes2.guide_reset_image))
        } else {
            lst.add(DocContentInfo(getString2(StringRes2.guide_reset_tip), null, DrawableRes2.guide_reset_image))
        }
        val step2 =
            AddDeviceGuideStep(subTitle, lst, getString2(StringRes2.guide_sub_next))
        val enterPair = getString2(StringRes2.guide_bottom_tip)

        val guide =
            AddDeviceGuideStep(
                title,
                docFirst,
                btn,
                enterPair,
                listOf(step2),
            )
        // All three keys hold the same guide object, not separate copies.
        m[0] = listOf(guide)
        m[4] = listOf(guide)
        m[5] = listOf(guide)
        val docFirst2 = ArrayList<DocContentInfo>()
        docFirst2.add(DocContentInfo(getString2(StringRes2.guide_first_tip), null, DrawableIds.guide_first_image))
        docFirst2.add(DocContentInfo(getString2(StringRes2.guide_mode_one_second_tip), null, DrawableRes2.guide_second_image))
        val enterPair2 = getString2(StringRes2.guide_mode_one_bottom_tip)
        val lst2 = ArrayList<DocContentInfo>()
        lst2.add(DocContentInfo(getString2(StringRes2.guide_mode_one_sub_tip), null, DrawableIds.guide_mode_one_sub_image))
        val step21 =
            AddDeviceGuideStep(subTitle, lst2, getString2(StringRes2.guide_sub_next))
        val guide2 =
            AddDeviceGuideStep(
                title,
                docFirst2,
                btn,
                enterPair2,
                listOf(step21),
            )
        m[1] = listOf(guide2)
        val wifiCheckDocFirst = ArrayList<DocContentInfo>()
        if (deviceModel.isCatalogXvr()) {
            wifiCheckDocFirst.add(DocContentInfo(getString2(StringRes2.guide_wifi_check_first_tip), null, DrawableIds.guide_xvr_first_image))
            wifiCheckDocFirst.add(DocContentInfo(getString2(StringRes2.guide_wifi_check_second_tip), null, DrawableIds.guide_xvr_second_image))
        } else {
            wifiCheckDocFirst.add(DocContentInfo(getString2(StringRes2.guide_wifi_check_first_tip), null, DrawableIds.guide_first_image))
            wifiCheckDocFirst.add(DocContentInfo(getString2(StringRes2.guide_wifi_check_second_tip), null, DrawableIds.guide_wifi_check_second_image))
        }
        val guideCheckWifi =
            AddDeviceGuideStep(title, wifiCheckDocFirst, getString2(StringRes2.guide_next))

        m[2] = listOf(guideCheckWifi)
        return m
    }

    /**
     * Local reset step, used whenever the server sends no usable reset flow or the request throws;
     * only the image differs for doorbells.
     */
    private fun buildResetGuideStep(deviceModel: DeviceModel): AddDeviceGuideStep {
        val subTitle = getString2(StringRes2.guide_sub_title)
        val lst = ArrayList<DocContentInfo>()
        if (deviceModel.isDoorbell()) {
            lst.add(DocContentInfo(getString2(StringRes2.guide_reset_tip), null, DrawableIds.guide_doorbell_image))
        } else {
            lst.add(DocContentInfo(getString2(StringRes2.guide_reset_tip), null, DrawableRes2.guide_reset_image))
        }
        return AddDeviceGuideStep(subTitle, lst, getString2(StringRes2.guide_reset_next))
    }

    suspend fun loadGuide(deviceModel: DeviceModel): GuideBox {
        val sn = deviceModel.deviceSerial
        val isSoftAp = deviceModel.isSoftAp()
        val deviceType = deviceModel.deviceType
        val moreParams = deviceModel.deviceAbilityCode
        val productCode = deviceModel.deviceProductCode
        val hardVersion = deviceModel.deviceSerial ?: ""
        // For example, serial "S1", type "T" and soft AP false give "S1_T_S1_false", since
        // hardVersion is also read from deviceSerial.
        val key = "${sn}_${deviceType}_${hardVersion}_$isSoftAp"
        val cur = cache
        // Reuse the cached guide for the same device unless it is empty or came from a failed request
        if (cur != null && cur.key == key && cur.addTypeGuideMap.isNotEmpty() && cur.isHttpFail == false) return cur
        val addTypeGuideMap = HashMap<Int, List<AddDeviceGuideStep>>()
        // The local fallbacks are built before the request so that both the success path and the
        // catch path can use them.
        val localGuideMap = buildGuideMap(deviceModel)
        val localResetGuide = buildResetGuideStep(deviceModel)
        val imageMap = HashMap<String, String?>()
        try {
            val res =
                DeviceAddBizRepository.getDeviceFlow(
                    sid = deviceModel.sid ?: "",
                    deviceCodeModel = deviceModel.deviceModelCode,
                    sn = sn,
                    catalog = deviceModel.deviceCatalog,
                    wifiConfigMode = deviceModel.wifiConfigModes,
                    isOfflineConfig = isSoftAp,
                )
            var resetGuide: AddDeviceGuideStep? = null
            val data = res?.data
            // Only the first entry's deviceFlowMode is checked. With no data, no list, an empty
            // list or a null first mode, the whole local map is used, and no images or Wi-Fi name
            // are taken from the server.
            if (data == null || data.deviceFlowFullList == null ||
                (data.deviceFlowFullList?.isEmpty() == true) || data.deviceFlowFullList.get(0).deviceFlowMode == null
            ) {
                Log.w(
                    getClassSimpleName(this@DeviceGuideRepository),
                    "deviceFlowFullList null or isEmpty start default guide ",
                )
                addTypeGuideMap.putAll(localGuideMap)
            } else {
                val infoGuide: SoftApGuideInfo = parseGuideInfo(data)
                // The expected soft-AP network name is passed to AddDeviceFlowProvider only when
                // both introductions were present; it is a side effect of loading and is not part
                // of the returned GuideBox.
                if (infoGuide.wifiVersion.isNotEmpty() && infoGuide.wifiName.isNotEmpty()) {
                    val wifiName =
                        buildWifiName(infoGuide.wifiVersion, infoGuide.wifiName, sn)
                    AddDeviceFlowProvider.setPreWifiSsid(wifiName)
                }
                // Images without a name are skipped; a repeated name keeps the last URL.
                data.images?.forEach {
                    val name = it.imageName
                    if (name != null) imageMap[name] = it.imageUrl
                }

                data.deviceFlowFullList?.forEach { item ->
                    item.deviceFlowList?.let { list ->
                        if (list.isNotEmpty()) {
                            // listFilter only decides whether the entry has any step with
                            // non-empty first doc text; the conversion below still runs on every
                            // step, including those with empty text.
                            val listFilter =
                                item.deviceFlowList.filter {
                                    (it.docContentFirst?.length ?: 0) > 0
                                }
                            // This deviceType is the config-type key derived from the flow mode,
                            // and it shadows the one used in the cache key.
                            val deviceType = AddDeviceUtil.getNetConfigType(item.deviceFlowMode)
                            // An entry whose steps all lack first doc text takes the local guide
                            // for its key, or is left out if the local map has none.
                            if (listFilter.isEmpty()) {
                                localGuideMap[deviceType]?.let {
                                    addTypeGuideMap.put(deviceType, it)
                                }
                            } else {
                                val parsedList = item.deviceFlowList.mapNotNull { toAddDeviceGuideStep(it) }
                                // If every step failed to convert, the key stays unset here and
                                // may still be filled from the local map by the loop below.
                                if (parsedList.isNotEmpty()) {
                                    addTypeGuideMap.put(deviceType, parsedList)
                                }
                            }
                        }
                    }
                }

                // Each config mode the model lists but the server left uncovered gets the local
                // guide for that mode, if one exists; server entries for modes outside this list
                // are kept.
                deviceModel.buildConfigModeList().forEach { mode ->
                    if (addTypeGuideMap[mode] == null) {
                        localGuideMap[mode]?.let {
                            addTypeGuideMap.put(mode, it)
                        }
                    }
                }
                data.deviceResetFlow?.let { rf ->
                    val g = toAddDeviceGuideStep(rf)
                    // The server reset flow replaces the local one only when it converts and has a
                    // non-empty title.
                    if (g != null && g.title?.isNotEmpty() == true) resetGuide = g
                }
            }
            val box =
                GuideBox(
                    key = key,
                    addTypeGuideMap = addTypeGuideMap,
                    resetGuide = resetGuide ?: localResetGuide,
                    isHttpFail = false,
                    imageMap = imageMap,
                )
            // Results that are wholly or partly server-based are cached with isHttpFail false, so
            // the next call with the same key returns this box without a request.
            cache = box
            return box
        } catch (e: Exception) {
            AppLogger.logException(getClassSimpleName(this@DeviceGuideRepository), "loadGuide", e)
            addTypeGuideMap.putAll(localGuideMap)
            val box =
                GuideBox(
                    key = key,
                    addTypeGuideMap = addTypeGuideMap,
                    resetGuide = localResetGuide,
                    isHttpFail = e is BusinessException,
                    imageMap = emptyMap(),
                )
            cache = box
            return box
        }
    }

    /**
     * Converts one server step, and recursively its nested deviceFlowList, into sub-steps. An
     * exception returns null, which mapNotNull drops, so a bad nested step removes only itself and
     * not its parent.
     */
    private fun toAddDeviceGuideStep(item: SmbDeviceFlowList): AddDeviceGuideStep? =
        try {
            // When the operation text resolves to null, the button text falls back to the
            // guide_next string.
            AddDeviceGuideStep(
                content = AddDeviceContext.instance.app.resolveDisplayString(item.operationContent, AddDeviceContext.isDebugFlag()) ?: getString2(
                    StringRes2.guide_next,
                ),
                title = AddDeviceContext.instance.app.resolveDisplayString(item.docContentFirst, AddDeviceContext.isDebugFlag()),
                bottomTitle = AddDeviceContext.instance.app.resolveDisplayString(item.clickContent, AddDeviceContext.isDebugFlag()),
                docList =
                    item.docContentList?.map {
                        // Non-blank image URLs are preloaded with Glide while the guide is built,
                        // which warms Glide's cache; the URL itself is still stored in
                        // DocContentInfo.
                        if (!it.docContentImage.isNullOrBlank()) {
                            Glide.with(AddDeviceContext.instance.app).load(it.docContentImage).preload()
                        }
                        DocContentInfo(
                            AddDeviceContext.instance.app.resolveDisplayString(it.docContentText, AddDeviceContext.isDebugFlag()),
                            it.docContentImage,
                        )
                    },
                subList =
                    item.deviceFlowList?.mapNotNull { toAddDeviceGuideStep(it) },
            )
        } catch (e: Exception) {
            AppLogger.logErrorWithStack(getClassSimpleName(item), "toAddDeviceGuideStep e:", e)
            null
        }

    /**
     * Picks three soft-AP image URLs and the Wi-Fi version and name out of the response by fixed
     * names. Missing images become empty strings, introductions are set only when present, and a
     * repeated name keeps the last value.
     */
    private fun parseGuideInfo(data: GetDeviceFlowRes): SoftApGuideInfo {
        val info = SoftApGuideInfo()
        var img1 = ""
        var img2 = ""
        var imgResult = ""
        data.images?.forEach {
            val name = it.imageName ?: ""
            if (name == "SoftAPModeGuidingStepOneImage") {
                img1 = it.imageUrl ?: ""
            } else if (name == "SoftAPModeGuidingStepTwoImage") {
                img2 = it.imageUrl ?: ""
            } else if (name == "SoftAPModeResultPromptImage") {
                imgResult = it.imageUrl ?: ""
            }
        }
        info.stepOneImage = img1
        info.stepTwoImage = img2
        info.resultPromptImage = imgResult

        data.introductions?.forEach {
            val name = it.introductionName ?: ""
            if (name == "SoftAPModeWifiVersion") {
                info.wifiVersion = it.introductionContent ?: ""
            } else if (name == "SoftAPModeWifiName") {
                info.wifiName = it.introductionContent ?: ""
            }
        }
        return info
    }

    // V2 appends the whole serial to the name prefix, other versions only its last four characters
    private fun buildWifiName(
        wifiVersion: String,
        wifiName: String,
        sn: String,
    ): String {
        // The prefix runs up to and including the first '-'. For example, wifiName "Cam-XYZ" with
        // sn "AB123456" gives "Cam-AB123456" for V2 and "Cam-3456" otherwise. Without a '-' the
        // prefix is empty, and a serial shorter than four characters makes substring throw.
        val prefix =
            wifiName.substring(0, wifiName.indexOf('-') + 1)
        if (wifiVersion.equals("V2")) {
            return prefix + sn
        } else {
            val suffix =
                sn.substring(sn.length - 4)
            return prefix + suffix
        }
    }
}
