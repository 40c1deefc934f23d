/*
 * Copies bSupport and nVoiceTaskNum between CFG_VOICE_PLAY_PLAN and CfgVoicePlayPlanPartial in
 * both directions. Like the other partial mappers, each direction builds its target from scratch
 * and turns any Exception into a DataConversionError tagged with the source type, target type and
 * stage.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_VOICE_PLAY_PLAN

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgVoicePlayPlanPartial

/**
 *  Partial Mapper
 *  ---------------------------------------------
 *  从 NetSDK SDK 结构体转换为对应的 Partial 类型。
 */
object CfgVoicePlayPlanPartialMapper {

    /**
     *  从 NetSDK 数据转换为 Partial 类型
     *  @param sdkData NetSDK 原始数据
     *  @return 转换后的 Partial 类型
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: CFG_VOICE_PLAY_PLAN): CfgVoicePlayPlanPartial {
        return try {
            // nVoiceTaskNum is copied even when bSupport is false, because the mapper does not tie
            // one field to the other.
            CfgVoicePlayPlanPartial(
                bSupport = sdkData.bSupport,
                nVoiceTaskNum = sdkData.nVoiceTaskNum,
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "CFG_VOICE_PLAY_PLAN",
                targetType = "CfgVoicePlayPlanPartial",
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
    fun toSdk(partial: CfgVoicePlayPlanPartial): CFG_VOICE_PLAY_PLAN {
        return try {
            // The struct starts from its no-argument constructor and gets only these two fields.
            val data = CFG_VOICE_PLAY_PLAN()


            data.bSupport = partial.bSupport
            data.nVoiceTaskNum = partial.nVoiceTaskNum

            data
        } catch (e: Exception) {
            // The original exception is kept as the cause, for callers that need the underlying
            // reason.
            throw FrameworkError.DataConversionError(
                sourceType = "CfgVoicePlayPlanPartial",
                targetType = "CFG_VOICE_PLAY_PLAN",
                stage = "toSdk",
                cause = e,
            )
        }
    }
}
