/*
 * Shows and edits the cellular settings for up to two SIM slots of a device being added over soft
 * AP. When the view is created, initView gets two view models, wires the title bar and field
 * listeners, and asks for the current config. The callback stores that config in simConfig and
 * configFlag and fills in the fields. Confirm checks the PIN lengths and shows a prompt; its next
 * button copies the fields back into simConfig, saves it together with configFlag and, on success,
 * moves on through goStep7.
 */
package com.mm.android.deviceaddphone.p_softap

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.base.BaseFragment
import com.mm.android.care.common.extensions.DialogFragmentViewBindingProperty
import com.mm.android.care.common.extensions.FragmentViewBindingProperty
import com.mm.android.care.common.extensions.ViewBindingProperty
import com.mm.android.care.common.widget.DmssClearPasswordEditText
import com.mm.android.deviceaddbase.bean.ARCSIMConfigBean
import com.mm.android.deviceaddmoudle.R
import com.mm.android.deviceaddmoudle.databinding.FragmentArcCellularNetworkConfigBinding
import com.mm.android.deviceaddphone.viewmodel.ARCCellularViewModel
import com.mm.android.deviceaddphone.viewmodel.ARCExitApViewModel
import app.session.DeviceRepository
import dialog.DefenceHelper
import app.deviceadd.nav.FragmentNavigator
import app.deviceadd.nav.SoftApNavigator

class ARCCellularNetworkConfigFragment : BaseFragment() {

    /**
     * Binds from requireView(), so the binding is usable only after onCreateView has returned a
     * view. The type check picks the dialog-aware delegate when the instance is a DialogFragment
     * and the plain fragment delegate otherwise.
     */
    private val binding: FragmentArcCellularNetworkConfigBinding by if ((this as Any) is DialogFragment)
        DialogFragmentViewBindingProperty { fragment: Fragment ->
            FragmentArcCellularNetworkConfigBinding.bind(fragment.requireView())
        } as ViewBindingProperty<Fragment, FragmentArcCellularNetworkConfigBinding> else
        FragmentViewBindingProperty<Fragment, FragmentArcCellularNetworkConfigBinding> { fragment: Fragment ->
            FragmentArcCellularNetworkConfigBinding.bind(fragment.requireView())
        }

    private lateinit var cellularViewModel: ARCCellularViewModel
    /**
     * Stays null until getCellularConfig delivers a config; its sim1 and sim2 objects are edited
     * in place when the user saves.
     */
    private var simConfig: ARCSIMConfigBean? = null
    /**
     * Changes only when the load callback passes a non-null flag, so a null flag keeps the earlier
     * value.
     */
    private var configFlag = false
    private lateinit var exitApViewModel: ARCExitApViewModel

    override fun fitStatusBar(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_arc_cellular_network_config, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before subscribeUI, because subscribeUI reads the lateinit view models
        // that initView assigns.
        initView(view)
        subscribeUI()
    }

    private fun subscribeUI() {
        // Both view models drive the same progress dialog, so a false from either one hides it
        // whatever the other is doing.
        cellularViewModel.showLoading.observe(viewLifecycleOwner) {
            if (it!!) {
                showProgressDialog(R.string.wifi_adding_hint)
            } else {
                hideProgressDialogFragment()
            }
        }
        cellularViewModel.toastTip.observe(viewLifecycleOwner) {
            toast(it!!)
        }
        exitApViewModel.showLoading.observe(viewLifecycleOwner) {
            if (it!!) {
                showProgressDialog(R.string.wifi_adding_hint)
            } else {
                hideProgressDialogFragment()
            }
        }
        exitApViewModel.toastTip.observe(viewLifecycleOwner) {
            toast(it!!)
        }
    }

