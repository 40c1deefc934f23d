/*
 * Builds and shows a full-window popup whose content card is placed next to, over, or centred on
 * an anchor view, then grows it in from a pivot and shrinks it away on dismissal. `Builder2`
 * collects the content source and style, and `show` wraps the content in a
 * `HuaPopWindowV3Container` inside a full-size back view. Placement runs either at once in `show`
 * or later in `PendingLayoutListener` once layout finishes; both paths size the card, ask
 * `ScreenPlacement` for its rectangle, apply it as margins and start the same entry animation.
 * `popupWindow`, `container` and `dismissing` are the shared state that `show`,
 * `dismissWithAnimation` and the dismiss listener set and clear.
 */
package com.jaltenia.sdk.widget.popwindownew

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import kotlin.math.roundToInt
import res.DimenIds
import ui.util.getScreenHeight
import ui.util.getScreenWidth

/**
 * Instances come only from `Builder2.build`. The content source is chosen in `show` in this order:
 * a direct view first, then the factory, then the layout id, and otherwise an empty view.
 */
class PopWindowV3 private constructor(
    private val context: Context,
    private val style: HuaPopWindowV3Style,
    private val coverAnchor: Boolean,
    private val enableMask: Boolean,
    @LayoutRes private val contentLayoutId: Int?,
    private val contentViewFactory: ((LayoutInflater, ViewGroup, PopWindowV3) -> View)?,
    private val contentViewDirect: View?,
    @ColorInt private val maskColor: Int,
    private val defaultPadding: Boolean,
) {
    /**
     * Non-null while a popup from this instance is showing or animating out. `show` uses
     * `isShowing` on it to ignore repeated calls.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * The card view of the current popup, kept so the exit animation can run on it. It is cleared
     * together with `popupWindow`.
     */
    private var container: HuaPopWindowV3Container? = null

    /**
     * Set while the exit animation runs, so a second tap on the mask or back view cannot start
     * another animation or dismiss the window twice.
     */
    private var dismissing = false

    fun show(anchor: View) {
        // 防重复show
        if (popupWindow?.isShowing == true) return

        // With clipping off, the container can draw outside its bounds while the overshoot
        // interpolator scales it past 1.
        val popBackView = FrameLayout(anchor.context).apply {
            clipChildren = false
            clipToPadding = false
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }

        // 半透明遮罩
        if (enableMask) {
            // The mask fills the back view and sits beneath the container, so taps outside the
            // card land on it and dismiss. The card itself is added later, so it stays above the
            // mask.
            View(anchor.context).apply {
                setBackgroundColor(maskColor)
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                setOnClickListener { dismiss() }
            }.let { popBackView.addView(it) }
        }

        // 容器：临时尺寸，后续动态修正
        val container = HuaPopWindowV3Container(anchor.context).apply {
            // The container gets an explicit width later, but it keeps `WRAP_CONTENT` here so its
            // first layout measures the content's natural width.
            setDefaultPadding(this@PopWindowV3.defaultPadding)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }
        val contentRoot = container.contentRoot

        // 内容（动态创建）
        val inflater = LayoutInflater.from(anchor.context)
        val view: View = when {
            contentViewDirect != null -> contentViewDirect
            // The factory gets `contentRoot` as the parent for layout params, plus this popup so
            // the content can call `dismiss`.
            contentViewFactory != null -> contentViewFactory.invoke(inflater, contentRoot, this)
            contentLayoutId != null -> inflater.inflate(contentLayoutId, contentRoot, false)
            else -> View(anchor.context) // 可根据需要抛异常
        }
        (view.parent as? ViewGroup)?.removeView(view)
        // A direct view reused across shows may still be attached to an earlier container.
        // Detaching it first avoids the framework error for adding a child that already has a
        // parent.
        contentRoot.addView(view)

        popBackView.addView(container)
        this.container = container

        // Without a mask, taps outside the card reach the back view and dismiss the popup with
        // animation.
        popBackView.setOnClickListener {
            dismissWithAnimation()
        }

        // The empty listener makes the card clickable, so taps on it are consumed and never reach
        // the back view's dismiss listener.
        container.setOnClickListener { }

        // A full-window, focusable popup. The back view covers the whole window, so its own
        // coordinates line up with the window coordinates from `calculateAnchorRect`.
        val pw = PopupWindow(
            popBackView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            true
        )
        pw.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Outside taps are not handled by the window. Dismissal comes only from the back view, the
        // mask or `dismiss`.
        pw.isOutsideTouchable = false
        // Clipping is off so the full-size window is not confined to the screen area.
        pw.isClippingEnabled = false
        // Zero turns off the window's own transition, leaving only the scale and alpha view
        // animation.
        pw.animationStyle = 0
        pw.setOnDismissListener {
            // State is cleared only while `pw` is still the current window, so closing an older
            // popup cannot wipe the state of a newer one. This listener also covers dismissals
            // that skip `dismissWithAnimation`.
            if (popupWindow === pw) {
                popupWindow = null
                this.container = null
                dismissing = false
            }
        }
        popupWindow = pw

        // If the back view already has a valid layout, placement runs now. Otherwise
        // `PendingLayoutListener` does the same work after the first layout pass.
        if (ViewCompat.isLaidOut(popBackView) && !popBackView.isLayoutRequested) {
            val rootView = anchor.rootView
            // The root view's size is used when it has one. The screen-size helpers are only a
            // fallback before the root view is measured.
            val screenW = if (rootView.width > 0) rootView.width else getScreenWidth(context)
            val screenH = if (rootView.height > 0) rootView.height else getScreenHeight(context)
            val anchorRect = calculateAnchorRect(anchor)
            val insets = ViewCompat.getRootWindowInsets(anchor)?.getInsets(WindowInsetsCompat.Type.systemBars())
            val placement = ScreenPlacement(
                screenW, screenH,
                insets?.top ?: 0, insets?.bottom ?: 0,
            )

            val minWidth = anchor.context.resources.getDimensionPixelSize(DimenIds.popMinWidth)
            // The upper limit is the screen width minus one margin dimension. The lower limit is a
            // fixed dimension.
            val maxWidth = screenW - anchor.context.resources.getDimensionPixelSize(DimenIds.popScreenMargin)

            // 完整 padding（用于位置计算）
            val spLeft = container.shadowPaddingLeft
            val spTop = container.shadowPaddingTop
            val spRight = container.shadowPaddingRight
            val spBottom = container.shadowPaddingBottom

            val originalWidth = container.width  // 布局阶段的测量宽度（未压缩）
            // `container.width` includes shadow padding on both sides, so that padding is removed
            // to get the content's own width.
            val baseContentWidth = (originalWidth - spLeft - spRight)

            // CENTER always uses the minimum width. ANCHOR clamps the measured width between the
            // limits. Example: a measured width of 300 with shadows of 12 gives 276; with a
            // minimum of 320 the card becomes 320, and the container 344.
            val contentWidth = when (style) {
                HuaPopWindowV3Style.CENTER -> minWidth
                HuaPopWindowV3Style.ANCHOR -> {
                    // 最小宽度与最大宽度限制
                    baseContentWidth.coerceAtLeast(minWidth).coerceAtMost(maxWidth)
                }
            }
            // 外层容器真实宽度 = 内容宽度 + 两侧 shadowPadding
            val containerWidth = contentWidth + spLeft + spRight

            val safeRect = placement.placeContent(
                this.style,
                this.coverAnchor,
                anchorRect,
                containerWidth,
                container.height,
                spLeft, spTop, spRight, spBottom
            )

            (container.layoutParams as FrameLayout.LayoutParams).apply {
                // 关键：给容器显式宽度，后续动画再改 scale
                width = containerWidth
                // The margins place the card, because the back view fills the window from (0,0).
                // Setting the layout params triggers a new layout with the new width.
                leftMargin = safeRect.left
                topMargin = safeRect.top
            }.also { container.layoutParams = it }

            // 计算锚定点
            val animationPivot: PointF = when (style) {
                // CENTER grows from the anchor's horizontal centre. It uses the anchor's top edge
                // when the anchor's centre is in the upper half of the screen, and its bottom edge
                // otherwise.
                HuaPopWindowV3Style.CENTER -> {
                    val ax = (anchorRect.left + anchorRect.right) / 2f
                    val ay = (anchorRect.top + anchorRect.bottom) / 2f
                    if (ay <= screenH / 2f) PointF(ax, anchorRect.top.toFloat()) else PointF(
                        ax,
                        anchorRect.bottom.toFloat()
                    )
                }

                // ANCHOR grows from the anchor corner that matches the quadrant its centre lies
                // in. A centre exactly on a midline counts as right or top.
                HuaPopWindowV3Style.ANCHOR -> {
                    val ax = (anchorRect.left + anchorRect.right) / 2f
                    val ay = (anchorRect.top + anchorRect.bottom) / 2f
                    val halfW = screenW / 2f
                    val halfH = screenH / 2f
                    val inTopRight = ax >= halfW && ay <= halfH
                    val inTopLeft = ax < halfW && ay <= halfH
                    val inBottomLeft = ax < halfW && ay > halfH
                    when {
                        inTopRight -> PointF(anchorRect.right.toFloat(), anchorRect.top.toFloat())
                        inTopLeft -> PointF(anchorRect.left.toFloat(), anchorRect.top.toFloat())
                        inBottomLeft -> PointF(anchorRect.left.toFloat(), anchorRect.bottom.toFloat())
                        else -> PointF(anchorRect.right.toFloat(), anchorRect.bottom.toFloat())
                    }
                }
            }

            // The pivot is given relative to the container. Example: anchor (900,100,1000,180) on
            // a 1080-wide screen gives pivot (1000,100). If `safeRect` starts at (610,90), the
            // pivot becomes (390,10).
            val pivotX = animationPivot.x - safeRect.left
            val pivotY = animationPivot.y - safeRect.top
            container.pivotX = pivotX
            container.pivotY = pivotY
            // The card starts invisible at zero scale, so it cannot flash at full size before the
            // animation begins.
            container.scaleX = 0f
            container.scaleY = 0f
            container.alpha = 0f

            container.animate()
                .scaleX(1f).scaleY(1f).alpha(1f)
                .setDuration(300)
                .setInterpolator(OvershootInterpolator(0.5f))
                .start()
        } else {
            // 等待布局完成再计算位置
            popBackView.addOnLayoutChangeListener(
                PendingLayoutListener(anchor, this, container)
            )
        }

        // The window goes at (0,0) filling the screen. In the deferred path, this show triggers
        // the layout that fires `PendingLayoutListener`.
        pw.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0)
    }

    fun dismiss() {
        dismissWithAnimation()
    }

    /**
     * Returns quietly when nothing is showing or an exit animation is already running. Shared
     * state is cleared only after the 200 ms shrink-and-fade ends and the window is dismissed.
     */
    private fun dismissWithAnimation() {
        val pw = popupWindow ?: return
        val cont = container ?: return
        if (dismissing) return
        dismissing = true

        cont.animate()
            .scaleX(0f).scaleY(0f).alpha(0f)
            .setDuration(200)
            .setInterpolator(FastOutSlowInInterpolator())
            .withEndAction {
                pw.dismiss()
                popupWindow = null
                container = null
                dismissing = false
            }
            .start()
    }

    // 锚点在窗口中的矩形
    private fun calculateAnchorRect(view: View): Rect {
        // These are window coordinates, not screen coordinates. They match the popup's back view
        // because that view fills the window from its origin.
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return Rect(
            location[0],
            location[1],
            location[0] + view.width,
            location[1] + view.height
        )
    }

    companion object

    /**
     * Does the same measuring, placing and entry animation as the immediate branch of `show`,
     * using the measured container size.
     */
    class PendingLayoutListener(
        private val anchor: View,
        private val popWindow: PopWindowV3,
        private val container: HuaPopWindowV3Container,
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            // The listener removes itself first. Otherwise, the layout request caused by changing
            // the container's layout params below would run placement and restart the animation
            // again.
            view.removeOnLayoutChangeListener(this)

            val rootView = anchor.rootView
            val screenW = if (rootView.width > 0) rootView.width else getScreenWidth(popWindow.context)
            val screenH = if (rootView.height > 0) rootView.height else getScreenHeight(popWindow.context)
            val anchorRect = popWindow.calculateAnchorRect(anchor)

            val insets = ViewCompat.getRootWindowInsets(anchor)?.getInsets(WindowInsetsCompat.Type.systemBars())
            val placement = ScreenPlacement(
                screenW, screenH,
                insets?.top ?: 0,
                insets?.bottom ?: 0
            )

            val minWidth = anchor.context.resources.getDimensionPixelSize(DimenIds.popMinWidth)
            val maxWidth = screenW - anchor.context.resources.getDimensionPixelSize(DimenIds.popScreenMargin)

            val spLeft = container.shadowPaddingLeft
            val spTop = container.shadowPaddingTop
            val spRight = container.shadowPaddingRight
            val spBottom = container.shadowPaddingBottom

            val originalWidth = container.width
            val baseContentWidth = (originalWidth - spLeft - spRight)

            val contentWidth = when (popWindow.style) {
                HuaPopWindowV3Style.CENTER -> minWidth
                HuaPopWindowV3Style.ANCHOR -> {
                    baseContentWidth.coerceAtLeast(minWidth).coerceAtMost(maxWidth)
                }
            }
            val containerWidth = contentWidth + spLeft + spRight

            // The height passed here is the container's measured height, including shadow padding,
            // just as in `show`.
            val safeRect = placement.placeContent(
                popWindow.style, popWindow.coverAnchor, anchorRect,
                containerWidth, container.height,
                spLeft, spTop, spRight, spBottom
            )

            (container.layoutParams as FrameLayout.LayoutParams).apply {
                width = containerWidth
                leftMargin = safeRect.left
                topMargin = safeRect.top
            }.also { container.layoutParams = it }

            val animationPivot: PointF = when (popWindow.style) {
                HuaPopWindowV3Style.CENTER -> {
                    val ax = (anchorRect.left + anchorRect.right) / 2f
                    val ay = (anchorRect.top + anchorRect.bottom) / 2f
                    if (ay <= screenH / 2f) PointF(ax, anchorRect.top.toFloat()) else PointF(
                        ax,
                        anchorRect.bottom.toFloat()
                    )
                }

                HuaPopWindowV3Style.ANCHOR -> {
                    val ax = (anchorRect.left + anchorRect.right) / 2f
                    val ay = (anchorRect.top + anchorRect.bottom) / 2f
                    val halfW = screenW / 2f
                    val halfH = screenH / 2f
                    val inTopRight = ax >= halfW && ay <= halfH
                    val inTopLeft = ax < halfW && ay <= halfH
                    val inBottomLeft = ax < halfW && ay > halfH
                    when {
                        inTopRight -> PointF(anchorRect.right.toFloat(), anchorRect.top.toFloat())
                        inTopLeft -> PointF(anchorRect.left.toFloat(), anchorRect.top.toFloat())
                        inBottomLeft -> PointF(anchorRect.left.toFloat(), anchorRect.bottom.toFloat())
                        else -> PointF(anchorRect.right.toFloat(), anchorRect.bottom.toFloat())
                    }
                }
            }

            // Converts the window-space pivot into the container's own coordinates, because view
            // pivots are measured from the view's top-left.
            val pivotX = animationPivot.x - safeRect.left
            val pivotY = animationPivot.y - safeRect.top

            container.pivotX = pivotX
            container.pivotY = pivotY
            container.scaleX = 0f
            container.scaleY = 0f
            container.alpha = 0f

            container.animate()
                .scaleX(1f).scaleY(1f).alpha(1f)
                .setDuration(300)
                .setInterpolator(OvershootInterpolator(0.5f))
                .start()
        }
    }

    /**
     * 屏幕边界与安全区计算。
     */
    class ScreenPlacement(
        private val screenWidth: Int,
        private val screenHeight: Int,
        private val safeInsetTop: Int,
        private val safeInsetBottom: Int,
    ) {
        /**
         * Returns the container's rectangle in window coordinates, kept inside the screen width
         * and between the top and bottom system-bar insets. Only the ANCHOR style uses the shadow
         * paddings.
         */
        fun placeContent(
            style: HuaPopWindowV3Style,
            coverAnchor: Boolean,
            anchor: Rect,
            contentWidth: Int,
            contentHeight: Int,
            shadowPaddingLeft: Int,
            shadowPaddingTop: Int,
            shadowPaddingRight: Int,
            shadowPaddingBottom: Int
        ): Rect {
            return when (style) {
                HuaPopWindowV3Style.CENTER -> computeCenterRect(
                    coverAnchor, anchor, contentWidth, contentHeight
                )

                HuaPopWindowV3Style.ANCHOR -> computeAnchorRect(
                    coverAnchor,
                    anchor,
                    contentWidth,
                    contentHeight,
                    shadowPaddingLeft,
                    shadowPaddingTop,
                    shadowPaddingRight,
                    shadowPaddingBottom,
                )
            }
        }

        private fun computeCenterRect(
            coverAnchor: Boolean,
            anchor: Rect,
            contentWidth: Int,
            contentHeight: Int,
        ): Rect {
            // Example: anchor (100,500,300,600) with a 400×200 card gives centre (200,550), so
            // left 0 and top 450, before any clamping.
            val centerX = (anchor.left + anchor.right) / 2f
            val centerY = (anchor.top + anchor.bottom) / 2f
            var left = (centerX - contentWidth / 2f).roundToInt()
            var top = (centerY - contentHeight / 2f).roundToInt()

            // 使用逻辑屏幕宽高做边界约束
            left = left.coerceIn(0, screenWidth - contentWidth)
            // Content taller than the height between the insets is aligned to the top inset;
            // coerceIn in the line above throws if the content is wider than the screen.
            top = top.coerceAtMost(screenHeight - safeInsetBottom - contentHeight).coerceAtLeast(safeInsetTop)

            return Rect(left, top, left + contentWidth, top + contentHeight)
        }

        private fun computeAnchorRect(
            coverAnchor: Boolean,
            anchor: Rect,
            contentWidth: Int,
            contentHeight: Int,
            shadowPaddingLeft: Int,
            spTop: Int,
            shadowPaddingRight: Int,
            shadowPaddingBottom: Int,
        ): Rect {
            // The quadrant tests match the pivot choice in `show`, so the card opens toward the
            // screen's centre from the same corner it grows from.
            val screenCenterX = screenWidth / 2f
            val screenCenterY = screenHeight / 2f

            val anchorLeft = anchor.left
            val anchorTop = anchor.top
            val anchorRight = anchor.right
            val anchorBottom = anchor.bottom

            val anchorCenterX = (anchorLeft + anchorRight) / 2f
            val anchorCenterY = (anchorTop + anchorBottom) / 2f

            val inTopRight = anchorCenterX >= screenCenterX && anchorCenterY <= screenCenterY
            val inTopLeft = anchorCenterX < screenCenterX && anchorCenterY <= screenCenterY
            val inBottomLeft = anchorCenterX < screenCenterX && anchorCenterY > screenCenterY
            // BottomRight 为默认分支
            var left: Int
            var top: Int

            if (inTopRight) {
                // The right shadow padding is added back, so the card's visible right edge, not
                // its shadow, lines up with the anchor's right edge.
                left = anchorRight - contentWidth + shadowPaddingRight
                // Covering puts the visible top on the anchor's top edge. Otherwise the visible
                // top sits on the anchor's bottom edge, so the card hangs below the anchor.
                top =
                    if (coverAnchor) anchorTop - spTop else anchorBottom - spTop
            } else if (inTopLeft) {
                left = anchorLeft - shadowPaddingLeft
                top =
                    if (coverAnchor) anchorTop - spTop else anchorBottom - spTop
            } else if (inBottomLeft) {
                left = anchorLeft - shadowPaddingLeft
                // In the lower half, the card's visible bottom lines up with the anchor's bottom
                // edge when covering. Otherwise it lines up with the anchor's top edge, so the
                // card opens upward above the anchor.
                top =
                    if (coverAnchor) anchorBottom + shadowPaddingBottom - contentHeight else anchorTop + shadowPaddingBottom - contentHeight
            } else { // BottomRight
                left = anchorRight - contentWidth + shadowPaddingRight
                top =
                    if (coverAnchor) anchorBottom + shadowPaddingBottom - contentHeight else anchorTop + shadowPaddingBottom - contentHeight
            }

            // 使用逻辑屏幕宽高做边界约束
            left = left.coerceIn(0, screenWidth - contentWidth)
            // The bottom limit is applied before the top inset, so the top inset wins when the two
            // conflict.
            top = top.coerceAtMost(screenHeight - safeInsetBottom - contentHeight).coerceAtLeast(safeInsetTop)

            return Rect(left, top, left + contentWidth, top + contentHeight)
        }
    }

    /**
     * Defaults are the ANCHOR style, covering the anchor, no mask, a translucent black mask colour
     * and default padding. Only the content and style have setters.
     */
    class Builder2(private val context: Context) {
        private var enableMask = false
        private var contentLayoutId: Int? = null
        private var contentViewFactory: ((LayoutInflater, ViewGroup, PopWindowV3) -> View)? = null
        private var contentViewDirect: View? = null
        private var style: HuaPopWindowV3Style = HuaPopWindowV3Style.ANCHOR
        private var coverAnchor = true
        @ColorInt
        private var maskColor: Int = 0x66000000
        private var defaultPadding = true

        fun build(): PopWindowV3 = PopWindowV3(
            context = context,
            style = style,
            coverAnchor = coverAnchor,
            enableMask = enableMask,
            contentLayoutId = contentLayoutId,
            contentViewFactory = contentViewFactory,
            contentViewDirect = contentViewDirect,
            maskColor = maskColor,
            defaultPadding = defaultPadding,
        )

        /**
         * Each content setter clears the other two sources, so the most recent call decides the
         * content. This matches the order in which `show` checks them.
         */
        fun setContentView(view: View) = apply {
            this.contentViewDirect = view
            this.contentLayoutId = null
            this.contentViewFactory = null
        }

        fun setContentViewFactory(factory: (LayoutInflater, ViewGroup, PopWindowV3) -> View) =
            apply {
                this.contentViewFactory = factory
                this.contentLayoutId = null
                this.contentViewDirect = null
            }

        /**
         * Style picks both the width rule and the placement and pivot rule used in `show`.
         */
        fun setStyle(style: HuaPopWindowV3Style) = apply { this.style = style }
    }
}
