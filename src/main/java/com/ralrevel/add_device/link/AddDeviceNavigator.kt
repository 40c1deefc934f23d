/*
 * Sends the add-device flow to its next screen, chosen from a page value and the device model.
 * navigate first checks for a device entity and ends the whole flow when there is none. Otherwise
 * it hands off to one of five private helpers, which open the target through ARouter, the host
 * bridge from AddDeviceContext, or the play provider. It holds no state.
 */
package com.ralrevel.add_device.link

import android.content.Context
import androidx.activity.ComponentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.fendarel.RouterProviders
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.AttrIds
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.bean.DeviceEntity

/**
 * 设备添加相关页面路由API
 */
object AddDeviceNavigator {

    sealed class AddDevicePage {
        object BaseConfigPage : AddDevicePage()
        object AddSuccessPage : AddDevicePage()
        object ExitPage : AddDevicePage() //退出界面
        object PreviewPage : AddDevicePage()
        object DeviceDetailPage : AddDevicePage() //跳转设备详情界面
    }

    fun navigate(
        page: AddDevicePage,
        context: Context,
        deviceModel: DeviceModel?
    ) {
        // A null model and a model with no entity both exit here, even for PreviewPage or
        // AddSuccessPage, so the branches below can use !! safely.
        if (deviceModel?.deviceEntity==null){
            exitAddDevice(context,null)
            return
        }
        when (page) {
            AddDevicePage.AddSuccessPage -> navigateToAddDevice(context, deviceModel.deviceEntity!!)
            AddDevicePage.ExitPage -> exitAddDevice(context, deviceModel.deviceEntity!!)
            AddDevicePage.PreviewPage -> navigateToPreview(context, deviceModel.deviceEntity!!)
            AddDevicePage.BaseConfigPage -> navigateToBaseConfig(context,deviceModel)
            AddDevicePage.DeviceDetailPage -> openDeviceDetail(context, deviceModel)
        }
    }

    /**
     * showTimeZone is the inverse of isTimeZoneSet, so a model whose time zone is not set sends
     * true; isFromSmbAddDevice is always true on this route.
     */
    private fun navigateToBaseConfig(context: Context,model:DeviceModel) {
        ARouter.getInstance().build("/deviceSmbAdd/add/baseConfig")
            .withString("deviceId", model.deviceEntity?.deviceId)
            .withBoolean("showTimeZone",!model.isTimeZoneSet)
            .withParcelable("deviceEntity",model.deviceEntity)
            .withTransition(AttrIds.enterAnim, AttrIds.exitAnim)
            .withBoolean("isFromSmbAddDevice",true)
            .navigation(context)
    }

    private fun navigateToAddDevice(context: Context, deviceEntity: DeviceEntity) {
        // The host's page for the added device needs a ComponentActivity. Any other Context does nothing.
        if (context is ComponentActivity){
            AddDeviceContext.getDeviceAddBridge().goForceUpgrade(context, deviceEntity)
        }

    }

    /**
     * Ignores both arguments and calls finishAll on the shared AddDeviceContext instance, both for
     * ExitPage and when there is no entity.
     */
    private fun exitAddDevice(context: Context, deviceEntity: DeviceEntity?) {
        AddDeviceContext.instance.finishAll()
    }


    private fun navigateToPreview(context: Context, deviceEntity: DeviceEntity) {
        // The play provider opens the new device's live view.
        RouterProviders.getPlay().goPreviewActivity(context, deviceEntity, false)
    }

    /**
     * Checks the entity again although navigate already did; when it is null, nothing opens.
     */
    private fun openDeviceDetail(context: Context, deviceModel: DeviceModel) {
        deviceModel.deviceEntity?.let {
            AddDeviceContext.getDeviceAddBridge().goArcDetail(it)
        }
    }
}
