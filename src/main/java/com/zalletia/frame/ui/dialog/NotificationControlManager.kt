/*
 * Keeps one process-wide instance that shows in-app pop-up dialogs for a given Activity and can be
 * called from any thread. Each show method builds its dialog on the caller's thread. It then shows
 * the dialog directly when already on the main thread, or through runOnUiThread otherwise. The
 * service-package path first reads a per-user, per-message boolean from CacheManager and shows
 * nothing when that flag is set. dismissDialogWithLifecycle closes and empties whatever dialogList
 * holds.
 */
package com.zalletia.frame.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import com.talberel.businesslogic.base.Business
import com.talberel.frame.autonet.mobilecommon2.bean.GetLimitFreeServicePackageInfoResp
import com.zalletia.frame.ui.MainViewModel
import cache.CacheManager

/**
 * 单例  用来全局 管理弹框
 */
class NotificationControlManager {

    /**
     * Entries here are dismissed and removed together by dismissDialogWithLifecycle.
     */
    private val dialogList = mutableListOf<NotificationDialog>() //用来管理立即显示的Dialog 到时候生命周期有变化时 清除当前的所有Dialog
    var sonDialog: SwitchSonDialog? = null

    companion object {
        @Volatile
        //volatile 关键字来确保多线程之间的内存可见性。
        private var sInstance: NotificationControlManager? = null

        @JvmStatic
        fun getInstance(): NotificationControlManager {
            // The outer check skips the lock once the instance exists. The inner check stops two
            // threads that both saw null from each creating an instance, so the !! below always
            // finds a value.
            if (sInstance == null) {
                synchronized(NotificationControlManager::class.java) {
                    if (sInstance == null) {
                        sInstance = NotificationControlManager()
                    }
                }
            }
            return sInstance!!
        }
    }

    /**
     * 绑定点击事件
     *
     * @param dialog
     * @param callback
     */
    private fun setDialogClick(dialog: NotificationDialog?, callback: OnNotificationCallback?) {
        // A null callback attaches no listener, leaving the dialog's default of none.
        if (callback != null) {
            dialog?.setOnNotificationClickListener(object : NotificationDialog.OnNotificationClick {
                override fun onClick() {
                    callback.onCallback()
                }
            })
        }
    }

    /**
     * 是否已忽略过该服务包消息（按当前账号与消息 id 区分）
     */
    fun checkShowBefore(context: Context, id: String): Boolean {
        // For user id u1 and message id m9 the key is APP_SERVICE_PACKAGE_IGNORE_u1_m9. A missing
        // key reads as false, so a message counts as not ignored until true is stored under its
        // key.
        val key = "APP_SERVICE_PACKAGE_IGNORE_" + Business.getInstance().getUserId() + "_" + id
        return CacheManager.getInstance(context).getBoolean(key, false)
    }

    /**
     * 主动显示不跟随生命周期
     * @param title
     * @param content
     * @param imageResid
     * @param activity
     * @param callback
     */
    fun showNotificationDialogWithNotLifecycle(
        title: String, content: String, imageResid: Int, activity: Activity, callback: OnNotificationCallback? = null
    ) {
        val dialog = NotificationDialog(activity, title, content, imageResid)
        // Off the main thread, showing and click binding run together in one posted block, after
        // the dialog is already built here.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            activity.runOnUiThread {
                dialog.showDialogAutoDismiss()
                setDialogClick(dialog, callback)
            }
        } else {
            dialog.showDialogAutoDismiss()
            setDialogClick(dialog, callback)
        }
    }

    /**
     * 显示服务包弹框，已忽略过的消息不再显示
     *
     * @return 是否显示了弹框
     */
    fun showServicePackageDialog(
        activity: Activity,
        viewModel: MainViewModel,
        data: GetLimitFreeServicePackageInfoResp.DataBean,
        onDismiss: DialogInterface.OnDismissListener
    ): Boolean {
        // Returns false with nothing shown when the ignore flag is set for this user and message.
        if (checkShowBefore(activity, data.messageId)) {
            return false
        }
        val dialog = ServicePackageDialog(activity, data)
        // Off the main thread, show is only posted. The listeners below are attached and true is
        // returned without waiting for the dialog to appear.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            activity.runOnUiThread {
                dialog.showDialog()
            }
        } else {
            dialog.showDialog()
        }
        dialog.setOnNotificationClickListener(object : ServicePackageDialog.OnNotificationClick {
            override fun onDismiss() {
            }
        })
        // Forwards the dialog's dismissal to the caller's listener.
        dialog.setOnDismissListener { onDismiss.onDismiss(it) }
        return true
    }

    fun showSwitchSonDialog(
        activity: Activity, type: Int, siteId: String, requestId: String, deviceId: String, password: String
    ) {
        // The dialog is shown with auto-dismiss and not stored in sonDialog.
        val dialog = SwitchSonDialog(activity, type, siteId, requestId, deviceId, password)
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            activity.runOnUiThread {
                dialog.showDialogAutoDismiss()
            }
        } else {
            dialog.showDialogAutoDismiss()
        }
    }

    //创建了多个NotificationDialog 会重复创建for循环中的代码，用完 全部删掉
    fun dismissDialogWithLifecycle() {
        if (dialogList.size > 0) {
            val iterator = dialogList.iterator()
            // Removing through the iterator while walking avoids a concurrent modification.
            // Afterwards the list is empty, and only dialogs still showing get dismiss called.
            while (iterator.hasNext()) {
                val dialog = iterator.next()
                if (dialog?.isShowing == true) {
                    dialog.dismiss()
                }
                iterator.remove()
            }
        }
    }

    interface OnNotificationCallback {
        fun onCallback()
    }
}
