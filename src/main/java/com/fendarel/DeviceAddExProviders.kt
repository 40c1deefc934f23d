package com.fendarel

import com.alibaba.android.arouter.launcher.ARouter
import com.fendarel.api.IDeviceAddEx

class DeviceAddExProviders {
    companion object DeviceAddExFactory {
        /**
         * Returns null when no provider is registered for the path.
         */
        fun getDeviceAddEx():IDeviceAddEx?{
            return ARouter.getInstance()
                .build("/device_add/ex/module/provider")
                .navigation() as IDeviceAddEx?
        }
    }
}
