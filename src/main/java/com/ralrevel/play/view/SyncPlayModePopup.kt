/*
 * Shows a popup that lists three sync play modes, marks the one matching the current mode as
 * checked, and passes the tapped item to the listener before dismissing. onPopupAttached binds the
 * views, wires the clicks, rebuilds the item list and applies the orientation styling.
 * setSelectedMode and setLandscape can be called later to update the checked flags or the styling.
 * The views are lateinit and only assigned on attach, so the orientation styling is skipped until
 * popupView is set.
 */
package com.ralrevel.play.view

import res.ColorRes
import res.DrawableRes
import res.IdRes
import res.LayoutRes
import res.StringRes
import com.ralrevel.extensions.dpIntToPx
import android.content.res.Configuration
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.common.SyncPlayMode
import com.ralrevel.play.bean.PlayModeItem
import com.ralrevel.play.ui.adapter.PlayerSyncPlayModeSelectAdapter

/**
 * selectedMode and isLandscape are only starting values; the setters overwrite them, and the item
 * list and layout are built from whatever they hold at attach time.
 */
class SyncPlayModePopup(
    private var selectedMode: SyncPlayMode,
    private val callBack: OnModeSelectListener,
    private var isLandscape: Boolean
) : PopupViewListener {
    
    /**
     * Stays null until onPopupAttached runs; updateLayoutForOrientation treats a non-null value as
     * proof that the lateinit views are bound.
     */
    private var popupView: BasePopupView? = null
    
    /**
     * The lazy adapter gets the isLandscape value from its first access; later orientation changes
     * reach it only through setLandscape.
     */
    private val modeAdapter: PlayerSyncPlayModeSelectAdapter by lazy {
        PlayerSyncPlayModeSelectAdapter(isLandscape)
    }
    private lateinit var llRoot: LinearLayout
    private lateinit var tvTitle: TextView
    private lateinit var btnClose: ImageButton
    private lateinit var rvPlayMode: RecyclerView
    
    /**
     * setSelectedMode changes the isChecked flags on these same item objects and then asks the
     * adapter to redraw them.
     */
    private val modeItems = mutableListOf<PlayModeItem>()
    
    /**
     * 播放模式点击回调
     */
    interface OnModeSelectListener {
        fun onModeSelected(selectItem: PlayModeItem)
    }
    
    /**
     * 获取布局文件
     */
    override fun getLayoutResId(): Int {
        return LayoutRes.dialog_sync_play_mode
    }
    
    /**
     * 视图已创建
     */
    override fun onPopupAttached(popupView: BasePopupView) {
        this.popupView = popupView
        // 获取布局视图
        llRoot = popupView.findViewById(IdRes.ll_root)
        tvTitle = popupView.findViewById(IdRes.tv_title)
        btnClose = popupView.findViewById(IdRes.btn_close)
        rvPlayMode = popupView.findViewById(IdRes.rv_play_mode)
        
        // 设置列表
        rvPlayMode.layoutManager = LinearLayoutManager(popupView.context)
        rvPlayMode.adapter = modeAdapter
        
        // 设置点击事件
        modeAdapter.setOnItemClickListener { adapter, view, position ->
            // 通知回调
            callBack.onModeSelected(adapter.items[position])
            // 关闭弹窗
            popupView.dismiss()
        }
        
        // 设置关闭按钮点击事件
        btnClose.setOnClickListener {
            popupView.dismiss()
        }
        
        // 初始化模式数据
        modeItems.clear()
        // The list is cleared first, so attaching again yields three entries rather than six. An
        // item is checked only when selectedMode equals its mode.
        modeItems.add(
            PlayModeItem(
                SyncPlayMode.SYNC_PLAY,
                popupView.context.getString(StringRes.sync_play),
                DrawableRes.sync_single_eye,
                selectedMode == SyncPlayMode.SYNC_PLAY,
                
            )
        )
        modeItems.add(
            PlayModeItem(
                SyncPlayMode.ROTATE_LENS,
                popupView.context.getString(StringRes.rotational_lens),
                DrawableRes.rotational_lens_switch,
                selectedMode == SyncPlayMode.ROTATE_LENS
            )
        )
        modeItems.add(
            PlayModeItem(
                SyncPlayMode.FIX_LENS,
                popupView.context.getString(StringRes.fixed_lens_switch),
                DrawableRes.fixed_lens_switch,
                selectedMode == SyncPlayMode.FIX_LENS
            )
        )
        modeAdapter.submitList(modeItems)
        
        // This runs last because popupView and all four views are assigned above, so the styling
        // guard passes here.
        updateLayoutForOrientation()
    }
    
    /**
     * 设置选中的播放模式
     * 
     * @param mode 要选中的播放模式
     */
    fun setSelectedMode(mode: SyncPlayMode) {
        // If this is called before attach, modeItems is still empty, so only selectedMode is
        // stored; the list built on attach then uses it.
        selectedMode = mode
        
        // 更新选中状态
        modeItems.forEach { item ->
            item.isChecked = selectedMode == item.mode
        }
        
        // 通知列表更新
        modeAdapter.notifyDataSetChanged()
    }
    
    /**
     * 设置UI是否为横屏模式
     * 
     * @param landscape 是否为横屏模式
     */
    fun setLandscape(landscape: Boolean,isRefresh: Boolean) {
        // If the orientation is unchanged, nothing happens. When isRefresh is false, the adapter
        // learns the new flag but nothing is redrawn yet.
        if (this.isLandscape != landscape) {
            this.isLandscape = landscape
            
            updateLayoutForOrientation()
            // The adapter flag is updated even before attach, so rows bound later use the new
            // orientation.
            modeAdapter.setLandscape(landscape)
            if (isRefresh){
                modeAdapter.notifyDataSetChanged()
            }
        }
    }
    
    private fun updateLayoutForOrientation() {
        // The lateinit views would throw if read before onPopupAttached, so this check skips the
        // styling until then.
        if (popupView != null) {
            if (isLandscape) {
                // 横屏模式
                llRoot.setBackgroundColor(Color.parseColor("#CC000000"))
                tvTitle.setTextColor(ContextCompat.getColor(popupView!!.context, ColorRes.landscape_text))
                btnClose.setImageResource(DrawableRes.menu_close)
                val layoutParams = llRoot.layoutParams
                // The existing layout params are changed in place. Landscape gives a 300 dp wide,
                // full-height panel; portrait gives a full-width panel sized to its content.
                layoutParams.width = 300.dpIntToPx()
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                // 竖屏模式
                tvTitle.setTextColor(ContextCompat.getColor(popupView!!.context, ColorRes.portrait_title))
                btnClose.setImageResource(DrawableRes.menu_close_vertical)
                llRoot.setBackgroundResource(DrawableRes.bg_sync_play_mode_popup_vertical)
                val layoutParams = llRoot.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }
    
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Passes true for isRefresh, so a real orientation change always redraws the list.
        setLandscape(newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE, true)
    }
}
