/*
 * Hosts a workbench bottom sheet above a main container fragment, and both are chosen by urlPath.
 * The overridden setupWorkbench builds the BottomSheetBehavior, defers its sizing until layout,
 * and fills the tab bar and pager with WorkbenchFragment pages for the selected Workbench. Sheet
 * state goes through the view model: clicks and tab selections call updateBottomSheetStates, the
 * workbenchBottomSheetState observer applies the value to mBottomSheetBehavior, and the behavior
 * callback reports settled states back. Site-state observers and EventBus events decide whether
 * the sheet and the team-dismissed message are visible. A first-use guide overlay is scheduled
 * when the sheet becomes visible and dismissed when the sheet expands, slides, hides or the
 * activity is destroyed.
 */
package com.zalletia.frame.ui.sub

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalletia.frame.R
import com.zalletia.frame.ui.WorkbenchFragment
import com.zalletia.frame.ui.adapters.FragmentAdapter2
import com.zalletia.frame.ui.base.FlutterUrlFragment
import com.zalletia.frame.ui.guide.WorkspaceFirstGuideHelper
import com.zalletia.frame.ui.hubalarm.HubAlarmContainerFragment
import com.zalletia.frame.ui.site.SiteHomeFragment
import com.zalletia.frame.ui.widgets.BottomTipDialog
import com.zalletia.frame.ui.widgets.CommonTabSelectedStyleListener
import com.zalletia.frame.utils.isAllSiteMode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.mm.android.care.common.dmss.devicemanager.TopologyEvent
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.care.common.eventbus.event.RefreshSiteEvent
import com.mm.android.care.common.utils.AppManager
import com.mm.android.care.common.utils.AppProjectCheck
import com.mm.android.sassmodule.repo.SiteManager
import app.event.ActionEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered with ARouter under this path, so other modules open the activity by this route
 * string.
 */
@Route(path = "/FrameModule/activity/FrameSubWorkActivity")
class FrameSubWorkActivity : FrameSubActivity() {

    /**
     * A single lazy instance, so switchWorkbenchFragment can remove exactly the listener it added
     * earlier; a fresh instance each time would leave the old one attached.
     */
    private val bottomSheetLinkTabSelectedListener by lazy { BottomSheetLinkTabSelectedListener() }
    /**
     * Assigned on the first switchWorkbenchFragment call; later calls check isInitialized and
     * detach the previous mediator before building a new one.
     */
    private lateinit var tabLayoutMediator: TabLayoutMediator
    /**
     * ALARM builds two tabs; NETWORK, SITE and NETWORKWITHCONFIG each build the same three tabs.
     */
    enum class Workbench { NETWORKWITHCONFIG, NETWORK, ALARM, SITE }

    /** 当前承载工作台 Fragment 的版本 */
    private var mCurrentWorkbench:Workbench = Workbench.SITE
    /**
     * Non-null only while the guide overlay is on screen; the helper's dismiss callbacks set it
     * back to null, and it also blocks a second overlay from being scheduled.
     */
    private var workspaceGuideOverlay: View? = null
    /**
     * Makes onSlide dismiss the guide only on the first upward slide;
     * tryScheduleWorkspaceFirstGuide resets it each time it shows a new overlay.
     */
    private var hasDismissWorkspaceGuideBySlide = false

    val curWorkBench: Workbench
        get() = mCurrentWorkbench


