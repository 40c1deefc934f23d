/*
 * Base fragment that gives its subclasses a centered custom-layout toast and one reusable loading
 * dialog, both of which may be requested from any thread: each call either runs directly on the
 * main looper or is posted to the activity's UI thread. showLoading and hideLoading are the entry
 * points. showLoading routes to showLoadingDialog, which builds the dialog once and keeps it in
 * loadingDialog2. hideLoading routes to dismissLoadingDialog, which dismisses the dialog and
 * clears the reference so the next show builds a fresh one. Subclasses react to the dialog closing
 * through onLoadingDismissed and onLoadingCancelled.
 */
package com.ralrevel.device_set.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.router.bridge.getAppBridge
import com.ralrevel.common.StyleIds
import com.galtedex.core.base.BaseFragment2
import resources4.LayoutIds
import resources4.ViewIds

abstract class SingleChannelSettingFragment<VB : ViewBinding> : BaseFragment2<VB>() {

    /**
     * Holds the one loading dialog between show and hide calls; null means the next
     * showLoadingDialog call must build a new one.
     */
    private var loadingDialog2: Dialog? = null

    private var progressDialog: ProgressDialog? = null

    /**
     * Runs from the dialog's dismiss listener, so it fires after hideLoading and also after a
     * back-key cancel, because a cancelled dialog is dismissed too.
     */
    protected open fun onLoadingDismissed() {}

    protected open fun onLoadingCancelled() {}

    fun showToastRes(resId: Int) {
        showToast(getString(resId))
    }

    /**
     * Does nothing when the fragment has no activity; runOnUiThread runs the toast at once if
     * already on the UI thread, otherwise posts it.
     */
    fun showToast(message: String?) {
        val activity = activity
        if (activity != null) {
            activity.runOnUiThread(Runnable { showToastOnUi(activity, message, this@SingleChannelSettingFragment) })
        }
    }

    override fun hideLoading() {
        // If the context is not an Activity, an off-main-thread call has nothing to post to and no
        // dialog is dismissed.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            (context as? Activity)?.runOnUiThread(Runnable { dismissLoadingDialog() })
        } else {
            dismissLoadingDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        Log.d("gdss", "current fragment:" + javaClass.name, null)
    }


    override fun showLoading() {
        // Returns without showing when the context is not an Activity or the activity is finishing
        // or destroyed.
        val activity = context as? Activity ?: return
        if (!activity.isFinishing && !activity.isDestroyed) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                activity.runOnUiThread(Runnable { showLoadingDialog() })
            } else {
                showLoadingDialog()
            }
        }
    }


    private fun showToastOnUi(
        activity: FragmentActivity,
        message: String?,
        fra: SingleChannelSettingFragment<VB>
    ) {
        val toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)

        val materialView = fra.layoutInflater.inflate(
            LayoutIds.toastLayout,
            null
        )
        val textView = materialView.findViewById<TextView>(ViewIds.toastMessage)
        textView.text = message
        toast.view = materialView
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    private fun dismissLoadingDialog() {
        // Any exception from dismiss is swallowed, and the finally block still clears both
        // references, so a failed dismiss never stops a new dialog from being built later.
        try {
            if (loadingDialog2 != null && loadingDialog2!!.isShowing) {
                loadingDialog2?.dismiss()
            }
        } catch (e: Exception) {
            // ignore
        } finally {
            loadingDialog2 = null
            progressDialog = null
        }
    }

    private fun showLoadingDialog() {
        // 检查Activity状态
        val activity = context as Activity
        // Checked again because a call posted from another thread may run after the activity has
        // begun finishing.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        // 避免重复创建Dialog
        if (loadingDialog2 == null) {
            val dialog = Dialog(requireContext(), StyleIds.loadingDialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCanceledOnTouchOutside(false)
            // The back key cancels the dialog, but touches outside it do not.
            dialog.setCancelable(true)
            dialog.setContentView(getAppBridge().getProgressLayout())
            val loadingDialogWindow = dialog.window
            loadingDialogWindow?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )

            dialog.setOnDismissListener {
                onLoadingDismissed()
            }
            dialog.setOnCancelListener {
                onLoadingCancelled()
            }
            loadingDialog2 = dialog
        }

        // 只有当Dialog实际没有显示时才尝试显示它
        if (loadingDialog2 == null || !loadingDialog2!!.isShowing) {
            try {
                loadingDialog2?.show()
            } catch (e: Exception) {
                // 如果显示失败，则将dialog置空以便下次重新创建
                loadingDialog2 = null
            }
        }
    }
}
