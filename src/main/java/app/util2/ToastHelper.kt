/*
 * Wraps ToastUtil, whose centered gravity and custom layout are set once, on first use of
 * ToastHelper.
 */
package app.util2

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import app.resources.LayoutIds
import toast.ToastUtil

object ToastHelper {
    init {
        ToastUtil.setGravity(Gravity.CENTER)

        ToastUtil.setLayout(LayoutIds.layoutSplit)
    }

    fun showResId(id: Int) {
        ToastUtil.show(id)
    }

    fun showMessage(message: String) {
        ToastUtil.show(message)
    }

    /**
     * Goes straight to the platform Toast with the caller's context, bypassing the ToastUtil
     * settings.
     */
    fun showToast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
