/*
 * Offers two rows that open detection-area screens for a device's first channel through ARouter
 * routes. onCreate sets up the title and click listeners, then reads the Device from the
 * activity's bundle. Each row looks up the channels stored in ChannelManager for the device id and
 * navigates only when at least one channel exists. It passes the first channel's id as channel_id,
 * is_from_new_area_detect as true and motionDetect as null, and only the person-detection route
 * also receives the device.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.db.Channel
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.mm.db.ChannelManager
import com.mm.android.mobilecommon.utils.AppConstant
import com.mm.android.mobilecommon.widget.CommonTitle
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

class MotionAreaActivity : BaseActivity(), View.OnClickListener {
    private val viewCache = mutableMapOf<Int, View>()

    // Looks up a view by id once and caches it for later calls
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }
    private var device: Device? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.activity_alarmsettings_area)
        initView()
        bindEvent()
        initData()
    }

    private fun initView() {
        initTitle()
    }

    private fun initData() {
        // The device is set only when the bundle exists and holds the AppConstant.DEVICE key;
        // otherwise it stays null.
        if (bundle!=null&&bundle.containsKey(AppConstant.DEVICE)){
            device = bundle.getSerializable(AppConstant.DEVICE) as Device?
        }
    }

    private fun initTitle() {
        findCachedView<CommonTitle>(ResourceIds.title).run {
            initView(DrawableRes2.theme_back, 0, StringRes2.set_rule_title)
            // A title click with flag 0 closes the activity, and other flags are ignored.
            setOnTitleClickListener { flag ->
                if (flag == 0) finish()
            }
        }
    }

    private fun bindEvent() {
        findCachedView<RelativeLayout>(ResourceIds.rl_detction_area_set).setOnClickListener(this)
        findCachedView<RelativeLayout>(ResourceIds.rl_person_detection).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view, or an id that matches neither row, leads to no action.
        when (v?.id) {
            ResourceIds.rl_detction_area_set -> openDetectAreaPlay()
            ResourceIds.rl_person_detection -> openJalviTecArea()
        }
    }

    private fun openJalviTecArea() {
        // Both click handlers depend on initData having set the device from the bundle before the
        // user taps.
        val channels = ChannelManager.instance().getChannelsByDid(device!!.id)
        // A null or empty channel list makes the click do nothing.
        if (channels != null && channels.isNotEmpty()) {
            ARouter.getInstance().build("/DMSSPlayModule/activity/ JalviTecAreaActivity").withInt("channel_id", channels[0].id)
                .withSerializable(AppConstant.DEVICE, device)
                .withBoolean("is_from_new_area_detect", true)
                .withSerializable("motionDetect", null).navigation(this)
        }
    }


    private fun openDetectAreaPlay() {
        val channels: List<Channel>? = ChannelManager.instance().getChannelsByDid(device!!.id)
        if (channels != null && channels.isNotEmpty()) {
            ARouter.getInstance().build("/DMSSPlayModule/activity/ DetectAreaPlayActivity").withInt("channel_id", channels[0].id)
                .withBoolean("is_from_new_area_detect", true)
                .withSerializable("motionDetect", null).navigation(this)
        }
    }
}
