/*
 * A provider registered with ARouter under its route path that exposes this module's AI-search
 * helpers and routing hooks through OsdPageRouter and ISmbDeviceSet. The cache and dialog methods
 * delegate directly and keep no state. handleCloudStorageFinishRoute scans the activity stack to
 * decide which screens to close when the cloud-storage activation state changes.
 */
package com.ralrevel.device_set.provider

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import app.router.bridge.OsdPageRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fendarel.RouterProviders
import com.fendarel.api.ISmbDeviceSet
import com.fendarel.provider.BaseProvider
import com.ralrevel.device_set.ui.activity.aisearch.SearchResultCache
import com.ralrevel.device_set.ui.activity.aisearch.SearchResultImagePreviewDialog
import com.ralrevel.device_set.ui.activity.screen.OsdSetActivity
import com.galtedex.core.base.ActivityStack
import com.galtedex.core.base.BaseActivity

@Route(path = "/device_smb_set/module/provider")
class SMBSetDeviceProvider : BaseProvider(), OsdPageRouter, ISmbDeviceSet {
    /** 获取缓存的识别结果图片数据 */
    fun getAiSearchResultImageCache(url: String): ByteArray? {
        return SearchResultCache.getObjectBytes(url)
    }

    /** 缓存识别结果图片数据 */
    fun putAiSearchResultImageCache(objectUrl: String, bs: ByteArray?) {
        SearchResultCache.putObjectBytes(objectUrl, bs)
    }

    /** 进入AI搜一搜主页面 */
    fun goAiSearchPage(deviceID: String) {
        // The device id travels as the extra_device_id string extra on the route.
        ARouter.getInstance().build("/device_set/aiSearch/searchMainPage")
            .withString("extra_device_id", deviceID).navigation()
    }

    /** 展示识别结果图片预览弹框 */
    fun showSearchResultImagePreviewDialog(
        activity: Activity, bitmap: Bitmap, view: View?
    ) {
        SearchResultImagePreviewDialog(activity, bitmap, view).show()
    }

    override fun isOsdPage(context: Context?): Boolean {
        // Only an OsdSetActivity context counts; null or any other context gives false.
        return context is OsdSetActivity
    }

    /** 开通云状态变化回调处理 */
    override fun handleCloudStorageFinishRoute(context: Context) {
        // 获取当前任务栈集合
        val activityLst = ActivityStack.getInstance().activities!!
        // -1 means no matching screen was found, and 9999 is a marker for the cloud storage
        // settings page rather than a stack index.
        var activityTarget = -1

        // Later matches overwrite earlier ones, so the match nearest the top of the stack decides.
        // A PlayActivity above the settings page replaces the marker with its index.
        for ((index, activity) in activityLst.withIndex()) {
            if (activity is BaseActivity<*>) {
                when (activity.getActivityTag()) {
                    "CloudStorageSettingActivity" -> {
                        activityTarget = 9999 // 找到云存储设置页面
                    }

                    "PlayActivity" -> {
                        activityTarget = index
                    }

                    "ValueAddedServicesActivity" -> {
                        activityTarget = index
                    }
                }
            }
        }

        if (activityTarget == -1) {
            // With no matching screen, closing is handed to the play module's finishRoute.
            RouterProviders.factory.getPlay().finishRoute()
        } else if (activityTarget == 9999) {
            // Only the passed context is closed, and only when it is an Activity.
            if (context is Activity) {
                context.finish()
            }
        } else {
            // Finishes every activity above the matched one, top first, and leaves the matched
            // activity open. For a stack of [Main, PlayActivity, ValueAddedServicesActivity,
            // Other], the target is 2 and only Other is finished.
            for (i in activityLst.size - 1 downTo activityTarget + 1) {
                // Activities already finishing or destroyed are skipped so finish is not requested
                // twice.
                if (activityLst[i].isFinishing || activityLst[i].isDestroyed) {
                    continue
                }
                activityLst[i].finish()
            }
        }
    }
}
