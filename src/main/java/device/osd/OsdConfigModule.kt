/*
 * Builds an OsdConfigDO that describes a channel's on-screen overlays, and sends edits back to the
 * device, using NetSdkApiModule calls keyed by a login handle. getOsdConfig is the read path. It
 * asks whether titles can move alone, then reads the custom-title capability, the video widget,
 * the user-defined titles, the channel name and the locales, filling one OsdConfigDO as it goes.
 * Device rectangles are divided by 8192f on read, and saveOsdConfig hands the same 8192f to the
 * writer. SDK byte buffers have their trailing zero bytes removed before UTF-8 decoding. The
 * object keeps no state between calls.
 */
package device.osd

import android.graphics.RectF

import com.alibaba.android.arouter.utils.TextUtils
import com.company.NetSDK.AV_CFG_ChannelName
import com.company.NetSDK.AV_CFG_Locales
import com.company.NetSDK.AV_CFG_VideoWidget
import com.company.NetSDK.CFG_CAP_CUSTOM_OSD_INFO
import com.company.NetSDK.NET_OSD_USER_DEF_TITLE

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.osd.OsdConfigDO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

import app.json.OsdLog

import kotlin.math.min

object OsdConfigModule {
    /**
     * 获取通道标题信息
     */
    fun getChannelName(loginHandle: Long, channelNumber: Int): BaseResponseDTO<AV_CFG_ChannelName> {
        // Thin pass-through; the caller checks success and data itself.
        return NetSdkApiModule.getChannelName(loginHandle, channelNumber)
    }

    /**
     * 获取自定义OSD标题能力配置
     */
    fun getCustomOsdCapability(
        loginHandle: Long,
        channel: Int
    ): BaseResponseDTO<CFG_CAP_CUSTOM_OSD_INFO> {
        return NetSdkApiModule.getCustomOsdCaps(loginHandle, channel)
    }

    /**
     * 获取Widget配置信息
     */
    fun getVideoWidget(
        loginHandle: Long,
        channelNumber: Int
    ): BaseResponseDTO<AV_CFG_VideoWidget> {
        return NetSdkApiModule.getVideoWidgetConfig(loginHandle, channelNumber)
    }

