/*
 * Shows a forced-upgrade prompt for one device, passed in the intent as the "device" extra. The
 * upgrade button asks ForceUpgradeModel to start a cloud upgrade. The model hands back an intent
 * and a target class, which are launched for result with request code 224. Loading and toast state
 * from the model are shown through LiveData observers. Each exit path here (the exit button, the
 * back key, an OK result, or a cloud-upgrade event for the same device) posts a
 * DeviceManagerCommonEvent, "force_upgrade_start" or "force_upgrade_over", and then finishes, so
 * listeners learn how the prompt ended.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.ForceUpgradeModel
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.mm.android.mobilecommon.utils.StatusBarUtils
import resources6.ColorRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

@Route(path = "/DeviceModule/activity/ForceUpgradeActivity")
class ForceUpgradeActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mViewModel: ForceUpgradeModel
    private var device: Device? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLayout()

        // The model must exist before subscribeUI observes it. The device is read later in
        // initData, which still runs before any click can be handled.
        mViewModel = ViewModelProvider(this)[ForceUpgradeModel::class.java]

        subscribeUI()

        initView()
        initData()
        initStatusBar()
    }

    private fun subscribeUI() {
        mViewModel.showLoading.observe(this) {
            if (it) {
                showProgressDialog(StringRes2.loading_tip, false)
            } else {
               hideProgressDialogFragment()
            }
        }

        mViewModel.toastTip.observe(this) {
            showToast(it)
        }

        mViewModel.toastTipStr.observe(this) {
            showToast(it)
        }
    }

    /**
     * The class is asserted non-null, and nothing is launched once the activity is finishing.
     * Request code 224 ties the launch to the check in onActivityResult.
     */
    fun startTargetActivity(intent: Intent, c: Class<*>?) {
        if (!isFinishing) {
            intent.setClass(this, c!!)
            goToActivityForResult(intent, 224)
        }
    }

    protected fun initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(ColorRes2.status_bar_color))
    }

    protected fun initData() {
        device = intent.getSerializableExtra("device") as Device?
    }

    protected fun initLayout() {
        setContentView(ResourceIds2.activity_force_upgrade)
    }

    protected fun initView() {
        findViewById<TextView>(ResourceIds.tv_upgrade).setOnClickListener(this)
        findViewById<TextView>(ResourceIds.tv_exit).setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, or with another request code, leave the prompt open.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 224) {
                // Only a true "isUpgradeStart" extra counts as started. Null data or a missing
                // extra reports the upgrade as over.
                if (data != null && data.hasExtra("isUpgradeStart") && data.getBooleanExtra(
                        "isUpgradeStart", false)) {
                    DeviceManagerCommonEvent("force_upgrade_start").notifyEvent()
                }else{
                    DeviceManagerCommonEvent("force_upgrade_over").notifyEvent()
                }
                finish()
            }
        }
    }

    /**
     * super is not called. The event is posted before finishing, so the back key ends the prompt
     * the same way the exit button does.
     */
    override fun onBackPressed() {
        DeviceManagerCommonEvent("force_upgrade_over").notifyEvent()
        finish()
    }

    override fun onClick(v: View?) {
        if (null == v) {
            return
        }
        when (v.id) {
            ResourceIds.tv_upgrade -> {
                mViewModel.goCloudUpgrade(device){intent,c ->
                    startTargetActivity(intent,c)
                }
            }
            ResourceIds.tv_exit -> {
                DeviceManagerCommonEvent("force_upgrade_over").notifyEvent()
                finish()
            }
        }
    }

    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        if (event is DMSSCommonEvent) {
            when (event.code) {
                DMSSCommonEvent.DEVICE_CLOUD_UPGRAD -> {
                    event.bundle?.let {
                        // Only an event for this prompt's device closes it. With no device, the
                        // null id never matches.
                        if (device?.id == it.getInt("deviceId")) {
                            DeviceManagerCommonEvent("force_upgrade_over").notifyEvent()
                            finish()
                        }
                    }
                }
            }
        }

    }
}