    /**
     * 站点首页时刷新当前站点信息
     */
    private fun refreshSingleSite() {
        // Only the site home page refreshes the current site; the alarm and network pages skip
        // this.
        if (TextUtils.equals(urlPath, "site_home")) {
            viewModel.refreshCurrentSiteInfo()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only Success states are handled. A missing site on alarm_home hides the sheet, and a
        // dismissed site hides it too. When cascadeUpdateDevices is false the observer returns and
        // leaves the sheet as it is. Otherwise it requests device counts, the upgrade list and the
        // tab icon state.
        viewModel.currentSiteState.observe(this) { state ->
            when (state) {
                is SiteManager.CurrentSiteState.Success -> {
                    // Runs before any early return, so the container and the dismissed-team
                    // message always follow the latest state, even when a later branch stops
                    // early.
                    updateTeamIsDismissed(state.data?.isDismissed == true)
                    if (state.data == null && urlPath == "alarm_home") {
                        showBottomSheet(false)
                        return@observe
                    }
                    if (state.data?.isDismissed == true || !state.cascadeUpdateDevices) {
                        if (state.data?.isDismissed == true) {
                            showBottomSheet(false)
                        }
                        return@observe
                    }

                    if (urlPath == "alarm_home") {
                        // On alarm_home a second argument of 1 is passed; every other page uses
                        // the default overload.
                        viewModel.getDeviceCountState(state.data?.siteId, 1)
                    } else {
                        viewModel.getDeviceCountState(state.data?.siteId)
                    }

                    //是否需要显示设备升级Icon
                    viewModel.getCanUpgradeDeviceList()

                    // A null deviceCount counts as zero. The result feeds the deviceListHasData
                    // observer below, which then shows or hides the sheet.
                    viewModel.setDeviceListHasData((state.data?.deviceCount ?: 0) > 0)
                    updateTabLayoutSiteServiceIcon(state.data)
                }
                else -> {}
            }
        }

        // 监听主 site 设备是否为空
        viewModel.deviceListHasData.observe(this) { hasData ->
            if (urlPath != "alarm_home" && isAllSiteMode(viewModel)) {
                // Outside alarm_home in all-site mode, device data never changes sheet visibility.
                return@observe
            }
            showBottomSheet(hasData)
        }

        // The only place the view-model state is pushed into the behavior; the click handler and
        // the tab listener only change the view model.
        viewModel.workbenchBottomSheetState.observe(this) {
            mBottomSheetBehavior.state = it
        }

        // First refresh for site_home. Later refreshes come from the half-expanded callback and
        // the EventBus handlers.
        refreshSingleSite()
    }

    /**
     * Hands the result to every fragment currently in supportFragmentManager, skipping null
     * entries. Nested child fragments are reached only if their parents forward it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragments = supportFragmentManager.fragments
        for (f in fragments) {
            f?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Forwards permission results to the top-level fragments in the same way as onActivityResult.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val fragments = supportFragmentManager.fragments
        for (f in fragments) {
            f?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * The order matters. The view is made visible, then the behavior is created from it, and only
     * then are sizing, drag slop and the callback attached to that behavior. After that the
     * workbench tabs are built for urlPath and the click toggle is wired. Returns true.
     */
    override fun setupWorkbench(): Boolean {
        view_bottom.visibility = View.VISIBLE
        mBottomSheetBehavior = BottomSheetBehavior.from(view_bottom)
        setupBottomSheetBehavior()

        // 增加拖动阻力，让拖动需要更大的移动距离
        increaseDragResistance(mBottomSheetBehavior)

        // Keeps the view model and the top indicator in step with each settled state; dragging and
        // settling states fall through to the empty branch.
        mBottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        viewModel.updateBottomSheetStates(BottomSheetBehavior.STATE_EXPANDED);
                        binding.ivTopIndicator.setImageResource(R.drawable.img_stage_collapsed)
                        dismissWorkspaceGuideIfShowing()
                    }
                    // Hidden is reported as collapsed, so the view model only ever sees collapsed,
                    // half-expanded or expanded from this callback.
                    BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_COLLAPSED -> {
                        viewModel.updateBottomSheetStates(BottomSheetBehavior.STATE_COLLAPSED);
                        binding.ivTopIndicator.setImageResource(R.drawable.img_stage_expand)
                    }
                    // Half-expanding also refreshes the site, but refreshSingleSite acts only on
                    // site_home.
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        viewModel.updateBottomSheetStates(BottomSheetBehavior.STATE_HALF_EXPANDED);
                        refreshSingleSite()
                        binding.ivTopIndicator.setImageResource(R.drawable.img_stage_expand)
                        dismissWorkspaceGuideIfShowing()
                    }
                    else -> {}
                }
            }

            // Positive slideOffset means the sheet is moving above its collapsed height; the flag
            // limits the dismiss call to one per shown overlay.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (!hasDismissWorkspaceGuideBySlide && slideOffset > 0f) {
                    hasDismissWorkspaceGuideBySlide = true
                    dismissWorkspaceGuideIfShowing()
                }
            }
        })
        binding.tlMenu.addOnTabSelectedListener(CommonTabSelectedStyleListener())

        // Sets currentScene to 1, 3 or 2 for site, alarm and both network pages. Any other urlPath
        // builds no tabs and leaves currentScene unchanged.
        if (urlPath == "site_home") {
            switchWorkbenchFragment(Workbench.SITE)
            SiteManager.getInstance().currentScene = 1
        } else if (urlPath == "alarm_home") {
            SiteManager.getInstance().currentScene = 3
            switchWorkbenchFragment(Workbench.ALARM)
        } else if (urlPath == "network_home") {
            SiteManager.getInstance().currentScene = 2
            switchWorkbenchFragment(Workbench.NETWORK)
        } else if (urlPath == "network_home_with_config") {
            SiteManager.getInstance().currentScene = 2
            switchWorkbenchFragment(Workbench.NETWORKWITHCONFIG)
        }


        // Toggles through the view model. A null or non-expanded state (for example half-expanded)
        // goes to expanded, and expanded goes to collapsed.
        view_bottom.setOnClickListener {
            dismissWorkspaceGuideIfShowing()
            val currentBottomSheetState = viewModel.workbenchBottomSheetState.value
            if (currentBottomSheetState == null || currentBottomSheetState != BottomSheetBehavior.STATE_EXPANDED) {
                viewModel.updateBottomSheetStates(BottomSheetBehavior.STATE_EXPANDED)
            } else {
                viewModel.updateBottomSheetStates(BottomSheetBehavior.STATE_COLLAPSED)
            }
        }
        return true
    }

    /**
     * Finds the fragment tagged "site_home" and delegates only when it is a SiteHomeFragment that
     * is added; otherwise the call does nothing.
     */
    fun jumpToTopology() {
        val alarmHomeFragment = supportFragmentManager.findFragmentByTag("site_home")
        if (alarmHomeFragment != null && alarmHomeFragment is SiteHomeFragment) {
            if (alarmHomeFragment.isAdded) {
                alarmHomeFragment.jumpToTopology()
            }
        }
    }

    /**
     * Sizing needs the measured heights of the title and the tab bar, so it waits for the first
     * global layout. The listener removes itself, so initBottomSheetBehavior runs once.
     */
    private fun setupBottomSheetBehavior() {
        // 使用OnGlobalLayoutListener确保View已经完成测量和布局
        view_bottom.let { bottomView ->
            bottomView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // 移除监听器，避免重复调用
                    bottomView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    initBottomSheetBehavior(this@FrameSubWorkActivity)
                }
            })
        }
    }

    /**
     * expandedOffset is the screen height times (1 − ratio). For example, on a 2000 px screen the
     * ratio 0.8 gives an offset of 400, while 0.46 (delivered site or ALARM) gives 1080, close to
     * the half-expanded height. mCurrentWorkbench is read at layout time, after setupWorkbench has
     * already switched the workbench.
     */
    private fun initBottomSheetBehavior(activity: FrameSubWorkActivity) {
        val metrics = activity.resources.displayMetrics

        // 动态计算 BottomSheet 的高度
        val bottomSheetHeightRatio =
            if (SiteEntity.isSiteDelivered(SiteManager.getInstance().currentSite?.orgStatus) || activity.mCurrentWorkbench == Workbench.ALARM) 0.46f else 0.8f
        val screenHeight = metrics.heightPixels
        val bottomSheetHeight = (screenHeight * (1 - bottomSheetHeightRatio)).toInt()
        // Collapsed height equals title plus tab bar, so only those stay visible when collapsed.
        activity.mBottomSheetBehavior.peekHeight =  activity.binding.vbTopTitle.measuredHeight + activity.binding.tlMenu.measuredHeight  // 折叠时露出顶部
        activity.mBottomSheetBehavior.halfExpandedRatio = 0.46f                 // 半展开的比例
         activity.mBottomSheetBehavior.expandedOffset = bottomSheetHeight                   // 完全展开时的偏移量
        activity.mBottomSheetBehavior.isDraggable = true                 // 开启拖动
        activity.mBottomSheetBehavior.isHideable = false                // 禁止隐藏
        // The behavior uses halfExpandedRatio and expandedOffset only when fitToContents is false,
        // so the two lines above depend on this setting.
        activity.mBottomSheetBehavior.isFitToContents = false           // 自定义展开高度
        activity.mBottomSheetBehavior.isGestureInsetBottomIgnored = true
    }

    /**
     * 增加拖动阻力，让拖动需要更大的移动距离才能触发状态变化
     * 通过反射修改 ViewDragHelper 的 mTouchSlop 值来实现
     */
    private fun increaseDragResistance(bottomSheetBehavior: BottomSheetBehavior<*>) {
        // Reaches into private Material fields by name and triples the touch slop, so 8 px becomes
        // 24. If a field is missing, or a value is unreadable, the exception is swallowed and the
        // default slop stays.
        try {
            // 反射获取 viewDragHelper 字段
            val viewDragHelperField = BottomSheetBehavior::class.java.getDeclaredField("viewDragHelper")
            viewDragHelperField.isAccessible = true
            val viewDragHelper = viewDragHelperField.get(bottomSheetBehavior)

            // 检查 viewDragHelper 是否存在
            if (viewDragHelper != null) {
                // 反射获取 mTouchSlop 字段
                val touchSlopField = viewDragHelper.javaClass.getDeclaredField("mTouchSlop")
                touchSlopField.isAccessible = true
                val touchSlop = touchSlopField.getInt(viewDragHelper)
                // 将 mTouchSlop 增加 3 倍，这样需要拖动更长的距离才能触发拖动
                touchSlopField.setInt(viewDragHelper, touchSlop * 3)
            }
        } catch (e: Exception) {
            // 静默处理异常，避免影响正常功能
        }
    }

    /**
     * Delivered on the main thread by EventBus; only the add-finished action code triggers a site
     * refresh with default arguments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(actionEvent: ActionEvent) {
        if (ActionEvent.CHANGE_TO_ADD_FINISH == actionEvent.code) {
           viewModel.refreshSite()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshSite(event: RefreshSiteEvent) {
        // Refreshes sites without reloading the current one or showing a loading indicator;
        // forceRefresh is taken from the event.
        viewModel.refreshSite(refreshCurrent = false, showSiteLoading = false, forceRefresh = event.forceRefresh)
    }

    /**
     * Dispatches on the event code string; unknown codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowBar(bindDevice: TopologyEvent) {
        if (bindDevice.code == "show_app_top_bar_event") {
            // Requires a Boolean under "showTopBar"; the cast throws for a missing or non-Boolean
            // value. The same value drives both the sheet and the title bar.
            val showTopBar = bindDevice.arg["showTopBar"] as Boolean
            showBottomSheet(showTopBar)
            binding.titleContainer.visibility = if (showTopBar) View.VISIBLE else View.GONE
        } else if (bindDevice.code == "show_bottom_staging_event") {
            showBottomSheet(bindDevice.arg["showBottomStaging"] as Boolean)
        } else if (bindDevice.code== "locate_device_in_topology"){
            // Brings this container back to the top of the stack before locating. The Flutter
            // event is sent only on the two network pages; on other pages only the closing
            // happens.
            closeActivitiesAboveCurrentContainer()
            if(urlPath == "network_home" || urlPath == "network_home_with_config"){
                FlutterBoost.instance().sendEventToFlutter("locate_device_in_topology",bindDevice.arg);
            }
        }
    }

    /**
     * 关闭当前容器（this）上方的所有 Activity
     * 规则：从栈顶向下查找 this，并结束 this 之上的所有 Activity
     */
    private fun closeActivitiesAboveCurrentContainer() {
        // Walks the stack from top to bottom, skipping null or finishing entries, and stops at
        // this activity. If this activity is not in the stack, every live activity in it is
        // finished.
        val activityStack = AppManager.getAppManager().getActivityStack() ?: return
        if (activityStack.isEmpty()) return

        // 从栈顶向下遍历，找到当前 Activity
        for (i in activityStack.size - 1 downTo 0) {
            val activity = activityStack[i]
            if (activity == null || activity.isFinishing) {
                continue
            }
            if (activity == this) {
                // 到当前容器，停止关闭，保留它本身
                break
            } else {
                // 当前容器上方的任意容器，直接结束
                activity.finish()
            }
        }
    }

    /**
     * 设置底部弹窗展示状态
     */
    fun showBottomSheet(show: Boolean) {
        // 易安装模式下站点已解散时，直接隐藏 BottomSheet。
        val mCurrentSite = SiteManager.getInstance().currentSite
        // In easy-install mode a dismissed current site forces the sheet hidden, whatever show
        // asks for.
        val finalVisible = if ((mCurrentSite?.isDismissed == true) && AppProjectCheck.isEasyInstall() ) false else show
        view_bottom.visibility = if (finalVisible) View.VISIBLE else View.GONE
        // Showing the sheet may start the first-use guide; hiding it removes any guide already
        // shown.
        if (finalVisible) {
            tryScheduleWorkspaceFirstGuide()
        } else {
            dismissWorkspaceGuideIfShowing()
        }
    }

    /**
     * The tab listener is removed first and re-added only after the programmatic select at the
     * end, so rebuilding tabs never expands the sheet. A new adapter replaces the pager's pages
     * each time.
     */
    fun switchWorkbenchFragment(currentWorkbench: Workbench, position : Int = 0) {
        binding.tlMenu.removeOnTabSelectedListener(bottomSheetLinkTabSelectedListener)
        if (::tabLayoutMediator.isInitialized) {
            tabLayoutMediator.detach()  // 重新绑定
        }
        val mAdapter = FragmentAdapter2(supportFragmentManager, lifecycle)
        binding.vpMenu.adapter = mAdapter
        val listTitle = ArrayList<String>()
        val layoutInflater= LayoutInflater.from(this)
        var isSIte = true
        mCurrentWorkbench = currentWorkbench
        // Fragments and titles are added in matching order, because the mediator reads listTitle
        // by page position.
        when (currentWorkbench) {
            Workbench.ALARM -> {
                mAdapter.addFragment(WorkbenchFragment.newInstance(2))
                mAdapter.addFragment(WorkbenchFragment.newInstance( 3))
                listTitle.add(getString(R.string.Site_Service))
                listTitle.add(getString(R.string.web_cos_device_config))
            }
            Workbench.NETWORK, Workbench.SITE -> {
                mAdapter.addFragment(WorkbenchFragment.newInstance( 1))
                mAdapter.addFragment(WorkbenchFragment.newInstance( 4))
                mAdapter.addFragment(WorkbenchFragment.newInstance(3))
                listTitle.add(getString(R.string.Site_Service))
                listTitle.add(getString(R.string.web_cos_network_setting_network))
                listTitle.add(getString(R.string.web_cos_device_config))
            }
            Workbench.NETWORKWITHCONFIG -> {
                mAdapter.addFragment(WorkbenchFragment.newInstance( 1))
                mAdapter.addFragment(WorkbenchFragment.newInstance( 4))
                mAdapter.addFragment(WorkbenchFragment.newInstance(3))
                listTitle.add(getString(R.string.Site_Service))
                listTitle.add(getString(R.string.web_cos_network_setting_network))
                listTitle.add(getString(R.string.web_cos_device_config))
                isSIte = false
            }
        }

        //设置名字和图标
        tabLayoutMediator = TabLayoutMediator(binding.tlMenu, binding.vpMenu, true, false
        ) { tab, position ->
            val customView = layoutInflater.inflate(R.layout.layout_tab_icon, null, false)
            val tabTitle = customView.findViewById<TextView>(R.id.tab_title)
            tabTitle.text = listTitle[position]
            // The info icon is decided by comparing the title text with the Site_Service string,
            // not by position.
            isSIte = TextUtils.equals(listTitle[position],getString(R.string.Site_Service))
            val tabIcon = customView.findViewById<ImageView>(R.id.tab_icon)
            if (isSIte &&
                !isAllSiteMode(SiteManager.getInstance().currentSite)
            ) {
                tabIcon.visibility = View.VISIBLE
                tabIcon.setOnClickListener {
                    // Company sites get Site_Service_Tips; non-company sites, or no current site,
                    // get the DMSS tips.
                    val tipString = SiteManager.getInstance().currentSite?.let {
                        if (it.isMaybeCompany) {
                            getString(R.string.Site_Service_Tips)
                        } else {
                            getString(R.string.Site_Service_DMSS_Tips)
                        }
                    } ?: run{
                        getString(R.string.Site_Service_DMSS_Tips)
                    }
                    BottomTipDialog.newInstance(tipString)
                        .show(supportFragmentManager, "BottomTipDialog")
                }
            } else {
                tabIcon.visibility = View.GONE
            }
            tab.setCustomView(customView)
            adjustTabTitleMaxWidth(customView)

        }
        // Attaching creates one tab per adapter page and runs the lambda above for each.
        tabLayoutMediator.attach()

        // position defaults to 0; an index with no tab returns null and nothing is selected.
        binding.tlMenu.getTabAt(position)?.select()
        binding.tlMenu.addOnTabSelectedListener(bottomSheetLinkTabSelectedListener)
    }

    /**
     * Bails out if the helper reports the guide already shown, an overlay already exists, the
     * activity is finishing, or the sheet is not visible. The dismiss callback clears the stored
     * overlay.
     */
    private fun tryScheduleWorkspaceFirstGuide() {
        val helper = WorkspaceFirstGuideHelper
        if (helper.hasShown(this)) return
        
        val existingOverlay = workspaceGuideOverlay
        if (existingOverlay != null) return
        
        if (!isFinishing) {
            if (view_bottom.visibility == View.VISIBLE){
                hasDismissWorkspaceGuideBySlide = false
                workspaceGuideOverlay = helper.showIfNeeded(this, view_bottom) {
                    workspaceGuideOverlay = null
                }
            }
        }
    }

    /**
     * 更新“站点服务”标签页的提示图标显示状态
     */
    private fun updateTabLayoutSiteServiceIcon(site: SiteEntity?) {
        // Re-evaluates icons on the existing tabs using the site passed in by the site-state
        // observer, rather than SiteManager's current site, then re-fits each title.
        val tabCount = binding.tlMenu.tabCount
        for (i in 0 until tabCount) {
            val tab = binding.tlMenu.getTabAt(i)
            if (tab != null) {
                val customView = tab.customView
                if (customView != null) {
                    val tabTitle = customView.findViewById<TextView>(R.id.tab_title)
                    val isSiteService = TextUtils.equals(tabTitle.text, getString(R.string.Site_Service))
                    val tabIcon = customView.findViewById<ImageView>(R.id.tab_icon)
                    tabIcon?.let {
                        it.visibility = if (isSiteService && !isAllSiteMode(site)) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                    adjustTabTitleMaxWidth(customView)
                }
            }
        }
    }

    /**
     * 根据布局约束预留空间，调整标题最大宽度，避免文字被遮挡
     */
    private fun adjustTabTitleMaxWidth(customView: View) {
        // Posted so widths are measured. For example, a 360 px tab with a visible 24 px icon
        // reserves 48 px, leaving 312 px capped at the dp_100 size. A zero or negative result
        // falls back to dp_100, and a hidden icon reserves nothing.
        customView.post {
            val tabTitle = customView.findViewById<TextView>(R.id.tab_title)
            val tabIcon = customView.findViewById<ImageView>(R.id.tab_icon)
            val defaultMax = resources.getDimensionPixelSize(R.dimen.dp_100)

            val tabWidth = when {
                // Falls back to an even share of the tab bar width when the custom view is not
                // measured yet, or to 0 when neither is known.
                customView.width > 0 -> customView.width
                binding.tlMenu.tabCount > 0 && binding.tlMenu.width > 0 -> binding.tlMenu.width / binding.tlMenu.tabCount
                else -> 0
            }

            val iconReserve = if (tabIcon.width > 0) {
                tabIcon.width
            } else {
                tabIcon.layoutParams.width
            }

            val reservedIconSpace = if (tabIcon.visibility == View.VISIBLE) iconReserve * 2 else 0
            val maxText = tabWidth - reservedIconSpace

            tabTitle.maxWidth = if (maxText > 0) {
                maxText.coerceAtMost(defaultMax)
            } else {
                defaultMax
            }
        }
    }

    /**
     * Removes the guide overlay from its parent before the activity is torn down, so the view is
     * not left attached to the window.
     */
    override fun onDestroy() {
        // 清理 WorkspaceFirstGuideHelper 添加的引导视图
        workspaceGuideOverlay?.let { overlay ->
            (overlay.parent as? android.view.ViewGroup)?.removeView(overlay)
            workspaceGuideOverlay = null
        }
        super.onDestroy()
    }


    /**
     * Does nothing when no overlay is stored; otherwise the helper dismisses it and the callback
     * clears the reference.
     */
    private fun dismissWorkspaceGuideIfShowing() {
        val overlay = workspaceGuideOverlay ?: return
        WorkspaceFirstGuideHelper.dismissIfShowing(overlay) {
            workspaceGuideOverlay = null
        }
    }

    /**
     * Selecting or reselecting any tab asks the view model to expand the sheet, unless it is
     * already expanded; unselecting does nothing.
     */
    inner class BottomSheetLinkTabSelectedListener : TabLayout.OnTabSelectedListener {
        private fun expandBottomSheet() {
            val currentState = viewModel.workbenchBottomSheetState.value
            if (currentState == null || currentState != BottomSheetBehavior.STATE_EXPANDED) {
                viewModel.updateBottomSheetStates(BottomSheetBehavior.STATE_EXPANDED)
            }
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            expandBottomSheet()
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {
            expandBottomSheet()
        }
    }


    /**
     * 更新团队是否已解散的状态，控制底部提示和主内容展示
     */
    private fun updateTeamIsDismissed(isDismissed: Boolean) {
        // Swaps the main container for the dismissed-team message; the two views are never visible
        // together.
        findViewById<View>(R.id.container).visibility = if (isDismissed) View.GONE else View.VISIBLE
        findViewById<View>(R.id.tv_team_dismissed).visibility = if (isDismissed) View.VISIBLE else View.GONE

    }

    /**
     * alarm_home gets a HubAlarmContainerFragment. Both network paths share the "network_home"
     * tag, and an existing Flutter fragment with that tag is removed before the TopologyDetails
     * page is added with a white status bar and the status bar height. site_home stores
     * filterDeviceSn (empty when absent) in the view model before adding SiteHomeFragment. Other
     * paths add nothing.
     */
    override fun dispatchFragment(urlPath: String) {
        if(TextUtils.equals(urlPath,"alarm_home")){
            supportFragmentManager.beginTransaction().replace(R.id.container, HubAlarmContainerFragment(), "alarm_home").commitAllowingStateLoss()
        }
        else if(TextUtils.equals(urlPath,"network_home") || TextUtils.equals(urlPath,"network_home_with_config")){
            val existingFragment = supportFragmentManager.findFragmentByTag("network_home")as? FlutterBoostFragment
            if (existingFragment != null && existingFragment.isAdded) {
                supportFragmentManager.beginTransaction().remove(existingFragment).commit()
            }
            supportFragmentManager.beginTransaction().replace(R.id.container, buildFlutterFragment("ecloud://flutterPage/TopologyDetails", mapOf(FlutterUrlFragment.STATUE_BAR_COLOR to Color.WHITE, FlutterUrlFragment.STATUS_BAR_HEIGHT to mStatusBarHeight.toDouble())), "network_home").commitAllowingStateLoss()
        } else if (TextUtils.equals(urlPath,"site_home")) {
            val filterDeviceSn = intent?.getStringExtra("filterDeviceSn") ?: ""
            viewModel.filterDeviceSn = filterDeviceSn
            supportFragmentManager.beginTransaction().replace(R.id.container, SiteHomeFragment(), "site_home").commitAllowingStateLoss()
        }
    }

    /**
     * Returns true for every page this activity shows.
     */
    override fun fitNavigationBar(): Boolean {
        return true
    }

}
