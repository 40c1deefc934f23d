/*
 * Base fragment for one channel's settings page, generic over a view model class that the subclass
 * names in getViewModelClass. The view model is fetched lazily from this fragment's
 * ViewModelProviders scope on first use. Once the view exists, onViewCreated ties its streams to
 * toasts and a progress dialog, and onDestroyView empties the view cache.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.multiple_channel

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.BaseViewModel
import com.mm.android.mobilecommon.base.BaseFragment
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.widget.CommonItemView
import resources6.ResourceIds2

abstract class SingleChannelSettingFragment<VM : BaseViewModel> : BaseFragment() {

    protected val uuid: String by lazy {
        arguments
        ""
    }

    // Keyed by the name of the view model class object plus uuid
    protected val vm: VM by lazy {
        ViewModelProviders.of(this).get("${getViewModelClass().javaClass.canonicalName ?: ""}$uuid", getViewModelClass()) as VM
    }

    private val sharedVM: VM by lazy {
        ViewModelProviders.of(this).get(getViewModelClass()) as VM
    }

    abstract fun getViewModelClass(): Class<out ViewModel>

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    /**
     * Observes with viewLifecycleOwner, so it must run after the view is created, as onViewCreated
     * does; overrides that skip super lose these four observers.
     */
    open fun initObservers() {
        vm.exception.observe(viewLifecycleOwner) {
            toast(UniBusinessErrorTip.getErrorTip(it, context), Toast.LENGTH_SHORT)
        }
        vm.progress.observe(viewLifecycleOwner) {
            toast(it.first, it.second)
        }
        vm.code.observe(viewLifecycleOwner) {
            toast(it)
        }
        vm.loading.observe(viewLifecycleOwner) { show ->
            if (show) {
                showProgressDialog(ResourceIds2.ani_progress)
            } else {
                hideProgressDialogFragment()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Turns on the item's loading state, then runs the action synchronously on the caller's
     * thread.
     */
    fun CommonItemView.runWithLoading(action:() -> Unit){
        showLoading(true)
        action.invoke()
    }
}
