/*
 * Shows a list of groups in a popup and turns taps into events posted through PlayHelper. An item
 * tap posts the tapped group's index, and the confirm button posts an add action; `mode` picks
 * which event is used (0 for the favourite events, 1 for the door events). After an item tap, the
 * popup closes one second later. The `dismissPending` flag blocks further taps during that second.
 * Views are looked up only in onActivityShow, so updateGroups called earlier refreshes the adapter
 * only.
 */
package com.mm.android.chb.playmodule.views.popwindow

import adapters.GroupAdapter
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.mobilecommon.mm.db.Group
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.unifiedapimodule.ProviderManager
import app.event3.ActionEvent
import app.ids.IdRes2

class GroupListPopup(
    private val activity: Activity,
    groups: List<Group>,
    view: View,
    width: Int,
    height: Int,
    adapterType: Int,
    private val mode: Int
) : BasePopWindow(view, width, height), View.OnClickListener, GroupAdapter.GroupListener {

    /**
     * The adapter is built at construction, before any view is bound, so updateGroups can feed it
     * data even while listView is still null.
     */
    private val adapter = GroupAdapter(activity, groups, adapterType).apply {
        setSelectListener(this@GroupListPopup)
        setMultiSelect(false)
    }

    private var listView: ListView? = null
    private var closeButton: ImageView? = null
    private var titleView: View? = null
    private var confirmButton: View? = null
    /**
     * Written only by adjustListHeight: the window height minus the confirm button, the title and
     * a 44dp margin.
     */
    private var maxListHeight = 0
    /**
     * True from an item tap until its delayed dismiss runs; taps in between are ignored.
     */
    private var dismissPending = false

    init {
        setOutsideTouchable(false)
    }

    override fun initContent(activity: Activity) = Unit

    override fun onActivityShow(activity: Activity, firstTime: Boolean) {
        super.onActivityShow(activity, firstTime)
        val view = contentView
        listView = view.findViewById(IdRes2.groupListView)
        listView?.setHeaderDividersEnabled(false)

        // Outside pad mode the list fills its parent and gets an empty header view, which shifts
        // every item position up by one.
        if (!ProviderManager.getDMSSCompatibleProvider().isPadMode) {
            val layoutParams = listView?.layoutParams
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            listView?.setLayoutParams(layoutParams)
            val headerView = View(activity)
            listView?.addHeaderView(headerView)
        }

        listView?.adapter = adapter
        // Example: with the header, tapping the third row gives position 3, so index 2 is posted;
        // in pad mode position 3 posts 3.
        listView?.setOnItemClickListener { adapterView, itemView, position, id ->
            if (dismissPending) return@setOnItemClickListener
            // outside pad mode the empty header view takes position 0
            val offset = if (ProviderManager.getDMSSCompatibleProvider().isPadMode) 0 else 1
            val arg = Bundle().apply {
                putInt("integer_param", position - offset)
            }
            // Any mode other than 0 or 1 posts nothing, but the popup is still dismissed below.
            when (mode) {
                0 -> PlayHelper.postEventWithBundle(
                    ActionEvent.FAV_ITEM_CLICK_ACTION,
                    arg
                )

                1 -> PlayHelper.postEventWithBundle(
                    ActionEvent.FAV_DOOR_ITEM_CLICK_ACTION,
                    arg
                )
            }
            // No dismiss is scheduled if the activity is finishing or the popup is already hidden,
            // so dismissPending stays false.
            if (!activity.isFinishing && isShowing) {
                dismissPending = true
                listView?.postDelayed({
                    dismissPending = false
                    dismiss()
                }, 1000L)
            }
        }

        closeButton = view.findViewById(IdRes2.closeButton)
        closeButton?.setOnClickListener(this)
        titleView = view.findViewById(IdRes2.titleView)
        confirmButton = view.findViewById(IdRes2.confirmButton)
        confirmButton?.setOnClickListener(this)

        // An empty list is hidden and its height is left unchanged.
        if (adapter.count == 0) {
            listView?.visibility = View.GONE
        } else {
            listView?.visibility = View.VISIBLE
            adjustListHeight(adapter.count)
        }
    }

    private fun adjustListHeight(childSize: Int) {
        // The work is posted to the list's message queue, so the measured heights below are read
        // after the current pass instead of at once.
        listView?.post {
            val screenHeight = UIUtils.getWindowHeight(activity)
            val contentHeight = screenHeight - (confirmButton?.measuredHeight ?: 0)
            maxListHeight = contentHeight - (titleView?.measuredHeight ?: 0) - UIUtils.dp2px(activity, 44f)
            // Each row gets 69dp, capped at maxListHeight; for example, 5 rows at density 2 give
            // 690px, and with a 600px cap the list is 600px tall.
            val targetHeight = Math.min(UIUtils.dp2px(activity, 69f) * childSize, maxListHeight)
            // The new LinearLayout params replace earlier ones, including the MATCH_PARENT height
            // set outside pad mode.
            listView?.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, targetHeight)
            listView?.requestLayout()
        }
    }

    /**
     * The visibility and the list height follow the new count.
     */
    fun updateGroups(groups: List<Group>) {
        adapter.updateData(groups)
        if (adapter.count == 0) {
            listView?.visibility = View.GONE
        } else {
            listView?.visibility = View.VISIBLE
            adjustListHeight(adapter.count)
        }
    }

    /**
     * With smoothToBottom set and a non-empty list, the list jumps straight to its last position
     * after the update.
     */
    fun refreshGroups(groups: List<Group>, smoothToBottom: Boolean) {
        updateGroups(groups)
        if (smoothToBottom && adapter.count > 0) {
            listView?.setSelection(adapter.count - 1)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            IdRes2.closeButton -> dismiss()
            IdRes2.confirmButton -> {
                // The popup closes before the add event is posted, whatever the mode.
                dismiss()
                when (mode) {
                    0 -> PlayHelper.postEvent(ActionEvent.FAV_ADD_ACTION)
                    1 -> PlayHelper.postEvent(ActionEvent.FAV_ADD_DOOR_ACTION)
                }
            }
        }
    }
}
