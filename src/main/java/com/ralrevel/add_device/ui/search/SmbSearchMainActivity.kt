/*
 * Runs the add-device search screen, which drives Bluetooth and LAN device searches through
 * SmbSearchMainViewViewModel and renders their state. initView inflates a separate search-body
 * binding, attaches it to the activity root, wires both adapters and click handlers, and registers
 * the view model's receivers. initObserver then maps the searching, lanSearching and
 * bluetoothStatus LiveData onto one visible state in refreshPermissionView, and feeds batchFlow
 * results into the search list and devices into the hot-device grid. The lifecycle callbacks pair
 * up: onResume checks permissions or resumes searching, onPause stops it, onDestroy unregisters
 * receivers and finish releases the view model. The observers and lifecycle callbacks dereference
 * lateinit fields set in initView, so initView has to have run before any emission or resume
 * reaches them.
 */
package com.ralrevel.add_device.ui.search

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.fendarel.RouterProviders
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.databinding.SmbAddDeviceActivityCombinedSearchMainBinding
import com.ralrevel.add_device.databinding.SmbAddDeviceLayoutSearchBodyBinding
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.ui.adapter.SmbHotDeviceAdapter
import com.ralrevel.add_device.ui.adapter.SmbSearchDeviceAdapter
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.ui.view.NoDeviceSearchDialog
import com.ralrevel.add_device.ui.view.SearchPermissionDialog
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.add_device.utils.ToastUtils
import com.ralrevel.extensions.getClassSimpleName
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.launchOnMainSafe
import insets.PopupHelper
import app.ext.dpToPixels
import ext.setVisible

import kotlinx.coroutines.launch

/**
 * The binding's inflate function is handed to the base class, which owns actViewBinding; the
 * search body is a second binding added to that root at runtime.
 */
