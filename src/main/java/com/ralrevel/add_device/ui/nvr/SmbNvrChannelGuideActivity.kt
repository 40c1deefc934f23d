/*
 * Guides the user through adding channels to an NVR and opens the wireless NVR search on the
 * device. On each resume, while searchStarted is false, startWifiNvrSearch asks the repository to
 * open search for the configured serial with 30L and sets the flag on success. initData sets the
 * flag early for non-wireless NVRs so they never auto-search. The Next button, for a wireless NVR,
 * first copies the already linked channel list into the shared link config as JSON plus a count,
 * then opens search again and shows loading through the flow callbacks. Other NVRs go straight to
 * loading.
 */
package com.ralrevel.add_device.ui.nvr

import android.app.Application
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.databinding.SmbAddDeviceNvrChannelGuideActivityBinding
import com.ralrevel.add_device.flow.AddChannelFlowProvider
import com.ralrevel.add_device.ui.base.AddBaseActivity
import com.ralrevel.add_device.ui.guide.SmbLocationPermissionActivity
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.launchCollectCatchFlow
import com.galtedex.core.utils.launchOnMainSafe
import com.galtedex.core.utils.launchWithLoading

/**
 * NVR 添加通道引导页
 * */
class SmbNvrChannelGuideActivity :
    AddBaseActivity<SmbAddDeviceNvrChannelGuideActivityBinding>(SmbAddDeviceNvrChannelGuideActivityBinding::inflate) {

    /**
     * 缓存nvr是否已开始主动搜索
     * */
    private var searchStarted = false

    override fun getBarColor() = ColorRes2.barColor


    companion object Launcher {

        /**
         * Opens the guide directly, with no location check.
         */
        fun launch(context: Context) {
            val starter = Intent(context, SmbNvrChannelGuideActivity::class.java).apply {
                // 如果是从 Application 运行的，必须添加 NEW_TASK 标记
                if (context is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(starter)
        }

        /**
         * Goes to the guide when location is ready or the caller skips that check. For example,
         * ignoreLocalService false with location not ready opens the location permission page
         * instead.
         */
        fun launchIfLocationReady(context: Context, ignoreLocalService: Boolean) {
            val locationReady = AddDeviceUtil.isLocationReady(context)
            if (ignoreLocalService || locationReady) {
                launch(context)
            } else {
                SmbLocationPermissionActivity.start(context, true)
            }
        }
    }


    override fun initData() {
        // The config lookup is wrapped because it may throw. If it does, searchStarted stays
        // false, so onResume still tries to open search.
        try {
            if (!AddChannelFlowProvider.getSmbChannelLinkConfig().isWifiNvr) {
                //非无线NVR不自动搜索
                searchStarted = true
            }
        } catch (e: Throwable) {
            AppLogger.logErrorWithStack(this.getClassSimpleName(), "getSmbChannelLinkConfig e:", e)
        }

        // Opens the tips page. Coming back from it triggers onResume again.
        actViewBinding.tvTips.clickWithTrigger {
            SmbNvrChannelTipsActivity.launch(this@SmbNvrChannelGuideActivity)
        }
    }

    override fun initView() {
        actViewBinding.btnNext.clickWithTrigger {
            val provider = AddChannelFlowProvider
            // Wireless NVRs need the linked-channel sync and a fresh search open before loading.
            // Other types skip both steps.
            if (provider.getSmbChannelLinkConfig().isWifiNvr) {
                //同步已关联通道后开启无线NVR搜索
                launchWithLoading({
                    val config = AddChannelFlowProvider.getSmbChannelLinkConfig()
                    val channelLinkData = DeviceAddBizRepository.getSmbDeviceChannelList(config.sn)
                    // If the repository returns null, the stored linked-channel JSON and count
                    // keep their old values, but search is still opened.
                    if (channelLinkData != null) {
                        val channelLinkStr = Gson().toJson(channelLinkData)
                        config.linkedChanelEntities = channelLinkStr
                        // channelNum mirrors the list size. For example, three linked channels
                        // give 3, stored next to their JSON form.
                        config.channelNum = channelLinkData.size
                    }
                    val openOK = DeviceAddBizRepository.wifiNvrStartSearchOpen(
                        config.sn,
                        30L
                    )
                    // Loading is shown only when the open reports true. A false result and a
                    // thrown error both end in the same failure toast.
                    if (openOK) {
                        AddChannelFlowProvider.getNvrChannelCallbacks().showLoading()
                    } else {
                        toast(StringRes2.startSearchFailed)
                    }
                }, catchCallback = {
                    AppLogger.logException(
                        this@SmbNvrChannelGuideActivity.getClassSimpleName(),
                        "wifiNvrStartSearchOpen error",
                        it
                    )
                    toast(StringRes2.startSearchFailed)
                })
            } else {
                provider.getNvrChannelCallbacks().showLoading()
            }
        }
    }

    /**
     * This runs on every resume until one open succeeds, so returning from the tips page retries a
     * search that failed earlier.
     */
    override fun onResume() {
        super.onResume()
        if (!searchStarted) {
            startWifiNvrSearch()
        }
    }

    /**
     * 开始搜索无线NVR
     * */
    private fun startWifiNvrSearch() {
        launchOnMainSafe {
            launchCollectCatchFlow({
                val config = AddChannelFlowProvider.getSmbChannelLinkConfig()
                if (DeviceAddBizRepository.wifiNvrStartSearchOpen(
                        config.sn,
                        30L
                    )
                ) {
                    // Only a true result stops later retries from onResume. A false result or a
                    // caught error leaves the flag false.
                    searchStarted = true
                }
            }, {}, {}, catchCallback = {
                AppLogger.logException(
                    this@SmbNvrChannelGuideActivity.getClassSimpleName(),
                    "wifiNvrStartSearchOpen error",
                    it
                )
            })
        }

    }


}
