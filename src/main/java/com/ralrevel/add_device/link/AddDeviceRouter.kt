/*
 * Turns a requested add-device page and the current device model into one navigation action.
 * navigate is the only public entry point. It first sends a missing model or entity to the list
 * route, then dispatches each RoutePage to one private helper. Each helper builds an ARouter
 * request, hands the entity to the shared AddDeviceContext.instance, or calls the AppRouter
 * service locator.
 */
package com.ralrevel.add_device.link

import android.content.Context
import androidx.activity.ComponentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.fendarel.AppRouter
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.AttrIds
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.add_device.data.model.DeviceModel
import app.adddevice.FeatureFlags

object AddDeviceRouter {
    /**
     * The destinations form a sealed set of objects, so the when in navigate covers every case
     * without an else branch.
     */
    sealed class RoutePage {
        object DetailPage : RoutePage()
        object BaseConfigPage : RoutePage()
        object ComponentPage : RoutePage()
        object ListPage : RoutePage()
        object PreviewPage : RoutePage()
    }

    // 路由到不同的页面
    fun navigate(page: RoutePage, context: Context, deviceModel: DeviceModel?) {
        // 判断deviceModel和deviceEntity是否存在
        if (deviceModel?.deviceEntity == null) {
            // A null model, or a model with a null entity, takes the list route whatever page was
            // asked for, so the helpers below only run with an entity present.
            navigateToDeviceList(context, null)
            return
        }

        // 根据不同的路由页面进行相应的操作
        when (page) {
            RoutePage.DetailPage -> {
                // 如果页面是DetailPage，调用openDetailPage方法
                openDetailPage(context, deviceModel!!)
            }
            RoutePage.BaseConfigPage -> {
                // 如果页面是BaseConfigPage，调用openBaseConfig方法
                openBaseConfig(context, deviceModel!!)
            }
            RoutePage.ComponentPage -> {
                // 如果页面是ComponentPage，调用openAddActivity方法
                openAddActivity(context, deviceModel!!.deviceEntity!!)
            }
            RoutePage.ListPage -> {
                // 如果页面是ListPage，调用navigateToDeviceList方法
                navigateToDeviceList(context, deviceModel!!.deviceEntity!!)
            }
            RoutePage.PreviewPage -> {
                // 如果页面是PreviewPage，调用openPreview方法
                openPreview(context, deviceModel!!.deviceEntity!!)
            }
        }
    }

    private fun openBaseConfig(
        context: Context,
        deviceModel: DeviceModel
    ) {
        // The base config screen receives the device id and the entity, and showTimeZone is the
        // negation of nearbyFound: nearbyFound = true sends showTimeZone = false.
        ARouter.getInstance()
            .build("/deviceSmbAdd/add/baseConfig")
            .withString("deviceId", deviceModel.deviceEntity?.deviceId)
            .withBoolean("showTimeZone", !deviceModel.nearbyFound)
            .withParcelable("deviceEntity", deviceModel.deviceEntity) // 传递 DeviceEntity
            .withTransition(AttrIds.enterAnim, AttrIds.exitAnim)
            .withBoolean("isFromSmbAddDevice", true) // 传递标识
            .navigation(context)
    }

    /**
     * The add flow starts only when the context is a ComponentActivity, and any other Context
     * makes this call do nothing.
     */
    private fun openAddActivity(context: Context, deviceEntity: DeviceEntity) {
        // 如果context是ComponentActivity
        if (context is ComponentActivity) {
            // 调用AddDeviceContext.instance的startAddFlow方法
            AddDeviceContext.instance.startAddFlow(context, deviceEntity)
        }
    }

    private fun navigateToDeviceList(
        context: Context,
        deviceEntity: DeviceEntity?
    ) {
        // Going to the list here means closing every page held by AddDeviceContext.instance.
        AddDeviceContext.instance.finishAll()
    }

    private fun openPreview(context: Context, deviceEntity: DeviceEntity) {
        // When the mode-zero flag is on, the router service's preview activity opens with false as
        // its third argument. Otherwise the bridge preview opens with two null extras.
        if (FeatureFlags.isModeZero()) {
            AppRouter.routerServiceLocator.getRouterService().goPreviewActivity(
                context, deviceEntity, false
            )
        } else {
            AppRouter.routerServiceLocator.getBridge().goPreview(deviceEntity, context, null, null)
        }
    }

    /**
     * The detail route only stores the entity in AddDeviceContext.instance and makes no navigation
     * call itself.
     */
    private fun openDetailPage(context: Context, deviceModel: DeviceModel) {
        val deviceEntity = deviceModel.deviceEntity
        if (deviceEntity != null) {
            AddDeviceContext.instance.setDeviceEntity(deviceEntity)
        }
    }
}
