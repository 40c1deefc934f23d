/*
 * Provides shared plumbing for the share screens. onCreate subscribes the fragment to EventBus and
 * to DataManagementHelp share-info changes, and onDetach undoes both and drops the loading dialog,
 * so each subscription lasts from create to detach. Share-info changes are forwarded to the
 * overridable onShareInfoLoaded. onViewCreated configures a ShareCommonTitle, if the layout has
 * one, using overridable hooks for the title text, back visibility and click actions. A loading
 * dialog is created on first use and reused afterwards.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBinding
import app.router.bridge.getAppBridge
import com.mm.android.devicemodule.R
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.DataManagementHelp
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.ShareCommonTitle
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.fendarel.RouterProviders
import com.ralrevel.bean.IDeviceEntity
import com.galtedex.core.base.BaseFragment2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseShareFragment<VB : ViewBinding> : BaseFragment2<VB>() {

    /**
     * Created on the first showLoading and set to null in onDetach.
     */
    private var progressDialog: ProgressDialog? = null
    val viewCache = mutableMapOf<Int, View>()
    
    // 标题栏左侧按钮点击
    protected open fun onLeftActionClick() {
        // Default back handling; subclasses may replace it, for example to finish the activity.
        navigateBack()
    }
    
    protected open fun onRightActionClick() {
        // 子类可重写
    }
    
    protected open fun getTitleResId(): Int {
        return R.string.device_share
    }
    
    protected open fun isLeftActionVisible(): Boolean {
        return true
    }

    // 返回上一级页面
    fun navigateBack() {
        // Needs the view to exist and to be inside a NavHost; requireView throws otherwise.
        requireView().findNavController().navigateUp()
    }
    
    protected open fun onShareInfoLoaded(data: DeviceShareInfo) {}
    
    /**
     * Kept in a field so the same instance passed to registerListener is later passed to
     * unregisterListener.
     */
    private val shareInfoListener = object : DataManagementHelp.ShareListener {
        override fun onShareInfoChanged(newData: DeviceShareInfo) {
            onShareInfoLoaded(newData)
        }
    }

    override fun showLoading() {
        // Built only once; outside touches cannot dismiss it.
        if (progressDialog == null) {
            progressDialog = BaseFragment2.LoadingDialog2(context)
            progressDialog!!.setCanceledOnTouchOutside(false)
        }
        // Guarded so repeated calls don't show it twice; the content view is set after show,
        // replacing the default layout with the app bridge's progress layout.
        if (progressDialog != null && progressDialog?.isShowing != true) {
            progressDialog?.show()
            progressDialog?.setContentView(getAppBridge().getProgressLayout())
        }
    }

    override fun hideLoading() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            // Once hidden, the dialog stays cancelable for any later show of the same instance.
            progressDialog!!.setCancelable(true)
            // Dismissing while the host activity is finishing or destroyed is skipped, leaving the
            // dialog for onDetach to dismiss.
            if (context is Activity) {
                val activity = context as Activity
                if (activity.isFinishing) return
                if (activity.isDestroyed) return
            }
            progressDialog?.dismiss()
        }
    }

    /** Where a screen starts observing its view model: once, after its data and views are set up. */
    protected open fun initObserver() {}

    override fun onInitialized() {
        // Runs initObserver as the single hook where screens start observing.
        initObserver()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }
    
    fun getDeviceIcon(deviceEntity: IDeviceEntity): Int {
        return RouterProviders.factory.getAppBridge().getDeviceIcon(deviceEntity)
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: BaseEvent?) {
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 标题响应
        requireView().findViewById<ShareCommonTitle>(R.id.share_common_title)?.also {
            it.setLeftActionVisible(isLeftActionVisible())
            it.setTitleCenter(getTitleResId())
            it.setLeftActionClickListener {
                onLeftActionClick()
            }
            it.setRightActionClickListener {
                onRightActionClick()
            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // 注册监听数据更新
        DataManagementHelp.registerListener(shareInfoListener)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
    
    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
        // 注销监听
        DataManagementHelp.unregisterListener(shareInfoListener)
        // Dismissed and cleared so a later showLoading builds a new dialog on the current context.
        progressDialog?.dismiss()
        progressDialog = null
    }
}
