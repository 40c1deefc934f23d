/*
 * Lets the user search device types by keyword, with tappable search-history tags, a filtered
 * result list, and an option to use the typed keyword directly when nothing matches. initData
 * hands the intent to the view model, loads history, and either takes a catalog passed in by start
 * or asks the view model to load one. initView wires the result adapter, the empty-text watcher
 * and the keyboard search action, and both that action and history-tag taps go through
 * applySearch. The observers decide which of history, results or the no-result view is visible,
 * from the latest search result's keyword and the history list. Any touch outside the focused
 * search box hides the keyboard.
 */
package com.ralrevel.add_device.ui.device_type

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.ralrevel.add_device.R
import com.ralrevel.add_device.data.model.DeviceCatalogList
import com.ralrevel.add_device.data.model.DeviceType
import com.ralrevel.add_device.databinding.SmbAddDeviceDevTypeSearchActivityBinding
import com.ralrevel.add_device.ext.showKeyboardDelayed
import com.ralrevel.add_device.ui.adapter.FilterDeviceTypeListAdapter
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.clickWithTrigger

import extensions.dpToPixels
import ext.setVisible
import extensions.setVisibleThen

import insets.PopupHelper

import keyboard.KeyboardUtils

import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

import kotlin.coroutines.resume

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 *@描述 设备类型查询
 */
