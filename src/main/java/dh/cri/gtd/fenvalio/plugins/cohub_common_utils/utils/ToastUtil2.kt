/*
 * Shows toasts in two ways. The first two methods go through ToastHelper, set up once for centered
 * toasts with a custom layout, while showToast builds a plain short platform Toast that ignores
 * those settings.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils

import toast.ToastHelper
import res.layout
import android.content.Context
import android.view.Gravity
import android.widget.Toast

object ToastUtil2 {

    /**
     * Runs on the first use of the object, before any toast is shown through ToastHelper.
     */
    init {
        ToastHelper.setGravity(Gravity.CENTER)
        ToastHelper.setView(layout.toast_view)
    }

    fun showToastRes(id: Int) {
        ToastHelper.show(id)
    }

    fun showToastMessage(message: String) {
        ToastHelper.showText(message)
    }

    fun showToast(context: Context, text: String) {
        val toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
        toast.show()
    }

}
