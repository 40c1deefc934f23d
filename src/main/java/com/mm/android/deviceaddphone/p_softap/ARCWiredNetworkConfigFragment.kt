/*
 * Lets the user view and edit a device's wired network settings (DHCP, IP, subnet, gateway, two
 * DNS servers, MAC) during the soft-AP add flow. onViewCreated runs initView, which creates both
 * view models, wires the title bar and switches, queries DNS auto-get support and loads the
 * current config; subscribeUI then shows loading and toasts from both models. The loaded config is
 * kept in wiredConfig, shown in the fields, and on save checked, written back into the same object
 * and sent to the device. After a successful save, goStep7 picks the next step from the login
 * password and the device type.
 */
package com.mm.android.deviceaddphone.p_softap

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.deviceadd.nav.FragmentNavigator
import app.deviceadd.nav.SoftApNavigator
import resources.DrawableIds
import app.resources2.LayoutIds
import app.resources2.StringResourceIds
import app.session.DeviceRepository
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.base.BaseFragment
import com.mm.android.care.common.extensions.DialogFragmentViewBindingProperty
import com.mm.android.care.common.extensions.FragmentViewBindingProperty
import com.mm.android.care.common.extensions.ViewBindingProperty
import com.mm.android.care.common.utils.StringHelper
import com.mm.android.care.common.widget.CommonItemView
import com.mm.android.deviceaddbase.bean.ARCWiredConfigBean
import com.mm.android.deviceaddmoudle.databinding.FragmentArcWiredNetworkConfigBinding
import com.mm.android.deviceaddphone.viewmodel.ARCExitApViewModel
import com.mm.android.deviceaddphone.viewmodel.ARCWiredViewModel

/**
 * @desc：ARC网络配置
 */
class ARCWiredNetworkConfigFragment : BaseFragment() {
    /**
     * Chooses the binding delegate by whether this instance is a DialogFragment; either way the
     * binding is made from requireView(), so it can only be read once the view exists.
     */
    private val bindingDelegate: ViewBindingProperty<Fragment, FragmentArcWiredNetworkConfigBinding> = when(this@ARCWiredNetworkConfigFragment as Fragment) {
        is DialogFragment -> DialogFragmentViewBindingProperty { fragment: Fragment ->
            FragmentArcWiredNetworkConfigBinding.bind(fragment.requireView())
        } as ViewBindingProperty<Fragment, FragmentArcWiredNetworkConfigBinding>
        else -> FragmentViewBindingProperty { fragment: Fragment ->
            FragmentArcWiredNetworkConfigBinding.bind(fragment.requireView())
        }
    }

    private val binding: FragmentArcWiredNetworkConfigBinding by bindingDelegate

    private lateinit var wiredViewModel: ARCWiredViewModel
    /**
     * Config from the last load; saveConfig writes the edited values into this same object before
     * sending it.
     */
    private var wiredConfig: ARCWiredConfigBean? = null
    /**
     * Stays false until the capability query reports support, so the DNS auto-get switch stays
     * hidden and the DNS fields stay disabled while DHCP is on.
     */
    private var dnsAutoGetVisible: Boolean = false
    private lateinit var exitApViewModel: ARCExitApViewModel

