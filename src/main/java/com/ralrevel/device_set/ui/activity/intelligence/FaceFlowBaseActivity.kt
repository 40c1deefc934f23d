/*
 * Base activity for face-flow screens that prepares shared state before a subclass uses it. During
 * initDataSMB it binds loading and toast observers from the ViewModel and subscribes to
 * FaceRefreshEvent on the event bus. It then reads the flow id from the Intent and looks the flow
 * up in FaceFlowStore. If the lookup fails, it shows a toast and finishes. Otherwise it copies
 * fields from the flow and calls onFlowReady. The subscriptions are made before the load, so they
 * are registered even when the activity finishes.
 */
package com.ralrevel.device_set.ui.activity.intelligence

import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.whenStateAtLeast
import androidx.viewbinding.ViewBinding
import com.fendarel.FlowEventBus
import com.ralrevel.device_set.bean.Event
import com.ralrevel.device_set.ui.activity.DeviceSetBaseActivity
import com.ralrevel.device_set.ui.activity.intelligence.FaceFlowStore.FaceFlowState
import com.ralrevel.device_set.viewModel.DeviceSetViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import resources4.StringIds

/**
 * 人脸流程页面基类
 * 作用：
 * 1）统一解析 Intent 中的 FaceFlowStore flowId；
 * 2）提供 flowState / flowId / flowName / flowCode 等公共状态；
 * 3）统一持有 ViewModel 与流程存在性校验；
 * 4）统一接入人脸相关事件刷新与常见人脸 UI 状态订阅。
 */
abstract class FaceFlowBaseActivity<VB : ViewBinding>(
    inflater: (LayoutInflater) -> VB,
) : DeviceSetBaseActivity<VB>(inflater) {

    /**
     * Scoped to this activity through viewModels(), so every subclass of this screen shares one
     * instance.
     */
    protected val viewModel: DeviceSetViewModel by viewModels()

    /** 人脸流程瞬态对象，统一使用类型体系中的 [FaceFlowState]。 */
    protected lateinit var flowState: FaceFlowState

    /**
     * Stays empty until loadFlowFromIntent succeeds, and only this class can change it.
     */
    protected var flowId: String = ""
        private set

    protected var flowName: String = ""
        private set

    /**
     * Holds "-1" until a flow loads, after which it takes the flow's channelNum.
     */
    protected var flowCode: String = "-1"
        private set

    /**
     * Defaults to 5 until a flow loads, then takes maxFeatureNum; unlike the fields above,
     * subclasses may also set it.
     */
    protected var flowStep: Int = 5

    override fun initDataSMB() {
        super.initDataSMB()
        subscribeCommonFaceUI()
        subscribeFaceRefresh {
            onFaceRefresh()
        }
        // On failure the activity is already finishing, so onFlowReady is skipped; its Boolean
        // result is not used here.
        if (!loadFlowFromIntent(intent)) return
        onFlowReady()
    }

    /**
     * 从 Intent 中加载当前 flow。
     */
    protected fun loadFlowFromIntent(newIntent: Intent?): Boolean {
        // A null intent or a missing extra yields "", which is blank and fails the check below.
        flowId = newIntent?.getStringExtra("face_flow_id").orEmpty()
        val state = FaceFlowStore.getFlow(flowId)
        if (flowId.isBlank() || state == null) {
            showToast(StringIds.face_flow_invalid)
            finish()
            return false
        }
        // flowState is only assigned here. Reading it before a successful load throws.
        flowState = state
        flowName = state.deviceId
        flowCode = state.channelNum
        flowStep = state.maxFeatureNum
        return true
    }

    /**
     * 子类在 flow 就绪后补自己的 ViewModel / Adapter / 默认状态初始化。
     */
    protected open fun onFlowReady(): Boolean = true

    /**
     * 统一处理人脸刷新事件。
     */
    protected open fun onFaceRefresh() = Unit

    protected fun subscribeCommonFaceUI() {
        // Each observer is bound to this activity's lifecycle, so none outlives the screen.
        viewModel.showLoading.observe(this) { if (it) showLoading() else hideLoading() }
        viewModel.toastTip.observe(this) { showToast(it) }
        viewModel.toastTipStr.observe(this) { showToast(it) }
    }

    protected fun subscribeFaceRefresh(onRefresh: () -> Unit) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch(Dispatchers.Main) {
                    FlowEventBus.getOrCreateFlow(
                        Event.FaceRefreshEvent::class.java.simpleName,
                        false
                    )
                        .debounce(0L)
                        .collect {
                            lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
                                // Only FaceRefreshEvent values on this bus key trigger onRefresh;
                                // any other value is ignored.
                                if (it is Event.FaceRefreshEvent) {
                                    onRefresh()
                                }
                            }
                        }
                }
            }
        }
    }
}
