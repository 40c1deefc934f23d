/*
 * A FrameLayout that inflates the download-status layout into itself and shows one download's
 * progress and state. A styled boolean attribute, which defaults to true, picks compact mode once
 * at construction. Outside compact mode the progress view, percent text and second image stay
 * hidden for the life of the view. Setting `progress` updates the bar and a whole-number percent
 * label. Setting `state` swaps the icon and shows or hides the whole view, and tapping the second
 * image calls `closeClick` when it is set.
 */
package com.mm.android.chb.playphone.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.mm.android.chb.playmodule.R
import com.mm.android.chb.playmodule.databinding.LayoutDownloadStatusBinding
import com.mm.android.chb.playphone.playback.download.State

class DownloadStatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutDownloadStatusBinding

    /**
     * Read once in init and never changed; it picks both the drawables that `state` uses and which
     * rule decides the view's own visibility.
     */
    private val isCompact: Boolean

    init {
        val inflater = LayoutInflater.from(context)
        binding = LayoutDownloadStatusBinding.inflate(inflater, this)
        val ts = context.obtainStyledAttributes(attrs, R.styleable.DownloadStatusLayout, defStyleAttr, 0)
        isCompact = ts.getBoolean(R.styleable.DownloadStatusLayout_download_compact, true)
        ts.recycle()
        if (!isCompact) {
            binding.progressView.visibility = GONE
            binding.percentText.visibility = GONE
            binding.secondImage.visibility = GONE
        }
        // The lambda reads `closeClick` at tap time, so a handler assigned after construction
        // still fires; a null handler makes the tap do nothing.
        binding.secondImage.setOnClickListener { closeClick?.invoke() }
        setBackgroundColor(ContextCompat.getColor(context, R.color.download_status_background))
    }

    var progress: Float = 0f
        @SuppressLint("SetTextI18n")
        set(value) {
            field = value
            binding.progressView.progress = value
            // The label is truncated, not rounded, and the value is not clamped: 0.456f gives
            // "45%", and 1.2f gives "120%".
            binding.percentText.text = "${(value * 100).toInt()}%"
        }

    var state: State = State.NONE
        set(state) {
            field = state
            val isDownloading = state == State.DOWNLOADING
            // In compact mode the percent text and the first image take turns: DOWNLOADING shows
            // the percent, and every other state shows the icon.
            if (isCompact) {
                binding.percentText.visibility = if (isDownloading) VISIBLE else GONE
                binding.firstImage.visibility = if (isDownloading) GONE else VISIBLE
            }
            // States without a branch here leave the image from the last PENDING, PAUSE or FAIL in
            // place.
            when (state) {
                State.PENDING -> setImage(if (isCompact) R.drawable.download_status_pending_compact else R.drawable.download_status_pending)
                State.PAUSE -> setImage(R.drawable.download_status_pause)
                State.FAIL -> setImage(if (isCompact) R.drawable.download_status_fail_compact else R.drawable.download_status_fail)
                else -> {}
            }
            // The two modes use different rules. Compact hides the view only for NONE and SUCCESS,
            // so DOWNLOADING stays visible. Non-compact shows it only for PENDING, PAUSE and FAIL,
            // so DOWNLOADING is hidden there.
            val finalState = if (isCompact) state == State.NONE || state == State.SUCCESS else {
                state != State.PENDING && state != State.PAUSE && state != State.FAIL
            }
            visibility = if (finalState) GONE else VISIBLE
            invalidate()
        }

    var closeClick: (() -> Unit)? = null

    private fun setImage(resId: Int) {
        binding.firstImage.setImageResource(resId)
    }
}
