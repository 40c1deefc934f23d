/*
 * Shows the user's sites in a pull-to-refresh list and routes each row action (open, delete,
 * deliver, entrust, cancel trusteeship, revoke) to a dialog, a view-model call or a Flutter page.
 * Data flows one way: refresh requests from the pull gesture, EventBus events and SiteManager
 * callbacks go to the activity-scoped MainViewModel, and its siteListState LiveData drives the
 * refresh spinner, the search bar and the adapter contents. Site selection is written into the
 * shared view model before navigating, so the detail screen can read it. Scrolling more than a few
 * pixels shows or hides the search bar through ViewVisibilityOrGone.
 */
package com.zalletia.frame.ui.main

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.prirodex.PageRouter
import app.resources2.StringResourceIds
import com.alibaba.android.arouter.launcher.ARouter
import com.zalletia.frame.FrameConstants
import com.zalletia.frame.R
import com.zalletia.frame.beans.SiteEmpty
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.ui.adapters.MainSiteAdapter
import com.zalletia.frame.ui.adapters.MainSiteViewHolder
import com.zalletia.frame.ui.base.BaseFrameFragment
import com.zalletia.frame.ui.dialog.SiteCancelTrusteeshipDialog
import com.zalletia.frame.ui.widgets.AutoLoadMoreRecyclerView
import com.zalletia.frame.ui.widgets.BottomMalfunctionDialog
import com.zalletia.frame.ui.widgets.FrameRefreshLayout
import com.zalletia.frame.ui.widgets.getDp
import com.zalletia.frame.utils.ViewVisibilityOrGone
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.base.dialog.CommonAlertDialog
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.care.common.eventbus.event.DeviceNotifyEvent
import com.mm.android.care.common.eventbus.event.EntrustMessageFloatViewEvent
import com.mm.android.care.common.eventbus.event.OpenSiteDeviceEvent
import com.mm.android.care.common.eventbus.event.RefreshSiteEvent
import com.mm.android.care.common.utils.AppProjectCheck
import com.mm.android.care.common.utils.FlutterPrefrencesHelper
import com.mm.android.sassmodule.repo.SiteManager
import com.mm.android.sassmodule.repo.network.Item
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainSiteFragment : BaseFrameFragment(), SiteManager.SiteListUpdateListener {
    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance,
     * including the site selected here.
     */
    private val viewModel: MainViewModel by activityViewModels()

    private lateinit var siteAdapter: MainSiteAdapter
    private lateinit var searchView: View

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_main_site, container, false)
    }

    /**
     * Removes the listener added in onViewCreated, so SiteManager stops calling back into this
     * fragment once it is destroyed.
     */
    override fun onDestroy() {
        SiteManager.getInstance().removeSitListUpdateListener(this)
        super.onDestroy()
    }

    /**
     * Only action types 1 and 3 trigger a refresh; every other action type is ignored, and
     * forceRefresh is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceNotify(event: DeviceNotifyEvent) {
        when (event.actionType) {
            1,
            3 -> {
                viewModel.refreshSite(forceRefresh = false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OpenSiteDeviceEvent) {
        // The non-null assertion throws if the event carries no siteId, and then no navigation
        // happens.
        viewModel.selectSite(event.siteId!!)

        //跳转到站点详情
        ARouter.getInstance()
            .build("/FrameModule/activity/FrameSubWorkActivity")
            .withString("fragment_path", "site_home")
            .navigation(FlutterBoost.getCurrentActivity())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshSite(event: RefreshSiteEvent) {
        viewModel.refreshSite(forceRefresh = event.forceRefresh)
    }

    override fun onResume() {
        super.onResume()
        setupStatusBar(false)

        ProviderManager.getEventReceiver()
            .onEvent(EntrustMessageFloatViewEvent.UPDATE_BY_REQUEST())
    }

    /**
     * Invoked by SiteManager when its list changes; noRefreshCurrentSite is passed as true on this
     * path only.
     */
    override fun onSiteListUpdate() {
        viewModel.refreshSite(forceRefresh = false, noRefreshCurrentSite = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustStatusBar(R.id.titleContainer)

        // Set before the adapter is built and before the first refresh, so both see the flag
        // already false.
        viewModel.allSiteSupport = false

        SiteManager.getInstance().addSitListUpdateListener(this)

        // The second argument is 1. The first lambda handles a row tap; the second receives a
        // SiteOperate value and the row item.
        siteAdapter = MainSiteAdapter(viewModel, 1, { item ->
            viewModel.selectSite(item as SiteEntity)

            //跳转到站点详情
            ARouter.getInstance()
                .build("/FrameModule/activity/FrameSubWorkActivity")
                .withString("fragment_path", "site_home")
                .navigation(FlutterBoost.getCurrentActivity())
        }, { op, item ->
            when (op) {
                MainSiteViewHolder.SiteOperate.DELETE -> {
                    ProviderManager.getEventStatisticV2Provider().onNativeEvent(
                        "care_site_delete_site"
                    )
                    deleteSiteDialog(item)
                }

                MainSiteViewHolder.SiteOperate.WARNING -> {
                    BottomMalfunctionDialog.newInstance(item.id)
                        .show(parentFragmentManager, "BottomMalfunctionDialog")
                }

                MainSiteViewHolder.SiteOperate.DELIVER -> {
                    ProviderManager.getEventStatisticV2Provider()
                        .onNativeEvent("care_site_deliver_device")
                    applyDeliver(item)
                }

                MainSiteViewHolder.SiteOperate.ENTRUST -> {
                    ProviderManager.getEventStatisticV2Provider()
                        .onNativeEvent("care_site_entrust_device")
                    openSiteTransferScreenWithCheckNeedGuide(item, "SiteEntrust")
                }

                MainSiteViewHolder.SiteOperate.CANCEL_TRUSTEESHIP -> {
                    cancelTrusteeshipDialog(item)
                }

                MainSiteViewHolder.SiteOperate.REVOKE_APPLY -> {
                    revokeApply(item)
                }
            }
        })

        // Must be assigned before the siteListState observer can fire, because showData reads
        // searchView.
        searchView = view.findViewById(R.id.layout_search)
        val layoutState = ViewVisibilityOrGone(searchView)
        val clearView = view.findViewById<View>(R.id.iv_clear)
        val searchEt = view.findViewById<android.widget.EditText>(R.id.et_search)

        searchEt.setOnClickListener {
        }


        searchEt.hint = getString(R.string.web_cos_site_search_placeholder)
        // With focus disabled, tapping the field never opens the keyboard; the click handler below
        // opens the Flutter search page instead.
        searchEt.isFocusable = false
        searchEt.isFocusableInTouchMode = false

        //设置跳转到搜索界面
        searchEt.setOnClickListener {
            PageRouter.openPageByUrl(requireContext(), "ecloud://flutterPage/SiteSearchPage", mapOf())
        }


        val refreshLayout = view.findViewById<FrameRefreshLayout>(R.id.refresh_layout)
        refreshLayout.onRefresh {
            // The pull gesture passes an empty string and false, unlike the initial no-argument
            // call at the end of this method.
            viewModel.refreshSite("", false)
        }

        val recyclerView = view.findViewById<AutoLoadMoreRecyclerView>(R.id.rv_site)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = siteAdapter

        //暂时没有分页
        recyclerView.setLoadMoreEnabled(false)
        // Disables RecyclerView's default item animations when submitted lists change.
        recyclerView.setItemAnimator(null)

        // Loading only plays the header animation without starting a second refresh. Success stops
        // it and shows either the list or the empty state. Failure stops it and shows a toast. Any
        // other state is ignored.
        viewModel.siteListState.observe(viewLifecycleOwner) {
            if (it is SiteManager.SiteListState.Loading) {
                refreshLayout.autoRefreshAnimationOnly()
            } else if (it is SiteManager.SiteListState.Success) {
                refreshLayout.finishRefresh()
                if (it.data.isEmpty()) {
                    showData(false)
                } else {
                    showData(true)
                    siteAdapter.submitList(it.data)
                }
            } else if (it is SiteManager.SiteListState.Failure) {
                refreshLayout.finishRefresh()
                toast(R.string.Son_Password_No_Internet, 20000)
            }
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var lastFirstVisibleItem = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Movements within ±5 pixels change nothing. A scroll of dy = 12 marks the bar as
                // moving (true), and dy = -8 marks it false.
                if (dy > 5) {
                    layoutState.setCurrentMove(true)
                }
                if (dy < -5) {
                    layoutState.setCurrentMove(false)
                }
            }
        })

        // Initial load with the view model's default arguments, issued after the observer is
        // attached.
        viewModel.refreshSite()
    }

    //撤回申请
    private fun revokeApply(item: Item) {
        // The array for the site's orgStatus supplies the dialog message at index 0 and the value
        // sent to revokeApply at index 1. An empty array means nothing can be revoked, so no
        // dialog is shown.
        val cmdArray = FrameConstants.getSiteRevokeApplyArray((item as SiteEntity).orgStatus)
        if (cmdArray.isEmpty()) {
            return
        }

        val alertDialogBuilder = CommonAlertDialog.Builder(requireContext())
        alertDialogBuilder.setMessageTitle(StringResourceIds.revoke_apply_title)
        alertDialogBuilder.setMessage(cmdArray[0])
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setPositiveButton(StringResourceIds.revoke_apply_confirm) { _, _ ->
            showProgress()

            // The progress indicator shown on confirm is dismissed only from this callback.
            viewModel.revokeApply(item.id, cmdArray[1]) {
                dismissProgress()
            }
        }
        alertDialogBuilder.setNegativeButton(R.string.common_cancel, null)
        alertDialogBuilder.showTitle(true)

        alertDialogBuilder.show()
    }

    //发起交付
    private fun applyDeliver(item: com.mm.android.sassmodule.repo.network.Item) {
        // Items that are not SiteEntity are ignored silently.
        if (item is SiteEntity) {
            //判断当前类型是否是易安装企业版本并认证了才能发起交付，站点无绑定设备时无法发起站点交付
            if (AppProjectCheck.isEasyInstall() && EnterpriseCertGuideDialog.needCert()) {
                EasyInstallCertGuideDialogUtil.show(
                    requireActivity(),
                    OperatorType.SiteDelivery
                )
            } else {
                // A site with zero bound devices cannot be delivered, so the user gets a toast
                // instead of the transfer page.
                if (item.deviceCount > 0) {
                    openSiteTransferScreenWithCheckNeedGuide(item, "SiteTransfer")
                } else {
                    toast(R.string.ServiceCode_DC20010114, 20000)
                }
            }
        }
    }

    //取消交付（委托）
    private fun cancelTrusteeshipDialog(item: com.mm.android.sassmodule.repo.network.Item) {
        SiteCancelTrusteeshipDialog
            .newInstance(item as com.mm.android.care.common.entity.cloud.SiteEntity)
            .show(parentFragmentManager, "SiteCancelTrusteeshipDialog")
    }

    //删除站点确认弹框
    private fun deleteSiteDialog(item: com.mm.android.sassmodule.repo.network.Item) {
        // The dialog cannot be dismissed by tapping outside; only Cancel or Confirm closes it, and
        // only Confirm calls deleteSite.
        val alertDialogBuilder = CommonAlertDialog.Builder(requireContext())
        alertDialogBuilder.setMessageTitle(StringResourceIds.dss_common_message_dialog_warning_title)
        alertDialogBuilder.setMessage(R.string.common_msg_del_confirm)
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setPositiveButton(StringResourceIds.common_confirm) { _, _ ->
            viewModel.deleteSite(item.id)
        }
        alertDialogBuilder.setNegativeButton(R.string.common_cancel, null)
        alertDialogBuilder.showTitle(true)
        val dialog = alertDialogBuilder.show()
        val dialogWidth = getDp(280)
        val screenWidth = resources.displayMetrics.widthPixels
        val screenMargin = getDp(80)
        // The width is the smaller of getDp(280) and the screen width minus getDp(80). If
        // getDp(280) is 840 and getDp(80) is 240 on a 720-pixel screen, 480 is used. On a
        // 1440-pixel screen, 840 is used.
        val useWidth = if ((screenWidth - screenMargin) > dialogWidth) {
            dialogWidth
        } else {
            screenWidth - screenMargin
        }
        dialog.window?.setLayout(useWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        val rootView =
            dialog.findViewById<View>(com.mm.android.care.common.R.id.alert_dialog_root)
        // The root view's width is set to the same value as the window, so the content matches the
        // window width.
        if (null != rootView) {
            rootView.layoutParams = ((dialog.findViewById<View>(com.mm.android.care.common.R.id.alert_dialog_root))
                ?.layoutParams
                ?.apply { width = useWidth })
        }
        val deleteCommonView = dialog.findViewById<TextView>(com.mm.android.care.common.R.id.common_alertdialog_confirm)
        // Colours the confirm button red to mark the destructive action.
        deleteCommonView?.setTextColor(resources.getColor(com.mm.android.care.common.R.color.color_red_f25645))
    }

    private fun openSiteTransferScreenWithCheckNeedGuide(
        item: SiteEntity,
        operType: String
    ) {
        // Entrusting needs a customer contact: at least one of siteOwnerEmail or ownerTel must be
        // non-empty, otherwise a toast is shown and nothing opens.
        if (TextUtils.equals(operType, "SiteEntrust")) {
            if (TextUtils.isEmpty(item.siteOwnerEmail) && TextUtils.isEmpty(item.ownerTel)) {
                toast(R.string.Site_Entrust_No_Customer)
                return
            }
        }
        val params = hashMapOf<String, Any>()
        params["siteId"] = item.siteId
        params["SiteScreenType"] = operType
        params["orgStatus"] = item.orgStatus
        // Each operation type has its own preference key. Any other operType maps to an empty key.
        val needShowHotKey = when (operType) {
            "SiteTransfer" -> "SITE_TRANSFER_GUIDE_KEY"
            "SiteEntrust" -> "SITE_ENTRUST_GUIDE_KEY"
            else -> ""
        }
        // A missing key reads as false.
        val needShowGuide = FlutterPrefrencesHelper.getInstance(context)
            .getBoolean(needShowHotKey, false)
        // 检查是否需要显示引导页
        val targetFlutterPath =
            if (!needShowGuide) "ecloud://flutterPage/SiteTransferGuideScreen" else "ecloud://flutterPage/SiteTransferScreen"
        routeToFlutter(targetFlutterPath, params)
    }

    /**
     * Called with true or false by the siteListState observer. For true, the caller submits the
     * real list itself.
     */
    fun showData(show: Boolean) {
        // The search bar stays visible while a keyword is set, even with no results. For example,
        // show=false with keyword "a" keeps it visible, while show=false with an empty keyword
        // hides it.
        val data = show || viewModel.keyword.isNotEmpty()
        searchView.visibility = if (data) View.VISIBLE else View.GONE
        if (!show) {
            // The list is replaced by a single SiteEmpty entry, so the adapter renders its empty
            // placeholder row.
            siteAdapter.submitList(listOf(SiteEmpty))
        }
    }

}
