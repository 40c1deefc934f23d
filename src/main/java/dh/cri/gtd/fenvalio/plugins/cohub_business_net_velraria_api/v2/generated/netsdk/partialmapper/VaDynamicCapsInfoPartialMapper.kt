/*
 * Converts between VA_DYNAMIC_CAPS_INFO and VaDynamicCapsInfoPartial by copying emSceneType and
 * nSceneNum. The fromSdk direction builds the partial through its constructor, and the toSdk
 * direction assigns the fields on a new SDK object. Any exception in either direction becomes a
 * FrameworkError.DataConversionError named with the types involved and the stage.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.VA_DYNAMIC_CAPS_INFO

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.VaDynamicCapsInfoPartial

object VaDynamicCapsInfoPartialMapper {
    fun fromSdk(sdkData: VA_DYNAMIC_CAPS_INFO): VaDynamicCapsInfoPartial {
        return try {
            VaDynamicCapsInfoPartial(
                emSceneType = sdkData.emSceneType,
                nSceneNum = sdkData.nSceneNum
            )
        } catch (e: Exception) {
            // Rethrowing with stage "fromSdk" tells this failure apart from a toSdk failure on the
            // same pair of types.
            throw FrameworkError.DataConversionError(
                sourceType = "VA_DYNAMIC_CAPS_INFO",
                targetType = "VaDynamicCapsInfoPartial",
                stage = "fromSdk",
                cause = e
            )
        }
    }

    fun toSdk(partial: VaDynamicCapsInfoPartial): VA_DYNAMIC_CAPS_INFO {
        return try {
            // Each call returns its own new instance, so two calls never share an SDK object.
            VA_DYNAMIC_CAPS_INFO().apply {
                this.emSceneType = partial.emSceneType
                this.nSceneNum = partial.nSceneNum
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "VaDynamicCapsInfoPartial",
                targetType = "VA_DYNAMIC_CAPS_INFO",
                stage = "toSdk",
                cause = e
            )
        }
    }
}
