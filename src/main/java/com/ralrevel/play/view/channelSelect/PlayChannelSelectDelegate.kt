/*
 * Drives a popup for picking channels from grouped lists, keeping item check flags, group flags,
 * the select-all box and the play button consistent. Once onPopupAttached binds the views, the
 * constructor list or setGroups feeds updateSections. That wraps each ChannelSelectGroup in a
 * section of one sectioned RecyclerView adapter and hands the section the check and expand
 * handlers defined here. Those handlers change the shared playInfoGroupList and then call
 * updateSelectAllState. Selection limits go through the ChannelSelectFilter methods and
 * checkSelectLimit, and the play, feedback, close and single-select paths hand results to
 * PlayChannelSelectCallback, with selectType deciding which groups are counted and returned.
 */
package com.ralrevel.play.view.channelSelect

import android.content.Context
import android.content.res.Configuration
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talberel.jaltenia.button.HDButton
import com.lxj.xpopup.core.BasePopupView
import com.fendarel.RouterProviders
import com.ralrevel.extensions.dpIntToPx
import com.ralrevel.play.bean.ChannelSelectGroup
import com.ralrevel.play.bean.ChannelSelectGroupType
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.ChannelSelectItemType
import com.ralrevel.play.util.AppEventReporter
import com.ralrevel.play.util.SMBPlayLogHelper
import com.ralrevel.play.view.PopupEventListener
import com.galtedex.core.utils.StatusBarUtils2 as StatusBarUtils

import keyboard.KeyboardUtils

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

import logger2.NorveBexLogger

import res.ColorRes2
import res.DrawableIds
import res.IdRes2
import res.LayoutIds
import res.StringRes2

import java.util.LinkedHashSet
import java.util.UUID

/**
 * playInfoGroupList is the one list every handler reads and writes; setGroups refills that same
 * instance. Most views are lateinit and bound only in onPopupAttached, so setGroups, the click
 * handlers and updateSelectAllState on a non-empty list need attach to have run first;
 * refreshSelection and onPopupShow check isInitialized for some views.
 */
