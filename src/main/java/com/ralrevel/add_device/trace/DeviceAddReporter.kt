/*
 * Builds analytics events for the device-adding flow from the shared AddResultTrace singleton and
 * passes them to AddDeviceContext.instance.report under three event names. Each method reads the
 * trace's current fields, turns nulls into empty strings, and catches any Throwable, so a
 * reporting failure is only logged and never reaches the caller. reportAddResult also writes a
 * computed duration back into the trace, so startTime should be set before it runs.
 */
package com.ralrevel.add_device.trace

import android.text.TextUtils
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.utils.DeviceLog
import logging.LogTag

internal object DeviceAddReporter {

    /**
     * Sends only identity and entry fields, with no status, duration or error data.
     */
    fun reportAddBefore() {
        try {
            val result = AddResultTrace.instance
            val map = mapOf(
                "id" to (result.uid ?: ""),
                "sn" to (result.sn ?: ""),
                "add_entry" to (result.addEntry ?: ""),
                "device_catalog" to (result.catalog ?: ""),
                "device_model" to (result.model ?: ""),
                "add_way" to (result.addWay ?: "").toString()
            )
            AddDeviceContext.instance
                .report("device_add_before", map)
        } catch (e: Throwable) {
            DeviceLog.logError(LogTag.tagOf(this), "reportDevicAddBefore", e)
        }
    }

    fun reportAddResult() {
        try {
            with(AddResultTrace.instance) {
                val uid = this.uid ?: ""
                val addWay = this.addWay ?: ""
                val sn = this.sn ?: ""
                if (this.duration == null) {
                    // Fills duration only when it is unset, in whole seconds by integer division,
                    // and stores it on the shared trace so later calls reuse it. For example,
                    // 12,500 ms elapsed gives 12.
                    this.duration = (System.currentTimeMillis() - startTime) / 1000
                }
                val duration = this.duration
                // Seconds are scaled back to milliseconds, so 12 is reported as "12000" and
                // sub-second precision is lost.
                val durationMs = duration?.let { it * 1000 }?.toString() ?: ""
                val status = this.status ?: ""
                val deviceCatalog = catalog ?: ""
                val deviceModel = model ?: ""
                val errorMsg = statusDetail ?: ""
                // With no status, nothing is sent, but the duration set above stays stored.
                if (TextUtils.isEmpty(status)) return
                // "1" is the success status; any other status is reported as the error code
                val result = if (status == "1") "1" else "0"
                // Status "3" yields result "0" with error_code "3"; status "1" yields result "1"
                // with error_code "0".
                val errorCode = if (status == "1") "0" else status
                val map = mapOf(
                    "id" to uid,
                    "sn" to sn,
                    "result" to result,
                    "catalog" to deviceCatalog,
                    "device_catalog" to deviceCatalog,
                    "duration" to durationMs,
                    "deviceType" to deviceModel,
                    "device_model" to deviceModel,
                    "error_code" to errorCode,
                    "error_msg" to errorMsg,
                    "add_way" to addWay.toString()
                )
                AddDeviceContext.instance
                    .report("device_add_result", map)
            }
        } catch (e: Throwable) {
            DeviceLog.logError(LogTag.tagOf(this), "reportDevicAddResult", e)
        }
    }

    /**
     * The step, result and duration arguments are sent as given, so the caller sets the duration's
     * unit.
     */
    fun reportAddStep(step: String, result: String, duration: Long) {
        try {
            val atInst = AddResultTrace.instance
            val uid = atInst.uid ?: ""
            val sn = atInst.sn ?: ""
            val addWay = atInst.addWay ?: ""
            val catalog = atInst.catalog ?: ""
            val model = atInst.model ?: ""
            val map = mapOf(
                "id" to uid,
                "result" to result,
                "sn" to sn,
                "step" to step,
                "device_catalog" to catalog,
                "device_model" to model,
                "duration" to duration.toString(),
                "add_way" to addWay.toString()
            )
            AddDeviceContext.instance
                .report("device_add_step", map)
        } catch (e: Throwable) {
            DeviceLog.logError(LogTag.tagOf(this), "reportDevicAddStep", e)
        }
    }
}
