/*
 * Builds the home tab: a horizontal row of shortcut menus, quick network and alarm entrances, a
 * poster banner and a tabbed list of training videos, each set up in turn from onViewCreated. All
 * data arrives through the activity-scoped MainViewModel. The fragment calls its refresh methods
 * and observes posterInfo, trainVideoListState and resetPwdCountState, rebuilding views on each
 * emission. Startup also reads launch data from Business to jump straight to a page or bottom tab.
 * Click handlers mostly log an event through ProviderManager and then route to a page, an activity
 * or a dialog.
 */
package com.zalletia.frame.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.talberel.businesslogic.base.Business
import com.zalletia.frame.R
import com.zalletia.frame.beans.HomeVideoStatus
import com.zalletia.frame.beans.MainMenuBean
import com.zalletia.frame.beans.VideoLabelEnum
import com.zalletia.frame.databinding.FragmentFrameHomeBinding
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.ui.adapters.MainMenuAdapter
import com.zalletia.frame.ui.adapters.TrainVideoFragmentAdapter
import com.zalletia.frame.ui.base.BaseFrameFragment
import com.zalletia.frame.ui.widgets.CommonTabSelectedStyleListener
import com.zalletia.frame.ui.widgets.MainMenuDecoration
import com.zalletia.frame.utils.BusinessHelper
import com.zalletia.frame.utils.TextStyle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.idlefish.flutterboost.FlutterBoost
import app.prirodex.PageRouter
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.eventbus.event.EntrustMessageFloatViewEvent
import com.mm.android.care.common.eventtracking.CareEventTrackManager
import com.mm.android.care.common.eventtracking.CareEventTrackType
import com.mm.android.care.common.extensions.viewBindingFragment
import com.mm.android.care.common.utils.AppProjectCheck
import com.mm.android.care.common.view.CommonWebViewActivity
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import plugin.PluginInitializer

/**
 * Views are reached only through binding, so every view-touching method here depends on
 * onViewCreated having run first.
 */
class MainHomeFragment : BaseFrameFragment() {

