/*
 * Shows a device's preset points in a two-column grid with pull-to-refresh and load-more paging,
 * and lets the user turn the camera to a preset or add and edit presets through a dialog. Refresh
 * and load-more both go through loadData, which fetches one page of 20 on the IO dispatcher and
 * then, on the main side, fills the adapter, switches between list and empty layout, and notifies
 * the list and detail callbacks. A tap on the prepended first item opens the add dialog, and taps
 * on other items call turnPreset. The host supplies windowInfo, the presenter and the callbacks
 * through the setters; with no windowInfo, loading, turning and adding do nothing. EventBus
 * handlers on the main thread open the add or edit dialog and trigger refreshes.
 */
package com.mm.android.playphone.views.ptzmenu.collection.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.base.ServiceErrCode
import com.mm.android.care.common.base.ServiceErrCodeDispatcher
import com.mm.android.care.common.businesstip.UniBusinessErrorTip
import com.mm.android.care.common.entity.PresetPointInfo
import com.mm.android.care.common.entity.isDualEye
import com.mm.android.care.common.eventbus.event.RefreshCollectionEvent
import com.mm.android.care.common.eventbus.event.ShowCollectionEvent
import com.mm.android.care.common.extensions.load
import com.mm.android.care.common.extensions.thenWithError
import com.mm.android.care.common.mvp.BaseMvpFragment
import com.mm.android.care.common.widget.SmartRefreshFoot
import com.mm.android.care.common.widget.recyclerview.SwipeRecyclerView
import com.mm.android.playmodule.helper.PlayConstants
import com.mm.android.playmodule.helper.WindowInfo
import com.mm.android.playmodule.mvp.presenter.BasePlayPresenter2
import com.mm.android.playphone.views.ptzmenu.collection.adapter.CollectListAdapter
import com.mm.android.playphone.views.ptzmenu.collection.add.AddOrEditCollectionDialog
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import valnevex.PresetPointCallback
import valnevex.PresetPointObserver
import resources5.LayoutRes2
import resources5.StringRes2
import resources5.ViewIds

/**
 * Collection (preset point) list shown in the PTZ menu of the play view
 *
 */
class CollectionFragment : BaseMvpFragment<BasePlayPresenter2<*, *>>(),OnRefreshListener,OnLoadMoreListener {

    companion object{

    }

    /**
     * Assigned in initView, so any call that touches it before onViewCreated throws.
     */
    private lateinit var adapter: CollectListAdapter

    private var recyclerView: SwipeRecyclerView? = null

    private var emptyView: TextView?= null

    private var emptyLayout: LinearLayout?= null

    private var listCallback: PresetPointCallback? = null

    /**
     * Told onPresetChanged each time a non-empty page arrives, whether from refresh or load-more.
     */
    private var detailCallback: PresetPointObserver? = null

    private var refreshLayout: SmartRefreshLayout? = null

    private var loadMoreFooter: SmartRefreshFoot?= null

    /**
     * Source of the device serial and channel for every request; while null, loadData and
     * turnPreset return early and no add dialog is built.
     */
    private var windowInfo:WindowInfo? = null

    //add or edit collection
    private var dialog:AddOrEditCollectionDialog? = null

    /**
     * One-based page number: a refresh resets it to 1 and each load-more adds one before the
     * request, so a refresh followed by two load-mores asks for page 3.
     */
    private var pageIndex = 1


    /**
     * With no presenter the safe call skips everything and no dialog appears.
     */
    private fun getCollectionPointAndShowDialog(context: Context? = null) {
        mPresenter?.collectPoint(PlayConstants.invalidValue){
            showCollectPointDialog(context, it)
        }
    }

    private fun showCollectPointDialog(context: Context?, collectPoint: String?) {
        // A null point or a missing context drops the request silently; the passed context is
        // preferred over the fragment's own.
        collectPoint?.let{
            (context?:getContext())?.let{
                showCollectionPointAlertDialog(collectPoint, it)
            }
        }
    }

    private fun showCollectionPointAlertDialog(collectPoint: String, context: Context) {
        windowInfo?.let {
            val sn = it.getDeviceSn()
            // The first lambda asks the presenter again for the current point and hands it to the
            // dialog through onResult; the second reloads the list after a save.
            dialog = AddOrEditCollectionDialog.createAdd(
                context,
                sn,
                it.getEffectiveChannelIndex(),
                collectPoint,
                { addPresetPoint ->
                    mPresenter?.collectPoint(PlayConstants.invalidValue){ collectPoint ->
                        addPresetPoint.onResult(collectPoint)
                    }
                },
                { position,isAdd ->
                    autoRefreshList(position,isAdd)

                }
            )
        }
    }

