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
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playmodule.helper.WindowInfo
import com.mm.android.chb.playphone.views.ptzmenu.adapter.EditCollectionPointListAdapter
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.dialog.alert.AlertDialog
import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.extensions.load
import com.mm.android.mobilecommon.extensions.thenWithError
import com.mm.android.mobilecommon.utils.DeviceNameInputFilter
import com.mm.android.mobilecommon.utils.EmojiExcludeFilter
import com.mm.android.mobilecommon.widget.recyclerview.SwipeRecyclerView
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundLinearLayout
import com.mm.android.mobilecommon.widget.title.CommonTitle
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import res.R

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
 * Edit screen for the collection points of one device channel. It loads them page by page, lets
 * the user select and delete them, and opens an edit dialog for one item. On exit it hands the
 * adapter's list back through the activity result.
 */
class CollectionPointEditActivity : BaseActivity(), ItemActionListener,
    RefreshListener, LoadMoreListener {

    companion object {
        fun launch(
            requestDataLauncher: ActivityResultLauncher<Intent>,
            activity: Activity,
            deviceId: String?,
            channelId: Int?,
            windowInfo: WindowInfo?,
        ) {
            // A null channelId reads back as channel 0 in initData, because that is the
            // getIntExtra default.
            Intent(activity, CollectionPointEditActivity::class.java).also {
                it.putExtra("channel_id", channelId)
                it.putExtra("deviceId", deviceId)
                // The window info extra is only added when it is non-null, so initData's hasExtra
                // check leaves mWindowInfo null otherwise.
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
    private var mAdapter: EditCollectionPointListAdapter? = null
    private var mChannelId = 0
    private var mWindowInfo: WindowInfo? = null
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private var mLastClickTime: Long = 0
    private var mDeviceId: String? = ""
    /**
     * After a refresh this holds the fetched page. showDeleteConfirm then refills it with only the
     * checked items, and dealPreset and hasDormantLocationPreset read that selection.
     */
    private var mPresetList: ArrayList<PresetInfo>? = arrayListOf()
    /**
     * Pages are 1-based, and a refresh always starts again from page 1.
     */
    private var mPageIndex = 1
    /**
     * Milliseconds within which a second tap on delete is ignored.
     */
    private val mDoubleClickInterval = 1000

    //region managePreset
    private fun getData(isLoadMore: Boolean, needProgressBar: Boolean = false) {
        if (isLoadMore) {
            mPageIndex++
        } else mPageIndex = 1

        load {
            if (needProgressBar) {
                showProgressDialog(R.string.ib_device_common_please_wait)
            }
            withContext(Dispatchers.IO) {
                DeviceMotorRequest.getCollectionPointList(
                    this@CollectionPointEditActivity,
                    Constants.CapabilityType.DORMANT_LOACTION,
                    mDeviceId,
                    mChannelId,
                    mPageIndex,
                    Constants.CMD.REQUEST_COUNT
                )
            }
        }.thenWithError { result, _, _ ->
            if (needProgressBar) {
                hideProgressDialogFragment()
            }
            val presetInfos = result?.data?.resultBean?.presetInfos
            // When there is no data, only the refresh or load-more indicator is ended as failed.
            // The list and selection stay as they were.
            if (presetInfos == null) {
                if (isLoadMore) {
                    mRefreshLayout.finishLoadMore(false)
                } else {
                    mRefreshLayout.finishRefresh(false)
                }
                return@thenWithError
            }
            showDormantHint()
            // New items always arrive unchecked. That is why the select-all icon is reset to
            // unchecked, since not every row can be selected any more.
            presetInfos.forEach { it1 ->
                it1.check = false
            }
            mAllCheckIv.setImageResource(R.drawable.ic_protocol_selection_no)
            if (isLoadMore) {
                // A page shorter than REQUEST_COUNT is taken as the last one, which stops further
                // load-more.
                if (presetInfos.size < Constants.CMD.REQUEST_COUNT) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mRefreshLayout.finishLoadMore(true)
                }
                mAdapter?.appendDatas(ArrayList(presetInfos))
            } else {
                mRefreshLayout.finishRefresh(true)
                // A refresh turns load-more back on after an earlier last-page result.
                mRefreshLayout.setNoMoreData(false)
                mPresetList = presetInfos
                mAdapter?.refreshDatas(presetInfos)
            }
            // This is given the fetched page only, not the adapter's whole list.
            mAdapter?.showEmptyView(presetInfos)
        }
    }

    private fun showDormantHint() {
        PlayHelper.postEvent(ActionEvent.DORMANT_LOCATION_CHANGE)
    }

    /**
     * The selection is rebuilt from the adapter's checked rows on every tap. With nothing checked,
     * a toast is shown instead of the dialog.
     */
    private fun showDeleteConfirm() {
        mPresetList?.clear()
        mAdapter?.datas?.forEach {
            if (it.check) {
                mPresetList?.add(it)
            }
        }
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
                    // dealPreset deletes whatever mPresetList holds at this point.
                    dealPreset()
                }
                .show()
            return
        }
        showToast(R.string.ib_choose_device)
    }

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
        // The title is capped at 32 characters, after the name and emoji filters have run.
        etCollectionTitle.filters = arrayOf(
            DeviceNameInputFilter(),
            EmojiExcludeFilter(),
            InputFilter.LengthFilter(32)
        )
        val tvCollectionHint = dialog.findViewById<TextView>(R.id.tv_icc_edit_collection_hint)
        val tvConfirm = dialog.findViewById<TextView>(R.id.tv_icc_edit_collection_confirm)
        val tvSettingDormant = dialog.findViewById<RoundLinearLayout>(R.id.rll_icc_setting_dormant)
        if (mWindowInfo != null) {
            PlayHelper.hasCameraAbility(context, mWindowInfo!!.playerWindowInfo!!.camera, "DormantLocation")
        }
        val ivCheckDormant = dialog.findViewById<ImageView>(R.id.iv_icc_dormant)
        // The dormant toggle starts selected only when the preset is already the dormant location.
        ivCheckDormant.isSelected = presetInfo.presetFunction == "DormantLocation"
        etCollectionTitle.setText(presetInfo.name)
        etCollectionTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // A blank title disables confirm locally. Any other text is checked by the server on
            // every edit, and that result re-enables or disables confirm.
            override fun afterTextChanged(s: Editable?) {
                val title = s.toString().trim()
                if (title.isEmpty()) {
                    tvConfirm.isEnabled = false
                    tvCollectionHint.visibility = View.VISIBLE
                    tvCollectionHint.setText(R.string.ib_device_common_prompt_name)
                } else {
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
            // This is checked again here because the text may be whitespace only.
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
        dialog.setOnClickListener(R.id.iv_icc_dormant) {
            ivCheckDormant.isSelected = !ivCheckDormant.isSelected
        }
        dialog.show()
    }

    private fun updatePresetNew(
        title: String,
        presetInfo: PresetInfo,
        dialog: AlertDialog,
        tvCollectionHint: TextView,
        tvConfirm: TextView,
        isDormant: Boolean
    ) {
        showProgressDialog(R.string.ib_toast_ot_success_tips, false)
        load {
            withContext(Dispatchers.IO) {
                TimeTaskRequest.checkName(
                    this@CollectionPointEditActivity,
                    mDeviceId,
                    mChannelId,
                    title
                )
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
                    // The only case that calls setLocation is unticking dormant on a preset that
                    // was the dormant location. That branch does not send the typed title. Every
                    // other combination renames through modifyPreset by index.
                    if (presetInfo.presetFunction == "DormantLocation" && !isDormant) {
                        DeviceMotorRequest.setLocation(
                            this@CollectionPointEditActivity,
                            Constants.CapabilityType.DORMANT_LOACTION,
                            mDeviceId,
                            mChannelId,
                            presetInfo.defaultPresetId,
                            false
                        )
                    } else {
                        DeviceMotorRequest.modifyPreset(
                            this@CollectionPointEditActivity,
                            mDeviceId,
                            mChannelId,
                            title,
                            presetInfo.index
                        )
                    }
                }.thenWithError { result, code, _ ->
                    if (result?.isSuccess == true) {
                        dialog.dismiss()
                        showToast(resources.getString(R.string.ib_common_success), Toast.LENGTH_SHORT)
                        dismissProgressDialog()
                        // After a successful save, page 1 is reloaded with a progress dialog,
                        // which also resets the selection.
                        getData(false, true)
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
     * A non-null result means the server accepted the name. Otherwise the error code picks the
     * hint text and confirm stays disabled.
     */
    private fun checkCollectionPointName(
        title: String,
        presetIndex: Int,
        tvCollectionHint: TextView?,
        tvConfirm: TextView?,
        etCollectionTitle: EditText,
    ) {
        load {
            withContext(Dispatchers.IO) {
                TimeTaskRequest.checkPresetName(
                    this@CollectionPointEditActivity,
                    mDeviceId,
                    mChannelId,
                    title,
                    presetIndex,
                    Constants.CapabilityType.DORMANT_LOACTION,
                    false
                )
            }
        }.thenWithError { result, code, _ ->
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
     * This reads the selection built by showDeleteConfirm, not the loaded page, and the !! throws
     * if mPresetList is null.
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
     * Deletion is sent by defaultPresetId, not by index.
     */
    private fun dealPreset() {
        showProgressDialog(R.string.ib_toast_ot_success_tips, false)
        val indexList = arrayListOf<Int>()
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                mPresetList?.forEach {
                    indexList.add(it.defaultPresetId)
                }
                // This is worked out before the request so the dormant-change event is posted only
                // when a deleted item was the dormant location.
                val hasDormant = hasDormantLocationPreset()
                val result = DeviceMotorRequest.dealPreset(
                    this@CollectionPointEditActivity,
                    Constants.CapabilityType.DORMANT_LOACTION,
                    mDeviceId,
                    mChannelId,
                    indexList,
                    false
                )
                // The request runs on the IO dispatcher, so views are only touched from here.
                runOnUiThread {
                    dismissProgressDialog()
                    if (result.isSuccess) {
                        showToast(resources.getString(R.string.ib_toast_delete_success), Toast.LENGTH_SHORT)
                        if (hasDormant) {
                            showDormantHint()
                        }
                        getData(false, true)
                    } else {
                        showToast(resources.getString(R.string.common_error), Toast.LENGTH_SHORT)
                    }
                }
            }
        }
    }
    //endregion

    //region initData
    private fun initData() {
        mAdapter = EditCollectionPointListAdapter()
        // If there is no channel_id extra, the channel falls back to 0.
        mChannelId = intent?.getIntExtra("channel_id", 0)!!
        mDeviceId = intent?.getStringExtra("deviceId")
        if (intent != null && intent.hasExtra("windowInfo")) {
            mWindowInfo =
                intent?.getSerializableExtra("windowInfo") as WindowInfo?
        }
        // Edit taps on a row come back through onItemAction, which opens the edit dialog.
        mAdapter!!.setEditCallback(this)
        getData(false, true)
    }
    //endregion

    //region setListeners
    private fun setListeners() {
        // Cancel leaves selection mode, clears every check and hides the bottom bar. It also sets
        // a 12dp list margin, for example 36 px at density 3.0.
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
        // Index 0 is the only title click handled. The result is set before finish so the caller
        // receives the list.
        mCommonTitle.setOnTitleClickListener { i: Int ->
            if (i == 0) {
                setResultData()
                finish()
            }
        }
        // Tapping a row toggles its check, and the select-all icon is then recomputed over all
        // rows.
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
            // Taps on delete within mDoubleClickInterval of the last accepted one are dropped.
            if (System.currentTimeMillis() - mLastClickTime > mDoubleClickInterval) {
                showDeleteConfirm()
                mLastClickTime = System.currentTimeMillis()
            }
        }
        // If every row is already checked this clears them all, otherwise it checks them all.
        mAllCheckIv.setOnClickListener {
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
        mRefreshLayout.setEnableLoadMore(true)
        // Load-more only starts from an explicit pull and never by scrolling to the end.
        mRefreshLayout.setEnableAutoLoadMore(false)
        mRefreshLayout.setOnRefreshListener(this)
        mRefreshLayout.setOnLoadMoreListener(this)
    }
    //endregion

    //region private
    private fun hasAllChecked(): Boolean {
        val datas = mAdapter?.datas
        // A null adapter list counts as all checked. An empty list does too, because all() is true
        // on no elements.
        return datas?.all { it.check } ?: true
    }

    private fun setListBottomMargin(bottomMargin: Int) {
        val layoutParams = mSwipeRv.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = bottomMargin
        mSwipeRv.layoutParams = layoutParams
    }

    private fun setAllChecked(checked: Boolean) {
        mAdapter?.datas?.forEach {
            it.check = checked
        }
        // The !! throws if the adapter has no datas list.
        mAdapter?.notifyItemRangeChanged(0, mAdapter?.datas!!.size)
    }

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
        // A grid with one column lays the rows out as a vertical list.
        mSwipeRv.setLayoutManager(GridLayoutManager(this, 1))
        mSwipeRv.setAdapter(mAdapter)
        // The screen opens directly in selection mode with the delete bar showing.
        mAdapter?.setShowSelection(true)
        mBottomCl.visibility = View.VISIBLE
    }
    //endregion

    //region implements
    override fun onRefresh(refreshLayout: RefreshPanel) {
        getData(false)
    }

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
        // The result has to be set before super finishes the activity, or the caller would not get
        // it.
        setResultData()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pic_edit)
        // initData must come first, because initView attaches mAdapter to the list and
        // setListeners registers on it.
        initData()
        initView()
        setListeners()
    }

    override fun onItemAction(i: Int, context: Context) {
        val preset = mAdapter?.datas?.get(i)
        preset?.let {
            showEditDialog(preset, context)
        }
    }
    //endregion
}
