/*
 * Checks and triggers the device alarm plan through ProtocolJsonClient. detect sends a
 * deviceAlarmPlan service detection that carries the current locale tag. execute sends the
 * matching process request and returns PendingResult when the device accepts it. In both methods a
 * BusinessException becomes FailResult, and any other exception is printed and rethrown.
 */
package app.detection

import com.talberel.autonet.smbcommonandroid.bean.ServiceDetectionParam
import com.talberel.autonet.smbcommonandroid.bean.ServiceDetectionProcessParam
import com.talberel.base.business.BusinessException
import com.google.gson.JsonObject
import com.ralrevel.bean.DeviceEntity
import com.galtedex.protocol.projson.ProtocolJsonClient
import helper.ChannelIdsHelper
import unnamed.DetectionResult
import java.util.Locale

/**
 * 报警计划（deviceAlarmPlan）的检测与配置
 */
internal class AlarmPlanTask : PlayerAbility() {

    override fun detect(deviceEntity: DeviceEntity): DetectionResult {
        return try {
            val param = ServiceDetectionParam().apply {
                deviceId = deviceEntity.deviceId
                channelIds = ChannelIdsHelper.getChannelIds(deviceEntity)
                detectionType = "deviceAlarmPlan"
                // remark is a JSON string such as {"locale":"zh-TW"}.
                remark = JsonObject().apply {
                    addProperty("locale", getLocaleTag())
                }.toString()
            }
            val response = ProtocolJsonClient.serviceDetection(param)
            if (response != null && response.success && response.data.result) {
                DetectionResult.NormalResult.instance
            } else {
                DetectionResult.AbnormalResult()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                DetectionResult.FailResult()
            } else {
                throw e
            }
        }
    }

    override fun execute(deviceEntity: DeviceEntity, cache: Any?): DetectionResult {
        return try {
            val param = ServiceDetectionProcessParam().apply {
                deviceId = deviceEntity.deviceId
                channelIds = ChannelIdsHelper.getChannelIds(deviceEntity)
                detectionType = "deviceAlarmPlan"
            }
            val response = ProtocolJsonClient.serviceDetectionProcess(param)
            // Unlike detect, this check ignores the success flag. A null response or null data
            // counts as false and gives AbnormalResult.
            if (response?.data?.result == true) {
                DetectionResult.PendingResult.instance
            } else {
                DetectionResult.AbnormalResult()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                DetectionResult.FailResult()
            } else {
                throw e
            }
        }
    }

    /**
     * Returns the bare language code of the default locale, so fr-FR gives "fr". Chinese for
     * Taiwan, Hong Kong or Macau, or written in Hant script, becomes "zh-TW", while zh-CN stays
     * "zh". Any exception falls back to "en".
     */
    @Suppress("ReturnCount")
    private fun getLocaleTag(): String {
        return try {
            val loc = Locale.getDefault()
            var tag = loc.language
            if (loc.language.equals("zh", ignoreCase = true) &&
                (loc.country.equals("TW", ignoreCase = true) ||
                        loc.country.equals("HK", ignoreCase = true) ||
                        loc.country.equals("MO", ignoreCase = true) ||
                        loc.script.equals("Hant", ignoreCase = true))) {
                tag = "zh-TW"
            }
            tag
        }catch(e: Exception) {
            e.printStackTrace()
            "en"
        }
    }
}
