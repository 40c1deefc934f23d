/*
 * Shows the progress screen of a device-linking flow: a ring progress view and a list of link
 * steps, both driven by the view model's LiveData and flows. initView builds the step list from
 * the process type and device model held by AddDeviceFlowProvider. initObserver maps each state
 * change onto step highlighting and ring progress, and routes the final result either to an
 * external handler or to SmbLinkResultActivity through resultLauncher. The result code that screen
 * returns picks a retry path, and onResume and onPause start and stop the countdown.
 */
package com.ralrevel.add_device.ui.link

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendarel.DeviceAddExProviders
import com.ralrevel.add_device.ColorRes
import com.ralrevel.add_device.DrawableRes
import com.ralrevel.add_device.data.model.DeviceLinkState
import com.ralrevel.add_device.databinding.SmbAddDeviceWifiLinkActivityBinding
import com.ralrevel.add_device.ext.toLinkResult
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.link.AddDeviceNavigator
import com.ralrevel.add_device.link.AddDeviceState
import com.ralrevel.add_device.ui.adapter.DeviceLinkAdapter
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.ui.pwd.SmbValidateDevicePasswordActivity
import com.ralrevel.add_device.ui.pwd.SmbValidateNvrDevicePwdActivity
import com.ralrevel.add_device.ui.result.SmbLinkResultActivity
import com.ralrevel.add_device.ui.view.CirclePercentView
import com.ralrevel.add_device.utils.CoroutineActivityResultHelper
import com.ralrevel.add_device.utils.ToastUtils
import com.ralrevel.add_device.utils.toDeviceModelProxy
import kotlinx.coroutines.launch

