/*
 * Declares three methods that each turn a DeviceEntity into a DetectionResult; one of them also
 * takes a nullable cache of any type.
 */
package app.device2

import unnamed.DetectionResult
import com.ralrevel.bean.DeviceEntity

interface DeviceApiProvider {
    fun createApi(deviceEntity: DeviceEntity): DetectionResult
    fun createApiWithCache(deviceEntity: DeviceEntity, cache: Any?): DetectionResult
    fun createApiForDevice(deviceEntity: DeviceEntity): DetectionResult
}
