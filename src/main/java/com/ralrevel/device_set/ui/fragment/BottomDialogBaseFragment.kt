/*
 * Base class for bottom-sheet dialog fragments whose content comes from a ViewBinding factory
 * passed in by the subclass, such as a generated Binding::inflate. The sheet opens fully expanded
 * and cannot be dragged, but a tap outside it or a back press still cancels it. Once the view
 * exists, the dialog window is stretched to full width at the bottom with a transparent
 * background, and its status and navigation bar icons follow night mode. The hooks then run in the
 * order initView, initData, initListener, and initListener is reached only through the base
 * initData.
 */
package com.ralrevel.device_set.ui.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fendarel.RouterProviders
import resources4.ChannelSearchable
import resources4.ColorIds

open class BottomDialogBaseFragment<VB : ViewBinding>(
    private val inflater: (LayoutInflater) -> VB
) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mDataBinding: VB

    companion object {
        private val TAG = BottomDialogBaseFragment::class.java.simpleName
    }

    // 设置主题样式
    open fun getThemeStyle() = ChannelSearchable.bottomDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, getThemeStyle())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            val behavior = dialog.behavior
            // With skipCollapsed and STATE_EXPANDED, the sheet moves straight between expanded and
            // hidden, with no half-open peek state.
            behavior.isHideable = true
            behavior.skipCollapsed = true
            //禁止手动拖拽
            behavior.isDraggable=false
            //保持显示完整全屏
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    //Fragment-创建视图
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The container argument is ignored and the fragment's own inflater is used; the root of
        // the returned binding becomes the fragment view.
        mDataBinding = this.inflater(getLayoutInflater())
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        // All window setup is skipped when the fragment has no context.
        context?.let {
            dialog?.window?.apply {
                this.setDimAmount(0.4f)
                this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val wp = attributes
                wp.width = ViewGroup.LayoutParams.MATCH_PARENT
                wp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                wp.gravity = Gravity.BOTTOM  // 设置为底部显示
                this.attributes = wp
                // 设置底部导航栏颜色
                this.navigationBarColor = ContextCompat.getColor(it, ColorIds.navigationBar)
                val insetsController =
                    WindowCompat.getInsetsController(this, this.decorView)
                insetsController?.let { _ ->
                    //显示状态栏
                    insetsController.show(WindowInsetsCompat.Type.statusBars())
                    //判断是否为夜间模式
                    val isNightMode = RouterProviders.RouterConfig.getInstance().isNightMode(it)
                    //设置状态栏图标样式
                    insetsController.isAppearanceLightStatusBars = !isNightMode
                    //设置底部导航栏图标样式
                    insetsController.isAppearanceLightNavigationBars = !isNightMode
                }
            }
        }
        // A subclass that overrides initData without calling super never gets initListener called.
        initView()
        initData()
    }

    // 布局中所有的控件初始化
    open fun initView() {
    }

    //    创建布局成功后，接着初始化填充数据
    open fun initData() {
        //        初始化事件监听事件
        initListener()
    }

    //事件监听
    open fun initListener() {
    }
}