class SmbLinkActivity : BaseVMActivity<SmbAddDeviceWifiLinkActivityBinding,
        SmbLinkViewViewModel>(SmbAddDeviceWifiLinkActivityBinding::inflate) {


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SmbLinkActivity::class.java))
        }
    }

    /**
     * The lazy delegate is resolved once, and createViewModel hands the same instance to the base
     * class, so both share one view model.
     */
    private val viewModelDelegate: Lazy<SmbLinkViewViewModel> = viewModels()
    private val linkViewModel: SmbLinkViewViewModel get() = viewModelDelegate.value
    override fun createViewModel(): SmbLinkViewViewModel {
        return linkViewModel
    }

    private lateinit var resultHelper3: CoroutineActivityResultHelper
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private lateinit var adapter: DeviceLinkAdapter

    override fun getLeftIconRes(): Int? {
        return DrawableRes.icon_back_arrow_circle
    }

    override fun getBarColor(): Int {
        return ColorRes.color_f8f8f8
    }

    override fun shouldShowExitDialog(): Boolean {
        return true
    }

    override fun initData() {
        resultHelper3 = CoroutineActivityResultHelper(this@SmbLinkActivity)
    }

    override fun initObserver() {
        super.initObserver()
        // Each emission re-highlights the whole list and can only raise the ring, never lower it.
        // For example, a ring at 35 goes to 70 on DEVICE_BIND, while a ring already at 80 stays at
        // 80.
        linkViewModel.linkState.observe(this) {
            adapter.setCurrentState(it)
            adapter.notifyDataSetChanged()
            if (it === DeviceLinkState.DEVICE_LINK_PLATFORM) {
                if (actViewBinding.b.curProgress < 20) {
                    actViewBinding.b.setProgress(20)
                }
            }

            if (it == DeviceLinkState.DEVICE_BIND) {
                if (actViewBinding.b.curProgress < 70) {
                    actViewBinding.b.setProgress(70)
                }
            }
            if (it == DeviceLinkState.SIM_ACTIVATE) {
                if (actViewBinding.b.curProgress < 70) {
                    actViewBinding.b.setProgress(70)
                }
            }
        }

        // A true value appends the SIM activation row, and the contains check keeps repeated true
        // emissions from adding it twice.
        linkViewModel.loading3.observe(this) {
            if (it) {
                if (!adapter.items.contains(DeviceLinkState.SIM_ACTIVATE)) {
                    adapter.add(DeviceLinkState.SIM_ACTIVATE)
                }
            }
        }

        // The countdown is stopped for every result before it is handled, so a late countdown end
        // cannot call simActivate after a result.
        linkViewModel.result.observe(this) {
            actViewBinding.b.stopCountDown()
            when (it) {
                is AddDeviceState.Pending -> {
                    // Pending fills the ring to 100 and then falls through to showLinkResult
                    // below.
                    actViewBinding.b.ringColor = ContextCompat.getColor(this, ColorRes.color_c8e0ff)
                    actViewBinding.b.setProgress(100)
                }

                is AddDeviceState.Timeout -> {
                    val deviceModel = AddDeviceFlowProvider.getDeviceModel()
                    // Only the first timeout of a generation model reroutes to password
                    // validation. retryCount goes from 0 to 1 here, so a second timeout reaches
                    // the result screen. XVR-catalog models use the NVR password screen.
                    if (deviceModel.isGeneration() && deviceModel.retryCount == 0) {
                        deviceModel.retryCount++
                        if (AddDeviceFlowProvider.getDeviceModel().isCatalogXvr()) {
                            SmbValidateNvrDevicePwdActivity.startWithType1(this)
                        } else {
                            SmbValidateDevicePasswordActivity.startVerify(this)
                        }
                        return@observe
                    }
                }

                else -> {

                }

            }

            showLinkResult(it)
        }
        // When the ring's countdown runs out, SIM activation is requested from the view model.
        actViewBinding.b.countDownListener = object : CirclePercentView.CountDownListener {
            override fun countDownFinished() {
                linkViewModel.simActivate()
            }
        }

        lifecycleScope.launch {
            linkViewModel.toast.fCollect {
                ToastUtils.showToast(this@SmbLinkActivity, it)
            }
        }
    }


    override fun finish() {
        // finish can run before the binding exists, so the ring is only reset when the binding was
        // inflated.
        if (isBindingInit()) {
            actViewBinding.b.reset()
        }

        super.finish()
    }


    override fun initView() {
        // The adapter gets the LAN flag for any link type other than 1, 2 or -1.
        val addLanProcess = linkType != 1 && linkType != 2 && linkType != -1;
        adapter = DeviceLinkAdapter(addLanProcess)
        actViewBinding.d.layoutManager = LinearLayoutManager(this@SmbLinkActivity)
        actViewBinding.d.adapter = adapter
        val list = arrayListOf<DeviceLinkState>()
        // Type 1 skips LAN configuration and adds SIM activation only for activatable models. All
        // other types get the three LAN steps. Soft-AP models then lose the bind step, so type 1
        // with soft AP and no SIM leaves just DEVICE_LINK_PLATFORM. The list is never empty,
        // because its first entry is never DEVICE_BIND.
        if (linkType == 1) {
            list.add(DeviceLinkState.DEVICE_LINK_PLATFORM)
            list.add(DeviceLinkState.DEVICE_BIND)
            if (AddDeviceFlowProvider.getDeviceModel().isSimActivatable()) {
                list.add(DeviceLinkState.SIM_ACTIVATE)
            }
        } else {
            list.add(DeviceLinkState.DEVICE_LAN_CONFIG)
            list.add(DeviceLinkState.DEVICE_LINK_PLATFORM)
            list.add(DeviceLinkState.DEVICE_BIND)
        }

        if (AddDeviceFlowProvider.getDeviceModel().isSoftAp()) {
            list.remove(DeviceLinkState.DEVICE_BIND)
        }

        // The first step is highlighted before any state arrives from the view model.
        adapter.setCurrentState(list[0])
        adapter.submitList(list)
        // The launcher is registered here so that it already exists when showLinkResult passes it
        // to the result screen.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                handleLaunchResult(result)
            }
    }


    /**
     * Read once when the activity is constructed, so a process-state change later in the flow does
     * not affect this screen.
     */
    private var linkType: Int = AddDeviceFlowProvider.getProcessState()

    /**
     * 处理 Activity 返回结果的方法
     *
     * @param result 包含 Activity 结果信息的 ActivityResult 对象
     */
    private fun handleLaunchResult(result: ActivityResult) {
        // 根据不同的结果码来处理不同的逻辑
        if (result.resultCode == 100) {
            // 重新发送 Wi-Fi 配置指令
            actViewBinding.b.setProgress(0)
            actViewBinding.b.startCountDown()
            linkViewModel.retryDalviNo()
        } else if (result.resultCode == 101) {
            // 重新输入设备密码
            if (AddDeviceFlowProvider.getDeviceModel().isCatalogXvr()) {
                SmbValidateNvrDevicePwdActivity.startWithType1(this)
            } else {
                SmbValidateDevicePasswordActivity.startVerify(this)
            }
        } else if (result.resultCode == 103) {
            // 重新提交到平台
            actViewBinding.b.setProgress(70)
            actViewBinding.b.startCountDown()
            linkViewModel.proceedToLinkPlatform()
        } else {
            // 默认情况下，结束当前 Activity
            finish()
        }
    }

    /**
     * 显示链接结果
     *
     * @param result 配网结果
     */
    private fun showLinkResult(result: AddDeviceState) {
        // The external handler is consulted only when the state maps to a non-null link result. If
        // it returns true, the result screen is skipped, and a Pending result also tells the flow
        // listener to move to the exit page. A missing provider or a false return falls through to
        // SmbLinkResultActivity.
        val linkResult = result.toLinkResult()
        val flowProvider = AddDeviceFlowProvider
        val deviceModel = flowProvider.getDeviceModel()
        if (linkResult != null && DeviceAddExProviders.getDeviceAddEx()?.linkResult(
                this, linkResult, deviceModel.toDeviceModelProxy()
            ) == true
        ) {
            if (result is AddDeviceState.Pending) {
                flowProvider.getAddStateListener()
                    .onPageChanged(AddDeviceNavigator.AddDevicePage.ExitPage)
            }
            return
        }
        SmbLinkResultActivity.launch(
            context = this,
            processState = linkType,
            state = result,
            resultLauncher = resultLauncher,
            false
        )
    }


    override fun onPause() {
        super.onPause()
        // Leaving the foreground asks the view model to confirm the bind, then halts the ring's
        // countdown.
        linkViewModel.confirmBind()
        //进入后台或者其他配网成功界面，停止倒计时
        actViewBinding.b.stopCountDown()
    }

    override fun onResume() {
        super.onResume()
        // Returning to the foreground calls cancelFlow first and then restarts the countdown,
        // pairing with onPause.
        linkViewModel.cancelFlow()
        actViewBinding.b.startCountDown()
    }

}
