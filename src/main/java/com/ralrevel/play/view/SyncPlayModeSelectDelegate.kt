/*
 * Runs a popup that lets the user pick one of three SyncPlayMode values, styled for portrait or
 * landscape. onPopupAttached binds the layout's views. It then builds one PlayModeItem per mode,
 * with isChecked marking selectedMode, and hands them to the adapter. A tap reports the chosen
 * item through ItemSelectCallback and then calls m on the popup. While the popup is shown,
 * setSelectedMode and setLandscape keep the checkmarks and the orientation styling current.
 */
package com.ralrevel.play.view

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
import com.ralrevel.extensions.dpIntToPx
import com.ralrevel.play.bean.PlayModeItem
import com.ralrevel.play.ui.adapter.PlayerSyncPlayModeSelectAdapter
import res.ColorRes2
import res.DrawableIds
import res.IdRes2
import res.LayoutIds
import res.StringRes2

/**
 * selectedMode and isLandscape are mutable and are read again at attach, so values set before the
 * popup is attached take effect then.
 */
class SyncPlayModeSelectDelegate(
    private var selectedMode: SyncPlayMode,
    private val callBack: ItemSelectCallback,
    private var isLandscape: Boolean
) : PopupEventListener {

    interface ItemSelectCallback {
        fun onItemSelected(item: PlayModeItem)
    }

    private var popupView: BasePopupView? = null

    private lateinit var rootLayout: LinearLayout
    private lateinit var titleView: TextView
    private lateinit var closeButton: ImageButton
    private lateinit var playModeRecycler: RecyclerView

    /**
     * Created on first access with isLandscape as it is at that moment. Later orientation changes
     * reach it only through adapter.setLandscape, because the constructor value is fixed.
     */
    private val adapter: PlayerSyncPlayModeSelectAdapter by lazy {
        PlayerSyncPlayModeSelectAdapter(isLandscape)
    }

    /**
     * Holds the PlayModeItem objects that setSelectedMode mutates. It is cleared and refilled on
     * every onPopupAttached, so attaching again never duplicates entries.
     */
    private val items = mutableListOf<PlayModeItem>()

    override fun getPopupType() = LayoutIds.popup_sync_play_mode_select

    override fun onPopupAttached(popupView: BasePopupView) {
        this.popupView = popupView
        rootLayout = popupView.findViewById(IdRes2.ll_root)
        titleView = popupView.findViewById(IdRes2.tv_title)
        closeButton = popupView.findViewById(IdRes2.btn_close)
        playModeRecycler = popupView.findViewById(IdRes2.rv_play_mode)
        
        playModeRecycler.layoutManager = LinearLayoutManager(popupView.context)
        playModeRecycler.adapter = adapter

        // The item is read back from the adapter by position, and the callback runs before m is
        // called on the popup.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.items[position] as PlayModeItem
            callBack.onItemSelected(item)
            popupView.m()
        }

        closeButton.setOnClickListener {
            popupView.m()
        }

        // Example: with selectedMode ROTATE_LENS the items come out as SYNC_PLAY false,
        // ROTATE_LENS true, FIX_LENS false. Exactly one is checked because each item compares
        // against the same single value.
        items.clear()
        items.add(
            PlayModeItem(
                mode = SyncPlayMode.SYNC_PLAY,
                name = popupView.context.getString(StringRes2.sync_play),
                iconRes = DrawableIds.ic_sync_play,
                isChecked = selectedMode == SyncPlayMode.SYNC_PLAY
            )
        )
        items.add(
            PlayModeItem(
                mode = SyncPlayMode.ROTATE_LENS,
                name = popupView.context.getString(StringRes2.rotate_lens),
                iconRes = DrawableIds.ic_rotate_lens,
                isChecked = selectedMode == SyncPlayMode.ROTATE_LENS
            )
        )
        items.add(
            PlayModeItem(
                mode = SyncPlayMode.FIX_LENS,
                name = popupView.context.getString(StringRes2.fix_lens),
                iconRes = DrawableIds.ic_fix_lens,
                isChecked = selectedMode == SyncPlayMode.FIX_LENS
            )
        )

        adapter.submitList(items)
        // Runs last because updateLayout needs popupView and the lateinit views assigned above.
        updateLayout()
    }

    /**
     * Before attach, items is empty and only selectedMode is stored, which onPopupAttached later
     * uses for isChecked. After attach, this flips isChecked in place and redraws the whole list.
     * The redraw shows the change only if the adapter still holds these same objects.
     */
    fun setSelectedMode(mode: SyncPlayMode) {
        selectedMode = mode
        items.forEach { it.isChecked = selectedMode == it.mode }
        adapter.notifyDataSetChanged()
    }

    private fun updateLayout() {
        // popupView is assigned in the same method as the lateinit views, so a non-null popupView
        // means they are initialized.
        val popupView = this.popupView ?: return
        if (isLandscape) {
            rootLayout.setBackgroundColor(Color.parseColor("#CC000000"))
            titleView.setTextColor(ContextCompat.getColor(popupView.context, ColorRes2.title_text_landscape))
            closeButton.setImageResource(DrawableIds.ic_close_landscape)
            
            // The existing params object is changed in place. Landscape uses a fixed width of 300
            // converted by dpIntToPx, at full height.
            val lp = rootLayout.layoutParams
            lp.width = 300.dpIntToPx()
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            titleView.setTextColor(ContextCompat.getColor(popupView.context, ColorRes2.title_text_portrait))
            closeButton.setImageResource(DrawableIds.ic_close_portrait)
            rootLayout.setBackgroundResource(DrawableIds.bg_popup_portrait)
            
            val lp = rootLayout.layoutParams
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Does nothing when the orientation is unchanged, so repeated configuration callbacks cost
     * nothing. With notify false the adapter flag is still updated, but the full redraw is
     * skipped.
     */
    fun setLandscape(isLandscape: Boolean, notify: Boolean) {
        if (this.isLandscape != isLandscape) {
            this.isLandscape = isLandscape
            updateLayout()
            adapter.setLandscape(isLandscape)
            if (notify) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Any orientation other than landscape, including portrait and undefined, maps to false, and a
     * real change always redraws the list.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        setLandscape(newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE, true)
    }
}
