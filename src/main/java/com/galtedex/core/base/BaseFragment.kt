/*
 * Base fragment that creates its view binding from a factory in onCreateView, drops it in
 * onDestroyView and runs the subclass hooks from onViewCreated. The initialized flag lets initData
 * and onViewReady run once per fragment instance, while initView runs for every new view. A lazily
 * created loading dialog is shown and hidden through IUiView and dismissed in onDestroy.
 */
package com.galtedex.core.base

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.ralrevel.common.LayoutIds
import logger2.NorveBexLogger
import ui.appbar.DefenceHelper

abstract class BaseFragment<VB : ViewBinding>(
    private val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment(), IUiView {
    private var progressDialog: ProgressDialog? = null

    /**
     * Non-null only between onCreateView and onDestroyView, so getViewBinding returns null while
     * the fragment has no view.
     */
    private var binding: VB? = null

    // 初始化数据
    abstract fun initData()

    // 初始化视图
    abstract fun initView()

    // 视图加载完毕
    protected open fun onViewReady() {}

    /**
     * Kept across view destruction, so a view recreated later skips initData and onViewReady.
     */
    private var initialized = false

    fun getViewBinding(): VB? = binding

    /**
     * The shared loading layout is set after show, and nothing checks whether the host is
     * finishing.
     */
    override fun showLoading() {
        if (progressDialog == null) {
            progressDialog = ThemedProgressDialog(context).apply {
                setCanceledOnTouchOutside(false)
            }
        }
        val safeDialog = progressDialog
        if (safeDialog != null && (!safeDialog.isShowing)) {
            safeDialog.show()
            safeDialog.setContentView(LayoutIds.loading)
        }
    }

    override fun hideLoading() {
        var safeDialog: Dialog? = null
        if (progressDialog != null) {
            safeDialog = progressDialog!!
        }
        if (safeDialog != null && safeDialog.isShowing) {
            if (safeDialog != null) {
                safeDialog.setCancelable(true)
            }
            // If the host activity is finishing or destroyed, the dialog is left showing, though
            // already cancelable, and onDestroy dismisses it later.
            context?.let {
                if (it is Activity) {
                    if (it.isFinishing) {
                        return
                    }
                    if (it.isDestroyed) {
                        return
                    }
                }
            }
            safeDialog.dismiss()
        }
    }

    /****************************生命周期**********************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intercept result is not used, so creation continues either way, unlike BaseActivity,
        // which returns early.
        DefenceHelper.getInstance().intercept(context, savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = viewBindingFactory(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        // Released here rather than in onDestroyView, so one dialog survives view recreation.
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        progressDialog = null
        super.onDestroy()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (initialized) {
            NorveBexLogger.log(msg = "fragment 已初始化。。。。。")
            initView()
        } else {
            initialized = true
            initData()
            initView()
            onViewReady()
        }
    }

}
