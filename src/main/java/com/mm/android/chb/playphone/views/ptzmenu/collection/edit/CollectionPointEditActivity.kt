/*
 * Shows a channel's presets as a paged, selectable list and lets the user delete the checked ones
 * or rename one, including whether it is the dormant location. initData reads the device, channel
 * and window extras and starts getData, which fetches a page through the provider on the IO
 * dispatcher and either replaces or appends the adapter rows; pull-to-refresh and load-more call
 * it again. A row's edit action opens a dialog that checks the name with the service on every
 * change and again on confirm before the update is sent, and a successful save or delete reloads
 * page 1. mPresetList is shared: a refresh fills it with page 1, while showDeleteConfirm refills
 * it with the checked rows that dealPreset then deletes. When the user leaves, the adapter rows go
 * back as the activity result.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import app.ids.DrawableRes2
import app.ids.StringRes2
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playmodule.helper.WindowInfo
import com.mm.android.chb.playphone.views.ptzmenu.adapter.EditCollectionPointListAdapter
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.dialog.alert.AlertDialog
import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.extensions.load
import com.mm.android.mobilecommon.extensions.thenWithError
import com.mm.android.mobilecommon.utils.DeviceNameInputFilter
import com.mm.android.mobilecommon.utils.EmojiExcludeFilter
import com.mm.android.mobilecommon.widget.recyclerview.SwipeRecyclerView
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundLinearLayout
import com.mm.android.mobilecommon.widget.title.CommonTitle
import com.mm.android.unifiedapimodule.ProviderManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import res.R
import ids.StringRes2 as PresetStrings

import app.callbacks.ItemActionListener

import app.event3.ActionEvent

import refreshlistener.LoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener as RefreshListener

import com.scwang.smartrefresh.layout.api.RefreshLayout as RefreshPanel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the adapter's edit callback (onItemAction) and as the refresh layout's refresh and
 * load-more listener, so list gestures and row actions all arrive here.
 */
