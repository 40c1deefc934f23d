/*
 * Builds a four-column grid of workbench shortcuts. Its contents depend on the integer mode passed
 * to newInstance and on the site held by the activity-scoped MainViewModel. Each shortcut is a
 * FunctionItem with a click lambda that mostly opens a Flutter page through routeToFlutter with
 * the current site id, or shows a dialog when the action is not allowed. Several observers replace
 * the adapter's dataList: site changes call refreshMenus, device-count updates call
 * modifyWorkBench, and upgrade-flag updates rebuild the mode 3 list. A touch listener on the grid
 * turns clear vertical swipes into expand or half-expand requests for the enclosing bottom sheet,
 * sent through MainViewModel.updateBottomSheetStates.
 */
package com.zalletia.frame.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prirodex.PageRouter
import app.resources2.StringResourceIds
import com.alibaba.android.arouter.launcher.ARouter
import com.zalletia.frame.FrameConstants
import com.zalletia.frame.R
import com.zalletia.frame.beans.FunctionItem
import com.zalletia.frame.databinding.FragmentWorkBenchBinding
import com.zalletia.frame.ui.adapters.FunctionNetworkAdapter
import com.zalletia.frame.ui.base.BaseFrameFragment
import com.zalletia.frame.ui.dialog.SiteCancelTrusteeshipDialog
import com.zalletia.frame.ui.main.EasyInstallCertGuideDialogUtil
import com.zalletia.frame.ui.main.EnterpriseCertGuideDialog
import com.zalletia.frame.ui.main.OperatorType
import com.zalletia.frame.ui.sub.FrameSubWorkActivity
import com.zalletia.frame.ui.widgets.GridSpacingItemDecoration
import com.zalletia.frame.utils.BusinessHelper
import com.zalletia.frame.utils.isAllSiteMode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.base.dialog.CommonAlertDialog
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.care.common.eventbus.event.ReFreshWorkBenchEvent
import com.mm.android.care.common.extensions.viewBindingFragment
import com.mm.android.care.common.utils.AppProjectCheck
import com.mm.android.care.common.utils.FlutterPrefrencesHelper
import com.mm.android.care.common.utils.ToastUtil
import com.mm.android.care.common.utils.dp
import com.mm.android.sassmodule.repo.SiteManager
import dialog.DefenceHelper
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus

class WorkbenchFragment : BaseFrameFragment() {