    /**
     * 获取osd配置信息
     */
    fun getOsdConfig(loginHandle: Long, channelNumber: Int): OsdConfigDO {
        // The handle is stored on the result so later save calls can reuse it.
        val ocdo = OsdConfigDO().apply {
            this.loginHandle = loginHandle
        }
        //获取自定义osd能力配置信息
        val baseResponse = getCustomOsdCapability(loginHandle, channelNumber)
        ocdo.bEnableDragOverall = !isMoveAloneMultiSupported(loginHandle)
        OsdLog.debug("gq", "bEnableDragOverall:" + ocdo.bEnableDragOverall)
        // If the capability call fails or returns no data, isSupportCustomOsdTitle and
        // maxCustomOsdNum keep whatever values OsdConfigDO gave them.
        if (baseResponse.success) {
            if (null != baseResponse.data) {
                //当bEnableDragOverall=false,也就是支持单独拖动多个osd项时，支持自定义OSD标题
                ocdo.isSupportCustomOsdTitle =
                    baseResponse.data!!.stuCustomOSDTitle.bSupport || !ocdo.bEnableDragOverall
                ocdo.maxCustomOsdNum = baseResponse.data!!.stuCustomOSDTitle.nWebExtensionTitleLine
                // A reported line count of 0 falls back to 2, so the later min() cap never becomes
                // 0 from this source.
                if (ocdo.maxCustomOsdNum == 0) {
                    ocdo.maxCustomOsdNum = 2
                }
            }
        }
        OsdLog.debug(
            "gq",
            "isSupportCustomOsdTitle:" + ocdo.isSupportCustomOsdTitle + ",maxCustomOsdNum:" + ocdo.maxCustomOsdNum
        )

        //获取通道标题和时间标题配置
        val videoWidget = getVideoWidget(loginHandle, channelNumber).data
        if (videoWidget != null) {
            ocdo.isShowChannelTitle = videoWidget.stuChannelTitle.bEncodeBlend
            var rectF = RectF()
            // Each edge is divided by 8192f, so nLeft 4096 becomes 0.5f and nRight 8192 becomes
            // 1.0f.
            rectF.left = videoWidget.stuChannelTitle.stuRect.nLeft / 8192f
            rectF.top = videoWidget.stuChannelTitle.stuRect.nTop / 8192f
            rectF.right = videoWidget.stuChannelTitle.stuRect.nRight / 8192f
            rectF.bottom = videoWidget.stuChannelTitle.stuRect.nBottom / 8192f
            ocdo.channelRect = rectF
            val showTimeTitle = videoWidget.stuTimeTitle.bEncodeBlend
            ocdo.isShowTimeTitle = showTimeTitle
            ocdo.isShowWeek = videoWidget.stuTimeTitle.bShowWeek
            // A new RectF is needed because channelRect still refers to the first object, and
            // reusing it would overwrite the channel rectangle.
            rectF = RectF()
            rectF.left = videoWidget.stuTimeTitle.stuRect.nLeft / 8192f
            rectF.top = videoWidget.stuTimeTitle.stuRect.nTop / 8192f
            rectF.right = videoWidget.stuTimeTitle.stuRect.nRight / 8192f
            rectF.bottom = videoWidget.stuTimeTitle.stuRect.nBottom / 8192f
            ocdo.timeRect = rectF
            val customTitles = mutableListOf<OsdConfigDO.CustomTitle>()

            if (!ocdo.isSupportCustomOsdTitle) {
                ocdo.customTitleList = customTitles
                OsdLog.debug("gq", "not support custom Osd title")
            } else {
                //获取自定义osd标题
                val osdUserDefTitle = getCustomOsdTitles(loginHandle, channelNumber)
                if (!osdUserDefTitle.success || osdUserDefTitle.data == null) {
                    OsdLog.debug(
                        "gq",
                        "getCustomOsd failed or data is null, result:" + osdUserDefTitle.success + ",errorMsg:" + osdUserDefTitle.errorMsg + ",data:" + osdUserDefTitle.data
                    )
                } else {
                    var validCustomTitleNum = 0
                    if (osdUserDefTitle.data!!.stuUserDefTitle.isNotEmpty()) {
                        for (i in 0 until osdUserDefTitle.data!!.stuUserDefTitle.size) {
                            if (osdUserDefTitle.data!!.stuUserDefTitle[i] != null) {
                                ++validCustomTitleNum
                            }
                        }
                        OsdLog.debug(
                            "gq",
                            "maxCustomOsdNum=" + ocdo.maxCustomOsdNum + ", validCustomTitleNum=" + validCustomTitleNum
                        )
                        // Non-null entries are counted across the whole array, then capped at
                        // maxCustomOsdNum; with 5 entries and a limit of 2, only the first two
                        // non-null entries are read below.
                        validCustomTitleNum = min(validCustomTitleNum, ocdo.maxCustomOsdNum)
                        // Visibility of all custom titles comes from entry 0 only. If that entry
                        // is null, the current value of isShowCustomOsdTitle is kept.
                        ocdo.isShowCustomOsdTitle =
                            osdUserDefTitle.data!!.stuUserDefTitle[0]?.bEncodeBlend ?: ocdo.isShowCustomOsdTitle
                        OsdLog.debug(
                            "gq",
                            "ifShowCustomOsd :" + ocdo.isShowCustomOsdTitle
                        )
                    } else {
                        // An empty array yields no titles in either branch below.
                        validCustomTitleNum = 0
                    }
                    if (!ocdo.bEnableDragOverall) {
                        // This keeps the indices of non-null entries and takes the first
                        // validCustomTitleNum of them. For example, with entries [A, null, B, C]
                        // and a cap of 2, indices 0 and 2 are read. Because of the filter, the
                        // non-null accesses below do not need a safe call.
                        for (i in osdUserDefTitle.data!!.stuUserDefTitle.indices.filter { osdUserDefTitle.data!!.stuUserDefTitle[it] != null }.take(validCustomTitleNum)) {
                            val customTitle = OsdConfigDO.CustomTitle()
                            val rect = RectF()
                            rect.left = osdUserDefTitle.data!!.stuUserDefTitle[i].stuRect.nLeft / 8192f
                            rect.top = osdUserDefTitle.data!!.stuUserDefTitle[i].stuRect.nTop / 8192f
                            rect.right = osdUserDefTitle.data!!.stuUserDefTitle[i].stuRect.nRight / 8192f
                            rect.bottom =
                                osdUserDefTitle.data!!.stuUserDefTitle[i].stuRect.nBottom / 8192f
                            customTitle.rect = rect
                            // szText is a zero-padded buffer, so the padding is trimmed before
                            // decoding.
                            customTitle.text = trimTrailingZeros(
                                osdUserDefTitle.data!!.stuUserDefTitle[i].szText
                            ).toString(Charsets.UTF_8)
                            // The first entry with empty text ends the loop, so any titles after
                            // it are not collected.
                            if (TextUtils.isEmpty(customTitle.text)) {
                                break
                            }
                            OsdLog.debug(
                                "gq",
                                "customOsd text, " + i + " text:" + customTitle.text
                            )
                            customTitles.add(customTitle)
                        }
                    } else {
                        // 整体拖动时，所有自定义标题以"|"分隔保存在第一项中
                        val firstTitle = osdUserDefTitle.data!!.stuUserDefTitle[0]
                        val szTextString = if (firstTitle == null) "" else trimTrailingZeros(
                            firstTitle.szText
                        ).toString(Charsets.UTF_8)
                        OsdLog.debug("gq", "szTextString:$szTextString")
                        if (!TextUtils.isEmpty(szTextString)) {
                            // Every split line starts from this one rectangle and is offset only
                            // vertically.
                            var nRect =
                                firstTitle!!.stuRect
                            // For example, "A|B" gives two titles. "A||B" gives three, with an
                            // empty middle text, because empty segments are kept.
                            val szTextList: List<*> = szTextString.split("|")
                            OsdLog.debug("gq", "szTextList.size:" + szTextList.size)
                            for (i in szTextList.indices) {
                                val customTitle = OsdConfigDO.CustomTitle()
                                // Each element comes from String.split, so the cast always holds.
                                customTitle.text = szTextList[i] as String
                                OsdLog.debug("gq", "text:" + customTitle.text)
                                val rect = RectF()
                                OsdLog.debug(
                                    "gq",
                                    "stuRect.nLeft:" + nRect.nLeft + ",stuRect.nTop:" + nRect.nTop + ",stuRect.nBottom:" + nRect.nBottom
                                )
                                // 每行标题向下偏移814个坐标单位
                                rect.left = nRect.nLeft / 8192f
                                // With nTop 1000 and i = 2, top becomes (1000 + 1628) / 8192f,
                                // which is about 0.321f. The height stays the same because bottom
                                // shifts by the same amount.
                                rect.top = (nRect.nTop + i * 814) / 8192f
                                rect.right = nRect.nRight / 8192f
                                rect.bottom =
                                    (nRect.nBottom + 814 * i) / 8192f
                                customTitle.rect = rect
                                OsdLog.debug(
                                    "gq",
                                    "customOsd text:" + customTitle.text
                                )
                                customTitles.add(customTitle)
                            }
                        }
                    }
                }
                ocdo.customTitleList = customTitles
            }
        }

        //获取通道标题
        val channelName =
            getChannelName(loginHandle, channelNumber).data
        // When the name request yields no data, channelTitle keeps its value from OsdConfigDO.
        if (channelName != null) {
            ocdo.channelTitle =
                trimTrailingZeros(channelName.szName).toString(Charsets.UTF_8)
        }

        //获取Local配置
        val locals = getLocales(loginHandle).data
        // timeFormat is only overwritten when the locale request returns data.
        if (locals != null) {
            ocdo.timeFormat =
                trimTrailingZeros(locals.szTimeFormat).toString(Charsets.UTF_8)
        }
        OsdLog.debug("OsdConfigModule", "getOSDConfig2: $ocdo")
        return ocdo
    }


