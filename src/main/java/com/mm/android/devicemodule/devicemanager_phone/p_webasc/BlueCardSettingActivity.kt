/*
 * Shows the door-opening way currently in use, read from SPUtils under "openDoorSelectWay", and
 * opens BlueCardSelectOpenWayActivity through ARouter when its row is tapped. The label is
 * reloaded in onResume. A choice made on the select screen is written to SPUtils there, so it
 * shows up here when the user comes back, without needing that screen's result.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.utils.SPUtils
import com.mm.android.mobilecommon.widget.CommonTitle
import resources.R

@Route(path = "/DeviceModule/activity/BlueCardSettingActivity")
class BlueCardSettingActivity : BaseActivity() {

    /**
     * Caches views by id, so findViewById runs only once for each view.
     */
    private val viewCache = mutableMapOf<Int, View>()

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> getCachedView(resourceId: Int): T {
        return (viewCache[resourceId] ?: findViewById<View>(resourceId)?.also {
            viewCache[resourceId] = it
        }) as T
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dev_mgr_activity_blue_card_open_way_set)
        initTitle()
        initView()
        initData()
    }

    private fun initTitle() {
        getCachedView<CommonTitle>(R.id.blue_card_setting_title).apply {
            setIconLeft(R.drawable.mobile_back_iconall_white_selector)
            setTitleCenter(R.string.dev_mgr_blue_card_app_set_open_way)
            setOnTitleClickListener {
                onTitleBackClick(it)
            }
        }
    }

    /**
     * Only id 0, the one that goes with the left back icon, closes the screen.
     */
    private fun onTitleBackClick(id: Int) {
        when (id) {
            0 -> {
                finish()
            }
        }
    }

    private fun initView() {
        getCachedView<RelativeLayout>(R.id.open_way_layout).setOnClickListener {
            openSelectWayPage(it)
        }

    }

    private fun initData() {
        val openDoorSelectWay = SPUtils.get("openDoorSelectWay", -1) as Int
        // A stored -1 gives way 0's name; any other value is used as an index into openWayIds, so
        // it must be 0 or 1.
        getCachedView<TextView>(R.id.open_way_text).text =
            getString(if (openDoorSelectWay == -1) R.string.dev_mgr_blue_card_app_open_way0 else BlueCardSelectOpenWayActivity.openWayIds[openDoorSelectWay])
    }

    /**
     * Runs after onCreate's initData too, so the label is read again each time the screen comes
     * back to the front.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    private fun openSelectWayPage(view: View) {
        // Opened without a request code, so this screen gets no result back; the refresh in
        // onResume picks up the new choice.
        ARouter.getInstance().build("/DeviceModule/activity/BlueCardSelectOpenWayActivity").navigation()
    }
}
