/*
 * Shows a pan-tilt-zoom joystick for one channel in the multi-window player and forwards its
 * gestures to a PlayerPTZViewModel shared across the host activity. The companion factory packs
 * the play entity and style flag into arguments. initData restores them into the view model, and
 * initView builds the lock, close and joystick controls from the channel's lock fields. Joystick
 * moves go to the view model and to a host-implemented PTZActionListener, and a loading flow from
 * the view model drives a progress overlay. The host pushes limit hints and lock results back
 * through onDirectionInfoChanged and setLockedState.
 */
package com.ralrevel.play.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.fendarel.RouterProviders
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.databinding.FragmentPlayMultiWindowPtzBinding
import com.ralrevel.play.ui.viewmodel.PlayerPTZViewModel
import com.ralrevel.play.view.PTZRockerView
import com.ralrevel.play.view.PtzRockerHandler
import com.galtedex.core.base.BaseFragment2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logger2.TraceLogger

/**
 * 多绑窗口-ptz控制
 */
class MultiWindowPTZFragment : BaseFragment2<FragmentPlayMultiWindowPtzBinding>() {

    /**
     * Assigned in createBinding; initData and initView both read it, so it must be set before they
     * run. It is scoped to the activity, so sibling fragments of that activity get the same
     * instance.
     */
    private lateinit var ptzViewModel: PlayerPTZViewModel

    /**
     * Resolved lazily on first use, which is when the loading flow first emits.
     */
    private val loadingProgressController by lazy { RouterProviders.getAppBridge().getLoadingProgressController()  }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPlayMultiWindowPtzBinding {
        // Passing requireActivity() as the owner makes the view model outlive this fragment and be
        // shared with anything else in the same activity.
        ptzViewModel = ViewModelProvider(requireActivity())[PlayerPTZViewModel::class.java]

        return FragmentPlayMultiWindowPtzBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // Reads the bundle built by createFragment; the "ptz_play_info" key is set there.
        ptzViewModel.restorePlayInfo(arguments)
        // 从参数中获取样式类型，默认为黑暗样式
        darkStyle = arguments?.getBoolean("ptz_dark_style", true) ?: true
    }

    override fun initView() {
        // A missing entity or channel counts as no lock support, so the joystick stays enabled.
        val isSupportLock = ptzViewModel.devicePlayEntity?.currentChannel?.isSupportPTZLock ?: false
        // 是否已经锁定
        val isLocked = ptzViewModel.devicePlayEntity?.currentChannel?.ptzOneClickLock == "on"

        // 根据supportLock变量控制控件显示/隐藏
        binding?.secondImage?.visibility = if (isSupportLock) View.VISIBLE else View.GONE

        // 配置PTZ启用状态，通过supportLock控制是否支持锁定功能
        if (isSupportLock) {
            // 配置锁定功能，参考方向锁控件样式 android_lock_open_purple_48pts / android_lock_purple_48pts
            binding?.ptzRocker?.setLocked(isLocked)
            // When locked, the joystick is disabled and dimmed to half opacity, the same look
            // setLockedState applies later.
            binding?.ptzRocker?.isEnabled = !isLocked
            binding?.ptzRocker?.alpha = if (isLocked) 0.5f else 1f

            if (isLocked) {
                binding?.firstImage?.setImageResource(R.drawable.android_lock_purple_48pts)
            } else {
                binding?.firstImage?.setImageResource(R.drawable.android_lock_open_purple_48pts)
            }
        } else {
            // 不支持锁定时，启用摇杆
            binding?.ptzRocker?.isEnabled = true
            binding?.ptzRocker?.alpha = 1f
        }


        // isSupportLock is captured once here, so the button keeps the behavior chosen at view
        // creation even if the channel data changes afterward.
        binding?.firstImage?.setOnClickListener {
            onLockButtonClick(isSupportLock, it)
        }
        binding?.secondImage?.setOnClickListener {
            onCloseButtonClick(it)
        }

        // 8方向模式
        binding?.ptzRocker?.setDirectionMode(
            PTZRockerView.DirectionMode.DIRECTION_8,
            PtzRockerHandler { clickType, direction ->
            lifecycleScope.launch {
                // Each callback starts a separate coroutine on the fragment's lifecycleScope, so
                // the view model call may suspend without blocking the touch thread.
                ptzViewModel.onPtzControl(clickType, direction)
                // 方向为 "10" 时复位方向指示器
                if (direction == "10") {
                    // The string "10" is handled as a reset: the host gets -1 and all four arrows
                    // return to their basic icons.
                    listener?.onDirectionSelected(-1)
                    resetDirectionIndicators()
                } else {
                    TraceLogger.debug(content = "directionWithClickType=${clickType}=operation==${direction}")
                    // Only numeric strings reach the host, so "3" calls onDirectionSelected(3)
                    // while an empty or non-numeric value is only logged.
                    if(direction.isNotEmpty() && direction.toIntOrNull()!=null){
                        listener?.onDirectionSelected(direction.toInt())
                    }

                }
            }
        })

        // 根据darkStyle初始化样式（在初始化参数后立即应用）
        if (!darkStyle) {
            // The dark style is the layout default, so resources are reapplied only when the light
            // style was requested.
            setDarkStyle(false)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the view's lifecycleScope, so collection stops when the fragment's view is
            // destroyed.
            ptzViewModel.loadingFlow.collect(LoadingStateCollector(this@MultiWindowPTZFragment))
        }
    }