    /**
     * 获取Locales配置
     */
    fun getLocales(loginHandle: Long): BaseResponseDTO<AV_CFG_Locales> {
        // This is read once per getOsdConfig call. It takes no channel because the time format is
        // device-wide here.
        return NetSdkApiModule.getLocales(loginHandle)
    }


    /**
     * 获取自定义的标题
     */
    fun getCustomOsdTitles(loginHandle: Long, channel: Int): BaseResponseDTO<NET_OSD_USER_DEF_TITLE> {
        return NetSdkApiModule.getOsdUserDefTitle(loginHandle, channel)
    }

    /**
     * 判断设备是否支持独立移动OSD标题
     */
    fun isMoveAloneMultiSupported(loginHandle: Long): Boolean {
        val moveAloneSupported = NetSdkApiModule.isMoveAloneSupported(loginHandle)
        OsdLog.debug("OsdConfigModule", "isSupportMoveAloneMulti: $moveAloneSupported")
        return moveAloneSupported
    }

    /**
     * 设置设备名称
     *
     * @param name 需要设置的设备名称
     */
    fun getConfigByName(loginHandle: Long, name: String): BaseResponseDTO<*> {
        // Despite the get prefix, this writes the machine name and returns the SDK response
        // unchanged.
        return NetSdkApiModule.setMachineName(loginHandle, name)
    }


