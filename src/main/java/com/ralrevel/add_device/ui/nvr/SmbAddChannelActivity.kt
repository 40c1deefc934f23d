/*
 * Hosts the channel-adding flow for an NVR and swaps its screens in a single fragment container.
 * initView reads the link configuration once into the fields, then shows the wireless or the
 * normal search fragment. Observers on the view model's LiveData later replace the fragment: a
 * channel list opens the bind screen, and a bundle reopens a search screen. Page-state changes
 * drive the title bar, and the right title button leads to either an exit dialog or the finish
 * calls on the view model.
 */
package com.ralrevel.add_device.ui.nvr

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.DrawableRes2
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.ViewIds
import com.ralrevel.add_device.databinding.SmbAddDeviceAddChannelActivityBinding
import com.ralrevel.add_device.flow.AddChannelFlowProvider
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.ui.nvr.search.SmbNormalChannelSearchFragment
import com.ralrevel.add_device.ui.nvr.search.SmbWifiChannelSearchFragment
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.add_device.utils.CoroutineActivityResultHelper
import com.ralrevel.extensions.getClassSimpleName
import com.galtedex.core.ui.pop.DialogPopup
import insets.PopupHelper

class SmbAddChannelActivity : BaseVMActivity<SmbAddDeviceAddChannelActivityBinding, SmbAddChannelViewModel>(
    SmbAddDeviceAddChannelActivityBinding::inflate
) {
    /**
     * Filled once in initView from the link configuration; if that read throws, these keep their
     * defaults (false, 0, null), and the flow continues with them.
     */
    private var wifiNvr: Boolean = false
    private var autoBind: Boolean = false
    private var sn: String? = null
    private var supportDeviceDiscovery: Boolean = false
    private var maxChannelNum: Int = 0
    /**
     * Running count of channels; the progress observer adds to it, so later fragments receive the
     * updated value.
     */
    private var channelNum: Int = 0
    /**
     * Kept so that reaching the Done state can dismiss an exit dialog that is still showing.
     */
    private var popup : BasePopupView? = null

    /**
     * Hides every right-side title action: the text, its view and the right icon.
     */
    private fun clearRightActions() {
        titleView?.setActionText("")
        titleView?.actionTitle?.visibility = View.GONE
        titleView?.setVisibleRight(false)
    }

    /**
     * commitAllowingStateLoss lets a LiveData update replace the fragment even after state was
     * saved, without throwing; such a change may not survive a state restore.
     */
    private fun replaceFragment(fragment: Fragment) {
        val fragmentManager : FragmentManager = supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(ViewIds.fragment_container, fragment)
        fragmentTransaction.commitAllowingStateLoss()
    }

    companion object Launcher {
        /**
         * Passes no extras: everything the screen needs is read from AddChannelFlowProvider in
         * initView.
         */
        fun start(context: Context) {
            val starter = Intent(context, SmbAddChannelActivity::class.java)
            context.startActivity(starter)
        }
    }

    private val viewModelDelegate by viewModels<SmbAddChannelViewModel>()

    override fun createViewModel(): SmbAddChannelViewModel = viewModelDelegate

    override fun getBarColor(): Int = ColorRes2.bar_color

    override fun getTitleRes(): Int?  = StringRes2.add_channel_title

    override fun initData() {
        super.initData()
    }

    override fun initObserver() {
        super.initObserver()
        // Each emitted list replaces the screen with the bind fragment, passing the current field
        // values; for example, maxChannelNum 8 and channelNum 3 go in with the list as
        // searchInfos.
        viewModelDelegate.channelList.observe(this) {
            val bundle = Bundle()
            bundle.putInt("maxChannelNum", maxChannelNum)
            bundle.putInt("channelNum", channelNum)
            bundle.putString("sn", sn)
            bundle.putBoolean("isWifiNvr", wifiNvr)
            bundle.putBoolean("supportDeviceDiscovery", supportDeviceDiscovery)
            bundle.putParcelableArrayList("searchInfos", ArrayList(it))
            val fragment = SmbChannelBindFragment.newInstance(bundle)
            replaceFragment(fragment)
        }
        viewModelDelegate.progress.observe(this) {
            // Accumulates progress: channelNum 3 followed by an emission of 2 gives 5, and any
            // fragment built afterwards gets 5.
            channelNum += it
        }
        viewModelDelegate.bundle.observe(this) {
            // For the wireless case the bundle's content is ignored and an empty linked-entities
            // string is passed, unlike in initView; the normal fragment gets the emitted bundle as
            // is.
            val fragment = if (wifiNvr) {
                // 无线设备
                SmbWifiChannelSearchFragment.create(
                    sn ?: "",
                    maxChannelNum,
                    channelNum,
                    "",
                    autoBind
                )
            } else {
                // 普通设备
                SmbNormalChannelSearchFragment.newInstance(it)
            }
            replaceFragment(fragment)
        }
        viewModelDelegate.pageState.observe(this) {
            when(it) {
                ChannelState.Idle -> clearRightActions()
                ChannelState.Connecting -> refreshTitleBar()
                ChannelState.Connected -> refreshTitleBar()
                // After a failure only the normal NVR loses its right actions; the wireless title
                // bar is left unchanged.
                ChannelState.Failed -> if (!wifiNvr) clearRightActions()
                else -> {}
            }

            // 成功后
            if (it == ChannelState.Done) {
                // Done is checked after the when, so a Done emission only reaches this block.
                if (wifiNvr) {
                    popup?.let { dialog ->
                        if (dialog.isShow) {
                            dialog.dismiss()
                        }
                    }
                    titleView?.setActionText("")
                    titleView?.setTitleRight(DrawableRes2.title_right_icon)
                } else {
                    titleView?.setActionText("")
                    titleView?.setTitleRight(DrawableRes2.title_right_icon_done)
                }
            }
        }
    }

    override fun initView() {
        // Set first, before any fragment is created, so the view model has the helper ready for
        // any result requests.
        viewModelDelegate.activityResultHelper = CoroutineActivityResultHelper(this)
        titleView?.setActionText("")
        titleView?.actionTitle?.setTextColor(ContextCompat.getColor(this, ColorRes2.title_action_text))
        titleView?.actionTitle?.visibility = View.GONE
        var searchInfoList: String? = null
        // Each field is read with a separate provider call; if one throws, the fields assigned
        // earlier keep their values and the later ones keep their defaults.
        try {
            sn = AddChannelFlowProvider.getSmbChannelLinkConfig().sn
            maxChannelNum = AddChannelFlowProvider.getSmbChannelLinkConfig().maxChannelCount
            channelNum = AddChannelFlowProvider.getSmbChannelLinkConfig().channelNum
            wifiNvr = AddChannelFlowProvider.getSmbChannelLinkConfig().isWifiNvr
            autoBind = AddChannelFlowProvider.getSmbChannelLinkConfig().autoBind
            supportDeviceDiscovery = AddChannelFlowProvider.getSmbChannelLinkConfig().supportDeviceDiscovery
            searchInfoList = AddChannelFlowProvider.getSmbChannelLinkConfig().linkedChanelEntities
        } catch (e: Exception) {
            AppLogger.logErrorWithStack(getClassSimpleName(this), "getSmbChannelLinkConfig e:", e)
        }
        val bundle = Bundle()
        bundle.putInt("maxChannelNum", maxChannelNum)
        bundle.putInt("channelNum", channelNum)
        bundle.putString("sn", sn)
        bundle.putString("linkedChanelEntities", searchInfoList)
        bundle.putBoolean("isWifiNvr", wifiNvr)
        bundle.putBoolean("supportDeviceDiscovery", supportDeviceDiscovery)
        // The wireless fragment takes explicit arguments, including autoBind; the normal one takes
        // the bundle built above.
        val fragment = if (wifiNvr) {
            // 无线设备
            SmbWifiChannelSearchFragment.create(
                sn ?: "",
                maxChannelNum,
                channelNum,
                searchInfoList ?: "",
                autoBind
            )
        } else {
            // 普通设备
            SmbNormalChannelSearchFragment.newInstance(bundle)
        }
        replaceFragment(fragment)
        refreshTitleBar()
    }

    /**
     * Wireless: shows the action text and hides the right icon. Normal: hides the action text and
     * shows the right icon.
     */
    private fun refreshTitleBar() {
        if (wifiNvr) {
            titleView?.setActionText(StringRes2.wifi_nvr_title_action)
            titleView?.setVisibleRight(false)
        } else {
            titleView?.actionTitle?.visibility = View.GONE
            titleView?.setTitleRight(DrawableRes2.title_right_icon)
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(ViewIds.fragment_container)
        // 如果子Fragment消费了返回事件，阻断基类的 finish()
        if ((fragment is SmbNormalChannelSearchFragment && fragment.onBackPressed()) ) {
            return
        }
        super.onBackPressed()
    }

    private fun showExitDialog2() {
      // The dialog cannot be dismissed by touching outside it or pressing back, so the user must
      // choose one of its two buttons.
      popup = PopupHelper.PopupBuilder(this@SmbAddChannelActivity).isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDarkTheme(false)
                .isCancelable(false)
                .asCustom(
                    com.galtedex.core.ui.pop.DialogPopup(
                        this@SmbAddChannelActivity,
                        "",
                        getString(StringRes2.device_still_adding),
                        getString(StringRes2.confirm_exit),
                        getString(StringRes2.exit_dialog_positive),
                        null,
                        ColorRes2.exit_dialog_color,
                        false,
                        {
                            // Cancel leaves the flow running, since onCancelExit does nothing.
                            onCancelExit()
                        },
                        { onConfirmExit() }
                    )
                )
                .show()
    }

    private fun onCancelExit() {

    }

    private fun onConfirmExit() {
        // Confirming exit asks the view model to finish the flow.
        viewModelDelegate.notifyFinish()
    }

    override fun onTitleRightClick() {
        if (wifiNvr) {
            // 无线NVR
            if (viewModelDelegate.pageState.value == ChannelState.Connected) {
                showExitDialog2()
            } else {
                // 退出
                viewModelDelegate.exitPage()
            }
        } else {
            // 普通NVR
            viewModelDelegate.prepareFinish()
            // 关闭
            viewModelDelegate.notifyFinish()
        }
    }

    override fun handleBack() {
        // The extra callback runs only when the view model reports a bind success; dismiss always
        // runs, and both come before the base back handling.
        if (viewModelDelegate.hasBindSuccess()) {
            AddChannelFlowProvider.getNvrChannelCallbacks().onLinkFailed(emptyList())
        }
        AddChannelFlowProvider.getNvrChannelCallbacks().dismiss()
        super.handleBack()
    }

}
