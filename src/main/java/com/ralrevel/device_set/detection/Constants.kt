/*
 * Defines the rows of the device check screen and the two ways a failed item is fixed.
 * DeviceDetectionType ties each row to string resource ids, and its title properties turn those
 * ids into text through AppGlobals.getContext() on each read rather than storing strings. As a
 * result, the texts are fetched anew on every access.
 */
package com.ralrevel.device_set.detection

import com.galtedex.core.utils.AppGlobals
import com.zalletia.R

object Constants {
    /**
     * DeviceDetectionType defaults to SWITCH_MODEL; only AlarmMessageType, SmartDetectionType,
     * DetectionAreaType and TimePeriod pass ROUTER_MODEL.
     */
    enum class DetectionSetModel {
        SWITCH_MODEL,
        ROUTER_MODEL
    }

    /**
     * The rows of the device check: titles, and the items that are checked. An item is fixed by a
     * switch on its row (SWITCH_MODEL) or on a settings page that its row opens (ROUTER_MODEL); a
     * row shows its running, success and error texts (title rows: the left title, and for the
     * error group a right title that retries all).
     */
    enum class DeviceDetectionType(
        private val running: Int,
        private val success: Int = running,
        private val error: Int = running,
        private val errorSub: Int = running,
        val setModel: DetectionSetModel = DetectionSetModel.SWITCH_MODEL,
        private val right: Int = 0
    ) {
        /**
         * Title rows pass only running, so success, error and errorSub fall back to the same id
         * and every title getter returns the same text for them.
         */
        NormalTitle(R.string.smb_detection_normal_title),
        /**
         * The only row that sets right; every other row keeps the default 0, so rightTitle is an
         * empty string for them.
         */
        ErrorTopTitle(R.string.smb_detection_error_title, right = R.string.smb_detection_retry_all),
        /**
         * Arguments are positional: running, success, error, errorSub, so swapping two ids swaps
         * the texts shown for those states.
         */
        DeviceSignalStrength(R.string.smb_detection_signal, R.string.smb_detection_signal_ok,
            R.string.smb_detection_signal_error, R.string.smb_detection_signal_error_sub),
        CloudStorageStatus(R.string.smb_detection_cloud_storage, R.string.smb_detection_cloud_storage_ok,
            R.string.smb_detection_cloud_storage_error, R.string.smb_detection_cloud_storage_error_sub),
        PrivacyModeStatus(R.string.smb_detection_privacy, R.string.smb_detection_privacy_ok,
            R.string.smb_detection_privacy_error, R.string.smb_detection_privacy_error_sub),
        MessageTitle(R.string.smb_detection_message_title),
        NotificationType(R.string.smb_detection_notification, R.string.smb_detection_notification_ok,
            R.string.smb_detection_notification_error, R.string.smb_detection_notification_error_sub),
        AlarmMessageType(R.string.smb_detection_alarm_message, R.string.smb_detection_alarm_message_ok,
            R.string.smb_detection_alarm_message_error, R.string.smb_detection_alarm_message_error_sub,
            DetectionSetModel.ROUTER_MODEL),
        SmartTitle(R.string.smb_detection_smart_title),
        SmartDetectionType(R.string.smb_detection_smart, R.string.smb_detection_smart_ok,
            R.string.smb_detection_smart_error, R.string.smb_detection_smart_error_sub,
            DetectionSetModel.ROUTER_MODEL),
        DetectionAreaType(R.string.smb_detection_area, R.string.smb_detection_area_ok,
            R.string.smb_detection_area_error, R.string.smb_detection_area_error_sub,
            DetectionSetModel.ROUTER_MODEL),
        TimePeriod(R.string.smb_detection_time_period, R.string.smb_detection_time_period_ok,
            R.string.smb_detection_time_period_error, R.string.smb_detection_time_period_error_sub,
            DetectionSetModel.ROUTER_MODEL);

        /**
         * leftTitle and runningTitle both read running, so for every row they return the same
         * text.
         */
        val leftTitle: String get() = text(running)
        /**
         * The 0 check keeps getString from being called with id 0, which no resource uses.
         */
        val rightTitle: String get() = if (right == 0) "" else text(right)
        val runningTitle: String get() = text(running)
        val successTitle: String get() = text(success)
        val errorTitle: String get() = text(error)
        val errorSubTitle: String get() = text(errorSub)

        /**
         * The string is looked up on every call, so each property read goes back to the context.
         */
        private fun text(id: Int): String = AppGlobals.getContext().getString(id)
    }
}
