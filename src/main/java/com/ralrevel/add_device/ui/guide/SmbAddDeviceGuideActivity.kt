/*
 * Runs a multi-step add-device guide as a stack of fragments in one container, driven by a view
 * model. Each index from the view model's step flow pushes a new step fragment, which is recorded
 * both in a local list and on the fragment back stack. Back presses pop both together. Intent
 * extras configure the view model on first launch and again when an existing instance is reused,
 * and a reused instance clears the stack and restarts at step 0. When the guide ends, soft-AP mode
 * leads to a location-permission or Wi-Fi connect screen; otherwise the add-state listener is told
 * to go back, either at once or after a Wi-Fi check on the next resume.
 */
package com.ralrevel.add_device.ui.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.DrawableRes2
import com.ralrevel.add_device.ViewIds
import com.ralrevel.add_device.databinding.SmbAddDeviceActivityGuideBinding
import com.ralrevel.add_device.ext.showTipOnce
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.ui.ap.SmbAutoConnectWifiActivity
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.CoroutineActivityResultHelper
import com.ralrevel.add_device.utils.SmbWifiHelper
import com.galtedex.core.utils.launchOnMainSafe

internal class SmbAddDeviceGuideActivity : BaseVMActivity<SmbAddDeviceActivityGuideBinding, AddDeviceGuideViewViewModel>(
    SmbAddDeviceActivityGuideBinding::inflate
) {

    companion object {
        fun start(
            context: Context,
            addType: Int,
            clearTop: Boolean,
            isFromArcDhcp: Boolean = false,
            isFromH5RestAction: Boolean = false,
        ) {
            val intent = Intent(context, SmbAddDeviceGuideActivity::class.java)
            // With CLEAR_TOP and SINGLE_TOP, an instance already in the task receives onNewIntent
            // instead of a new instance being created.
            if (clearTop) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            // These keys must match the ones read in applyIntent and getRightTitleRes.
            intent.putExtra("addType", addType)
            intent.putExtra("isFromArcDhcp", isFromArcDhcp)
            intent.putExtra("isFromH5RestAction", isFromH5RestAction)
            context.startActivity(intent)
        }
    }

    private var resultHelper2: CoroutineActivityResultHelper? = null
    private var stepIndex: Int = 0
    private val guideViewModel: AddDeviceGuideViewViewModel by viewModels()
    /**
     * Mirrors the fragments shown in the container; the last entry is the visible one, and the
     * first is the root, which has no back-stack entry.
     */
    private val fragments = arrayListOf<Fragment>()

    override fun initView() {

    }

    override fun initData() {
        applyIntent(intent)
        resultHelper2 = CoroutineActivityResultHelper(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragments itself, so only the list is
        // rebuilt from those in the container.
        if (savedInstanceState == null) {
            addFirstStep()
        } else {
            fragments.addAll(0, supportFragmentManager.fragments.filter { it.id == ViewIds.fragmentContainer })
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the intent lets getRightTitleRes read the latest extras.
        setIntent(intent)
        resetFragments()
        applyIntent(intent)
    }

    override fun initObserver() {
        super.initObserver()
        launchOnMainSafe {
            guideViewModel.stepIndexFlow.collect { index ->
                showStep(index)
            }
        }

        launchOnMainSafe {
            guideViewModel.guideEndFlow.collect {
                if (guideViewModel.isSoftApMode()) {
                    if (!AddDeviceUtil.isLocationReady(this)) {
                        SmbLocationPermissionActivity.start(this, false, true)
                    } else {
                        SmbAutoConnectWifiActivity.start(this, 0, true)
                    }
                } else {
                    // Any process state other than 2 skips the tip and goes straight back.
                    if (AddDeviceFlowProvider.getProcessState() != 2) {
                        AddDeviceFlowProvider.getAddStateListener().onBack()
                        return@collect
                    }
                    // If the tip is not shown, going back waits for the Wi-Fi check in onResume.
                    val showed = showTipOnce()
                    if (!showed) {
                        pendingWifiCheck = true
                    } else {
                        AddDeviceFlowProvider.getAddStateListener().onBack()
                    }

                }
            }
        }

        launchOnMainSafe {
            // Every emission pushes a suggestion fragment, whatever the emitted value.
            guideViewModel.loading2.collect {
                showFragment(SmbAddDeviceGuideSuggestFragment.newInstance())
            }
        }
    }

    private var pendingWifiCheck = false

    override fun onResume() {
        super.onResume()
        if (pendingWifiCheck) {
            // The flag is cleared before the check, so the check runs once; with no Wi-Fi, nothing
            // happens and the flag is not re-armed.
            pendingWifiCheck = false
            val isConnected = AddDeviceUtil.hasWifiTransport(this)
            if (isConnected) {
                AddDeviceFlowProvider.getAddStateListener().onBack()
            }
        }
    }

    override fun onAddWaySelected(way: Int, flag: Boolean) {
        finish()
        super.onAddWaySelected(way, flag)
    }

    override fun handleBack() {
        // The root has no back-stack entry, so popping only while more than one fragment is listed
        // keeps the list and the back stack aligned. For example, [step0, step2] pops step2 and
        // re-shows step0, which showFragment had hidden.
        if (fragments.size > 1) {
            supportFragmentManager.popBackStack()
            fragments.removeAt(fragments.lastIndex)
            supportFragmentManager.beginTransaction().show(fragments.last()).commit()
        } else {
            finish()
        }
    }

    private fun addFirstStep() {
        // The root is committed without addToBackStack, so handleBack finishes the activity
        // instead of popping it.
        val fragment = SmbAddDeviceGuideStepFragment.newInstance(0)
        fragments.add(fragment)
        supportFragmentManager.beginTransaction()
            .add(ViewIds.fragmentContainer, fragment)
            .commit()
    }

    private fun applyIntent(intent: Intent?) {
        if (intent == null) return
        guideViewModel.setSoftApMode(intent.getBooleanExtra("isFromArcDhcp", false))
        guideViewModel.forceDefaultGroup = intent.getBooleanExtra("isFromH5RestAction", false)
        // addType is passed as the starting step index; a missing extra gives 2.
        guideViewModel.setCurrentStepIndex(intent.getIntExtra("addType", 2))
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().run {
            if (fragments.isNotEmpty()) {
                // Hidden rather than removed, so handleBack can show it again.
                hide(fragments.last())
            }
            add(ViewIds.fragmentContainer, fragment)
            addToBackStack(null)
            commit()
        }

        fragments.add(fragment)
    }

    private fun showStep(index: Int) {
        val fragment = SmbAddDeviceGuideStepFragment.newInstance(index)
        showFragment(fragment)
    }

    private fun resetFragments() {
        // This pops every back-stack entry, then removes each fragment still attached, including
        // the root that was never on the back stack.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.fragments.forEach {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
        fragments.clear()
        launchOnMainSafe {
            addFirstStep()
            stepIndex = 0
        }
    }

    override fun createViewModel(): AddDeviceGuideViewViewModel {
        return guideViewModel
    }

    override fun getRightTitleRes(): Int? {
        // This reads the current intent, which onNewIntent replaces.
        val isFromArcDhcp = intent.getBooleanExtra("isFromArcDhcp", false)
        if (isFromArcDhcp) {
            return null
        } else {
            return DrawableRes2.rightTitleRes
        }
    }

    override fun getBarColor(): Int {
        return ColorRes2.barColor
    }
}
