/*
 * Lists the PTZ cruise paths for the device and channel held in windowInfo and lets the user start
 * or stop a cruise, open one for editing, or ask to add one. getData fetches the list with
 * getTourList on the IO dispatcher, then switches between the list with its add footer and the
 * empty view. setImage is the adapter's switch callback: it sends openTour or closeTour and keeps
 * or reverts the switch from the result code. setWindowInfo must be called before loading or
 * toggling, because getData does nothing without windowInfo and setImage dereferences it with !!.
 */
package com.mm.android.chb.playphone.views.ptzmenu.cruise.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.mm.android.chb.playmodule.databinding.FragmentCruiseRefreshListBinding
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playmodule.helper.WindowInfo
import com.mm.android.chb.playphone.views.ptzmenu.adapter.CruiseListAdapter
import com.mm.android.chb.playphone.views.ptzmenu.cruise.detail.CruiseDetailActivity
import com.mm.android.mobilecommon.base.BaseFragment
import com.mm.android.mobilecommon.entity.preset.CruiseInfo
import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.mobilecommon.extensions.load
import com.mm.android.mobilecommon.extensions.thenWithError
import com.mm.android.mobilecommon.widget.recyclerview.SwipeRecyclerView
import com.mm.android.unifiedapimodule.ProviderManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.mm.android.care.common.extensions.viewBindingFragment
import app.callbacks.ImageCallback as ICruiseManageCallBack
import app.callbacks.RefreshListener
import app.event3.ActionEvent
import ids.DrawableRes
import ids.IdRes
import ids.StringRes
import app.ids.ViewIds
import com.scwang.smartrefresh.layout.api.RefreshLayout as i_2
import com.scwang.smartrefresh.layout.listener.OnRefreshListener as d_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CruiseFragment : BaseFragment(), d_2, ICruiseManageCallBack,
    View.OnClickListener {
    private val binding by viewBindingFragment(FragmentCruiseRefreshListBinding::bind)
    private lateinit var mAdapter: CruiseListAdapter
    private var recyclerView: SwipeRecyclerView? = null
    private var emptyView: View? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var footerImageView: ImageView? = null
    private var callBack: RefreshListener? = null
    private var controlLayout: LinearLayout? = null
    private var windowInfo: WindowInfo? = null
    private lateinit var requestDataLauncher: ActivityResultLauncher<Intent>
    /**
     * Replaced on every completed load: it holds the returned list, or a new empty list when the
     * result is null or empty.
     */
    private var cruiseList = arrayListOf<CruiseInfo>()
    fun setCallBack(callBack: RefreshListener) {
        this.callBack = callBack
    }

    /**
     * Pull-to-refresh already shows the header animation, so no extra animation is requested here.
     */
    override fun onRefresh(refreshLayout: i_2) {
        getData(false)
    }

    fun setWindowInfo(windowInfo: WindowInfo?) {
        this.windowInfo = windowInfo
    }

    override fun showError(text: String) {
        toast(text)
    }

    // True while any cruise in the list is running.
    override fun isLoading(): Boolean {
        // Stops at the first cruise whose isOnTour is set; a null adapter list counts as nothing
        // running.
        var isLoading = false
        mAdapter.datas.let {
            if (it != null) {
                for (cruiseInfo in it) {
                    if (cruiseInfo.isOnTour) {
                        isLoading = true
                        break
                    }
                }
            }
        }
        return isLoading
    }

    fun refreshCruises() {
        // Used for refreshes not started by a pull, so the header animation is played explicitly
        // before the load.
        getData(true)
    }

    override fun onClick(view: View?) {
        when (view) {
            controlLayout, footerImageView -> {
                // Both the add control and the footer lead here, and eight paths is the cap: with
                // 7 entries the add event is posted, with 8 or more only a toast appears.
                if (mAdapter.datas != null && mAdapter.datas.size >= 8) {
                    toast(StringRes.MaxCruisePathNum)
                    return
                }
                // The add screen is not opened here; posting the event leaves that to whoever
                // handles it.
                PlayHelper.postEvent(ActionEvent.OPEN_ADD_CRUISE_ACTION)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(ViewIds.fragment_cruise_refresh_list, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first because it creates the adapter, the footer and the control
        // layout that setClickListeners attaches to. initData registers the result launcher that
        // item clicks later use.
        initView(view)
        initData()
        setClickListeners()
    }

    /**
     * The switch's current selected state is taken as the requested one: selected sends start
     * through openTour, unselected sends stop through closeTour, both for the cruise at this
     * adapter position.
     */
    override fun setImage(view: ImageView, position: Int) {
        load<ResultBean> {
            // The waiting dialog is shown before the IO call and hidden in thenWithError whatever
            // the outcome.
            showProgressDialogFragment(activity, getString(StringRes.Cruise_Waiting), false)
            withContext(Dispatchers.IO) {
                ProviderManager.getSassProvider().run {
                    if (view.isSelected) {
                        openTour(
                            windowInfo!!.deviceSn,
                            windowInfo!!.ptzChannelNum,
                            mAdapter.getData(position).index, "start",
                            mAdapter.getData(position).name, 60000
                        )
                    } else {
                        closeTour(
                            windowInfo!!.deviceSn,
                            windowInfo!!.ptzChannelNum,
                            mAdapter.getData(position).index, "stop",
                            mAdapter.getData(position).name, 60000
                        )
                    }
                }
            }
        }.thenWithError { result, error, msg ->
            hideProgressDialogFragment()
            // On failure the switch is flipped back to its previous state.
            when (result?.code) {
                // Only a 200 code writes the new state into the item, so isLoading and the
                // item-click check see the cruise as running or stopped.
                200 -> {
                    toast(StringRes.Cruise_Operation_Success)
                    mAdapter.getData(position).isOnTour = view.isSelected
                }
                // Each known code has its own toast; any other code, including a null result after
                // an error, falls to the generic start-failure toast.
                14010 -> {
                    toast(StringRes.PresetIsDeleted)
                    view.isSelected = !view.isSelected
                }
                16001 -> {
                    toast(StringRes.Cruise_Running_Tip)
                    view.isSelected = !view.isSelected
                }
                else -> {
                    toast(StringRes.CruiseTask_Start_Fail)
                    view.isSelected = !view.isSelected
                }
            }
        }
    }

    private fun initData() {
        requestDataLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                openPtzTab()
            }
    }

    private fun initView(view: View) {
        initRefreshLayout(view)
        mAdapter = CruiseListAdapter()
        mAdapter.setCruiseCallback(this)
        // A running cruise cannot be opened for editing; only a stopped one starts
        // CruiseDetailActivity, which gets the device, the channel and the tapped CruiseInfo.
        mAdapter.setOnItemClickListener { v, position ->
            if (mAdapter.getData(position).isOnTour) {
                toast(StringRes.Cruise_Running_Tip)
            } else {
                CruiseDetailActivity.startForResult(
                    requestDataLauncher,
                    requireActivity(),
                    windowInfo?.deviceSn,
                    windowInfo?.ptzChannelNum,
                    mAdapter.getData(position)
                )
            }
        }
        recyclerView = view.findViewById(IdRes.cruise_recycler_view)

        // A grid with one span lays the items out as a single column.
        recyclerView?.layoutManager =
            GridLayoutManager(requireContext(), 1)
        recyclerView?.adapter = mAdapter
        footerImageView = ImageView(requireContext())
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Converts a 16 dp margin to pixels, for example 32 px at a display density of 2.0.
        layoutParams.topMargin = (16 * requireActivity().resources.displayMetrics.density).toInt()
        footerImageView?.layoutParams = layoutParams
        footerImageView!!.setImageResource(DrawableRes.cruise_add_footer)
        // The footer image serves as the add button at the end of the list and shares the click
        // handling with the control layout.
        recyclerView?.addFooterView(footerImageView)
        emptyView = view.findViewById(IdRes.cruise_empty_view)
        binding.contentLayout.visibility = View.VISIBLE
        controlLayout = view.findViewById(IdRes.cruise_add_layout)

    }

    private fun openPtzTab() {
        val bundle = Bundle()
        // The reopened PTZ panel receives the tab position under this bundle key.
        bundle.putInt("PtzMoveToTabPosition", 2)
        PlayHelper.postEventWithBundle(ActionEvent.PTZ_RE_OPEN_ACTION, bundle)
    }

    private fun initRefreshLayout(view: View) {
        refreshLayout = view.findViewById(IdRes.cruise_refresh_layout)
        refreshLayout?.setOnRefreshListener(this)
        // Only pull-to-refresh is used; loading more when reaching the bottom is turned off.
        refreshLayout?.setEnableAutoLoadMore(false)
    }

    private fun setClickListeners() {
        controlLayout?.setOnClickListener(this)
        footerImageView?.setOnClickListener(this)
    }

    private fun getData(showAutoRefreshing: Boolean) {
        // With no windowInfo no request is made, and neither the animation nor the views change.
        if (null != windowInfo) {
            if (showAutoRefreshing) {
                refreshLayout?.autoRefreshAnimationOnly()
            }
            load {
                withContext(Dispatchers.IO) {
                    ProviderManager.getSassProvider().getTourList(
                        windowInfo!!.deviceSn, windowInfo!!.ptzChannelNum, 60000
                    )
                }
            }.thenWithError { result, error, msg ->
                refreshLayout?.finishRefresh()
                // A null result (also the error case) or an empty one shows the empty view and
                // hides the list and the footer, and the adapter is emptied.
                if (result != null && result.size > 0) {
                    refreshLayout?.setVisibility(View.VISIBLE)
                    emptyView?.setVisibility(View.GONE)
                    footerImageView?.setVisibility(View.VISIBLE)
                    // The footer is re-enabled here because the empty branch hides it.
                    footerImageView?.setEnabled(true)
                    footerImageView?.setClickable(true)
                    // The listener is told only about loads that returned at least one cruise.
                    callBack?.onRefresh()
                    cruiseList = (result as java.util.ArrayList<CruiseInfo>)
                    mAdapter.refreshDatas(result)
                } else {
                    cruiseList = arrayListOf()
                    // The adapter is given the new empty list so rows from an earlier load do not
                    // stay visible.
                    mAdapter.refreshDatas(cruiseList)
                    emptyView?.setVisibility(View.VISIBLE)
                    footerImageView?.setVisibility(View.GONE)
                    refreshLayout?.setVisibility(View.GONE)
                }
            }
        }
    }
}
