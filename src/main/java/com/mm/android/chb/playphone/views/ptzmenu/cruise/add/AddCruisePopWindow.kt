/*
 * Runs the popup where the user builds a new PTZ cruise (patrol) plan from preset points and saves
 * it. Adding a point takes a snapshot through the presenter, uploads it as a preset with
 * addPreset, and appends it to DragAndSwipeAdapter. Adapter position 0 is always an "add"
 * placeholder cell, so real points sit at positions 1 and up. Points can be chosen from
 * CollectionPointSelectPopWindow, reordered by drag, removed, and given a wait duration before
 * addCruisePlan sends them. setWindowInfo and setPresenter must be called before initContent,
 * because initDefaults starts background loads that read mSelectWindowInfo, and the rudder and add
 * paths use presenter.
 */
package com.mm.android.chb.playphone.views.ptzmenu.cruise.add

import toastutil.ToastUtil2
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.PresetSelectListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher
import com.mm.android.chb.playmodule.helper.PlayConstants
import com.mm.android.chb.playmodule.helper.WindowInfo
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3
import com.mm.android.chb.playmodule.views.popwindow.BasePopWindow
import com.mm.android.chb.playmodule.views.rudder.RudderNew
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mm.android.chb.playphone.views.ptzmenu.cruise.widget.CheckView
import com.mm.android.mobilecommon.dialog.SelectTimeDoubleWheelPickerDialog
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.entity.isDualEye
import com.mm.android.mobilecommon.entity.preset.CollectionPointSelectBean
import com.mm.android.mobilecommon.entity.preset.CruisePresetListElement
import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.Base64Utils
import com.mm.android.mobilecommon.utils.DialogUtils
import com.mm.android.mobilecommon.utils.DisplayUtil
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.widget.combinebitmap.helper.Utils
import com.mm.android.unifiedapimodule.ProviderManager
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import com.chad.library.adapter4.dragswipe.listener.OnItemDragListener
import com.chad.library.adapter4.dragswipe.listener.OnItemSwipeListener
import app.ids.DrawableRes2
import app.ids.IdRes2
import res.StringRes2
import app.ids.ViewIds
import java.io.File
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * anchorView is kept only to position the point-selection window; itemView, width and height go to
 * BasePopWindow as its content and size.
 */
class AddCruisePopWindow(anchorView: View, itemView: View?, width: Int, height: Int) : BasePopWindow(itemView, width, height), OnClickListener
{
    private val tag = "AddCruisePopWindow"
    // Set from the Activity passed to initContent, which must be a FragmentActivity or the cast
    // there throws; the toasts, dialogs and string lookups use it.
    private var activity: FragmentActivity? = null


    private var closeIv: ImageView? = null
    private var collapseIv: ImageView? = null
    private var panelLayout: ConstraintLayout?= null
    private var addButton :Button?=null
    private var helpIv: ImageView? = null
    private var tipsTv: TextView? = null
    private var rudder: RudderNew? = null
    private var saveTv: TextView? = null
    private var recyclerView: RecyclerView? = null
    // Created in initViews, so nothing may touch it before initContent has run.
    private lateinit var mDragAndSwipeAdapter: DragAndSwipeAdapter
    // lateinit; the background loaders started from initDefaults read it, so setWindowInfo has to
    // come first.
    private lateinit var mSelectWindowInfo: WindowInfo
    private var presenter: PlayPresenter2<*, *>? = null
    private var countLayout: ConstraintLayout? = null
    private var cruiseLayout: ConstraintLayout? = null
    lateinit var mCruiseCountTv: TextView
    // Wait duration in seconds for the plan; initDefaults sets it to 60 and the picker replaces it
    // with a value that passes the range check.
    private var duration: Int = 0
    // Long-press drag is off; the flags are bitmasks handed to the library as they stand.
    private val quickDragAndSwipe: QuickDragAndSwipe = QuickDragAndSwipe().setDragMoveFlags(15).setSwipeMoveFlags(12).setLongPressDragEnabled(false)
    private var anchor: View = anchorView
    // Cruise page index sent to addOrUpdate; loadCruiseData moves it past indices the device
    // already uses.
    private var pageIndex = 1
    // Bounds in seconds for the picked duration; loadCruiseWaitTime replaces both when the server
    // returns at least two values.
    private var minDuration = 15
    private var maxDuration = 3600
    // Limit on real points, not counting the placeholder at position 0.
    private val maxCount = 6;

