/*
 * Converts calibration box data between CFG_CALIBRATEBOX_INFO and CfgCalibrateboxInfoPartial. The
 * ratio is copied directly, while the center point is handed to CfgPolygonPartialMapper in the
 * matching direction. Any Exception thrown inside either try block, including one from the nested
 * polygon call, is rethrown as FrameworkError.DataConversionError.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_CALIBRATEBOX_INFO

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgCalibrateboxInfoPartial

/**
 * Bidirectional mapper between CFG_CALIBRATEBOX_INFO and its partial model.
 */
public object CfgCalibrateboxInfoPartialMapper {
    public fun fromSdk(sdkData: CFG_CALIBRATEBOX_INFO): CfgCalibrateboxInfoPartial {
        return try {
            CfgCalibrateboxInfoPartial(
                stuCenterPoint = CfgPolygonPartialMapper.fromSdk(sdkData.stuCenterPoint),
                fRatio = sdkData.fRatio,
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                stage = "fromSdk",
                sourceType = "CFG_CALIBRATEBOX_INFO",
                targetType = "CfgCalibrateboxInfoPartial",
                cause = e,
            )
        }
    }

    public fun toSdk(partial: CfgCalibrateboxInfoPartial): CFG_CALIBRATEBOX_INFO {
        return try {
            CFG_CALIBRATEBOX_INFO().also {
                // The center point is rebuilt through the polygon mapper rather than assigned from
                // the partial, so the SDK object gets an SDK-typed value. Any other field of the
                // fresh CFG_CALIBRATEBOX_INFO keeps the value its no-arg constructor sets.
                it.stuCenterPoint = CfgPolygonPartialMapper.toSdk(partial.stuCenterPoint)
                it.fRatio = partial.fRatio
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                stage = "toSdk",
                targetType = "CFG_CALIBRATEBOX_INFO",
                sourceType = "CfgCalibrateboxInfoPartial",
                cause = e,
            )
        }
    }
}
