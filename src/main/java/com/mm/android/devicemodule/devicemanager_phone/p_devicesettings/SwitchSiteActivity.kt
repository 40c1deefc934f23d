/*
 * Shows a site list screen. onCreate first sets the activity_switch_site layout; this must come
 * before initTitle and initData, because both look up views in it. The title's back action (type
 * 0) closes the screen. initData adds a divider decoration to the recycler view and creates a
 * SiteAdapter, which this code keeps only in the adapter field.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.utils.DisplayUtil
import com.mm.android.mobilecommon.widget.recyclerview.widget.DefaultItemDecoration
import com.mm.android.mobilecommon.widget.title.CommonTitle
import resources6.ColorRes2
import resources6.ResourceIds
import resources6.ResourceIds2

class SwitchSiteActivity:BaseActivity() {
    private var adapter:SiteAdapter?=null

    private fun initTitle() {
        findViewById<CommonTitle>(ResourceIds.common_title).setOnTitleClickListener { titleType: Int ->  onTitleClick(titleType) }
    }

    private fun onTitleClick(titleType: Int) {
        // Only title type 0 has an action; any other type is ignored.
        when (titleType) {
            0 -> {
                finish()
            }

        }
    }

    private fun initData() {
        // The divider decoration gets the divider_color resource and the screen width from
        // DisplayUtil.
        findViewById<RecyclerView>(ResourceIds.site_recycler_view).addItemDecoration(DefaultItemDecoration(
            ContextCompat.getColor(this, ColorRes2.divider_color),
            DisplayUtil.getScreenWidth(this),
            1))
        adapter = SiteAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.activity_switch_site)
        initTitle()
        initData()
    }
}
