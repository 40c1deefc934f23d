/*
 * A Flutter-hosting fragment whose own view is shown inside a full-width popup window at the
 * bottom of the activity. onViewCreated wraps the view in the popup, onStart shows it, and
 * dismissing the popup hides the fragment through its activity's fragment manager. onDestroyView
 * detaches the dismiss listener before closing the popup, so that closing does not trigger the
 * hide transaction.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.components.popupwindow

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.EmbeddedAppHelper
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import res.BasePlaybackPresenter

class PreviewPicConfigPopupWindow : FlutterBoostFragment() {


    private lateinit var popupWindow: PopupWindow

    private fun showPopup() {
        activity?.let {
            val rootView = it.window.decorView
            // Anchored to the activity's decor view with bottom gravity, an x offset of 0 and a y
            // offset of minus the popup height; nothing is shown when the fragment has no
            // activity.
            popupWindow.showAtLocation(
                rootView,
                Gravity.BOTTOM,
                0,
                -popupWindow.height
            )

        }
    }

    /**
     * 初始化 PopupWindow
     */
    private fun initPopupWindow() {
        // Wraps the fragment's current view, so it must run after onCreateView; onStart relies on
        // this having set popupWindow.
        popupWindow = PopupWindow(view)
        popupWindow.animationStyle = BasePlaybackPresenter.popup_animation
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        // One fifth of the display height, so 2400 px gives 480 px.
        popupWindow.height = screenHeight / 5
        popupWindow.setOnDismissListener { hideFragment(this) }
        // Outside touches dismiss the popup, which runs the listener that hides the fragment.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
    }

    companion object {
        /**
         * Hides rather than removes the fragment and commits synchronously; without an activity
         * nothing happens.
         */
        private fun hideFragment(fragment: PreviewPicConfigPopupWindow) {
            val currentFragmentManager = fragment.activity?.supportFragmentManager
            currentFragmentManager?.run {
                val trans = currentFragmentManager.beginTransaction()
                trans.hide(fragment)
                trans.commitNow()
            }
        }
    }

    /**
     * Initialised at construction, so it is set before onViewCreated calls initPopupWindow.
     */
    private val screenHeight =
        EmbeddedAppHelper.getContext().applicationContext.resources.displayMetrics.heightPixels

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPopupWindow()
    }

    override fun onDestroyView() {
        // The listener is cleared first so this dismiss does not start a hide transaction on a
        // fragment being torn down.
        popupWindow.setOnDismissListener(null)
        popupWindow.dismiss()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Shows the popup each time the fragment starts, after onViewCreated has built it.
        showPopup()
    }
}
