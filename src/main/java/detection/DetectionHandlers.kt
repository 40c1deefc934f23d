package detection

import androidx.core.app.NotificationManagerCompat
import app.device2.getChannelIds
import com.fendarel.RouterProviders
import com.galtedex.core.utils.AppGlobals
import com.galtedex.protocol.projson.SmbCommonApiFacade
import com.ralrevel.bean.DeviceEntity
import com.talberel.autonet.smbcommonandroid.bean.GetCloudStorageEnableParam
import com.talberel.base.business.BusinessException
import unnamed.DetectionResult

/** Runs a check; a cloud error is a failed check, anything else is thrown on. */
private inline fun check(block: () -> DetectionResult): DetectionResult =
    try {
        block()
    } catch (e: BusinessException) {
        e.printStackTrace()
        DetectionResult.Failed()
    }

/** Cloud storage of the device's first channel: enabled or not. Enabling it is a purchase, not a fix. */
class CloudStorageDetectionHandler : LinkState() {
    override fun detect(deviceEntity: DeviceEntity): DetectionResult = check {
        val resp = SmbCommonApiFacade.getCloudStorageEnable(
            GetCloudStorageEnableParam(deviceEntity.deviceId, deviceEntity.getChannelIds().first(), null)
        )
        if (resp?.success == true) DetectionResult.DefaultDetectionOptions else DetectionResult.Denied()
    }

    override fun process(deviceEntity: DeviceEntity, cache: Any?): DetectionResult = detect(deviceEntity)
}

/** Privacy mode stops recording: on is a finding, which the switch clears by turning it off. */
class PrivacyModeDetectionHandler : LinkState() {
    override fun detect(deviceEntity: DeviceEntity): DetectionResult =
        if (deviceEntity.isPrivacyOpen) DetectionResult.Denied(true) else DetectionResult.DefaultDetectionOptions

    override fun process(deviceEntity: DeviceEntity, cache: Any?): DetectionResult = check {
        val done = RouterProviders.getPlay().setCameraPrivacyStatus(
            deviceEntity.deviceId ?: "", deviceEntity.getChannelIds().first(), "closeCamera", "false"
        )
        if (done == "true") DetectionResult.Applied else DetectionResult.Denied(true)
    }
}

/**
 * The detection area is read and set on the device's settings page that the row opens; the app
 * holds no copy of it, so the row stays for the user to look at there.
 */
class DetectionAreaHandler : LinkState() {
    override fun detect(deviceEntity: DeviceEntity): DetectionResult = DetectionResult.Denied()

    override fun process(deviceEntity: DeviceEntity, cache: Any?): DetectionResult = detect(deviceEntity)
}

/** The phone lets the app show notifications, or the alarm messages go unseen. */
class NotificationDetectionHandler : LinkState() {
    override fun detect(deviceEntity: DeviceEntity): DetectionResult =
        if (NotificationManagerCompat.from(AppGlobals.getContext()).areNotificationsEnabled())
            DetectionResult.DefaultDetectionOptions else DetectionResult.Denied()

    override fun process(deviceEntity: DeviceEntity, cache: Any?): DetectionResult = detect(deviceEntity)
}

/** The device's message push: on, or the switch turns it on. */
class AlarmMessageDetectionHandler : LinkState() {
    override fun detect(deviceEntity: DeviceEntity): DetectionResult = check {
        val on = RouterProviders.getPlay().getDeviceMessageNotify(
            deviceEntity.deviceId ?: "", deviceEntity.getChannelIds().first()
        )
        if (on) DetectionResult.DefaultDetectionOptions else DetectionResult.Denied()
    }

    override fun process(deviceEntity: DeviceEntity, cache: Any?): DetectionResult = check {
        val done = RouterProviders.getPlay().setDeviceMessageNotify(
            deviceEntity.deviceId ?: "", deviceEntity.getChannelIds().first(), 0, true
        )
        if (done) DetectionResult.Applied else DetectionResult.Denied()
    }
}
