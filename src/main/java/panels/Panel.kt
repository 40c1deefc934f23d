/*
 * Contract for a panel: it builds its view with a PanelController, then receives refresh,
 * show/hide and visibility calls.
 */
package panels

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * 面板接口
 */
interface Panel {

    fun createView(context: Context, container: ViewGroup, controller: PanelController): View

    fun onRefresh()

    fun onShow()
    fun onHide()
    fun setVisible(visibility: Boolean)
}
