/*
 * Lets the user view and edit a device's wired Ethernet settings: DHCP, hand-entered DNS, IP
 * address, subnet mask, gateway, two DNS servers and a physical address. initView checks that the
 * view model holds a device, wires the two switches, resets the form and asks the view model to
 * load the config. The wiredConfig observer then fills the fields and enables the save button. The
 * switches and the loaded config all go through updateFieldStates, which enables or greys out
 * fields based on DHCP, the manual-DNS switch and whether automatic DNS is supported. saveConfig
 * validates the text, writes it back into the held config object and hands it to the view model.
 */
package com.ralrevel.add_device.ui.arc

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.jaltenia.sdk.widget.huaswitch.HuaSwitch
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.ViewIds
import com.ralrevel.add_device.databinding.SmbAddDeviceWiredNetworkConfigActivityBinding
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.sdk.nearby.ARCWiredConfigBean
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.KeyboardAwareInputHelper
import com.galtedex.core.utils.clickWithTrigger

class WiredNetworkConfigActivity :
    BaseVMActivity<SmbAddDeviceWiredNetworkConfigActivityBinding, WiredNetworkConfigViewModel>(
        SmbAddDeviceWiredNetworkConfigActivityBinding::inflate
    ) {

    /**
     * The base class gets this same instance through createViewModel, so its observers and this
     * class share one state.
     */
    private val configViewModel: WiredNetworkConfigViewModel by viewModels()

    /**
     * IDs of the five address inputs handed to KeyboardAwareInputHelper.
     */
    private val inputViewIds = intArrayOf(
        ViewIds.et_ip,
        ViewIds.et_subnet_mask,
        ViewIds.et_getway,
        ViewIds.et_dns,
        ViewIds.et_dns2
    )

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WiredNetworkConfigActivity::class.java))
        }
        // Opens this screen only when the flow state is 2 and the cellular screen when it is 1;
        // any other state opens nothing.
        fun startByFlow(context: Context) {
            // 2: wired network flow, 1: cellular network flow
            if (AddDeviceFlowProvider.getProcessState() == 2){
                start(context)
            }else if (AddDeviceFlowProvider.getProcessState() == 1){
                CellularNetworkConfigActivity.start(context)
            }
        }
    }

    /**
     * Last config delivered by the view model; saveConfig edits this object in place and sends it
     * back. Until the first delivery it is null, and saving does nothing.
     */
    private var wiredConfig: ARCWiredConfigBean? = null
    /**
     * Mirrors supportDnsAutoGet; while false, view d stays hidden and the DNS inputs stay disabled
     * under DHCP.
     */
    private var configVisible:Boolean = false

    override fun createViewModel(): WiredNetworkConfigViewModel {
        return configViewModel
    }

    override fun initView() {
        // A missing device model ends the screen before any switch, load or click handler is set
        // up.
        if (this.configViewModel.netDeviceModel == null) {
            toast(StringRes2.device_info_missing)
            finish()
            return
        }
        KeyboardAwareInputHelper.bindScrollViewEditText(this, actViewBinding.k, actViewBinding.root, inputViewIds)
        KeyboardAwareInputHelper.bindScrollViewEditText(this, actViewBinding.k, actViewBinding.root, inputViewIds)
        // The DHCP flag passed on is !value, while switch e is read as it currently stands; both
        // triggers accept every request.
        actViewBinding.c.setTrigger(object : HuaSwitch.SwitchTrigger<Boolean> {
            override suspend fun requestSwitch(value: Boolean, isAnimator: Boolean): Boolean {
                updateFieldStates(!value, actViewBinding.e.getSwitchOpen())
                return true
            }
            override fun confirm(result: Boolean): Boolean = result
        })
        actViewBinding.e.setTrigger(object : HuaSwitch.SwitchTrigger<Boolean> {
            override suspend fun requestSwitch(value: Boolean, isAnimator: Boolean): Boolean {
                updateFieldStates(actViewBinding.c.getSwitchOpen(), !value)
                return true
            }
            override fun confirm(result: Boolean): Boolean = result
        })
        // Starts with both switches off and every field enabled until a loaded config replaces
        // these states.
        actViewBinding.c.setSwitchOpen(false)
        actViewBinding.e.setSwitchOpen(false)
        updateFieldStates(false, false)
        configViewModel.loadConfig()
        actViewBinding.o.clickWithTrigger { saveConfig() }
    }

    override fun getTitleRes(): Int? {
        return StringRes2.wired_network_title
    }

    override fun initData() {}

    override fun initObserver() {
        super.initObserver()
        configViewModel.supportDnsAutoGet.observe(this) {
            configVisible = it
            actViewBinding.d.visibility = if (it) View.VISIBLE else View.GONE
        }
        // The save button is enabled only here, once a config arrives. Switch e gets the inverse
        // of dnsAutoGet, so open means DNS is entered by hand.
        configViewModel.wiredConfig.observe(this) {
            actViewBinding.o.isEnabled = true
            wiredConfig = it
            wiredConfig?.params?.table?.eth0?.let { eth0 ->
                actViewBinding.c.setSwitchOpen(eth0.dhcpEnable)
                actViewBinding.e.setSwitchOpen(!eth0.dnsAutoGet)
                updateFieldStates(eth0.dhcpEnable, !eth0.dnsAutoGet)
                actViewBinding.i.setText(eth0.getIPAddress())
                actViewBinding.j.setText(eth0.getSubnetMask())
                actViewBinding.h.setText(eth0.getDefaultGateway())
                // Only as many DNS fields are filled as there are entries; an empty list leaves
                // both untouched.
                eth0.getDnsServers()?.let { dnsServers ->
                    if (dnsServers.size > 0) {
                        actViewBinding.f.setText(dnsServers[0])
                    }
                    if (dnsServers.size > 1) {
                        actViewBinding.g.setText(dnsServers[1])
                    }
                }
                actViewBinding.q.setText(eth0.getPhysicalAddress())
            }
        }
    }

    private fun updateFieldStates(dhcpEnable: Boolean, manualDns: Boolean) {
        // Posted to c's queue, so the changes apply later on the UI thread rather than inside the
        // calling switch callback or observer.
        actViewBinding.c.post{
            actViewBinding.d.visibility = if (dhcpEnable && configVisible) View.VISIBLE else View.GONE
            val fixedViews = arrayOf(
                actViewBinding.p, actViewBinding.i, actViewBinding.s, actViewBinding.j,
                actViewBinding.n, actViewBinding.h, actViewBinding.r, actViewBinding.q
            )
            if (dhcpEnable){
                setViewsEnabled(false, *fixedViews)
                // Example: DHCP on and switch e open but configVisible false gives isManualDns
                // false, so the four DNS views stay disabled.
                val isManualDns = manualDns && configVisible
                val dnsViews = arrayOf(actViewBinding.l, actViewBinding.f, actViewBinding.m, actViewBinding.g)
                setViewsEnabled(isManualDns, *dnsViews)
            }else{
                // With DHCP off, every address and DNS view is editable whatever the DNS switch
                // says.
                setViewsEnabled(true, *fixedViews, actViewBinding.l, actViewBinding.f, actViewBinding.m, actViewBinding.g)
            }
        }

    }

    /**
     * Disabled views are also dimmed to half alpha, and enabled ones are restored to full.
     */
    private fun setViewsEnabled(isEnable: Boolean, vararg views: View) {
        views.forEach {
            if (isEnable) {
                it.isEnabled = true
                it.alpha = 1f
            } else {
                it.isEnabled = false
                it.alpha = 0.5f
            }
        }
    }

    private fun saveConfig() {
        actViewBinding.run {
            var valid = true
            // All five checks run before a single toast. Only the second DNS goes through
            // isValidDns, which also accepts 0.0.0.0.
            if (!AddDeviceUtil.isValidIp(i.text.trim().toString())) valid = false
            if (!AddDeviceUtil.isValidIp(j.text.trim().toString())) valid = false
            if (!AddDeviceUtil.isValidIp(h.text.trim().toString())) valid = false
            if (!AddDeviceUtil.isValidIp(f.text.trim().toString())) valid = false
            if (!isValidDns(g.text.trim().toString())) valid = false

            if (!valid) {
                toast(StringRes2.invalid_ip_address)
                return
            }

            // Writes into the held object itself. If params, table or eth0 is null, nothing is
            // changed, but the object is still sent.
            this@WiredNetworkConfigActivity.wiredConfig?.let { config ->
                config.params?.table?.eth0?.let { eth0 ->
                    eth0.setDhcpEnable(c.getSwitchOpen())
                    eth0.setDnsAutoGet(!e.getSwitchOpen())
                    eth0.setIPAddress(i.text.trim().toString())
                    eth0.setSubnetMask(j.text.trim().toString())
                    eth0.setDefaultGateway(h.text.trim().toString())
                    if (eth0.getDnsServers() == null){
                        eth0.setDnsServers(arrayListOf())
                    }
                    // The list is refilled with the first DNS text and then the second, even when
                    // the second is 0.0.0.0.
                    eth0.getDnsServers()?.clear()
                    eth0.getDnsServers()?.add(f.text.trim().toString())
                    eth0.getDnsServers()?.add(g.text.trim().toString())
                    eth0.setPhysicalAddress(q.text.trim().toString())
                }
            }

            // With no config loaded, the elvis return leaves without saving. On success, the wait
            // screen opens with the view model's loginHandle, and this screen is not finished.
            configViewModel.saveWiredConfig(this@WiredNetworkConfigActivity.wiredConfig ?: return) {
                if (it){
                    toast(StringRes2.save_success)
                    NetWorkWaitActivity.start(this@WiredNetworkConfigActivity, configViewModel.loginHandle)
                }else{
                    toast(StringRes2.save_failed)
                }
            }
        }
    }

    private fun isValidDns(dns: String): Boolean {
        if(dns == "0.0.0.0") return true
        return AddDeviceUtil.isValidIp(dns)
    }
}