    /**
     * The binding is made from the view inflated in onCreateView, so it is usable only between
     * onViewCreated and view destruction.
     */
    val binding by viewBindingFragment(FragmentFrameHomeBinding::bind)
    /**
     * Scoped to the host activity, so setBottomNavItem and the refresh calls act on state shared
     * with the activity and its other fragments.
     */
    private val viewModel: MainViewModel by activityViewModels()
    private var isShowNoticeDialog = false
    /**
     * Kept so that the SUCCESS branch of resetPwdCountState can close the selector once the reset
     * page is about to open.
     */
    private var resetPwdSelectDialog: ResetPwdSelectDialog? = null
    /**
     * Created lazily on the first filter click and reused afterwards.
     */
    private var videoLabelFilterDialog: VideoLabelFilterDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, and the binding delegate binds to this
        // view.
        return inflater.inflate(R.layout.fragment_frame_home, container, false)
    }

    override fun onResume() {
        super.onResume()
        setupStatusBar(false)
        // Runs on every resume, so the floating message view is asked to refresh each time this
        // tab becomes visible again.
        ProviderManager.getEventReceiver()
            .onEvent(EntrustMessageFloatViewEvent.UPDATE_BY_REQUEST())
    }

    /**
     * The fragment handles no result itself and passes each one to every child fragment, such as
     * the video pages and dialogs on childFragmentManager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        childFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The order matters: the menus, banner and video tabs, with their observers, are set up before
     * the launch routing below may open another page.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //adjust padding.
        adjustStatusBar(R.id.titleContainer)
        initTopMenus()
        // Fall back to entrance 1 when the requested entrance is not available
        val channelNames = Business.getInstance().channelNames ?: emptyMap()
        // If sessionCount is not a key in channelNames, sessionId falls back to 1. For example,
        // with keys {1, 2} and sessionCount 3, sessionId becomes 1, and the when blocks below do
        // nothing.
        var sessionId = Business.getInstance().sessionCount
        if (!channelNames.containsKey(sessionId)) {
            sessionId = 1
        }
        //常用功能网络和告警入口
        binding.llQuickEntranceContainer.addView(
            ProviderManager.getVariantDiffProvider().getQuickEntrance(requireContext(),
            { networkEntranceClick() }
        ) { alarmEntranceClick() })
        // The banner starts empty and is filled by the posterInfo observer set up inside
        // initBanner.
        initBanner()
        initTrainVideoView()

        // 处理第三方启动逻辑
        if (Business.getInstance().isLoaded) {
            // If Business is loaded, fromSource is checked first. A message source opens the
            // message center, and a config source switches the bottom bar to item 2. Any other
            // source falls through to the same sessionId dispatch used when Business is not
            // loaded.
            if (Business.getInstance().fromSource == Business.FromSource.MelmeRaMsg) {
                routeToFlutter("ecloud://flutterPage/MessageCenterPage")
            } else if (Business.getInstance().fromSource == Business.FromSource.MelmeRaConfig) {
                viewModel.setBottomNavItem(2)
            } else {
                // sessionId 2 opens the network entrance, 3 opens the alarm entrance and 5 selects
                // bottom item 2. Any other value, including the fallback 1, stays on this page.
                when (sessionId) {
                    2 -> {
                        networkEntranceClick()
                    }
                    3 -> {
                        alarmEntranceClick()
                    }
                    5 -> {
                        viewModel.setBottomNavItem(2)
                    }
                }
            }
        } else {
            when (sessionId) {
                2 -> {
                    networkEntranceClick()
                }
                3 -> {
                    alarmEntranceClick()
                }
                5 -> {
                    viewModel.setBottomNavItem(2)
                }
            }
        }

        // These are the first loads. Pull-to-refresh repeats them and also refreshes the message
        // info.
        viewModel.refreshPoster()
        viewModel.refreshTrainVideoList()
        binding.refreshLayout.onRefresh { //下拉刷新
            viewModel.refreshPoster()
            viewModel.refreshTrainVideoList()
            viewModel.refreshMessageInfo()
        }
        // Any emission stops the refresh spinner, even an empty list. Only the video list ends the
        // spinner, so a slow poster refresh does not keep it running.
        viewModel.trainVideoListState.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
        }

        // Tracks the reset-count request started from the reset-password menu. Loading shows
        // progress, and FAILED hides it and shows the message. SUCCESS hides it and opens the
        // reset page that matches the state's type.
        viewModel.resetPwdCountState.observe(viewLifecycleOwner) {
            when (it) {
                is MainViewModel.State.FAILED -> {
                    dismissProgress()
                    PluginInitializer.showErrorMessage(it.msg)
                }
                is MainViewModel.State.Loading -> {
                    showProgress()
                }
                is MainViewModel.State.SUCCESS -> {
                    dismissProgress()
                    //跳转XML密码重置
                    resetPwdSelectDialog?.dismiss()
                    // Type 1 leads to the XML reset page and type 2 to the remote reset page. Any
                    // other type only closes the progress and the selector.
                    when (it.type) {
                        1 -> {
                            // The agreement dialog comes first unless checkIgnore reports that it
                            // may be skipped. Both paths end on the same XML reset page.
                            if (!XmlResetPwdAgreementDialog.checkIgnore(requireActivity())) {
                                XmlResetPwdAgreementDialog().setOnConfirmClickListener {
                                    PageRouter.openPageByUrl(requireActivity(),
                                        "ecloud://flutterPage/XmlPswResetPage",
                                        emptyMap())
                                }.show(childFragmentManager, "XmlResetPwdAgreementDialog")
                            } else {
                                PageRouter.openPageByUrl(
                                    requireActivity(),
                                    "ecloud://flutterPage/XmlPswResetPage", emptyMap()
                                )
                            }
                        }
                        2 -> {
                            PageRouter.openPageByUrl(
                                requireActivity(),
                                "ecloud://flutterPage/RemoteResetPwdPage", emptyMap()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The order of additions is the display order. Five items are always added, and a sixth, the
     * AI assistant, is added only when the app is not the easy-install variant.
     */
    private fun initTopMenus() {
        val menus = mutableListOf<MainMenuBean>().apply {
            // Each item logs its own statistics event before it navigates, so the event is
            // recorded even if the navigation fails.
            add(
                MainMenuBean(resources.getString(R.string.SON_Easy_Start),
                    R.drawable.ic_home_top_menu_son,
                    onClick = {
                        ProviderManager.getEventStatisticV2Provider()
                            .onNativeEvent("care_site_add_device_local")
                        PageRouter.openPageByUrl(
                            requireContext(),
                            "ecloud://flutterPage/tools/lan_config_tool_opening_home_page",
                            emptyMap()
                        )
                    })
            )
            //扫码添加
            add(
                MainMenuBean(resources.getString(R.string.mobile_flutter_wifi_add_device_with_scan),
                    R.drawable.ic_home_top_menu_scan,
                    onClick = {
                        ProviderManager.getEventStatisticV2Provider()
                            .onNativeEvent("care_site_add_device_SN")
                        BusinessHelper.addDeviceByScan(this@MainHomeFragment, "", 1, true)
                    })
            )
            //运维
            add(
                MainMenuBean(resources.getString(R.string.mobile_flutter_scene_care),
                    R.drawable.ic_home_top_menu_operation,
                    onClick = {
                        ProviderManager.getEventStatisticV2Provider()
                            .onNativeEvent("care_common_maintenance")
                        CareEventTrackManager.saveCommonTrackingEvent(
                            mapOf(
                                "op" to CareEventTrackType.OP_DeviceMaintenance
                            )
                        )
                        ARouter.getInstance().build("/FrameModule/activity/FrameSubSimpleActivity")
                            .withString("fragment_path", "device_home")
                            .navigation(FlutterBoost.getCurrentActivity())
                    })
            )
            // The reset-password entry has three outcomes. If certification is needed, the guide
            // activity opens, or nothing happens on easy-install. If certification is in progress,
            // a toast is shown. Otherwise the reset-method selector opens.
            add(
                MainMenuBean(resources.getString(R.string.text_reset_password),
                    R.drawable.ic_home_top_menu_password,
                    onClick = {
                        //判断是否已进行企业认证
                        if (EnterpriseCertGuideDialog.needCert()) {
                            if (!AppProjectCheck.isEasyInstall()) {
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        EnterpriseCertGuideDialogActivity::class.java
                                    )
                                )
                            }
                        } else {
                            if (EnterpriseCertGuideDialog.certificationInProgress()) {
                                PluginInitializer.showToast(R.string.User_Enterprise_Verification_Tip)
                            } else {
                                // A new selector is made on each click and stored in the field, so
                                // the SUCCESS branch above can dismiss whichever one is showing.
                                resetPwdSelectDialog = ResetPwdSelectDialog()
                                resetPwdSelectDialog?.setResetPwdCallback(object :
                                    ResetPwdSelectDialog.OnResetPwdCallback {
                                    // Choice 1 logs the remote event and requests count type 2.
                                    // Choice 3 logs the XML event and requests type 1. Those types
                                    // then drive the SUCCESS branch of resetPwdCountState, while
                                    // choice 2 opens its page directly.
                                    override fun onResetSelect(type: Int) {
                                        when (type) {
                                            1 -> {
                                                ProviderManager.getEventStatisticV2Provider()
                                                    .onNativeEvent("care_device_forge_password_remote")
                                                viewModel.requestResetPwdCount(2)
                                            }
                                            2 -> {
                                                // The bottom bar is switched to item 2 before the
                                                // certification-check page opens, so that tab is
                                                // selected when the user comes back.
                                                viewModel.setBottomNavItem(2)
                                                PageRouter.openPageByUrl(
                                                    requireContext(),
                                                    "ecloud://flutterPage/tools/lan_config_tool_reset_password_check_certification_page",
                                                    mapOf(
                                                        "isPlatform" to true
                                                    )
                                                )
                                            }
                                            3 -> {
                                                ProviderManager.getEventStatisticV2Provider()
                                                    .onNativeEvent("care_device_forge_password_xml")
                                                viewModel.requestResetPwdCount(1)
                                            }
                                        }
                                    }
                                })?.show(parentFragmentManager, "ResetPwdSelectDialog")
                            }
                        }
                    }))
            //解绑记录 unbindDeviceRecord
            add(
                MainMenuBean(resources.getString(R.string.web_cos_unbind),
                    R.drawable.ic_home_top_menu_unbind,
                    onClick = {
                        ProviderManager.getEventStatisticV2Provider()
                            .onNativeEvent("care_device_unbinding")
                        PageRouter.openPageByUrl(
                            requireActivity(),
                            "ecloud://flutterPage/DeviceUnbindHistoryPage", emptyMap()
                        )
                    })
            )
            // isEasyInstall is checked again here, and on that variant it also blocks the
            // certification guide in the password entry.
            if (!AppProjectCheck.isEasyInstall()) {
                //AI 助手入口
                add(
                    MainMenuBean(resources.getString(R.string.Common_Robot),
                        R.drawable.ic_home_top_menu_robot,
                        onClick = {
                            ProviderManager.getEventStatisticV2Provider()
                                .onNativeEvent("care_common_AI_support")
                            val intent = Intent()
                            intent.putExtra("use_web_title", true)
                            intent.putExtra("URL", Business.getInstance().supportUrl)
                            intent.setClass(requireContext(), CommonWebViewActivity::class.java)
                            startActivity(intent)
                        })
                )
            }
        }
        // The menu is a horizontal RecyclerView. MainMenuDecoration supplies the spacing between
        // items.
        val adapter = MainMenuAdapter(menus)
        binding.rvMenus.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvMenus.addItemDecoration(MainMenuDecoration(requireActivity()))
        binding.rvMenus.adapter = adapter
    }

    /**
     * Binds each BannerItem's picRes into the holder's image with rounded corners of radius 100
     * px. dontAnimate stops a fade effect while pages scroll.
     */
    class HomeBannerAdapter(datas: List<BannerItem>) : BannerImageAdapter<BannerItem>(datas) {
        override fun onBindView(
            holder: BannerImageHolder?,
            data: BannerItem?,
            position: Int,
            size: Int
        ) {
            //图片加载自己实现
            val options = RequestOptions().transform(RoundedCorners(100))
            // holder and data are force-unwrapped because the banner library passes them as
            // nullable.
            Glide.with(holder!!.itemView).asBitmap().load(data!!.picRes).apply(options).dontAnimate()
                .into(holder.imageView)
        }
    }

    /**
     * The adapter is created empty. Its contents come only from the posterInfo observer, which
     * also hides the banner when there are no posters.
     */
    private fun initBanner() {
        val bannerAdapter = HomeBannerAdapter(emptyList())
        bannerAdapter.setOnBannerListener(object : OnBannerListener<BannerItem> {
                // Nothing happens if the poster has no URL. If the title equals "designer",
                // ignoring case, and the token username contains "@", a security code is fetched
                // and the web view opens with it, but only when it is non-empty. Every other
                // poster opens its own URL in CommonWebViewActivity.
                override fun OnBannerClick(data: BannerItem?, position: Int) {
                    val url = data?.url
                    if (!url.isNullOrEmpty()) {
                        if("designer".equals(data?.title, true)){
                            val providerManager = ProviderManager.getAccountProvider()
                            val tokenActCode = providerManager.tokenUsername
                            if(tokenActCode.contains("@")){
                                viewModel.getSecurityCodeFromDesigner{
                                    if(!it.isNullOrEmpty()){
                                        val intent = Intent()
                                        intent.putExtra("use_web_title", true)
                                        intent.putExtra("URL", it)
                                        intent.setClass(requireContext(), CommonWebViewActivity::class.java)
                                        startActivity(intent)
                                    }
                                }
                                // The return stops the designer poster from also opening its
                                // stored URL after the code request has started.
                                return
                            }
                        }
                        val intent = Intent()
                        intent.putExtra("use_web_title", true)
                        intent.putExtra("URL", data?.url)
                        intent.setClass(requireContext(), CommonWebViewActivity::class.java)
                        startActivity(intent)
                    }
                }
            })

        // The cast is needed because bannerHome is not declared with these generic types. The
        // lifecycle observer lets the banner follow this fragment's start and stop for auto-play.
        @Suppress("UNCHECKED_CAST")
        (binding.bannerHome as Banner<BannerItem, HomeBannerAdapter>).setAdapter(bannerAdapter)
            .addBannerLifecycleObserver(this).setIndicator(RectangleIndicator(requireContext()))

        // setIntercept(false) is passed to the banner. This leaves the touch interception setting
        // to the enclosing refresh layout.
        binding.bannerHome.setIntercept(false)

        // Null poster fields become empty strings. An empty picUrl gives an empty image, and an
        // empty url makes the click do nothing.
        viewModel.posterInfo.observe(viewLifecycleOwner) {
            binding.bannerHome.visibility =
                if (it.isEmpty()) View.GONE else View.VISIBLE
            bannerAdapter.setDatas(it.map { poster ->
                val picUrl = poster.posterPicUrl ?: ""
                val url = poster.posterHyperLink ?: ""
                val title = poster.productName ?: ""
                BannerItem(picUrl, url, title)
            })
        }
    }

    /**
     * Builds the video tab strip and pager. The tabs are rebuilt from each video list, and the
     * filter icon follows the selected tab through curVideoStatus.
     */
    private fun initTrainVideoView() {
        val videoViewpageAdapter =
            TrainVideoFragmentAdapter(childFragmentManager, lifecycle)
        val videoClassifyTabs = arrayListOf<HomeVideoStatus>()

        // This starts on the "all" tab (classify "0"). It is reassigned on each tab selection and
        // read by the observer, the filter button and the dialog callback.
        var curVideoStatus = HomeVideoStatus(getString(R.string.device_mudule_dvice_filter_all_type), "0", emptyList())
        // Swiping is turned off, so pages change only through the tabs.
        binding.vpVideos.isUserInputEnabled = false
        binding.vpVideos.adapter = videoViewpageAdapter
        val inflate = LayoutInflater.from(requireContext())
        // The third argument is autoRefresh, so tabs are recreated when the adapter's data
        // changes. The callback reads videoClassifyTabs by position, so that list must be rebuilt
        // before setData is called.
        val tabLayoutMediator = TabLayoutMediator(
            binding.tlVideos,
            binding.vpVideos,
            true,
            true
        ) { tab, position ->
            val tabView = (inflate.inflate(R.layout.layout_tab2, null, false) as TextView).also {
                it.textSize = 14f
                it.text = videoClassifyTabs[position].tabTitle
                // Only the first tab is bolded here. Later style changes on selection come from
                // CommonTabSelectedStyleListener.
                if (position == 0) {
                    it.typeface = TextStyle.bold
                }
            }
            tab.customView = tabView
            // The tag carries the tab's HomeVideoStatus. onTabSelected reads it back to update
            // curVideoStatus.
            tab.tag = videoClassifyTabs[position]
        }
        tabLayoutMediator.attach()

        // Rebuilds the tab list from scratch on every emission, using the set of videoClassify
        // values present in the new list.
        viewModel.trainVideoListState.observe(viewLifecycleOwner) {
            val labelSet = it.map {
                it.videoClassify
            }.toSet()
            with(videoClassifyTabs) {
                clear()
                // An empty list adds no tabs at all, not even "all", so the pager is emptied.
                if (it.isNotEmpty()) {
                    add(
                        HomeVideoStatus(
                            getString(R.string.device_mudule_dvice_filter_all_type),
                            "0", with(VideoLabelEnum) { it.toEnumSorted() }
                        )
                    )
                }
                // The fixed tab order is all, "2", "3", "1", "4". For example, videos with
                // classify "1" and "3" produce the tabs all, "3", "1".
                if (labelSet.contains("2")) {
                    add(
                        HomeVideoStatus(
                            getString(R.string.messgae_alarm_type),
                            "2",
                            with(VideoLabelEnum) { it.filter { it.videoClassify == "2" }.toEnumSorted() }
                        )
                    )
                }
                if (labelSet.contains("3")) {
                    add(
                        HomeVideoStatus(
                            getString(R.string.mobile_flutter_scene_care),
                            "3",
                            with(VideoLabelEnum) { it.filter { it.videoClassify == "3" }.toEnumSorted() }
                        )
                    )
                }
                if (labelSet.contains("1")) {
                    add(
                        HomeVideoStatus(
                            getString(R.string.web_cos_network_setting_network),
                            "1",
                            with(VideoLabelEnum) { it.filter { it.videoClassify == "1" }.toEnumSorted() }
                        )
                    )
                }
                if (labelSet.contains("4")) {
                    add(
                        HomeVideoStatus(
                            getString(R.string.device_function_other),
                            "4",
                            with(VideoLabelEnum) { it.filter { it.videoClassify == "4" }.toEnumSorted() }
                        )
                    )
                }
            }
            // The filter icon is shown only if the current tab's classify still exists in the new
            // list and that tab allows filtering. Otherwise it is hidden.
            binding.ivVideoFilter.visibility = if (videoClassifyTabs.firstOrNull { it.classify == curVideoStatus.classify }?.isFilterVisible() == true) View.VISIBLE else View.GONE
            updateFilterState(viewModel.currentHasFilter(curVideoStatus))
            // Called last, so that the mediator's autoRefresh rebuilds the tabs from the already
            // updated videoClassifyTabs.
            videoViewpageAdapter.setData(ArrayList(videoClassifyTabs.map { it.classify }))
        }
        // Two listeners are registered: one for tab styling and one for filter state.
        binding.tlVideos.addOnTabSelectedListener(CommonTabSelectedStyleListener())
        binding.tlVideos.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tag is always set by the mediator's callback, so the cast relies on every
                // tab being created through it.
                curVideoStatus = tab.tag as HomeVideoStatus
                binding.ivVideoFilter.visibility = if (curVideoStatus.isFilterVisible()) View.VISIBLE else View.GONE
                updateFilterState(viewModel.currentHasFilter(curVideoStatus))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // The view model is given the current tab before the dialog opens, and the confirm
        // callback is replaced on each click.
        binding.ivVideoFilter.setOnClickListener {
            viewModel.setCurrentFilter(curVideoStatus)
            if (videoLabelFilterDialog == null) {
                // The dialog is created once and reused. Its callback is set on every click and
                // reads curVideoStatus when the user confirms, so the filter goes to the tab
                // current at that moment.
                videoLabelFilterDialog = VideoLabelFilterDialog()
            }
            videoLabelFilterDialog?.apply {
                setOnFilterTypesSelected {
                    // curVideoStatus is read when the user confirms, so the filter is stored under
                    // whichever tab is current at that moment.
                    viewModel.setFilter(it, curVideoStatus.classify)
                    updateFilterState(it.isNotEmpty())

                }
            }
            // Returns early if the dialog is already showing, so a second tap does not add the
            // same fragment twice.
            if (videoLabelFilterDialog?.dialog?.isShowing == true) return@setOnClickListener
            videoLabelFilterDialog?.show(childFragmentManager, "video_filter_dialog")
        }

        // Opens the full training-video page without passing the selected tab or filter.
        binding.tvTrainingVideoMore.setOnClickListener {
            //去往视频更多列表界面
            PageRouter.openPageByUrl(
                requireActivity(),
                "ecloud://flutterPage/TrainingVideoPage", emptyMap()
            )
        }
    }

    /**
     * 网络入口
     */
    private fun networkEntranceClick() {
        //网络入口
        ProviderManager.getEventStatisticV2Provider().onNativeEvent("care_common_network")
        // Opening is allowed only when channelNames contains key 2, the same key that sessionId 2
        // routes to at startup. Otherwise a no-permission toast is shown.
        if (Business.getInstance().channelNames?.containsKey(2) == true) {
            ARouter.getInstance().build("/FrameModule/activity/FrameSubWorkActivity")
                .withString("fragment_path", "network_home")
                .navigation(FlutterBoost.getCurrentActivity())
        } else {
            PluginInitializer.showToast(R.string.common_msg_no_permission)
        }
    }

    /**
     * Works like networkEntranceClick but gated on channel key 3 and routed to the alarm home. The
     * statistics event is logged even when access is refused.
     */
    private fun alarmEntranceClick() {
        //告警入口
        ProviderManager.getEventStatisticV2Provider().onNativeEvent("care_common_alarm")
        if (Business.getInstance().channelNames?.containsKey(3) == true) {
            ARouter.getInstance().build("/FrameModule/activity/FrameSubWorkActivity")
                .withString("fragment_path", "alarm_home")
                .navigation(FlutterBoost.getCurrentActivity())
        } else {
            PluginInitializer.showToast(R.string.common_msg_no_permission)
        }
    }

    /**
     * Tints the filter icon with the picker colour when a filter is active and grey otherwise. It
     * is called from the video observer, from tab selection and from the filter dialog's confirm
     * callback.
     */
    internal fun updateFilterState(hasFilter: Boolean){
        binding.ivVideoFilter.setColorFilter(if (hasFilter) resources.getColor(R.color.HDUIColorMWPicker) else resources.getColor(R.color.color_gray_4e5969))
    }
}
