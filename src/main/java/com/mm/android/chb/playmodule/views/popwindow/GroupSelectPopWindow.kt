/*
 * Shows a popup listing groups, posts an event carrying the tapped row's index, and dismisses
 * itself one second later. The constructor gives a GroupAdapter this class as its callback.
 * initView then looks up the list, header, footer and close button in the content view, attaches
 * the adapter and sizes the list. updateGroups and updateGroupsAndScroll replace the adapter data
 * later and resize or hide the list. devType chooses the events: 0 posts the plain ActionEvents, 1
 * posts the door variants, and any other value posts nothing; dismissPending, shared by the click
 * handler and its delayed task, blocks item taps during that second.
 */
package com.mm.android.chb.playmodule.views.popwindow

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import app.event.ActionEvent
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.mobilecommon.mm.db.Group
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.unifiedapimodule.ProviderManager
import group.GroupAdapter
import res.ViewIds
import kotlin.math.min

class GroupSelectPopWindow(
    mActivity: Activity,
    groups: List<Group>,
    view: View?,
    width: Int,
    height: Int,
    type: Int,
    devType: Int
) : BasePopWindow(view, width, height), View.OnClickListener, GroupAdapter.Callback {
    private var listView: ListView? = null
    private var closeButton: ImageView? = null
    private var footerView: View? = null
    private var headerView: View? = null
    private var listMaxHeight = 0
    /**
     * Set while a delayed dismiss is queued; the item click handler ignores taps until that queued
     * task clears it.
     */
    private var dismissPending = false
    private val activity: Activity = mActivity
    private val adapter: GroupAdapter
    private val devType: Int

    init {
        adapter = GroupAdapter(mActivity, groups, type)
        adapter.setCallback(this)
        adapter.setEditMode(false)
        this.devType = devType
        setOutsideTouchable(false)
    }

    override fun initData(activity: Activity) {}
    override fun initView(activity: Activity, isPort: Boolean) {
        super.initView(activity, isPort)
        val contentView = contentView
        listView = contentView.findViewById<ListView>(ViewIds.groupList)
        listView?.setHeaderDividersEnabled(false)
        // On phones (not pad mode) the list is stretched to MATCH_PARENT and given an empty View
        // as its first row; adjustListHeight later replaces these layout params whenever the list
        // is not empty.
        if (!ProviderManager.getDMSSCompatibleProvider().isPadMode) {
            val layoutParams = listView?.layoutParams
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            listView?.layoutParams = layoutParams
            val view = View(activity)
            listView?.addHeaderView(view)
        }
        listView?.adapter = adapter
        listView?.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                if (dismissPending) return@OnItemClickListener
                // On phones the list has an extra header view, so positions are shifted by one
                var realPosition = position
                if (!ProviderManager.getDMSSCompatibleProvider().isPadMode) {
                    // Example: on a phone, tapping the first group gives position 1, so 0 is
                    // posted as integer_param; tapping the blank header row gives position 0 and
                    // posts -1.
                    realPosition = position - 1
                }
                val bundle = Bundle()
                bundle.putInt("integer_param", realPosition)
                if (devType == 0) {
                    PlayHelper.postEventWithBundle(ActionEvent.favItemClickAction, bundle)
                } else if (devType == 1) {
                    PlayHelper.postEventWithBundle(ActionEvent.favDoorItemClickAction, bundle)
                }
                // The delayed dismissal is queued only while the activity is alive and the popup
                // is showing; otherwise dismissPending stays false and further taps still post
                // events.
                if (!activity.isFinishing && isShowing) {
                    dismissPending = true
                    listView?.postDelayed(
                        {
                            dismissPending = false
                            dismiss()
                        },
                        1000
                    )
                }
            }
        closeButton = contentView.findViewById<ImageView>(ViewIds.closeButton)
        closeButton?.setOnClickListener(this)
        footerView = contentView.findViewById(ViewIds.footer)
        headerView = contentView.findViewById(ViewIds.header)
        headerView?.setOnClickListener(this)
        // An empty adapter hides the list entirely instead of sizing it to zero rows.
        if (adapter.count == 0) listView?.visibility = View.GONE else {
            listView?.visibility = View.VISIBLE
            adjustListHeight(adapter.count)
        }
    }

    private fun adjustListHeight(count: Int) {
        if (listView != null) {
            // Posting defers the calculation until after a layout pass, so the header and footer
            // measuredHeight values are measured; read synchronously before layout they could
            // still be 0.
            listView!!.post {
                listMaxHeight = (UIUtils.getWindowHeight(activity) - (headerView?.measuredHeight ?: 0)
                        - (footerView?.measuredHeight ?: 0) - UIUtils.dp2px(activity, 44f))
                // Height is count times 69dp, capped at the window height minus header, footer and
                // 44dp. Example at density 3 with a 2340px window, 150px header and 200px footer:
                // cap = 2340 - 150 - 200 - 132 = 1858px; 4 groups give min(828, 1858) = 828, and
                // 12 groups give 1858, so the list scrolls.
                listView?.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    min(count * UIUtils.dp2px(activity, 69f), listMaxHeight)
                )
                listView?.requestLayout()
            }
        }
    }

    fun updateGroups(groups: List<Group>) {
        adapter.setData(groups)
        // The height is recomputed for the new count whenever the list is not empty.
        if (adapter.count == 0) listView?.visibility = View.GONE else {
            listView?.visibility = View.VISIBLE
            adjustListHeight(adapter.count)
        }
    }

    fun updateGroupsAndScroll(groups: List<Group>, needScroll: Boolean) {
        updateGroups(groups)
        // Runs only when asked for and when the list is not empty, since count - 1 would be -1 for
        // an empty adapter.
        if (needScroll && adapter.count > 0) {
            listView?.setSelection(adapter.count - 1)
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        // Tapping the header closes the popup and then posts the add event for the current
        // devType; the close button only dismisses.
        if (ViewIds.header == id) {
            dismiss()
            if (devType == 0) PlayHelper.postEvent(ActionEvent.favAddAction) else if (devType == 1) PlayHelper.postEvent(
                ActionEvent.favAddDoorAction
            )
        } else if (ViewIds.closeButton == id) {
            dismiss()
        }
    }
}
