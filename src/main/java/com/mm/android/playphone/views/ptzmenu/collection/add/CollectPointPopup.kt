/*
 * Hosts the favorite preset-point panel in a popup over the player and connects it to
 * CollectionFragment and the play presenter. setWindowInfo, and setPresenter if a presenter is
 * wanted, must run before initView, because initViews reads the lateinit mSelectWindowInfo and
 * hands both to the fragment. initView wires the buttons and registers this popup as the
 * fragment's list and detail callback. It also switches top-bottom or picture-in-picture windows
 * to ROTATE_LENS and turns audio on; dismiss reverses this with SYNC_PLAY and audio off. The
 * PresetPointCallback and PresetPointObserver methods maintain pointList, the add button and a tip
 * whose display count is stored in preferences.
 */
package com.mm.android.playphone.views.ptzmenu.collection.add

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.android.dahua.dhplaycomponent.CellWindowMode
import com.mm.android.care.common.entity.PresetPointInfo
import com.mm.android.care.common.entity.isDualEye
import com.mm.android.care.common.utils.PreferencesHelper
import com.mm.android.playmodule.helper.PlayHelper
import com.mm.android.playmodule.helper.WindowInfo
import com.mm.android.playmodule.helper.isPicInPic
import com.mm.android.playmodule.helper.isTopBottom
import com.mm.android.playmodule.mvp.presenter.BasePlayPresenter2
import com.mm.android.playmodule.mvp.presenter.PreviewPresenter
import com.mm.android.playmodule.views.popwindow.BasePopWindow
import com.mm.android.playphone.views.ptzmenu.collection.home.CollectionFragment
import com.ralrevel.common.SyncPlayMode
import app.event2.ActionEvent
import app.prirodex.PageRouter
import valnevex.PresetPointCallback
import valnevex.PresetPointObserver
import resources5.StyleRes
import resources5.ViewIds
import java.util.LinkedHashMap

class CollectPointPopup : BasePopWindow, PresetPointCallback,PresetPointObserver {

    constructor(anchorView: View, itemView: View?, width: Int, height: Int) : super(itemView, width, height) {

        // Initialize focus settings
        this.isFocusable = false
        this.isOutsideTouchable = false
        
        this.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
    }
    
    override fun initView(activity: Activity?) {
        // The activity must be a FragmentActivity because its fragment manager is used to find
        // CollectionFragment. Setting shouldShowTip lets the next onPresetChanged count one tip
        // display for this popup.
        this.activity = activity as FragmentActivity
        shouldShowTip = true
        val view = contentView
        initViews(view)
        setupDismissListener()
        // This runs after initViews so collectionFragment is already set when refreshFragment is
        // called.
        updateDualEyeState()
    }

    private var presenter: BasePlayPresenter2<*, *>? = null
    private var collectionFragment: CollectionFragment? = null
    private var activity: FragmentActivity? = null
    private lateinit var mSelectWindowInfo: WindowInfo
    private var tipLayout: ConstraintLayout? = null
    private var moreButton: ImageView? = null
    private var closeTipButton: ImageView? = null
    private var cancelButton: ImageView? = null
    private var addPointButton: ImageView? = null
    private var shouldShowTip = false
    private var windowMode: CellWindowMode? = null
    private var tipDismissed = false
    private var pointList: MutableList<PresetPointInfo> = mutableListOf()

    private fun updateDualEyeState() {
        refreshFragment()
        presenter?.let {
            val mode = it.getCellWindowMode2(it.getSelectedIndex())
            // The mode is kept in windowMode so dismiss can undo the ROTATE_LENS switch for the
            // same window.
            windowMode = mode
            if (mode != null && (mode.isTopBottom() || mode.isPicInPic())) {
                presenter?.setSyncPlayMode(SyncPlayMode.ROTATE_LENS)
            }
        }
        presenter?.setAudioOn(true)
    }

    private fun setupDismissListener() {
        setOnDismissListener { refreshCollectionFragment(this) }
    }
    
    private fun refreshCollectionFragment(popupWindow: CollectPointPopup) {
        // Dismissing the popup also dismisses the fragment's dialog, but only while the fragment
        // is added.
        if (popupWindow.collectionFragment != null && popupWindow.collectionFragment?.isAdded == true) {
            popupWindow.collectionFragment?.dismissDialog()
        }
    }

    private fun initViews(popupView: View) {
        tipLayout = popupView.findViewById(ViewIds.tipLayout)
        closeTipButton = popupView.findViewById(ViewIds.closeTipButton)
        cancelButton = popupView.findViewById(ViewIds.cancelButton)
        addPointButton = popupView.findViewById(ViewIds.addPointButton)
        addPointButton?.visibility=View.VISIBLE
        addPointButton?.setOnClickListener {v ->
            openPointListPage(this,v)
        }

        // The fragment is found by container id in the activity, not in the popup's own view, and
        // receives the same window info and presenter as the popup.
        collectionFragment =
            activity?.supportFragmentManager?.findFragmentById(ViewIds.collectionFragmentContainer) as CollectionFragment
        collectionFragment?.setListCallback(this)
        collectionFragment?.setDetailCallback(this)
        collectionFragment?.setWindowInfo(mSelectWindowInfo)
        presenter?.let {
            collectionFragment?.setPresenter(it)
        }
        
        moreButton = popupView.findViewById(ViewIds.moreButton)
        moreButton?.setOnClickListener { v -> onMoreClicked(v) }
        closeTipButton?.setOnClickListener { v -> hideTip(this, v) }
        cancelButton?.setOnClickListener { v -> dismissOnClick(this, v) }
    }

