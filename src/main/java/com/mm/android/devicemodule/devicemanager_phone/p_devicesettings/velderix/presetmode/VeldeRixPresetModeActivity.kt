/*
 * Lets the user pick one light strip mode from a VeldeRixPresetModeBean passed in the launch
 * bundle, then sends that choice through ProviderManager.getSassProvider().modeConfig. onCreate
 * calls initView before initData, because initData fills the adapter and RecyclerView that
 * initView creates; initObserver then ties the view model's modeData flag to the title's
 * right-hand button. Each row click selects that row and recomputes whether the selection differs
 * from the starting mode. The custom row also opens CustomVeldeRixModeActivity, whose returned
 * name replaces both the row title and presetName.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.devicemodule.R
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.adapter.VeldeRixPresetModeListAdapter
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.bean.ModeInfo
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.velderix.VeldeRixPresetModeBean
import com.mm.android.mobilecommon.extensions.load
import com.mm.android.mobilecommon.extensions.thenWithError
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.android.unifiedapimodule.ProviderManager
import dialogs.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VeldeRixPresetModeActivity : BaseActivity(), CommonTitle.OnTitleClickListener {

    private var viewModel: VeldeRixPresetModeViewModel? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: VeldeRixPresetModeListAdapter? = null
    /**
     * Mode key the screen opened with; hasChanges compares the current selection against it.
     */
    private var mode: String? = null
    private var device: Device? = null
    /**
     * Channel from the launch bundle, default 0; it is forwarded to the custom mode screen and to
     * modeConfig.
     */
    private var channelNum = 0

    //选中的模式
    private var customModeName: String? = ""

    //预设模式名称
    private var presetName: String? = ""

    private fun initData() {
        // Null when the extra is absent or not a Device; save then passes a null serial number.
        device = bundle.getSerializable("device") as? Device?
        channelNum = bundle.getInt("channelNum", 0)
        // The bean extra is required: the plain cast throws if it is missing or of another type.
        val veldeRixModeConfig =
            bundle.getSerializable(EXTRA_LIGHT_STRIP_PRESET) as VeldeRixPresetModeBean
        with(veldeRixModeConfig) {
            adapter?.modeList = buildModeInfos(veldeRixModeConfig)
            mode = veldeRixModeConfig.mode
            presetName = veldeRixModeConfig.name
        }

        recyclerView!!.adapter = adapter
        // Starting at false keeps the save button disabled until the user picks a different mode.
        viewModel!!.modeData.value = false
        adapter!!.notifyDataSetChanged()

    }

    private fun initTitle() {
        val commonTitle = findViewById<CommonTitle>(R.id.title)
        commonTitle.initView(R.drawable.base_vector_drawable_back_arrow, R.string.light_strip_preset_mode, R.string.content_edit)
        commonTitle.setTextColorRight(R.color.theme_color)
        // Button type 2 is the right-hand edit action, which onCommonTitleClick maps to save; it
        // stays disabled until modeData turns true.
        commonTitle.setTitleEnabled(false, 2)
        commonTitle.setOnTitleClickListener(this)
        commonTitle.setVisibleBottom(View.GONE)

    }

    private fun initView() {
        initTitle()
        viewModel = ViewModelProvider(this)[VeldeRixPresetModeViewModel::class.java]
        recyclerView = findViewById(R.id.rv_mode)
        // A grid with span count 1 lays the modes out as a single column.
        recyclerView!!.layoutManager = GridLayoutManager(this, 1)
        adapter = VeldeRixPresetModeListAdapter().also { adapter ->
            adapter.selectionMode = true
            adapter.listener = object : VeldeRixPresetModeListAdapter.ModeActionListener {
                override fun onModeClick(mode: ModeInfo, position: Int) {
                    // Selection is updated first so that hasChanges reads the new state.
                    adapter.selectItem(position)
                    viewModel!!.modeData.value = hasChanges()
                }

                override fun createClickListener(mode: ModeInfo): View.OnClickListener? {
                    // Only the custom row gets its own click handler, which opens the editor with
                    // the row's current title; every other row returns null.
                    return if (mode.modeKey == DeviceConstantHelper.LIGHT_STRIP_MODE_CUSTOM) {
                        View.OnClickListener {
                            openCustomMode(mode.title)
                        }
                    } else null

                }

            }
        }
    }

    /**
     * 构造Item data
     */
    private fun buildModeInfos(item: VeldeRixPresetModeBean?): MutableList<ModeInfo> {
        // Example: supportModes of dynamic and custom, with mode custom and name null, yields two
        // rows: dynamic unselected, and custom titled with the user_define string and selected.
        // Only rows whose modeKey is non-null after the when are kept, so keys matching no branch
        // are dropped.
        val result = mutableListOf<ModeInfo>()
        item?.supportModes?.forEach {
            ModeInfo().apply {
                when (it) {
                    DeviceConstantHelper.LIGHT_STRIP_MODE_DYNAMIC -> {
                        title = getString(R.string.switch_channel_scene_dynamicMode)
                        desc = getString(R.string.light_tourPower_mode_tips)
                        modeKey = DeviceConstantHelper.LIGHT_STRIP_MODE_DYNAMIC
                        isSelected = (item.mode == DeviceConstantHelper.LIGHT_STRIP_MODE_DYNAMIC)
                    }
                    DeviceConstantHelper.LIGHT_STRIP_MODE_AUTO -> {
                        title = getString(R.string.light_outdoorLight_mode)
                        desc = getString(R.string.light_auto_mode_tips)
                        modeKey = DeviceConstantHelper.LIGHT_STRIP_MODE_AUTO
                        isSelected = (item.mode == DeviceConstantHelper.LIGHT_STRIP_MODE_AUTO)
                    }
                    DeviceConstantHelper.LIGHT_STRIP_MODE_ALL_DAY -> {
                        title = getString(R.string.light_mode_works)
                        desc = getString(R.string.light_allDay_mode_tips)
                        modeKey = DeviceConstantHelper.LIGHT_STRIP_MODE_ALL_DAY
                        isSelected = (item.mode == DeviceConstantHelper.LIGHT_STRIP_MODE_ALL_DAY)
                    }
                    DeviceConstantHelper.LIGHT_STRIP_MODE_CUSTOM -> {
                        // The bean's stored name takes priority over the generic custom label.
                        title = item.name ?: getString(R.string.user_define)
                        desc = getString(R.string.customer_set)
                        modeKey = DeviceConstantHelper.LIGHT_STRIP_MODE_CUSTOM
                        isSelected = (item.mode == DeviceConstantHelper.LIGHT_STRIP_MODE_CUSTOM)
                    }
                }
                if (modeKey != null) {
                    result.add(this)
                }
            }
        }
        return result
    }

    private fun hasChanges(): Boolean {
        // Example: opened with auto, the user selects dynamic, so the result is true; selecting
        // auto again gives false. With no row selected, a null key is compared, which differs from
        // any non-null starting mode.
        return mode != adapter?.modeList?.firstOrNull {
            it.isSelected
        }?.modeKey
    }

    private
    fun save() {
        // The progress dialog is hidden in thenWithError on both success and failure.
        showProgressDialog(com.mm.android.mobilecommon.R.string.base_loading, true)
        load {
            withContext(Dispatchers.IO) {
                adapter!!.modeList?.let {
                    // If several rows are selected, the last one in list order supplies the key.
                    for (modeInfo: ModeInfo in it) {
                        if (modeInfo.isSelected) {
                            customModeName = modeInfo.modeKey
                        }
                    }
                }

                // An empty or null key falls back to LIGHT_STRIP_MODE_DEFAULT; presetName may have
                // been replaced by onActivityResult.
                return@withContext ProviderManager.getSassProvider().modeConfig(device?.cloudDevice?.sn, channelNum, customModeName?.takeIf { it.isNotEmpty() } ?: DeviceConstantHelper.LIGHT_STRIP_MODE_DEFAULT, presetName, 60000)
            }
        }.thenWithError { isSuccess, e, value ->
            hideProgressDialogFragment()
            // Comparing with true treats a null result the same as a failure.
            if (isSuccess == true) {
                showToast(R.string.modify_successfully)
                finish()
            } else {
                showToast(R.string.modify_fail)
            }
        }
    }

    override fun initObserver() {
        // Mirrors the unsaved-change flag onto the enabled state of the save button.
        viewModel?.modeData?.observe(this) {
            findViewById<CommonTitle>(R.id.title).setTitleEnabled(it, 2)
        }
    }

    fun openCustomMode(name: String?) {
        val extra = Bundle()
        extra.putString(EXTRA_CUSTOM_MODE_NAME, name)
        extra.putSerializable("device", device)
        extra.putInt("channelNum", channelNum)
        goToActivityForResult(CustomVeldeRixModeActivity::class.java, extra, REQUEST_CODE_CUSTOM_MODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from the custom mode screen leave the list unchanged.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == REQUEST_CODE_CUSTOM_MODE) {
            val customModeName = data?.getStringExtra(EXTRA_CUSTOM_MODE_NAME)
            var foundIndex: Int? = null
            // Every custom row gets the returned name, and presetName follows it so that save
            // sends the new name. Only the last matching index is redrawn.
            adapter?.modeList?.forEachIndexed { index, modeInfo ->
                if (modeInfo.modeKey == DeviceConstantHelper.LIGHT_STRIP_MODE_CUSTOM) {
                    modeInfo.title = customModeName
                    presetName = customModeName
                    foundIndex = index
                }
            }
            foundIndex?.let { adapter?.notifyItemChanged(it) }
        }
    }

    override fun onBackPressed() {
        // The callback finishes the activity; the platform's default back handling is not invoked.
        DialogHelper.showLeaveConfirm(this, hasChanges(), 0, R.string.base_quit_edit_msg, 0, 0) {
            finish()
        }
    }

    override fun onCommonTitleClick(titleBarPressType: Int) {
        // Type 2 saves and type 0 acts like the back key; other types are ignored.
        when (titleBarPressType) {
            2 -> save()
            0 -> onBackPressed()
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_light_strip_preset_mode)
        initView()
        initData()
        initObserver()
    }

    companion object {
        /**
         * Distinguishes the custom mode editor's result in onActivityResult.
         */
        private const val REQUEST_CODE_CUSTOM_MODE = 5
        private const val EXTRA_CUSTOM_MODE_NAME = "CUSTOM_MODE_NAME"
        const val EXTRA_LIGHT_STRIP_PRESET = "veldeRixModeConfig"
    }
}
