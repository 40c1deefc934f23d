/*
 * Converts between the SDK structure VA_CAPS_INFO and VaCapsInfoPartial by copying szSceneName and
 * nSupportedSceneNum in both directions. Any exception raised while copying is rethrown as
 * FrameworkError.DataConversionError, which carries the source type, target type and stage.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.VA_CAPS_INFO

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.VaCapsInfoPartial

object VaCapsInfoPartialMapper {
    fun fromSdk(sdkData: VA_CAPS_INFO): VaCapsInfoPartial {
        return try {
            VaCapsInfoPartial(
                szSceneName = sdkData.szSceneName,
                nSupportedSceneNum = sdkData.nSupportedSceneNum
            )
        } catch (e: Exception) {
            // The original exception is kept as the cause, so callers catch one error type for
            // both directions and use the stage string to tell them apart.
            throw FrameworkError.DataConversionError(
                sourceType = "VA_CAPS_INFO",
                targetType = "VaCapsInfoPartial",
                stage = "fromSdk",
                cause = e
            )
        }
    }

    fun toSdk(partial: VaCapsInfoPartial): VA_CAPS_INFO {
        return try {
            // A fresh VA_CAPS_INFO is built on each call and filled through apply, so the partial
            // is never modified.
            VA_CAPS_INFO().apply {
                this.szSceneName = partial.szSceneName
                this.nSupportedSceneNum = partial.nSupportedSceneNum
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "VaCapsInfoPartial",
                targetType = "VA_CAPS_INFO",
                stage = "toSdk",
                cause = e
            )
        }
    }
}
