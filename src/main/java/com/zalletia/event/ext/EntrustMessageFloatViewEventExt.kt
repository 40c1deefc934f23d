package com.zalletia.event.ext

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.UiThread
import androidx.core.view.isVisible
import com.zalletia.databinding.LayoutEntrustMessageFloatViewBinding
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.eventbus.event.EntrustMessageFloatViewEvent

/**
 * The to-do (entrust) message float view: a card with a badge over the current screen. It shows
 * only after REGISTER; the badge holds the last count that UPDATE gave and is hidden at zero.
 */
private var entrustFloatRegistered = false
private var entrustMessageCount = 0
private var entrustFloatView: LayoutEntrustMessageFloatViewBinding? = null

@UiThread
fun onReceive(event: EntrustMessageFloatViewEvent) {
    when (event.action) {
        EntrustMessageFloatViewEvent.ACTION_REGISTER -> entrustFloatRegistered = true
        EntrustMessageFloatViewEvent.ACTION_UPDATE_NOTIFY_COUNT -> {
            // -1 means no count was given: the badge keeps the last one.
            if (event.messageCount >= 0) entrustMessageCount = event.messageCount
            updateEntrustBadge()
        }
        EntrustMessageFloatViewEvent.ACTION_UPDATE_NOTIFY_COUNT_BY_REQUEST ->
            if (event.forceShow) showEntrustFloatView() else updateEntrustBadge()
        EntrustMessageFloatViewEvent.ACTION_SHOW_FLOAT_VIEW -> showEntrustFloatView()
        EntrustMessageFloatViewEvent.ACTION_HIDE_FLOAT_VIEW -> hideEntrustFloatView()
    }
}

/** Puts the float view at the right edge of the current activity's content. */
private fun showEntrustFloatView() {
    if (!entrustFloatRegistered) return
    val activity = FlutterBoost.getCurrentActivity() ?: return
    val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
    hideEntrustFloatView()
    val binding = LayoutEntrustMessageFloatViewBinding.inflate(LayoutInflater.from(activity), content, false)
    content.addView(
        binding.root,
        FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.END or Gravity.CENTER_VERTICAL
        )
    )
    entrustFloatView = binding
    binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            if (entrustFloatView === binding) entrustFloatView = null
        }
    })
    updateEntrustBadge()
}

private fun hideEntrustFloatView() {
    entrustFloatView?.root?.let { (it.parent as? ViewGroup)?.removeView(it) }
    entrustFloatView = null
}

private fun updateEntrustBadge() {
    val binding = entrustFloatView ?: return
    binding.badgeTxt.text = entrustMessageCount.toString()
    binding.badgeTxt.isVisible = entrustMessageCount > 0
}
