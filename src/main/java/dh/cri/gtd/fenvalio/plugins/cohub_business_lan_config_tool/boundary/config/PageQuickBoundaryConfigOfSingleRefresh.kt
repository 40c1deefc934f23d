package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import android.graphics.Point
import android.graphics.PointF
import android.util.Log
import android.view.View
import app.device.model.TimeSection2
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryConfig
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.tripwire.TripwireConfigView
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.mm.android.mobilecommon.utils.ToastUtil
import com.galtedex.core.utils.findSupportFragmentManager
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.R
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.BoundaryMainActivity
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.AlarmLightModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.AudioLinkModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryDeviceDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryItemState
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundarySharedViewModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.DetectionType
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.DevicePreviewItemDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.SensitivityEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.TripwireConfigModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.VideoLinkModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.widget.DevicePreviewHost
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.channel.CommonMessageChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.BoundaryPageQuickBoundaryConfigBinding
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.tripwire.TripwireDirectionEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.ui.main.PerimeterDialogFragment
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.ui.plan.TimeSectionFragment
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.ui.stream.PerimeterFullScreenStreamFragment
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.LoadingDialogHolder
import app.ext.toIntSafe
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.TripwireItemDto

/*
 * The page's refresh steps as top-level functions, written against another version of
 * PageQuickBoundaryConfigOfSingle (its view model's queries, a config panel view, a target device
 * with permissions): nothing calls them, and they stay out of the build.
 */

/** 单设备模式：刷新结束，隐藏加载并解除忙碌状态 */
private suspend fun PageQuickBoundaryConfigOfSingle.forceRefreshFinish() {
    hideLoading()
    isConfigBusy = false

}

/** 单设备模式：设备不支持周界配置：提示+隐藏配置项，清空检测点 */
private suspend fun PageQuickBoundaryConfigOfSingle.forceRefreshNoSupport() {
    resetBoundaryState()
    isConfigBusy = false
    binding.noSupportedTip.visibility = View.VISIBLE
    binding.layoutBoundaryEnable.visibility = View.GONE
    setConfigContentVisible(false)
    // Clearing the points keeps an earlier device's drawing from staying on screen.
    binding.tripwireConfigView.setInitialPoints(ArrayList())
    hideLoading()
}

/** 单设备模式：查询配置失败 */
private suspend fun PageQuickBoundaryConfigOfSingle.forceRefreshFail() {
    binding.noSupportedTip.visibility = View.GONE
    binding.layoutBoundaryEnable.visibility = View.VISIBLE
    setConfigContentVisible(false)

    hideLoading()
    isConfigBusy = false
}

/** 单设备模式：查询配置能力。无权限：提示+隐藏配置列表；有权限：拉取配置 */
internal suspend fun PageQuickBoundaryConfigOfSingle.forceRefreshLoginSuccess(loginHandle: Long) {
    loadDeviceName(loginHandle)
    // singleTargetDevice must already be set when login succeeds; the !! throws otherwise.
    if (!singleTargetDevice!!.hasBoundaryPermission()){
        isConfigBusy = false
        binding.noSupportedTip.visibility = View.VISIBLE
        binding.layoutBoundaryEnable.visibility = View.GONE
        setConfigContentVisible(false)
        binding.tripwireConfigView.setInitialPoints(listOf())
        hideLoading()
        return
    }
    getBoundaryConfig()
}

/** 单设备模式：查询配置成功后应用配置到界面。有配置：应用并更新开关+内容区；无配置：关闭开关+隐藏内容区 */
private suspend fun PageQuickBoundaryConfigOfSingle.forceRefreshApplyConfig() {
    boundaryConfig?.let {
        applyBoundaryConfig(getSingleTargetDevice(), it)
    }?:kotlin.run {
        binding.switchEnable.isChecked = false
        setConfigContentVisible(false)
    }
    hideLoading()
    isConfigBusy = false
}

/** 请求配置页绘制检测点设备能力 */
private suspend fun PageQuickBoundaryConfigOfSingle.requestBoundaryTripwireDrawDeviceAbility(config: BoundaryConfig?) {
    boundaryViewModel.queryTripwireDrawDeviceAbility(config, true){
        if(it) forceRefreshFinish()
        else forceRefreshNoSupport()
    }
}

/** 单设备模式：对当前选中设备拉取周界配置并驱动界面 */
private suspend fun PageQuickBoundaryConfigOfSingle.getBoundaryConfig(){
    configPanelView.resetMode()
    // Every exit path (apply, fail, no-support) resets isConfigBusy and hides loading.
    isConfigBusy =true
    showLoading()
    val result = boundaryViewModel.queryXBoundary(getSingleTargetDevice())
    if (result.isSuccess()) {
        // Null data leaves boundaryConfig null, which takes the switch-off branch in
        // forceRefreshApplyConfig.
        boundaryConfig = result.data?.first()
        isLoadComplete = true
        // The config is applied first. The draw-ability check below then decides between the
        // finish and no-support states.
        forceRefreshApplyConfig()
        requestBoundaryTripwireDrawDeviceAbility(boundaryConfig)
    } else {
        Log.w(TAG, "getBoundaryConfig: ${result.code} , msg=${result.msg}")
        boundaryConfig = null
        forceRefreshFail()
    }
    
    

}


