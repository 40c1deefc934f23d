/*
 * Places the content layout supplied by a PopupEventListener in a container. In landscape the
 * content docks to the right edge and slides in from the right; in portrait it docks to the bottom
 * and slides in from the bottom. The delegate provides the layout id, receives onPopupAttached in
 * onCreate and configuration changes, and other overridden hooks forward onPopupCreated,
 * onPopupShow and onPopupDismiss. orientation holds the last configuration orientation seen, while
 * isLandscape holds the current layout mode. onConfigurationChanged and updateOrientation notify
 * the delegate before setLandscapeMode switches the gravity and the animator.
 */
package com.ralrevel.play.view

import android.content.Context
import android.content.res.Configuration
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import bi.PopupAnimator
import bi.TranslateAnimator
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import ei.g
import logger2.TraceLogger
import res.IdRes2
import res.LayoutIds

/**
 * With a null delegate the content layout id is 0 and no events are forwarded.
 */
class PlayerAutoOrientationPopupView(
    val activity: Context,
    val popupViewDelegate: PopupEventListener?,
    private var isLandscape: Boolean,
) : BasePopupView(activity) {


    //存储屏幕方向
    private var orientation: Int = 0
    /**
     * Created lazily by getPopupAnimator and replaced by setLandscapeMode whenever the mode flips.
     */
    private var animator: TranslateAnimator? = null
    protected var popupContainer: LinearLayout

    init {
        popupContainer = findViewById<LinearLayout>(IdRes2.popup_container)
        // Seeds orientation from the constructor flag so that the first onConfigurationChanged has
        // a value to compare against.
        orientation = if (isLandscape) Configuration.ORIENTATION_LANDSCAPE else
            Configuration.ORIENTATION_PORTRAIT
    }



    /** inflate内容布局并添加到容器中 */
    protected fun inflateContent() {
        val inflater = LayoutInflater.from(this.context)
        // Inflated without attaching and then added afterwards, so the container's gravity is
        // already set when the view is added.
        val contentView = inflater.inflate(this.implLayoutId, popupContainer, false)
        // 根据当前方向动态设置对齐方式
        if (isLandscape) {
            // 横屏：右对齐
            popupContainer.gravity = Gravity.END
        } else {
            // 竖屏：底部对齐
            popupContainer.gravity = Gravity.BOTTOM
        }
        popupContainer.addView(contentView)
    }

    override fun getImplLayoutId(): Int {
        return popupViewDelegate?.getPopupType() ?: 0
    }

    override fun h() {
        super.h()
        popupViewDelegate?.onPopupCreated()
    }



    override fun getInnerLayoutId(): Int {
        return LayoutIds.popup_auto_orientation
    }

   /**
    * Returns null when a is null. Otherwise it builds the translate animator once, choosing the
    * right or bottom direction from isLandscape, and reuses it until setLandscapeMode replaces it.
    */
   override fun getPopupAnimator(): PopupAnimator? {
        if (a != null) {
            if (animator == null) {
                // 根据当前方向动态选择动画类型
                // 横屏使用从右侧滑入，竖屏使用从底部滑入
                val animationType = if (isLandscape) {
                    PopupAnimation.TranslateFromRight
                } else {
                    PopupAnimation.TranslateFromBottom
                }
                animator = TranslateAnimator(this.popupContentView, this.animationDuration, animationType)
            }

            return animator
        } else {
            return null
        }
    }

    override fun i() {
        super.i()
        popupViewDelegate?.onPopupShow()
    }

    override fun q() {
        super.q()
        popupViewDelegate?.onPopupDismiss()
    }

    override fun onCreate() {
        super.onCreate()
        popupViewDelegate?.onPopupAttached(this)
        // The constructor flag may not match the real orientation. If the device is already
        // landscape at creation, the delegate is restyled and the layout is switched to landscape;
        // setLandscapeMode skips this if the flag was already true.
        if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = Configuration.ORIENTATION_LANDSCAPE
            popupViewDelegate?.onConfigurationChanged(this.resources.configuration)
            setLandscapeMode(isLandscape = true)
        }
    }


    override fun z() {
        super.z()

        // 容器为空时加载内容
        if (this.popupContainer.childCount == 0) {
            this.inflateContent()
        }
        this.popupContentView.translationX = this@PlayerAutoOrientationPopupView.a.B
        this.popupContentView.translationY = this@PlayerAutoOrientationPopupView.a.C
        g.g(
            this.popupContentView as ViewGroup,
            this.maxWidth,
            this.maxHeight,
            this.popupWidth,
            this.popupHeight,
            null
        )
    }

    override fun onDetachedFromWindow() {
        if (a != null && animator != null) {
            this.popupContentView.translationX = animator?.e ?: 0f
            this.popupContentView.translationY = animator?.f ?: 0f
            animator?.i = true
        }
        super.onDetachedFromWindow()
    }

    fun checkOrientation(configuration: Configuration) {
        // Only an orientation different from the recorded one triggers the full change handling.
        if (configuration.orientation != orientation) {
            // 屏幕方向有变化
            onConfigurationChanged(configuration)
        }
    }

    /** 按当前资源配置的屏幕方向通知代理并切换横竖屏模式 */
    fun updateOrientation(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        val landscape: Boolean
        if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The delegate is notified in both branches even when the mode is unchanged, whereas
            // setLandscapeMode returns early in that case.
            popupViewDelegate?.onConfigurationChanged(this.resources.configuration)
            landscape = true
        } else {
            popupViewDelegate?.onConfigurationChanged(this.resources.configuration)
            landscape = false
        }
        setLandscapeMode(landscape)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        TraceLogger.debug("SMBPlay","PlayerAutoOrientationPopupView newConfig=${newConfig?.orientation}")
        // Ignores a repeat of the recorded orientation and any value other than landscape or
        // portrait, so a repeated configuration reaches the delegate only once through this path.
        if (newConfig?.orientation == orientation) return
        if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE ||
            newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT
        ) {
            // 屏幕方向有变化
            orientation = newConfig.orientation
            popupViewDelegate?.onConfigurationChanged(newConfig)
            setLandscapeMode(newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE)
        }
    }

    override fun u(): Boolean {
        return false
    }


    /**
     * Only overwrites the flag and leaves the gravity and animator untouched. A later
     * setLandscapeMode with the same value then returns early.
     */
    fun setLandscape(isLandscape: Boolean) {
        this.isLandscape = isLandscape
    }

    /**
     * Switches the gravity, clears the container offsets and builds a fresh animator for the new
     * slide direction, storing it in both animator and b.
     */
    fun setLandscapeMode(isLandscape: Boolean) {
        if (this.isLandscape == isLandscape) return // 如果已经是相同模式，不需要操作
        this.isLandscape = isLandscape

        // 动态设置对齐方式
        if (isLandscape) {
            // 横屏：右对齐
            popupContainer.gravity = Gravity.END
        } else {
            // 竖屏：底部对齐
            popupContainer.gravity = Gravity.BOTTOM
        }

        this@PlayerAutoOrientationPopupView.H()

        // 重置容器位移
        popupContainer.translationX = 0f
        popupContainer.translationY = 0f

        // 创建新的动画器
        val animationType = if (isLandscape) {
            PopupAnimation.TranslateFromRight
        } else {
            PopupAnimation.TranslateFromBottom
        }
        animator = TranslateAnimator(this.popupContentView, this.animationDuration, animationType)
        b = animator
    }
}
