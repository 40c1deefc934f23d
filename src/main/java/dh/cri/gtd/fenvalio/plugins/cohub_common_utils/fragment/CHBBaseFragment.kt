/*
 * Base fragment that builds its view from a data-binding layout, binds a subclass-created view
 * model to it, and shows the view model's messageEvent values as toasts. onCreateView fixes the
 * order of calls: initBinding assigns viewDataBinding and viewModel, then initData runs, then the
 * message observer is registered, then initView runs, and finally the binding root is returned.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.MessageToaster
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.viewmodel.CHBBaseFragmentVM

abstract class CHBBaseFragment<V: ViewDataBinding, VM: CHBBaseFragmentVM> : Fragment() {

    private lateinit var viewDataBinding: V
    private lateinit var viewModel: VM
    private var variableId: Int = 0

    private fun registerDefaultLiveEvent() {
        // This reads viewModel, so it must run after initBinding has assigned it.
        viewModel.messageEvent.observe(this) {
            showToast(it)
        }
    }

    protected open fun initBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ) {

        // 初始化 ViewDataBinding
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), group, false)

        // 初始化 ViewModel
        viewModel = createViewModel()


        variableId = getVariableId()

        viewDataBinding.setVariable(variableId, viewModel)
        // The binding follows the view's lifecycle, while the view model below observes the
        // fragment's lifecycle, which outlives any single view.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        lifecycle.addObserver(viewModel) // 将 绑定了 ViewModel 存在的生命周期 绑定到 ViewModel 内部
    }

    protected open fun initData() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initBinding(inflater, container)
        initData()
        registerDefaultLiveEvent()
        initView()
        return viewDataBinding.root
    }


    abstract fun getLayoutId(): Int

    abstract fun createViewModel(): VM

    abstract fun getVariableId(): Int

    abstract fun initView()

    protected fun showToast(text: String) {
        // When the fragment has no attached context, the toast is skipped without any error.
        context?.let {
            MessageToaster.showToast(it, text)
        }
    }

}
