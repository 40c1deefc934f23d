/*
 * A base activity that places each page's data-bound layout inside a shared frame layout and binds
 * a view model to both layouts. It also turns the view model's events into toasts or finishing the
 * activity. onCreate runs initData, initView, event registration and onViewCreated in that order.
 * Subclasses supply layoutId, variableId and createViewModel. initView assigns viewDataBinding and
 * viewModel, so anything that reads them must run after it.
 */
package com.lantavel.android.core.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lantavel.android.core.R
import com.lantavel.android.core.databinding.ChbBaseAcivityBinding
import convert.ToastUtils

abstract class CHBBaseActivity<V : ViewDataBinding, VM : CHBBaseActivityVM> : AppCompatActivity() {

    /**
     * Assigned in initView. Reading it before onCreate has run throws.
     */
    lateinit var viewDataBinding: V

    lateinit var viewModel: VM

    /**
     * viewModel id
     */
    private var viewModelId = 0

    /**
     * @return true显示蒙板
     */
    protected open fun showLoading(): Boolean {
        // The default false makes the view model's loading visibility GONE.
        return false
    }

    /**
     * @return name of page
     */
    protected open fun getPageTitle(): String {
        return ""
    }

    /**
     * 初始化数据
     * 一般不要重写这个
     * 使用[CHBBaseActivity.createViewModel][.createViewModel] 代替
     */
    protected open fun initData() {
    }

    /**
     * 初始化View
     * 无特殊情况，不用重写
     */
    protected open fun initView() {
        // The frame layout becomes the content view, and the page layout is then inflated into its
        // contentLayout and attached there.
        val binding = DataBindingUtil.setContentView<ChbBaseAcivityBinding>(this, R.layout.chb_base_acivity)
        val viewGroup = binding.contentLayout

        viewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            layoutId, viewGroup, true
        )
        // createViewModel is called here once per initView.
        viewModel = createViewModel()
        viewModelId = variableId
        binding.setViewModel(viewModel)
        viewDataBinding.setVariable(viewModelId, viewModel)
        // Without a lifecycle owner, LiveData bound in the page layout would not update the views.
        viewDataBinding.setLifecycleOwner(this)
        lifecycle.addObserver(viewModel)
        viewModel.setLoadingVisibility(showLoading())   // 根据重写显示蒙板的方法，改变viewmodel中显示蒙板的值
        viewModel.setTitle(getPageTitle())
    }

    /**
     * 设置布局Id
     */
    abstract val layoutId: Int

    /**
     * 设置ViewModel对应的参数Id
     */
    abstract val variableId: Int

    /**
     * 创建ViewModel
     *
     */
    abstract fun createViewModel(): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData runs before the view model exists, so it must not touch viewModel.
        initData()
        initView()
        Log.w("CHB","CHBBaseActivity onCreate")
        // This has to come after initView, because it reads the lateinit viewModel.
        registerDefaultLiveEvents()
        onViewCreated()
    }

    /**
     * 预定义的liveEvent 监听
     */
    private fun registerDefaultLiveEvents() {
        viewModel.getToastMessage().observe(this) { showToast(it) }
        // The code message carries a string resource id, not text.
        viewModel.getCodeMessage().observe(this) { toastMessageRes -> ToastUtils.showMessageRes(toastMessageRes) }
        viewModel.getDialogMessage().observe(this) { ToastUtils.showMessage(it) }
        // Any value posted to finishEvent closes the activity.
        viewModel.getFinishEvent().observe(this) { finish() }
    }

    protected open fun onViewCreated() {

    }

    private fun showToast(string: String) {
        ToastUtils.showSystemToast(this, string)
    }
}