    private fun openPointListPage(popup: CollectPointPopup, view: View) {
        // Check flags are cleared on every call, even when the activity is gone and the method
        // returns below.
        for (info in popup.pointList) {
            info.check = false
        }
        if (popup.activity == null || popup.activity!!.isFinishing) {
            return
        }
        val args: MutableMap<String, Any> = LinkedHashMap()
        args["deviceId"] = popup.mSelectWindowInfo.deviceSn
        // Dual-eye devices pass effectiveChannelIndex; all other devices pass channelIndex.
        args["channelId"] = if (popup.mSelectWindowInfo.device != null && popup.mSelectWindowInfo.device.isDualEye()) popup.mSelectWindowInfo.effectiveChannelIndex else popup.mSelectWindowInfo.channelIndex
        // 10000 is passed as the request code for the list page.
        PageRouter.openPageByUrlWithRequestCode(popup.activity, "ecloud://flutterPage/CollectPointListPage", args, "", 10000)
    }


    private fun onMoreClicked(view: View) {
    }

    private fun hideTip(popup: CollectPointPopup, view: View) {
        popup.tipLayout?.visibility= View.GONE
        // tipDismissed stops onPresetChanged from showing the tip again for this popup instance.
        tipDismissed = true
    }

    private fun dismissOnClick(popup: CollectPointPopup, view: View) {
        popup.dismiss()
    }

    override fun onPresetChanged() {
        if (tipDismissed) {
            return
        }
        if (activity == null || activity!!.isFinishing) {
            return
        }
        // The tip is counted at most once per initView, because shouldShowTip is cleared after the
        // first increment; later preset changes still show it without counting. Example: with a
        // stored count of 9, the tip shows and 10 is written, and every later popup reads 10 and
        // hides it.
        val count = PreferencesHelper.getInstance(activity).getInt("CollectionPointListTipShowCount", 0)
        if (count >= 10) {
            tipLayout?.visibility=View.GONE
            return
        }
        tipLayout?.visibility=View.VISIBLE
        if (shouldShowTip) {
            PreferencesHelper.getInstance(activity).set("CollectionPointListTipShowCount", count + 1)
            shouldShowTip = false

        }
    }
    
    fun setPresenter(preset: PreviewPresenter<*, *>?) {
        this.presenter = preset
    }

    fun refreshFragment() {
        collectionFragment?.refreshList()
    }
    
    fun setWindowInfo(windowInfo: WindowInfo) {
        mSelectWindowInfo = windowInfo
    }


    
    /**
     * We override this method to set the height dynamically based on the anchor's position
     * before the PopupWindow is shown.
     */
    override fun showAsDropDown(anchorView: View?, xOffset: Int, yOffset: Int) {
        // Prepare for dynamic height calculation at show time
        val anchorRect = Rect()
        // The height fills the space from the anchor's bottom edge to the bottom of the visible
        // display frame, less yOffset. For example, a frame bottom of 2000, an anchor bottom of
        // 600 and a yOffset of 20 give 1380.
        anchorView!!.getGlobalVisibleRect(anchorRect)
        
        // Visible display frame of the anchor's window
        val rect = Rect()
        anchorView.getWindowVisibleDisplayFrame(rect)
        
        // Calculate available height from anchor to bottom
        val availableHeight = rect.bottom - anchorRect.bottom - yOffset
        
        // Update the height property
        height = availableHeight
        
        setAnimationStyle(StyleRes.popupAnim)

        // Show the popup with the updated dimensions
        super.showAsDropDown(anchorView, xOffset, yOffset)
    }

    override fun dismiss() {
        val bundle = Bundle()
        bundle.putBoolean("OPEN_FAVORITE_POINT", false)
        // Posts ptzFavoritePointSaveAction with OPEN_FAVORITE_POINT set to false before playback
        // is restored.
        PlayHelper.postEventWithBundle(ActionEvent.ptzFavoritePointSaveAction,bundle)

        val mode = windowMode
        // This uses the mode recorded in updateDualEyeState, so SYNC_PLAY is restored only where
        // ROTATE_LENS was set.
        if (mode != null && (mode.isTopBottom() || mode.isPicInPic())) {
            // 恢复同步播放模式
            presenter?.applySyncPlayMode(SyncPlayMode.SYNC_PLAY, windowMode,1)
        }
        presenter?.setAudioOn(false)
        super.dismiss()
    }

    override fun onPresetsAdded(list: MutableList<PresetPointInfo>) {
        // pointList is replaced with a copy of the list. The add button shows only for more than
        // one entry; a single entry makes it INVISIBLE, so it still keeps its layout space.
        pointList = list.toMutableList()
        addPointButton?.visibility = if (list.size > 1) View.VISIBLE else View.INVISIBLE
    }

    override fun onPresetsReplaced(list: List<PresetPointInfo>) {
        // This appends to the current pointList rather than replacing it, so the list grows with
        // each call. The button shows whenever the combined list has any entry.
        pointList.addAll(list)
        addPointButton?.visibility = if (pointList.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    override fun clear() {
        // Only the add button is hidden; pointList keeps its entries.
        addPointButton?.visibility = View.INVISIBLE
    }
}
