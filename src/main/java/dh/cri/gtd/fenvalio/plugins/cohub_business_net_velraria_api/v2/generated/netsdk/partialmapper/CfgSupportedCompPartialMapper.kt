/*
 * Converts between the NetSDK struct CFG_SUPPORTED_COMP and CfgSupportedCompPartial in both
 * directions, field for field, with no checks on values. fromSdk builds the partial from the
 * struct's two fields, and toSdk creates a fresh struct and writes the same two fields back. Each
 * direction wraps any Exception in FrameworkError.DataConversionError, which names the source
 * type, the target type and the stage.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_SUPPORTED_COMP

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgSupportedCompPartial

/**
 *  Partial Mapper
 *  ---------------------------------------------
 *  从 NetSDK SDK 结构体转换为对应的 Partial 类型。
 */
object CfgSupportedCompPartialMapper {

    /**
     *  从 NetSDK 数据转换为 Partial 类型
     *  @param sdkData NetSDK 原始数据
     *  @return 转换后的 Partial 类型
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: CFG_SUPPORTED_COMP): CfgSupportedCompPartial {
        return try {
            // nSupportedData and szSupportedData are passed over as they are, and the mapper does
            // not check the count against the contents.
            CfgSupportedCompPartial(
                nSupportedData = sdkData.nSupportedData,
                szSupportedData = sdkData.szSupportedData,
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "CFG_SUPPORTED_COMP",
                targetType = "CfgSupportedCompPartial",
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
    fun toSdk(partial: CfgSupportedCompPartial): CFG_SUPPORTED_COMP {
        return try {
            // A new struct is built on every call, so the returned struct is always a new instance
            // and never one returned earlier.
            val data = CFG_SUPPORTED_COMP()


            data.nSupportedData = partial.nSupportedData
            data.szSupportedData = partial.szSupportedData

            data
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "CfgSupportedCompPartial",
                targetType = "CFG_SUPPORTED_COMP",
                stage = "toSdk",
                cause = e,
            )
        }
    }
}