    companion object {

        private const val EXTRA_MODE = "mode"

        /**
         * Stores mode in the arguments bundle so it survives fragment recreation. onViewCreated
         * reads it back with requireArguments, so the fragment must be created through this
         * factory or that read throws.
         */
        fun newInstance(mode: Int): WorkbenchFragment {
            val bundle = Bundle()
            bundle.putInt(EXTRA_MODE, mode)
            val fragment = WorkbenchFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Created in onViewCreated, so any list builder or observer that touches it must run after the
     * view exists; reading it earlier throws because it is lateinit.
     */
    private lateinit var functionNetworkAdapter: FunctionNetworkAdapter
    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Zero until onViewCreated reads the argument. refreshMenus, getSiteFunctionList and the
     * observers branch on it, and the values 1 to 4 select which list is shown.
     */
    private var mode = 0

    /**
     * Bound to the view inflated from fragment_work_bench in onCreateView, so it is only usable
     * while that view exists.
     */
    val binding: FragmentWorkBenchBinding by viewBindingFragment(FragmentWorkBenchBinding::bind)

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Sent as curPushScene to several Flutter pages. refreshMenus sets it to 1 for mode 1 and to 3
     * for mode 2; any other mode leaves the initial 1.
     */
    private var sceneId = 1

    /**
     * Reads the site from the shared view model at call time. Click lambdas built long before a
     * tap therefore still act on the site that is current when tapped.
     */
    private fun getCurrentSite(): SiteEntity? {
        return mainViewModel.currentSite
    }

    /**
     * Yields an empty string when there is no current site or it has no id. The Scene Matching,
     * VIP port and device list items test for that with TextUtils.isEmpty before opening their
     * pages.
     */
    private fun getCurrentSiteId(): String {
        return getCurrentSite()?.id.orEmpty()
    }

    /**
     * Lazy, so requireContext is only called on the first touch event, when the fragment is
     * attached.
     */
    private val gestureDetector: GestureDetector by lazy {
        GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {})
    }

    /**
     * Site information shortcut shared by both site lists. In all-site mode it shows the
     * unsupported dialog instead of opening the page, and it passes siteOwnerType 0 when the site
     * or its owner type is null.
     */
    val Function_SiteInfo =
        FunctionItem(
            24, R.drawable.ic_workbench_siteinfo,
            R.string.Site_Info,
            false,
            false,
            false,
            {
                if (isAllSiteMode(mainViewModel)) {
                    showUnSupportDialog()
                } else {
                    routeToFlutter(
                        "ecloud://flutterPage/HomePageSiteDetailsScreen",
                        mapOf(
                            "siteId" to getCurrentSiteId(),
                            "curPushScene" to sceneId,
                            "siteOwnerType" to (getCurrentSite()?.siteOwnerType ?: 0),
                        )
                    )
                }
            }
        )

    /**
     * Used only by getSiteFunctionListByPersonSite when the device-count event enables delivery.
     * It shares its first argument, icon and label with Function_Site_Deliver but opens a
     * different Flutter page directly.
     */
    val Function_Deliver =
        FunctionItem(
            1,
            R.drawable.ic_workbench_transfer,
            R.string.mobile_native_device_deliver_device,
            false,
            true,
            false,
            {
                ProviderManager.getEventStatisticV2Provider()
                    .onNativeEvent("care_site_deliver_device")
                if (isAllSiteMode(mainViewModel)) {
                    showUnSupportDialog()
                } else {
                    routeToFlutter(
                        "ecloud://flutterPage/TransferDeviceWidget",
                        mapOf(
                            "siteId" to getCurrentSiteId(),
                            "curPushScene" to sceneId,
                            "siteOwnerType" to (getCurrentSite()?.siteOwnerType
                                ?: 0)
                        )
                    )
                }
            }
        )

    /**
     * Used by getSiteFunctionList for orgStatus 0 outside all-site mode. Easy-install builds that
     * still need a certificate get the certificate guide instead. Otherwise, when the site has an
     * id, it opens the transfer flow, which picks the guide page or the transfer page from a
     * stored flag.
     */
    val Function_Site_Deliver =
        FunctionItem(
            1,
            R.drawable.ic_workbench_transfer,
            R.string.mobile_native_device_deliver_device,
            false,
            true,
            false,
            {
                ProviderManager.getEventStatisticV2Provider()
                    .onNativeEvent("care_site_deliver_device")
                if (AppProjectCheck.isEasyInstall() && EnterpriseCertGuideDialog.needCert()) {
                    EasyInstallCertGuideDialogUtil.show(requireActivity(), OperatorType.SiteDelivery)
                } else {
                    getCurrentSite()?.id?.let {
                        openSiteTransferScreenWithCheckNeedGuide(
                            it,
                            "SiteTransfer"
                        )
                    }
                }
            }
        )

    /**
     * Added for orgStatus 10, 6 or 11. It and Function_Site_Cancel_Lent_Approval differ only in
     * icon, and both run cancelApproval, which takes its dialog text from the site's orgStatus.
     */
    val Function_Site_Cancel_Deliver_And_Entrust_Approval =
        FunctionItem(
            28,
            R.drawable.ic_workbench_cancel_deliver_and_entrust_approval,
            R.string.mobile_flutter_revoke_application,
            false,
            true,
            false,
            {
                cancelApproval()
            }
        )

    /**
     * Added for orgStatus 9; cancelApproval builds the revoke request from the current site's
     * orgStatus.
     */
    val Function_Site_Cancel_Lent_Approval =
        FunctionItem(
            28,
            R.drawable.ic_workbench_cancel_deliver_approval,
            R.string.mobile_flutter_revoke_application,
            false,
            true,
            false,
            {
                cancelApproval()
            }
        )

    /**
     * Passes owner name and email with empty-string fallbacks, so the Flutter page gets no null
     * for those keys. It also sends the same site id, scene and owner type as the other
     * personal-site items.
     */
    val Function_ApplyPermission =
        FunctionItem(
            2,
            R.drawable.ic_workbench_apply_permission,
            R.string.mobile_flutter_apply_for_permission,
            false,
            true,
            false,
            {
                ProviderManager.getEventStatisticV2Provider()
                    .onNativeEvent("care_site_device_apply_permission")
                if (isAllSiteMode(mainViewModel)) {
                    showUnSupportDialog()
                } else {
                    routeToFlutter(
                        "ecloud://flutterPage/ApplyForAuthorizationEntryPage",
                        mapOf(
                            "siteId" to getCurrentSiteId(),
                            "curPushScene" to sceneId,
                            "siteOwnerType" to (getCurrentSite()?.siteOwnerType
                                ?: 0),
                            "siteOwnerName" to (getCurrentSite()?.siteOwnerName)
                                .orEmpty(),
                            "siteOwnerEmail" to (getCurrentSite()?.siteOwnerEmail
                                ?: "")
                        )
                    )
                }
            }
        )

    /**
     * Opens SiteTransferScreen in its permission form. Unlike the personal-site version it has no
     * all-site check, and it passes orgStatus, which may be null when no site is selected.
     */
    val Function_Site_ApplyPermission =
        FunctionItem(
            2,
            R.drawable.ic_workbench_apply_permission,
            R.string.mobile_flutter_apply_for_permission,
            false,
            true,
            false,
            {
                ProviderManager.getEventStatisticV2Provider()
                    .onNativeEvent("care_site_device_apply_permission")
                PageRouter.openPageByUrl(
                    context,
                    "ecloud://flutterPage/SiteTransferScreen",
                    hashMapOf<String, Any?>().apply {
                        put("siteId", getCurrentSiteId())
                        put(
                            "SiteScreenType",
                            "SitePermission"
                        )
                        put(
                            "orgStatus",
                            getCurrentSite()?.orgStatus
                        )
                    },
                    ""
                )
            }
        )

    /**
     * Personal-site entrust shortcut, added when the device-count event has entrustEnable set.
     * Like the other items of that group, it is blocked in all-site mode.
     */
    val Function_Entrust =
        FunctionItem(
            4,
            R.drawable.ic_workbench_entrust,
            R.string.home_module_device_deposit,
            false,
            true,
            false,
            {
                ProviderManager.getEventStatisticV2Provider()
                    .onNativeEvent("care_site_entrust_device")
                if (isAllSiteMode(mainViewModel)) {
                    showUnSupportDialog()
                } else {
                    routeToFlutter(
                        "ecloud://flutterPage/ApplyForHostingPermissionPage",
                        mapOf(
                            "siteId" to getCurrentSiteId(),
                            "curPushScene" to sceneId,
                            "siteOwnerType" to (getCurrentSite()?.siteOwnerType
                                ?: 0)
                        )
                    )
                }
            }
        )

    /**
     * Site-managed entrust shortcut. It goes through openSiteTransferScreenWithCheckNeedGuide,
     * which refuses with a toast when the site has neither an owner email nor an owner phone.
     */
    val Function_Site_Entrust =
        FunctionItem(
            4,
            R.drawable.ic_workbench_entrust,
            R.string.home_module_device_deposit,
            false,
            true,
            false,
            {
                ProviderManager.getEventStatisticV2Provider()
                    .onNativeEvent("care_site_entrust_device")
                getCurrentSite()?.id?.let {
                    openSiteTransferScreenWithCheckNeedGuide(
                        it,
                        "SiteEntrust"
                    )
                }
            }
        )

    /**
     * Only added for orgStatus 1. It does nothing when there is no current site; otherwise it
     * opens the cancel-trusteeship dialog for that site.
     */
    val Function_Cancel_Entrust =
        FunctionItem(
            27,
            R.drawable.ic_workbench_cancel_entrust,
            R.string.msgFilterWithPersonCancel,
            false,
            true,
            false,
            {
                getCurrentSite()?.let {
                    // The result callback closes the dialog on both outcomes, so closing does not
                    // depend on the dialog reporting success.
                    SiteCancelTrusteeshipDialog.newInstance(it).apply {
                        setCancelTrusteeshipResultCallback { isSuccess ->
                            // A failure carries no message, so it closes the dialog without a
                            // toast.
                            if (isSuccess) {
                                toast(R.string.multi_preset_success)
                            }
                            dismiss()
                        }
                    }.show(parentFragmentManager, "SiteCancelTrusteeshipDialog")
                }
            }
        )

    /**
     * Personal-site renewal shortcut. It passes the owner name with an empty fallback, together
     * with site id, scene and owner type.
     */
    val Function_EntrustRenew =
        FunctionItem(
            5,
            R.drawable.ic_workbench_renew,
            R.string.hostingRenewal,
            false,
            true,
            false,
            {
                if (isAllSiteMode(mainViewModel)) {
                    showUnSupportDialog()
                } else {
                    routeToFlutter(
                        "ecloud://flutterPage/EntrustRenewalPage",
                        mapOf(
                            "siteId" to getCurrentSiteId(),
                            "curPushScene" to sceneId,
                            "siteOwnerName" to (getCurrentSite()?.siteOwnerName)
                                .orEmpty(),
                            "siteOwnerType" to (getCurrentSite()?.siteOwnerType
                                ?: 0)
                        )
                    )
                }
            }
        )

    /**
     * Opens SiteTransferScreen with SiteScreenType SiteRenewal. Unlike the transfer and entrust
     * items, it sends no orgStatus and does no guide check.
     */
    val Function_Site_EntrustRenew =
        FunctionItem(
            5,
            R.drawable.ic_workbench_renew,
            R.string.hostingRenewal,
            false,
            true,
            false,
            {
                PageRouter.openPageByUrl(
                    context,
                    "ecloud://flutterPage/SiteTransferScreen",
                    hashMapOf<String, Any?>().apply {
                        put("siteId", getCurrentSiteId())
                        put("SiteScreenType", "SiteRenewal")
                    },
                    ""
                )
            }
        )

    /**
     * Added only when the event allows lending and the site owner type is not 2; a null site still
     * gets it.
     */
    val Function_Lend =
        FunctionItem(
            6,
            R.drawable.ic_workbench_lend,
            R.string.web_cos_lending,
            false,
            true,
            false,
            {
                ProviderManager.getEventStatisticV2Provider()
                    .onNativeEvent("care_site_lend_device")
                if (isAllSiteMode(mainViewModel)) {
                    showUnSupportDialog()
                } else {
                    routeToFlutter(
                        "ecloud://flutterPage/ArcShareScreen",
                        mapOf(
                            "siteId" to getCurrentSiteId(),
                            "curPushScene" to sceneId,
                            "siteOwnerType" to (getCurrentSite()?.siteOwnerType
                                ?: 0)
                        )
                    )
                }
            }
        )

    /**
     * Security service shortcut. Unlike its siblings it sends no curPushScene, and
     * getSiteFunctionListByPersonSite adds it only under several activity and mode conditions.
     */
    val Function_Security =
        FunctionItem(
            3,
            R.drawable.ic_workbench_apply_security,
            R.string.Alarm_Security_Service,
            false,
            true,
            false,
            {
                ProviderManager.getEventStatisticV2Provider()
                    .onNativeEvent("care_site_security_company")
                if (isAllSiteMode(mainViewModel)) {
                    showUnSupportDialog()
                } else {
                    routeToFlutter(
                        "ecloud://flutterPage/ApplyForSecurityEntryPage",
                        mapOf(
                            "siteId" to getCurrentSiteId(),
                            "siteOwnerType" to (getCurrentSite()?.siteOwnerType
                                ?: 0)
                        )
                    )
                }
            }
        )

    /**
     * Returns true only when all of these hold: the grid is at position 0, its first and last
     * items lie inside the padded area, and it cannot scroll further down. Any layout manager
     * other than GridLayoutManager gives false, and an empty list counts as fully visible. For
     * example, with 12 items where positions 0 to 11 are on screen but the last item's bottom
     * passes height minus paddingBottom, the result is false.
     */
    private fun isRecyclerViewFullyVisible(recyclerView: RecyclerView): Boolean {
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager
            ?: return false

        // Returns before the position lookups, which would otherwise return
        // RecyclerView.NO_POSITION (-1) and fail the check for an empty grid.
        if (layoutManager.itemCount == 0) return true

        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        val totalItemCount = layoutManager.itemCount

        // A position with no attached view gives false through the elvis fallback, rather than
        // being treated as visible.
        val firstVisibleItemView = layoutManager.findViewByPosition(firstVisiblePosition)
        val isFirstItemFullyVisible = firstVisibleItemView?.let {
            it.top >= recyclerView.paddingTop &&
                    it.bottom <= recyclerView.height - recyclerView.paddingBottom
        } ?: false

        // Only the bottom edge is tested for the last item; its top may lie above the padding.
        val lastVisibleItemView = layoutManager.findViewByPosition(lastVisiblePosition)
        val isLastItemFullyVisible = lastVisibleItemView?.let {
            it.bottom <= recyclerView.height - recyclerView.paddingBottom
        } ?: false

        // canScrollVertically(1) being false confirms the list cannot move further down, on top of
        // the position and bound checks.
        return firstVisiblePosition == 0 && isFirstItemFullyVisible &&
                lastVisiblePosition == totalItemCount - 1 && isLastItemFullyVisible &&
                !recyclerView.canScrollVertically(1)
    }

    /**
     * Rebuilds the site list from the current site, not from the event argument. In the
     * personal-site branch, getSiteFunctionList reads the event back from
     * currentSiteDeviceCountState.
     */
    private fun modifyWorkBench(event: ReFreshWorkBenchEvent) {
        val siteFunctionList =
            getSiteFunctionList(
                mode,
                getCurrentSite()?.supportSiteTrusteeShipAndDeliver() ?: false,
                getCurrentSite()?.orgStatus
            )
        // The whole list is replaced, so a full notifyDataSetChanged is used instead of item-level
        // updates.
        functionNetworkAdapter.dataList = siteFunctionList
        functionNetworkAdapter.notifyDataSetChanged()

        // The empty-state label shows when no item applies, for example in easy-install builds,
        // where the personal-site list is cleared.
        binding.tvNoAbility.isVisible = siteFunctionList.isEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated here; the binding delegate binds to this existing view rather
        // than inflating its own.
        return inflater.inflate(R.layout.fragment_work_bench, container, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter and layout manager are created here, after the view exists. mode is read
        // before any observer below can branch on it.
        functionNetworkAdapter = FunctionNetworkAdapter(parentFragmentManager)
        mode = requireArguments().getInt(EXTRA_MODE)
        // Four columns, matching the column count given to GridSpacingItemDecoration and the
        // full-row span that mode 4 returns for view type -1.
        gridLayoutManager = GridLayoutManager(
            context,
            4
        )
        binding.rvBench.apply {
            // With the item animator removed, notifyDataSetChanged redraws the grid without change
            // animations. Nested scrolling is off and the over-scroll effect is disabled, and the
            // touch listener below decides when the bottom sheet moves.
            setHasFixedSize(true)
            layoutManager = gridLayoutManager
            addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    8.dp,
                    12.dp,
                    false,
                    true
                )
            )
            adapter = functionNetworkAdapter
            isNestedScrollingEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            itemAnimator = null
        }
        // 占位项数量：网络模式固定 4 个，其余按已有数据补足
        val placeholderCount =
            if (mode != 4) 30 - functionNetworkAdapter.dataList.size / 4 else 4
        // Division binds before subtraction, so outside mode 4 a list of 8 items gives 30 - 8 / 4
        // = 28 placeholders, and an empty list gives 30. Each placeholder has -1 as its first and
        // third arguments and an empty click. Any later assignment of dataList by refreshMenus or
        // the observers replaces them.
        for (i in 0 until placeholderCount) {
            functionNetworkAdapter.dataList += (
                FunctionItem(
                    -1,
                    0,
                    -1,
                    false,
                    false,
                    false,
                    {}
                )
            )
        }
        // Only modes 1 and 2 react to device-count updates; modes 3 and 4 ignore them here.
        mainViewModel.currentSiteDeviceCountState.observe(viewLifecycleOwner) { event ->
            if (mode == 1 || mode == 2) {
                modifyWorkBench(event!!)
            }
        }

        // Any change of current site rebuilds the list for the current mode. LiveData also
        // delivers a value it already holds when observation starts, so the first menu build can
        // happen here.
        mainViewModel.currentSiteState.observe(viewLifecycleOwner) { _: SiteManager.CurrentSiteState? ->
            refreshMenus()
        }

        // Captured by the listener lambda, so the down position is kept across the events of one
        // gesture.
        var startX = 0f
        var startY = 0f
        // The listener returns false for every event it does not act on, so the RecyclerView still
        // handles taps and scrolling itself.
        binding.rvBench.setOnTouchListener { view, event ->
            gestureDetector.onTouchEvent(event)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.rawX
                    startY = event.rawY
                    // Stops the parent from intercepting while the gesture is in progress, so the
                    // grid keeps receiving move and up events.
                    view.parent.requestDisallowInterceptTouchEvent(true)
                }

                // Swipe direction is judged once, at the end of the gesture, from raw screen
                // coordinates, so the grid's own scrolling does not change the measured distance.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val horizontalDistance = abs(event.rawX - startX)
                    val verticalDistance = abs(event.rawY - startY)

                    // A swipe counts only when vertical travel exceeds the system touch slop and
                    // is more than 1.5 times the horizontal travel. For example, 60 px up and 30
                    // px sideways passes because 60 > 45, while 60 px up and 50 px sideways fails
                    // because 60 < 75.
                    val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
                    val distanceY = event.rawY - startY

                    // Upward travel expands the sheet only when it is not already expanded.
                    if (distanceY < 0) {
                        // 向上滑动
                        if (mainViewModel.workbenchBottomSheetState.value != BottomSheetBehavior.STATE_EXPANDED &&
                            verticalDistance > touchSlop && verticalDistance > horizontalDistance * 1.5f
                        ) {
                            // 通知外层将 BottomSheet 展开至全屏
                            mainViewModel.updateBottomSheetStates(BottomSheetBehavior.STATE_EXPANDED)
                            // Returning true consumes the up event and leaves out the interception
                            // reset further down.
                            return@setOnTouchListener true
                        }
                    } else if (distanceY > 0) {
                        // Downward travel collapses the sheet to half-expanded only when the grid
                        // is already at its top. A downward swipe in a scrolled list therefore
                        // scrolls the list first.
                        if (!binding.rvBench.canScrollVertically(-1) && mainViewModel.workbenchBottomSheetState.value == BottomSheetBehavior.STATE_EXPANDED &&
                            verticalDistance > touchSlop && verticalDistance > horizontalDistance * 1.5f
                        ) {
                            // 列表已到顶部，通知外层将 BottomSheet 收回至半展开
                            mainViewModel.updateBottomSheetStates(BottomSheetBehavior.STATE_HALF_EXPANDED)
                            return@setOnTouchListener true
                        }
                    }

                    // Reached when neither swipe rule fired; it hands interception back to the
                    // parent.
                    view.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }


        // The upgrade item's fourth argument is read from isDeviceCanUpgrade when
        // getConfigFunctionList builds the list, so mode 3 rebuilds the list whenever the flag
        // changes.
        mainViewModel.isDeviceCanUpgrade.observe(viewLifecycleOwner) {
            if (mode == 3) {
                functionNetworkAdapter.dataList = getConfigFunctionList(getCurrentSite())
                functionNetworkAdapter.notifyDataSetChanged()
            }
        }
    }


    /**
     * Chooses the list builder for the current mode. Modes 1 and 2 build the same site list and
     * differ only in sceneId. A mode outside 1 to 4 keeps the placeholder list and only updates
     * the empty label.
     */
    private fun refreshMenus() {
        if (mode == 1) {
            functionNetworkAdapter.dataList =
                getSiteFunctionList(
                    mode,
                    getCurrentSite()?.supportSiteTrusteeShipAndDeliver() ?: false,
                    getCurrentSite()?.orgStatus
                )
            // Set after the list is built, but the click lambdas read sceneId only when tapped, so
            // the new value still applies.
            sceneId = 1
        }
        if (mode == 2) {
            functionNetworkAdapter.dataList =
                getSiteFunctionList(
                    mode,
                    getCurrentSite()?.supportSiteTrusteeShipAndDeliver() ?: false,
                    getCurrentSite()?.orgStatus
                )
            sceneId = 3
        }
        // Mode 3 always shows the three device-management items, whatever the site's state.
        if (mode == 3) {
            functionNetworkAdapter.dataList = getConfigFunctionList(getCurrentSite())
        }

        if (mode == 4) {
            // A delivered site gets only the device-list section; any other site gets the full
            // network list.
            if (SiteEntity.isSiteDelivered(getCurrentSite()?.orgStatus)) {
                functionNetworkAdapter.dataList = getDeliveredNetworkFunctionList()
            } else {
                functionNetworkAdapter.dataList = getNetworkFunctionList()
            }

            // Items whose adapter view type is -1 take all four columns, and every other item
            // takes one.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (functionNetworkAdapter.getItemViewType(position) == -1) 4 else {
                        1
                    }
                }
            }
            // Reassigning the adapter makes the RecyclerView rebind everything against the new
            // list and span lookup.
            binding.rvBench.adapter = functionNetworkAdapter
        }

        // Runs for every mode once the list has been chosen.
        binding.tvNoAbility.isVisible = functionNetworkAdapter.dataList.isEmpty()
    }

    /**
     * With supportSiteOM true the items come from orgStatus; otherwise they come from the
     * device-count event held in the view model. For example, supportSiteOM true and orgStatus 1,
     * outside all-site mode in a non-easy-install build, gives site info, apply permission,
     * renewal and cancel entrust. An orgStatus that is null or unlisted gives only site info, or
     * nothing in all-site mode outside easy-install.
     */
    fun getSiteFunctionList(
        mode: Int,
        supportSiteOM: Boolean,
        orgStatus: Int?
    ): MutableList<FunctionItem> {
        val getSiteFunctionList = mutableListOf<FunctionItem>()
        if (supportSiteOM) {
//            云站点管理相关菜单
            if (!isAllSiteMode(mainViewModel) || AppProjectCheck.isEasyInstall()) {
                getSiteFunctionList.add(Function_SiteInfo)
            }
            // Values not listed add nothing beyond site info, and a null orgStatus falls through
            // the same way.
            when (orgStatus) {
                10,
                6,
                11 -> {
                    getSiteFunctionList.add(Function_Site_Cancel_Deliver_And_Entrust_Approval)
                }

                9 -> {
                    getSiteFunctionList.add(Function_Site_Cancel_Lent_Approval)
                }

                0 -> {
                    if (!isAllSiteMode(mainViewModel)) {
                        getSiteFunctionList.add(Function_Site_Deliver)
                    }

                }

                // Easy-install builds get the entrust item in place of permission and renewal, and
                // both paths end with cancel entrust.
                1 -> {
                    if (!AppProjectCheck.isEasyInstall()) {
                        getSiteFunctionList.add(Function_Site_ApplyPermission)
                        getSiteFunctionList.add(Function_Site_EntrustRenew)
                    } else {
                        getSiteFunctionList.add(Function_Site_Entrust)
                    }
                    getSiteFunctionList.add(Function_Cancel_Entrust)
                }

                // 5, 12 and 7 all lead to the site entrust item, through separate branches.
                5,
                12 -> {
                    getSiteFunctionList.add(Function_Site_Entrust)
                }

                7 -> {
                    getSiteFunctionList.add(Function_Site_Entrust)
                }
            }
        } else {
//            私有站点管理相关菜单
            getSiteFunctionList.addAll(
                getSiteFunctionListByPersonSite(
                    mainViewModel.currentSiteDeviceCountState.value
                )
            )
        }
        return getSiteFunctionList
    }

    /**
     * Starts with site info outside all-site mode, then adds one item per enabled flag of the
     * event; with a null event only site info can appear. Easy-install builds always get an empty
     * list, because the list is cleared after it is built.
     */
    fun getSiteFunctionListByPersonSite(states: ReFreshWorkBenchEvent?): List<FunctionItem> {
        val getSiteFunctionList = mutableListOf<FunctionItem>()

        if (!isAllSiteMode(mainViewModel)) {
            getSiteFunctionList.add(Function_SiteInfo)
        }

        states?.apply {
            if (deliverEnable) {
                getSiteFunctionList.add(Function_Deliver)
            }

            if (permissionEnable) {
                getSiteFunctionList.add(Function_ApplyPermission)
            }

            if (entrustEnable) {
                getSiteFunctionList.add(Function_Entrust)
            }

            if (entrustRenewEnable) {
                getSiteFunctionList.add(Function_EntrustRenew)
            }

            if (deviceLendEnable &&
                (getCurrentSite() == null || getCurrentSite()?.siteOwnerType != 2)
            ) {
                getSiteFunctionList.add(Function_Lend)
            }

            // requireActivity throws when the fragment is detached, so this builder is only valid
            // while the fragment is attached.
            val activity = requireActivity()
            // The security item needs all of these: a host that is a FrameSubWorkActivity and not
            // finishing, a non-easy-install build, a workbench other than NETWORK,
            // alarmConvertEnable, and mode 1 or 2.
            if (activity is FrameSubWorkActivity && !activity.isFinishing) {
                if (!AppProjectCheck.isEasyInstall() && activity.curWorkBench != FrameSubWorkActivity.Workbench.NETWORK
                    && alarmConvertEnable && ((mode == 2) || (mode == 1))
                ) {
                    getSiteFunctionList.add(Function_Security)
                }
            }
        }

        // The clear runs after the list is built, so the device-count flags have no effect in
        // these builds.
        if (AppProjectCheck.isEasyInstall()) {
            getSiteFunctionList.clear()
        }

        return getSiteFunctionList
    }

    /** 以下是网络相关功能点 */
    fun getNetworkFunctionList(): MutableList<FunctionItem> {
        // listOfNotNull drops the country-code entry outside oversea variants, so the list length
        // differs between variants. Entries whose first argument is -1 and icon 0 carry a section
        // label and an empty click. The final entry, with -1 as its text too, fills out the last
        // row.
        return listOfNotNull(
            FunctionItem(
                -1, 0, R.string.Network_Foundation,
                false, false, false,
                {}
            ),
            FunctionItem(
                24, R.drawable.ic_iot,
                R.string.Network_Switch_Iot_Discover,
                false,
                false,
                false,
                {
                    // Most network pages receive only siteId; curPushScene and owner type are not
                    // sent to them.
                    routeToFlutter(
                        "ecloud://flutterPage/SwitchDeviceADDSonScreen",
                        mapOf("siteId" to getCurrentSiteId())
                    )
                }
            ),
            FunctionItem(
                24, R.drawable.ic_add_wireless,
                R.string.Network_Switch_WB_Add,
                false,
                false,
                false,
                {
                    // Does not depend on the current site and passes only isAddDevice.
                    routeToFlutter(
                        "ecloud://flutterPage/wifiSearchScreen",
                        mapOf(
                            "isAddDevice" to true
                        )
                    )
                }
            ),
            FunctionItem(
                24, R.drawable.ic_network_find_device,
                R.string.Network_Equipment_Search,
                false,
                false,
                false,
                { BusinessHelper.addDeviceByScan(this, mainViewModel.currentSiteId, mainViewModel.currentSite?.areaIndex ?: 1, false, true) }
            ),
            FunctionItem(
                -1, 0, R.string.mobile_flutter_switch_net_whole_config,
                false, false, false,
                {}
            ),
            FunctionItem(
                9, R.drawable.ic_workbench_vlan_planning, R.string.Network_VlanPlan, false, false, false,
                {
                    // The VLAN, intelligent VLAN and report items share one rule. They are blocked
                    // in all-site mode, and inside a FrameSubWorkActivity on the SITE workbench
                    // they offer a jump to topology instead of sending the Flutter event.
                    if (isAllSiteMode(mainViewModel)) {
                        showUnSupportDialog()
                    } else {
                        val activity = activity
                        if (activity is FrameSubWorkActivity
                            && activity.curWorkBench == FrameSubWorkActivity.Workbench.SITE
                        ) {
                            showJumpTopologyDialog()
                        } else {
                            // Sends an event to Flutter instead of routing to a page. The
                            // intelligent VLAN item sends the same event name with flutterPushType
                            // NetworkIntelligentVlan.
                            FlutterBoost.instance().sendEventToFlutter(
                                "OpenVlanPlanEvent",
                                emptyMap()
                            )
                        }
                    }
                }
            ),
            FunctionItem(
                25,
                R.drawable.ic_workbench_intelligent_vlan,
                R.string.Network_Intelligence_Vlan,
                false,
                false,
                false,
                {
                    if (isAllSiteMode(mainViewModel)) {
                        showUnSupportDialog()
                    } else {
                        val activity = activity
                        if (activity is FrameSubWorkActivity
                            && activity.curWorkBench == FrameSubWorkActivity.Workbench.SITE
                        ) {
                            showJumpTopologyDialog()
                        } else {
                            FlutterBoost.instance().sendEventToFlutter(
                                "OpenVlanPlanEvent",
                                mapOf(Pair("flutterPushType", "NetworkIntelligentVlan"))
                            )
                        }
                    }
                }
            ),
            if (ProviderManager.getVariantDiffProvider().isOversea()) {
                // Only built for oversea variants; the else branch yields null, which
                // listOfNotNull removes.
                FunctionItem(
                    10,
                    R.drawable.ic_workbench_countrycode,
                    R.string.web_cos_country_code,
                    false,
                    false,
                    false,
                    {
                        routeToFlutter(
                            "ecloud://flutterPage/SwitchCountryCodeSetPage",
                            mapOf("siteId" to getCurrentSiteId())
                        )
                    }
                )
            } else {
                null
            },
            FunctionItem(
                24, R.drawable.ic_workbench_net_penetration,
                R.string.Network_NatTraversal,
                false,
                false,
                false,
                {
                    routeToFlutter(
                        "ecloud://flutterPage/NatTraversalPage",
                        mapOf("siteId" to getCurrentSiteId())
                    )
                }
            ),
            FunctionItem(
                24, R.drawable.ic_workbench_net_scene,
                R.string.Network_Scene_Matching,
                false,
                false,
                true,
                {
                    // With no site id this shows a toast instead of opening the page. The VIP port
                    // and device list items use the same check.
                    if (TextUtils.isEmpty(getCurrentSiteId())) {
                        Toast.makeText(
                            context,
                            R.string.Switch_Unsupport_Fragment_Tips,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        routeToFlutter(
                            "ecloud://flutterPage/NetworkSceneMatchingPrePage",
                            mapOf("siteId" to getCurrentSiteId())
                        )
                    }
                }
            ),
            FunctionItem(
                -1, 0, R.string.mobile_flutter_wired_title,
                false, false, false,
                {}
            ),
            FunctionItem(
                16, R.drawable.ic_port_settings,
                R.string.mobile_flutter_portSetting,
                false,
                false,
                false,
                {
                    // The port and network setting items share DevicePortSettingWidget. They
                    // differ only in the title and a flutterPushType string from "0" to "9".
                    routeToFlutter(
                        "ecloud://flutterPage/DevicePortSettingWidget",
                        mapOf(
                            "title" to getString(R.string.mobile_flutter_portSetting),
                            "flutterPushType" to "0"
                        )
                    )
                }
            ),
            FunctionItem(
                15, R.drawable.ic_vlan_settings,
                R.string.mobile_flutter_portSetting_valn_set,
                false,
                false,
                false,
                {
                    routeToFlutter(
                        "ecloud://flutterPage/DevicePortSettingWidget",
                        mapOf(
                            "title" to getString(R.string.mobile_flutter_portSetting_valn_set),
                            "flutterPushType" to "1"
                        )
                    )
                }
            ),
            FunctionItem(
                17, R.drawable.ic_router_config,
                R.string.Network_Router_Disposition,
                false,
                false,
                false,
                {
                    routeToFlutter(
                        "ecloud://flutterPage/DevicePortSettingWidget",
                        mapOf(
                            "title" to getString(R.string.Network_Router_Disposition),
                            "flutterPushType" to "2"
                        )
                    )
                }
            ),
            FunctionItem(
                18, R.drawable.ic_loop,
                R.string.web_cos_anti_loop_setting,
                false,
                false,
                false,
                {
                    routeToFlutter(
                        "ecloud://flutterPage/DevicePortSettingWidget",
                        mapOf(
                            "title" to getString(R.string.web_cos_anti_loop_setting),
                            "flutterPushType" to "3"
                        )
                    )
                }
            ),
            FunctionItem(
                19, R.drawable.ic_link,
                R.string.mobile_flutter_switch_LLJH,
                false,
                false,
                false,
                {
                    routeToFlutter(
                        "ecloud://flutterPage/DevicePortSettingWidget",
                        mapOf(
                            "title" to getString(R.string.mobile_flutter_switch_LLJH),
                            "flutterPushType" to "4"
                        )
                    )
                }
            ),
            FunctionItem(
                19,
                R.drawable.ic_vip_port,
                R.string.Network_VIP_Ports,
                false,
                false,
                true,
                {
                    if (TextUtils.isEmpty(getCurrentSiteId())) {
                        Toast.makeText(
                            context,
                            R.string.Switch_Unsupport_Fragment_Tips,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        routeToFlutter(
                            "ecloud://flutterPage/DevicePortSettingWidget",
                            mapOf(
                                "title" to getString(R.string.Network_VIP_Ports),
                                "flutterPushType" to "9"
                            )
                        )
                    }
                }
            ),
            FunctionItem(
                -1,
                0,
                R.string.hubPortTypeWirelessLabel,
                false,
                false,
                false,
                {}
            ),
            FunctionItem(
                8, R.drawable.ic_workbench_wifi,
                R.string.web_cos_WiFi_connect_status,
                false,
                false,
                false,
                {
                    routeToFlutter(
                        "ecloud://flutterPage/WifiGroupScreen",
                        mapOf("siteId" to getCurrentSiteId())
                    )
                }
            ),
            FunctionItem(
                9, R.drawable.ic_workbench_portal,
                R.string.web_cos_portal_setting,
                false,
                false,
                false,
                {
                    routeToFlutter(
                        "ecloud://flutterPage/SwitchNetworkWholeConfigPage",
                        mapOf("siteId" to getCurrentSiteId())
                    )
                }
            ),
            FunctionItem(
                20, R.drawable.ic_ap,
                R.string.Network_AP_Light_Button,
                false,
                false,
                false,
                {
                    routeToFlutter(
                        "ecloud://flutterPage/DevicePortSettingWidget",
                        mapOf(
                            "title" to getString(R.string.Network_AP_Light_Button),
                            "flutterPushType" to "5"
                        )
                    )
                }
            ),
            FunctionItem(
                21, R.drawable.ic_terminal,
                R.string.web_cos_terminal_acess,
                false,
                false,
                false,
                {
                    routeToFlutter(
                        "ecloud://flutterPage/DevicePortSettingWidget",
                        mapOf(
                            "title" to getString(R.string.web_cos_terminal_acess),
                            "flutterPushType" to "6"
                        )
                    )
                }
            ),
            FunctionItem(
                -1, 0, R.string.mobile_native_ac_title,
                false, false, false,
                {}
            ),
            FunctionItem(
                22, R.drawable.ic_port_reflex,
                R.string.web_cos_port_mapping,
                false,
                false,
                false,
                {
                    routeToFlutter(
                        "ecloud://flutterPage/DevicePortSettingWidget",
                        mapOf(
                            "title" to getString(R.string.web_cos_port_mapping),
                            "flutterPushType" to "7"
                        )
                    )
                }
            ),
            FunctionItem(-1, 0, R.string.Network_OM, false, false, false, {}),
            FunctionItem(11, R.drawable.ic_workbench_device,
                R.string.deviceListLabel,
                false,
                false,
                false,
                {
                    if (TextUtils.isEmpty(getCurrentSiteId())) {
                        Toast.makeText(
                            context,
                            R.string.Switch_Unsupport_Fragment_Tips,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        // Opens a native activity through ARouter with fragment_path
                        // network_device, started from FlutterBoost's current activity rather than
                        // from this fragment's host.
                        ARouter.getInstance()
                            .build("/FrameModule/activity/FrameSubSimpleActivity")
                            .withString(
                                "fragment_path",
                                "network_device"
                            ).navigation(FlutterBoost.getCurrentActivity())
                    }
                }
            ),
            FunctionItem(
                13, R.drawable.ic_workbench_optimize,
                R.string.Network_Optimization, false,
                false,
                false,
                {
                    routeToFlutter(
                        "ecloud://flutterPage/SwitchNetworkOptimizationPage",
                        mapOf("siteId" to getCurrentSiteId())
                    )
                }
            ),
            FunctionItem(
                12, R.drawable.ic_workbench_detect,
                R.string.web_cos_network_detection,
                false,
                false,
                false,
                {
                    routeToFlutter(
                        "ecloud://flutterPage/SwitchDetectionHomePage",
                        mapOf("siteId" to getCurrentSiteId())
                    )
                }
            ),
            FunctionItem(
                23, R.drawable.ic_alarm_sub, R.string.Network_Alarm_Subscription, false, false, false,
                {
                    routeToFlutter(
                        "ecloud://flutterPage/DevicePortSettingWidget",
                        mapOf(
                            "title" to getString(R.string.Network_Alarm_Subscription),
                            "flutterPushType" to "8"
                        )
                    )
                }
            ),
            FunctionItem(
                14, R.drawable.ic_workbench_report,
                R.string.web_cos_delivery_report,
                false,
                false,
                false,
                {
                    if (isAllSiteMode(mainViewModel)) {
                        showUnSupportDialog()
                    } else {
                        val activity = activity
                        if (activity is FrameSubWorkActivity && activity.curWorkBench == FrameSubWorkActivity.Workbench.SITE) {
                            showJumpTopologyDialog()
                        } else {
                            // Sends OpenReportEvent with an empty map, following the same
                            // SITE-workbench and all-site rules as the VLAN items.
                            FlutterBoost.instance().sendEventToFlutter(
                                "OpenReportEvent",
                                emptyMap()
                            )
                        }
                    }
                }
            ),
            // 占位，保持均分
            FunctionItem(
                -1, 0, -1, false,
                false,
                false,
                {}
            )
        ).toMutableList()
    }

    /**
     * Holds one labelled entry and the device list item, with the same empty-site-id toast check
     * as the full network list.
     */
    fun getDeliveredNetworkFunctionList(): MutableList<FunctionItem> {
        return listOf(
            FunctionItem(
                -1, 0, R.string.Network_OM,
                false, false, false,
                {}
            ),
            FunctionItem(
                11, R.drawable.ic_workbench_device,
                R.string.deviceListLabel,
                false,
                false,
                false,
                {
                    if (TextUtils.isEmpty(getCurrentSiteId())) {
                        Toast.makeText(
                            context,
                            R.string.Switch_Unsupport_Fragment_Tips,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        ARouter.getInstance()
                            .build("/FrameModule/activity/FrameSubSimpleActivity")
                            .withString(
                                "fragment_path",
                                "network_device"
                            ).navigation(FlutterBoost.getCurrentActivity())
                    }
                })
        ).toMutableList()
    }


    /**
     * 云端管理功能
     */
    fun getConfigFunctionList(siteEntity: SiteEntity?): MutableList<FunctionItem> {
        // Built fresh on each call, so the upgrade item's flag matches isDeviceCanUpgrade at that
        // moment. siteEntity is captured by the move and delete lambdas, so they test the site
        // passed in when the list was built, not the site at tap time.
        return mutableListOf(
            FunctionItem(
                7,
                R.drawable.ic_workbench_upgrade,
                R.string.web_cos_gateway_Cloudupgrade_test,
                mainViewModel.isDeviceCanUpgrade.value == true,
                false,
                false,
                {
                    routeToFlutter(
                        "ecloud://flutterPage/DeviceUpgradeBatchPage",
                        mapOf("siteId" to getCurrentSiteId())
                    )
                }),
            FunctionItem(
                25, R.drawable.ic_workbench_move,
                R.string.delete_success,
                false,
                false,
                false,
                {
                    // In all-site mode the move page opens with an empty siteId. Otherwise moving
                    // is refused with a toast when the captured site is entrusted or delivered.
                    ProviderManager.getEventStatisticV2Provider()
                        .onNativeEvent("care_site_move_device")
                    if (isAllSiteMode(mainViewModel)) {
                        routeToFlutter(
                            "ecloud://flutterPage/SiteMoveDeviceScreen",
                            mapOf("siteId" to "")
                        )
                    } else if (siteEntity?.isEntrusted() == true || siteEntity?.isDelivered() == true) {
                        ToastUtil.show(
                            requireContext(), requireContext().getString(
                                R.string.Device_Move_Disabled_Tips
                            )
                        )
                    } else {
                        routeToFlutter(
                            "ecloud://flutterPage/SiteMoveDeviceScreen",
                            mapOf(
                                "siteId" to getCurrentSiteId(),
                                "siteOwnerType" to (getCurrentSite()?.siteOwnerType
                                    ?: 0),
                                "siteName" to (getCurrentSite()?.siteName)
                                    .orEmpty(),
                            )
                        )
                    }
                }),
            FunctionItem(
                26, R.drawable.ic_workbench_delete,
                R.string.common_title_del,
                false,
                false,
                false,
                {
                    ProviderManager.getEventStatisticV2Provider()
                        .onNativeEvent("care_site_delete_device")
                    // Delete is refused only for an entrusted site; a delivered site still opens
                    // the delete page.
                    if (isAllSiteMode(mainViewModel)) {
                        routeToFlutter(
                            "ecloud://flutterPage/SiteDeleteDeviceScreen",
                            mapOf("siteId" to "")
                        )
                    } else if (siteEntity?.isEntrusted() == true) {
                        ToastUtil.show(
                            requireContext(), requireContext().getString(
                                R.string.Device_Delete_Msg
                            )
                        )
                    } else {
                        routeToFlutter(
                            "ecloud://flutterPage/SiteDeleteDeviceScreen",
                            mapOf(
                                "siteId" to getCurrentSiteId(),
                                "siteOwnerType" to (getCurrentSite()?.siteOwnerType
                                    ?: 0)
                            )
                        )
                    }
                })
        )
    }

    /**
     * The positive button jumps to topology only when the host is a FrameSubWorkActivity;
     * otherwise confirming does nothing further.
     */
    fun showJumpTopologyDialog() {
        val activity = activity
        CommonAlertDialog.Builder(activity)
            .setMessage(context?.getString(R.string.Network_Site_Workbench_Tip))
            .setPositiveButton(
                R.string.mobile_common_confirm
            ) { _, _ ->
                if (activity is FrameSubWorkActivity) {
                    activity.jumpToTopology()
                }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    /**
     * Entrust needs the site owner's email or phone; with neither, it shows a toast and stops.
     * Other screen types skip that check.
     */
    private fun openSiteTransferScreenWithCheckNeedGuide(siteId: String, screenType: String) {
        if (screenType == "SiteEntrust") {
            if (TextUtils.isEmpty(getCurrentSite()?.siteOwnerEmail)
                && TextUtils.isEmpty(getCurrentSite()?.ownerTel)
            ) {
//                没有客户信息，无法完成委托
                toast(R.string.Site_Entrust_No_Customer)
                return
            }
        }
        // orgStatus may be null, which is why the map's values are typed Any?.
        val params = hashMapOf<String, Any?>().apply {
            put("siteId", siteId)
            put("SiteScreenType", screenType)
            put(
                "orgStatus",
                getCurrentSite()?.orgStatus
            )
        }
        // Transfer and entrust each have their own stored flag. When the flag is true the transfer
        // page opens directly; otherwise the guide page opens. A flag never written reads as the
        // false default, so the guide is shown.
        val guideKey = when (screenType) {
            "SiteTransfer" -> "SITE_TRANSFER_GUIDE_KEY"
            "SiteEntrust" -> "SITE_ENTRUST_GUIDE_KEY"
            else -> ""
        }
        val guide =
            FlutterPrefrencesHelper.getInstance(context).getBoolean(guideKey, false)
        val url =
            if (guide) "ecloud://flutterPage/SiteTransferScreen" else "ecloud://flutterPage/SiteTransferGuideScreen"
        routeToFlutter(url, params)
    }

    /**
     * Not cancelable, so the only way to close it is the tv_got_it button, which dismisses it.
     */
    private fun showUnSupportDialog() {
        val dialog = DefenceHelper.Builder(context)
            .setLayout(R.layout.dialog_single)
            .setCancelable(false)
            .build()
        dialog.setClickListener(R.id.tv_got_it) {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Looks up revoke data for the site's orgStatus, and an empty array shows nothing. Element 0
     * is the dialog message, and element 1 is passed to revokeApply together with the site id.
     */
    fun cancelApproval() {
        val array = FrameConstants.getSiteRevokeApplyArray(
            getCurrentSite()!!.orgStatus
        )
        if (array.isNotEmpty()) {
            val builder = CommonAlertDialog.Builder(requireContext())
            builder.setMessageTitle(StringResourceIds.revokeApplyTitle)
            builder.setMessage(array[0])
            builder.setCancelable(false)
            builder.setPositiveButton(
                StringResourceIds.revokeApplyConfirm
            ) { _, _ ->
                showProgress()
                // Progress is shown before the request and dismissed in the callback for both
                // outcomes.
                mainViewModel.revokeApply(
                    getCurrentSite()!!.id,
                    array[1]
                ) { isSuccess ->
                    dismissProgress()
                    // Only a successful revoke shows the revoked toast, then posts the refresh
                    // event.
                    if (isSuccess) {
                        ToastUtil.show(
                            requireContext(),
                            getString(StringResourceIds.stringIdApplicationRevoked)
                        )
                        // Posted on the default EventBus, so any subscriber registered for
                        // QueryCancelApplyRecord receives it.
                        EventBus.getDefault().post(FrameConstants.QueryCancelApplyRecord())
                    }
                }
            }
            builder.setNegativeButton(
                R.string.common_cancel,
                null
            )
            builder.showTitle(true)
            builder.show()
        }
    }
}