    /**
     * With lock support the button toggles the lock based on the channel's current "on" value; the
     * visible icon is updated later through setLockedState. Without lock support the same button
     * closes the panel.
     */
    private fun onLockButtonClick(isSupportLock: Boolean, view: View) {
        if (isSupportLock) {
            val islocked = ptzViewModel.devicePlayEntity?.currentChannel?.ptzOneClickLock == "on"
            ptzViewModel.ptzLockAction(!islocked)
        } else {
            listener?.onClose()
        }
    }

    private fun onCloseButtonClick(view: View) {
        listener?.onClose()
    }


    /**
     * 重置方向指示器
     */
    fun resetDirectionIndicators() {
        // The false argument is passed to every arrow setter; one invalidate can follow several
        // calls.
        binding?.ptzRocker?.setLeftPressedRes(R.drawable.android_left_basic_48pts, false)
        binding?.ptzRocker?.setRightPressedRes(R.drawable.android_right_basic_48pts, false)
        binding?.ptzRocker?.setUpPressedRes(R.drawable.android_up_basic_48pts, false)
        binding?.ptzRocker?.setDownPressedRes(R.drawable.android_down_basic_48pts, false)

    }

    /**
     * Replaces the entity held by the shared view model, which later lock clicks and control calls
     * read.
     */
    fun setPlayEntity(devicePlayEntity: DevicePlayEntity) {
        ptzViewModel.devicePlayEntity = devicePlayEntity
    }

    // info[0] 对应左右，info[1] 对应上下；值为 1 或 -1 时更换对应图标并提示
    fun onDirectionInfoChanged(info: List<Int>) {
        // Lists of any other size are ignored and leave the icons unchanged.
        if (info.size != 2) return
        var warningApp = false
        // info[0] == 1 marks the left arrow as limited, -1 marks the right arrow, and any other
        // value restores both; info[1] does the same for down and up. For example [1, 0] shows the
        // left limit icon, normal vertical arrows and a toast, while [0, 0] shows all basic icons
        // and no toast.
        if(info[0] == 1) {
            binding?.ptzRocker?.setLeftPressedRes(com.ralrevel.play.R.drawable.android_left_basic_limit_48pts, false)
            binding?.ptzRocker?.setRightPressedRes(com.ralrevel.play.R.drawable.android_right_basic_48pts, false)
            warningApp = true
        }else if(info[0] != -1) {
            binding?.ptzRocker?.setRightPressedRes(com.ralrevel.play.R.drawable.android_right_basic_48pts, false)
            binding?.ptzRocker?.setLeftPressedRes(com.ralrevel.play.R.drawable.android_left_basic_48pts, false)
        } else {
            binding?.ptzRocker?.setLeftPressedRes(com.ralrevel.play.R.drawable.android_left_basic_48pts, false)
            binding?.ptzRocker?.setRightPressedRes( com.ralrevel.play.R.drawable.android_right_basic_limit_48pts, false)
            warningApp = true
        }

        if(info[1] == 1) {
            binding?.ptzRocker?.setDownPressedRes(com.ralrevel.play.R.drawable.android_down_basic_limit_48pts, false)
            binding?.ptzRocker?.setUpPressedRes(com.ralrevel.play.R.drawable.android_up_basic_48pts, false)
            warningApp = true
        }else if(info[1] != -1) {
            binding?.ptzRocker?.setUpPressedRes(com.ralrevel.play.R.drawable.android_up_basic_48pts, false)
            binding?.ptzRocker?.setDownPressedRes(com.ralrevel.play.R.drawable.android_down_basic_48pts, false)
        }else {
            binding?.ptzRocker?.setDownPressedRes(com.ralrevel.play.R.drawable.android_down_basic_48pts, false)
            binding?.ptzRocker?.setUpPressedRes(com.ralrevel.play.R.drawable.android_up_basic_limit_48pts, false)
            warningApp = true
        }

        // Forces a redraw after the setters, which were all called with false.
        binding?.ptzRocker?.invalidate()
        // isAdded guards getString, which needs an attached context.
        if(warningApp && isAdded) {
            toast(getString(com.ralrevel.play.R.string.m00eb_009300_cannot_go_any_further))
        }
    }

