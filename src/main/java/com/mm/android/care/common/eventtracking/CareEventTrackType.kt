/*
 * String constants for event tracking. The first is the protocol function key the manager uses to
 * find the click processor. The rest are operation type names for device maintenance and Wi-Fi
 * configuration actions.
 */
package com.mm.android.care.common.eventtracking

class CareEventTrackType {
    /**
     * These are plain vals rather than const, so callers read them through the companion object at
     * runtime.
     */
    companion object {
        /**
         * 埋点事件的ProtocolFunction标识
         */
        val FUNCTION_EventTrackingInfo = "care_event_tracking_info"

        //-------- 操作事件类型：begin --------
    //================== 操作事件 ==================
        //站内设备维护(上传)
        val OP_DeviceMaintenance = "DeviceMaintenance"
        //通过wifi配网接入设备
        val OP_EasyConfigActivate = "EasyConfigActivate"
        //通过wifi配网取回设备管理员账号、密码
        val OP_EasyConfigResetPwd = "EasyConfigResetPwd"
        //通过wifi配网修改设备ip、网关、子网熔断
        val OP_EasyConfigChangeIP = "EasyConfigChangeIP"
        //-------- 操作事件类型：end --------
    }
}
