/*
 * Reports failures of the device configuration steps to AddResultTrace: each StatusListener
 * callback does nothing on success, and on failure records a fixed category and code with the
 * listener's message and a false result flag.
 */
package com.ralrevel.add_device.link

import com.ralrevel.add_device.sdk.config.DeviceConfig
import com.ralrevel.add_device.trace.AddResultTrace

class ConfigResultCallback  : DeviceConfig.StatusListener {

    override fun onLoginResult(success: Boolean, msg: String) {
     // Successful logins leave no trace record; only the failure path is reported.
     if (!success){
         AddResultTrace.getInstance().traceResult(
             1,
             "1001",
             false,
             msg
         )
     }

    }

    override fun onConfigSent(success: Boolean, msg: String) {
        if (!success){
            AddResultTrace.getInstance().traceResult(
                1,
                "1006",
                false,
                msg
            )
        }
    }

    override fun onApSwitched(success: Boolean, msg: String) {
        if (!success){
            AddResultTrace.getInstance().traceResult(
                1,
                "1007",
                false,
                msg
            )
        }
    }

    override fun onStepFinished(success: Boolean, msg: String) {
        if (!success){
            AddResultTrace.getInstance().traceResult(
                1,
                "1002",
                false,
                msg
            )
        }
    }

    /**
     * Only this callback uses category 5, with code 5003, while the other callbacks report under
     * category 1 with codes 1001, 1002, 1006, 1007 and 1008.
     */
    override fun onStepStarted(success: Boolean, msg: String) {
        if (!success){
            AddResultTrace.getInstance().traceResult(
                5,
                "5003",
                false,
                msg
            )
        }
    }

    override fun onStepFailed(success: Boolean, msg: String) {
        if (!success){
            AddResultTrace.getInstance().traceResult(
                1,
                "1008",
                false,
                msg
            )
        }
    }

}
