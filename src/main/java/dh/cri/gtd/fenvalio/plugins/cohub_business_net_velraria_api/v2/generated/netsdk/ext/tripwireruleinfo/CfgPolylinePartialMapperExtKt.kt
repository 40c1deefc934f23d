/*
 * Converts a point between DetectLineModel and CfgPolylinePartial in both directions, as
 * extensions on CfgPolylinePartialMapper. Any exception thrown while building the result is
 * rethrown as FrameworkError.DataConversionError, tagged with the stage name and the source and
 * target types, so callers see one error type.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.tripwireruleinfo

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgPolylinePartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.CfgPolylinePartialMapper
import app.device.model.DetectLineModel

fun CfgPolylinePartialMapper.fromModel(
    model: DetectLineModel,
    existingPartial: CfgPolylinePartial
): CfgPolylinePartial {
    return try {
        // copy changes only nX and nY, so every other field of existingPartial passes through
        // unchanged.
        existingPartial.copy(
            nX = model.x,
            nY = model.y,
        )
    } catch (e: Exception) {
        // 数据转换异常，转换为数据转换错误
        throw FrameworkError.DataConversionError(
            cause = e,
            stage = "fromModel",
            sourceType = "DetectLineModel",
            targetType = "CfgPolylinePartial"
        )
    }
}

/**
 * 将CfgPolylinePartial转换为辅助模型
 */
fun CfgPolylinePartialMapper.toModel(partial: CfgPolylinePartial): DetectLineModel {
    return try {
        // Only nX and nY are read, and any other field of the partial is dropped.
        DetectLineModel(
            x = partial.nX,
            y = partial.nY
        )
    } catch (e: Exception) {
        // 数据转换异常，转换为数据转换错误
        throw FrameworkError.DataConversionError(
            cause = e,
            stage = "toModel",
            sourceType = "CfgPolylinePartial",
            targetType = "DetectLineModel"
        )
    }

}