    // With both off, the popup is not dismissed by touches outside it, so the close button is the
    // way out.
    init {
        this.isOutsideTouchable = false
        this.isFocusable = false
    }



    // Order matters: initViews creates the adapter, bindListeners attaches drag support to it, and
    // only then does initDefaults start loading data.
    override fun initContent(activity: Activity?) {
        this.activity = activity as FragmentActivity
        val view = contentView

        initViews(view)

        bindListeners()

        initDefaults()
    }



    // Routes clicks from the views registered in bindListeners by id; each branch is independent.
    override fun onClick(v: View?) {
        // Posting the refresh event before dismissing lets other screens reload cruise data even
        // though nothing was saved.
        if (v?.id == IdRes2.close){
            org.greenrobot.eventbus.EventBus.getDefault().post(DMSSCommonEvent(DMSSCommonEvent.ADD_CRUISE_BACK_TO_REFRESH_DATA))
            dismiss()
        }
        // The help icon opens the point-selection window, not a help text.
        if (v?.id == IdRes2.help){
            showSelectWindow()
        }
        // The button is hidden first; onAddClick restores it through refreshTips when the
        // presenter or snapshot path is null, or when the upload finishes.
        if (v?.id == IdRes2.add){
            addButton?.visibility = View.GONE
            onAddClick()
        }
        // Three items means the placeholder plus at least two points, the least a cruise accepts.
        if (v?.id == IdRes2.save){
            if (mDragAndSwipeAdapter.itemCount < 3) {
                ToastUtil2.makeWarningText(activity, activity?.resources?.getString(StringRes2.cruisePointsTooFew), Toast.LENGTH_SHORT).show()
                return
            }
            addCruisePlan(duration)
        }
        // Same minimum as save, so a duration can only be picked once there are enough points.
        if (v?.id == IdRes2.cruiseDuration){
            if (mDragAndSwipeAdapter.itemCount < 3) {
                ToastUtil2.makeWarningText(activity, activity?.resources?.getString(StringRes2.cruisePointsTooFew), Toast.LENGTH_SHORT).show()
                return
            }
            showDurationPicker()
        }
        // Only hides the panel; nothing in this class shows it again.
        if (v?.id == IdRes2.collapse) {
           panelLayout?.visibility = View.GONE
        }
    }


    /**
     * 添加预制点
     */
    fun onAddClick() {
        //1、先判断是否还能继续添加点
        if (mDragAndSwipeAdapter.itemCount >= maxCount + 1) {
            // Reached at seven items, the placeholder plus maxCount (6) points.
            ToastUtil2.makeWarningText(activity, activity?.resources?.getString(StringRes2.cruisePointsTooMany), Toast.LENGTH_SHORT).show()
            return
        }
        //2、调用接口
        presenter?.getSnapPicPath(PlayConstants.DEFAULT_INDEX)?.let { addPreset(it) } ?: refreshTips()
    }