class CollectionPointEditActivity : BaseActivity(), ItemActionListener,
    RefreshListener, LoadMoreListener {

    companion object {
        /** Presets asked per page; a shorter page is the last one. */
        private const val REQUEST_COUNT = 26

        /**
         * Starts this screen through the caller's result launcher so the caller gets the edited
         * list back. The extra keys must match the ones initData reads: "channel_id", "deviceId"
         * and "windowInfo".
         */
        fun launch(
            requestDataLauncher: ActivityResultLauncher<Intent>,
            activity: Activity,
            deviceId: String?,
            channelId: Int?,
            windowInfo: WindowInfo?,
        ) {
            Intent(activity, CollectionPointEditActivity::class.java).also {
                it.putExtra("channel_id", channelId)
                it.putExtra("deviceId", deviceId)
                // The window info is put in only when present; initData checks hasExtra before
                // reading it, so mWindowInfo stays null otherwise.
                windowInfo?.let { it1 ->
                    it.putExtra("windowInfo", it1)
                }
                requestDataLauncher.launch(it)
            }
        }
    }

    private lateinit var mAllCheckIv: ImageView
    private lateinit var mDeleteTv: TextView
    private lateinit var mCancelTv: TextView
    private lateinit var mSwipeRv: SwipeRecyclerView
    private lateinit var mCommonTitle: CommonTitle
    private lateinit var mBottomCl: ConstraintLayout
    private lateinit var mPlaceholderView: View
    /**
     * Created in initData. initView and setListeners both use it, so initData has to run first.
     */
    private var mAdapter: EditCollectionPointListAdapter? = null
    private var mChannelId = 0
    private var mWindowInfo: WindowInfo? = null
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private var mLastClickTime: Long = 0
    private var mDeviceId: String? = ""
    /**
     * Holds page 1 after a refresh. While a delete is pending it holds only the checked rows.
     */
    private var mPresetList: ArrayList<PresetInfo>? = arrayListOf()
    /**
     * One-based page number sent with each fetch. It is reset to 1 on refresh and raised by one on
     * load-more.
     */
    private var mPageIndex = 1
    /**
     * Milliseconds that must pass between two accepted taps on the delete button.
     */
    private val mDoubleClickInterval = 1000

    //region managePreset
    private fun getData(isLoadMore: Boolean, needProgressBar: Boolean = false) {
        // For example, a load-more from page 1 asks for page 2, and any refresh asks for page 1
        // again.
        if (isLoadMore) {
            mPageIndex++
        } else mPageIndex = 1

        // The progress dialog is shown only when asked for. Pull gestures pass false because the
        // refresh layout already shows its own indicator.
        load {
            if (needProgressBar) {
                showProgressDialog(R.string.ib_device_common_please_wait)
            }
            withContext(Dispatchers.IO) {
                getDataRequest()
            }
        }.thenWithError { result, _, _ ->
            if (needProgressBar) {
                hideProgressDialogFragment()
            }
            val presetInfos = result
            // A null result ends the pull as failed and leaves the current rows untouched.
            if (presetInfos == null) {
                if (isLoadMore) {
                    // The failed page is handed back so the next load-more asks for the same page
                    // again; for example, 2 goes back to 1, so the next attempt asks for 2.
                    mPageIndex--
                    mRefreshLayout.finishLoadMore(false)
                } else {
                    mRefreshLayout.finishRefresh(false)
                }
                return@thenWithError
            }
            // The dormant-location event is posted on every successful fetch, not only after an
            // edit.
            showDormantHint()
            presetInfos.forEach { it1 ->
                it1.check = false
            }
            mAllCheckIv.setImageResource(R.drawable.ic_protocol_selection_no)
            if (isLoadMore) {
                // A full page holds REQUEST_COUNT (26) rows. For example, a page of 10 rows means
                // the list has ended and load-more is turned off, while 26 rows leaves it on.
                if (presetInfos.size < REQUEST_COUNT) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mRefreshLayout.finishLoadMore(true)
                }
                // A copy of the page is appended. mPresetList is not extended, so it keeps only
                // page 1.
                mAdapter?.appendDatas(ArrayList(presetInfos))
            } else {
                mRefreshLayout.finishRefresh(true)
                // After a refresh, clears any earlier "no more data" state so load-more works
                // again.
                mRefreshLayout.setNoMoreData(false)
                mPresetList = presetInfos
                mAdapter?.refreshDatas(presetInfos)
            }
            mAdapter?.showEmptyView(presetInfos)
        }
    }

    /**
     * Asks the provider for the page at mPageIndex, with REQUEST_COUNT rows per page, for the
     * current device and channel.
     */
    private suspend fun getDataRequest(): ArrayList<PresetInfo> = ProviderManager.getSassProvider().getPresetList(
        mDeviceId,
        mChannelId,
        mPageIndex,
        REQUEST_COUNT,
        60000
    )

    /** The placeholder shows when a fetched page is empty and no rows remain (as applyPresetListResult does). */
    private fun EditCollectionPointListAdapter.showEmptyView(presetInfos: List<PresetInfo>) {
        mPlaceholderView.visibility = if (presetInfos.isEmpty() && datas?.size == 0) View.VISIBLE else View.GONE
    }

    /**
     * Applies a preset list in one step. It closes the progress dialog when showLoading is set,
     * ends both refresh and load-more, and unchecks every current row before adding the new ones.
     * An empty or null list with no rows left hides the bottom bar and disables the title's right
     * action.
     */
    internal fun applyPresetListResult(
        presetInfos: ArrayList<PresetInfo>?,
        showLoading: Boolean,
        loadMore: Boolean
    ) {
        if (showLoading) {
            dismissProgressDialog()
        }
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()

        mAllCheckIv.setImageResource(DrawableRes2.allCheckUnselected)
        mAdapter?.datas?.forEach {
            it.check = false
        }
        mAdapter?.notifyDataSetChanged()
        if (presetInfos != null && presetInfos.size > 0) {
            mPlaceholderView.visibility = View.GONE
            if (loadMore) {
                mAdapter?.appendDatas(presetInfos)
            } else {
                mAdapter?.refreshDatas(presetInfos)
            }
        } else {
            // An empty result changes nothing while rows are still shown, for example an empty
            // load-more page after earlier pages.
            if (mAdapter?.datas?.size == 0) {
                mPlaceholderView.visibility = View.VISIBLE
                mBottomCl.visibility = View.GONE
                mCommonTitle.setRightEnable(false)
                mCommonTitle.setRightImageSelected(false)
            }
        }
    }

    private fun showDormantHint() {
        PlayHelper.postEvent(ActionEvent.DORMANT_LOCATION_CHANGE)
    }

    /**
     * Rebuilds mPresetList from the checked rows, so it no longer holds page 1. If nothing is
     * checked, a toast is shown instead of the dialog.
     */
    private fun showDeleteConfirm() {
        mPresetList?.clear()
        mAdapter?.datas?.forEach {
            if (it.check) {
                mPresetList?.add(it)
            }
        }
        // The delete runs only from the positive button. This guarantees dealPreset sees at least
        // one preset.
        if (mPresetList != null && mPresetList!!.size > 0) {
            CommonAlertDialog.Builder(this)
                .setMessageTitle(R.string.ib_common_confirm)
                .setMessage(R.string.ib_device_preset_delete_confirm)
                .setNegativeBtnTextColor(resources.getColor(R.color.gray5))
                .setNegativeButton(R.string.ib_common_cancel) { dialog, i ->
                    dialog.dismiss()
                }
                .setPositiveBtnTextColor(resources.getColor(R.color.public_common_blue))
                .setPositiveButton(R.string.ib_common_login_clear) { dialog, id ->
                    dialog.dismiss()
                    dealPreset()
                }
                .show()
            return
        }
        showToast(R.string.ib_choose_device)
    }

    /**
     * Builds the edit dialog for one preset: picture, title field, hint line, confirm button and
     * the dormant-location toggle. Its views are handed on to the name check and the update so
     * their results can be shown inside the dialog.
     */
    private fun showEditDialog(presetInfo: PresetInfo, context: Context) {
        val dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_icc_edit_collection)
            .setCancelable(false)
            .create()

        Glide.with(context).load(presetInfo.url)
            .placeholder(R.drawable.def_device_180x100)
            .into(dialog.getView(R.id.iv_icc_collection_pic) as ImageView)
        dialog.setOnClickListener(R.id.tv_icc_edit_collection_close) {
            dialog.dismiss()
        }
        val etCollectionTitle = dialog.findViewById<EditText>(R.id.et_icc_edit_collection)
        // Titles pass the device-name filter, drop emoji and are cut to 32 characters.
        etCollectionTitle.filters = arrayOf(
            DeviceNameInputFilter(),
            EmojiExcludeFilter(),
            InputFilter.LengthFilter(32)
        )
        val tvCollectionHint = dialog.findViewById<TextView>(R.id.tv_icc_edit_collection_hint)
        val tvConfirm = dialog.findViewById<TextView>(R.id.tv_icc_edit_collection_confirm)
        val tvSettingDormant = dialog.findViewById<RoundLinearLayout>(R.id.rll_icc_setting_dormant)
        // The dormant row is hidden only when window info is present and the camera lacks the
        // "DormantLocation" ability. With no window info it stays visible.
        if (mWindowInfo != null) {
            if (!PlayHelper.hasCameraAbility(context, mWindowInfo!!.playerWindowInfo!!.camera, "DormantLocation")) {
                tvSettingDormant.visibility = View.GONE
            }
        }
        val ivCheckDormant = dialog.findViewById<ImageView>(R.id.iv_icc_dormant)
        // The toggle starts checked when this preset is already the dormant location. Confirm
        // sends its current state.
        ivCheckDormant.isSelected = presetInfo.presetFunction == "DormantLocation"
        etCollectionTitle.setText(presetInfo.name)
        etCollectionTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val title = s.toString().trim()
                // A blank or all-space title disables confirm at once and skips the service call.
                if (title.isEmpty()) {
                    tvConfirm.isEnabled = false
                    tvCollectionHint.visibility = View.VISIBLE
                    tvCollectionHint.setText(R.string.ib_device_common_prompt_name)
                } else {
                    // Every other edit asks the service whether the name is usable.
                    // checkCollectionPointName drops answers for text that has changed since.
                    checkCollectionPointName(
                        title,
                        presetInfo.index,
                        tvCollectionHint,
                        tvConfirm,
                        etCollectionTitle
                    )
                }
            }
        })
        dialog.setOnClickListener(R.id.tv_icc_edit_collection_confirm) {
            // Confirm checks for a blank title again, because it can be pressed before any text
            // change has disabled it.
            if (etCollectionTitle.text.toString().isEmpty() || etCollectionTitle.text.trim().toString().isEmpty()) {
                tvCollectionHint.visibility = View.VISIBLE
                tvCollectionHint.setText(R.string.ib_device_common_prompt_name)
            } else {
                updatePresetNew(
                    etCollectionTitle.text.trim().toString(),
                    presetInfo,
                    dialog!!,
                    tvCollectionHint!!,
                    tvConfirm!!,
                    ivCheckDormant.isSelected
                )
            }
        }
        // Tapping the icon only flips its selected state. Nothing is saved until confirm.
        dialog.setOnClickListener(R.id.iv_icc_dormant) {
            ivCheckDormant.isSelected = !ivCheckDormant.isSelected
        }
        dialog.show()
    }

    /**
     * Saves a title in two requests: first the name check, then the update. Code 15001 from the
     * check keeps the dialog open with an inline message and confirm disabled. Otherwise the
     * update result, or its error code 67, 71 or 77, decides the toast.
     */
    private fun updatePresetNew(
        title: String,
        presetInfo: PresetInfo,
        dialog: AlertDialog,
        tvCollectionHint: TextView,
        tvConfirm: TextView,
        isDormant: Boolean
    ) {
        // The progress dialog stays up across both requests. Every outcome branch dismisses it,
        // either directly or through handlePresetNewResult.
        showProgressDialog(R.string.ib_toast_ot_success_tips, false)
        load {
            withContext(Dispatchers.IO) {
                checkPresetName(title, presetInfo)
            }
        }.thenWithError { resultBean, _, _ ->
            if (resultBean?.code == 15001) {
                dismissProgressDialog()
                tvCollectionHint.visibility = View.VISIBLE
                tvCollectionHint.setText(R.string.ib_device_edit_name_exit)
                tvConfirm.isEnabled = false
            } else {
                tvConfirm.isEnabled = true
                load {
                    // The typed title and the dormant choice go in one update of the preset at
                    // its index.
                    updatePresetNew(title, presetInfo, isDormant)
                }.thenWithError { result, code, _ ->
                    if (result != null) {
                        // The service's code decides: 10000 saved (page 1 is reloaded with a
                        // progress dialog, which also resets the selection), 15001 a bad name.
                        handlePresetNewResult(dialog, presetInfo, title, isDormant, tvCollectionHint, result)
                    } else if (code == 67) {
                        dismissProgressDialog()
                        showToast(R.string.ib_toast_collection_point_cannot_add)
                    } else if (code == 71) {
                        dismissProgressDialog()
                        showToast(R.string.ib_set_name_is_exist)
                    } else if (code == 77) {
                        dismissProgressDialog()
                        showToast(R.string.ib_toast_collection_point_gone)
                    } else {
                        dismissProgressDialog()
                        showToast(resources.getString(R.string.common_error), Toast.LENGTH_SHORT)
                    }
                }
            }
        }
    }

    /**
     * Nullable form of the name check, used by updatePresetNew; checkCollectionPointNameRequest
     * makes the same call for the typing check.
     */
    private suspend fun checkPresetName(
        name: String,
        item: PresetInfo
    ): ResultBean? {
        return ProviderManager.getSassProvider()
            .checkCollectionPointName(
                mDeviceId,
                mChannelId,
                name,
                item.index,
                60000
            )
    }

    /**
     * This suspend overload, chosen by its three arguments, runs the update on the IO dispatcher.
     * The two-argument-longer updatePresetNew is the UI entry point.
     */
    private suspend fun updatePresetNew(
        name: String,
        item: PresetInfo,
        dormant: Boolean
    ): ResultBean? {
        return withContext(Dispatchers.IO) {
            updatePresetRequest(name, item, dormant)
        }
    }

    /**
     * Sends the new name and dormant flag for the preset at item.index on the current device and
     * channel.
     */
    private suspend fun updatePresetRequest(
        name: String,
        item: PresetInfo,
        dormant: Boolean
    ): ResultBean? {
        return ProviderManager.getSassProvider()
            .updatePreset(
                mDeviceId,
                name,
                mChannelId,
                item.index,
                dormant,
                60000
            )
    }

    /**
     * Turns an update answer into UI. 10000 closes the dialog, renames the row locally and reloads
     * page 1. 15001 shows an inline message. 14009 and any other code show a toast and leave the
     * dialog open.
     */
    private fun handlePresetNewResult(
        alertDialog: AlertDialog,
        item: PresetInfo,
        name: String,
        dormant: Boolean,
        errorTextView: TextView,
        updateBean: ResultBean?
    ) {
        dismissProgressDialog()
        when (updateBean?.code) {
            10000 -> {
                showToast(PresetStrings.updateSuccess)
                alertDialog.dismiss()
                // The local rename shows at once, before the reload replaces the rows.
                item.name = name
                mAdapter?.notifyDataSetChanged()

                // The preset stopped being the dormant location: the live view hears of it.
                if (item.presetFunction == "DormantLocation" && !dormant) {
                    showDormantHint()
                }

                // Reloads page 1 with a progress dialog. getData also clears all checks and posts
                // the dormant event again on success.
                getData(false, true)
            }

            // the name was rejected: show the message inline in the dialog
            15001 -> {
                errorTextView.visibility = View.VISIBLE
                errorTextView.setText(PresetStrings.nameInvalid)
            }

            // Code 14009 gets its own toast. Any code not listed here falls through to the generic
            // failure toast.
            14009 -> {
                showToast(PresetStrings.updateRejected)
            }

            else -> {
                showToast(PresetStrings.updateFailed)
            }
        }
    }

    private suspend fun checkCollectionPointNameRequest(name: String, index: Int): ResultBean = ProviderManager.getSassProvider().checkCollectionPointName(
        mDeviceId,
        mChannelId,
        name,
        index,
        60000
    )

    /**
     * Checks a typed title with the service and sets the dialog's confirm button and hint. A
     * non-null result enables confirm and hides the hint. A failure disables confirm and picks the
     * hint by error code (95049, 71 or 67), with a generic error for any other code.
     */
    internal fun checkCollectionPointName(
        title: String,
        presetIndex: Int,
        tvCollectionHint: TextView?,
        tvConfirm: TextView?,
        etCollectionTitle: EditText,
    ) {
        load {
            withContext(Dispatchers.IO) {
                checkCollectionPointNameRequest(title, presetIndex)
            }
        }.thenWithError { result, code, _ ->
            // An answer for text that has since changed is ignored.
            if (title.trim() != etCollectionTitle.text.trim().toString()) return@thenWithError
            if (result != null) {
                tvConfirm?.isEnabled = true
                tvCollectionHint?.visibility = View.GONE
            } else {
                tvConfirm?.isEnabled = false
                tvCollectionHint?.visibility = View.VISIBLE
                when (code) {
                    95049 -> tvCollectionHint?.setText(R.string.ib_keyboard_common_and_chinese)
                    71 -> tvCollectionHint?.setText(R.string.ib_set_name_is_exist)
                    67 -> tvCollectionHint?.setText(R.string.ib_toast_collection_point_cannot_add)
                    else -> tvCollectionHint?.setText(R.string.common_error)
                }
            }
        }
    }

    /**
     * Looks through mPresetList. During a delete that list holds only the checked rows, so the
     * answer says whether one of them is the dormant location.
     */
    private fun hasDormantLocationPreset(): Boolean {
        mPresetList!!.forEach { presetInfo ->
            if (presetInfo.presetFunction == "DormantLocation") {
                return true
            }
        }
        return false
    }

    /**
     * Deletes the selection built by showDeleteConfirm (its preset indexes) off the main thread.
     */
    private fun dealPreset() {
        // indexList starts empty. The worker below fills it with the deleted indexes, and the UI
        // step later uses them to drop those rows.
        showProgressDialog(R.string.ib_toast_ot_success_tips, false)
        val indexList = arrayListOf<Int>()
        // The request runs inside withContext on the IO dispatcher. The worker's launch calls
        // start children of that scope on the main dispatcher for the UI updates.
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                dealPreset(indexList)
            }
        }
    }

    /**
     * Deletes the presets in mPresetList. More than one preset goes in a single list request, and
     * exactly one goes through the single delete. Code 200 removes the rows by index and reloads
     * page 1. Other codes and a BusinessException are shown as toasts.
     */
    private fun CoroutineScope.dealPreset(
        indexList: ArrayList<Int>
    ) {
        try {
            val presetList = mPresetList
            var result: ResultBean? = null
            // several presets are deleted in one request, a single one on its own
            if(presetList != null && presetList.size > 1){
                presetList.forEach {
                    indexList.add(it.index)
                }
                result= ProviderManager.getSassProvider().delPresetList(
                    mDeviceId,
                    mChannelId,
                    indexList,
                    60000
                )
            }else{
                // first() would throw on an empty list. showDeleteConfirm only reaches here with
                // at least one checked row.
                indexList.add(presetList?.first()!!.index)
                result= ProviderManager.getSassProvider().delPreset(
                    mDeviceId,
                    mChannelId,
                    presetList?.first()!!.index,
                    60000
                )
            }
            // This is worked out before the list is reloaded, so the dormant-change event is posted
            // only when a deleted item was the dormant location.
            val hasDormant = hasDormantLocationPreset()

            launch(
                Dispatchers.Main
            ) {
                dismissProgressDialog()
                if (result != null) {
                    // Deletion counts as successful on code 200, unlike the 10000 used by the
                    // update answer.
                    if (result!!.code == 200) {
                        showToast(StringRes2.delete_success)
                        val adapter = mAdapter
                        val mDatas = adapter?.datas
                        // Rows are matched by preset index, not by position. For example, deleting
                        // indexes 3 and 7 removes exactly those rows before the reload.
                        mDatas?.removeAll { indexList.contains(it.index) }
                        mAdapter?.notifyDataSetChanged()
                        mAllCheckIv.setImageResource(
                            DrawableRes2.all_check_normal
                        )
                        // The reload also resets all checks and the all-check icon.
                        getData(false, true)
                        if(hasDormant){
                            showDormantHint()
                        }

                    } else {
                        // 14009 and 16001 have their own messages. Any other code shows the
                        // general delete failure.
                        showToast(when(result!!.code){
                            14009 -> StringRes2.tip_error_14009
                            16001 -> StringRes2.tip_error_16001
                            else -> StringRes2.delete_failed
                        })
                    }
                } else {
                    showToast(StringRes2.delete_failed)
                }
            }
        } catch (e: BusinessException) {
            // The error text comes from the shared business-error helper with no extra codes,
            // shown with duration 0.
            launch(
                Dispatchers.Main
            ) {
                dismissProgressDialog()
                showToast(
                    UniBusinessErrorTip.getErrorTip(
                        e,
                        this@CollectionPointEditActivity,
                        *intArrayOf()
                    ),
                    0
                )
            }
        }
    }
    //endregion

    //region initData
    private fun initData() {
        mAdapter = EditCollectionPointListAdapter()
        // A missing channel extra reads as 0.
        mChannelId = intent?.getIntExtra("channel_id", 0)!!
        mDeviceId = intent?.getStringExtra("deviceId")
        if (intent != null && intent.hasExtra("windowInfo")) {
            mWindowInfo =
                intent?.getSerializableExtra("windowInfo") as WindowInfo?
        }
        // Row edit actions come back through onItemAction.
        mAdapter!!.setEditCallback(this)
        getData(false, true)
    }
    //endregion

    //region setListeners
    private fun setListeners() {
        // Cancel leaves selection mode. It hides the bottom bar, unchecks every row and sets the
        // list's bottom margin to 12 dp; for example, at density 3 that is 36 px.
        mCancelTv.setOnClickListener {
            mCommonTitle.setRightImageSelected(false)
            mAdapter?.setShowSelection(false)
            mCommonTitle.setRightEnable(true)
            mBottomCl.visibility = View.GONE
            mAllCheckIv.setImageResource(R.drawable.ic_protocol_selection_no)
            mAdapter?.datas?.forEach {
                it.check = false
            }
            setListBottomMargin((12 * resources.displayMetrics.density).toInt())
        }
        // Only the title button reported as 0 returns the list and closes the screen, just like
        // back.
        mCommonTitle.setOnTitleClickListener { i: Int ->
            if (i == 0) {
                setResultData()
                finish()
            }
        }
        // A tap toggles that row's check. The all-check icon then shows "yes" only if every row is
        // checked.
        mAdapter?.setOnItemClickListener { view: View?, i: Int ->
            val presetInfo = mAdapter?.getData(i)
            presetInfo?.let { preset ->
                preset.check = !preset.check
            }
            mAllCheckIv.setImageResource(
                if (hasAllChecked()) {
                    R.drawable.ic_protocol_selection_yes
                } else {
                    R.drawable.ic_protocol_selection_no
                }
            )
            mAdapter?.notifyItemChanged(i)
        }
        mDeleteTv.setOnClickListener {
            // Taps within one second of the last accepted one are ignored. For example, taps at 0
            // ms and 1200 ms both open the confirm, but a tap at 600 ms does not. The time is
            // stored only for accepted taps.
            if (System.currentTimeMillis() - mLastClickTime > mDoubleClickInterval) {
                showDeleteConfirm()
                mLastClickTime = System.currentTimeMillis()
            }
        }
        mAllCheckIv.setOnClickListener {
            // If every row is checked, all are unchecked. Otherwise all are checked. An empty list
            // counts as all checked, so a tap sets the icon to "no".
            val hasAllChecked = hasAllChecked()
            mAllCheckIv.setImageResource(
                if (hasAllChecked) {
                    R.drawable.ic_protocol_selection_no
                } else {
                    R.drawable.ic_protocol_selection_yes
                }
            )
            setAllChecked(!hasAllChecked)
        }
        // Load-more runs only on an explicit pull-up, never automatically at the end of the list.
        mRefreshLayout.setEnableLoadMore(true)
        mRefreshLayout.setEnableAutoLoadMore(false)
        mRefreshLayout.setOnRefreshListener(this)
        mRefreshLayout.setOnLoadMoreListener(this)
    }
    //endregion

    //region private
    private fun hasAllChecked(): Boolean {
        // Returns true when the adapter has no data, and all() is also true for an empty list.
        val datas = mAdapter?.datas
        return datas?.all { it.check } ?: true
    }

    private fun setListBottomMargin(bottomMargin: Int) {
        val layoutParams = mSwipeRv.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = bottomMargin
        mSwipeRv.layoutParams = layoutParams
    }

    /**
     * Sets every row's check and redraws rows 0 to size minus 1. For example, 5 rows redraw rows 0
     * to 4.
     */
    private fun setAllChecked(checked: Boolean) {
        mAdapter?.datas?.forEach {
            it.check = checked
        }
        mAdapter?.notifyItemRangeChanged(0, mAdapter?.datas!!.size)
    }

    /**
     * Binds the views and opens the screen in selection mode with the delete bar shown. It must
     * run after initData because it attaches mAdapter to the list.
     */
    private fun initView() {
        mAllCheckIv = findViewById(R.id.iv_common_pic_selection_tips)
        mDeleteTv = findViewById(R.id.tv_common_date_confirm)
        mCancelTv = findViewById(R.id.tv_common_date_cancel)
        mSwipeRv = findViewById(R.id.rv_pic_edit)
        mCommonTitle = findViewById(R.id.ct_common_title_edit)
        mBottomCl = findViewById(R.id.cl_pic_edit_bottom)
        mRefreshLayout = findViewById(R.id.rf_scroll)
        mPlaceholderView = findViewById(R.id.placeholder_view)
        mCommonTitle.setRightEnable(true)
        mCommonTitle.setRightImageSelected(false)
        // A grid with span 1 lays the rows out in one column.
        mSwipeRv.setLayoutManager(GridLayoutManager(this, 1))
        mSwipeRv.setAdapter(mAdapter)
        mAdapter?.setShowSelection(true)
        mBottomCl.visibility = View.VISIBLE
    }
    //endregion

    //region implements
    override fun onRefresh(refreshLayout: RefreshPanel) {
        // A pull-down reloads page 1 without the progress dialog.
        getData(false)
    }

    /**
     * A pull-up asks for the next page without the progress dialog.
     */
    override fun onLoadMore(refreshLayout: RefreshPanel) {
        getData(true)
    }
    //endregion

    //region result
    private fun setResultData() {
        // The cast requires mAdapter to be non-null and its datas to be an ArrayList, otherwise it
        // throws.
        val presetInfos = mAdapter?.datas as ArrayList<PresetInfo>
        val intent = Intent()
        intent.putParcelableArrayListExtra("preset_data", presetInfos)
        setResult(RESULT_OK, intent)
    }
    //endregion

    //region override
    override fun onBackPressed() {
        // The result is set before super, so it is already in place when the activity finishes.
        setResultData()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pic_edit)
        // initData creates the adapter and starts the first fetch. initView and setListeners both
        // depend on that adapter.
        initData()
        initView()
        setListeners()
    }

    /**
     * Called by the adapter's edit callback with a row position. It opens the edit dialog for that
     * row, using the context it was given.
     */
    override fun onItemAction(i: Int, context: Context) {
        val preset = mAdapter?.datas?.get(i)
        preset?.let {
            showEditDialog(preset, context)
        }
    }
    //endregion
}
