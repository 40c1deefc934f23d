/*
 * Draws an ordered list of link stages as a progress timeline, driven by the currentState field
 * set through setCurrentState. The row whose item equals currentState plays the linking animation
 * with its start text, and may show a tip. Rows before that item's index show the success icon and
 * text; rows after it show the pending icon and prepare text. Every row except the last draws a
 * connector line. Setting the state does not notify the adapter, so rows change only when they are
 * next bound.
 */
package com.ralrevel.add_device.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.router.bridge.getAppBridge
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.AnimationRes
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.DrawableRes2
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.ViewIds
import com.ralrevel.add_device.data.model.DeviceLinkState
import ext.setVisible

class DeviceLinkAdapter(private val needTips: Boolean) :
    BaseQuickAdapter<DeviceLinkState, QuickViewHolder>() {

    private var currentState: DeviceLinkState? = null

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(LayoutIds.itemDeviceLinkState, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DeviceLinkState?) {
        item ?: return

        val imageView = holder.getView<ImageView>(ViewIds.linkStateIcon)
        val lineView = holder.getView<ImageView>(ViewIds.linkStateLine)
        val textView = holder.getView<TextView>(ViewIds.linkStateText)
        val tipsView = holder.getView<TextView>(ViewIds.linkStateTips)
        val lottie = holder.getView<LottieAnimationView>(ViewIds.linkStateAnimation)

        // Tips are hidden first so a recycled row does not keep a tip from its previous stage.
        tipsView.setVisible(false)

        if (item == currentState) {
            // Current state, start showing animation
            lottie.setVisible(true)
            val animationRes =
                if (getAppBridge().isNightMode(AddDeviceContext.instance.app)) AnimationRes.linkingDark else AnimationRes.linkingLight
            lottie.setAnimation(animationRes)
            lottie.playAnimation()
            imageView.setVisible(false)
            textView.setTextColor(ContextCompat.getColor(context, ColorRes2.textPrimary))
            holder.setText(ViewIds.linkStateText, item.start)

            // Show tips according to current state
            if (needTips) {
                // Tips appear only when the adapter was built with needTips and the current stage
                // is LAN config or platform linking.
                when (currentState) {
                    DeviceLinkState.DEVICE_LAN_CONFIG -> {
                        tipsView.setVisible(true)
                        tipsView.setText(StringRes2.dalviNoTips)
                    }

                    DeviceLinkState.DEVICE_LINK_PLATFORM -> {
                        tipsView.setVisible(true)
                        tipsView.setText(StringRes2.linkPlatformTips)
                    }

                    else -> {
                        tipsView.setVisible(false)
                    }
                }
            }
        } else {
            // With stages [A, B, C] and B current, currentIndex is 1, so position 0 shows success
            // and position 2 shows pending. If currentState is null or not in the list, indexOf
            // gives -1 and every non-current row is pending.
            val currentIndex = items.indexOf(currentState)
            lottie.setVisible(false)
            imageView.setVisible(true)

            if (position < currentIndex) {
                // Successful state
                imageView.setImageResource(DrawableRes2.stateSuccess)
                holder.setText(ViewIds.linkStateText, item.success)
                textView.setTextColor(ContextCompat.getColor(context, ColorRes2.textPrimary))
            } else {
                // Pending state
                imageView.setImageResource(DrawableRes2.statePending)
                textView.setTextColor(ContextCompat.getColor(context, ColorRes2.textSecondary))
                holder.setText(ViewIds.linkStateText, item.prepare)
            }
        }
        // The last stage has no following stage, so it draws no connector line.
        if (items.size - 1 == position) {
            lineView.setVisible(false)
        } else {
            lineView.setVisible(true)
        }
    }

    fun setCurrentState(deviceLinkState: DeviceLinkState) {
        currentState = deviceLinkState
    }
}
