/*
 * Reads and writes a device channel's on-screen display settings through DeviceConfigApi.
 * getOsdConfig combines separate queries for capability, move-alone support, video widget, user
 * titles, channel name and locales into one OsdConfigDO. It turns device rectangles into RectF
 * values by dividing by 8192, and turns byte buffers into strings after trimming trailing zeros.
 * Whether regions can move alone decides which of two layouts is used to read custom titles. The
 * setters and single getters forward to DeviceConfigApi and return its BaseResponseDTO unchanged.
 */
package osd.config

import android.graphics.RectF
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.osd.OsdConfigDO
import app.netsdk.DeviceConfigApi
import app.osd.OsdLog
import com.company.NetSDK.AV_CFG_ChannelName
import com.company.NetSDK.AV_CFG_Locales
import com.company.NetSDK.AV_CFG_VideoWidget
import com.company.NetSDK.CFG_CAP_CUSTOM_OSD_INFO
import com.company.NetSDK.NET_OSD_USER_DEF_TITLE

object OsdConfigModule {

    /**
     * 获取osd配置
     * @param loginHandle 设备登录句柄
     * @param channelNumber 通道号
     * @return OSD配置DO对象
     */
    fun getOsdConfig(loginHandle: Long, channelNumber: Int): OsdConfigDO {
        val osdConfigDo = OsdConfigDO()
        osdConfigDo.loginHandle = loginHandle
        val capHandle = getCustomOsdCapability(loginHandle, channelNumber)
        // Drag-overall mode is the inverse of move-alone support, so a device whose regions can
        // move alone gets false here.
        osdConfigDo.bEnableDragOverall = !isMoveAloneMultiSupported(loginHandle)
        OsdLog.debug("dev", "bEnableDragOverall:${osdConfigDo.bEnableDragOverall}")
        // Capability fields are read only from a successful response; otherwise
        // isSupportCustomOsdTitle and maxCustomOsdNum keep whatever values OsdConfigDO starts
        // with.
        if (capHandle.success && capHandle.data != null) {
            // Custom titles count as supported when the capability says so, or when regions can
            // move alone even if bSupport is false.
            osdConfigDo.isSupportCustomOsdTitle =
                capHandle.data!!.stuCustomOSDTitle.bSupport || !osdConfigDo.bEnableDragOverall
            osdConfigDo.maxCustomOsdNum = capHandle.data!!.stuCustomOSDTitle.nWebExtensionTitleLine
            // A reported line count of 0 becomes 2, which gives the later coerceAtMost cap a
            // nonzero limit.
            if (osdConfigDo.maxCustomOsdNum == 0) {
                osdConfigDo.maxCustomOsdNum = 2
            }
        }

        OsdLog
            .d(
                "dev",
                "isSupportCustomOsdTitle:${osdConfigDo.isSupportCustomOsdTitle},maxCustomOsdNum:${osdConfigDo.maxCustomOsdNum}"
            )

        // 获取视频组件配置
        val videoHandle = getVideoWidget(loginHandle, channelNumber)
        // Success is not checked here, and any non-null data is used; without data, the titles,
        // rects and customTitleList are all left unset.
        if (videoHandle.data != null) {
            val videoWidget = videoHandle.data!!
            //获取通道标题区域信息
            osdConfigDo.showChannelTitle = videoWidget.stuChannelTitle.bEncodeBlend
            val channelTitleArea = RectF()
            // Device coordinates are divided by 8192, so an nLeft of 4096 becomes 0.5f; every rect
            // below uses the same scale.
            channelTitleArea.left = videoWidget.stuChannelTitle.stuRect.nLeft / 8192f
            channelTitleArea.top = videoWidget.stuChannelTitle.stuRect.nTop / 8192f
            channelTitleArea.right = videoWidget.stuChannelTitle.stuRect.nRight / 8192f
            channelTitleArea.bottom = videoWidget.stuChannelTitle.stuRect.nBottom / 8192f
            osdConfigDo.channelRect = channelTitleArea
            //获取时间标题区域信息
            osdConfigDo.showTimeTitle = videoWidget.stuTimeTitle.bEncodeBlend
            osdConfigDo.showWeek = videoWidget.stuTimeTitle.bShowWeek
            val timeTitleArea = RectF()
            timeTitleArea.left = videoWidget.stuTimeTitle.stuRect.nLeft / 8192f
            timeTitleArea.top = videoWidget.stuTimeTitle.stuRect.nTop / 8192f
            timeTitleArea.right = videoWidget.stuTimeTitle.stuRect.nRight / 8192f
            timeTitleArea.bottom = videoWidget.stuTimeTitle.stuRect.nBottom / 8192f
            osdConfigDo.timeRect = timeTitleArea

            //获取自定义OSD信息
            val customOsdList = ArrayList<OsdConfigDO.CustomTitle>()
            // An unsupported device still gets an empty list, so customTitleList is not left
            // unset.
            if (!osdConfigDo.isSupportCustomOsdTitle) {
                osdConfigDo.customTitleList = customOsdList
                OsdLog.debug("dev", "not support custom Osd title")
            } else {
                val result = getUserDefTitle(loginHandle, channelNumber)
                var validCustomTitleNum = 0
                if (result.success && result.data != null) {
                    val validLineNum: Int
                    if (result.data!!.stuUserDefTitle.isNotEmpty()) {
                        // 获取自定义OSD文本有效行数
                        for (customNetTitle in result.data!!.stuUserDefTitle) {
                            // Only non-null entries are counted: for entries [a, null, b],
                            // validCustomTitleNum is 2.
                            if (customNetTitle != null) {
                                validCustomTitleNum++
                            }
                        }
                        // Next, maxCustomOsdNum caps the non-null count to give validLineNum (3
                        // entries with a maximum of 2 give 2). The show flag comes from entry 0's
                        // bEncodeBlend and keeps its old value when entry 0 is null.
                        OsdLog.debug(
                            "dev",
                            "maxCustomOsdNum=${osdConfigDo.maxCustomOsdNum}, validCustomTitleNum=${validCustomTitleNum}"
                        )
                        // 比较有效行数与最大行数，取较小的有效
                        validLineNum = validCustomTitleNum.coerceAtMost(osdConfigDo.maxCustomOsdNum)
                        //至此可获取自定义OSD信息中前validLineNum行有效的信息，例如获取叠加区域信息，决定是否显示自定义OSD标题等
                        osdConfigDo.isShowCustomOsdTitle =
                            result.data!!.stuUserDefTitle[0]?.bEncodeBlend ?: osdConfigDo.isShowCustomOsdTitle
                        OsdLog
                            .d("dev", "ifShowCustomOsd :${osdConfigDo.isShowCustomOsdTitle}")
                    } else {
                        // An empty array gives 0, so the per-region loop below adds no titles.
                        validLineNum = 0
                    }

                    // When regions move alone, each non-null entry becomes its own CustomTitle
                    // with its own rect, in array order and up to validLineNum of them.
                    if (!osdConfigDo.bEnableDragOverall) {
                        for (i in result.data!!.stuUserDefTitle.indices.filter { result.data!!.stuUserDefTitle[it] != null }.take(validLineNum)) {
                            val customTitle = OsdConfigDO.CustomTitle()
                            val customOsdTitleArea = RectF()
                            customOsdTitleArea.left =
                                result.data!!.stuUserDefTitle[i].stuRect.nLeft / 8192f
                            customOsdTitleArea.top =
                                result.data!!.stuUserDefTitle[i].stuRect.nTop / 8192f
                            customOsdTitleArea.right =
                                result.data!!.stuUserDefTitle[i].stuRect.nRight / 8192f
                            customOsdTitleArea.bottom =
                                result.data!!.stuUserDefTitle[i].stuRect.nBottom / 8192f
                            customTitle.rect = customOsdTitleArea
                            val szText = result.data!!.stuUserDefTitle[i].szText
                            // Trailing zero bytes are trimmed before decoding with Charsets.b, so
                            // padding does not end up in the text.
                            val newSzText = trimTrailingZeros(szText)
                            customTitle.text = String(newSzText, Charsets.b)
                            // The first title whose text decodes empty stops the loop, so later
                            // entries are dropped even if they hold text.
                            if (com.alibaba.android.arouter.utils.TextUtils.isEmpty(customTitle.text)) {
                                break
                            }

                            OsdLog
                                .d("dev", "customOsd text, $i text:${customTitle.text}")
                            customOsdList.add(customTitle)

                        }
                    } else {
                        // In drag-overall mode only entry 0 is used: its text holds every line
                        // separated by '|', and validLineNum does not limit how many lines are
                        // built.
                        val szText0 = result.data!!.stuUserDefTitle[0]?.szText
                        // A null entry 0 gives an empty string, which skips the block below and
                        // leaves the list empty.
                        val szTextString = if (szText0 == null) "" else String(trimTrailingZeros(szText0), Charsets.b)
                        OsdLog.debug("dev", "szTextString:$szTextString")
                        if (!com.alibaba.android.arouter.utils.TextUtils.isEmpty(szTextString)) {
                            val stuRect = result.data!!.stuUserDefTitle[0].stuRect
                            // For example, 'A|B|C' yields three titles, and the empty middle piece
                            // of 'A||B' still becomes a title.
                            val szTextList = szTextString.split("|")
                            OsdLog
                                .d("dev", "szTextList.size:${szTextList.size}")
                            for ((index, text) in szTextList.withIndex()) {
                                val customTitle = OsdConfigDO.CustomTitle()
                                customTitle.text = text
                                OsdLog.debug("dev", "text:${customTitle.text}")
                                val rectF = RectF()
                                OsdLog
                                    .d(
                                        "dev",
                                        "stuRect.nLeft:${stuRect.nLeft},stuRect.nTop:${stuRect.nTop},stuRect.nBottom:${stuRect.nBottom}"
                                    )
                                rectF.left = stuRect.nLeft / 8192f
                                rectF.top =
                                    (stuRect.nTop + index * 814) / 8192f //每行标题向下固定偏移814
                                rectF.right = stuRect.nRight / 8192f
                                rectF.bottom =
                                    (stuRect.nBottom + index * 814) / 8192f
                                customTitle.rect = rectF
                                OsdLog.debug("dev", "customOsd text:${customTitle.text}")
                                customOsdList.add(customTitle)
                            }
                        }
                    }

                } else {
                    // On a failed or empty response the list stays empty, but it is still assigned
                    // below.
                    OsdLog
                        .d(
                            "dev",
                            "getCustomOsd failed or data is null, result:${result.success},errorMsg:${result.errorMsg},data:${result.data}"
                        )
                }
                osdConfigDo.customTitleList = customOsdList
            }
        }
        // 获取通道名称
        val channelName: AV_CFG_ChannelName? = getChannelName(loginHandle, channelNumber).data
        // Only data is checked, not success; the name bytes are trimmed of trailing zeros and
        // decoded with Charsets.b, and channelTitle is left unset when data is null.
        if (channelName != null) {
            var temp = channelName.szName
            val newTemp = trimTrailingZeros(temp)
            osdConfigDo.channelTitle = String(newTemp, Charsets.b)
        }
        //来自设备端的时间格式
        var timeFormat: String
        // 获取国家配置
        var locales: AV_CFG_Locales? = getLocales(loginHandle).data
        // Same handling as the channel name: osdConfigDo.timeFormat is set from the device's
        // format only when locale data arrives.
        if (locales != null) {
            timeFormat = String(trimTrailingZeros(locales.szTimeFormat), Charsets.b)
            osdConfigDo.timeFormat = timeFormat
        }
        OsdLog.debug("OsdConfigModule", "getOSDConfig2: $osdConfigDo")
        return osdConfigDo
    }

