/*
 * Bottom-anchored popup base whose own layout, bound to a BaseBottomPopupWindowStates view model,
 * has a bottomContainer. The subclass layout from getBindingConfig is inflated into that container
 * in onCreateView, after the parent has made the fragment view the popup's content, so the
 * subclass content appears inside the popup.
 */
package com.lantavel.android.core.ui.components.popupwindow

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import bindings.BindingVariableIds
import bindings.LayoutIds
import com.lantavel.android.core.databinding.ChbPopupWindowBaseBottomBinding
import com.lantavel.android.core.ui.page.StateHolder
import com.kunminx.architecture.ui.state.State
import config.BindingConfig
import convert.DataBindingBinder

/**
 * 空的从底部弹出的弹窗容器，实现类需要提供可以展示的内容。
 */
abstract class BaseBottomPopupWindowFragment : BasePopupWindowFragment() {

    private lateinit var mBaseBottomPopupWindowStates: BaseBottomPopupWindowStates

    private fun inflate(inflater: LayoutInflater, container: ViewGroup) {
        val bindingConfig = getBindingConfig()
        // attachToParent is true, so the inflated view is added to container directly, and the
        // binding is passed with its config and the view lifecycle owner to DataBindingBinder.
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, bindingConfig.layoutId, container, true)
        DataBindingBinder.bindDataBinding(binding, bindingConfig, viewLifecycleOwner)
    }

    abstract fun getBindingConfig(): BindingConfig

    /**
     * Reads mBaseBottomPopupWindowStates, which only Ra sets, so Ra must run first or the lateinit
     * access throws.
     */
    override fun La(): BindingConfig {
        return BindingConfig(
            LayoutIds.popupWindowBaseBottom,
            BindingVariableIds.viewModel,
            mBaseBottomPopupWindowStates
        ).addBindingParam(BindingVariableIds.bindingHandler, BindingHandler())
    }

    override fun Ra() {
        // 这里需要ViewModel是StateHolder
        mBaseBottomPopupWindowStates = obtainViewModel(BaseBottomPopupWindowStates::class.java)
    }

    override fun showPopup() {
        activity?.apply {
            window.decorView.let {
                // With the height left at WRAP_CONTENT (-2) by the base class, the y offset passed
                // is 2. Nothing is shown while the fragment has no activity.
                getPopupWindow().showAtLocation(it, Gravity.BOTTOM, 0, -getPopupWindow().height)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // When Fa returns a binding, it is cast to the binding class of the base-bottom layout to
        // reach bottomContainer. When it returns null, the subclass content is never inflated.
        val binding = Fa()
        if (binding != null) {
            inflate(inflater, (binding as ChbPopupWindowBaseBottomBinding).bottomContainer)
        }
        return view
    }

    class BaseBottomPopupWindowStates : StateHolder() {
        private val visible = State(true)
    }

    inner class BindingHandler
}
