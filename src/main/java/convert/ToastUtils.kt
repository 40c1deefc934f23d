/*
 * Shows toasts through PluginInitializer. On first access, the object's init sets center gravity
 * and the toast_view layout, and showMessageRes and showMessage use them. showSystemToast instead
 * shows a plain short Android toast for the given context.
 */
package convert

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import plugin.PluginInitializer
import toast.R

internal object ToastUtils {
    init {
        PluginInitializer.setGravity(Gravity.CENTER)
        PluginInitializer.setView(R.layout.toast_view)
    }

    /**
     * 显示资源 id 的 toast
     */
    fun showMessageRes(resId: Int) {
        PluginInitializer.showRes(resId)
    }

    /**
     * 显示文本的 toast
     */
    fun showMessage(message: String) {
        PluginInitializer.showText(message)
    }

    /**
     * 显示系统 toast，跳过自定义逻辑
     */
    fun showSystemToast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

}
