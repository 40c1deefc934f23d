/*
 * Shows a screen for choosing one of two door-opening ways and keeps that choice in SPUtils under
 * "openDoorSelectWay". On create it reads the stored value, with -1 meaning nothing stored and way
 * 0 used instead, and shows a check mark on the matching row. Tapping a row moves the check mark,
 * stores the index, returns result 1001 with the index as an extra and closes. Closing through the
 * back key or the title's left icon returns 1001 with no extra. Views are looked up through a
 * per-activity cache.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.utils.SPUtils
import com.mm.android.mobilecommon.widget.CommonTitle
import resources.R

@Route(path = "/DeviceModule/activity/BlueCardSelectOpenWayActivity")
class BlueCardSelectOpenWayActivity : BaseActivity() {

    /**
     * String ids for the way names, indexed by the stored choice; BlueCardSettingActivity reads
     * this array to label the current way.
     */
    companion object {
        // 开门方式名称
        val openWayIds = intArrayOf(
            R.string.dev_mgr_blue_card_app_open_way0, // 第一种开门方式（默认）
            R.string.dev_mgr_blue_card_app_open_way1, // 第二种开门方式
        )
    }

    /**
     * Maps a view id to its View, so each id goes through findViewById only once per activity.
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
        setContentView(R.layout.dev_mgr_activity_blue_card_open_way_activity)
        initTitle()
        initView()
        initData()
    }

    private fun initTitle() {
        getCachedView<CommonTitle>(R.id.blue_card_select_open_way_title).apply {
            setIconLeft(R.drawable.mobile_back_iconall_white_selector)
            setTitleCenter(R.string.dev_mgr_blue_card_app_unlock_settings)
            setOnTitleClickListener {
                onTitleBackClick(it)
            }
        }
    }

    /**
     * Only id 0 is handled here, and it is the id that goes with the left back icon; it ends the
     * screen like the back key does.
     */
    private fun onTitleBackClick(id: Int) {
        when (id) {
            0 -> {
                setResult(1001)
                finish()
            }
        }
    }

    private fun initView() {
        getCachedView<LinearLayout>(R.id.open_way0_layout).setOnClickListener {
            selectDoorWayZero(it)
        }

        getCachedView<LinearLayout>(R.id.open_way1_layout).setOnClickListener {
            selectDoorWayOne(it)
        }
    }

    private fun initData() {
        // For example, on first use SPUtils gives -1, so way 0 is checked, and showOpenWay then
        // stores 0.
        val openDoorSelectWay = SPUtils.get("openDoorSelectWay", -1) as Int
        showOpenWay(if (openDoorSelectWay == -1) 0 else openDoorSelectWay)
    }

    private fun selectDoorWayZero(view: View) {
        showOpenWay(0)
        val intent = Intent()
        intent.putExtra("openDoorSelectWay", 0)
        // The chosen index goes into the result as an extra, for a caller that started this screen
        // for a result.
        setResult(1001, intent)
        finish()
    }

    private fun selectDoorWayOne(view: View) {
        showOpenWay(1)
        val intent = Intent()
        intent.putExtra("openDoorSelectWay", 1)
        setResult(1001, intent)
        finish()
    }

    override fun onBackPressed() {
        setResult(1001)
        finish()
    }

    /**
     * Works out the stored value from the check marks: 0 if way 0's mark is visible, and otherwise
     * 1.
     */
    private fun saveOpenWay() {
        SPUtils.put(
            "openDoorSelectWay",
            if (getCachedView<ImageView>(R.id.open_way0_check).visibility == View.VISIBLE) 0 else 1
        )
    }

    fun showOpenWay(openDoorSelectWay: Int) {
        when (openDoorSelectWay) {
            0 -> {
                getCachedView<ImageView>(R.id.open_way0_check).visibility = View.VISIBLE
                getCachedView<ImageView>(R.id.open_way1_check).visibility = View.GONE
            }

            1 -> {
                getCachedView<ImageView>(R.id.open_way1_check).visibility = View.VISIBLE
                getCachedView<ImageView>(R.id.open_way0_check).visibility = View.GONE
            }
        }
        // Runs after every display change, including the first one in initData, so the stored
        // value always follows what is on screen.
        saveOpenWay()
    }
}
