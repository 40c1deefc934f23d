/*
 * Hosts the device home screen: a title bar, a ViewPager2 with two tab pages (all devices and
 * favorites), an account-upgrade tip banner, two popup menus and a two-step guide overlay. It
 * shares an activity-scoped HomeFrameViewModel, whose LiveData drive the title icon, the empty or
 * data layout, the guide and the app-upgrade dialog. Bus events refresh or hide the banner, or
 * start an upgrade check. The views are bound in onViewCreated, so event handlers that touch the
 * lateinit views only work once the view exists. Timers, popups and the tab mediator are released
 * in onHiddenChanged, onDestroyView and onDestroy.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.jaltenia.popup.HDCommonPopup
import com.talberel.jaltenia.popup.PopupFactory
import com.talberel.jaltenia.popup.PopupInfo
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mm.android.devicemodule.devicemanager.R
import com.mm.android.devicemodule.devicemanager_phone.adapter.base.FragmentAdapter
import com.mm.android.devicemodule.devicemanager_phone.upgrade.AppUpgradeManger
import com.mm.android.devicemodule.devicemanager_phone.upgrade.CommonUpgradeDialogV2
import com.mm.android.devicemodule.devicemanager_phone.utils.ActionItem
import com.mm.android.devicemodule.devicemanager_phone.utils.HomePopupManager
import com.mm.android.devicemodule.devicemanager_phone.utils.PopupPositioner
import com.mm.android.mobilecommon.base.BaseFragment
import com.mm.android.mobilecommon.dialog.CommonAlertDialogWithTitle
import com.mm.android.mobilecommon.eventbus.event.AfterForceUpgradeEvent
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.mm.android.mobilecommon.eventbus.event.CheckUpgradeEvent
import com.mm.android.mobilecommon.eventbus.event.GetNoticeEvent
import com.mm.android.mobilecommon.eventbus.event.GoLoginSuccessEvent
import com.mm.android.mobilecommon.eventbus.event.LogoutSuccessEvent
import com.mm.android.mobilecommon.ext.isThirdAccount
import com.mm.android.mobilecommon.guide.MaskGuidePge
import com.mm.android.mobilecommon.guide.core.Controller
import com.mm.android.mobilecommon.guide.model.GuidePage
import com.mm.android.mobilecommon.guide.model.HighLight
import com.mm.android.mobilecommon.utils.DHHelper
import com.mm.android.mobilecommon.utils.DHPerformanceEngine
import com.mm.android.mobilecommon.utils.StatusBarUtils
import com.mm.android.mobilecommon.utils.ViewUtils
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.android.unifiedapimodule.ProviderManager
import com.ralrevel.extensions.buildPostcard
import util.DensityUtil
import java.util.Timer
import java.util.TimerTask
import kotlin.properties.Delegates
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import popup.PopupController
import popup.PopupItem2

class HomeFrameFragment : BaseFragment(), View.OnClickListener {
    /**
     * Menu listener for the add-device popup: it closes the popup before running the item's own
     * action, so an action that opens a new screen or popup does not leave this one on screen.
     */
    private class HomeMenuItemListener : PopupFactory.OnItemClickListener2<ActionItem> {
        override fun onItemClick(position: Int, item: ActionItem, controller: PopupController) {
            controller.dismiss()
            item.onClick.invoke()
        }
    }
    private lateinit var ivListGroup: View
    private lateinit var layoutUpgradeTipClose: View
    private lateinit var accountUpgradeTipsView:View
    private lateinit var commonTitle:CommonTitle
    private lateinit var tabLayout : TabLayout
    /**
     * Kept so showGuide can return early while a guide from an earlier call is still showing.
     */
    private var guideController: Controller ?= null
    private var tabLayoutMediator: TabLayoutMediator?= null
    private var popup: HDCommonPopup? = null
    /**
     * Holds a showGuide call that arrived while the fragment was hidden; onHiddenChanged(false)
     * runs it once and clears it.
     */
    private var pendingScrollRunnable: Runnable? = null
    private  lateinit var tvAccountUpgradeHomeTip1: TextView
    private lateinit var noLoginHasDeviceTipLoginView: View
    /**
     * The app-upgrade dialog currently shown, if any; handleUpgradeState dismisses it before
     * showing a new one.
     */
    private var upgradeTipManager: CommonUpgradeDialogV2? = null

    /**
     * Scoped to the activity, so other fragments of the same activity get this instance; the
     * factory builds it with no arguments.
     */
    private val viewModel: HomeFrameViewModel by activityViewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return HomeFrameViewModel() as T
            }
        }
    }
    /**
     * Cleared by the timer task once it has run, so the not-logged-in check is scheduled at most
     * once per fragment instance.
     */
    private var shouldCheckLogin = true
    private var loginCheckTimer: Timer? = null

    /**
     * Set in onAttach from the activity intent; reading it before onAttach throws
     * IllegalStateException.
     */
    private var isFromMsg: Boolean by Delegates.notNull()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: GoLoginSuccessEvent?) {
        refreshAccountUpgradeTips()
    }

    override fun onMessageEvent(event: BaseEvent?) {
        // The code string is tested before the event types; a null event matches none of the
        // branches and is ignored.
        if ("account_upgrade_tips_action" == event?.code) {
            refreshAccountUpgradeTips()
        } else if (event is LogoutSuccessEvent) {
            hideAccountUpgradeTips()
        } else if (event is CheckUpgradeEvent) {
            onCheckUpgradeEvent()
        }
    }

    private fun onCheckUpgradeEvent() {
        // 如果还有界面的话再进行检测。
        if (activity != null && isViewCreated) {
            viewModel.checkUpgrade()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accountUpgradeTipsView = view.findViewById(R.id.rl_upgrade_tips)
        noLoginHasDeviceTipLoginView = view.findViewById(R.id.no_login_has_device_tip_ll)
        layoutUpgradeTipClose = view.findViewById(R.id.ll_upgrade_tip_close)
        layoutUpgradeTipClose.setOnClickListener(this)
        tvAccountUpgradeHomeTip1 = view.findViewById(R.id.tv_account_upgrade_home_tip1)
        ivListGroup = view.findViewById(R.id.iv_list_group)
        ivListGroup.setOnClickListener(this)
        accountUpgradeTipsView.setOnClickListener(this)
        commonTitle = view.findViewById(R.id.title)
        commonTitle.setOnTitleClickListener { position ->
            handleTitleClick(position)
        }
        // These two views swap visibility in the getLayoutData observer below: one for the device
        // list, one for the empty state.
        val layoutData = view.findViewById<View>(R.id.mSrlList)
        val layoutEmpty = view.findViewById<View>(R.id.llEmptyView)
        tabLayout = view.findViewById(R.id.tab_layout)
        val viewPager2 = view.findViewById<ViewPager2>(R.id.viewPager2)
        // 构建 Tab 列表
        val tabs = listOf(
            TabItem(getString(R.string.devicemodule_dvice_filter_all_type)) { HomeFragmentNew().apply { arguments = this@HomeFrameFragment.arguments } },
            TabItem(getString(R.string.fun_favorite)) { ProviderManager.getDMSSCompatibleProvider().getHomeFavoriteFragment() }
        )

        // 创建 FragmentStateAdapter
        val fragments = tabs.map { it.factory }
        // The adapter gets factory lambdas instead of fragment instances; the first page copies
        // this fragment's arguments.
        viewPager2.adapter = FragmentAdapter(this, fragments)

        // 配置 TabLayout 的标题
        val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = tabs[position].title
        }

        // 绑定 TabLayout 与 ViewPager2
        tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager2, true, true, tabConfigurationStrategy).apply {
            attach()
        }
        // 没有参数或已退出登录时隐藏账号升级提示
        val bundle = arguments
        // Null arguments hide the banner. With firstEnter true nothing changes. With firstEnter
        // false, the banner is hidden only if isLoginOut is true.
        if (bundle != null) {
            val isOnlyRefresh = bundle.getBoolean("firstEnter", false)
            if (!isOnlyRefresh) {
                val isLoginOut = bundle.getBoolean("isLoginOut", false)
                if (isLoginOut) {
                    hideAccountUpgradeTips()
                }
            }
        } else {
            hideAccountUpgradeTips()
        }
        // True opens the upgrade dialog; false posts the follow-up events and may start the login
        // timer.
        viewModel.getUpgradeEventSource().observe(viewLifecycleOwner)
        {
            handleUpgradeState(it)
        }
        viewModel.getModeData().observe(viewLifecycleOwner) {
            // Only the exact value "home_mode_list" selects the list icon; any other value, null
            // included, gets the profile icon.
            if(it == "home_mode_list"){
                commonTitle.setIconLeft(R.drawable.dmss_main_list_icon_3)
            }else{
                commonTitle.setIconLeft(R.drawable.dmss_main_list_profile_icon_2)
            }
        }
        // first is a count where 0 means empty: the left and second-right title icons and the list
        // are hidden and the empty view is shown. second greater than 0 requests the guide; for
        // example (0, 1) shows the empty view and also starts the guide.
        viewModel.getLayoutData().observe(viewLifecycleOwner) {
            it.apply {
                noLoginHasDeviceTipLoginView.visibility = View.GONE
                val isEmpty = first==0
                commonTitle.setVisibleLeft(if(isEmpty) View.GONE else View.VISIBLE)
                commonTitle.setVisibleRight2(if(isEmpty) View.GONE else View.VISIBLE)

                layoutData.visibility = if(isEmpty) View.GONE else View.VISIBLE
                layoutEmpty.visibility = if(isEmpty) View.VISIBLE else View.GONE
                if (second > 0) {
                    // 等待 fragment 显示时再展示引导
                    if (!isVisible) {
                        pendingScrollRunnable = Runnable {
                            showGuide()
                        }
                    } else {
                        showGuide()
                    }
                }
            }
        }
    }


    /**
     * Title positions: 0 toggles the list mode, 2 opens the add-device menu, 3 posts
     * TabState.Content. Any other position, such as 1, does nothing.
     */
    private fun handleTitleClick(position: Int) {
        when(position){
            0->{
                viewModel.toggleMode()
            }
            2->{
                showHomeMenuPopup()
            }
            3->{
                viewModel.postPageEvent(TabState.Content)
            }
        }
    }
    private fun handleUpgradeState(needUpgrade: Boolean) {
        if (needUpgrade) {
            // An earlier dialog is closed first, so repeated true values never stack two upgrade
            // dialogs.
            upgradeTipManager?.let {
                it.dismissAllowingStateLoss()
                upgradeTipManager = null
            }
            upgradeTipManager = AppUpgradeManger.showUpgradeDialog(requireActivity())
            // The !! relies on showUpgradeDialog returning a dialog. When that dialog ends, a
            // GetNoticeEvent tagged "appUpgradeInfo" is posted.
            upgradeTipManager!!.setEndCallBack {
                EventBus.getDefault().post(GetNoticeEvent("appUpgradeInfo"))
            }
        } else {
            // With no upgrade pending, the forced-upgrade listeners are released, the banner is
            // re-evaluated and a notice fetch with no tag is requested.
            EventBus.getDefault().post(AfterForceUpgradeEvent(null))
            refreshAccountUpgradeTips()
            EventBus.getDefault().post(GetNoticeEvent(null))
            // The loginCheckTimer check stops a second timer while one is still pending.
            if (shouldCheckLogin && loginCheckTimer == null) {
                // 三分钟之后还处于没有登录才统计
                val timer = Timer()
                loginCheckTimer = timer
                // The task runs on the Timer's own background thread, not on the main thread, and
                // it runs once only.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        if (!ProviderManager.getAppProvider().isLogin) {
                            DHHelper.uploadSignInType("none")
                        }
                        shouldCheckLogin = false
                        // Cancelling from inside the task ends the Timer's thread after its single
                        // run.
                        timer.cancel()
                    }
                }, 180000L)
            }
        }

    }
    private fun showHomeMenuPopup(){
        val isThirdAccount = isThirdAccount()
        // Third-party accounts get a prompt to bind an account instead of the add-device menu.
        if(isThirdAccount){
            CommonAlertDialogWithTitle.Builder(context)
                .setTile(
                    R.string.common_kind_reminder
                )
                .setMessage(R.string.dmss_open_third_dialog_show)
                .setPositiveButton(
                    R.string.third_account_bind
                ) { _, _ ->
                    ARouter.getInstance().build("/UserModule/activity/ThirdAccountBindActivity").navigation()
                }.setNegativeButton(
                    R.string.cancel,
                    null
                )
                .show()
        }else{
            val items = HomePopupManager.buildAddDeviceMenuItems(requireContext())
            // Kept in popup so dismissPopup can close it when the fragment is hidden.
            popup = PopupFactory.create(
                requireContext(),
                items,
                HomeMenuItemListener()
            ).showAt(commonTitle.titleRight)
        }
    }
    private fun showGuide(){
        guideController?.let {
            // Returns early while a guide is already showing, so two overlays never stack.
            if(it.isShowing) return
        }

        // One 300 ms fade-out shared by both guide pages.
        val exitAnimation: Animation = AlphaAnimation(1f, 0f)
        exitAnimation.duration = 300L

        // Type 0 builds the step that points at the list icon; type 1 builds the step for the tab
        // row.
        val ivGuidView = createGuideView(ivListGroup,0)
        val tabGuidView = createGuideView(tabLayout,1)

        guideController = MaskGuidePge.with(this)
            .setLabel("home_guide")
            .alwaysShow(false)
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(ivListGroup, HighLight.Shape.ROUND_RECTANGLE)
                    .setMaskView(ivGuidView.first)
                    .setExitAnimation(exitAnimation)
            )
            .addGuidePage(
                GuidePage.newInstance()
                .addHighLight(tabLayout, HighLight.Shape.ROUND_RECTANGLE)
                .setMaskView(tabGuidView.first)
                .setExitAnimation(exitAnimation)
            )
            .setOnShowListener {
                // The bubble backgrounds are applied when the guide shows, because the anchor
                // positions are only meaningful once the overlay is on screen.
                showGuideAt(ivGuidView.second,ivListGroup)
                showGuideAt(tabGuidView.second,tabLayout)
            }
            .show()
    }
    /**
     * Inflates the guide layout and shows only guideTop for type 0, or only guideBottom for any
     * other type. The visible step gets a top margin equal to the anchor's bottom within the
     * fragment root plus dp2px(10). For example, a bottom of 200 with dp2px(10) returning 30 gives
     * 230. Returns the root for the mask and the step for the background.
     */
    private fun createGuideView(view:View,type:Int):Pair<View,View>{
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_guide, null, false)
        val step1 = rootView.findViewById<View>(R.id.guideTop)
        val step2 = rootView.findViewById<View>(R.id.guideBottom)
        step1.visibility = if(type == 0) View.VISIBLE else View.GONE
        step2.visibility = if(type == 0) View.GONE else View.VISIBLE

        val currentView = if(type == 0)step1 else step2
        // requireView throws if called without a view, so this only works after onViewCreated.
        val mLocationInView = ViewUtils.getLocationInView(requireView(), view)
        val lp = currentView.layoutParams as FrameLayout.LayoutParams
        lp.setMargins(
            DensityUtil.dp2px(10),
            mLocationInView.bottom + DensityUtil.dp2px(10),
            DensityUtil.dp2px(10),
            0
        )
        return Pair(rootView,currentView)
    }

    private fun showGuideAt(view: View,anchorView:View) {
        // Posting waits until the content view has been laid out, so its size is known when the
        // background is built.
        view.post {
            applyGuideBackground(anchorView, view)
        }
    }

    private fun applyGuideBackground(anchor: View, content: View) {
        val info = PopupInfo(anchor)
        // PopupPositioner builds a background shaped from the content view and the anchor's popup
        // info.
        val bg = PopupPositioner(content, info).createPopup()
        content.background = bg
    }
    /**
     * Debug-style menu on the list icon: position 0 posts TabState.Empty and position 1 posts
     * TabState.Error.
     */
    private fun showVideoMenuPopup(anchor: View) {
        val menuItems = listOf(
            PopupItem2(
                getString(R.string.videoPreview),
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dmss_my_device_show_no_icon
                )
            ),
            PopupItem2(
                getString(R.string.home_menu_video),
                ContextCompat.getDrawable(requireContext(), R.drawable.dmss_error_page_icon)
            )
        )

        popup = PopupFactory.create(
            requireContext(),
            menuItems,
            object : PopupFactory.OnItemClickListener2<PopupItem2> {
                override fun onItemClick(
                    position: Int,
                    item: PopupItem2,
                    controller: PopupController
                ) {
                    controller.dismiss()

                    when (position) {
                        0 -> viewModel.postPageEvent(TabState.Empty)
                        1 -> viewModel.postPageEvent(TabState.Error)
                    }
                }
            }
        ).showAt(anchor)
    }
    /**
     * The stored date is kept per account email and compared with today's date in the provider's
     * yyyyMMdd format. The result is true only when the two strings are equal.
     */
    private fun isAccountUpgradeTipShownToday(): Boolean {
        val userEmail = ProviderManager.getAccountCustomProvider().accountEmail
        val lastDate = ProviderManager.getDMSSLocalDataProvider()
            .getShowAccountUpgradeLightTipsDate(userEmail)
        val todayDate = ProviderManager.getAppProvider().getSimpleDateFormatyyyyMMdd().format(System.currentTimeMillis())
        return todayDate == lastDate
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.devicemanager_phone_fragment_home, container, false)
        return v
    }
    // 监听fragment可见状态
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Child fragments (the tab pages) get the opposite of hidden as their visibility hint.
        val fragments = childFragmentManager.fragments
        fragments.forEach{
            it.setUserVisibleHint(!hidden)
        }
        // 重写方法，监听其hidden是true还是false，true表示隐藏，fals显示
        if (activity != null) {
            if(hidden){
                // Hiding closes any open popup and switches the status bar to colour 201; showing
                // restores colour 200.
                dismissPopup()
                StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(requireContext(),R.color.uikit_layout_background_201))
            }else{
                StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(requireContext(),R.color.uikit_layout_background_200))
                // The deferred guide runs at most once and is then cleared.
                pendingScrollRunnable?.let {
                    it.run()
                    pendingScrollRunnable = null
                }
            }
        }
    }

    private fun dismissPopup() {
        popup?.dismiss()
        popup = null
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the mediator is detached together with the views
        // it links.
        tabLayoutMediator?.detach()
    }

    override fun onDestroy() {
        // Cancelled before the fragment is destroyed, so a pending check does not run for a dead
        // fragment.
        loginCheckTimer?.cancel()
        loginCheckTimer = null
        super.onDestroy()
    }

    /**
     * 显示升级提醒
     */
    private fun showAccountUpgradeTips() {
        val shouldUpgradeTips = isAccountUpgradeTipShownToday()
        // The banner is visible only when isAccountUpgradeTipShownToday returns true.
        if (shouldUpgradeTips) {
            accountUpgradeTipsView.visibility = View.VISIBLE
            // setFlags replaces all paint flags with the underline flag alone, which is why
            // anti-aliasing is set again on the next line.
            tvAccountUpgradeHomeTip1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG)
            tvAccountUpgradeHomeTip1.getPaint().setAntiAlias(true)
        } else {
            accountUpgradeTipsView.visibility = View.GONE
        }
    }
    /**
     * 刷新账号升级的提示语
     */
    private fun refreshAccountUpgradeTips() {
        // 有登录账号且是去过云选国家,并且当前平台为 100 时才显示提示，否则不显示
        val shouldShowAccountUpgradeTips: Boolean =
            ProviderManager.getAppProvider()
                .isLogin && ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry
                && ProviderManager.getAppProvider()
                .currentPlatform == 100
        // All three must hold: logged in, a cloud country selected, and current platform 100.
        if (shouldShowAccountUpgradeTips) {
            showAccountUpgradeTips()
        } else {
            hideAccountUpgradeTips()
        }
    }

    /**
     * 隐藏升级提醒
     */
    private fun hideAccountUpgradeTips() {
        accountUpgradeTipsView.visibility = View.GONE
    }

    override fun onClick(v: View) {
        // The banner itself opens the account-upgrade screen, while its close button only hides
        // it. The list icon opens the video menu anchored to the clicked view.
        when (v?.id) {
            R.id.rl_upgrade_tips -> {
                goToActivity(ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass())
            }
            R.id.ll_upgrade_tip_close -> {
                hideAccountUpgradeTips()
            }
            R.id.tv_no_login_has_device_tip_login -> {
                DHPerformanceEngine.uploadEventReport(
                    context,
                    DHPerformanceEngine.EventID.home_login.toString()
                )
                goToLogin()
            }
            R.id.iv_list_group->{
                showVideoMenuPopup(v)
            }
        }
    }
    private fun goToLogin() {
        // The platform is set to 101 if a cloud country was selected and to 100 otherwise, before
        // LoginActivity opens with from 0. ARouter's greenChannel skips its interceptors.
        if (ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry) {
            ProviderManager.getAppProvider().currentPlatform = 101
        } else {
            ProviderManager.getAppProvider().currentPlatform = 100
        }
        activity?.let {
            "/UserModule/activity/LoginActivity".buildPostcard()
                .withInt("from", 0)
                .greenChannel()
                .navigation(it)
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Sets status bar colour 200 as soon as the fragment is attached.
        if(activity != null){
            StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(context,R.color.uikit_layout_background_200))
        }
        val b = requireActivity().intent.extras
        // True only when the activity intent has a "source" extra; no extras at all gives false.
        isFromMsg = b?.containsKey("source") ?: false
    }
}
