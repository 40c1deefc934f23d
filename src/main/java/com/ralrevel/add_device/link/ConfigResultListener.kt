/*
 * Reports a failed add result to the AddResultTrace singleton whenever a configuration step
 * callback reports failure. Successful results are ignored. Each step sends its own fixed code,
 * and only the message text varies from call to call.
 */
package com.ralrevel.add_device.link

import com.ralrevel.add_device.sdk.config.DeviceConfig
import com.ralrevel.add_device.trace.AddResultTrace

/**
 * 配网各步骤失败时上报添加结果
 */
class ConfigResultListener : DeviceConfig.ConfigListener {
    override fun onInitResult(result: Boolean, msg: String) {
        // Only the init step reports with first argument 5. Every other step in this listener
        // passes 1.
        if (!result) {
            AddResultTrace.getInstance()
                .traceResult(5, "5003", false, msg)
        }
    }

    override fun onConnectResult(result: Boolean, msg: String) {
        if (!result) {
            AddResultTrace.getInstance()
                .traceResult(1, "1002", false, msg)
        }
    }

    override fun onConfigResult(result: Boolean, msg: String) {
        if (!result) {
            AddResultTrace.getInstance()
                .traceResult(1, "1006", false, msg)
        }
    }

    override fun onLoginResult(result: Boolean, msg: String) {
        if (!result) {
            AddResultTrace.getInstance()
                .traceResult(1, "1007", false, msg)
        }
    }

    override fun onNetworkResult(result: Boolean, msg: String) {
        if (!result) {
            AddResultTrace.getInstance()
                .traceResult(1, "1001", false, msg)
        }
    }

    /**
     * The finish step reports the same way, so a failure at the last step is still recorded with
     * its own code.
     */
    override fun onFinishResult(result: Boolean, msg: String) {
        if (!result) {
            AddResultTrace.getInstance()
                .traceResult(1, "1008", false, msg)
        }
    }
}