    // 接口，用于处理PTZ操作回调
    interface PTZActionListener {
        /**
         * Receives the parsed joystick direction, or -1 on reset.
         */
        fun onDirectionSelected(direction: Int?)
        fun onClose()
    }

    /**
     * Stays null unless the host activity implements PTZActionListener, in which case every
     * listener call is skipped.
     */
    private var listener: PTZActionListener? = null

    // 样式类型：true=黑暗样式, false=浅色样式
    private var darkStyle: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 检查宿主Activity是否实现了接口
        if (context is PTZActionListener) {
            // Only the hosting activity is checked, so a parent fragment that implements the
            // interface is not picked up.
            listener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 设置view可点击，防止点击事件穿透到下层
        view.isClickable = true
        // The root view is made clickable before the base setup so touches on empty areas are
        // consumed here and do not reach views underneath.
        super.onViewCreated(view, savedInstanceState)

    }



    /**
     * 设置样式类型
     * @param isDarkStyle true=黑暗样式, false=浅色样式
     */
    fun setDarkStyle(isDarkStyle: Boolean) {
        // Stores the flag, then sets the same ghost frame, face, background and basic arrow
        // resources on every call.
        darkStyle = isDarkStyle
        // 同步所有资源到摇杆和取景框
        binding?.ptzRocker?.setOverlayRes(R.drawable.android_ghost_no_lock_ptz_48pts_face, false)
        binding?.ptzRocker?.setRockerRes(R.drawable.android_ghost_no_lock_ptz_48pts_bg, false)
        binding?.ptzRocker?.setFrameRes(R.drawable.android_ghost_no_lock_ptz_48pts_frame, false)
        binding?.ptzRocker?.setUpPressedRes(R.drawable.android_up_basic_48pts, false)
        binding?.ptzRocker?.setDownPressedRes(R.drawable.android_down_basic_48pts, false)
        binding?.ptzRocker?.setLeftPressedRes(R.drawable.android_left_basic_48pts, false)
        binding?.ptzRocker?.setRightPressedRes(R.drawable.android_right_basic_48pts, false)
        // 同步样式到摇杆
        binding?.ptzRocker?.invalidate()
        // 简化逻辑：所有样式使用相同的按钮图标
        binding?.firstImage?.setImageResource(R.drawable.android_ghost_no_lock_48pts)
    }

    /**
     * 设置锁定状态
     * @param locked 是否锁定
     */
    fun setLockedState(locked: Boolean) {
        // Returns early when detached because the toasts below need getString.
        if(!isAdded) return
        binding?.ptzRocker?.setLocked(locked)

        // Mirrors the lock appearance in initView: disabled and 50% alpha when locked, fully
        // enabled otherwise.
        binding?.ptzRocker?.isEnabled = !locked
        binding?.ptzRocker?.alpha = if (locked) 0.5f else 1f
        if (locked) {
           toast( getString(R.string.m00eb_000007_locked_preset_page))
            binding?.firstImage?.setImageResource(com.ralrevel.play.R.drawable.android_lock_purple_48pts)
        }else {
            toast( getString(R.string.m00eb_2800ac_stopping_ptz));
            binding?.firstImage?.setImageResource(com.ralrevel.play.R.drawable.android_lock_open_purple_48pts)
        }

    }


    /**
     * Holds a direct reference to the fragment; because it is collected in the view lifecycle
     * scope, collection stops when the view is destroyed.
     */
    private class LoadingStateCollector(
        private val fragment: MultiWindowPTZFragment
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                // Loading is shown only while attached to an activity; hide is called whether or
                // not one is attached.
                fragment.activity?.let { activity ->
                    fragment.loadingProgressController?.showLoading(activity, "",false)
                }
            } else {
                fragment.loadingProgressController?.hideLoading()
            }
        }
    }

    /**
     * The argument keys below must match the ones read in initData and by restorePlayInfo.
     */
    companion object {

        /**
         * 创建 MultiWindowPTZFragment 实例
         * @param devicePlayEntity 播放信息实体
         * @param isDarkStyle 是否使用暗黑样式，默认为true
         * @return MultiWindowPTZFragment 实例
         */
        fun createFragment(
            devicePlayEntity: DevicePlayEntity,
            isDarkStyle: Boolean = true
        ): MultiWindowPTZFragment {
            // Arguments are set before the fragment is attached, so initData finds them on the
            // first creation and after recreation.
            return MultiWindowPTZFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ptz_play_info", devicePlayEntity)
                    putBoolean("ptz_dark_style", isDarkStyle)
                }
            }
        }
    }
}
