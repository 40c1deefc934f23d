/*
 * Supplies a YlDeviceApi client created through the shared RetrofitManager instance.
 */
package com.ralrevel.add_device.data.network

import com.talberel.retrofitlib.api.RetrofitManager

internal object MApi1Provider : () -> YlDeviceApi {

        override fun invoke(): YlDeviceApi {
            // Each call builds a new proxy.
            return RetrofitManager.getInstance().retrofit.create(YlDeviceApi::class.java)
        }
}
