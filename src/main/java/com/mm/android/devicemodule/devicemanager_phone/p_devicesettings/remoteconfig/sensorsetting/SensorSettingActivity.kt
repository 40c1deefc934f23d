/*
 * Shows a two-row open/close choice and returns the picked value to the calling screen. onCreate
 * sets the layout, then initView wires the title bar and the list to the adapter, then initData
 * builds the two rows from the "is_open" extra. Tapping a row checks only that row, returns
 * RESULT_OK with "is_open" true for position 0 and false otherwise, and closes. The back arrow
 * closes without setting a result.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.sensorsetting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.devicemodule.devicemanager_base.entity.CommonSpinnerItem
import com.mm.android.mobilecommon.base.BaseActivity
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

class SensorSettingActivity : BaseActivity(), View.OnClickListener {

    /**
     * Filled by findViewCached. Ids that find no view are not stored, so they are looked up again
     * on each call.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private val mAdapter by lazy {
        SensorSettingAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.activity_sensor_setting)
        initView()
        initData()
    }

    // Looks a view up once and keeps it by id for later calls.
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    private fun initData() {
        // A missing extra counts as off, so the close row starts checked.
        val isOn = intent.getBooleanExtra("is_open", false)
        val list = ArrayList<CommonSpinnerItem>()
        // Row order carries the meaning: index 0 is open and index 1 is close. The click handler
        // turns position 0 back into true.
        CommonSpinnerItem(getString(StringRes2.option_open), 0).apply {
            isChecked = isOn
        }.let {
            list.add(it)
        }
        CommonSpinnerItem(getString(StringRes2.option_close), 1).apply {
            isChecked = !isOn
        }.let {
            list.add(it)
        }
        mAdapter.refreshDatas(list)
        // The handler captures the same list the adapter shows. Clearing every isChecked and
        // setting one changes the shown rows before the refresh.
        mAdapter.setItemClickListener { item, position ->
            list.forEach {
                it.isChecked = false
            }
            list[position].isChecked = true
            mAdapter.refreshDatas(list)
            Intent().apply {
                putExtra("is_open", position == 0)
            }.let {
                setResult(Activity.RESULT_OK, it)
            }
            finish()
        }
    }

    private fun initView() {
        (findViewCached(ResourceIds.title_center) as TextView).let {
            it.text = resources.getString(StringRes2.sensor_setting_title)
        }
        (findViewCached(ResourceIds.title_left) as ImageView).let {
            it.setBackgroundResource(DrawableRes2.common_title_back_style)
            it.setOnClickListener(this)
        }
        (findViewCached(ResourceIds.title_right_image) as ImageView).setVisibility(
            View.INVISIBLE
        )
        (findViewCached(ResourceIds.title_right_text) as TextView).let {
            it.text = it.resources.getString(StringRes2.save)
            // The save label is set but hidden, because picking a row already saves and closes.
            it.setVisibility(View.GONE)
        }
        (findViewCached(ResourceIds.sensor_setting_list) as RecyclerView).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = mAdapter
        }
    }

    /**
     * Only the back arrow is handled. A null view maps to -1, which matches no id.
     */
    override fun onClick(v: View?) {
        when (v?.id ?: -1) {
            ResourceIds.title_left -> {
                finish()
            }
        }
    }
}