    /**
     * 设定设备配置
     * @param loginHandle 设备登录句柄
     * @return 设置结果
     */
    fun setOsdConfig(loginHandle: Long, channel: Int, osdConfigDO: OsdConfigDO): BaseResponseDTO<*> {
        // Passes the same 8192 value that getOsdConfig divides rects by.
        return DeviceConfigApi
            .setChannelOsdConfig(loginHandle, channel, osdConfigDO, 8192f)
    }

    /**
     * 修改通道标题
     * @param loginHandle 设备登录句柄
     * @param name 新通道标题
     * @param channelNumber 通道号
     * @return 设置结果
     */
    fun setChannelName(loginHandle: Long, name: String, channelNumber: Int): BaseResponseDTO<*> {
        return DeviceConfigApi.setChannelName(loginHandle, name, channelNumber)
    }

    /**
     * 设置时间格式
     * @param loginHandle 设备登录句柄
     * @param timeFormat 时间格式
     * @return 设置结果
     */
    fun setTimeFormat(loginHandle: Long, timeFormat: String): BaseResponseDTO<*> {
        return DeviceConfigApi.setLocaleTimeFormat(loginHandle, timeFormat)
    }


    /**
     * 获取自定义OSD
     * @param loginHandle 设备登录句柄
     * @param channel 通道号
     * @return result.data可能带有多个自定义OSD项
     */
    fun getUserDefTitle(
        loginHandle: Long,
        channel: Int,
    ): BaseResponseDTO<NET_OSD_USER_DEF_TITLE> {
        return DeviceConfigApi.getOsdUserDefTitle(loginHandle, channel)
    }

