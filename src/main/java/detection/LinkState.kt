package detection

import app.device2.DeviceApiProvider
import com.ralrevel.bean.DeviceEntity
import unnamed.DetectionResult

/**
 * A check of the device check screen: detect reads the device's state, process applies the fix
 * (cache is what the failed check found). A check run again reads the state anew.
 */
abstract class LinkState : DeviceApiProvider {
    abstract fun detect(deviceEntity: DeviceEntity): DetectionResult

    abstract fun process(deviceEntity: DeviceEntity, cache: Any?): DetectionResult

    override fun createApi(deviceEntity: DeviceEntity): DetectionResult = detect(deviceEntity)

    override fun createApiWithCache(deviceEntity: DeviceEntity, cache: Any?): DetectionResult =
        process(deviceEntity, cache)

    override fun createApiForDevice(deviceEntity: DeviceEntity): DetectionResult = detect(deviceEntity)
}