/** 视图尺寸确定后，将归一化（0..8191）的检测点换算为视图坐标 */
private class InitialPointsCallback(private val config: BoundaryConfig, private val pageQuickBoundaryConfigOfSingle:PageQuickBoundaryConfigOfSingle): TripwireConfigView.SizeChangedListener{
    override fun onViewSizeChanged(width: Int, height: Int) {
        // Points are stored normalized to 0..8191 and scaled to the view size here, so 4096 on a
        // 1080-wide view gives about 540. This reruns on every size change.
        val convert = config.detectionPoints.map { point->
            val x = (point.x / 8191f) * width
            val y = (point.y / 8191F) * height
            PointF(x, y)
        }
        pageQuickBoundaryConfigOfSingle.binding.tripwireConfigView.setInitialPoints(convert)
    }
}

/**应用周界配置到界面*/
private suspend fun PageQuickBoundaryConfigOfSingle.applyBoundaryConfig(device: NetDeviceInfoDto,config: BoundaryConfig) {
    binding.switchEnable.isChecked = config.enable

    //初始化检测点
    config.initSdkTimeSectionIfInvalid()
    binding.tripwireConfigView.onActiveAreasChanged = DetectionPointsChangedListener(this)
    // The conversion needs the view's final width and height, so points are set from the size
    // callback rather than immediately.
    binding.tripwireConfigView.onSizeChangedListener = InitialPointsCallback(config,this)
    binding.tripwireConfigView.onFullscreenClicked = FullscreenToggleAction(this)

    //初始化布防时间
    binding.configPanelView.onTimeSectionsChanged = TimeSectionsChangedListener(this,config)
    // With no stored sections, the whole week is shown as armed.
    if(!config.timeSection.isNullOrEmpty()) binding.configPanelView.setTimeSections(config.timeSection)
    else binding.configPanelView.setTimeSections(TimeSection2.allWeekTimeSection3.sorted())
    //更新界面UI可编辑性
    setConfigContentVisible()
}

private suspend fun PageQuickBoundaryConfigOfSingle.loadDeviceName(loginHandle: Long?) {
    val channelTitle = NetSdkApiModule.getChannelName(loginHandle,getSingleTargetDevice().channel)
    Log.i("Boundary.ConfigOfSingle", "initDeviceName: getChannelTitle channel=${getSingleTargetDevice().channel}, success=${channelTitle.success}")
    // On failure the previously shown name and originalDeviceName stay unchanged.
    if (!channelTitle.success) return
    val channelName = channelTitle.data ?: return
    boundaryViewModel.launch {
        val name = String(channelName.szName, Charsets.UTF_8).trimEnd('\u0000').trim()
        Log.i("Boundary.ConfigOfSingle", "initDeviceName: channelName=$name")
        binding?.tvDeviceNameValue?.text = name
        originalDeviceName = name
    }
}


 class DetectionPointsChangedListener (private val pageQuickBoundaryConfigOfSingle:PageQuickBoundaryConfigOfSingle) : (List<Point>) -> Unit {
    override fun invoke(value: List<Point>) {//用户编辑检测点后直接保存到配置
        // The list is replaced in place, so the config object keeps its own detectionPoints
        // instance.
        pageQuickBoundaryConfigOfSingle.boundaryConfig?.detectionPoints?.clear()
        pageQuickBoundaryConfigOfSingle.boundaryConfig?.detectionPoints?.addAll(value)
        pageQuickBoundaryConfigOfSingle.boundaryConfig?.let {
            pageQuickBoundaryConfigOfSingle.saveBoundaryConfig(it)
        }

    }
}

private class TimeSectionsChangedListener(private val pageQuickBoundaryConfigOfSingle: PageQuickBoundaryConfigOfSingle,private val ui: BoundaryConfig) : (MutableList<MutableList<TimeSection2>>) -> Unit{
    override fun invoke(timeSections: MutableList<MutableList<TimeSection2>>) {
        pageQuickBoundaryConfigOfSingle.boundaryConfig?.timeSection = timeSections
        pageQuickBoundaryConfigOfSingle.saveBoundaryConfig(ui)
    }

}
private class FullscreenToggleAction(private val pageQuickBoundaryConfigOfSingle: PageQuickBoundaryConfigOfSingle) : () -> Unit {
    override fun invoke() {
        pageQuickBoundaryConfigOfSingle.toggleFullscreen()
    }
}
