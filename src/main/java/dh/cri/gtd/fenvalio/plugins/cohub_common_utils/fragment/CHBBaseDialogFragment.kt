/*
 * Base dialog fragment that inflates a data-binding layout, creates its view model through
 * subclass hooks, binds that view model to the layout under a subclass-supplied variable id, and
 * registers it as an observer of this fragment's lifecycle. onCreate makes the dialog
 * non-cancelable and title-less with the DialogStyles.DEFAULT theme. onCreateView runs initBinding
 * and then initData, and returns the binding root. onStart forwards to onDialogStart.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import app.plugin.registration.DialogStyles
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.viewmodel.CHBBaseFragmentVM

abstract class CHBBaseDialogFragment<V: ViewDataBinding, VM: CHBBaseFragmentVM> : DialogFragment() {

    protected lateinit var viewDataBinding: V
    protected lateinit var viewModel: VM
    private var variableId: Int = 0

    protected open fun initBinding(inflater: LayoutInflater, group: ViewGroup?) {
        // 初始化 ViewDataBinding
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), group, false)

        // 初始化 ViewModel
        viewModel = createViewModel()

        variableId = getVariableId()

        viewDataBinding.setVariable(variableId, viewModel)
        // Unlike CHBBaseFragment, the binding follows the fragment's own lifecycle rather than
        // viewLifecycleOwner.
        viewDataBinding.lifecycleOwner = this // 只能给 ViewDataBinding对象 绑定当前生命周期
        lifecycle.addObserver(viewModel) // 将 绑定了 ViewModel 存在的生命周期 绑定到 ViewModel 内部
    }

    protected open fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false // 间接作用于 Cancelable 时 dialog 的 outSize 声明，替代 setOnCanceledOnTouchOutside
        // setStyle only takes effect before the dialog is built, which is why it is called in
        // onCreate and not later.
        setStyle(STYLE_NO_TITLE, DialogStyles.DEFAULT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 初始化 DataBinding
        initBinding(inflater, container)
        // 初始化数据
        initData()
        return viewDataBinding.root
    }

    override fun onStart() {
        super.onStart()
        onDialogStart()
    }

    abstract fun onDialogStart()

    abstract fun getLayoutId(): Int

    abstract fun createViewModel(): VM

    abstract fun getVariableId(): Int

}
