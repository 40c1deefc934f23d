/*
 * Base fragment that builds a view binding for each view, runs data setup once and view setup for
 * every view, and forwards app bar calls to an AppBarOperation. The binding lives only from
 * onCreateView to onDestroyView, while dataInitialized and the loading dialog last as long as the
 * fragment instance. App bar work goes to the host activity when it implements AppBarOperation,
 * otherwise to a compat object bound here and unbound in onDestroy.
 */
package com.galtedex.core.base

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import ui.appbar.DefenceHelper
import com.lxj.xpopup.impl.LoadingPopupView
import com.ralrevel.common.EventIconRes
import com.ralrevel.common.LayoutIds
import com.ralrevel.common.StyleIds
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.base.app.AppBarOperation
import com.galtedex.core.base.app.AppBarOperationCompat
import com.galtedex.core.utils.AppGlobals
import com.galtedex.core.utils.ToastUtils
import insets.PopupHelper
import logger2.NorveBexLogger

abstract class BaseFragment2<VB : ViewBinding> : Fragment(), IUiView, AppBarOperation {

    /**
     * The JVM getter is renamed so it does not clash with the explicit getBinding() below, which
     * would compile to the same getBinding signature.
     */
    @get:JvmName("bindingValue")
    protected var binding: VB? = null
    /**
     * Held by the fragment rather than the view, so it survives onDestroyView; a fragment coming
     * back from the back stack gets a new view but does not rerun initData.
     */
    private var dataInitialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DefenceHelper.getInstance().register(context, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding(inflater, container)
        return binding?.root
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    fun getBinding() = binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On the first view, initData runs before initView so views can read prepared data, then
        // onInitialized runs. Later views only rerun initView to set up the fresh binding.
        if (!dataInitialized) {
            dataInitialized = true
            initData()
            initView()
            onInitialized()
        } else {
            NorveBexLogger.debug(msg = "fragment 已初始化。。。。。")
            initView()
        }
    }

    /** 子类可重写的方法，初始化完成后执行 */
    protected open fun onInitialized() {

    }

    abstract fun initView()

    abstract fun initData()

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
        loadingDialog = null
        // When the activity itself is the AppBarOperation, it stays bound because the activity
        // owns it, and only the compat instance made here is unbound. Reading appBarOperation here
        // creates it if nothing used it before.
        if (requireActivity() !is AppBarOperation) {
            appBarOperation.unbindActivity()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here and getBinding returns
        // null until the next onCreateView.
        binding = null
    }

    /**
     * The first use needs an attached activity, because requireActivity throws otherwise.
     */
    protected val appBarOperation: AppBarOperation by lazy {
        if (requireActivity() is AppBarOperation) {
            requireActivity() as AppBarOperation
        } else {
            AppBarOperationCompat().apply { bindActivity(requireActivity()) }
        }
    }


    override fun bindActivity(activity: Activity?) {
        appBarOperation.bindActivity(activity)
    }

    override fun unbindActivity() {
        appBarOperation.unbindActivity()
    }

    override fun getCurrentAppBarConfig(): AppBarConfig {
        return appBarOperation.getCurrentAppBarConfig()
    }

    override fun resetAppBarConfig(appBarConfig: AppBarConfig) {
        appBarOperation.resetAppBarConfig(appBarConfig)
    }

    override fun enterFullScreen(config: AppBarConfig?) {
        appBarOperation.enterFullScreen(config)
    }

    override fun exitFullScreen() {
        appBarOperation.exitFullScreen()
    }

    override fun supportEdgeToEdge(): Boolean {
        return appBarOperation.supportEdgeToEdge()
    }

    class LoadingDialog2(context: Context?):  ProgressDialog(context, StyleIds.loading_dialog) {
         override fun show(){
            super.show()
        }

    }
    private var loadingDialog: ProgressDialog? = null

    override fun showLoading(){ // 创建/显示ProgressDialog
        // The dialog is built once and reused, and the isShowing check keeps repeated calls from
        // showing it twice. The custom layout is set after show because the dialog builds its own
        // content when it is first shown.
        if (loadingDialog==null){
            loadingDialog=LoadingDialog2(context).apply {
                setCanceledOnTouchOutside(false)
            }
        }
        if (loadingDialog !=null && loadingDialog?.isShowing==false){
            loadingDialog?.show()
            loadingDialog?.setContentView(LayoutIds.loading)
        }
    }
    open fun toast(i: Int) {
        // getString needs the fragment to be attached, so a detached call only logs, and the toast
        // uses the application context.
        if (isAdded == true) {
            ToastUtils.showShortToast(AppGlobals.getContext(), getString(i))
        } else {
            NorveBexLogger.debug(msg = "fragment is destroy")
        }
    }

    open fun toast(tip: String) {
        if (isAdded == true) {
            ToastUtils.showShortToast(AppGlobals.getContext(), tip)
        } else {
            NorveBexLogger.debug(msg = "fragment is destroy")
        }
    }

    override fun hideLoading(){
        if (loadingDialog!=null&&loadingDialog?.isShowing==true) {
            loadingDialog?.setCancelable(true)
            // Dismissal is skipped while the host activity is finishing or destroyed, and
            // onDestroy dismisses the dialog later.
            if (context is Activity) {
                if ((context as Activity).isFinishing) {
                    return
                }
                if ((context as Activity).isDestroyed) {
                    return
                }
            }
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
        }
    }


    private val loadingPopupView by lazy {
        PopupHelper.PopupBuilder(requireActivity()).asLoading()
            .X(LoadingPopupView.Style.ProgressBar)
            .W(
                this.resources.getDrawable(
                    EventIconRes.icon_warning
                )
            )
    }



}
