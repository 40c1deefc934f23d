package com.ralrevel.add_device.trace

import android.text.TextUtils
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName

object AddDeviceReporter {

    /**
     * 添加设备步骤确认
     *
     * "id" to 会话id（String）
     * "result" to 结果（String）
     * "sn" to 设备 sn（String）
     * "step" to 当前步骤（String）
     * "device_catalog" to 二级分类（String）
     * "device_model" to 设备型号（String）
     * "duration" to 时长（String）
     * "add_way" to 配网方式（String）
     */
    fun reportAddStep(step: String, result: String, startTime: Long) {
        // Any failure while building or sending the event is caught and logged, so reporting never
        // throws into the add flow.
        try {
            val map = mutableMapOf(
                        "id" to (AddResultTrace.obtain().uid?:""),
                        "result" to "$result",
                        "sn" to (AddResultTrace.obtain().sn?:""),
                        "step" to "$step",
                        "device_catalog" to (AddResultTrace.obtain().catalog?:""),
                        "device_model" to (AddResultTrace.obtain().model?:""),
                        "duration" to startTime.toString(),
                        "add_way" to "${AddResultTrace.obtain().addWay ?: ""}")

            AddDeviceContext.instance.report("device_add_step", map)
        } catch (e: Throwable) {
            AppLogger.logErrorWithStack(getClassSimpleName(), "reportDevicAddStep", e)
        }
    }
    /**
     * 添加设备结果
     *
     * "id" to 会话id,（String）
     * "result" to 结果：成功为 1	失败为 0（String）
     * "sn" to 设备 sn（String）
     * "catalog" to 二级分类（String）
     * "device_catalog" to 二级分类（String）
     * "duration" to 配网时长 毫秒（String）
     * "device_model" to 设备型号（String）
     * "error_code" to 状态为 1 时为 0，否则为状态值（String）
     * "error_msg" to 状态详情（String）
     *
     *  "add_way" to 配网方式（String）
     */
    fun reportAddResult() {
        try {
            // "id" takes the session uid and "sn" takes the device sn, despite these local names.
            var sn = AddResultTrace.obtain().uid ?: ""
            var bindWay = AddResultTrace.obtain().addWay ?: ""
            var startTime = AddResultTrace.obtain().sn ?: ""
            // Duration is computed only on the first call, then kept, so later calls report the
            // same value. Example: 12 700 ms elapsed gives 12 seconds.
            if (AddResultTrace.obtain().duration == null){
                // 以秒记录时长
                AddResultTrace.obtain().duration =
                    (System.currentTimeMillis() - AddResultTrace.obtain().startTime) / 1000
            }
            // Stored seconds are reported as milliseconds: 12 becomes "12000", whole seconds only.
            var duration = AddResultTrace.obtain().duration?.let { (it.toLong() * 1000).toString() } ?: ""
            val status = AddResultTrace.obtain().status ?: ""
            val deviceCatalog = AddResultTrace.obtain().catalog?:""
            val deviceModel = AddResultTrace.obtain().model?:""
            val failContent = AddResultTrace.obtain().statusDetail?:""
            // With no status nothing is reported, but the duration above has already been stored.
            if (TextUtils.isEmpty(status)) return
            // Only status "1" counts as success. Example: status "3" gives result "0" and
            // error_code "3".
            var result = if (status == "1") "1" else "0"
            var errorCode = if (status == "1") "0" else status

            val map = mutableMapOf(
                "id" to sn,
                "sn" to startTime,
                "result" to result,
                "catalog" to deviceCatalog,
                "device_catalog" to deviceCatalog,
                "duration" to duration.toString(),
                "deviceType" to deviceModel,
                "device_model" to deviceModel,
                "error_code" to errorCode,
                "error_msg" to failContent,
                "add_way" to "$bindWay",

                )
            AddDeviceContext.instance.report("device_add_result", map)
        } catch (e: Throwable) {
            AppLogger.logErrorWithStack(getClassSimpleName(), "reportDevicAddResult", e)
        }
    }

    /**
     * 添加设备前上报（device_add_before）
     *
     * "id" to 会话id（String）
     * "sn" to 设备 sn（String）
     * "add_entry" to 添加入口
     * "device_catalog" to 二级分类（String）
     * "device_model" to 设备型号（String）
     * "add_way" to 配网方式（String）
     */
    fun reportAddBefore() {
        try {
            var extra = mutableMapOf(
                "id" to (AddResultTrace.obtain().uid?:""),
                "sn" to (AddResultTrace.obtain().sn?:""),
                "add_entry" to (AddResultTrace.obtain().resultCode ?:""),
                "device_catalog" to (AddResultTrace.obtain().catalog?:""),
                "device_model" to (AddResultTrace.obtain().model?:""),
                "add_way" to  "${AddResultTrace.obtain().addWay ?: ""}")
            AddDeviceContext.instance.report("device_add_before", extra)
        } catch (e: Throwable) {
            AppLogger.logErrorWithStack(getClassSimpleName(), "reportDevicAddBefore", e)
        }
    }
}