class SmbSearchMainActivity :
    BaseVMActivity<SmbAddDeviceActivityCombinedSearchMainBinding, SmbSearchMainViewViewModel>(
        SmbAddDeviceActivityCombinedSearchMainBinding::inflate
    ) {
    companion object {
        /**
         * When a launcher is supplied the activity is started through it, so the caller receives
         * the result; otherwise it starts with no result delivered.
         */
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>?) {
            val intent = Intent(context, SmbSearchMainActivity::class.java)
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }

    /**
     * All three lateinit fields are assigned in initView; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchDeviceAdapter: SmbSearchDeviceAdapter
    private lateinit var hotDeviceAdapter: SmbHotDeviceAdapter
    private lateinit var smbSearchBodyBinding: SmbAddDeviceLayoutSearchBodyBinding


    /**
     * Returns the lazily created, activity-scoped instance from the viewModels delegate, so the
     * base class and this class share the same object.
     */
    override fun createViewModel() = viewModel

    override fun getTitleRes(): Int? {
        return com.ralrevel.add_device.StringRes2.toolbarTitle
    }

    override fun getRightTitleRes(): Int? {
        return com.ralrevel.add_device.DrawableIds.rightTitleIcon
    }

    override fun onTitleRightClick() {
        com.ralrevel.add_device.ui.h5.AddDeviceWebActivity.startCommonProblem(
            this,
            getString(StringRes2.helpTitle)
        )
    }


    // 使用 activity-ktx 提供的 by viewModels() 委托初始化 ViewModel
    private val viewModel by viewModels<SmbSearchMainViewViewModel>()

    /**
     * Holds the most recently shown permission dialog so refreshPermissionView can refresh or
     * close it; each new show replaces the reference.
     */
    private var permissionDialog: SearchPermissionDialog? = null

    override fun initData() {
        super.initData()
    }

    /**
     * Builds the text as tip followed by link and makes only the link part clickable; for example,
     * a 10-character tip and a 4-character link give a span over [10, 14).
     */
    private fun setClickableTip(tv: TextView, colorRes: Int) {
        val context = tv.context


        val tip = context.getString(com.ralrevel.add_device.StringRes2.tipStart)
        val linkText = context.getString(com.ralrevel.add_device.StringRes2.tipLink)
        val full = "$tip$linkText"


        val spannable = SpannableString(full)
        // 使用自定义的ClickableSpan以获取更细粒度的控制
        val startIndex = tip.length
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the clickable range.
        val endIndex = startIndex + linkText.length



        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                // Opens the no-device help dialog from the link.
                NoDeviceSearchDialog.show(this@SmbSearchMainActivity)
                // 去除点击后的高亮背景
                if (view is TextView) {
                    // Clears the highlight that LinkMovementMethod draws behind a pressed span.
                    view.setHighlightColor(Color.TRANSPARENT)

                }

            }

            // Called whenever the span is drawn, so the link colour and the missing underline
            // apply on every redraw.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // 设置链接文本颜色并移除下划线
                ds.color =
                    resources.getColor(colorRes)
                ds.isUnderlineText = false // 保持文本在视觉上和普通文本一致
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tv.text = spannable

        // Without LinkMovementMethod the TextView never routes touches to the ClickableSpan.
        tv.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Registers every observer once; each one ends in refreshPermissionView or in an adapter
     * update.
     */
    override fun initObserver() {
        super.initObserver()
        // 监听蓝牙状态变化
        viewModel.bluetoothStatus.observe(this) {
            refreshPermissionView()
        }
        // Logged-out users see the login panel, so search state changes are ignored; a true value
        // reveals the search body before the state is refreshed.
        viewModel.searching.observe(this) { isSearching ->
            if (!viewModel.isLogin()) {
                return@observe
            }
            if (isSearching) {
                showSearchBody()
            }
            refreshPermissionView()
        }
        // Mirrors the Bluetooth observer for the LAN search flag, so either search starting is
        // enough to show the search body.
        viewModel.lanSearching.observe(this) { isSearching ->
            if (!viewModel.isLogin()) {
                return@observe
            }
            if (isSearching) {
                showSearchBody()
            }

            refreshPermissionView()
        }

        // 收集 ViewModel 中的搜索到的设备流(第一次进入的发现设置显示效果不一样 要做特殊处理)
        launchOnMainSafe {
            // Emptiness is checked before the add, so only the first found device swaps the empty
            // placeholder for the list.
            viewModel.batchFlow.collect { device ->

                if (searchDeviceAdapter.items.isEmpty()) {
                    setVisible(smbSearchBodyBinding.layoutSearching.rvBluetoothDevices, true)
                    setVisible(smbSearchBodyBinding.layoutSearching.layoutEmpty, false)
                }
                searchDeviceAdapter.add(device)
                AppLogger.logWarn(this@SmbSearchMainActivity.getClassSimpleName(),"found:$device")
            }
        }


        // A non-empty list switches to the scrolling full-screen layout with the hot-device grid;
        // an empty list restores the compact layout.
        viewModel.devices.observe(this) { deviceList ->
            hotDeviceAdapter.submitList(arrayListOf())
            if (deviceList.isNotEmpty()) {
                hotDeviceAdapter.submitList(deviceList)
                switchFullScreenLayout(true)

            } else {
                switchFullScreenLayout(false)
            }

        }
        // Shows each error message as a toast.
        viewModel.errorMessage.observe(this) { message ->
            ToastUtils.showToast(this, message)
        }
        // lifecycleScope cancels this collection when the activity is destroyed, so loading state
        // is followed for the activity's whole lifetime.
        lifecycleScope.launch {
            viewModel.loadingFlow.collect { isLoading ->
                if (isLoading) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }
    }


    /**
     * viewModel.init runs first so the view model is set up before receivers are registered
     * further down.
     */
    override fun initView() {
        viewModel.init(this)
        // Inflating with a null parent drops the layout's own root layout parameters, which is why
        // LinearLayout parameters are built and passed below.
        smbSearchBodyBinding = com.ralrevel.add_device.databinding.SmbAddDeviceLayoutSearchBodyBinding.bind(
            LayoutInflater.from(this).inflate(LayoutIds.smb_add_device_layout_search_body, null)
        )
        val layoutParamsLl: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, // 宽度
                LinearLayout.LayoutParams.WRAP_CONTENT // 高度
            ).apply {
                // The weight only takes effect when the activity root is a LinearLayout, where it
                // lets the body fill the remaining height.
                weight = 1f // 设定 weight 属性
            }

        actViewBinding.root.addView(
            smbSearchBodyBinding.root,
            layoutParamsLl
        )

        smbSearchBodyBinding.btnLogin.clickWithTrigger {
            RouterProviders.factory.getLoginProvider().startLoginActivity(this)
        }

        // Item clicks dispatch on the model type: a DeviceModel starts the LAN pre-check and an
        // SmbBluetoothDeviceModel the BLE pre-check; any other type is ignored. Each check runs in
        // lifecycleScope, so it is cancelled on destroy.
        searchDeviceAdapter = SmbSearchDeviceAdapter { deviceModel ->
            if (deviceModel is DeviceModel) {
                lifecycleScope.launch { viewModel.checkLanDevicePre(deviceModel) }
            }
            if (deviceModel is app.device3.SmbBluetoothDeviceModel) {
                lifecycleScope.launch { viewModel.checkBleDevicePre(deviceModel) }
            }
        }
        smbSearchBodyBinding.layoutSearching.rvBluetoothDevices.adapter = searchDeviceAdapter
        smbSearchBodyBinding.layoutSearching.rvBluetoothDevices.layoutManager= LinearLayoutManager(this)

        hotDeviceAdapter = SmbHotDeviceAdapter {
        }

        smbSearchBodyBinding.layoutHotDevice.rvHotDevice.adapter = hotDeviceAdapter
        // The hot-device grid uses three columns.
        val gridLayoutManager= GridLayoutManager(this, 3)
        gridLayoutManager.isAutoMeasureEnabled = true
        smbSearchBodyBinding.layoutHotDevice.rvHotDevice.layoutManager = gridLayoutManager
        // Paired with unregisterReceivers in onDestroy.
        viewModel.registerReceivers()
        // In debug builds the bridge entry is hidden, though its click handler is still attached.
        if (com.ralrevel.add_device.AddDeviceContext.isDebugFlag()) {
            setVisible(smbSearchBodyBinding.layoutAddEntry.clBridgeEntry, false)
        }
        smbSearchBodyBinding.layoutAddEntry.clBridgeEntry.clickWithTrigger {
            com.ralrevel.add_device.AddDeviceContext.getDeviceAddBridge().handleEntryClick(this)
        }
        // The dialog is stored so later search-state changes can refresh or dismiss it.
        smbSearchBodyBinding.layoutSearchStart.btnStartSearch.clickWithTrigger {
            // 显示对话框
            permissionDialog = SearchPermissionDialog.show(this)
        }

        // 添加新设备
        smbSearchBodyBinding.layoutAddEntry.clScanEntry.clickWithTrigger {
            // Logged-out users get the login dialog instead of the scan page.
            runIfLoggedIn {
                RouterProviders.factory.getDeviceAdd().goScanPageOnlyFromDeviceV2(
                    this,
                    AddDeviceFlowProvider.getStoreId(),
                    null,
                    null,
                )
            }
        }
        com.ralrevel.add_device.AddDeviceContext.isBetaFlag()
        smbSearchBodyBinding.layoutSearching.layoutPermissionTip.clickWithTrigger {
            // A value of false is required, so a null Bluetooth search flag falls to the else
            // branch. When the Bluetooth search is off and the tip is showing, the GPS and
            // permission check decides between the search dialog and the system permission prompt.
            if ((viewModel.searching.value == false) && smbSearchBodyBinding.layoutSearching.layoutPermissionTip.visibility == View.VISIBLE) {
                viewModel.checkGpsAndPermission(this) { bleAndLocationAuth ->

                    if (bleAndLocationAuth) {
                        permissionDialog = SearchPermissionDialog.show(this)
                    } else {
                        AddDeviceUtil.instance.showPermissionDialog(this)
                    }

                }
            } else {
                permissionDialog = SearchPermissionDialog.show(this)
            }
        }
    }

    /**
     * Runs the block only for a logged-in user; otherwise it offers login through showLoginDialog.
     */
    private fun runIfLoggedIn(block: () -> Unit) {
        if (viewModel.isLogin()) {
            block()
        } else {
            showLoginDialog()
        }
    }

    // 使用ViewModel中的状态，决定显示UI
    private fun showSearchBody() {
        // The visibility guard makes this run only on the hidden-to-visible transition, so the
        // 30-second timer is posted once per appearance and not on every search emission.
        if (smbSearchBodyBinding.layoutSearching.root.visibility != View.VISIBLE) {
            smbSearchBodyBinding.layoutSearching.root.visibility = View.VISIBLE
            setVisible(smbSearchBodyBinding.layoutSearchStart.root, false)
            setVisible(smbSearchBodyBinding.viewSearchHint, false)
            // List and empty placeholder are chosen from what the adapter already holds, since
            // devices may have arrived before the body was shown.
            setVisible(smbSearchBodyBinding.layoutSearching.rvBluetoothDevices, searchDeviceAdapter.items.isNotEmpty())
            setVisible(smbSearchBodyBinding.layoutSearching.layoutEmpty, searchDeviceAdapter.items.isEmpty())
            // INVISIBLE keeps the tip's space reserved so the layout does not shift when it
            // appears later.
            smbSearchBodyBinding.layoutSearching.layoutOtherDeviceTip.visibility = View.INVISIBLE
            // Starts a two-step timer: at 30 s checkEmptyAfterDelay shows the tip if nothing was
            // found, and at 60 s showEmptyTip adds the clickable help link.
            smbSearchBodyBinding.layoutSearching.viewSearching.postDelayed(
                {
                    //显示是否有其它设备？
                    checkEmptyAfterDelay()
                },
                30000 // 30秒
            )
        }
    }

    /**
     * Runs 30 s after the search body appears and re-checks the adapter, because devices may have
     * arrived in the meantime.
     */
    private fun checkEmptyAfterDelay() {
        // 检查列表是否为空，如果是空，则显示提示
        if (searchDeviceAdapter.items.isEmpty()) {
            setVisible(smbSearchBodyBinding.layoutSearching.layoutOtherDeviceTip, true)
        }
        // 添加新的延迟任务来显示“未发现更多...”视图
        smbSearchBodyBinding.layoutSearching.viewSearching.postDelayed({
                showEmptyTip()
            }, 30000)
    }

    /**
     * Only an adapter that is still empty after the second delay gets the tip and its clickable
     * help link.
     */
    private fun showEmptyTip() {
        // 显示 UI 元素的逻辑
        if (searchDeviceAdapter.items.isEmpty()) {
            setVisible(smbSearchBodyBinding.layoutSearching.layoutOtherDeviceTip, true)
            setClickableTip(smbSearchBodyBinding.layoutSearching.tvTip3, com.ralrevel.add_device.ColorRes2.linkColor)
        }
    }

    /**
     * Maps the two search flags onto one of four views; because each test compares with false, a
     * null flag counts as still searching.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun refreshPermissionView() {
        // The open dialog is refreshed first so it reflects the new permission state whichever
        // branch follows.
        permissionDialog?.refreshState()
        // With both searches stopped the start panel returns, but only if the searching panel is
        // currently visible.
        if (viewModel.searching.value == false && viewModel.lanSearching.value == false) {
            if (smbSearchBodyBinding.layoutSearching.root.visibility == View.VISIBLE) {
                smbSearchBodyBinding.layoutSearching.root.visibility = View.GONE
                setVisible(smbSearchBodyBinding.layoutSearchStart.root, true)
                setVisible(smbSearchBodyBinding.viewSearchHint, true)

            }
            return
        }
        // Bluetooth search off, LAN not off: shows the permission prompt.
        if (viewModel.searching.value == false) {
            smbSearchBodyBinding.layoutSearching.layoutPermissionTip.visibility = View.VISIBLE
            smbSearchBodyBinding.layoutSearching.ivPermissionTip.setImageResource(com.ralrevel.add_device.DrawableRes2.permissionIcon)
            smbSearchBodyBinding.layoutSearching.tvPermissionTip.setText( getString(com.ralrevel.add_device.StringRes2.permissionHint))
            smbSearchBodyBinding.layoutSearching.tvSearchStatus.text =
                getString(com.ralrevel.add_device.StringRes2.permissionTitle)
        } else if (viewModel.lanSearching.value == false) {
            smbSearchBodyBinding.layoutSearching.layoutPermissionTip.visibility = View.VISIBLE
            smbSearchBodyBinding.layoutSearching.ivPermissionTip.setImageResource(com.ralrevel.add_device.DrawableRes2.deniedIcon)
            smbSearchBodyBinding.layoutSearching.tvPermissionTip.setText(getString( com.ralrevel.add_device.StringRes2.scanHint))
            smbSearchBodyBinding.layoutSearching.tvSearchStatus.text =
                getString(com.ralrevel.add_device.StringRes2.scanTitle)
        } else {
            // With both searches running the prompt is hidden and the open dialog is closed, since
            // nothing is left to grant.
            smbSearchBodyBinding.layoutSearching.layoutPermissionTip.visibility = View.GONE
            // 更新搜索状态的文本
            smbSearchBodyBinding.layoutSearching.tvSearchStatus.text = getString(com.ralrevel.add_device.StringRes2.noDeviceText)
            if (permissionDialog != null && permissionDialog?.isVisible == true) {
                // 关闭弹框
                permissionDialog?.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Detaches the body from wherever it sits; if that parent is a wrapper such as the full-screen
     * ScrollView, the wrapper is removed from the root too. Does nothing when the body is not
     * attached.
     */
    private fun detachSearchBody() {
        val parent = smbSearchBodyBinding.root.parent as? ViewGroup ?: return
        parent.removeView(smbSearchBodyBinding.root)
        if (parent !== actViewBinding.root) {
            actViewBinding.root.removeView(parent)
        }
    }

    /**
     * Calls detachSearchBody first, so either mode can be entered from either state. Full screen
     * wraps the body in a fill-viewport ScrollView and shows the hot grid. The search card is
     * pinned to the parent's start and end, 64dp below its top.
     */
    private fun switchFullScreenLayout(fullScreen: Boolean) {
        if (fullScreen) {
            // 将搜索布局从当前父容器中移除
            detachSearchBody()
            // Lets the device list pass its scroll to the enclosing ScrollView.
            smbSearchBodyBinding.layoutSearching.rvBluetoothDevices.isNestedScrollingEnabled = true
            val rvScrollView = ScrollView(this)
            val scrolll: NestedScrollView = NestedScrollView(this)
            val layoutParamsLl: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, // 宽度
                    LinearLayout.LayoutParams.MATCH_PARENT // 高度
                )
            // fillViewport stretches the body to at least the viewport height when its content is
            // shorter.
            rvScrollView.isFillViewport = true
            layoutParamsLl.weight = 1f
            rvScrollView.layoutParams = layoutParamsLl
            rvScrollView.addView(
                smbSearchBodyBinding.root
            )

            setVisible(smbSearchBodyBinding.layoutHotDevice.root, true)

            // Caps the scan area at 536dp so the hot-device grid below it stays reachable by
            // scrolling.
            smbSearchBodyBinding.layoutScan.maxHeight =
                536.dpToPixels()
            // With nested scrolling off, the grid measures its full height and the outer
            // ScrollView does all the scrolling.
            smbSearchBodyBinding.layoutHotDevice.rvHotDevice.isNestedScrollingEnabled = false
            actViewBinding.root.addView(rvScrollView)
            // 创建一个新的ConstraintSet实例
            val constraintSet = ConstraintSet()

            // 克隆当前的ConstraintLayout状态，使我们可以基于当前的布局进行修改
            constraintSet.clone(smbSearchBodyBinding.layoutScan)

            // 清除该视图的所有约束
            constraintSet.clear(
                com.ralrevel.add_device.ViewIds.searchCard
            )

            // 起始边对齐父布局
            constraintSet.connect(
                com.ralrevel.add_device.ViewIds.searchCard,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )

            // 结束边对齐父布局
            constraintSet.connect(
                com.ralrevel.add_device.ViewIds.searchCard,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            // 顶部对齐父布局，留出64dp的边距
            constraintSet.connect(
                com.ralrevel.add_device.ViewIds.searchCard,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                64.dpToPixels()
            )

            // 将新的约束设置应用到容器布局上
            constraintSet.applyTo(smbSearchBodyBinding.layoutSearchStart.root)

        } else {
            //还原原布局
            // 将搜索布局从当前父容器中移除
            detachSearchBody()
            // Assumes layoutScan sits inside a LinearLayout; any other parent makes this cast
            // throw.
            val scanLayoutParams =
                smbSearchBodyBinding.layoutScan.layoutParams as LinearLayout.LayoutParams
            scanLayoutParams.weight = 1f
            // Parameters are reassigned so the changed weight triggers a new layout pass.
            smbSearchBodyBinding.layoutScan.layoutParams = scanLayoutParams
            // The root keeps its LinearLayout params when it has them; otherwise new ones are
            // created.
            val layoutParamsBd = smbSearchBodyBinding.root.layoutParams as? LinearLayout.LayoutParams
                ?: LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            // Reused or freshly made, the parameters get weight 1 so the body fills the remaining
            // height again.
            layoutParamsBd.weight = 1f
            actViewBinding.root.addView(
                smbSearchBodyBinding.root,
                layoutParamsBd
            )
            val rvBluetoothDevices = smbSearchBodyBinding.layoutSearching.rvBluetoothDevices

            // Hides the hot-device grid, which only the full-screen layout shows.
            setVisible(smbSearchBodyBinding.layoutHotDevice.root, false)

            // 创建一个新的ConstraintSet实例
            val constraintSet = ConstraintSet()

            // 克隆当前的ConstraintLayout状态，使我们可以基于当前的布局进行修改
            constraintSet.clone(smbSearchBodyBinding.layoutSearchStart.root)

            // 清除该视图的所有约束
            constraintSet.clear(
                com.ralrevel.add_device.ViewIds.searchCard
            )

            // 起始边对齐父布局
            constraintSet.connect(
                com.ralrevel.add_device.ViewIds.searchCard,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )


            // 结束边对齐父布局
            constraintSet.connect(
                com.ralrevel.add_device.ViewIds.searchCard,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )

            // 顶部对齐父布局
            constraintSet.connect(
                com.ralrevel.add_device.ViewIds.searchCard,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
            )

            // With both top and bottom tied to the parent at the default bias, the search card is
            // centred vertically.
            constraintSet.connect(
                com.ralrevel.add_device.ViewIds.searchCard,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
            )

            // 将新的约束设置应用到容器布局上
            constraintSet.applyTo(smbSearchBodyBinding.layoutSearchStart.root)
        }
    }

    /**
     * Builds a dismissible popup destroyed on dismiss; confirm opens login and cancel calls
     * onLoginCancelled.
     */
    private fun showLoginDialog() {
        val popupBuilder = PopupHelper.PopupBuilder(this)
            .isDestroyOnDismiss(true)
            .enableDrag(false)
            .hasStatusBar(true)
            .autoOpenSoftInput(false)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
        popupBuilder.asCustom(
            DialogPopup(
                context = this,
                title = getString(StringRes2.loginTitle),
                content = getString(StringRes2.loginMessage),
                ok = getString(StringRes2.loginConfirm),
                cancel = getString(StringRes2.loginCancel),
                okColorRes = ColorRes2.linkColor,
                confirmListener = {
                    navigateToLogin()
                },
                cancelListener = {
                    onLoginCancelled()
                }
            )
        ).show()
    }


    /**
     * The first resume while logged in reveals the scan area and runs the full permission check;
     * later resumes restart searching only when GPS is on, else prompt for it.
     */
    override fun onResume() {
        super.onResume()


        // The elapsed milliseconds of the resume work are logged as a warning.
        val startTime = System.currentTimeMillis()
        if (viewModel.isLogin()) {
            if (smbSearchBodyBinding.layoutScan.visibility != View.VISIBLE) {
                setVisible(smbSearchBodyBinding.layoutScan, true)
                setVisible(smbSearchBodyBinding.layoutNotLoggedIn, false)
                viewModel.checkAllPermissions(this)

            } else {
                if (com.ralrevel.add_device.utils.AddDeviceUtil.instance.isGpsEnabled(this)) {
                    // 是否开启 GPS（地理位置) 权限
                    viewModel.resumeSearch(this)
                } else {
                    com.ralrevel.add_device.utils.AddDeviceUtil.instance.showPermissionDialog(this)
                }
            }

        } else {
            setVisible(smbSearchBodyBinding.layoutScan, false)
            setVisible(smbSearchBodyBinding.layoutNotLoggedIn, true)
        }

        val endTime = System.currentTimeMillis()
        AppLogger.logWarn(
            this.getClassSimpleName(),
            "onResume ts:${endTime - startTime}"
        )
    }

    /**
     * Stops searching each time the screen leaves the foreground; onResume restarts it through
     * resumeSearch.
     */
    override fun onPause() {
        super.onPause()
        val startTime = System.currentTimeMillis()
        viewModel.stopSearchDevice()
        val endTime = System.currentTimeMillis()
        AppLogger.logWarn(
            this.getClassSimpleName(),
            "onPause ts:${endTime - startTime}"
        )
    }

    /**
     * Receivers are unregistered before super.onDestroy, while the view model is still reachable.
     */
    override fun onDestroy() {
        val startTime = System.currentTimeMillis()
        // 取消注册广播
        viewModel.unregisterReceivers()
        val endTime = System.currentTimeMillis()
        AppLogger.logWarn(
            this.getClassSimpleName(),
            "onDestroy ts:${endTime - startTime}"
        )
        super.onDestroy()
    }

    /**
     * finish runs only when the activity is finished explicitly or by back navigation, not when
     * the system destroys it for a configuration change, so release happens only on a real exit.
     */
    override fun finish() {
        viewModel.release()
        super.finish()
    }

    /**
     * Opens the login screen through the router's login provider.
     */
    private fun navigateToLogin() {
        RouterProviders.factory.getLoginProvider().startLoginActivity(this@SmbSearchMainActivity)
    }

    private fun onLoginCancelled() {
    }

}
