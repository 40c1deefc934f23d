/*
 * Turns a list of StatusImageOperation items into item views, with one nested subclass per layout
 * style. A subclass builds the item layout in createContentLayout, and onCreateViewHolder wraps
 * that layout in a PlayOperationViewHolder. onBindViewHolder then copies size, enabled, selected,
 * level and image onto the StatusImageView and installs a click listener. A click first asks
 * itemClickInterceptor, then reaches the operation's listener only if the operation is enabled and
 * idle. Lists arrive through ListAdapter.submitList and are diffed with OperationDiffCallback.
 */
package com.mm.android.chb.playphone.views

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import app.util.ui.dpToPxInt

/**
 * Sealed plus a private constructor limits subclasses to the ones nested here: Fill, FillCenter,
 * Fit and Fit's subclass Exactly.
 */
sealed class PlayOperationAdapter private constructor() :
    ListAdapter<StatusImageOperation, PlayOperationViewHolder>(OperationDiffCallback) {
    /**
     * Every returned layout must contain a StatusImageView with id R.id.operation_image, because
     * PlayOperationViewHolder looks it up on creation and stores it as non-null.
     */
    abstract fun createContentLayout(context: Context): FrameLayout
    /**
     * Read on each click rather than at bind time, so a replacement also affects items that are
     * already bound.
     */
    var itemClickInterceptor: ItemClickInterceptor? = null

    private fun setImageOrClear(view: ImageView, imageRes: Int) {
        // Zero or a negative value means no image, so the drawable is cleared instead of keeping
        // one from an earlier bind.
        if (imageRes > 0) {
            view.setImageResource(imageRes)
        } else {
            view.setImageDrawable(null)
        }
    }

    class Fill : PlayOperationAdapter() {
        override fun createContentLayout(context: Context): FrameLayout {
            val rootLayout = FrameLayout(context)
            rootLayout.layoutParams = FlexboxLayoutManager.LayoutParams(
                FlexboxLayoutManager.LayoutParams.MATCH_PARENT,
                FlexboxLayoutManager.LayoutParams.MATCH_PARENT
            )

            val imageView = StatusImageView(context).apply {
                id = R.id.operation_image
                scaleType = ImageView.ScaleType.CENTER_INSIDE
            }

            prepareLayout(rootLayout)
            rootLayout.addView(imageView, createCenteredLayoutParams())
            return rootLayout
        }
    }

    class FillCenter : PlayOperationAdapter() {

        companion object {
            /**
             * Created once, when the companion is first loaded, and shared by every FillCenter
             * item. PlayOperationViewHolder searches for this id, and the other layouts contain no
             * view with it.
             */
            val centerViewId = View.generateViewId()
        }

        override fun createContentLayout(context: Context): FrameLayout {
            val rootLayout = FrameLayout(context)
            rootLayout.layoutParams = FlexboxLayoutManager.LayoutParams(
                FlexboxLayoutManager.LayoutParams.MATCH_PARENT,
                FlexboxLayoutManager.LayoutParams.MATCH_PARENT
            )

            val wrapperLayout = LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                orientation = LinearLayout.VERTICAL
            }
            // getDimension returns pixels as a Float, and toInt truncates it (40.5 becomes 40).
            // The result is both the width and the height of the square container.
            val size = context.resources.getDimension(R.dimen.operation_center_size).toInt()

            val centerContainer = FrameLayout(context).apply {
                layoutParams = FrameLayout.LayoutParams(size, size)
                id = centerViewId
            }

            val imageView = StatusImageView(context).apply {
                id = R.id.operation_image
                scaleType = ImageView.ScaleType.CENTER_INSIDE
            }

            prepareLayout(rootLayout)
            centerContainer.addView(imageView, createCenteredLayoutParams())
            wrapperLayout.addView(centerContainer)
            rootLayout.addView(wrapperLayout)

            return rootLayout
        }
    }

    /**
     * Square item whose side is size in pixels, or WRAP_CONTENT by default, with 12dp padding on
     * every side and a 10dp end margin.
     */
    open class Fit(
        private val size: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    ) : PlayOperationAdapter() {
        override fun createContentLayout(context: Context): FrameLayout {
            val rootLayout = FrameLayout(context)
            val width = size
            val height = size
            val layoutParams = ViewGroup.MarginLayoutParams(width, height)
            layoutParams.marginEnd = 10.dpToPxInt()
            val padding = 12.dpToPxInt()
            rootLayout.setPadding(
                padding,
                padding,
                padding,
                padding
            )
            rootLayout.layoutParams = layoutParams

            val imageView = StatusImageView(context).apply {
                id = R.id.operation_image
                scaleType = ImageView.ScaleType.CENTER_INSIDE
            }

            prepareLayout(rootLayout)
            rootLayout.addView(imageView, createCenteredLayoutParams())

            return rootLayout
        }
    }

    class Exactly(size: Int) : Fit(size)

    // Does nothing to the given layout.
    protected fun prepareLayout(view: View) {
    }

    protected fun createCenteredLayoutParams(): ViewGroup.LayoutParams {
        return FrameLayout.LayoutParams(
            FlexboxLayoutManager.LayoutParams.MATCH_PARENT,
            FlexboxLayoutManager.LayoutParams.MATCH_PARENT
        ).apply { gravity = Gravity.CENTER }
    }

    fun getOperation(position: Int) = getItem(position)

    /**
     * Every position reports its own view type, so a holder is only rebound at the same position
     * and onCreateViewHolder runs once per distinct position.
     */
    override fun getItemViewType(position: Int) = position

    override fun onBindViewHolder(holder: PlayOperationViewHolder, position: Int) {
        val operation = getItem(position)
        val range = operation.range
        // Runs before the size, state and image assignments below, so those assignments are
        // applied after whatever this call sets.
        operation.bindImageView(holder.imageView)
        // range gives width and height in pixels as first and second. Without it the size is reset
        // to MATCH_PARENT, so a size from an earlier bind does not remain.
        if (range != null) {
            holder.imageView.layoutParams = holder.imageView.layoutParams.apply {
                width = range.first
                height = range.second
            }
        } else {
            holder.imageView.layoutParams = holder.imageView.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        // StatusImageView.setEnabled also drops alpha to 0.5 when false.
        holder.imageView.isEnabled = operation.enabledDefault
        holder.imageView.isSelected = operation.isSelected
        holder.imageView.setImageLevel(operation.level)
        setImageOrClear(holder.imageView, operation.imageRes)

        // FillCenter makes only its centered container clickable; every other layout takes clicks
        // on the whole item view. Each listener captures this bind's operation and is replaced on
        // the next bind.
        when (this) {
            is FillCenter -> {
                // If the layout has no center container, no click listener is set.
                val container = holder.container ?: return
                container.setOnClickListener {
                    val interceptor = itemClickInterceptor
                    if (interceptor != null) {
                        if (interceptor.shouldIntercept(operation)) {
                            return@setOnClickListener
                        }
                    }
                    // Disabled or non-idle operations ignore the click; only enabled, idle ones
                    // reach onApply, which also receives the bound image view.
                    if (operation.enabledDefault && operation.idle) {
                        operation.listener.onApply(operation, holder.imageView)
                    }
                }
            }
            else -> {
                holder.itemView.setOnClickListener {
                    val interceptor = itemClickInterceptor
                    if (interceptor != null) {
                        if (interceptor.shouldIntercept(operation)) {
                            return@setOnClickListener
                        }
                    }
                    if (operation.enabledDefault && operation.idle) {
                        operation.listener.onApply(operation, holder.imageView)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PlayOperationViewHolder(createContentLayout(parent.context))
}
