/*
 * Checks and applies a device's alarm plan as a LinkState step through the service-detection API.
 * detect sends a "deviceAlarmPlan" check with the device's channel ids and puts the UI language
 * tag in remark. process asks the server to apply the plan. On a true result detect returns
 * DefaultDetectionOptions and process returns Applied; a BusinessException gives Failed, other
 * exceptions are rethrown, and every other outcome falls through to Denied.
 */
package detection

import app.device2.getChannelIds
import com.talberel.autonet.smbcommonandroid.bean.ServiceDetectionParam
import com.talberel.autonet.smbcommonandroid.bean.ServiceDetectionProcessParam
import com.talberel.autonet.smbcommonandroid.bean.ServiceDetectionResp
import com.talberel.base.business.BusinessException
import com.google.gson.JsonObject
import com.ralrevel.bean.DeviceEntity
import com.galtedex.protocol.projson.SmbCommonApiFacade
import unnamed.DetectionResult
import java.util.Locale

class AlarmPlanDetection : LinkState() {
    /**
     * Returns the default locale's language code, but "zh-TW" for Chinese in Taiwan, Hong Kong or
     * Macau or in Hant script; for example, zh_HK gives "zh-TW" while zh_CN gives "zh", and any
     * exception yields "en".
     */
    private fun getLanguageTag(): String {
        return try {
            val defaultLocale = Locale.getDefault()
            var language = defaultLocale.language

            // 特殊处理中文繁体
            if ("zh".equals(defaultLocale.language, ignoreCase = true) &&
                ("TW".equals(defaultLocale.country, ignoreCase = true) ||
                    "HK".equals(defaultLocale.country, ignoreCase = true) ||
                    "MO".equals(defaultLocale.country, ignoreCase = true) ||
                    "Hant".equals(defaultLocale.script, ignoreCase = true))
            ) {
                language = "zh-TW"
            }

            language
        } catch (e: Exception) {
            e.printStackTrace()
            "en"
        }
    }

    override fun detect(deviceEntity: DeviceEntity): DetectionResult {
        try {
            val param = ServiceDetectionParam().apply {
                deviceId = deviceEntity.deviceId
                channelIds = deviceEntity.getChannelIds()
                detectionType = "deviceAlarmPlan"
            }
            val extraData = JsonObject().apply {
                addProperty("locale", getLanguageTag())
            }
            // The locale is sent as a JSON string in remark, for example {"locale":"zh-TW"}.
            param.remark = extraData.toString()
            val resp: ServiceDetectionResp? =
                SmbCommonApiFacade.serviceDetection(param)
            // A null response, a false success flag or a false result skips this return and
            // reaches Denied below.
            if (resp?.success == true && resp.data.result) {
                return DetectionResult.DefaultDetectionOptions
            }
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is BusinessException -> return DetectionResult.Failed()
                else -> throw e
            }
        }
        return DetectionResult.Denied()
    }

    override fun process(deviceEntity: DeviceEntity, cache: Any?): DetectionResult {
        try {
            val serviceDetectionProcessParam =
                ServiceDetectionProcessParam().apply {
                    deviceId = deviceEntity.deviceId
                    channelIds = deviceEntity.getChannelIds()
                    detectionType = "deviceAlarmPlan"
                }
            val resp = SmbCommonApiFacade.serviceDetectionProcess(serviceDetectionProcessParam)
            // A null response or null data makes the comparison false, so the step ends as Denied.
            if (resp?.data?.result == true) {
                return DetectionResult.Applied
            }
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is BusinessException -> return DetectionResult.Failed()
                else -> throw e
            }
        }
        return DetectionResult.Denied()
    }

}