    /**
     * Position and flag are ignored; autoRefresh goes through onRefresh into loadData(false), so
     * the whole list reloads from page 1.
     */
    private fun autoRefreshList(position: Int, isEdit: Boolean) {
        refreshLayout?.autoRefresh()
    }

    private fun turnPreset(position: Int,preset: PresetPointInfo){
        windowInfo?:return
        val points = ArrayList<String>()
        preset.position?.forEach { point ->
            points.add(point.toString())
        }
        // The turn request runs on IO, and its result is handled in a coroutine launched on Main
        // so the adapter and toasts are touched on the UI thread.
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO){
                val turnResult = NetworkAdapter.getInstance().turnPresetPoint(
                    windowInfo!!.getDeviceSn(),
                    windowInfo!!.getEffectiveChannelIndex(),
                    preset.index,
                )

                launch(Dispatchers.Main){
                    // On success the tapped item becomes the selected one and the grid is redrawn
                    // to show it.
                    if (turnResult != null && turnResult.success){
                        adapter.setSelectPosition(position)
                        adapter.notifyDataSetChanged()
                        showToastInfo(StringRes2.turnSuccessTip)
                    }else{
                        // The server code is mapped to a business code and its tip; when that tip
                        // is only the generic unknown-error text, the fixed turn-failed text is
                        // shown instead.
                        val errCode = ServiceErrCodeDispatcher.getInstance().dCloudErrorCode2BussinessCode(turnResult?.code)
                        val msg = UniBusinessErrorTip.getErrorTip(errCode, context)
                        if (context?.getString(StringRes2.unknownErrorTip) != msg){
                            // For this one code the list is also reloaded before the tip is shown.
                            if (turnResult?.code == ServiceErrCode.ErrCode_DC00090078.codeValue){
                                refreshList()
                            }
                            showToastInfo(msg)
                        }else {
                            showToastInfo(StringRes2.turnFailedTip)
                        }
                    }
                }
            }
        }
    }

    private fun loadData(isLoadMore:Boolean){
        // Selection is cleared on every load, even when windowInfo is missing and nothing is
        // fetched.
        adapter.setSelectPosition(-1)
        windowInfo?:return
        if (isLoadMore){
            pageIndex++
        }else{
            pageIndex = 1
        }
        load {
            withContext(Dispatchers.IO){
                // No channel gives an empty page.
                val channel = resolveChannel() ?: return@withContext mutableListOf<PresetPointInfo>()
                // Page size is fixed at 20; a null response, data or presetList anywhere in the
                // chain gives an empty list rather than an error.
                NetworkAdapter.getInstance().getPresetList(
                    windowInfo!!.getDeviceSn(),
                    channel,
                    pageIndex,
                    20,
                )?.data?.presetList?.map {
                    PresetPointInfo(
                        type = it.type,
                        index = it.index,
                        position = it.position,
                        url = it.url,
                        presetFunction = it.presetFunction,
                        name = it.name,
                        false,
                    )
                }?.toMutableList() ?: mutableListOf()
            }
        }.thenWithError { result, _, _ ->
            refreshLayout?.finishRefresh()
            // Both indicators are stopped because this handler serves refresh and load-more alike.
            refreshLayout?.finishLoadMore()
            // Only an empty page hides the footer and marks no more data, so a partial page of 7
            // items still allows another load-more.
            loadMoreFooter?.visibility =
                if (!result.isNullOrEmpty()) View.VISIBLE else View.GONE
            refreshLayout?.setNoMoreData(result.isNullOrEmpty())
            if (result != null && result.size > 0){
                emptyLayout?.visibility = View.GONE
                recyclerView?.visibility = View.VISIBLE
                detailCallback?.onPresetChanged()
                // Load-more appends the page as it is; a refresh puts a blank PresetPointInfo at
                // index 0, so a page of 20 becomes 21 entries, placeholder included, for both the
                // adapter and onPresetsAdded.
                if (isLoadMore){
                    listCallback?.onPresetsReplaced(result)
                    adapter.appendDatas(result)
                }else{
                    // the first item is the "add collection" entry
                    result.add(0,PresetPointInfo())
                    listCallback?.onPresetsAdded(result)
                    adapter.refreshDatas(result)
                }

            }else{
                // An empty load-more page keeps the current list; only an empty refresh shows the
                // empty layout and clears the list callback.
                if (!isLoadMore){
                    recyclerView?.visibility = View.GONE
                    emptyLayout?.visibility = View.VISIBLE
                    listCallback?.clear()
                }
            }
        }
    }

    /**
     * Dual-eye devices use the effective channel index; other devices, and a window with no
     * device, use the plain channel index.
     */
    private fun resolveChannel():Int? {
        return if (windowInfo?.getDevice() != null){
            if ((windowInfo?.getDevice()).isDualEye()) {
                windowInfo?.getEffectiveChannelIndex()
            }else{
                windowInfo?.getChannelIndex()
            }
        }else{
            windowInfo?.getChannelIndex()
        }
    }

    override fun initData() {
    }

    override fun initPresenter() {
    }

    private fun onAddClick(v: View) {
       getCollectionPointAndShowDialog()
    }

    /**
     * Position and flag are ignored; besides reloading, a "refreshCollectionList" event with an
     * empty map is sent to Flutter.
     */
    private fun refreshListAndNotifyFlutter(index: Int, isEdit: Boolean){
        refreshLayout?.autoRefresh()
        ProviderManager.getEventReceiver().sendEventToFlutterByFlutterBoost("refreshCollectionList",HashMap())
    }

    private fun initRefreshLayout(contentView: View){
        refreshLayout = contentView.findViewById(ViewIds.refreshLayout)
        loadMoreFooter = contentView.findViewById(ViewIds.loadMoreFooter)
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setOnLoadMoreListener(this)
        // Auto load-more is off, so the next page loads only when the user pulls up past the end.
        refreshLayout?.setEnableAutoLoadMore(false)
        refreshLayout?.setEnableLoadMore(true)
    }

    override fun initView(contentView: View) {
        initRefreshLayout(contentView)
        adapter = CollectListAdapter()
        adapter.setOnItemClickListener { view, position ->
            onItemClick(view,position)
        }
        recyclerView = contentView.findViewById(ViewIds.recyclerView)
        // Two columns per row.
        recyclerView?.setLayoutManager(
            GridLayoutManager(
                requireContext(),
                2
            )
        )
        recyclerView?.setAdapter(adapter)

        emptyView = contentView.findViewById(ViewIds.emptyView)
        emptyLayout = contentView.findViewById(ViewIds.emptyLayout)
        // Tapping the empty-state text opens the same add flow as the first grid item.
        emptyView?.setOnClickListener {
            onAddClick(it)
        }
    }

    private fun onItemClick(view: View, position: Int) {
        // Position 0 is the placeholder that loadData inserts on refresh.
        if (position == 0){
            getCollectionPointAndShowDialog()
        }else{
            // While isAddItemVisible reports true, taps on other items are ignored.
            if (adapter.isAddItemVisible()) return
            // Adapter data includes the placeholder, so the tapped position indexes it directly.
            val item = adapter.getDatas()[position]
            turnPreset(position,item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.collectionFragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and the adapter are set up before initData runs.
        initView(view)
        initData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealWithCollectionEvent(event: ShowCollectionEvent){
        // Mode 0 opens the add dialog; mode 1 rebuilds a preset from the event's map and opens the
        // edit dialog; any other mode is ignored.
        if (event.mode == 0){//add collection
            getCollectionPointAndShowDialog(event.context)
        }else if(event.mode == 1) {
            val getContext = event.context
            // Missing keys or values of the wrong type become null, and the defaults below apply:
            // empty serial, channel 0, index 0, type 0, dormantLocation false.
            val sn = event.point["sn"] as? String
            val chan = event.point["chan"] as? Int
            val info = PresetPointInfo().apply {
                index = event.point["index"] as? Int ?: 0
                type = event.point["type"] as? Int ?: 0
                name = event.point["name"] as? String
                presetFunction = event.point["presetFunction"] as? String
                position = event.point["position"] as? MutableList<Int>
                url = event.point["url"] as? String
                dormantLocation = event.point["dormantLocation"] as? Boolean ?: false
            }

            // Saving an edit reloads this list and tells Flutter to reload its own.
            dialog = AddOrEditCollectionDialog.createEdit(
                getContext?:requireContext(),
                sn?:"",
                chan?:0,
                info,
            ){ position,isEdit ->
                refreshListAndNotifyFlutter(position,isEdit)
            }
        }
    }

    fun dismissDialog() {
        // Only the most recently created dialog is tracked, so an earlier one is no longer
        // reachable here.
        dialog?.dismiss()
    }

    fun setWindowInfo(windowInfo: WindowInfo) {
        this.windowInfo = windowInfo
    }

    fun setDetailCallback(callBack: PresetPointObserver){
        this.detailCallback = callBack
    }

    fun setListCallback(callBack: PresetPointCallback){
        this.listCallback = callBack
    }

    fun setPresenter(presenter: BasePlayPresenter2<*, *>) {
        // Assigns the presenter that supplies the collect point for both add paths.
        this.mPresenter = presenter
    }


    fun refreshList(){
        // Goes through onRefresh, so the list reloads from page 1 with the placeholder first.
        refreshLayout?.autoRefresh()
    }


    //flutter refresh collection list
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCollectListFromFlutter(event: RefreshCollectionEvent){
        // A refresh request from Flutter reloads the list the same way as a local refresh.
        refreshList()
    }
}