    /**
     * 设置设备通道名称
     *
     * @param name 需要设置的通道名称
     */
    fun getConfigByNameAndChannel(loginHandle: Long, name: String, channelNumber: Int): BaseResponseDTO<*> {
        // This writes the channel title for the given channel, even though the method is named
        // like a getter.
        return NetSdkApiModule.setChannelTitle(loginHandle, name, channelNumber)
    }

    /**
     * 调整Osd位置
     */
    fun saveOsdConfig(loginHandle: Long, channel: Int, osdConfigDO: OsdConfigDO): BaseResponseDTO<*> {
        // The 8192f passed here is the same divisor used when reading rectangles, so the fractions
        // in osdConfigDO are meant to be scaled back by it.
        return NetSdkApiModule.setVideoWidgetOsd(loginHandle, channel, osdConfigDO, 8192f)
    }

    /**
     * 设置时间格式
     */
    fun setTimeFormat(loginHandle: Long, timeFormat: String): BaseResponseDTO<*> {
        // The string should use the same format that getOsdConfig decodes from szTimeFormat.
        return NetSdkApiModule.setTimeFormat(loginHandle, timeFormat)
    }

    /**
     * 去掉末尾的零
     */
    fun trimTrailingZeros(arr: ByteArray): ByteArray {
        // This scans backward from the last byte and stops at the first non-zero one. For example,
        // [0x41, 0x42, 0, 0] gives [0x41, 0x42]. Zero bytes inside the data are kept.
        var end = arr.size - 1
        while (end >= 0 && arr[end] == 0.toByte()) {
            end--
        }
        // An array with no non-zero byte, or an empty input, gives a new empty array. Otherwise
        // the result is a copy, and the input is never changed.
        return if (end < 0) ByteArray(0) else arr.copyOfRange(0, end + 1)
    }
}