    /**
     * 获取自定义OSD能力集
     * @param loginHandle 设备登录句柄
     * @param channel 通道号
     * @return 自定义OSD能力集结果
     */
    fun getCustomOsdCapability(
        loginHandle: Long,
        channel: Int
    ): BaseResponseDTO<CFG_CAP_CUSTOM_OSD_INFO> {

        // The capability comes from DeviceConfigApi.getOneClickLockOsdInfo, and getOsdConfig reads
        // its stuCustomOSDTitle fields.
        return DeviceConfigApi.getOneClickLockOsdInfo(loginHandle, channel)
    }

    // 查询是否支持多个叠加区域单独移动
    fun isMoveAloneMultiSupported(loginHandle: Long): Boolean {
        // getOsdConfig calls this once and the value is logged before returning; its result
        // decides which custom title layout is used.
        val isMoveAloneMultiSupported =
            DeviceConfigApi.isMoveAloneSupported(loginHandle)
        OsdLog.debug("OsdConfigModule", "isSupportMoveAloneMulti: $isMoveAloneMultiSupported")
        return isMoveAloneMultiSupported
    }

    /**
     * 获取视频组件配置信息
     *
     * @param loginHandle   设备登录句柄
     * @param channelNumber 通道号
     * @return data包含通道标题和时间标题信息
     */
    fun getVideoWidget(loginHandle: Long, channelNumber: Int): BaseResponseDTO<AV_CFG_VideoWidget> {
        return DeviceConfigApi.getVideoWidget(loginHandle, channelNumber)
    }

