/*
 * Shows the placeholder page for an empty device list, either as a login prompt or as an
 * empty-devices panel depending on whether an account is logged in. Its state comes from a
 * HomeFrameViewModel held in the hosting activity's store. A pull-to-refresh only posts a
 * Refreshing event to that model. The spinner stops when the model next emits layout data or a
 * Loading page state. Taps open the add-device flow, the third-party bind screen, login or sign-up
 * through the router.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.devicemodule.devicemanager_phone.p_home.HomeFrameViewModel
import com.mm.android.devicemodule.devicemanager_phone.p_home.TabState
import com.mm.android.mobilecommon.base.BaseFragment
import com.mm.android.mobilecommon.dialog.CommonAlertDialogWithTitle
import com.mm.android.mobilecommon.ext.isThirdAccount
import com.mm.android.mobilecommon.utils.DHPerformanceEngine
import com.mm.android.unifiedapimodule.ProviderManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ralrevel.extensions.buildPostcard
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

/**
 * The fragment is its own click and refresh listener, so one instance is registered on three views
 * and on the refresh layout in onViewCreated.
 */
class DeviceEmptyFragment :BaseFragment(), View.OnClickListener,OnRefreshListener  {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The spinner is not stopped here; one of the two observers set up in onViewCreated calls
        // finishRefresh when the model answers.
        viewModel.postPageEvent(TabState.Refreshing)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ResourceIds.half_manage_add_iv -> {
                // Third-party accounts cannot add a device directly: they get a confirmation
                // dialog whose positive button opens the account-bind screen instead.
                if (isThirdAccount()) {
                    CommonAlertDialogWithTitle.Builder(context)
                        .setTile(StringRes2.add_device)
                        .setMessage(StringRes2.add_device_note)
                        .setPositiveButton(StringRes2.confirm) { _, _ -> bindAccount() }
                        .setNegativeButton(StringRes2.cancel, null)
                        .show()
                } else {
                    ProviderManager.getDMSSDeviceAddProvider()
                        .goAddDeviceActivity(context, 100)
                }
            }
            ResourceIds.half_manage_login_rl -> {
                DHPerformanceEngine.uploadEventReport(context, DHPerformanceEngine.EventID.home_login.toString())
                goToLogin()
            }
            ResourceIds.register_tv->{
                "/UserModule/activity/SignUpActivity".buildPostcard()
                    .withString("area_code", "")
                    .withString("select_area_type","select_area_country")
                    .withBoolean("open_area_select_from_register",true)
                    .navigation(requireActivity())
            }
        }
    }

    private fun bindAccount() {
        ARouter.getInstance().build("/UserModule/activity/ThirdAccountBindActivity").navigation()
    }

    private fun goToLogin() {
        // The platform is set before the login screen opens: 101 when the country-selection flag
        // is true, otherwise 100.
        if (ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry()) {
            ProviderManager.getAppProvider().setCurrentPlatform(101)
        } else {
            ProviderManager.getAppProvider().setCurrentPlatform(100)
        }
        // activity?.run skips navigation if the fragment is detached, and greenChannel makes
        // ARouter bypass its interceptors for this route.
        activity?.run {
            "/UserModule/activity/LoginActivity".buildPostcard()
                .withInt("from", 0)
                .greenChannel()
                .navigation(this)
        }
    }

    /**
     * Because the ViewModel comes from the activity's store and factory, any other component
     * asking that activity for HomeFrameViewModel shares this instance and its events.
     */
    private val viewModel: HomeFrameViewModel by createViewModelLazy(
        HomeFrameViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(ResourceIds2.dev_manage_empty,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val noLoginView = view.findViewById<View>(ResourceIds.half_manage_nolog_rl)
        val logIndeed = view.findViewById<View>(ResourceIds.half_manage_empty_device_rl)
        val refreshLayout = view.findViewById<SmartRefreshLayout>(ResourceIds.refreshLayout)
        refreshLayout.setOnRefreshListener(this)
        view.findViewById<View>(ResourceIds.half_manage_login_rl).setOnClickListener(this)
        view.findViewById<View>(ResourceIds.register_tv).setOnClickListener(this)
        view.findViewById<View>(ResourceIds.half_manage_add_iv).setOnClickListener(this)
        // Every emission ends the refresh, but only when first is 0 are the panels swapped by
        // login state. For example, with first 0 and isLogin false, the login panel becomes
        // visible and the empty-device panel is hidden. Any other value leaves both panels as they
        // were.
        viewModel.getLayoutData().observe(viewLifecycleOwner) {
            refreshLayout.finishRefresh()
            if (it.first == 0) {
                val cloudAccount = ProviderManager.getAccountProvider().isLogin()
                logIndeed.visibility = if (cloudAccount) View.VISIBLE else View.GONE
                noLoginView.visibility = if (cloudAccount) View.GONE else View.VISIBLE
            }

        }
        // A Loading state also stops the spinner, so a refresh can end even when no layout data is
        // emitted.
        viewModel.getPageEventSource().observe(viewLifecycleOwner) {
            if (it is TabState.Loading) {
                refreshLayout.finishRefresh()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
