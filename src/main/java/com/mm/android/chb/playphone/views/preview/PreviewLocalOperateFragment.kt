/*
 * Shows the local preview operations as a grid of icon entries. initView finds the GridView and
 * builds a BottomExpandViewAdapter. The adapter is fed by buildExpandFunctions, which turns five
 * enable flags into an ordered list of entries. initView then passes the adapter a selected color
 * and attaches it to the grid. initData tags the Siren and Light entries by their string ids. The
 * fragment is registered as the adapter's click listener, and its onExpandItemClick handler is
 * empty.
 */
package com.mm.android.chb.playphone.views.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3
import com.mm.android.chb.playphone.preview.camera.controlviews.BottomExpandViewAdapter
import com.mm.android.chb.playphone.preview.camera.controlviews.ExpandFunction
import com.mm.android.mobilecommon.mvp.BaseMvpFragment
import app.ids.ColorRes2
import app.ids.DrawableRes2
import app.ids.IdRes2
import app.ids.ViewIds

class PreviewLocalOperateFragment : BaseMvpFragment<PlayPresenter3<*, *>>(),
    BottomExpandViewAdapter.OnExpandItemClickListener {

    companion object {

    }

    private var rootView: View? = null
    private var gridView: GridView? = null
    /**
     * Stays null until initView runs, and also stays null if mContext is null then.
     */
    private var expandAdapter: BottomExpandViewAdapter? = null

    // 控制哪些功能项显示的布尔变量
    private var frequentLocationsEnabled = true  // 常用位置
    private var lightEnabled = true              // 补光灯
    private var sirenEnabled = true              // 警笛
    private var wiperEnabled = true              // 雨刷
    private var ptzEnabled = true                // PTZ控制

    /**
     * Receives the clicked grid position and its ExpandFunction from the adapter. Nothing happens
     * on a click.
     */
    override fun onExpandItemClick(position: Int, item: ExpandFunction) {

    }

    // 动态构建功能列表
    private fun buildExpandFunctions(): MutableList<ExpandFunction> {
        // The order of the checks below fixes the grid order. All five flags start true, and
        // nothing here changes them, so the list is Frequently Used Locations, Light, Siren,
        // Wiper, ptz at positions 0–4. With lightEnabled false, Siren would move to position 1 and
        // the list would have four entries. Each entry passes its label twice, an icon drawable,
        // and -1.
        val functions = mutableListOf<ExpandFunction>()
        
        // 根据开关添加功能项
        if (frequentLocationsEnabled) {
            functions.add(ExpandFunction("Frequently Used Locations", "Frequently Used Locations", DrawableRes2.frequent_locations_icon, -1))
        }
        
        if (lightEnabled) {
            functions.add(ExpandFunction("Light", "Light", DrawableRes2.light_icon, -1))
        }
        
        if (sirenEnabled) {
            functions.add(ExpandFunction("Siren", "Siren", DrawableRes2.siren_icon, -1))
        }
        
        if (wiperEnabled) {
            functions.add(ExpandFunction("Wiper", "Wiper", DrawableRes2.wiper_icon, -1))
        }
        
        if (ptzEnabled) {
            functions.add(ExpandFunction("ptz", "ptz", DrawableRes2.ptz_icon, -1))
        }
        
        return functions
    }

    override fun initData() {
        // Both calls are safe calls, so nothing happens while expandAdapter is still null, for
        // example before initView has built it. The entries are addressed by string id, not by
        // grid position.
        expandAdapter?.setImgTagById("Siren", 5)
        expandAdapter?.setImgTagById("Light", 0)
    }

    override fun initPresenter() {

    }

    override fun initView(rootView: View?) {
        rootView?.let {
            this.rootView = it
        }

        // 初始化 GridView
        gridView = rootView?.findViewById(IdRes2.grid_view)

        // 初始化适配器
        expandAdapter = mContext?.let {
            // The adapter gets this fragment as its click listener, the context, and a fresh list
            // from buildExpandFunctions.
            BottomExpandViewAdapter(
                this,
                it,
                buildExpandFunctions()
            )
        }

        // Passes the resolved color int from resources to the adapter. When the adapter was not
        // created, the safe call skips this.
        expandAdapter?.setSelectedPosition(resources.getColor(ColorRes2.expand_selected))

        // 设置适配器
        gridView?.adapter = expandAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Same inflation pattern as the other preview fragments: the fragment's context, and no
        // attaching to the container.
        return LayoutInflater.from(context).inflate(
            ViewIds.preview_local_operate_view,
            container,
            false
        )
    }

}
