/*
 * Shows a popup that lists the cruise tours of the selected device channel and lets the user start
 * or stop a tour, open its details or add a new one. Tours are fetched on an IO coroutine through
 * the provider, and the results are pushed into the adapter and the empty or content views on the
 * main thread. Loading always begins with the refresh layout's auto refresh, which calls back into
 * onRefresh and then into the real fetch. setSelectedWindowInfo must be called before initContent,
 * because initContent triggers the first load, which reads that lateinit field. setPresenter
 * supplies the player used to show and hide the PTZ operation view while the add popup is open.
 */
package com.mm.android.chb.playphone.views.ptzmenu.cruise.home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks.ImageCallback
import app.callbacks.RefreshListener
import app.ids.IdRes2
import ids.StringRes2
import app.ids.ViewIds
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.mm.android.chb.playmodule.helper.WindowInfo
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2
import com.mm.android.chb.playmodule.views.popwindow.BasePopWindow
import com.mm.android.chb.playphone.views.ptzmenu.adapter.CruiseListAdapter
import com.mm.android.chb.playphone.views.ptzmenu.cruise.add.AddCruisePopWindow
import com.mm.android.chb.playphone.views.ptzmenu.cruise.detail.CruiseDetailActivity
import com.mm.android.mobilecommon.entity.preset.CruiseInfo
import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.DialogUtils
import com.mm.android.mobilecommon.utils.DisplayUtil
import com.mm.android.mobilecommon.widget.combinebitmap.helper.Utils
import com.mm.android.mobilecommon.widget.recyclerview.SwipeRecyclerView
import com.mm.android.unifiedapimodule.ProviderManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ralrevel.play.customview.PreviewPtzOperationCustomView
import toastutil.ToastUtil2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The anchor view is kept so the add popup can drop down from the same place as this popup.
 */
