/*
 * Supplies a DeviceApi client created through the shared RetrofitManager instance.
 */
package com.ralrevel.add_device.data.network

import com.talberel.retrofitlib.api.RetrofitManager
import deviceapi.DeviceApi

internal object MApiProvider : () -> DeviceApi {

        override fun invoke(): DeviceApi {
            // Each call builds a new proxy.
            return RetrofitManager.getInstance().retrofit.create(DeviceApi::class.java)
        }
}