    /**
     * 设置设备名称
     * @param loginHandle 设备登录句柄
     * @param name 名称
     * @return 设置结果
     */
    fun queryChannelByName(
        loginHandle: Long,
        name: String
    ): BaseResponseDTO<*> {
        // Sends name to DeviceConfigApi.setDeviceName and returns that response.
        return DeviceConfigApi.setDeviceName(loginHandle, name)
    }

    /**
     * 获取区域配置信息,主要是为了获取时间格式
     * @param loginHandle 设备登录句柄
     * @return 区域配置信息对象，详见AV_CFG_Locales
     */
    fun getLocales(loginHandle: Long): BaseResponseDTO<AV_CFG_Locales> {
        return DeviceConfigApi.getLocales(loginHandle)
    }

    /**
     * 获取通道名称
     * @param loginHandle   设备登录句柄
     * @param channelNumber 通道号
     * @return 获取通道名称结果
     */
    fun getChannelName(
        loginHandle: Long,
        channelNumber: Int
    ): BaseResponseDTO<AV_CFG_ChannelName> {
        return DeviceConfigApi.getChannelName(loginHandle, channelNumber)
    }

    // 去除末尾的零值
    fun trimTrailingZeros(bytes: ByteArray): ByteArray {
        // Scans back from the last byte while it is zero: [65, 66, 0, 0] gives [65, 66], and zeros
        // before the last nonzero byte are kept.
        var endIndex = bytes.size - 1
        while (endIndex >= 0 && bytes[endIndex].toInt() == 0) {
            endIndex--
        }
        // Empty or all-zero input leaves endIndex at -1 and yields an empty array.
        if (endIndex < 0) {
            return ByteArray(0)
        }
        // copyOfRange returns a new array, so the caller's buffer is not shared.
        return bytes.copyOfRange(0, endIndex + 1)
    }
}