class AddCruiseHomePopWindow(
    private val anchorView: View,
    itemView: View?,
    width: Int,
    height: Int
) : BasePopWindow(itemView, width, height), View.OnClickListener, ImageCallback, OnRefreshListener {

    private var recyclerView: SwipeRecyclerView? = null
    /**
     * This field is replaced wholesale on every load: with the fetched list, or with a new empty
     * list when nothing comes back.
     */
    private var cruiseList: ArrayList<CruiseInfo> = ArrayList()
    private lateinit var adapter: CruiseListAdapter
    private var activity: FragmentActivity? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var listener: RefreshListener? = null
    private var addLayout: LinearLayout? = null
    private var contentGroup: Group? = null
    private var closeButton: ImageView? = null
    private var presenter: PlayPresenter2<*, *>? = null
    private var addButton: View? = null
    /**
     * This field is lateinit, so any read before setSelectedWindowInfo throws; loadData,
     * onItemClick and setImage all read it.
     */
    private lateinit var selectedWindowInfo: WindowInfo
    private var emptyView: View? = null
    private var hideButton: View? = null
    private var tipView: View? = null

    /**
     * As a non-focusable popup that is not outside-touchable, it does not close when the user
     * touches outside it.
     */
    init {
        isOutsideTouchable = false
        isFocusable = false
    }

    /**
     * With isRefresh true, nothing is fetched here; autoRefresh makes the layout call onRefresh,
     * which comes back with false and does the fetch. If refreshLayout is null, no load happens at
     * all.
     */
    private fun loadData(isRefresh: Boolean) {
        // Fails early when no window has been selected yet
        selectedWindowInfo
        if (isRefresh) {
            refreshLayout?.autoRefresh()
        } else {
            GlobalScope.launch(Dispatchers.IO) {

                // This local shadows the field, so the IO block never touches shared state until
                // it is back on the main thread.
                var cruiseList: List<CruiseInfo>? = null

                try {
                    val channelId = selectedWindowInfo.ptzChannelNum
                    // The last argument is 6000 * 10, which is 60000.
                    cruiseList = ProviderManager.getSassProvider()
                        .getTourList(selectedWindowInfo.deviceSn, channelId, 6000 * 10)
                } catch (ex: BusinessException) {
                    ex.printStackTrace()
                }

                withContext(Dispatchers.Main) {
                    refreshLayout?.finishRefresh()
                    val result = cruiseList
                    // A null list and an empty list are treated the same way.
                    if (result != null && result.isNotEmpty()) {
                        listener?.onRefresh()
                        this@AddCruiseHomePopWindow.cruiseList = result as ArrayList<CruiseInfo>
                        adapter.refreshDatas(result)
                        // The empty view and the add button are mutually exclusive, so when no
                        // tours exist, only addLayout in the empty state can start an add.
                        emptyView?.visibility = View.GONE
                        contentGroup?.visibility = View.VISIBLE
                        addButton?.visibility = View.VISIBLE
                    } else {
                        this@AddCruiseHomePopWindow.cruiseList = ArrayList()
                        adapter.refreshDatas(this@AddCruiseHomePopWindow.cruiseList)
                        emptyView?.visibility = View.VISIBLE
                        contentGroup?.visibility = View.GONE
                        addButton?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * 隐藏云台操作菜单
     */
    private fun hidePtzOperation() {
        // This does nothing when the presenter is unset or the custom view in the selected cell is
        // not the PTZ operation view.
        presenter?.let {
            val customView = it.playerProxy?.getCustomView(
                it.selectedIndex,
                CustomViewType.IN_CELL_WINDOW,
                "preview_ptz_operation"
            )
            if (customView is PreviewPtzOperationCustomView) {
                customView.hide()
            }
        }
    }

    /**
     * All four views share onClick, which tells them apart by identity.
     */
    private fun bindClickListeners() {
        addLayout?.setOnClickListener(this)
        addButton?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)
        hideButton?.setOnClickListener(this)
    }

    private fun initRefreshLayout(contentView: View) {
        refreshLayout = contentView.findViewById(IdRes2.refreshLayout)
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setEnableAutoLoadMore(false)
    }

    /**
     * The refresh layout and the adapter are set up before the final refresh(), because loading
     * needs both of them.
     */
    private fun initViews(contentView: View) {
        initRefreshLayout(contentView)
        adapter = CruiseListAdapter()
        adapter.setCruiseCallback(this)
        adapter.setOnItemClickListener { itemView, position -> onItemClick(itemView, position) }
        recyclerView = contentView.findViewById(IdRes2.recyclerView)
        // A grid with a span of 1 lays the tours out as a single column.
        recyclerView?.layoutManager = GridLayoutManager(activity, 1)
        recyclerView?.adapter = adapter

        activity?.let {
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topMargin = (it.resources.displayMetrics.density * 16).toInt()
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        }

        emptyView = contentView.findViewById(IdRes2.emptyView)
        hideButton = contentView.findViewById(IdRes2.hideButton)
        tipView = contentView.findViewById(IdRes2.tipView)
        addLayout = contentView.findViewById(IdRes2.addLayout)
        contentGroup = contentView.findViewById(IdRes2.contentGroup)
        closeButton = contentView.findViewById(IdRes2.closeButton)
        addButton = contentView.findViewById(IdRes2.addButton)
        refresh()
    }

    private fun onItemClick(itemView: View?, position: Int) {
        val model = adapter.getData(position) as CruiseInfo
        // A tour that is running cannot be opened in the detail screen; the user only gets a
        // toast.
        if (model.isOnTour) {
            val text = activity?.resources?.getString(StringRes2.alreadyOnTour)
            ToastUtil2.makeText(activity, text, Toast.LENGTH_SHORT).show()
        } else {
            val model1 = adapter.getData(position) as CruiseInfo
            activity?.let {
                CruiseDetailActivity.start(it, selectedWindowInfo.deviceSn, selectedWindowInfo.ptzChannelNum, model1)
            }
        }
    }

    private fun showCruisePopWindow() {
        val contentView = View.inflate(getContentView().context, ViewIds.addCruisePop, null)
        // The height is the screen height less 72dp. For example, a 2000px screen at density 3
        // gives 2000 - 216 = 1784px.
        val height = (DisplayUtil.getScreenHeight(getContentView().context)) - Utils.dp2px(getContentView().context, 72f)
        val addCruisePopWindow = AddCruisePopWindow(
            anchorView,
            contentView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        // The popup is shown first and then configured; initContent runs last, after the presenter
        // and window info have been handed over.
        addCruisePopWindow.showAsDropDown(anchorView)
        addCruisePopWindow.setPresenter(presenter)
        addCruisePopWindow.setWindowInfo(selectedWindowInfo)
        addCruisePopWindow.initContent(activity)
        // Dismissing the add popup hides the PTZ operation view that onClick showed next to it.
        addCruisePopWindow.setOnDismissListener { onCruiseDismiss() }
    }

    private fun onCruiseDismiss() {
        hidePtzOperation()
    }

    /**
     * 显示云台操作菜单
     */
    private fun showPtzOperation() {
        presenter?.let {
            val customView = it.playerProxy?.getCustomView(
                it.selectedIndex,
                CustomViewType.IN_CELL_WINDOW,
                "preview_ptz_operation"
            )
            if (customView is PreviewPtzOperationCustomView) {
                customView.show()
            }
        }
    }

    /**
     * Both a user pull and the autoRefresh from loadData(true) end up here.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(false)
    }

    override fun initContent(activity: Activity?) {
        // The cast throws unless the caller passes a non-null FragmentActivity.
        this.activity = activity as FragmentActivity
        // initViews also starts the first load, so the window info must already be set.
        initViews(getContentView())
        bindClickListeners()
    }

    override fun showError(message: String) {
        ToastUtil2.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * This returns true as soon as any listed tour is marked as on tour, and false for a null or
     * empty list.
     */
    override fun isLoading(): Boolean {
        val list = adapter.getDatas()
        if (list != null) {
            for (data in list) {
                if (data.isOnTour) {
                    return true
                }
            }
        }

        return false
    }

    override fun onClick(view: View?) {
        if (view == addLayout || view == addButton) {
            val datas = adapter.getDatas()
            // Adding is refused once the list holds 8 or more tours; a null adapter list counts as
            // 0.
            if (datas?.size ?: 0 >= 8) {
                val text1 = activity?.resources?.getString(StringRes2.tourLimitReached)
                ToastUtil2.makeText(activity, text1, Toast.LENGTH_SHORT).show()
                return
            }
            showCruisePopWindow()
            // The PTZ operation view is shown together with the add popup and is hidden again when
            // that popup is dismissed.
            showPtzOperation()
        } else if (view == closeButton) {
            dismiss()
        } else if (view == hideButton) {
            // The tip is only hidden; nothing here shows it again.
            tipView?.visibility = View.GONE
        }
    }

    fun setPresenter(presenter: PlayPresenter2<*, *>?) {
        this.presenter = presenter
    }

    /**
     * Public entry point that goes through autoRefresh, so the refresh indicator and the fetch
     * stay in step.
     */
    fun refresh() {
        loadData(true)
    }

    /**
     * The toggle's current selected state decides the request: selected sends an open with
     * "start", unselected sends a close with "stop". The progress dialog is not cancelable until
     * the result comes back.
     */
    override fun setImage(imageView: ImageView, position: Int) {
        val text1 = activity?.resources?.getString(StringRes2.loading)
        DialogUtils.showProgressDialog(activity, text1, false)
        GlobalScope.launch(Dispatchers.IO) {

            var data: ResultBean? = null

            try {
                // The adapter is read on the IO thread, so the item at this position is whatever
                // it holds when the coroutine runs.
                val model = adapter.getData(position) as CruiseInfo
                if (imageView.isSelected) {
                    val result = ProviderManager.getSassProvider()
                        .openTour(
                            selectedWindowInfo.deviceSn,
                            selectedWindowInfo.ptzChannelNum,
                            model.index,
                            "start",
                            model.name,
                            6000 * 10
                        )
                    data = result
                } else {
                    val result = ProviderManager.getSassProvider()
                        .closeTour(
                            selectedWindowInfo.deviceSn,
                            selectedWindowInfo.ptzChannelNum,
                            model.index,
                            "stop",
                            model.name,
                            6000 * 10
                        )
                    data = result
                }
            } catch (ex: BusinessException) {
                ex.printStackTrace()
            }

            withContext(Dispatchers.Main) {
                val code = data?.code
                // The dialog is hidden on every outcome, before the result is checked.
                DialogUtils.hideProgressDialogFragment()
                // Any code other than 200 is a failure. 16001 and 14010 each get their own
                // message, and everything else, null included, gets the generic one.
                if (code != 200) {
                    val messageId =
                        if (code == 16001) {
                            StringRes2.alreadyOnTour
                        } else if (code == 14010) {
                            StringRes2.tourSwitchFailedOther
                        } else {
                            StringRes2.tourSwitchFailed
                        }
                    val text =
                        activity?.resources?.getString(messageId)
                    ToastUtil2.makeText(activity, text, Toast.LENGTH_SHORT).show()
                    // Flipping the toggle back undoes the change made by the user's tap, so the
                    // switch again matches the tour's real state.
                    imageView.setSelected(!imageView.isSelected)
                } else {
                    val text =
                        activity?.resources?.getString(StringRes2.tourSwitchSucceeded)
                    ToastUtil2.makeText(activity, text, Toast.LENGTH_SHORT).show()
                    val model = adapter.getData(position) as CruiseInfo
                    // Recording the new state keeps isLoading and onItemClick consistent with the
                    // switch without a reload.
                    model.isOnTour = imageView.isSelected
                }
            }
        }
    }

    /**
     * This must be called before initContent, setImage or any item click.
     */
    fun setSelectedWindowInfo(windowInfo: WindowInfo) {
        selectedWindowInfo = windowInfo
    }
}