class SmbAddDeviceTypeQueryActivity : BaseVMActivity<SmbAddDeviceDevTypeSearchActivityBinding, SmbDeviceTypeListViewViewModel>(
    SmbAddDeviceDevTypeSearchActivityBinding::inflate
) {

    // 添加适配器为成员变量
    private lateinit var filterAdapter: FilterDeviceTypeListAdapter


    companion object {
        /**
         * The extra keys here must match the ones initData reads, or the activity falls back to
         * loading the list itself.
         */
        fun start(context: Context, deviceCatalogList: DeviceCatalogList, bundle: Bundle) {
            val intent = Intent(context, SmbAddDeviceTypeQueryActivity::class.java)
            intent.putExtra("deviceCatalogList", deviceCatalogList)
            intent.putExtra("bundle", bundle)
            context.startActivity(intent)
        }
    }

    private val viewModel: SmbDeviceTypeListViewViewModel by viewModels()

    /**
     * Returns the instance from the viewModels delegate, so the base class and this activity work
     * on the same view model.
     */
    override fun createViewModel(): SmbDeviceTypeListViewViewModel = viewModel

    /**
     * 清除搜索输入框焦点并隐藏键盘
     */
    fun clearSearchFocus() {
        // 隐藏键盘
        KeyboardUtils.hideKeyboard(actViewBinding.etDeviceType)
        // 清除编辑框焦点
        actViewBinding.etDeviceType.clearFocus()
    }

    /**
     * 重写分发触摸事件方法，用于点击外部关闭键盘和失焦
     * @param me 触摸事件对象
     * @return 是否消费该事件
     */
    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        // 当手指按下且触摸点在当前获得焦点的搜索框外时，执行外部点击处理逻辑
        if (me.action == MotionEvent.ACTION_DOWN && isOutsideEditText(currentFocus, me)) {
            // 点击到外部，隐藏键盘和失焦
            clearSearchFocus()
        }
        // The event is always passed on after the focus is cleared, so the tap still reaches the
        // view under the finger.
        return super.dispatchTouchEvent(me)
    }

    /**
     * 判断触摸事件是否发生在EditText外部（即搜索框区域外）
     * @param v 当前获得焦点的View（可能是搜索框）
     * @param event 触摸事件对象
     * @return true：触摸点在EditText外部；false：触摸点在EditText内部，或v不是EditText
     */
    private fun isOutsideEditText(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            // 获取EditText在窗口中的位置
            val location = intArrayOf(0, 0)
            // Example: an EditText at window position (32, 200) that is 300 by 48 spans x 32 to
            // 332 and y 200 to 248. A touch at (100, 300) returns true. The comparisons are
            // strict, so a touch exactly on an edge also counts as outside.
            v.getLocationInWindow(location)
            // EditText的左边界
            val left = location[0]
            // EditText的上边界
            val top = location[1]
            // EditText的下边界
            val bottom = top + v.height
            // EditText的右边界
            val right = left + v.width

            // 判断触摸点(event.x/y是相对于窗口的坐标)是否在EditText范围内
            // 只有触摸点同时满足：X坐标在left和right之间，Y坐标在top和bottom之间，才是在EditText内部
            return !(event.x > left
                    && event.x < right
                    && event.y > top
                    && event.y < bottom)
        }
        // 没有获得焦点的EditText（v为null或不是EditText）时不处理
        return false
    }


    override fun getBarColor(): Int {
        return R.color.smb_add_device_status_bar
    }

    override fun initData() {
        intent?.let {
            viewModel.setBundleFromIntent(it)
        }

        // 加载搜索历史
        viewModel.queryDeviceTypeSearchHistory()

        // 加载设备分类列表
        val deviceCatalogList = intent.getSerializableExtra("deviceCatalogList") as? DeviceCatalogList
        // A missing extra, or one that is not a DeviceCatalogList, makes the cast give null and
        // starts a load instead.
        if (deviceCatalogList == null) {
            viewModel.loadDeviceTypeList()
        } else {
            viewModel.catalogList = deviceCatalogList
        }
    }

    override fun initObserver() {
        super.initObserver()

        // 搜索记录LiveData观察
        viewModel.observeSearchHistory().observe(this) { result ->
            actViewBinding.groupHistory.setVisible(result.typeList.isNotEmpty() && viewModel.observeSearchResult().value?.keyword == null)
            // The tags are rebuilt from scratch on each emission, so clearing first keeps them
            // from being duplicated.
            actViewBinding.flHistory.removeAllViews()
            result.typeList.forEach { type ->
                type?.let {
                    val tagView = createTagView(type)
                    actViewBinding.flHistory.addView(tagView)
                    // The margins are set after addView, because updateLayoutParams needs the
                    // layout params the parent assigns.
                    tagView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = 12.dpToPixels()
                        rightMargin = 12.dpToPixels()
                    }
                    tagView.setOnClickListener {
                        // The text is set before searching, so the box shows the tapped entry.
                        // Non-empty text never triggers the empty-keyword callback.
                        actViewBinding.etDeviceType.setText(type)
                        applySearch(type)
                    }
                }
            }
        }

        // 清空搜索历史
        actViewBinding.btnClearHistory.setOnClickListener {
            // The coroutine waits for the dialog's answer, and history is cleared only on confirm.
            lifecycleScope.launch {
                val confirmDialog = showConfirmDialog()
                if (confirmDialog) {
                    viewModel.clearSearchHistory()
                }
            }
        }

        viewModel.observeSearchResult().fCollect { data ->
            actViewBinding.rvDeviceType.setVisibleThen(!data?.filterTypeList.isNullOrEmpty()) {
                filterAdapter.submitList(data?.filterTypeList)
            }

            actViewBinding.groupHistory.setVisible(data?.keyword == null && viewModel.observeSearchHistory().value?.typeList?.isNotEmpty() == true)

            // The no-result view and the use-keyword button share one condition: a keyword was
            // searched and no types matched.
            actViewBinding.viewNoResult.setVisible(
                data?.keyword != null && data?.filterTypeList.isNullOrEmpty()
            )

            actViewBinding.btnUseKeyword.setVisible(
                data?.keyword != null && data?.filterTypeList.isNullOrEmpty()
            )
            // The listener is replaced on each emission, so it always uses the latest keyword. The
            // typed text becomes the type's name, with no image and no type value.
            actViewBinding.btnUseKeyword.clickWithTrigger {
                selectDeviceType(DeviceType(data?.keyword.orEmpty(), deviceImageUrl = null, deviceType = null))
            }
        }

        // 加载搜索记录
        viewModel.loadSearchHistory()
    }

    override fun initView() {
        filterAdapter = FilterDeviceTypeListAdapter()
        // Taps on a result item go to the same selection path as the use-keyword button.
        filterAdapter.onItemClick = {
            selectDeviceType(it)
        }

        actViewBinding.rvDeviceType.layoutManager = LinearLayoutManager(this)
        actViewBinding.rvDeviceType.adapter = filterAdapter

        // 添加文本变化监听
        actViewBinding.etDeviceType.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // 搜索内容为空时通知ViewModel
                if (s.isNullOrEmpty()) {
                   // Only emptied text is reported here. Typing alone never searches; a search
                   // happens only through the keyboard action or a history tag.
                   viewModel.onSearchKeywordEmpty()
                }
            }
        })

        // 添加编辑器动作监听，处理搜索键
        actViewBinding.etDeviceType.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == 3) { // EditorInfo.IME_ACTION_SEARCH == 3
                val keyword = actViewBinding.etDeviceType.text.toString()
                // Empty input is ignored, but the action is still consumed. Text made only of
                // spaces passes this check and is searched.
                if(keyword.length > 0){
                    applySearch(keyword)
                }
                true
            } else {
                false
            }
        }

        showKeyboardDelayed(actViewBinding.etDeviceType)

        actViewBinding.ivBack.setVisibleThen(true) { binding ->
            binding?.setOnClickListener {
                finish()
            }
        }


    }

    /**
     * 将搜索关键词添加到搜索历史中，并执行设备类型搜索
     */
    private fun applySearch(keyword: String) {
        // Both the keyboard action and history-tag taps come through here. The adapter's keyword
        // is set before the search is requested, and the keyword is then added to history.
        clearSearchFocus() // 统一在此处清焦
        filterAdapter.keyword = keyword
        viewModel.searchDeviceType(keyword)
        viewModel.addSearchHistory(keyword)
    }


    /**
     * 选择设备类型方法
     *
     * 该方法用于处理设备类型的选择操作，将选中的设备类型信息通过视图模型传递给相关组件处理
     *
     * @param type 选中的设备类型对象，包含设备类型的详细信息
     */
    private fun selectDeviceType(type: DeviceType) {
        // The activity itself is passed as the context, so the view model can act on it.
        viewModel.onDeviceTypeSelected(this, type)
    }


    private fun createTagView(deviceType: String): View {
        val view = TextView(this).apply {
            text = deviceType
            background = getDrawable(R.drawable.smb_add_device_shape_solid_round_34272646)
            setTextColor(this@SmbAddDeviceTypeQueryActivity.getResources().getColor(R.color.smb_add_device_history_tag_text))
            textSize = 14f
            // The width cap, one line and end ellipsis keep a long history entry from stretching
            // its tag.
            maxWidth = 155.dpToPixels()
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setPadding(12.dpToPixels(), 8.dpToPixels(), 12.dpToPixels(), 8.dpToPixels())
        }
        return view
    }

    /**
     * Suspends the caller until a dialog button is pressed: cancel resumes with false, confirm
     * with true.
     */
    private suspend fun showConfirmDialog(): Boolean = suspendCancellableCoroutine { cont ->
        val title = getString(R.string.clear_history_dialog_title)
        val content = getString(R.string.clear_history_dialog_content)
        val cancelText = getString(R.string.clear_history_dialog_cancel)
        // This is a color resource id, not a color value, which is why it is passed as okColorRes.
        val colorPrimary = R.color.smb_add_device_dialog_confirm
        PopupHelper.PopupBuilder(this@SmbAddDeviceTypeQueryActivity)
            .isDestroyOnDismiss(true)
            .enableDrag(false)
            .hasStatusBar(true)
            .hasNavigationBar(false)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .asCustom(DialogPopup(
                this@SmbAddDeviceTypeQueryActivity,
                "",
                title,
                content,
                cancelText,
                okColorRes = colorPrimary,
                cancelListener = OnCancelListener {
                    cont.resume(false) // 取消
                },
                confirmListener = OnConfirmListener {
                    cont.resume(true) // 确认
                }
            ).also { it.showContent = true })
            .show()
    }

}
