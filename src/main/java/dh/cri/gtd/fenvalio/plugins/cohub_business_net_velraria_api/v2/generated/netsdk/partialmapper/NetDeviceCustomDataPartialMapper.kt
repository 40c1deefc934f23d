/*
 * Converts between NET_DEVICE_CUSTOM_DATA and NetDeviceCustomDataPartial. stuVTS goes through
 * NetVtsDeviceCustomDataPartialMapper in both directions, while szPlatformIP and nNortalixId are
 * taken directly. Any Exception, including one from the nested mapper, becomes a
 * DataConversionError.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.NET_DEVICE_CUSTOM_DATA

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetDeviceCustomDataPartial

/**
 * [NET_DEVICE_CUSTOM_DATA] 与 [NetDeviceCustomDataPartial] Mapper
 */
object NetDeviceCustomDataPartialMapper {
    fun fromSdk(sdkData: NET_DEVICE_CUSTOM_DATA): NetDeviceCustomDataPartial {
        return try {
            // szPlatformIP is assigned by reference, so the partial holds the same array as the
            // SDK struct rather than a copy.
            NetDeviceCustomDataPartial(
                stuVTS = NetVtsDeviceCustomDataPartialMapper.fromSdk(sdkData.stuVTS),
                szPlatformIP = sdkData.szPlatformIP,
                nNortalixId = sdkData.nNortalixId,
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "NET_DEVICE_CUSTOM_DATA",
                targetType = "NetDeviceCustomDataPartial",
                stage = "fromSdk",
                cause = e,
            )
        }
    }

    fun toSdk(partial: NetDeviceCustomDataPartial): NET_DEVICE_CUSTOM_DATA {
        return try {
            NET_DEVICE_CUSTOM_DATA().apply {
                stuVTS = NetVtsDeviceCustomDataPartialMapper.toSdk(partial.stuVTS)
                // copyInto writes from index 0 into the array the new struct already owns.
                // Positions past the partial's length keep their constructed values, and a partial
                // array longer than the target throws IndexOutOfBoundsException, which the catch
                // wraps.
                partial.szPlatformIP.copyInto(szPlatformIP)
                nNortalixId = partial.nNortalixId
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "NetDeviceCustomDataPartial",
                targetType = "NET_DEVICE_CUSTOM_DATA",
                stage = "toSdk",
                cause = e,
            )
        }
    }
}
