/*
 * Shows which ring types a device reports and opens the settings screen for each one. onCreate
 * gets the view model, subscribes to its loading and toast LiveData, wires the views and the two
 * result launchers, then reads the intent extras and queries ring info. The query reveals one
 * container per reported type and seeds currentBellEnable and wirelessBellEnable. These flags are
 * passed to the mechanical and wireless bell screens, and the OK results from those screens write
 * them back.
 */
package com.ralrevel.device_set.ui.activity.ring

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrevel.device_set.databinding.SmbDeviceSetLayoutActivityAssociateBellBinding
import com.ralrevel.device_set.ui.activity.DeviceSetBaseActivity
import com.ralrevel.device_set.viewModel.DeviceSetViewModel
import resources4.DrawableIds
import resources4.StringIds
import resources4.ViewIds

@Route(path = "/device_set/ring/associateBell")
class AssociateBellActivity : DeviceSetBaseActivity<SmbDeviceSetLayoutActivityAssociateBellBinding>(
    SmbDeviceSetLayoutActivityAssociateBellBinding::inflate
), View.OnClickListener {

    /**
     * Assigned first in onCreate, because subscribeUI and loadRingInfo both use it.
     */
    private lateinit var mViewModel: DeviceSetViewModel
    /**
     * Set from the localMechanicalRing entry or from CurrentBellActivity's OK result, and sent to
     * that screen when the first item is clicked.
     */
    private var currentBellEnable = false // 当前铃声是否开 默认为关
    /**
     * Set from the localWirelessRing entry or from WirelessBellActivity's OK result, and sent to
     * that screen when the third item is clicked.
     */
    private var wirelessBellEnable = false // 无线门铃是否开 默认为关
    // 使用 registerForActivityResult 创建启动器
    private var currentBellLauncher: ActivityResultLauncher<Intent>? = null

    private var wirelessBellLauncher: ActivityResultLauncher<Intent>? = null
    private var deviceId: String = ""
    /**
     * Stays -1 when the intent carries no channelNum, and is forwarded unchanged to both bell
     * screens.
     */
    private var channelNum: Int = -1

    private fun initData() {
        deviceId = intent?.getStringExtra("deviceId") ?: ""
        channelNum = intent.getIntExtra("channelNum", -1)
        loadRingInfo()
    }

    /**
     * It runs from onCreate, so registerForActivityResult is called before the activity is
     * STARTED, as AndroidX requires.
     */
    private fun initView() {
        actViewBinding.titleBar.setTitleLeft(DrawableIds.backIcon)
        actViewBinding.titleBar.setTitleCenter(StringIds.associateBellTitle)
        actViewBinding.titleBar.setOnTitleClickListener { onTitleLeftClick(it) }

        actViewBinding.thirdItem.setOnClickListener(this@AssociateBellActivity)
        actViewBinding.secondItem.setOnClickListener(this@AssociateBellActivity)
        actViewBinding.firstItem.setOnClickListener(this@AssociateBellActivity)
        // The status page overlays the content layout, and its retry button runs the same ring
        // query again.
        actViewBinding.statusPage.setCustomView(actViewBinding.contentLayout).setRetryListener { loadRingInfo() }

        // 使用 registerForActivityResult 创建启动器
        currentBellLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { it ->
            onCurrentBellResult(it)
        }
        // 使用 registerForActivityResult 创建启动器
        wirelessBellLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { it ->
            onWirelessBellResult(it)
        }
    }

    /**
     * Only element 0 from the title bar closes the screen; other values do nothing.
     */
    private fun onTitleLeftClick(view: Int) {
        if (view == 0) {
            finish()
        }
    }

    /**
     * A cancelled result, or one without data, leaves the flag unchanged; a data intent without
     * the extra sets it to false.
     */
    private fun onCurrentBellResult(result: ActivityResult) {
        val data: Intent? = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            currentBellEnable = data.getBooleanExtra("current_bell_enable", false)
        }
    }

    private fun onWirelessBellResult(result: ActivityResult) {
        val data: Intent? = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            wirelessBellEnable = data.getBooleanExtra("wireless_bell_enable", false)
        }
    }

    /**
     * The callback hides loading and shows the empty view both when the request fails and when it
     * succeeds with no info.
     */
    private fun loadRingInfo() {
        showLoadingBlue()
        mViewModel.queryRingInfo(deviceId) { success, ringInfo ->
            hideLoading()
            if (success) {
                if (ringInfo != null) {
                    actViewBinding.statusPage.hideStatus()
                    // localWirelessRing maps to the third container, wifiRing to the second and
                    // localMechanicalRing to the first. Containers are only made visible here, so
                    // a type missing from the list keeps its layout visibility. If a type appears
                    // twice, the later entry's enable wins.
                    for (info in ringInfo.ringInfo!!) {
                        if (info.type == "localWirelessRing") {
                            actViewBinding.thirdContainer.visibility = View.VISIBLE
                            wirelessBellEnable = info.enable
                        }
                        if (info.type == "wifiRing") {
                            actViewBinding.secondContainer.visibility = View.VISIBLE
                        }
                        if (info.type == "localMechanicalRing") {
                            actViewBinding.firstContainer.visibility = View.VISIBLE
                            currentBellEnable = info.enable
                        }
                    }
                } else {
                    actViewBinding.statusPage.showEmptyView()
                }
            } else {
                actViewBinding.statusPage.showEmptyView()
            }
        }
    }

    private fun subscribeUI() {

        mViewModel.showLoading.observe(this) {
            if (it) {
                showLoadingBlue()
            } else {
                hideLoading()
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
     * The first and third items launch through their own launcher so the result can update the
     * flag; the second item returns right after routing, because it has no result to handle.
     */
    override fun onClick(view: View?) {
        if (view == null) return

        val intent: Intent
        val launcher: ActivityResultLauncher<Intent>?

        when (view.id) {
            ViewIds.firstItem -> {
                intent = Intent(this, CurrentBellActivity::class.java).apply {
                    putExtra("deviceId", deviceId)
                    putExtra("channelNum", channelNum)
                    putExtra("current_bell_enable", currentBellEnable)
                }
                launcher = currentBellLauncher
            }
            ViewIds.thirdItem -> {
                intent = Intent(this, WirelessBellActivity::class.java).apply {
                    putExtra("deviceId", deviceId)
                    putExtra("channelNum", channelNum)
                    putExtra("wireless_bell_enable", wirelessBellEnable)
                }
                launcher = wirelessBellLauncher
            }
            ViewIds.secondItem -> {
                // This route gets channelNum fixed at 0 instead of the stored channelNum.
                ARouter.getInstance().build("/DeviceModule/activity/AboutDBConfigActivity")
                    .withString("deviceId", deviceId)
                    .withInt("channelNum", 0)
                    .withBoolean("from_add_module", false)
                    .navigation()
                return
            }
            else -> return
        }

        // 使用 launcher 启动 Activity
        if (launcher != null) {
            launcher.launch(intent)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mViewModel = ViewModelProvider(this)[DeviceSetViewModel::class.java]
        subscribeUI()
        initView()
        initData()
    }
}