    // Turns adapter positions 1..n into CruisePresetListElement entries whose sortPosition is
    // their current order, then submits them as a new cruise on the IO dispatcher.
    private fun addCruisePlan(duration: Int) {
        val sortPosition = 0
        val preSetList = mutableListOf<CruisePresetListElement>()
        // Starts at 1 to skip the placeholder; with items [placeholder, A, B, C] the sortPositions
        // come out A=0, B=1, C=2.
        for (i in 1 until mDragAndSwipeAdapter.items.size) {
            val element = CruisePresetListElement()
            val checkBean: CollectionPointSelectBean = mDragAndSwipeAdapter.items[i]
            val info: PresetInfo = checkBean.presetInfo
            element.presetIndex = info.index
            element.sortPosition = sortPosition + i - 1
            preSetList.add(element)
        }
        //如果数组都没转过去，直接提示然后返回
        if (preSetList.size < 2) {
            // A second guard that runs after conversion, here with a normal toast rather than a
            // warning one.
            ToastUtil2.makeText(activity, activity?.resources?.getString(StringRes2.cruisePointsTooFew), Toast.LENGTH_SHORT).show()
            return
        }
        // The dialog is not cancelable, and both the success and the BusinessException path hide
        // it.
        DialogUtils.showProgressDialog(activity, activity?.resources?.getString(StringRes2.loading), false)
        GlobalScope.launch (Dispatchers.IO){
            try {
                // On dual-eye devices the PTZ channel is used, otherwise the regular channel. The
                // string and number arguments are passed as they stand.
                val result =  ProviderManager.getSassProvider().addOrUpdate(
                        mSelectWindowInfo.deviceSn,
                        if (mSelectWindowInfo.device.isDualEye()) mSelectWindowInfo.ptzChannelNum else mSelectWindowInfo.channelNum,
                        pageIndex, "set", "", preSetList, duration, "0.5", "add", 60000)
                // Views may only be touched on the main thread, hence the switch before any UI
                // work.
                withContext (Dispatchers.Main){
                    org.greenrobot.eventbus.EventBus.getDefault().post(DMSSCommonEvent(DMSSCommonEvent.ADD_CRUISE_BACK_TO_REFRESH_DATA))
                    DialogUtils.hideProgressDialogFragment()
                    dismiss()
                    // Every outcome posts the refresh event, closes the popup and resets the save
                    // state; only the toast depends on the result code.
                    setAddEnabled(false)
                    // 200 is success, 16001 and 14010 have their own messages, and any other code
                    // gets the generic failure text.
                    if (result.code == 200) {
                        ToastUtil2.makeText(activity, activity?.resources?.getString(StringRes2.addCruiseSuccess), Toast.LENGTH_SHORT).show()
                    } else if (result.code == 16001) {
                        ToastUtil2.makeText(activity, activity?.resources?.getString(StringRes2.addCruiseError16001), Toast.LENGTH_SHORT).show()
                    } else if(result.code == 14010){
                        ToastUtil2.makeText(activity, activity?.resources?.getString(StringRes2.addCruiseError14010), Toast.LENGTH_SHORT).show()
                    }else {
                        ToastUtil2.makeText(activity, activity?.resources?.getString(StringRes2.addCruiseFailed), Toast.LENGTH_SHORT).show()
                    }
                }
            }catch (e : BusinessException){
                // Only BusinessException is caught; the cleanup here mirrors the non-success path
                // above.
                withContext (Dispatchers.Main){
                    org.greenrobot.eventbus.EventBus.getDefault().post(DMSSCommonEvent(DMSSCommonEvent.ADD_CRUISE_BACK_TO_REFRESH_DATA))
                    DialogUtils.hideProgressDialogFragment()
                    dismiss()
                    setAddEnabled(false)
                    ToastUtil2.makeText(activity, activity?.resources?.getString(StringRes2.addCruiseFailed), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // Uploads the snapshot at filePath as a Base64 image to create a preset on the PTZ channel,
    // then shows it as a new checked point in the adapter.
    private fun addPreset( filePath: String) {
        DialogUtils.showProgressDialog(activity, activity?.resources?.getString(StringRes2.loading), false)
        GlobalScope.launch (Dispatchers.IO){
            try {
                val result = ProviderManager.getSassProvider().addPreset(mSelectWindowInfo.deviceSn, null, Base64Utils.encodeImage(filePath),
                        mSelectWindowInfo.ptzChannelNum, false, 60000)
                withContext (Dispatchers.Main){
                    DialogUtils.hideProgressDialogFragment()
                    when {
                        // 10000 is the success code for this call, unlike the 200 used by
                        // addOrUpdate.
                        result.code == 10000 -> {
                            presenter?.showToast(StringRes2.addPresetSuccess)
                            val info = PresetInfo()
                            info.index = result.index
                            info.url = filePath
                            // sortIndex is the item count before adding, which equals the position
                            // the item will take; with [placeholder, A] the new point gets 2.
                            val chooseItem = CollectionPointSelectBean(true, mDragAndSwipeAdapter.itemCount, info)
                            // On an empty list the placeholder is inserted first, so the new point
                            // lands at position 1 and its sortIndex is corrected from 0 to 1.
                            if (mDragAndSwipeAdapter.items.isEmpty()) {
                                mDragAndSwipeAdapter.add(
                                        CollectionPointSelectBean(false, 0, PresetInfo()))
                                chooseItem.sortIndex = 1
                            }
                            mDragAndSwipeAdapter.add(chooseItem)
                        }
                        result.code == 15001 -> presenter?.showToast(StringRes2.addPresetError15001)
                        result.code == 15002 -> presenter?.showToast(StringRes2.addPresetError15002)
                        result.code == 14008 -> presenter?.showToast(StringRes2.addPresetError14008)
                        else -> presenter?.showToast(StringRes2.addPresetFailed)
                    }
                    // Runs for every result code so the add button and save state follow the new
                    // item count.
                    refreshTips()
                }
            }catch (e : BusinessException){
                withContext (Dispatchers.Main){
                    DialogUtils.hideProgressDialogFragment()
                    refreshTips()
                    // Shows the server's description when it has one and falls back to the generic
                    // failure text otherwise.
                    if(e.errorDescription?.isNotEmpty() == true){
                        ToastUtil2.makeText(activity, e.errorDescription, Toast.LENGTH_SHORT).show()
                    }else{
                        ToastUtil2.makeText(activity, activity?.resources?.getString(StringRes2.addPresetFailed), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }


    // Both loaders run asynchronously, so minDuration, maxDuration and pageIndex may still hold
    // their defaults for a short while after the popup opens.
    private fun initDefaults() {
        loadCruiseData()
        loadCruiseWaitTime()
        // Shown as "1" plus the minute unit, the same text formatDuration(60) produces.
        duration = 60
        mCruiseCountTv.text = 1.toString() + activity?.resources?.getString(StringRes2.minute)
    }

    /**
     * 初始化view事件
     */
    @SuppressLint("SetTextI18n")
    private fun initViews(view: View) {
        // All lookups are nullable apart from mCruiseCountTv, which is lateinit and must exist in
        // the layout.
        closeIv = view.findViewById(IdRes2.close)
        addButton = view.findViewById(IdRes2.add)
        collapseIv = view.findViewById(IdRes2.collapse)
        panelLayout = view.findViewById(IdRes2.panel)
        cruiseLayout = view.findViewById(IdRes2.cruiseDuration)
        mCruiseCountTv = view.findViewById(IdRes2.cruiseCount)
        helpIv = view.findViewById(IdRes2.help)
        tipsTv = view.findViewById(IdRes2.tips)
        rudder = view.findViewById(IdRes2.rudder)
        saveTv = view.findViewById(IdRes2.save)
        recyclerView = view.findViewById(IdRes2.recyclerView)
        countLayout = view.findViewById(IdRes2.countLayout)
        // Starts in the empty state: count row hidden, save disabled and dimmed, add button
        // visible.
        setAddEnabled(false)
        // Points are laid out three to a row.
        recyclerView?.layoutManager = GridLayoutManager(view.context, 3)
        mDragAndSwipeAdapter = DragAndSwipeAdapter()
        recyclerView?.adapter = mDragAndSwipeAdapter

        // Only registers the rudder listener; the presenter is read later, when the rudder is
        // moved.
        setupRudder()
    }

    /**
     * 绑定事件监听
     */
    private fun bindListeners() {
        // tipsTv and rudder also get this listener, but onClick has no branch for their ids.
        closeIv?.setOnClickListener (this)
        addButton?.setOnClickListener(this)
        helpIv?.setOnClickListener(this)
        tipsTv?.setOnClickListener(this)
        rudder?.setOnClickListener(this)
        saveTv?.setOnClickListener(this)
        cruiseLayout?.setOnClickListener(this)
        collapseIv?.setOnClickListener(this)

        // Reordering is kept in two places: dataMove swaps list entries, while onItemDragMoving
        // swaps the sortIndex values of the two beans involved.
        val itemDragListener: OnItemDragListener = object : OnItemDragListener{
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                Log.d(tag, "drag end")
                // The check numbers are bound from the adapter position, so all cells are rebound
                // once the drag ends.
                mDragAndSwipeAdapter.notifyDataSetChanged()
            }

            // Swapping sortIndex keeps each bean's number tied to its slot; dragging a point with
            // index 2 onto one with index 3 leaves them at 3 and 2.
            override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {
                val hh: CollectionPointSelectBean = mDragAndSwipeAdapter.getItem(from) as CollectionPointSelectBean
                val count: Int = hh.sortIndex!!
                val hh1: CollectionPointSelectBean = mDragAndSwipeAdapter.getItem(to) as CollectionPointSelectBean
                val count1: Int = hh1.sortIndex!!
                (mDragAndSwipeAdapter.getItem(from) as CollectionPointSelectBean).sortIndex = count1
                (mDragAndSwipeAdapter.getItem(to) as CollectionPointSelectBean).sortIndex = count
                Log.d(tag, "move from: " + source.adapterPosition + " to: " + target.adapterPosition)
            }

            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                Log.d(tag, "drag start")
            }
        }

        val itemSwipeListener: OnItemSwipeListener = object : OnItemSwipeListener{
            override fun onItemSwipeMoving(canvas: Canvas, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, hasClear: Boolean) {
                Log.d(tag, "onItemSwipeMoving")
            }

            override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                Log.d(tag, "onItemSwipeStart")
            }

            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, pos: Int, type: Int) {
                Log.d(tag, "onItemSwiped")
            }

            override fun onItemSwipeEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                Log.d(tag, "onItemSwipeEnd")
            }
        }
        // Gives the drag helper access to the list; only moves change the data.
        val dataCallback : DragAndSwipeDataCallback =object : DragAndSwipeDataCallback {
            override fun dataRemoveAt(i: Int) {
            }

            override fun dataMove(p0: Int, p1: Int) {
                // Swaps the two entries in the adapter's list as the dragged cell passes over
                // another.
                mDragAndSwipeAdapter.swap(p0, p1)
            }
        }
        // The !! requires initViews to have found the RecyclerView in the layout.
        quickDragAndSwipe
                .attachToRecyclerView(recyclerView!!)
                .setDataCallback(dataCallback)
                .setItemDragListener(itemDragListener)
                .setItemSwipeListener(itemSwipeListener)

        mDragAndSwipeAdapter.setOnItemClickListener { quickAdapter, view, position ->

        }

        // Delete is handled through the child-click listener for the delete icon inside each cell.
        mDragAndSwipeAdapter.addOnItemChildClickListener(IdRes2.delete) { quickAdapter, view, position ->
            removeItem(quickAdapter, view, position)
        }
    }

    /**
     * 点击移除
     */
    private fun removeItem(quickAdapter: BaseQuickAdapter<CollectionPointSelectBean, *>, view: View, position: Int) {
        // Read before removal so the remaining numbers can be closed up.
        val removedSortIndex = mDragAndSwipeAdapter.getItem(position)!!.sortIndex
        quickAdapter.removeAt(position)
        // 后面的点序号依次前移
        for (bean in mDragAndSwipeAdapter.items) {
            // Numbers after the removed one shift down; removing index 2 from 1,2,3 leaves 1,2.
            if (bean.sortIndex > removedSortIndex) {
                bean.sortIndex = bean.sortIndex - 1
            }
        }
        // Zero or one item means only the placeholder is left, so the empty state returns.
        if (mDragAndSwipeAdapter.items.isEmpty() || mDragAndSwipeAdapter.items.size == 1) {
            setAddEnabled(false)
            addButton?.visibility = View.VISIBLE
        }
        // Rebinds every cell, since the check numbers come from positions that have just shifted.
        mDragAndSwipeAdapter.notifyDataSetChanged()
    }

    // Toggles between two UI states: with points (count row shown, save active, add button hidden)
    // and without (the reverse).
    private fun setAddEnabled(enabled: Boolean) {
        if (enabled) {
            countLayout?.visibility = View.VISIBLE
            saveTv?.setEnabled(true)
            // 255 is fully opaque; the disabled branch uses 122 to dim the save background.
            saveTv?.getBackground()?.setAlpha(255)
            addButton?.visibility = View.GONE
        } else {
            countLayout?.visibility = View.GONE
            saveTv?.setEnabled(false)
            saveTv?.getBackground()?.setAlpha(122)
            addButton?.visibility = View.VISIBLE
        }
    }

    /**
     * 显示效果提示
     */
    private fun refreshTips() {
        // An item count of 0 or 1 means there are no real points, only the placeholder or nothing.
        if (mDragAndSwipeAdapter.itemCount == 0 || mDragAndSwipeAdapter.itemCount == 1) {
            setAddEnabled(false)
        } else {
            setAddEnabled(true)
        }
    }

    /**
     * 弹出选择窗口
     */
    private fun showSelectWindow() {
        // The window fills the width and the screen height minus 72dp, and is shown at the bottom
        // of the anchor's window.
        val view = View.inflate(contentView.context, ViewIds.popCollectionPointSelect, null)
        val selectPopupWindow = CollectionPointSelectPopWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenHeight(contentView.context)
                - Utils.dp2px(contentView.context, 72F), mSelectWindowInfo)
        selectPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        // Collects the points now checked; the placeholder has check false, so it is never passed
        // on.
        val selectedList: MutableList<CollectionPointSelectBean> = ArrayList()
        for (e in mDragAndSwipeAdapter.items){
            if ((e  as CollectionPointSelectBean).check) {
                selectedList.add(e)
            }
        }

        // The checked list and presenter are handed over before initContent runs on the new
        // window.
        selectPopupWindow.setBeanList(selectedList)
        selectPopupWindow.setPresenter(presenter)
        selectPopupWindow.initContent(activity)
        // Only the loaded and cancel callbacks change this popup; the preset callbacks are left
        // empty.
        selectPopupWindow.setCallBack(object : PresetSelectListener {
            override fun onCollectionPointsLoaded(list: ArrayList<CollectionPointSelectBean>) {
                // The returned list replaces the adapter contents, so the placeholder is put back
                // at position 0 first.
                list.add(0, CollectionPointSelectBean(false, 0, PresetInfo()))
                mDragAndSwipeAdapter.submitList(list)
                refreshTips()
            }

            override fun onPresetsLoaded(list: ArrayList<PresetInfo>) {
            }

            override fun onCancel() {
                // Cancel clears every chosen point and leaves only the placeholder.
                mDragAndSwipeAdapter.submitList(listOf(CollectionPointSelectBean(false, 0, PresetInfo())))
                refreshTips()
            }

            override fun onPresetsSaved(list: ArrayList<PresetInfo>) {
            }

        })

    }

    // Builds a two-wheel minute/second picker, then checks the confirmed value against minDuration
    // and maxDuration before storing it.
    private fun showDurationPicker() {
        val waitDurationSelect1: ArrayList<String> = ArrayList()
        val waitDurationSelect2: ArrayList<String> = ArrayList()
        // First wheel: "01 " to "60 " (60 entries, no zero minute). Second wheel: "00 " to "59 ".
        for (i in 0..9) {
            if (i != 0) {
                waitDurationSelect1.add("0$i ")
            }
            waitDurationSelect2.add("0$i ")
        }
        for (i in 10..60) {
            waitDurationSelect1.add("$i ")
            if (i != 60) waitDurationSelect2.add("$i ")
        }
        //设置时间选择的监听
        val waitTimeDialog = SelectTimeDoubleWheelPickerDialog.getInstance(activity?.resources?.getString(StringRes2.waitDurationTitle), "",
                waitDurationSelect1, waitDurationSelect2, 0, 0)
        // Each change on the minute wheel reloads the second wheel with the full "00 " to "59 "
        // list.
        waitTimeDialog.setOnWheel1PickerChangeListener(SelectTimeDoubleWheelPickerDialog.OnWheel1PickerChangeListener { item: String?, position: Int ->
            val dataList: MutableList<String> = ArrayList()
            for (i in 0..9) {
                dataList.add("0$i ")
            }
            for (i in 10..59) {
                dataList.add("$i ")
            }
            waitTimeDialog.verticalWheel2.setDataList(dataList)
        })
        waitTimeDialog.setConfirmListener(OnClickListener {
            if (UIUtils.isFastDoubleClick()) return@OnClickListener
            // Index 0 on the first wheel is one minute, hence the +1.
            val minute = waitTimeDialog.currentSelectedIndex1 + 1
            val second = waitTimeDialog.currentSelectedIndex2
            // Example: indices 1 and 30 give 2 minutes 30 seconds, or 150.
            val duration = minute * 60 + second
            // With the default range, 60 minutes plus any seconds exceeds 3600 and is refused.
            // Because minutes start at one, values under 60 cannot be picked.
            if (duration > maxDuration || duration < minDuration) {
                ToastUtil2.makeText(activity, durationText(), Toast.LENGTH_SHORT).show()
            } else {
                waitTimeDialog.dismiss()
                this@AddCruisePopWindow.duration = duration
                mCruiseCountTv.text = formatDuration(this@AddCruisePopWindow.duration)
            }
        })
        waitTimeDialog.show(activity!!.supportFragmentManager, "WaitDurationPickerDialog")
    }

    // Renders seconds as minutes plus seconds, leaving out a zero seconds part: 150 becomes "2"
    // minute "30" second, 60 becomes "1" minute, and 45 becomes "45" second.
    private fun formatDuration(seconds: Int): String {
        var timeStr: String
        if (seconds >= 60) {
            var sec = ""
            val min = seconds / 60
            val s = seconds - min * 60
            if (s > 0) {
                sec = s.toString() + activity?.resources?.getString(StringRes2.second)
            }
            timeStr = min.toString() + activity?.resources?.getString(StringRes2.minute) + sec
        }else{
            timeStr = seconds.toString() + activity?.resources?.getString(StringRes2.second)
        }
        return timeStr
    }


    // Builds the out-of-range message, first from maxDuration and then from minDuration, in that
    // argument order for durationRange.
    private fun durationText(): String {
        val unit1: String
        val unit2: String
        // tempH holds whole minutes and tempM the remaining seconds; with the defaults, 3600 gives
        // "60" minute and 15 gives "15" second.
        var tempH = maxDuration / 60
        var tempM = maxDuration - tempH * 60
        unit1 = if (tempH > 0) {
            if (tempM > 0) {
                tempH.toString() + activity?.resources?.getString(StringRes2.minute) + tempM.toString() + activity?.resources?.getString(StringRes2.second)
            } else {
                tempH.toString() + activity?.resources?.getString(StringRes2.minute)
            }
        } else {
            tempM.toString() + activity?.resources?.getString(StringRes2.second)
        }
        tempH = minDuration / 60
        tempM = minDuration - tempH * 60
        unit2 = if (tempH > 0) {
            if (tempM > 0) {
                tempH.toString() + activity?.resources?.getString(StringRes2.minute) + tempM.toString() + activity?.resources?.getString(StringRes2.second)
            } else {
                tempH.toString() + activity?.resources?.getString(StringRes2.minute)
            }
        } else {
            tempM.toString() + activity?.resources?.getString(StringRes2.second)
        }
        // The !! throws if activity is null, that is, if initContent has not run.
        return String.format(activity?.getString(StringRes2.durationRange)!!, unit1, unit2)
    }



    // Fetches the device's existing tours so that pageIndex can skip over indices already in use.
    private fun loadCruiseData() {
        GlobalScope.launch (Dispatchers.IO){
            try {
                val data =
                        ProviderManager.getSassProvider().getTourList(mSelectWindowInfo.deviceSn, mSelectWindowInfo.ptzChannelNum, 60000)
                withContext (Dispatchers.Main){
                    if (data != null && data.isNotEmpty()) {
                        for (d in data) {
                            // Tours are checked in list order; indices 1,2,3 move pageIndex from 1
                            // to 4.
                            if (pageIndex == d.index) {
                                pageIndex++
                            }
                        }
                    }
                }
            }catch (e : BusinessException){
                e.printStackTrace()
            }
        }
    }

    // Fetches the allowed wait range from the server, using the same channel choice as
    // addCruisePlan.
    private fun loadCruiseWaitTime() {
        GlobalScope.launch (Dispatchers.IO){
            try {
                val data = ProviderManager.getSassProvider().queryCruiseWaitTime(mSelectWindowInfo.deviceSn, if (mSelectWindowInfo.device.isDualEye())
                    mSelectWindowInfo.ptzChannelNum else mSelectWindowInfo.channelNum, 60000)
                withContext (Dispatchers.Main){
                    // Index 0 is taken as the minimum and index 1 as the maximum; a shorter list
                    // keeps 15 and 3600.
                    if (data != null && data.size > 1) {
                        minDuration = data[0]
                        maxDuration = data[1]
                    }
                }
            }catch (e : BusinessException){
                e.printStackTrace()
            }
        }
    }

    /**
     * 云台初始化
     */
    private fun setupRudder() {
        // The unknow operation type is sent as the stop flag (1), and any other type as 0. The
        // presenter must be a non-null PlayPresenter3 when this fires, or the cast throws.
        rudder?.setRudderListener { progress, operationType, isUncontinuity ->
            val isStop = operationType == PTZDispatcher.PtzOperationType.unknow
            (presenter as PlayPresenter3<*, *>).ptzControl(operationType, if (isStop) 1 else 0, isUncontinuity)
        }
    }

    // Inner class so that cells can call onAddClick and read the Activity context for image
    // loading.
    inner class DragAndSwipeAdapter constructor() : BaseQuickAdapter<CollectionPointSelectBean, QuickViewHolder>() {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(ViewIds.itemCruisePoint, parent)
        }

        /**
         * Position 0 is drawn as the add cell whatever its bean holds; every other position is
         * drawn as a preset image with a number.
         */
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CollectionPointSelectBean?) {
            val ivBg = holder.getView<ImageView>(IdRes2.image)
            val checkView = holder.getView<CheckView>(IdRes2.checkView)
            val btnAdd = holder.getView<Button>(IdRes2.add)

            // Image, delete icon and check mark are hidden, and the cell's button starts the same
            // add flow as the panel button.
            if (position == 0) {
                //add
                ivBg.visibility = View.GONE
                btnAdd.visibility = View.VISIBLE
                holder.getView<ImageView>(IdRes2.delete).visibility = View.GONE
                checkView.visibility = View.GONE
                btnAdd.setOnClickListener {
                    onAddClick()
                }
            } else {
                //图片
                ivBg.visibility = View.VISIBLE
                btnAdd.visibility = View.GONE
                var requestBuilder: RequestBuilder<Drawable>

                val path = item?.presetInfo?.url ?: ""
                // Paths containing "HTTP" in any case load as a URL, and anything else loads as a
                // local file, such as a fresh snapshot path; the placeholder drawable shows
                // meanwhile.
                requestBuilder = if(path.length > 0 && path.uppercase(Locale.ROOT).contains("HTTP")) {
                    Glide.with(context).load(item?.presetInfo?.url)
                } else Glide.with(context).load(File(path))
                requestBuilder.placeholder(DrawableRes2.presetDefault).into(ivBg)
                checkView.setCountable(true)
                // The shown number is the cell's position, so a checked point at position 2 shows
                // 2; Int.MIN_VALUE is passed to CheckView for unchecked points.
                if (item?.check == true && position > 0)
                    checkView.checkedNum = position
                else checkView.checkedNum = Int.MIN_VALUE
            }
        }
    }

    /**
     * 绑定各种数据
     */
    fun setPresenter(presenter: PlayPresenter2<*, *>?) {
        // May be null; the add flow then falls back to refreshTips, but the rudder cast needs a
        // PlayPresenter3.
        this.presenter = presenter
    }

    // Must be called before initContent, because the loaders started there read this value.
    fun setWindowInfo(windowInfo: WindowInfo) {
        this.mSelectWindowInfo = windowInfo
    }


}
