/*
 * Walks the user through granting Bluetooth permissions and switching the adapter on while a
 * device is being added, then returns control to the add-device flow. Callers enter through
 * launch, which suspends until a result arrives, or through start, which opens the screen for the
 * normal or recheck flow. checkPermission runs once when the view is set up and again on each
 * button tap: it requests permissions, then proceeds, opens the system enable screen, or shows
 * BluetoothOpenDialog. next() is the single exit on success: it reports elapsed time, records the
 * trace step, signals according to the mode flags, and finishes.
 */
package com.ralrevel.add_device.ui.guide

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.ralrevel.add_device.AttrIds
import com.ralrevel.add_device.DrawableRes2
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.databinding.SmbAddDeviceOpenBluetoothActivityBinding
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.trace.AddDeviceReporter
import com.ralrevel.add_device.trace.AddResultTrace
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.ui.view.BluetoothOpenDialog
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.CoroutineActivityResultHelper
import com.ralrevel.add_device.utils.BlueCardModifyPresenter
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.launchOnMainSafe

class SmbBluetoothPermissionActivity :
    BaseVMActivity<SmbAddDeviceOpenBluetoothActivityBinding, SmbPermissionViewModel>(SmbAddDeviceOpenBluetoothActivityBinding::inflate) {

    private var enableLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set when the system enable-Bluetooth screen returns anything other than RESULT_OK. Once set,
     * checkPermission shows BluetoothOpenDialog instead of relaunching that screen. Nothing ever
     * resets it.
     */
    private var resultCanceled = false
    private var settingsRequested = false
    private var dialogDismissed = false
    /**
     * Read from the intent that launch builds. It makes next() return RESULT_OK with "allow"
     * instead of notifying the flow listener, and it takes precedence over recheck.
     */
    private var cancelHook = false
    private var recheck = false
    /**
     * Cleared by whichever of next() or onDestroy reports first, so each visit sends at most one
     * reportAddStep.
     */
    private var startTime: Long? = null

    private val permissionViewModel: SmbPermissionViewModel by viewModels()

    override fun getLeftIconRes(): Int? =
        if (cancelHook || recheck) DrawableRes2.iconClose else DrawableRes2.iconBack

    override fun shouldAnimateEntry(): Boolean = true

    override fun shouldShowExitDialog(): Boolean = cancelHook || recheck

    override fun createViewModel(): SmbPermissionViewModel = permissionViewModel

    override fun initData() {
        cancelHook = intent.getBooleanExtra(EXTRA_CANCEL_HOOK, false)
        recheck = intent.getBooleanExtra(EXTRA_RECHECK, false)
        // The launcher is registered in initData before the activity starts. On RESULT_OK both
        // conditions are checked again; if either fails, nothing happens until the user taps the
        // button.
        enableLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (AddDeviceUtil.hasAllBluetoothPermissions(this) && AddDeviceUtil.isBluetoothEnabled()) {
                    next()
                }
            } else {
                resultCanceled = true
            }
        }

        AddResultTrace.getInstance().traceStep(
            3,
            "3003",
            false
        )
        startTime = System.currentTimeMillis()
    }

    override fun initView() {
        // The permission request starts as soon as the screen appears, and the button below
        // repeats the same check.
        checkPermission(this)
        actViewBinding.openButton.clickWithTrigger {
            checkPermission(this)
        }

        actViewBinding.tipText.text = getString(StringRes2.bluetoothOpenTip, AddDeviceUtil.getAppName() ?: "")
    }

    override fun initObserver() {
        super.initObserver()
        permissionViewModel.pending.observe(this) { pending ->
            if (pending) {
                next()
            }
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(AttrIds.resIdc, AttrIds.resIdd)
    }

    private fun checkPermission(activity: FragmentActivity) {
        launchOnMainSafe {
            val result = AddDeviceUtil.requestPermissions(
                this@SmbBluetoothPermissionActivity,
                AddDeviceUtil.getBluetoothPermissions()
            )
            // The OR lets the flow continue when the request does not come back Granted but the
            // permissions are already held.
            if (result == BlueCardModifyPresenter.PermissionResult.Granted || AddDeviceUtil.hasAllBluetoothPermissions(activity)) {
                if (AddDeviceUtil.isBluetoothEnabled()) {
                    next()
                } else if (resultCanceled) {
                    BluetoothOpenDialog.show(this@SmbBluetoothPermissionActivity)
                } else {
                    launchBluetoothEnable()
                }
            } else if (!AddDeviceUtil.hasAllBluetoothPermissions(activity)) {
                BluetoothOpenDialog.show(this@SmbBluetoothPermissionActivity)
            } else if (!AddDeviceUtil.isBluetoothEnabled()) {
                launchBluetoothEnable()
            }
        }
    }

    private fun launchBluetoothEnable() {
        enableLauncher?.launch(Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // This records an unsuccessful exit, result "0", only if next() has not already cleared
        // startTime. For example, backing out after 4000 ms reports ("1", "0", 4000).
        startTime?.let {
            AddDeviceReporter.reportAddStep(
                "1",
                "0",
                System.currentTimeMillis() - it
            )
        }
        startTime = null
        super.onDestroy()
    }

    private fun next() {
        startTime?.let {
            AddDeviceReporter.reportAddStep(
                "1",
                "1",
                System.currentTimeMillis() - it
            )
        }
        startTime = null
        AddResultTrace.getInstance().traceStep(
            3,
            "3003",
            true
        )
        // Only one signal is sent per exit. cancelHook wins over recheck, and otherwise the flow
        // advances to its next step.
        if (cancelHook) {
            val intent = Intent().apply { putExtra("allow", true) }
            setResult(Activity.RESULT_OK, intent)
        } else if (recheck) {
            AddDeviceFlowProvider.getAddStateListener().onRecheckFinished()
        } else {
            AddDeviceFlowProvider.getAddStateListener().onNextStep()
        }
        finish()
    }

    companion object {
        private const val EXTRA_CANCEL_HOOK = "isCancelHook"
        private const val EXTRA_CLEAR_TASK = "clearTask"
        private const val EXTRA_RECHECK = "isRecheck"

        /**
         * Returns true only when the activity ends with RESULT_OK and "allow" set to true. That
         * result is set only by next() in cancel-hook mode, so isCancelHook=false always yields
         * false.
         */
        suspend fun launch(context: Context, isCancelHook: Boolean, helper: CoroutineActivityResultHelper): Boolean = helper.startActivityForResult(
            Intent(context, SmbBluetoothPermissionActivity::class.java).apply {
                putExtra(EXTRA_CANCEL_HOOK, isCancelHook)
            },
            {
                if (context is Activity) {
                    context.overridePendingTransition(AttrIds.resIdc, AttrIds.resIdd)
                }
            },
        ).let { result -> result.resultCode == Activity.RESULT_OK && result.data!!.getBooleanExtra("allow", false) }

        fun start(context: Context, clearTask: Boolean = false, isRecheck: Boolean = false) {
            val intent = Intent(context, SmbBluetoothPermissionActivity::class.java)
            // The addType extra is written here but is not read in this class.
            intent.putExtra("addType", 4)
            intent.putExtra(EXTRA_CLEAR_TASK, clearTask)
            intent.putExtra(EXTRA_RECHECK, isRecheck)
            // With clearTask, an existing instance on the back stack is brought forward and the
            // activities above it are cleared, so no duplicate screen is stacked.
            if (clearTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(AttrIds.resIdc, AttrIds.resIdd)
            }
        }
    }
}
