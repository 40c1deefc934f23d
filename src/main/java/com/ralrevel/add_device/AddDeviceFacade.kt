/*
 * Gives callers one entry point for adding devices. initialize hands the application context and
 * bridge to AddDeviceContext and sets isInitialized. startScan registers the store id and callback
 * with DeviceAddFacade, then opens the scan screen. The two suspend methods pass their arguments
 * straight to DeviceAddFacade's state machine.
 */
package com.ralrevel.add_device

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.ralrevel.add_device.scan.ScanActivity
import com.ralrevel.bean.DeviceEntity
import com.galtedex.core.base.BaseActivity
import deviceadd.facade.DeviceAddFacade
import addcallback.DeviceAddResultCallback
import android.content.Context

object AddDeviceFacade {
    /**
     * Only initialize sets this to true, and nothing in this object resets it or checks it.
     */
    var isInitialized: Boolean = false
        private set

    fun startScan(
        context: Context,
        storeId: String,
        launcher: ActivityResultLauncher<Intent>?,
        callback: DeviceAddResultCallback?
    ) {
        // The store and callback are registered before ScanActivity is started.
        DeviceAddFacade.startAdd(storeId, callback)
        ScanActivity.start(context, context.getString(R.string.scan_title))
    }

    suspend fun addDeviceByCode(
        context: BaseActivity<*>?,
        sn: String?,
        pwd: String?,
        scCode: String?,
        deviceCodeModel: String?,
        sid: String?,
        unBindInfo: String?
    ): Boolean {
        // The last argument is always true here, and the Boolean result is returned unchanged.
        return DeviceAddFacade.addStateMachine.addDeviceByCode(
            context,
            sn,
            pwd,
            scCode,
            deviceCodeModel,
            sid,
            unBindInfo,
            true
        )
    }

    suspend fun addDeviceWithType(
        baseActivity: Activity?,
        deviceEntity: DeviceEntity?,
        devicePwd: String?,
        sid: String?,
        addType: Int,
        needSelectAddType: Boolean
    ) {
         // Any result from the state machine is dropped, because this method returns Unit.
         DeviceAddFacade.addStateMachine.addDeviceWithType(
            baseActivity,
            deviceEntity,
            devicePwd,
            sid,
            addType,
            needSelectAddType
        )
    }

    fun initialize(app: Application, deviceAddBridgeV: DeviceAddBridge) {
        // The application context is passed rather than the Application object itself.
        AddDeviceContext.instance.setup(
            app.applicationContext,
            deviceAddBridgeV
        )
        isInitialized = true
    }
}