    /**
     * Opens step 6 only when a login password is set and the device type contains ALARM_BOX or
     * MODEL_ARC3000H. Every other case opens step 7, first leaving AP mode when the type contains
     * MODEL_ARC3800H.
     */
    private fun goStep7() {
        when {
            !TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword()) -> {
                when {
                    DeviceRepository.getAddDeviceInfo().deviceType.contains(DeviceRepository.ALARM_BOX) -> {
                        FragmentNavigator.showSoftApStep6(this)
                    }
                    DeviceRepository.getAddDeviceInfo().deviceType.contains(DeviceRepository.MODEL_ARC3000H) -> {
                        FragmentNavigator.showSoftApStep6(this)
                    }
                    else -> {
                        // For MODEL_ARC3800H, step 7 opens only from the exitApMode callback.
                        if (DeviceRepository.getAddDeviceInfo().deviceType.contains(DeviceRepository.MODEL_ARC3800H)) {
                            exitApViewModel.exitApMode {
                                FragmentNavigator.showSoftApStep7(this)
                            }
                        } else {
                            FragmentNavigator.showSoftApStep7(this)
                        }
                    }
                }
            }
            else -> {
                // Same ARC3800H check as above, used when no login password is stored.
                if (DeviceRepository.getAddDeviceInfo().deviceType.contains(DeviceRepository.MODEL_ARC3800H)) {
                    exitApViewModel.exitApMode {
                        FragmentNavigator.showSoftApStep7(this)
                    }
                } else {
                    FragmentNavigator.showSoftApStep7(this)
                }
            }
        }
    }

    private fun getCapsByDnsAutoGet() {
        wiredViewModel.getCapsByDnsAutoGet {
            dnsAutoGetVisible = it
            // Sets visibility from the capability alone; the next updateEditState call combines it
            // with the DHCP switch state.
            binding.dnsAutoGetItem.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * 设置控件状态
     *
     * @param isEnable 是否启用
     * @param views 需要设置状态的控件集合
     */
    private fun setViewsEnabled(isEnable: Boolean, vararg views: View) {
        // Disabled views are drawn at half opacity and enabled views at full opacity, so the state
        // can be seen as well as felt.
        for (view in views) {
            val alpha = if (isEnable) {
                view.isEnabled = true
                1f
            }
            else {
                view.isEnabled = false
                0.5f
            }
            view.alpha = alpha
        }
    }

    /**
     * 校验DNS地址是否有效
     *
     * @param dns2
     * @return [false]：无效
     */
    private fun isValidDnsAddress(dns2: String): Boolean {
        return if (dns2 == "0.0.0.0") true else StringHelper.isIP(dns2)
    }

    /**
     * Syncs both switches to the given values and then enables or disables the fields, so it can
     * be called with values that did not come from a click.
     */
    private fun updateEditState(dhcpEnable: Boolean, dnsAutoGet: Boolean) {
        binding.dhcpItem.showSwitch(true, dhcpEnable)
        binding.dnsAutoGetItem.showSwitch(true, dnsAutoGet)

        // Example: with dhcpEnable true and dnsAutoGetVisible false, the switch is hidden.
        binding.dnsAutoGetItem.visibility = if (dhcpEnable && dnsAutoGetVisible) View.VISIBLE else View.GONE
        if (dhcpEnable) {
            // 禁用静态IP编辑
            val staticEt = arrayOf(binding.ipItem,
                binding.ipEdit,
                binding.subnetItem,
                binding.subnetEdit,
                binding.gatewayItem,
                binding.gatewayEdit,
                binding.macItem,
                binding.macText)
            setViewsEnabled(false, *staticEt)
            // 首选DNS、备用DNS是否可编辑
            val enable = dnsAutoGet && dnsAutoGetVisible
            val preferredDnsEt = arrayOf(binding.dns1Item,
                binding.dns1Edit,
                binding.dns2Item,
                binding.dns2Edit)
            setViewsEnabled(enable, *preferredDnsEt)
        } else {
            // 启用静态IP编辑
            val staticEt = arrayOf(binding.ipItem,
                binding.ipEdit,
                binding.subnetItem,
                binding.subnetEdit,
                binding.gatewayItem,
                binding.gatewayEdit,
                binding.dns1Item,
                binding.dns1Edit,
                binding.dns2Item,
                binding.dns2Edit,
                binding.macItem,
                binding.macText)
            setViewsEnabled(true, *staticEt)
        }
    }

    /**
     * Both view models drive the same progress dialog and toast, so loading from either shows one
     * spinner.
     */
    private fun subscribeUI() {
        wiredViewModel.showLoading.observe(viewLifecycleOwner) {
            if (it) {
                showProgressDialog(StringResourceIds.loading)
            } else {
                hideProgressDialogFragment()
            }
        }

        wiredViewModel.toastTip.observe(viewLifecycleOwner) {
            toast(it)
        }

        exitApViewModel.showLoading.observe(viewLifecycleOwner) {
            if (it) {
                showProgressDialog(StringResourceIds.loading)
            } else {
                hideProgressDialogFragment()
            }
        }

        exitApViewModel.toastTip.observe(viewLifecycleOwner) {
            toast(it)
        }
    }

    override fun fitStatusBar(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(LayoutIds.fragmentArcWiredNetworkConfig, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first: it assigns the lateinit view models that subscribeUI observes,
        // and reading them earlier would throw.
        initView(view)
        subscribeUI()
    }

    private fun initView(view: View) {
        wiredViewModel = ViewModelProvider(this).get(ARCWiredViewModel::class.java)
        exitApViewModel = ViewModelProvider(this).get(ARCExitApViewModel::class.java)

        binding.titleLayout.titleCenter.text = getString(StringResourceIds.wiredNetworkConfigTitle)

        // 保存
        binding.titleLayout.titleRightText.apply {
            visibility = View.VISIBLE
            text = getString(StringResourceIds.save)
            setOnClickListener {
                //  保存配置
                saveConfig()
            }
        }

        // 返回
        binding.titleLayout.titleLeftImage.apply {
            setBackgroundResource(DrawableIds.titleBack)
            setOnClickListener {
                // Back pops to step 4 instead of going back one screen.
                SoftApNavigator.popStep4(fragmentManager)
            }
        }

        binding.dhcpItem.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onSwitchClick(isOn: Boolean) {
                // The inverse of isOn is taken as the new DHCP state; the DNS switch keeps its
                // current value.
                val dhcpEnable = !isOn
                val dnsAutoGet = binding.dnsAutoGetItem.switchOpen
                updateEditState(dhcpEnable, dnsAutoGet)
            }
        })
        binding.dnsAutoGetItem.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onSwitchClick(isOn: Boolean) {
                val dhcpEnable = binding.dhcpItem.switchOpen
                // Same inversion for the DNS auto-get switch, with the DHCP switch read as it
                // stands.
                val dnsAutoGet = !isOn
                updateEditState(dhcpEnable, dnsAutoGet)
            }
        })
        // Starting state: all static fields are editable and the DNS auto-get switch is hidden
        // until a config or capability result arrives.
        updateEditState(false, false)
        // For the "net" add way the capability query is skipped, so dnsAutoGetVisible stays false,
        // and both DNS rows are hidden.
        if (!TextUtils.equals(DeviceRepository.getAddDeviceInfo().getArcAddWay(), "net")) {
            getCapsByDnsAutoGet()
        } else {
            binding.dns1Item.visibility = View.GONE
            binding.dns2Item.visibility = View.GONE
        }
        requestConfigData()
    }

    /**
     * A null config shows a failure toast.
     */
    private fun requestConfigData() {
        wiredViewModel.getWiredConfig { config ->
            wiredConfig = config
            val wiredConfigBean = wiredConfig
            when(wiredConfigBean) {
                null -> toast(StringResourceIds.getConfigFailed)
                else -> {
                    // If params, table or eth0 is missing, the load stops silently and leaves the
                    // fields as set by initView.
                    val paramsBean = wiredConfigBean.params ?: return@getWiredConfig
                    val tableBean = paramsBean.getTable() ?: return@getWiredConfig
                    val eth0Bean = tableBean.getEth0() ?: return@getWiredConfig
                    // The DNS switch is shown with the inverse of the device's DnsAutoGet flag,
                    // and the DHCP switch with the device's DhcpEnable value.
                    updateEditState(eth0Bean.getDhcpEnable(), !eth0Bean.getDnsAutoGet())
                    binding.apply {
                        binding.ipEdit.setText(eth0Bean.getIPAddress())
                        binding.subnetEdit.setText(eth0Bean.getSubnetMask())
                        binding.gatewayEdit.setText(eth0Bean.getDefaultGateway())
                        eth0Bean.getDnsServers()?.let {
                            // Fills at most two DNS fields: one entry fills only dns1, and extra
                            // entries are ignored.
                            if (it.size > 0) binding.dns1Edit.setText(it[0])
                            if (it.size > 1) binding.dns2Edit.setText(it[1])
                        }
                        binding.macText.setText(eth0Bean.getPhysicalAddress())
                    }
                }
            }
        }
    }

    /**
     * Checks the fields in order and stops at the first bad one, with the same invalid-IP toast
     * for each. The checks run even when DHCP has greyed the fields out.
     */
    private fun saveConfig() {
        // Fields are trimmed before the check and again when stored, so surrounding spaces never
        // reach the device.
        val validIp = StringHelper.isIP(binding.ipEdit.text.trim().toString())
        if (!validIp) {
            toast(StringResourceIds.invalidIpAddress, Toast.LENGTH_SHORT)
            return
        }
        val validNetMask = StringHelper.isIP(binding.subnetEdit.text.trim().toString())
        if (!validNetMask) {
            toast(StringResourceIds.invalidIpAddress, Toast.LENGTH_SHORT)
            return
        }
        val validGateway = StringHelper.isIP(binding.gatewayEdit.text.trim().toString())
        if (!validGateway) {
            toast(StringResourceIds.invalidIpAddress, Toast.LENGTH_SHORT)
            return
        }
        val validDns1 = StringHelper.isIP(binding.dns1Edit.text.trim().toString())
        if (!validDns1) {
            toast(StringResourceIds.invalidIpAddress, Toast.LENGTH_SHORT)
            return
        }
        val validDns2 = isValidDnsAddress(binding.dns2Edit.text.trim().toString())
        if (!validDns2) {
            toast(StringResourceIds.invalidIpAddress, Toast.LENGTH_SHORT)
            return
        }
        // Writes the form back into the loaded object. Missing params, table or eth0 skip this
        // block, but the save call below still runs with wiredConfig as it stands.
        wiredConfig?.let {
            val paramsBean = it.params
            if (paramsBean?.getTable() == null) return@let
            val eth0Bean = paramsBean.getTable()?.getEth0() ?: return@let
            eth0Bean.setDhcpEnable(binding.dhcpItem.switchOpen)
            eth0Bean.setIPAddress(binding.ipEdit.text.trim().toString())
            eth0Bean.setSubnetMask(binding.subnetEdit.text.trim().toString())
            eth0Bean.setDefaultGateway(binding.gatewayEdit.text.trim().toString())
            // Makes sure a list exists, then replaces its contents with exactly two entries: dns1,
            // then dns2.
            if (eth0Bean.getDnsServers() == null)  eth0Bean.setDnsServers(ArrayList())
            eth0Bean.getDnsServers()?.clear()
            eth0Bean.getDnsServers()?.add(binding.dns1Edit.text.trim().toString())
            eth0Bean.getDnsServers()?.add(binding.dns2Edit.text.trim().toString())
            eth0Bean.setPhysicalAddress(binding.macText.text.trim().toString())
        }
        // The next step opens only after the device reports success; a failure keeps the user here
        // with a toast.
        wiredViewModel.saveWiredConfig(wiredConfig) {
            if (it) {
                toast(StringResourceIds.saveSuccess)
                goStep7()
            }
            else {
                toast(StringResourceIds.saveFailed)
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; all state comes from DeviceRepository and the view models once the
         * view is created.
         */
        fun newInstance(): Fragment {
            return ARCWiredNetworkConfigFragment()
        }
    }
}
