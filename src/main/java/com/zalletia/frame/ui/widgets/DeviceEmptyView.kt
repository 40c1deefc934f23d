/*
 * Shows an empty-state panel with an add-device button whose look and click action follow the
 * current site held by the activity-scoped MainViewModel. The view observes currentSiteState only
 * between attach and detach. Each emission re-reads the current site and redoes the button through
 * updateBtnEnable. A click reads the site id and area index at that moment and starts the
 * scan-based add flow.
 */
package com.zalletia.frame.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.zalletia.frame.R
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.utils.BusinessHelper

class DeviceEmptyView : LinearLayout {

    /**
     * The cast runs during construction, so the view must be created with a FragmentActivity
     * context; the view model itself is fetched lazily on first use and is shared with the
     * activity.
     */
    private val mainViewModel by (context as FragmentActivity).viewModels<MainViewModel>()
    private val btnAdd: View

    /**
     * The emitted value is ignored; a current site that exists and is delivered yields true, which
     * dims the button and drops its listener.
     */
    private val siteObserver = Observer<Any?> {
        val currentSite = mainViewModel.getCurrentSite()
        updateBtnEnable(
            btnAdd,
            currentSite != null && currentSite.isDelivered
        )
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // With attachToRoot true, inflate returns this view, so the lookup searches the inflated
        // children; the button starts at full opacity and clickable.
        btnAdd = LayoutInflater
            .from(context)
            .inflate(R.layout.layout_frame_device_empty, this, true)
            .findViewById<View>(R.id.bt_add_device)
            .also { updateBtnEnable(it, false) }
        orientation = VERTICAL
        setGravity(Gravity.CENTER)
        setPadding(0, 0, 0, getDp(100))
    }

    // Observed with the activity as lifecycle owner only while this view is attached.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mainViewModel.currentSiteState.observe(context as FragmentActivity, siteObserver)
    }

    override fun onDetachedFromWindow() {
        mainViewModel.currentSiteState.removeObserver(siteObserver)
        super.onDetachedFromWindow()
    }

    fun updateAddDeviceVisible(visible: Boolean) {
        btnAdd.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Every call builds a fresh listener; when disable is true it sets alpha 0.3 and installs null
     * instead, leaving the button unclickable. With no current site the click uses area index 1.
     */
    fun updateBtnEnable(btn: View, disable: Boolean) {
        var onClickListener: OnClickListener? = OnClickListener {
            val ctx = context as FragmentActivity
            val currentSiteId = mainViewModel.getCurrentSiteId()
            val site = mainViewModel.getCurrentSite()
            val areaIndex = site?.areaIndex ?: 1
            BusinessHelper.addDeviceByScan(ctx, currentSiteId, areaIndex)
        }
        if (disable) {
            btn.alpha = 0.3f
            onClickListener = null
        } else {
            btn.alpha = 1f
        }
        btn.setOnClickListener(onClickListener)
    }
}
