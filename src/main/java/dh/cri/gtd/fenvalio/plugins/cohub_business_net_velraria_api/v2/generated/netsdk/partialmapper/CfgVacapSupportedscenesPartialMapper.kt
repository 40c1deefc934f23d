/*
 * Converts CFG_VACAP_SUPPORTEDSCENES to and from CfgVacapSupportedscenesPartial. The scene count
 * is copied, and each entry of the scene array is converted by CfgCapScenePartialMapper. The count
 * and the array are carried separately, so the array keeps its own length in both directions.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_CAP_SCENE
import com.company.NetSDK.CFG_VACAP_SUPPORTEDSCENES

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgCapScenePartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgVacapSupportedscenesPartial

/**
 *  Partial Mapper
 *  ---------------------------------------------
 *  从 NetSDK SDK 结构体转换为对应的 Partial 类型。
 */
object CfgVacapSupportedscenesPartialMapper {

    /**
     *  从 NetSDK 数据转换为 Partial 类型
     *  @param sdkData NetSDK 原始数据
     *  @return 转换后的 Partial 类型
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: CFG_VACAP_SUPPORTEDSCENES): CfgVacapSupportedscenesPartial {
        return try {
            // Every array element is converted, not only the first nScenes. With nScenes = 2 and a
            // 5-element array, 5 partials are built and nScenes stays 2.
            CfgVacapSupportedscenesPartial(
                nScenes = sdkData.nScenes,
                stScenes = sdkData.stScenes.map { item -> CfgCapScenePartialMapper.fromSdk(item) }
                    .toTypedArray(),
            )
        } catch (e: Exception) {
            // An Exception from any single scene is reported under the container's type names,
            // with the scene's error kept as the cause.
            throw FrameworkError.DataConversionError(
                sourceType = "CFG_VACAP_SUPPORTEDSCENES",
                targetType = "CfgVacapSupportedscenesPartial",
                stage = "fromSdk",
                cause = e,
            )
        }
    }

    /**
     *  将 Partial 类型转换为 NetSDK 数据
     *  @param partial Partial 类型数据
     *  @return NetSDK 原始数据
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: CfgVacapSupportedscenesPartial): CFG_VACAP_SUPPORTEDSCENES {
        return try {
            val data = CFG_VACAP_SUPPORTEDSCENES()


            data.nScenes = partial.nScenes
            // The struct's array is replaced by a new one as long as partial.stScenes, and one
            // failing scene aborts the whole call.
            data.stScenes =
                partial.stScenes.map { item -> CfgCapScenePartialMapper.toSdk(item) }.toTypedArray()

            data
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "CfgVacapSupportedscenesPartial",
                targetType = "CFG_VACAP_SUPPORTEDSCENES",
                stage = "toSdk",
                cause = e,
            )
        }
    }
}
