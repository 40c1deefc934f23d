/*
 * Shows the PTZ presets of one camera window in a two-column grid with pull-to-refresh and
 * page-by-page load-more, and lets the user turn the camera to a preset, add one from the current
 * snapshot, rename one or delete one. The host hands over a WindowInfo and a PlayPresenter3
 * through the setters: refreshData, addPreset and turnCollection do nothing while the window is
 * null, and the add dialog needs the presenter's snapshot path. Requests run on Dispatchers.IO
 * inside load blocks or inside coroutines tied to viewJob, and their response codes are turned
 * into toasts, inline dialog errors and adapter updates. Every full list gets a blank PresetInfo
 * at position 0, which the grid treats as the add entry. viewJob is cancelled in onDestroyView and
 * replaced in onViewCreated.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.mm.android.chb.playmodule.databinding.FragmentCollectionRefreshListBinding
import com.mm.android.chb.playmodule.helper.PlayConstants
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playmodule.helper.WindowInfo
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3
import com.mm.android.chb.playphone.views.ptzmenu.adapter.CollectListAdapter
import com.mm.android.mobilecommon.dialog.alert.AlertDialog
import com.mm.android.mobilecommon.entity.isDualEye
import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.mm.android.mobilecommon.extensions.load
import com.mm.android.mobilecommon.extensions.thenWithError
import com.mm.android.mobilecommon.mvp.BaseFragmentKt
import com.mm.android.mobilecommon.utils.DeviceNameInputFilter
import com.mm.android.mobilecommon.utils.EmojiExcludeFilter
import com.mm.android.mobilecommon.utils.PresetPointNameInputFilter
import com.mm.android.mobilecommon.widget.recyclerview.SwipeRecyclerView
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundLinearLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.mm.android.care.common.extensions.DialogFragmentViewBindingProperty
import com.mm.android.care.common.extensions.FragmentViewBindingProperty
import com.mm.android.care.common.extensions.ViewBindingProperty as ViewBindingProperty2
import com.ralrevel.widget.dialog.CommonDialog2

import app.callbacks.PresetSelectListener
import app.callbacks.RefreshListener
import app.event3.ActionEvent
import app.ids.DrawableRes2
import app.ids.IdRes2
import ids.StringRes2
import app.ids.ViewIds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.scwang.smartrefresh.layout.api.RefreshLayout

import refreshlistener.LoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.ids.StringRes2 as AppStringRes2
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import resources.StringRes as ResourcesStringRes

class CollectionFragment :
    BaseFragmentKt(),
    OnRefreshListener,
    LoadMoreListener,
    CollectListAdapter.OnCollectActionListener {

    /**
     * Picks the binding delegate by whether this instance is a DialogFragment. Both branches bind
     * the layout from requireView(), so the binding can only be read once the view exists, that
     * is, after onCreateView has returned.
     */
    @Suppress("UNCHECKED_CAST")
    private val bindingProperty: ViewBindingProperty2<CollectionFragment, FragmentCollectionRefreshListBinding> =
        when (this as Any) {
            is DialogFragment -> DialogFragmentViewBindingProperty { fragment: DialogFragment ->
                FragmentCollectionRefreshListBinding.bind(fragment.requireView())
            } as ViewBindingProperty2<CollectionFragment, FragmentCollectionRefreshListBinding>
            else -> FragmentViewBindingProperty { fragment: CollectionFragment ->
                FragmentCollectionRefreshListBinding.bind(fragment.requireView())
            }
        }

    /**
     * Reading binding before the view is created, or after it is destroyed, fails inside
     * requireView().
     */
    private val binding by bindingProperty

    /**
     * Created in initView. refreshData touches it on its first line, so a refresh or an event that
     * arrives before initView throws UninitializedPropertyAccessException.
     */
    internal lateinit var mAdapter: CollectListAdapter

    private var presetRecyclerView: SwipeRecyclerView? = null
    private var emptyView: View? = null
    private var actionButton: Button? = null
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * Told onRefresh whenever a non-empty list is shown.
     */
    private var loadingCallback: RefreshListener? = null
    /**
     * Receives full lists through onPresetsSaved, extra pages through onPresetsLoaded, and
     * onCancel when the first page comes back empty.
     */
    private var listCallback: PresetSelectListener? = null

    /**
     * Read by the list, add, delete and turn requests. While it is null, refreshData returns after
     * clearing the selection and no list is loaded.
     */
    private var windowInfo: WindowInfo? = null

    private var presenter: PlayPresenter3<*, *>? = null

    /**
     * Posted on mainHandler by code outside this class; cancelPendingTask removes it when the view
     * is destroyed.
     */
    internal var pendingTask: Runnable? = null
    internal val mainHandler = Handler(Looper.getMainLooper())

    /**
     * One-based page asked for by the next list request: it is reset to 1 on a refresh, raised by
     * one for load-more and lowered again when that page comes back empty.
     */
    private var pageIndex = 1

    /**
     * Parent job of the coroutines started by dealPreset and turnCollection, so cancelling it
     * stops their pending main-thread callbacks.
     */
    private var viewJob: Job = SupervisorJob()

    override fun initPresenter() = Unit

    override fun initData() = Unit

    /**
     * Requires a non-null view. It must run before any refresh because it creates mAdapter.
     */
    override fun initView(view: View?) {
        initRefreshLayout(view!!)

        mAdapter = CollectListAdapter(this)
        mAdapter.setOnItemClickListener { _, position ->
            if (position == 0) {
                showAddPresetDialog()
                return@setOnItemClickListener
            }
            // In edit mode other taps neither change the selection nor move the camera.
            if (mAdapter.isEditMode()) {
                return@setOnItemClickListener
            }
            val preset = mAdapter.getData(position) as PresetInfo
            mAdapter.setSelectPosition(position)
            mAdapter.notifyDataSetChanged()
            turnCollection(preset)
        }

        presetRecyclerView = view.findViewById(IdRes2.collection_list)
        // Two columns, so the add entry takes the first cell of the first row.
        presetRecyclerView?.layoutManager = GridLayoutManager(requireContext(), 2)
        presetRecyclerView?.adapter = mAdapter

        emptyView = view.findViewById(IdRes2.empty_view)
        actionButton = view.findViewById(IdRes2.action_button)
        binding.hintText.setOnClickListener {
            showAddPresetDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A cancelled job cannot start new children, so a fresh job is created before initView for
        // each new view.
        viewJob = SupervisorJob()
        initView(view)
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(ViewIds.fragment_collection_refresh_list, container, false)
    }

    /**
     * Matches the code case-insensitively and reloads page 1 with the header animation.
     */
    override fun onMessageEvent(event: BaseEvent) {
        if (ActionEvent.PTZ_RE_OPEN_ACTION.equals(event.code, ignoreCase = true)) {
            refreshData(false, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelPendingTask()
        // Cancels in-flight delete and turn coroutines so their results never reach views that are
        // gone.
        viewJob.cancel()
    }

    private fun initRefreshLayout(view: View) {
        refreshLayout = view.findViewById(IdRes2.refresh_layout)
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setOnLoadMoreListener(this)
        // Load-more runs only when the user pulls up, not when the list scrolls to its end.
        refreshLayout?.setEnableAutoLoadMore(false)
        refreshLayout?.setEnableLoadMore(true)
    }

    /**
     * Same request as the PTZ re-open event: page 1, with the refresh animation played.
     */
    fun reloadFirstPage() {
        refreshData(false, true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshData(false, false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshData(true, false)
    }

    /** The window whose presets are listed (set by setWindowInfo); the preset requests read it. */
    fun getWindowInfo(): WindowInfo? = windowInfo

    /** The PTZ channel of that window: the channel every preset request names. */
    fun getPtzChannelOf(): Int? = windowInfo?.ptzChannelNum

    /**
     * Used to build error tips for a failed turn.
     */
    fun getHostActivity(): Activity? = activity

    fun getPageIndex(): Int = pageIndex

    /**
     * Should be called before the first refresh; without it no request is sent.
     */
    fun setWindowInfo(windowInfo: WindowInfo) {
        this.windowInfo = windowInfo
    }

    fun setListCallback(callBack: PresetSelectListener) {
        listCallback = callBack
    }

    fun setLoadingCallback(callBack: RefreshListener) {
        loadingCallback = callBack
    }

    /**
     * Without a presenter, tapping the add entry does nothing.
     */
    fun setPresenter(presenter: PlayPresenter3<*, *>) {
        this.presenter = presenter
    }

    /**
     * Only removes the posted runnable; the pendingTask reference is left in place.
     */
    internal fun cancelPendingTask() {
        if (pendingTask != null) {
            mainHandler.removeCallbacks(pendingTask!!)
        }
    }

    /**
     * Checks a typed name with no index on Dispatchers.IO and passes the bean and the two other
     * result values to applyCheckResultToView, which updates the error text and the confirm
     * button.
     */
    internal fun checkPointNameUnique(
        name: String,
        errorTextView: TextView,
        confirmView: View,
        inputEditText: EditText,
    ) {
        load {
            withContext(Dispatchers.IO) {
                checkCollectionPointNameDefaultRequest(name)
            }
        } thenWithError { bean, code, msg ->
            applyCheckResultToView(bean, code, msg, name, inputEditText, errorTextView, confirmView)
        }
    }

    /**
     * Same flow as checkPointNameUnique, but the request also carries an index.
     */
    internal fun checkPointNameWithIndex(
        name: String,
        index: Int,
        errorTextView: TextView,
        confirmView: TextView,
        inputEditText: EditText,
    ) {
        load {
            return@load withContext(Dispatchers.IO) {
                checkCollectionPointNameRequest(name, index)
            }
        } thenWithError { bean, code, msg ->
            applyCheckResultToView(bean, code, msg, name, inputEditText, errorTextView, confirmView)
        }
    }

    /**
     * Builds the non-cancelable add dialog: the snapshot preview is loaded with IMMEDIATE
     * priority, the name field is filtered, a dormant option is shown only for cameras with the
     * DormantLocation ability, and confirm passes the trimmed name to addPreset.
     */
    private fun showSnapPresetDialog(snapPicPath: String, context: Context) {
        val alertDialog = AlertDialog.Builder(context)
            .setContentView(ViewIds.dialog_preset_name)
            .setCancelable(false)
            .create()

        val imageView = alertDialog.getView(IdRes2.preset_image) as ImageView
        Glide.with(context).load(snapPicPath).apply(RequestOptions().priority(Priority.IMMEDIATE))
            .placeholder(DrawableRes2.default_preset_image).into(imageView)
        alertDialog.setOnClickListener(IdRes2.close_button, View.OnClickListener {
            alertDialog.dismiss()
        })

        val inputEditText = alertDialog.findViewById<EditText>(IdRes2.name_edit)
        // The name passes through every filter in order and is cut at 32 characters.
        inputEditText.filters = arrayOf(
            PresetPointNameInputFilter(), DeviceNameInputFilter(), EmojiExcludeFilter(),
            InputFilter.LengthFilter(32)
        )
        val errorTextView = alertDialog.findViewById<TextView>(IdRes2.error_text)
        val confirmView = alertDialog.findViewById<TextView>(IdRes2.confirm_text)

        val roundLinearLayout = alertDialog.findViewById<RoundLinearLayout>(IdRes2.dormant_layout)
        // Both windowInfo and its playerWindowInfo must be set, or opening the dialog throws
        // NullPointerException.
        val playerWindowInfo = windowInfo!!.playerWindowInfo!!
        if (PlayHelper.hasCameraAbility(
                context,
                playerWindowInfo.camera,
                "DormantLocation"
            )
        ) {
            roundLinearLayout.visibility = View.VISIBLE
        }
        val dormantCheckView = alertDialog.findViewById<ImageView>(IdRes2.dormant_check)

        // Validates the name while the user types; it receives this fragment so it can call back
        // into it.
        inputEditText.addTextChangedListener(
            DelayedNameTextWatcher(
                errorTextView,
                this,
                confirmView,
                inputEditText
            )
        )
        alertDialog.setOnClickListener(IdRes2.confirm_text, View.OnClickListener {
            // The first test catches an empty field and the second a whitespace-only one; for
            // example "   " trims to "" and shows name_empty, while " a " passes and is sent as
            // "a".
            if (inputEditText.text.toString().isNullOrEmpty() || inputEditText.text.trim()
                    .toString().isNullOrEmpty()
            ) {
                errorTextView.visibility = View.VISIBLE
                errorTextView.setText(StringRes2.name_empty)
                return@OnClickListener
            }
            errorTextView.visibility = View.GONE
            // The snapshot path is read again at confirm time, and the path the dialog opened with
            // is used when it comes back null or empty.
            val filePath: String? =
                presenter?.getSnapPicPath(PlayConstants.DEFAULT_INDEX)
            val name = inputEditText.text.trim().toString()
            val presetPath = if (TextUtils.isEmpty(filePath)) snapPicPath else filePath!!
            // Holds the check box state for cameras with the DormantLocation ability and null for
            // others, so addPreset gets a three-state value.
            val isDormant = if (windowInfo?.let {
                    PlayHelper.hasCameraAbility(
                        context,
                        it.playerWindowInfo!!.camera, "DormantLocation"
                    )
                } == true) dormantCheckView.isSelected else null
            addPreset(
                name,
                presetPath,
                alertDialog,
                errorTextView,
                isDormant
            )
        })

        // Posts the keyboard action 50 ms after the dialog is shown; dismissing the dialog hides
        // the keyboard.
        alertDialog.setOnShowListener(DialogInterface.OnShowListener {
            inputEditText.postDelayed(ShowSoftInputAction(inputEditText), 50)
        })
        alertDialog.setOnDismissListener(DialogInterface.OnDismissListener {
            hideSoftKeyBoard()
        })

        alertDialog.setOnClickListener(IdRes2.dormant_check, View.OnClickListener {
            dormantCheckView.isSelected = !dormantCheckView.isSelected
        })
        alertDialog.setOnShowListener(DialogInterface.OnShowListener {
            inputEditText.postDelayed(ShowSoftInputTask(inputEditText), 50)
        })
        alertDialog.setOnDismissListener(DialogInterface.OnDismissListener {
            hideSoftKeyBoard()
        })
        alertDialog.show()
    }

    /**
     * Does nothing when windowInfo is null. The progress dialog is shown inside the load block,
     * before the request moves to Dispatchers.IO, and is dismissed first in the result block.
     */
    private fun addPreset(
        name: String,
        path: String,
        alertDialog: AlertDialog,
        errorTextView: TextView,
        dormant: Boolean?
    ) {
        if (windowInfo != null) {
            load {
                showProgressDialogFragment(activity, getString(StringRes2.loading), false)
                return@load withContext(Dispatchers.IO) {
                    addPresetRequest(this@CollectionFragment, name, path, dormant)
                }
            } thenWithError { resultBean, ex, requestId ->
                dismissProgressDialog()

                // A null result falls to else and shows add_failed. For example, 14008 shows
                // preset_limit and then closes the dialog, whereas 15001 shows name_exists under
                // the field and keeps the dialog open.
                when (resultBean?.code) {
                    10000 -> {
                        showToastInfo(StringRes2.add_success)
                        reloadFirstPage()
                    }

                    15001 -> {
                        errorTextView.visibility = View.VISIBLE
                        errorTextView.setText(StringRes2.name_exists)
                    }

                    15002 -> showToastInfo(StringRes2.name_invalid)
                    14008 -> showToastInfo(StringRes2.preset_limit)
                    else -> showToastInfo(StringRes2.add_failed)
                }
                // Keep the dialog open so the name can be corrected
                if (resultBean?.code != 15001 && resultBean?.code != 15002) {
                    alertDialog.dismiss()
                }
            }
        }
    }

    /**
     * Rename dialog for an existing preset: the preview comes from item.url and the name field
     * starts with the current name. Confirm rejects a blank name, then passes the trimmed name to
     * the six-argument updatePresetNew.
     */
    private fun showEditPresetDialog(
        item: PresetInfo,
        position: Int,
        context: Context
    ) {
        val alertDialog = AlertDialog.Builder(context)
            .setContentView(ViewIds.dialog_preset_name)
            .setCancelable(false)
            .create()

        val imageView = alertDialog.getView(IdRes2.preset_image) as ImageView
        Glide.with(context).load(item.url)
            .placeholder(DrawableRes2.default_preset_image).into(imageView)
        alertDialog.setOnClickListener(IdRes2.close_button, View.OnClickListener {
            alertDialog.dismiss()
        })

        val inputEditText = alertDialog.findViewById<EditText>(IdRes2.name_edit)
        // Unlike the add dialog, PresetPointNameInputFilter is not applied here; the limit is
        // still 32 characters.
        inputEditText.filters = arrayOf(
            DeviceNameInputFilter(),
            EmojiExcludeFilter(),
            InputFilter.LengthFilter(32)
        )
        val errorTextView = alertDialog.findViewById<TextView>(IdRes2.error_text)
        val confirmView = alertDialog.findViewById<TextView>(IdRes2.confirm_text)
        // The current name is set before the watcher is attached, so filling in the field does not
        // trigger validation.
        inputEditText.setText(item.name)
        inputEditText.addTextChangedListener(
            NameTextWatcher(
                errorTextView,
                this,
                item,
                confirmView,
                inputEditText
            )
        )
        alertDialog.setOnClickListener(IdRes2.confirm_text, View.OnClickListener {
            if (inputEditText.text.toString().isNullOrEmpty() || inputEditText.text.trim()
                    .toString().isNullOrEmpty()
            ) {
                errorTextView.visibility = View.VISIBLE
                errorTextView.setText(StringRes2.name_empty)
                return@OnClickListener
            }
            val newName = inputEditText.text.trim().toString()
            updatePresetNew(
                newName,
                item,
                position,
                alertDialog,
                errorTextView,
                confirmView
            )
        })
        alertDialog.show()
    }

    /**
     * Opens the add dialog only when a presenter is set, it returns a snapshot path and the
     * fragment is attached; otherwise the tap has no effect.
     */
    private fun showAddPresetDialog() {
        presenter?.let {
            val file = it.getSnapPicPath(PlayConstants.DEFAULT_INDEX)
            if (file != null) {
                context?.let { activity ->
                    showSnapPresetDialog(file, activity)
                }
            }
        }
    }

    /**
     * Shows a progress dialog, then calls dealPresetRequest on Dispatchers.IO inside a coroutine
     * on Main + viewJob, so destroying the view cancels it. With a null presetInfo no request is
     * sent.
     */
    private fun dealPreset(position: Int, presetInfo: PresetInfo?) {
        showProgressDialog(StringRes2.loading, false)
        val confidenceList: ArrayList<PresetInfo> = ArrayList<PresetInfo>()
        CoroutineScope(Dispatchers.Main + viewJob).launch {
            withContext(Dispatchers.IO) {
                presetInfo?.let { dealPresetRequest(this@CollectionFragment, it, position) }
            }
        }
    }

    /**
     * Public variant of refreshData's page-1 branch. It inserts the add entry into the caller's
     * own list, so that list grows by one; a null or empty list shows the empty layout instead.
     */
    fun showPresetList(presetList: ArrayList<PresetInfo>?) {
        if (presetList != null && presetList.size > 0) {
            binding.emptyLayout.visibility = View.GONE
            emptyView?.visibility = View.GONE
            binding.recyclerList.visibility = View.VISIBLE
            loadingCallback?.onRefresh()
            // Position 0 is the entry that opens the add-preset dialog
            presetList.add(0, PresetInfo())
            // The listener receives the list with the blank entry already at index 0.
            listCallback?.onPresetsSaved(presetList)
            mAdapter.refreshDatas(presetList)
        } else {
            emptyView?.visibility = View.GONE
            binding.recyclerList.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
            listCallback?.onCancel()
        }
    }

    /**
     * Example: on page 2 a load-more raises pageIndex to 3; if page 3 is empty it drops back to 2,
     * so the next pull asks for page 3 again. A refresh always starts over at 1.
     */
    private fun refreshData(
        loadMore: Boolean,
        showLoading: Boolean
    ) {

        // Clears the selection first, even when the method then returns because windowInfo is
        // null.
        mAdapter.setSelectPosition(-1)

        if (windowInfo == null) {
            return
        }
        if (loadMore) {
            pageIndex++
        } else {
            pageIndex = 1
        }
        if (showLoading) {
            // Plays the header animation without calling onRefresh, so the list is requested once,
            // not twice.
            refreshLayout?.autoRefreshAnimationOnly()
        }

        load {
            withContext(Dispatchers.IO) {
                getPresetListRequest()
            }
        } thenWithError { presetList, ex, requestId ->
            refreshLayout?.finishRefresh()
            // Both indicators are stopped whichever action started the request.
            refreshLayout?.finishLoadMore()
            // A null list is handled like an empty one: it shows the empty layout on page 1 and
            // steps back a page on load-more.
            if (null != presetList && presetList.size > 0) {
                binding.emptyLayout.visibility = View.GONE
                emptyView?.visibility = View.GONE
                binding.recyclerList.visibility = View.VISIBLE
                loadingCallback?.onRefresh()
                if (loadMore) {
                    listCallback?.onPresetsLoaded(presetList)
                    mAdapter.appendDatas(presetList)
                } else {
                    // Position 0 is the entry that opens the add-preset dialog
                    presetList?.add(0, PresetInfo())
                    listCallback?.onPresetsSaved(presetList)
                    mAdapter.refreshDatas(presetList)
                }
            } else if (!loadMore) {
                emptyView?.visibility = View.GONE
                binding.recyclerList.visibility = View.GONE
                binding.emptyLayout.visibility = View.VISIBLE
                listCallback?.onCancel()
            } else {
                // Undoes the increment so an empty extra page does not skip a page on the next
                // pull.
                pageIndex--
            }
        }
    }

    /**
     * Dual-eye devices use ptzChannelNum; other devices, or a window without a device, use
     * channelNum. The result is null only when windowInfo or the chosen number is null.
     */
    private fun getChannelCountOrPtz(): Int? {
        return if (windowInfo?.device != null) {
            if (windowInfo?.device?.isDualEye() == true)
                windowInfo?.ptzChannelNum else windowInfo?.channelNum
        } else {
            windowInfo?.channelNum
        }
    }

    /**
     * Copies each element of bean.position into speedList as a string (empty when position is
     * null), then calls turnCollectionRequest on Dispatchers.IO in a coroutine tied to viewJob. No
     * progress dialog is shown for this request.
     */
    private fun turnCollection(bean: PresetInfo) {
        if (windowInfo != null) {
            val speedList = ArrayList<String>()
            bean.position?.forEach {
                speedList.add(it.toString())
            }
            CoroutineScope(Dispatchers.Main + viewJob).launch {
                withContext(Dispatchers.IO) {
                    turnCollectionRequest(this@CollectionFragment, bean, speedList)
                }
            }
        }
    }

    /**
     * Asks for confirmation before deleting; the negative button only closes the dialog. The
     * position counts the add entry at 0.
     */
    override fun onCheckClick(position: Int) {
        val dHDevInfo = mAdapter.datas?.get(position)
        dHDevInfo?.let {
            val builder =
                CommonDialog2.Builder2(requireActivity()).setCancelable(false)
                    .setMessage(StringRes2.preset_confirm_tip)
                    .setCanceledOnTouchOutside(false)
            // dealPreset starts only from this button, with the same position and item.
            builder.setPositiveButton(
                StringRes2.confirm
            ) { dialog1, which ->
                dealPreset(position, dHDevInfo)
            }
            builder.setNegativeButton(
                StringRes2.cancel
            ) { dialog1, which -> }
                .show()
        }
    }

    /**
     * Opens the rename dialog for the tapped item; nothing happens if the adapter has no data.
     */
    override fun onMoreClick(position: Int, context: Context) {
        val dHDevInfo = mAdapter.datas?.get(position)
        dHDevInfo?.let {
            showEditPresetDialog(it, position, context)
        }
    }

    /**
     * Two requests: the two-argument updatePresetNew runs on Dispatchers.IO, and if it returns
     * 15001 the error is shown and confirm is disabled. Otherwise confirm is enabled again and the
     * three-argument updatePresetNew decides the outcome.
     */
    private fun updatePresetNew(
        newName: String,
        info: PresetInfo,
        position: Int,
        alertDialog: AlertDialog,
        errorTextView: TextView,
        confirmView: TextView,
    ) {
        showProgressDialog(StringRes2.loading, false)
        load {
            withContext(Dispatchers.IO) {
                updatePresetNew(info, newName)
            }
        } thenWithError { resultBean, ex, requestId ->
            if (resultBean != null && resultBean.code == 15001) {
                // The progress dialog is dismissed here because this branch ends before the second
                // request.
                dismissProgressDialog()
                errorTextView.visibility = View.VISIBLE
                errorTextView.setText(StringRes2.name_exists)
                confirmView.isEnabled = false
                return@thenWithError
            }
            // Enables confirm again in case an earlier 15001 had disabled it.
            confirmView.isEnabled = true
            // Its result goes to the handler that takes the fragment as first argument, which
            // dismisses the progress dialog.
            val load = load {
                updatePresetNew(this@CollectionFragment, newName, info)
            }
            load thenWithError { bean, _, _ ->
                handleUpdatePresetResult(this@CollectionFragment, alertDialog, info, newName, errorTextView, position, bean)
            }
        }
    }

    /**
     * Reads the bean once from the Ref and hides the progress dialog before branching.
     */
    private fun handleDeleteResult(
        fragment: CollectionFragment,
        result: Ref.ObjectRef<ResultBean?>,
        position: Int
    ) {
        fragment.hideProgressDialog()
        val resultBean = result.element
        if (resultBean != null) {
            // Example: 200 removes the row at position and redraws the grid, 14009 only shows
            // deleteNotAllowed and leaves the list as it was, and any other code or a null bean
            // shows deleteFailed.
            when (resultBean.code) {
                200 -> {
                    fragment.showToastInfo(AppStringRes2.deleteSuccess)
                    val adapter = fragment.mAdapter
                    adapter.removeData(position)
                    fragment.mAdapter.notifyDataSetChanged()
                }
                14009 -> {
                    fragment.showToastInfo(AppStringRes2.deleteNotAllowed)
                }
                else -> {
                    fragment.showToastInfo(AppStringRes2.deleteFailed)
                }
            }
        } else {
            fragment.showToastInfo(AppStringRes2.deleteFailed)
        }
    }

    /**
     * Turns the exception into tip text using the host activity and an empty code array.
     */
    private fun showTurnCollectionError(e: BusinessException) {
            this.showToastInfo(UniBusinessErrorTip.getErrorTip(e, this.getHostActivity(), *intArrayOf()), 0)
        }

    /**
     * Example: 14009 shows turn_collection_error_14009; 10000, which means success elsewhere in
     * this class, falls to turn_collection_failed here.
     */
    private fun showTurnCollectionResult(result: ResultBean?) {
            // A missing result is reported like any other failure code.
            val message = when (result?.code) {
                200 -> AppStringRes2.turn_collection_success
                14009 -> AppStringRes2.turn_collection_error_14009
                else -> AppStringRes2.turn_collection_failed
            }
            this.showToastInfo(message)
        }

    // Turns to the collection point; the outcome is reported back on the main dispatcher.
    private fun turnCollection(bean: PresetInfo, speedList: ArrayList<String>): suspend CoroutineScope.() -> Unit =
        {
            try {
                // Always targets the PTZ channel, whereas delete picks its channel through
                // getChannelCountOrPtz. Throws if windowInfo has been cleared.
                val result: ResultBean? = ProviderManager.getSassProvider().turnCollection(
                    getWindowInfo()!!.deviceSn,
                    getWindowInfo()!!.ptzChannelNum,
                    bean.index,
                    speedList,
                    60 * 1000
                )
                // Launched as a child of the receiving scope, so the toast is shown on the main
                // thread.
                launch(Dispatchers.Main) {
                    showTurnCollectionResult(result)
                }
            } catch (e: BusinessException) {
                launch(Dispatchers.Main) {
                    showTurnCollectionError(e)
                }
            }
        }

    // Deletes the preset; the outcome is reported back on the main dispatcher.
    private fun dealPreset(item: PresetInfo, position: Int): suspend CoroutineScope.() -> Unit =
        {
            try {
                var resultBean: ResultBean? = null
                // When getChannelCountOrPtz() returns null, no request is sent and resultBean stays
                // null, yet the result handler still runs.
                getChannelCountOrPtz()?.let {
                    // Only a BusinessException thrown by this request is caught and reported on
                    // the main thread.
                    resultBean =
                        ProviderManager.getSassProvider()
                            .delPreset(getWindowInfo()?.deviceSn, it, item.index, 60 * 1000)
                }
                launch(Dispatchers.Main) {
                    handleDealPresetResult(resultBean, position)
                }
            } catch (e: BusinessException) {
                launch(Dispatchers.Main) {
                    `showDealPresetError`(e)
                }
            }
        }

    /**
     * Success renames the PresetInfo that onMoreClick took from mAdapter.datas and redraws the
     * grid. 14009 removes the row at position and closes the dialog.
     */
    private fun handleUpdatePresetResult(
        viewModel: CollectionFragment,
        alertDialog: AlertDialog,
        preset: PresetInfo,
        newTitle: String,
        errorMsgTextView: TextView,
        position: Int,
        basic: ResultBean?
    ) {
        viewModel.dismissProgressDialog()
        when (basic?.code) {
            // Only 10000 and 14009 close the dialog; after 15001 or a failure it stays open so the
            // name can be sent again.
            10000 -> {
                viewModel.showToastInfo(StringRes2.preset_modify_success)
                alertDialog.dismiss()
                preset.name = newTitle
                viewModel.mAdapter.notifyDataSetChanged()
            }
            15001 -> {
                errorMsgTextView.visibility = View.VISIBLE
                errorMsgTextView.setText(StringRes2.preset_name_error)
            }
            14009 -> {
                viewModel.mAdapter.removeData(position)
                viewModel.showToastInfo(StringRes2.preset_removed)
                alertDialog.dismiss()
                viewModel.mAdapter.notifyDataSetChanged()
            }
            else -> {
                viewModel.showToastInfo(StringRes2.preset_modify_failed)
            }
        }
    }

    /**
     * Same code mapping as the overload above but with other texts. Here too, only 10000 and 14009
     * close the dialog.
     */
    private fun handleUpdatePresetResult(
        alertDialog: AlertDialog,
        item: PresetInfo,
        name: String,
        errorTextView: TextView,
        position: Int,
        result: ResultBean?,
    ) {
        dismissProgressDialog()
        // A null result takes the else branch and shows the update-failure toast.
        when (result?.code) {
            15001 -> {
                errorTextView.visibility = View.VISIBLE
                errorTextView.setText(ResourcesStringRes.has_same_name)
            }

            10000 -> {
                showToastInfo(ResourcesStringRes.name_contacts_updated)
                alertDialog.dismiss()
                item.name = name
                mAdapter.notifyDataSetChanged()
            }

            14009 -> {
                mAdapter.removeData(position)
                showToastInfo(ResourcesStringRes.common_preset_point_deleted_text)
                alertDialog.dismiss()
                mAdapter.notifyDataSetChanged()
            }
            else -> showToastInfo(ResourcesStringRes.name_contacts_update_failure)
        }
    }
}
