package com.ralrevel.add_device

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.scan.ScanActivity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.inteface.DeviceAddListener
import com.galtedex.core.base.BaseActivity

/**
 * Single process-wide entry point for the add-device component. `initialize` must run before any
 * other call so that `AddDeviceContext` has its context and bridge.
 */
object DeviceAddEntry {

    /** The object itself, for Java callers (`DeviceAddEntry.instance`). */
    @JvmField
    val instance = this

    /**
     * Starts false and can only be changed from inside this object.
     */
    var enabled = false
        private set


    /**
     * 初始化设备添加组件
     * @param app Application 实例
     * @param deviceAddBridgeV 设备添加桥接器实例
     */
    fun initialize(app: Application, deviceAddBridgeV: DeviceAddBridge) {
        // The application context is stored instead of an Activity, so the stored context stays
        // valid for the whole process.
        AddDeviceContext.instance.setup(
            app.applicationContext,
            deviceAddBridgeV,
        )
    }

    /**
     * 外部调用入口，用于启动添加设备流程
     *
     * @param context 启动 Activity 的上下文
     * @param storeId 店铺ID
     * @param launcher 当前流程中未使用
     * @param deviceAddListener 通知外部业务逻辑的回调
     */
    fun startAddDevice(
        context: Context,
        storeId: String,
        launcher: ActivityResultLauncher<Intent>?,
        deviceAddListener: DeviceAddListener?
    ) {
        // The flow is registered with the store ID and listener before the scan screen opens, so
        // both are in place once that screen starts.
        AddDeviceFlowProvider.startAddDevice(storeId, deviceAddListener)
        // The title string is resolved with the caller's context, so it follows that context's
        // locale and resources.
        ScanActivity.start(context, context.getString(StringRes2.scanTitle))
    }

    /**
     * 通过设备码信息添加设备
     */
    suspend fun addDeviceByCode(
        context: BaseActivity<*>,
        sn: String,
        pwd: String?,
        scCode: String?,
        deviceCodeModel: String?,
        sid: String?,
        unBindInfo: String?
    ) = AddDeviceFlowProvider.getAddStateController().addDevicePreData(
        context,
        sn,
        pwd,
        scCode,
        deviceCodeModel,
        sid,
        unBindInfo,
        true
    )

    /**
     * 根据设备实体执行添加设备流程
     * @param baseActivity 用于启动的activity
     * @param deviceEntity 包含设备信息的实体
     * @param devicePwd 设备密码
     * @param sid sid
     * @param addType 添加方式
     * @param needSelectAddType 是否需要选择添加方式
     */
    suspend fun runAddDeviceFlow(
        baseActivity: Activity,
        deviceEntity: DeviceEntity,
        devicePwd: String,
        sid: String?,
        addType: Int,
        needSelectAddType: Boolean
    ) {
        // Runs the whole flow on the shared controller and suspends until it returns.
        AddDeviceFlowProvider.getAddStateController().addDevice(
            baseActivity,
            deviceEntity,
            devicePwd,
            sid ?: "",
            addType,
            needSelectAddType
        )
    }
}
