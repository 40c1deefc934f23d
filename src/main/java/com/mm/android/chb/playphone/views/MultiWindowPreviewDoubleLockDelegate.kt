/*
 * Shows a popup listing two locks and unlocks the one the user taps, styled for either landscape
 * or portrait. When the popup attaches, its views are bound, the adapter gets the two lock labels,
 * and the orientation style is applied. Configuration changes go through updateLandscape, which
 * restyles the popup and the adapter. A tap calls unLockControl with the row position and then
 * calls m() on the popup. The unlock runs in the activity's lifecycle scope and shows a toast with
 * the result.
 */
package com.mm.android.chb.playphone.views

import android.content.res.Configuration
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorIds
import app.res.DimenRes2
import app.res.DrawableIds
import app.res.IdRes2
import app.res.LayoutIds
import app.res.StringRes2
import app.util.extensions.getDimenPxFromApp
import com.lxj.xpopup.core.BasePopupView
import com.mm.android.chb.playphone.getDeviceHandle
import com.mm.android.chb.playphone.openAccessControl
import com.mm.android.mobilecommon.utils.DataBridgeUtil
import com.mm.android.unifiedapimodule.ProviderManager
import com.fendarel.AppRouter
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.play.view.PopupEventListener
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.launchCatchFlow
import kotlinx.coroutines.launch

/**
 * isLandscape is mutable because updateLandscape changes it after the popup has been built.
 */
class MultiWindowPreviewDoubleLockDelegate(
    private val activity: BaseActivity<*>,
    private val device: DeviceEntity,
    private var isLandscape: Boolean
) : PopupEventListener {

    /**
     * Stays null until onPopupAttached runs, so applyOrientationStyle can tell whether the
     * lateinit views have been bound yet.
     */
    private var popupView: BasePopupView? = null
    override fun getPopupType(): Int = LayoutIds.doubleLockPopup

    private lateinit var rootLayout: LinearLayout
    private lateinit var titleView: TextView
    private lateinit var closeButton: ImageButton
    private lateinit var lockListView: RecyclerView

    /**
     * Built on first access with the isLandscape value at that moment; later orientation changes
     * reach the adapter through setLandscape.
     */
    private val adapter: Lazy<MultiWindowPreviewDoubleLockAdapter> = lazy {
        createAdapter()
    }

    override fun onPopupAttached(popupView: BasePopupView) {
        // The row position doubles as the lock type sent to unLockControl: tapping the second
        // label passes 1.
        val dataList = ArrayList<String>()
        val oneLockStr = activity.getString(StringRes2.lockOne)
        dataList.add(oneLockStr)
        val twoLockStr = activity.getString(StringRes2.lockTwo)
        dataList.add(twoLockStr)
        this.popupView = popupView
        rootLayout = popupView.findViewById(IdRes2.rootLayout)
        titleView = popupView.findViewById(IdRes2.titleText)
        closeButton = popupView.findViewById(IdRes2.closeButton)
        lockListView = popupView.findViewById(IdRes2.lockList)
        lockListView.layoutManager = LinearLayoutManager(popupView.context)
        lockListView.adapter = adapter.value
        // The unlock is only started here and finishes later in a coroutine, so m() runs on the
        // popup right away, before the result comes back.
        adapter.value.setOnItemClickListener { adapter, view, position ->
            unLockControl(position)
            popupView.m()
        }
        closeButton.setOnClickListener {
            popupView.m()
        }
        adapter.value.submitList(dataList)

        // Must run after the four views are assigned, because reading an unset lateinit view
        // throws.
        applyOrientationStyle()
    }

    private fun applyOrientationStyle() {
        // Before attach, isLandscape is still updated, and the stored value is applied once
        // onPopupAttached runs.
        val popupView = this.popupView ?: return
        if (isLandscape) {
            rootLayout.setBackgroundColor(Color.parseColor("#CC000000"))
            titleView.setTextColor(ContextCompat.getColor(popupView.context, ColorIds.landscapeText))
            closeButton.setImageResource(DrawableIds.closeLandscape)
            // In landscape the panel takes a fixed width from a dimension resource and fills the
            // full height.
            rootLayout.layoutParams!!.apply {
                width = getDimenPxFromApp(DimenRes2.landscapePopupWidth)
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        } else {
            titleView.setTextColor(ContextCompat.getColor(popupView.context, ColorIds.portraitTitleText))
            closeButton.setImageResource(DrawableIds.closePortrait)
            rootLayout.setBackgroundResource(DrawableIds.popupBackground)
            // In portrait the panel fills the width and wraps its content in height.
            rootLayout.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    private fun createAdapter(): MultiWindowPreviewDoubleLockAdapter =
        MultiWindowPreviewDoubleLockAdapter(
            isLandscape
        )

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Any orientation other than landscape, undefined included, counts as portrait.
        val newLandscape = newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE
        updateLandscape(newLandscape, true)
    }

    /**
     * Does nothing when the orientation is unchanged, so repeated calls cause no restyle or
     * rebind; notifyData false leaves refreshing the rows to the caller.
     */
    fun updateLandscape(newLandscape: Boolean, notifyData: Boolean) {
        if (isLandscape != newLandscape) {
            isLandscape = newLandscape
            applyOrientationStyle()
            adapter.value.setLandscape(newLandscape)
            if (notifyData) {
                adapter.value.notifyDataSetChanged()
            }
        }
    }

    private fun unLockControl(type: Int) {
        // Paired with hideLoading in completeCallback.
        activity.showLoading()
        activity.lifecycleScope.launch {
            val flow = launchCatchFlow<Boolean>(requestBlock = {
                // Cloud devices unlock through the SaaS provider, local ones through the login handle
                if (device.isFromCloud) {
                    val smbDevice = DataBridgeUtil.getInstance.transformSMBDevice(device)
                    // Sends the row position as the lock type with a 15000 timeout, using the
                    // address and credentials from the converted device.
                    ProviderManager.getSassProvider()
                        .OpenAccessControl(
                            smbDevice.ip,
                            smbDevice.userName,
                            smbDevice.passWord,
                            type,
                            null,
                            15000
                        )
                } else {
                    val loginHandle = getDeviceHandle(device)
                    // A zero handle is reported as a failed unlock without calling openAccessControl.
                    if (loginHandle != 0L) {
                        openAccessControl(loginHandle, type)
                    } else false
                }
            }, completeCallback = {
                activity.hideLoading()
            }, catchCallback = {
                AppRouter.toast().showToast(activity, StringRes2.unlockFailed)
            })
            // The Boolean picks the success or failure toast; an exception shows the failure toast
            // through catchCallback instead.
            flow.collect { success ->
                AppRouter.toast()
                    .showToast(activity, if (success) StringRes2.unlockSuccess else StringRes2.unlockFailed)
            }
        }

    }
}
