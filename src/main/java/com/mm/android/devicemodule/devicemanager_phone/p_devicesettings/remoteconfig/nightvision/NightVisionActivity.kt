/*
 * Loads a device's night vision modes and hands them to NightVisionFragment. initView reads
 * channel_id and device from the intent and launches a main-scope coroutine. On the IO dispatcher,
 * that coroutine resolves the channel list, fetches the modes from DeviceCloudApi and wraps them
 * with the channel numbers in a NightVisionModeBean. Back on the main thread it either swaps the
 * fragment into the container or, when no bean was built, shows the content layout. uiScope is
 * cancelled in onDestroy, so the coroutine stops with the activity.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.nightvision

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mm.android.devicemodule.devicemanager_phone.bean.NightVisionModeBean
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.supportPTZ
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import config2.DeviceCloudApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources6.R

class NightVisionActivity : BaseActivity() {
    companion object

    private val uiScope = MainScope()

    // Shown when no night vision mode could be loaded
    private fun showContentLayout() {
        val night_vision_content_layout = findViewById<LinearLayout>(R.id.night_vision_content_layout)
        night_vision_content_layout.visibility = View.VISIBLE
    }

    private fun initView() {
        findViewById<ImageView>(R.id.commonTitleInclude_btnLeft).apply {
            setBackgroundResource(R.drawable.c_title_selector_iv_back)
            setOnClickListener { finish() }
        }
        findViewById<TextView>(R.id.commonTitleInclude_title).apply {
            text = this@NightVisionActivity.resources.getText(R.string.android_phone_common_start_play_tab_night_vision)
        }

        // Written inside the IO block and read on the main thread after withContext returns; it
        // stays null if the API returns null or a BusinessException is thrown.
        var nightVisionModeBean: NightVisionModeBean? = null
        intent?.apply {
            // -1 means no channel was passed, so channels come from the local channel table looked
            // up by the device serial number.
            val channelId = getIntExtra("channel_id", -1)
            val device = getSerializableExtra("device") as DeviceEntity
            uiScope.launch {
                showLoadingBlue()
                try {
                    withContext(Dispatchers.IO) {
                        val channels = if (channelId == -1) {
                            val channelList = ChannelDao.getInstance(ProviderManager.getAppProvider().appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(device.getSN())
                            var isNVM = false
                            channelList.forEach {
                                // Scans every channel with no early exit; one channel with NVM is
                                // enough to set the flag.
                                if (it.hasAbility("NVM")) isNVM = true
                            }
                            // Example: a MultiFlag device with no NVM channel is queried as a
                            // single channel numbered 0, not with its stored channels.
                            if(device.hasAbility("MultiFlag")){
                                if(!isNVM){
                                    arrayListOf(ChannelEntity().apply { num = 0 })
                                }else{
                                    // compareValues orders ascending by supportPTZ(), with null
                                    // results placed first.
                                    channelList.sortedWith { channel1, channel2 -> compareValues(channel1.supportPTZ(), channel2.supportPTZ()) }
                                }
                            }else{
                                channelList.sortedWith { channel1, channel2 -> compareValues(channel1.supportPTZ(), channel2.supportPTZ()) }
                            }
                        } else{
                            arrayListOf(ChannelEntity().apply { num = channelId })
                        }
                        val nightVisionModes = DeviceCloudApi.getNightVisionModes(device, channels)
                        if(nightVisionModes != null){
                            nightVisionModeBean = NightVisionModeBean().apply {
                                // The channel numbers are kept alongside the returned modes, in
                                // the same order the channels were sent.
                                setChannels(channels.map { it.num })
                                setBeans(nightVisionModes)
                            }
                        }
                    }
                    // Loading is hidden on both success and BusinessException, so the spinner does
                    // not stay after a failed request.
                    hideLoading()
                }catch (exception : BusinessException){
                    hideLoading()
                }
                nightVisionModeBean?.let {
                    val beginTransaction = supportFragmentManager.beginTransaction()
                    beginTransaction.replace(R.id.night_vision_fragment_container, NightVisionFragment.newInstance(it, device))
                    // The load can finish after the activity state was saved; this commit avoids
                    // the exception a plain commit would throw then.
                    beginTransaction.commitAllowingStateLoss()
                }
                if(nightVisionModeBean == null){
                    showContentLayout()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because initView looks up its views by id.
        setContentView(R.layout.night_vision_activity)
        initView()
    }

    override fun onDestroy() {
        // Cancelling first stops any pending load from touching views or fragments of a destroyed
        // activity.
        uiScope.cancel()
        super.onDestroy()
    }
}