class PlayChannelSelectDelegate(
    private val context: Context,
    private var playInfoGroupList: MutableList<ChannelSelectGroup>,
    private val callBack: PlayChannelSelectCallback,
    private var isLandscape: Boolean = false,
    private var selectType: ChannelSelectType = ChannelSelectType.PREVIEW,
    private var limitSelectNum: Int = Int.MAX_VALUE,
    private var showSearchView: Boolean = false,
    private var singleSelect: Boolean = false
) : PopupEventListener, ChannelSelectFilter {

    /**
     * Set in onPopupAttached. While it is null, applyTheme does nothing, and the FAVORITE close
     * and favorite-header clicks do nothing.
     */
    private var popupView: BasePopupView? = null
    /**
     * One adapter for the delegate's whole life; rebuilds call C() and refill it through
     * updateSections instead of creating a new one, so the RecyclerView and its item decoration
     * keep the same reference.
     */
    private val channelSectionAdapter: SectionedRecyclerViewAdapter by lazy {
        SectionedRecyclerViewAdapter()
    }

    /**
     * Mode switch: MULTI_WINDOW counts and returns only GROUP_WHOLE items and uses its own
     * background and divider; PREVIEW and PLAYBACK count device, NVR and double-camera groups and
     * show the count on the play button; FAVORITE hides search and the bottom bar and gives each
     * favorite group its own section.
     */
    enum class ChannelSelectType {
        MULTI_WINDOW,
        PREVIEW,
        FAVORITE,
        PLAYBACK
    }

    //region Popup 内部控件
    private lateinit var clRoot: RelativeLayout
    private lateinit var tvTitle: TextView
    private lateinit var tvLoading: TextView
    private lateinit var llBottom: LinearLayout
    private lateinit var llBottomFeedback: LinearLayout
    private lateinit var bottomDivider: View
    private lateinit var btnClose: ImageButton

    private lateinit var rvChannelGroup: RecyclerView

    private lateinit var cbAllSelect: AppCompatCheckBox
    private lateinit var btnPlay: HDButton
    private lateinit var btnFeedback: HDButton
    private lateinit var llSearch: LinearLayout
    private lateinit var ivSearch: ImageView
    private lateinit var etSearch: AppCompatEditText
    private lateinit var btnDelete: ImageButton
    private var emptyView: View? = null
    //endregion


    fun setSingleSelect(singleSelect: Boolean) {
        this.singleSelect = singleSelect
    }

    /**
     * Landscape gets a flat color; portrait gets a drawable, with MULTI_WINDOW using a different
     * one from every other mode.
     */
    private fun updateRootBackground() {
        if (isLandscape) {
            clRoot.setBackgroundColor(ContextCompat.getColor(context, ColorRes2.x))
        } else {
            val resId = if (selectType == ChannelSelectType.MULTI_WINDOW) {
                DrawableIds.E
            } else {
                DrawableIds.G
            }
            clRoot.setBackgroundResource(resId)
        }
    }

    /**
     * 获取当前被选中的通道总数
     */
    private fun countCheckedItems(): Int {
        // MULTI_WINDOW counts checked items of the first GROUP_WHOLE group only, or 0 if there is
        // none. Other modes add up checked items of DEVICE, DOUBLE_CAMERA and NVR groups; for
        // example, an NVR with 2 checked plus a device with 1 checked gives 3. GROUP and FAVORITE
        // groups are not counted here.
        return if (selectType == ChannelSelectType.MULTI_WINDOW) {
            playInfoGroupList.firstOrNull { it.groupType == ChannelSelectGroupType.GROUP_WHOLE }?.data?.count {
                it.isChecked
            } ?: 0
        } else {
            var total = 0
            playInfoGroupList.filter {
                it.groupType == ChannelSelectGroupType.DEVICE ||
                    it.groupType == ChannelSelectGroupType.DOUBLE_CAMERA ||
                    it.groupType == ChannelSelectGroupType.NVR
            }.forEach { g ->
                total += g.data.count { it.isChecked }
            }
            total
        }
    }

    private fun getSectionAdapter(): SectionedRecyclerViewAdapter {
        return channelSectionAdapter
    }

    private fun updateSelectAllState() {
        // Returns before touching any view when the list is empty.
        if (playInfoGroupList.isEmpty()) return
        // Reads group flags, not items, and skips FAVORITE groups, so callers update group flags
        // before calling this.
        val isAnyCheck = playInfoGroupList.any { it.groupType != ChannelSelectGroupType.FAVORITE && it.isChecked }
        // Looks at every item of every group, favorites included; zero channels are ignored, and a
        // group with no items passes.
        val isAllCheckRealy = playInfoGroupList.all {
            it.data.all { d ->
                d.itemType == ChannelSelectItemType.ZERO_CHANNEL || d.isChecked
            }
        }

        // Some checked and all checked: full-check drawable plus text. Some checked but not all:
        // partial drawable, text left as is. Nothing checked: partial drawable plus text, with
        // isChecked false below.
        if (isAnyCheck && isAllCheckRealy) {
            cbAllSelect.buttonDrawable = ContextCompat.getDrawable(context, DrawableIds.f)
            cbAllSelect.text = context.getString(StringRes2.s0)

        } else if (isAnyCheck) {
            cbAllSelect.buttonDrawable = ContextCompat.getDrawable(context, DrawableIds.e)
        } else {
            cbAllSelect.buttonDrawable = ContextCompat.getDrawable(context, DrawableIds.e)
            cbAllSelect.text = context.getString(StringRes2.s0)
        }
        cbAllSelect.isChecked = isAnyCheck
        llBottom.visibility = if (shouldShowBottomBar()) View.VISIBLE else View.GONE

        // The play button is updated in the same pass, so it matches the select-all state just
        // computed.
        updatePlayButton(isAnyCheck)
    }

    /**
     * 播放按钮
     */
    private fun updatePlayButton(isAnyCheck: Boolean) {
        // Counts the same groups as countCheckedItems outside MULTI_WINDOW. With 3 checked, the
        // label becomes the base string followed by 3 between the two escaped characters, and the
        // button is enabled; with 0, the plain label and a disabled button.
        if (selectType == ChannelSelectType.PREVIEW || selectType == ChannelSelectType.PLAYBACK) {
            var count = 0
            var btnName = context.getString(StringRes2.D0)

            playInfoGroupList.filter {
                it.groupType == ChannelSelectGroupType.DEVICE ||
                        it.groupType == ChannelSelectGroupType.DOUBLE_CAMERA ||
                        it.groupType == ChannelSelectGroupType.NVR
            }.forEach { g ->
                count += g.data.filter { it.isChecked }.size
            }
            if (count > 0) {
                btnName += "\uff08${count}\uff09"
            }
            btnPlay.setTextStr(btnName)
            btnPlay.isEnabled = count > 0
        } else {
            // MULTI_WINDOW and FAVORITE only enable the button when any non-favorite group flag is
            // set.
            btnPlay.isEnabled = isAnyCheck
        }
    }

    /**
     * 通用 设备组勾选状态变化
     */
    private fun onCommonItemCheckedChanged(item: ChannelSelectItem, section: CommonChannelSection) {
        // In single-select mode the tap is reported with channelId "0" and passed straight to the
        // callback, and the method returns before any group flag or bottom-bar update.
        if (singleSelect) {
            SMBPlayLogHelper.reportWindowSetAdd(
                mapOf(
                    "channelId" to 0.toString(),
                    "deviceId" to item.deviceId
                )
            )
            callBack.onSingleItemSelected(item)
            return
        }
        // Only DEVICE groups derive their header flag here; for example, a device with items
        // [checked, unchecked] becomes checked, and unchecking the last item clears it.
        if (section.getGroup().groupType == ChannelSelectGroupType.DEVICE) {
            section.getGroup().isChecked = section.getGroup().data.any { it.isChecked }
        }
        updateSelectAllState()
    }

    /**
     * 可展开列表 （其中全部的收藏的组需要特殊处理联动）勾选状态变化
     */
    private fun onExpandableItemCheckedChanged(
        item: ChannelSelectItem,
        section: ExpandableChannelSection,
    ) {
        // Single-select skips all linked updates, as in the common-section handler.
        if (singleSelect) {
            callBack.onSingleItemSelected(item)
            return
        }
        // A change in the "all" group is mirrored into every group whose groupId is contained in
        // the item's groupId. Each such group's flag is recomputed from its items, and its section
        // is looked up with the group's index in playInfoGroupList.
        if (section.channelSelectGroup.groupType == ChannelSelectGroupType.GROUP_WHOLE) {//全部
            section.channelSelectGroup.isChecked = section.channelSelectGroup.data.any { it.isChecked }
            getSectionAdapter().getAdapterForSection(section).g()
            getSectionAdapter().getAdapterForSection(section).e("1")
            playInfoGroupList.filter { item.groupId.contains(it.groupId) }.forEach { g ->
                val index = playInfoGroupList.indexOf(g)
                playInfoGroupList[index].isChecked =
                    playInfoGroupList[index].data.any { it.isChecked }
                (getSectionAdapter().s(index) as ExpandableChannelSection).let { section ->
                    getSectionAdapter().getAdapterForSection(section).g()
                    getSectionAdapter().getAdapterForSection(section).e("1")
                }
            }
        } else if (section.channelSelectGroup.groupType == ChannelSelectGroupType.GROUP) {//分组
            // A change in a named group refreshes the GROUP_WHOLE group and every group the item
            // belongs to, recomputing each flag from its items in the same way.
            playInfoGroupList.filter { it.groupType == ChannelSelectGroupType.GROUP_WHOLE || item.groupId.contains(it.groupId) }
                .forEach { g ->
                    val index = playInfoGroupList.indexOf(g)
                    playInfoGroupList[index].isChecked =
                        playInfoGroupList[index].data.any { it.isChecked }
                    (getSectionAdapter().s(index) as ExpandableChannelSection).let { section ->
                        getSectionAdapter().getAdapterForSection(section).g()
                        getSectionAdapter().getAdapterForSection(section).e("1")
                    }
                }
        } else if (section.channelSelectGroup.groupType == ChannelSelectGroupType.NVR || section.channelSelectGroup.groupType == ChannelSelectGroupType.DOUBLE_CAMERA) {//nvr 通道
            // Checking a zero channel unchecks every other zero channel in the same NVR or
            // double-camera group, so at most one stays checked there; unchecking one changes
            // nothing else.
            if (item.itemType == ChannelSelectItemType.ZERO_CHANNEL) {
                if (item.isChecked) {
                    section.channelSelectGroup.data.filter { it.channelId != item.channelId && it.itemType == ChannelSelectItemType.ZERO_CHANNEL }
                        .forEach {
                            it.isChecked = false
                        }
                    getSectionAdapter().getAdapterForSection(section).e("1")
                }
            }
            // The header flag ignores zero channels: a group where only a zero channel is checked
            // shows as unchecked.
            section.channelSelectGroup.isChecked = section.channelSelectGroup.data.run {
                any { it.isChecked && it.itemType != ChannelSelectItemType.ZERO_CHANNEL}
            }
            if (section.x()) {
                getSectionAdapter().getAdapterForSection(section).g()
            }
        } else if (section.channelSelectGroup.groupType == ChannelSelectGroupType.FAVORITE) {//收藏
            playInfoGroupList.filter { it.groupType == ChannelSelectGroupType.FAVORITE }.forEachIndexed { index, item ->
                section.channelSelectGroup.isChecked =
                    item.data.any { it.isChecked }
                (getSectionAdapter().s(index) as ExpandableChannelSection).let { s ->
                    if (s.x()) {
                        getSectionAdapter().getAdapterForSection(s).g()
                    }
                    getSectionAdapter().getAdapterForSection(s).e("1")
                }
            }
        }
        // Runs for every branch, including a group type that matches none of them.
        updateSelectAllState()
    }

    /**
     * Header-checkbox handler. The filter picks which groups to touch: GROUP and GROUP_WHOLE touch
     * every group in the list; FAVORITE touches same-groupId groups only in FAVORITE mode; NVR and
     * DOUBLE_CAMERA touch only that group; DEVICE touches none, leaving just the notify and
     * select-all refresh.
     */
    private fun onGroupCheckedChanged(group: ChannelSelectGroup, section: ExpandableChannelSection) {
        playInfoGroupList.filter {
            when (group.groupType) {
                ChannelSelectGroupType.GROUP, ChannelSelectGroupType.GROUP_WHOLE -> true// 分组
                ChannelSelectGroupType.FAVORITE -> {
                    selectType == ChannelSelectType.FAVORITE && it.groupId == group.groupId
                }
                ChannelSelectGroupType.NVR, ChannelSelectGroupType.DOUBLE_CAMERA -> {
                    it == group
                }
                ChannelSelectGroupType.DEVICE -> false
            }
        }.forEach { g ->
            g.isChecked = g.data.any { it.isChecked }
            // For GROUP and GROUP_WHOLE headers only the clicked group's items change, and the
            // others just get their flag refreshed. For other header types every picked group's
            // items change. Zero channels keep their state either way.
            g.data.forEach { item ->
                if (item.itemType != ChannelSelectItemType.ZERO_CHANNEL &&
                    (g == group || (group.groupType != ChannelSelectGroupType.GROUP && group.groupType != ChannelSelectGroupType.GROUP_WHOLE))
                ) {
                    item.isChecked = g.isChecked
                }
            }
            (getSectionAdapter().t(g.tag))?.let {
                if (it.x()) {
                    getSectionAdapter().getAdapterForSection(it)?.g()
                }
                getSectionAdapter().getAdapterForSection(it)?.e("1")
            }
        }
        // The full notify follows the per-section calls so every row reflects the changed flags.
        getSectionAdapter().notifyDataSetChanged()
        updateSelectAllState()
    }

    // region 内部控件 UI 回调
    /**
     * 关闭
     */
    private fun onCloseClick(popupView: BasePopupView, view: View) {
        // FAVORITE mode leaves dismissal to the callback using the stored popup; other modes clear
        // the search text, which runs the text watcher, before calling m() on the popup passed in.
        if (selectType == ChannelSelectType.FAVORITE) {
            this.popupView?.let {
                callBack.onDismissRequest(it)
            }
        } else {
            etSearch.setText("")
            popupView.m()
        }
    }

    private fun onFeedbackClick(popupView: BasePopupView, view: View) {
        // A LinkedHashSet keeps first-seen order and drops items that are equal, so the same item
        // in two groups is returned once.
        val set = LinkedHashSet<ChannelSelectItem>()
        if (selectType == ChannelSelectType.MULTI_WINDOW) {
            playInfoGroupList.firstOrNull { it.groupType == ChannelSelectGroupType.GROUP_WHOLE }?.let {
                val data = it.data.filter { item -> item.isChecked }

                set.addAll(data)
            }
        } else if (selectType == ChannelSelectType.PREVIEW || selectType == ChannelSelectType.PLAYBACK) {
            playInfoGroupList.filter {
                it.groupType == ChannelSelectGroupType.DEVICE ||
                        it.groupType == ChannelSelectGroupType.DOUBLE_CAMERA ||
                        it.groupType == ChannelSelectGroupType.NVR
            }.forEach { g ->
                set.addAll(g.data.filter { it.isChecked })
            }
        }
        // FAVORITE mode collects nothing, so the callback gets an empty list.
        callBack.onConfirm(set.toList())
        etSearch.setText("")
        popupView.m()
    }

    /**
     * Collects the same way as onFeedbackClick, but also reports every picked item before
     * confirming.
     */
    private fun onPlayClick(popupView: BasePopupView, view: View) {
        val set = LinkedHashSet<ChannelSelectItem>()
        if (selectType == ChannelSelectType.MULTI_WINDOW) {
            playInfoGroupList.firstOrNull { it.groupType == ChannelSelectGroupType.GROUP_WHOLE }?.let {
                val data = it.data.filter { item -> item.isChecked }

                set.addAll(data)
            }
        } else if (selectType == ChannelSelectType.PREVIEW || selectType == ChannelSelectType.PLAYBACK) {
            playInfoGroupList.filter {
                it.groupType == ChannelSelectGroupType.DEVICE ||
                        it.groupType == ChannelSelectGroupType.DOUBLE_CAMERA ||
                        it.groupType == ChannelSelectGroupType.NVR
            }.forEach { g ->
                set.addAll(g.data.filter { it.isChecked })
            }
        }
        if(set.isNotEmpty()) {
            set.forEach { item ->

                val channelId = if (item.channelId >= 1000000) {
                    item.channelId - 1000000
                } else {
                    item.channelId
                }

                SMBPlayLogHelper.reportAddChannel(
                    mapOf(
                        "channelId" to channelId.toString(),
                        "deviceId" to item.deviceId
                    )
                )
            }
        }
        callBack.onConfirm(set.toList())
        etSearch.setText("")
        popupView.m()
    }

    private fun onSelectAllClick(popupView: BasePopupView, view: View) {
        // 判断当前是否全选
        val isAnyCheck = playInfoGroupList.any { it.isChecked }
        val isAllCheckRealy = playInfoGroupList.all {
            it.data.all { d ->
                d.itemType == ChannelSelectItemType.ZERO_CHANNEL || d.isChecked
            }
        }
        // true means "select everything": it is chosen when nothing is checked or when something
        // is still unchecked; only when all items are checked does the click clear everything.
        val isAllCheck = !isAnyCheck || !isAllCheckRealy

        // A CheckBox toggles itself before its click listener runs, so a refused select-all has to
        // put the box back to isAnyCheck by hand.
        if (isAllCheck && !checkSelectLimit()) {
            (view as CheckBox).isChecked = isAnyCheck
            return
        }

        // Groups whose items are all zero channels stay unchecked on select-all. Zero channels
        // keep their state when selecting and are unchecked when clearing.
        playInfoGroupList.forEach { group ->
            if (isAllCheck) {
                group.isChecked = group.data.any {
                    it.itemType != ChannelSelectItemType.ZERO_CHANNEL
                }
            } else {
                group.isChecked = false
            }
            group.data.forEach {
                if (isAllCheck) {
                    if (it.itemType != ChannelSelectItemType.ZERO_CHANNEL) {
                        it.isChecked = true
                    }
                } else {
                    it.isChecked = false
                }

            }
        }
        // Drawable and checked state are set directly here instead of through
        // updateSelectAllState, so bottom-bar visibility is not recomputed on this path.
        cbAllSelect.buttonDrawable =
            popupView.context.resources.getDrawable(if (isAllCheck) DrawableIds.f else DrawableIds.e)
        cbAllSelect.isChecked = isAllCheck
        if (!isAllCheck) {
            cbAllSelect.text = context.getString(StringRes2.s0)
        }
        updatePlayButton(isAllCheck)

        // Items were changed without per-section notifications, so the whole adapter is rebound.
        getSectionAdapter().notifyDataSetChanged()
    }

    /**
     * Touch turns focus back on, which onPopupDismiss switched off, then opens the keyboard.
     */
    private fun onSearchTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                etSearch.isCursorVisible = true
                etSearch.isFocusable = true
                etSearch.isFocusableInTouchMode = true
                etSearch.requestFocus()
                KeyboardUtils.showSoftInput(etSearch)
            }
        }
        // Returning false lets the EditText handle the same touch itself, such as cursor
        // placement.
        return false
    }

    private fun onSearchEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        KeyboardUtils.hideSoftInput(etSearch)
        // Returning true consumes every editor action after the keyboard is hidden.
        return true
    }

    private fun onDeleteClick(view: View) {
        etSearch.setText("")
    }
    //endregion

    //region 列表展开/折叠
    private fun toggleSectionExpand(section: ExpandableChannelSection) {

        // The item count comes from section.b() before the expand flag flips, and toggle keeps the
        // old state. Collapsing calls k(0, count) with that count, and expanding calls f().
        val sectionAdapter = getSectionAdapter().getAdapterForSection(section)
        val toggle = section.channelSelectGroup.isExpand
        val contentItemCount = section.b()
        section.channelSelectGroup.isExpand = !toggle

        if (section.x()) {
            sectionAdapter.g()
        }

        if (toggle) {
            sectionAdapter.k(0, contentItemCount)
        } else {
            sectionAdapter.f()
        }
    }
    //endregion

    //region Section 构建
    private fun updateSections(groupData: List<ChannelSelectGroup>) {
        // Makes sure that outside FAVORITE mode only the first FAVORITE group produces a header
        // section.
        var isAddFavorite = false
        groupData.forEach { group ->
            group.tag = UUID.randomUUID().toString()
            when (group.groupType) {
                ChannelSelectGroupType.DEVICE -> {
                    getSectionAdapter().h(
                        group.tag,
                        CommonChannelSection(
                            context = context,
                            channelSelectGroup = group,
                            isLandscape = isLandscape,
                            singleSelect = singleSelect,
                            playChannelSelect = this,
                            onChannelItemChecked = { item, section -> onCommonItemCheckedChanged(item, section) }
                        )
                    )
                }

                ChannelSelectGroupType.FAVORITE -> {
                    // In FAVORITE mode every favorite group becomes a normal expandable section.
                    if (selectType == ChannelSelectType.FAVORITE) {
                        getSectionAdapter().h(
                            group.tag,
                            ExpandableChannelSection(
                                context = context,
                                channelSelectGroup = group,
                                isLandscape = isLandscape,
                                selectType = selectType,
                                singleSelect = singleSelect,
                                playChannelSelect = this,
                                onExpandBtnClick = { toggleSectionExpand(it) },
                                onChannelItemChecked = { item, section -> onExpandableItemCheckedChanged(item, section) },
                                onChannelHeaderChecked = { g, s -> onGroupCheckedChanged(g, s) },
                            )
                        )
                    } else {
                        if (!isAddFavorite) {
                            // Outside FAVORITE mode the favorite header is inserted at position 0,
                            // ahead of sections added earlier in this loop.
                            getSectionAdapter().g(
                                0, group.tag, FavoriteHeaderSection(
                                    context = context,
                                    channelSelectGroup = group,
                                    isLandscape = isLandscape,
                                    onHeaderSectionClick = { _, _ ->
                                        popupView?.let { popupView ->
                                            AppEventReporter.reportAppEvent3(
                                                "multiplay_change_play_tab",
                                                mapOf(
                                                    "current_play_tab" to "1"
                                                )
                                            )
                                            // All favorite groups, not only the one the header
                                            // wraps, go to the callback.
                                            val fg = playInfoGroupList.filter { it.groupType == ChannelSelectGroupType.FAVORITE }
                                            callBack.onFavoriteListChanged(popupView, fg)
                                        }
                                    }
                                )
                            )
                            isAddFavorite = true
                        }
                    }
                }

                else -> {
                    // GROUP, GROUP_WHOLE, NVR and DOUBLE_CAMERA groups all share the expandable
                    // section and its handlers.
                    getSectionAdapter().h(
                        group.tag,
                        ExpandableChannelSection(
                            context = context,
                            channelSelectGroup = group,
                            isLandscape = isLandscape,
                            selectType = selectType,
                            singleSelect = singleSelect,
                            playChannelSelect = this,
                            onExpandBtnClick = { toggleSectionExpand(it) },
                            onChannelItemChecked = { item, section -> onExpandableItemCheckedChanged(item, section) },
                            onChannelHeaderChecked = { g, s -> onGroupCheckedChanged(g, s) },
                        )
                    )
                }
            }
        }
    }
    //endregion


    // region 配置入口

    // region 入口
    fun setLimitSelectNum(limitSelectNum: Int) {
        // Int.MAX_VALUE turns every limit check off. onPopupAttached checks for Int.MAX_VALUE - 1
        // only at attach time, so a later change here does not switch the title or feedback bar.
        this.limitSelectNum = limitSelectNum
    }

    /**
     * Replaces the groups, rebuilds every section and resets the visibility of the list, bottom
     * bar, divider and loading text before refreshing select-all. The views are used without
     * isInitialized checks, so this must come after onPopupAttached.
     */
    fun setGroups(data: List<ChannelSelectGroup>) {
        // The list is refilled in place, so whoever holds the list passed to the constructor sees
        // the new content.
        playInfoGroupList.clear()
        playInfoGroupList.addAll(data)

        getSectionAdapter().C()
        updateSections(playInfoGroupList)
        getSectionAdapter().notifyDataSetChanged()
        rvChannelGroup.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
        llBottom.visibility = if (shouldShowBottomBar()) View.VISIBLE else View.GONE
        bottomDivider.visibility = View.GONE
        tvLoading.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE

        updateSelectAllState()
    }

    /**
     * 勾选状态 在可能已经具体设置了某项是否已勾选
     */
    fun refreshSelection() {
        // Recomputes group flags after callers have set item flags directly. For example, a group
        // with one item checked elsewhere becomes checked, while zero channels count here, unlike
        // the NVR header rule.
        playInfoGroupList.forEach { group ->
            group.isChecked = group.data.any { it.isChecked }
        }
        getSectionAdapter().notifyDataSetChanged()
        // The guards let this run before the popup has bound its views.
        if (this::rvChannelGroup.isInitialized) {
            rvChannelGroup.visibility = if (playInfoGroupList.isNotEmpty()) View.VISIBLE else View.GONE
        }
        if (this::tvLoading.isInitialized) {
            tvLoading.visibility = if (playInfoGroupList.isEmpty()) View.VISIBLE else View.GONE
        }
        if (this::llBottom.isInitialized) {
            llBottom.visibility = if (shouldShowBottomBar()) View.VISIBLE else View.GONE
        }
        updateSelectAllState()
    }

    /**
     * Returns true at once when unlimited; otherwise it refuses, with a toast, a group check that
     * would push the total over the limit.
     */
    override fun canSelectGroup(item: ChannelSelectGroup): Boolean {
        if (limitSelectNum == Int.MAX_VALUE) {
            return true
        }
        val checkedCount = countCheckedItems()
        // Checking the whole group adds all its unchecked non-zero-channel items. Example: limit 4, 2 already
        // checked, 3 unchecked in the group: 2 + 3 = 5 > 4, so it is refused with a toast.
        val pendingCount = item.data.count { !it.isChecked && it.itemType != ChannelSelectItemType.ZERO_CHANNEL }
        val isAllow = (checkedCount + pendingCount) <= limitSelectNum

        if (!isAllow) {
            Toast.makeText(
                context,
                String.format(context.getString(StringRes2.I), limitSelectNum),
                Toast.LENGTH_SHORT
            ).show()
        }

        return isAllow
    }

    /**
     * Called by select-all before any flag changes, so a refusal leaves the selection as it was.
     */
    fun checkSelectLimit(): Boolean {
        if (limitSelectNum == Int.MAX_VALUE) {
            return true
        }
        val playingFlag = playInfoGroupList.flatMap { it.data }.toSet().count {
            // Counts what select-all would leave checked: every non-zero-channel item, plus zero
            // channels already checked. Example: limit 4, one group with 3 normal items and 1
            // unchecked zero channel gives 3, which is allowed. A channel in several lists counts once.
            it.isChecked || it.itemType != ChannelSelectItemType.ZERO_CHANNEL
        }
        // For example, with a limit of 4 and 5 items that would end up checked, select-all is
        // refused and the toast shows 4.
        val isAllow = playingFlag <= limitSelectNum

        if (!isAllow) {
            Toast.makeText(
                context,
                String.format(context.getString(StringRes2.I), limitSelectNum),
                Toast.LENGTH_SHORT
            ).show()
        }

        return isAllow
    }

    /**
     * Binds views, sets the title, configures the grid and listeners, rebuilds sections from the
     * current list and ends with applyTheme, which needs both the stored popup and the sections.
     * The listeners capture this popup for later clicks.
     */
    public override fun onPopupAttached(popupView: BasePopupView) {
        this.popupView = popupView

        clRoot = popupView.findViewById(IdRes2.b1)
        tvTitle = popupView.findViewById(IdRes2.W1)
        llBottom = popupView.findViewById(IdRes2.F0)
        llBottomFeedback = popupView.findViewById(IdRes2.G0)
        bottomDivider = popupView.findViewById(IdRes2.B)
        tvLoading = popupView.findViewById(IdRes2.E1)
        btnClose = popupView.findViewById(IdRes2.i)
        rvChannelGroup = popupView.findViewById(IdRes2.e1)
        cbAllSelect = popupView.findViewById(IdRes2.r)
        btnPlay = popupView.findViewById(IdRes2.p)
        btnFeedback = popupView.findViewById(IdRes2.o)

        llSearch = popupView.findViewById(IdRes2.K0)
        ivSearch = popupView.findViewById(IdRes2.u0)
        etSearch = popupView.findViewById(IdRes2.J)
        btnDelete = popupView.findViewById(IdRes2.l)
        emptyView = popupView.findViewById(IdRes2.I0)



        // A limit of exactly Int.MAX_VALUE - 1 switches to a different title and shows the
        // feedback bottom bar; all other limits hide it.
        if (limitSelectNum == Integer.MAX_VALUE - 1) {
            tvTitle.text = context.getString(StringRes2.c)
            llBottomFeedback.visibility = View.VISIBLE
        } else {
            llBottomFeedback.visibility = View.GONE
            if (selectType == ChannelSelectType.FAVORITE) {
                tvTitle.text = context.getString(StringRes2.h0)
            } else {
                tvTitle.text = context.getString(StringRes2.X)
            }
        }

        // 禁用默认的移除动画
        rvChannelGroup.itemAnimator = CustomAnimItemAnimator()
        // The same configured column count is the span for full-width rows; with 4 columns, a
        // type-0 row takes 4 spans and others take 1, so four items fit on a line.
        val gridLayoutManager = GridLayoutManager(context, RouterProviders.factory.playConfig().getGroupColumnCount())
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 类型为 0 的条目占满整行
                return when (getSectionAdapter().w(position)) {
                    0 -> RouterProviders.factory.playConfig().getGroupColumnCount()
                    else -> 1
                }
            }
        }
        rvChannelGroup.layoutManager = gridLayoutManager
        rvChannelGroup.adapter = getSectionAdapter()
        // MULTI_WINDOW gets its own divider decoration; the other modes share the grid one. Both
        // are built on the shared adapter.
        rvChannelGroup.addItemDecoration(
            if (selectType == ChannelSelectType.MULTI_WINDOW) MultiWindowChannelSelectDividerItemDecoration(
                getSectionAdapter()
            ) else ChannelSelectGridDividerItemDecoration(getSectionAdapter())
        )
        btnClose.setOnClickListener {
            onCloseClick(popupView, it)
        }
        btnPlay.setOnClickListener {
            onPlayClick(popupView, it)
        }
        btnFeedback.setOnClickListener {
            onFeedbackClick(popupView, it)
        }
        cbAllSelect.setOnClickListener{
            onSelectAllClick(popupView, it)
        }
        etSearch.setOnTouchListener { v, event ->
            onSearchTouch(v, event)
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                
            }

            // Runs on each text change, including the setText("") calls in close, play, feedback,
            // delete and show. A non-empty query hides the select-all box but keeps its space,
            // since INVISIBLE keeps the layout.
            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString() ?: ""
                btnDelete.visibility = if (query.length > 0) View.VISIBLE else View.GONE
                cbAllSelect.visibility = if (query.length > 0) View.INVISIBLE else View.VISIBLE
                // isAllEmpty starts true only when sections exist, and becomes false once any
                // filterable section's E() returns true after filtering. Sections that are not
                // SectionFilterable do not change it.
                var isAllEmpty = getSectionAdapter().k().values.isNotEmpty()
                getSectionAdapter().k().values.forEach {
                    (it as? SectionFilterable)?.let { section ->
                        val isEmpty = section.filter(query)
                        if (it.E()) {
                            isAllEmpty = false
                        }
                        if (section is ExpandableChannelSection) {
                            // With a non-empty query, a section whose filter returned true is
                            // expanded; an empty query collapses every expandable section.
                            section.channelSelectGroup.isExpand = isEmpty && query.isNotEmpty()
                        }
                    }
                }
                // Either the empty view or the list is shown, never both.
                emptyView?.visibility = if(isAllEmpty) View.VISIBLE else View.GONE
                rvChannelGroup.visibility = if(isAllEmpty) View.GONE else View.VISIBLE
                getSectionAdapter().notifyDataSetChanged()
            }

        })
        etSearch.setOnEditorActionListener { v, actionId, event ->
            onSearchEditorAction(v, actionId, event)
        }
        btnDelete.setOnClickListener {
            onDeleteClick(it)
        }

        // Sections are rebuilt only when groups were supplied before attach; an empty list leaves
        // the adapter as it is and shows the loading text.
        if (playInfoGroupList.isNotEmpty()) {
            getSectionAdapter().C()
            updateSections(playInfoGroupList)
            getSectionAdapter().notifyDataSetChanged()
        }

        rvChannelGroup.visibility = if (playInfoGroupList.isNotEmpty()) View.VISIBLE else View.GONE
        llBottom.visibility = if (shouldShowBottomBar()) View.VISIBLE else View.GONE
        bottomDivider.visibility = View.GONE
        tvLoading.visibility = if (playInfoGroupList.isEmpty()) View.VISIBLE else View.GONE

        // Search needs the showSearchView flag and a mode other than FAVORITE; in FAVORITE mode
        // the field is also disabled.
        val isShowSearch = showSearchView && selectType != ChannelSelectType.FAVORITE
        llSearch.visibility = if (isShowSearch) View.VISIBLE else View.GONE
        if (selectType == ChannelSelectType.FAVORITE) {
            etSearch.isEnabled = false
        }

        applyTheme()

    }

    /**
     * Applies orientation styling and returns the checkbox text color from the if-branch. Each
     * section then gets the landscape flag and its adapter calls, one section at a time.
     */
    private fun applyTheme() {

        popupView?.let { popupView ->
            updateRootBackground()
            val commonTextColor = if (isLandscape) {
                llSearch.setBackgroundResource(DrawableIds.P)
                ivSearch.setBackgroundResource(DrawableIds.F0)
                etSearch.setHintTextColor(ContextCompat.getColor(popupView.context, ColorRes2.p))
                btnDelete.setImageResource(DrawableIds.C0)
                tvTitle.setTextColor(ContextCompat.getColor(popupView.context, ColorRes2.C))
                llBottom.setBackgroundColor(ContextCompat.getColor(popupView.context, ColorRes2.j))
                val closeIcon =
                    if (selectType == ChannelSelectType.FAVORITE) DrawableIds.u0 else DrawableIds.M0
                btnClose.setImageResource(closeIcon)
                val layoutParams = clRoot.layoutParams as LinearLayout.LayoutParams
                // Landscape panel width is 370 dp plus 5 dp; at density 2 that is 740 + 10 = 750
                // px. Height fills the parent and the top margin is cleared.
                layoutParams.width = 370.dpIntToPx() + 5.dpIntToPx()
                layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
                layoutParams.topMargin = 0
                ContextCompat.getColor(popupView.context, ColorRes2.C)
            } else {
                llSearch.setBackgroundResource(DrawableIds.O)
                llBottom.setBackgroundColor(ContextCompat.getColor(popupView.context, ColorRes2.m))
                ivSearch.setBackgroundResource(DrawableIds.z0)
                etSearch.setHintTextColor(ContextCompat.getColor(popupView.context, ColorRes2.u))
                btnDelete.setImageResource(DrawableIds.v0)
                tvTitle.setTextColor(ContextCompat.getColor(popupView.context, ColorRes2.q))
                val closeIcon =
                    if (selectType == ChannelSelectType.FAVORITE) DrawableIds.t0 else DrawableIds.L0
                btnClose.setImageResource(closeIcon)
                val height =
                    if (isLandscape) 0 else (StatusBarUtils.getScreenHeight(popupView.context) * 0.8f).toInt()
                val layoutParams = clRoot.layoutParams as LinearLayout.LayoutParams
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                layoutParams.height = height
                layoutParams.topMargin = 92.dpIntToPx()
                ContextCompat.getColor(popupView.context, ColorRes2.q)
            }
            cbAllSelect.setTextColor(commonTextColor)

            // Loops over u() positions, reading section s(index) for each.
            val mode = getSectionAdapter().u()
            for (index in 0 until mode) {
                val section: Section = getSectionAdapter().s(index)
                if (section is ExpandableChannelSection) {
                    section.setLandscape(isLandscape)
                } else if (section is FavoriteHeaderSection) {
                    section.setLandscape(isLandscape)
                } else if (section is CommonChannelSection) {
                    section.setLandscape(isLandscape)

                }

                // An IllegalArgumentException from one section is printed and the loop goes on
                // with the next one.
                try {
                    if (section.x()) {
                        getSectionAdapter().getAdapterForSection(section).g()
                    }
                    getSectionAdapter().getAdapterForSection(section).d()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }

            // Refreshes the select-all state after restyling, which also re-evaluates bottom-bar
            // visibility.
            updateSelectAllState()
        }

    }

    /**
     * Single-select and FAVORITE modes do not use the bottom bar; other modes show it only when
     * there are groups.
     */
    private fun shouldShowBottomBar(): Boolean {
        if (singleSelect || selectType == ChannelSelectType.FAVORITE) {
            return false;
        }
        return playInfoGroupList.isNotEmpty()
    }



    /**
     * Orientation is re-read from the new configuration and the whole theme is applied again,
     * sections included.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        isLandscape = newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE
        NorveBexLogger.debug("SMBPlay", "PlayChannelSelectDelegate onConfigurationChanged isLandscape->$isLandscape")
        // Set to true only for portrait; landscape and undefined orientations give false.
        popupView?.a?.w =
            newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT
        applyTheme()
    }

    /**
     * Returns the layout resource used for this popup.
     */
    override fun getPopupType(): Int {
        return LayoutIds.Q
    }

    /**
     * Clears any old query each time the popup shows; the guard covers a show before the views are
     * bound.
     */
    override fun onPopupShow() {
        super<PopupEventListener>.onPopupShow()
        if (this::etSearch.isInitialized) {
            etSearch.setText("")
        }
    }

    /**
     * Only PREVIEW and PLAYBACK drop search focus and hide the keyboard; onSearchTouch turns focus
     * back on at the next touch.
     */
    override fun onPopupDismiss() {
        super<PopupEventListener>.onPopupDismiss()

        if (selectType == ChannelSelectType.PREVIEW || selectType == ChannelSelectType.PLAYBACK) {
            etSearch.setFocusable(false)
            etSearch.isFocusableInTouchMode = false
            llSearch.requestFocus()
            KeyboardUtils.hideSoftInput(etSearch)
        }
    }



    /**
     * Allows one more item only while the checked count is below the limit: with a limit of 4, a
     * fourth item is allowed at 3 checked but refused with a toast at 4.
     */
    override fun canSelectItem(item: ChannelSelectItem): Boolean {
        if (limitSelectNum == Int.MAX_VALUE) {
            return true
        }
        val checkedCount = countCheckedItems()
        val isAllow = checkedCount < limitSelectNum

        if (!isAllow) {
            Toast.makeText(
                context,
                String.format(context.getString(StringRes2.I), limitSelectNum),
                Toast.LENGTH_SHORT
            ).show()
        }

        return isAllow
    }

    //endregion

    class CustomAnimItemAnimator : DefaultItemAnimator() {

        /**
         * The remove is marked finished at once and false says no animation is pending, so removed
         * rows disappear without animating.
         */
        override fun animateRemove(holder: RecyclerView.ViewHolder?): Boolean {
            dispatchRemoveFinished(holder)
            return false
        }
    }

    /**
     * Results leave the delegate only through these methods.
     */
    interface PlayChannelSelectCallback {
        /**
         * Gets the checked items, without duplicates, from the play and feedback buttons; the list
         * can be empty.
         */
        fun onConfirm(selected: List<ChannelSelectItem>)
        /**
         * Called instead of any state change when single-select is on.
         */
        fun onSingleItemSelected(item: ChannelSelectItem)
        /**
         * Used by the close button only in FAVORITE mode.
         */
        fun onDismissRequest(popupView: BasePopupView)
        /**
         * Gets every FAVORITE group when the favorite header is tapped outside FAVORITE mode.
         */
        fun onFavoriteListChanged(popupView: BasePopupView, groups: List<ChannelSelectGroup>)
    }
//endregion
}