    private fun initView(view: View){
        cellularViewModel = ViewModelProvider(this).get(ARCCellularViewModel::class.java)
        exitApViewModel = ViewModelProvider(this).get(ARCExitApViewModel::class.java)
        binding.titleBar.titleCenter.text = getString(R.string.soft_ap_cellular_network_config)
        binding.titleBar.titleRightText.apply {
            visibility = View.VISIBLE
            text = getString(R.string.common_confirm)
            setOnClickListener { onConfirmClick(it) }
        }
        binding.titleBar.titleLeftImage.apply {
            setBackgroundResource(R.drawable.common_title_back_333)
            setOnClickListener { onBackClick(it) }
        }
        (binding.sim1Pin.rightEt as DmssClearPasswordEditText?)?.apply {
            // The length cap of 8 matches the upper bound that validatePasswordField checks. The
            // field is editable only when the add-device info reports that SIM slot.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(8))
            isEnabled = DeviceRepository.getAddDeviceInfo().isHasSIM1
        }
        (binding.sim2Pin.rightEt as DmssClearPasswordEditText?)?.apply {
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(8))
            isEnabled = DeviceRepository.getAddDeviceInfo().isHasSIM2
        }
        // The roaming icons only flip their selected state here; the state is read back when the
        // config is saved.
        binding.sim1Roaming.setRightIconClickListener { toggleRoaming1(it) }
        binding.sim2Roaming.setRightIconClickListener { toggleRoaming2(it) }
        // Runs last, after the listeners are wired and the view models exist, because its callback
        // writes into the bound fields.
        requestConfigData()
    }

    // A non-empty PIN must be 4 to 8 characters long
    private fun validatePasswordField(
        editText: DmssClearPasswordEditText,
        @StringRes fieldNameRes: Int
    ): Boolean {
        // Hidden fields and empty text always pass. For example, a visible "123" fails with a
        // toast of "<field name> <length hint> <policy hint>", while "1234" or "12345678" passes.
        val text = editText.text?.toString().orEmpty()
        if (editText.visibility == View.VISIBLE && text.isNotEmpty()
            && (text.length < 4 || text.length > 8)
        ) {
            val fieldName = editText.resources.getString(fieldNameRes)
            val lengthHint = editText.resources.getString(R.string.soft_ap_sim_password_length)
            val policyHint = editText.resources.getString(R.string.soft_ap_sim_password_policy)
            val errorMsg = "$fieldName $lengthHint $policyHint"
            toast(errorMsg)
            return false
        }
        return true
    }

    private fun onConfirmClick(view: View) {
        (binding.sim1Pin.rightEt as DmssClearPasswordEditText?)?.let {
            if (!validatePasswordField(it, R.string.soft_ap_sim1_pin)) {
                return
            }
        }
        (binding.sim2Pin.rightEt as DmssClearPasswordEditText?)?.let {
            if (!validatePasswordField(it, R.string.soft_ap_sim2_pin)) {
                return
            }
        }
        showConfirmDialog()
    }

    private fun onBackClick(view: View) {
        SoftApNavigator.popStep4(fragmentManager)
    }

    private fun goStep7() {
        // The step 6 branch applies only when a login password is stored and the device type
        // contains ALARM_BOX or MODEL_ARC3000H. For example, an ARC3000H device with an empty
        // password goes straight to step 7.
        if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().loginPassword)) {
            if (DeviceRepository.getAddDeviceInfo().deviceType.contains(DeviceRepository.ALARM_BOX)) {
                FragmentNavigator.showSoftApStep6(this)
                return
            } else if (DeviceRepository.getAddDeviceInfo().deviceType.contains(DeviceRepository.MODEL_ARC3000H)) {
                FragmentNavigator.showSoftApStep6(this)
                return
            }
        }
        if (DeviceRepository.getAddDeviceInfo().deviceType.contains(DeviceRepository.MODEL_ARC3800H)) {
            // For an ARC3800H device, step 7 is shown only when exitApMode calls back, so it
            // leaves AP mode before moving on.
            exitApViewModel.exitApMode {
                FragmentNavigator.showSoftApStep7(this)
            }
        } else {
            FragmentNavigator.showSoftApStep7(this)
        }
    }

    private fun showConfirmDialog() {
        // Because the dialog can't be cancelled, back presses and outside touches don't close it.
        // The next_tv click is the path that leads to saving.
        val dialog = DefenceHelper.Builder(mContext)
            .setLayout(R.layout.dialog_arc_cellular_config_prompt)
            .setCancelable(false)
            .build()
        dialog.findViewById<TextView>(R.id.title)
            .setText(R.string.qrcode_error_dialog_prompt)
        dialog.setClickListener(R.id.next_tv) { view ->
            saveConfigAndDismiss(dialog, view)
        }
        dialog.show()
    }

    private fun saveConfigAndDismiss(dialog: DefenceHelper, it: View?) {
        // Closes the prompt first, then copies every field into the existing sim1 and sim2
        // objects. A slot that was null in the loaded config gets nothing written, even if its
        // fields were edited.
        dialog.dismiss()
        simConfig?.let {
            it.sim1?.let {
                it.apn = binding.sim1Apn.rightEtText
                it.authMode = binding.sim1AuthMode.rightEtText
                it.userName = binding.sim1UserName.rightEtText
                it.password = binding.sim1Password.rightEtText
                it.dailNumber = binding.sim1DialNumber.rightEtText
                it.roamingEnable = binding.sim1Roaming.rightIvSelect
                it.pin = binding.sim1Pin.rightEtText
            }
            it.sim2?.let {
                it.apn = binding.sim2Apn.rightEtText
                it.authMode = binding.sim2AuthMode.rightEtText
                it.userName = binding.sim2UserName.rightEtText
                it.password = binding.sim2Password.rightEtText
                it.dailNumber = binding.sim2DialNumber.rightEtText
                it.roamingEnable = binding.sim2Roaming.rightIvSelect
                it.pin = binding.sim2Pin.rightEtText
            }
        }
        // configFlag is the last value getCellularConfig reported, or false if it never
        // reported one.
        cellularViewModel.saveCellularConfig(configFlag, simConfig) {
            // On failure the user only sees a toast and stays on this page with their edits, so
            // they can confirm again.
            if (it) {
                toast(R.string.soft_ap_set_success)
                goStep7()
            } else {
                toast(R.string.soft_ap_set_failed)
            }
        }
    }

    private fun requestConfigData() {
        // Fills the form from the device's current config. If the config is null, simConfig
        // becomes null, a timeout toast shows and the fields stay as they were.
        cellularViewModel.getCellularConfig { config, configFlag ->
            configFlag?.let {
                this.configFlag = it
            }
            simConfig = config
            // A local val lets the compiler smart-cast, which it can't do on the mutable simConfig
            // property.
            val simConfig = this.simConfig
            if (simConfig == null) {
                toast(R.string.soft_ap_connected_timeout)
                return@getCellularConfig
            }

            simConfig.sim1?.let {
                binding.sim1Apn.rightEtText = it.apn
                binding.sim1AuthMode.rightEtText = it.authMode
                binding.sim1UserName.rightEtText = it.userName
                binding.sim1Password.rightEtText = it.password
                binding.sim1DialNumber.rightEtText = it.dailNumber
                // A missing roaming value shows as not selected, and it is saved back as whatever
                // the icon shows.
                binding.sim1Roaming.setRightIvSelect(it.roamingEnable ?: false)
                binding.sim1Pin.rightEtText = it.pin
            }

            simConfig.sim2?.let {
                binding.sim2Apn.rightEtText = it.apn
                binding.sim2AuthMode.rightEtText = it.authMode
                binding.sim2UserName.rightEtText = it.userName
                binding.sim2Password.rightEtText = it.password
                binding.sim2DialNumber.rightEtText = it.dailNumber
                // The SIM2 fields are filled even when that slot's PIN box was disabled in
                // initView.
                binding.sim2Roaming.setRightIvSelect(it.roamingEnable ?: false)
                binding.sim2Pin.rightEtText = it.pin
            }
        }
    }

    private fun toggleRoaming1(v: View) {
        // Flips the icon's selected state; nothing is sent to the device until the user confirms
        // and saves.
        v.isSelected = !v.isSelected
    }

    private fun toggleRoaming2(v: View) {
        v.isSelected = !v.isSelected
    }

    companion object {
        /**
         * Takes no arguments; all of its data comes from DeviceRepository and the view models
         * after the view is created.
         */
        fun newInstance(): Fragment {
            return ARCCellularNetworkConfigFragment()
        }
    }
}
