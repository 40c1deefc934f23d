/*
 * Builds and styles the content of an offline-help popup and, after a rotation, reopens an
 * upgrade-reminder dialog obtained through ARouter. The popup host calls onPopupAttached first: it
 * looks up the views, builds the split tip lines and styles everything for the current
 * orientation. Later, onConfigurationChanged updates isLandscape, restyles the same views and
 * hands off to dismissAndReshow, which acts only while a dialog is marked as showing. The showing
 * flag, lastShowTime and showPending are shared state. dismissAndReshow, showUpgradeDialog and the
 * fragment lifecycle callbacks all read or reset them, and the callbacks clear showing once the
 * dialog detaches.
 */
package com.ralrevel.play.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.router.bridge.getProjectConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.extensions.dpIntToPx
import com.ralrevel.utils.splitIntoTextViews
import com.galtedex.core.utils.DensityUtils
import com.galtedex.core.utils.StatusBarUtils2
import app.json.LayoutHelper
import app.ext.stringOf
import res.ColorRes2
import res.IdRes2
import res.LayoutIds
import res.StringRes2
import res.TextStyle2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * isLandscape is only the starting orientation. The activity context supplies resources and
 * strings, and showUpgradeDialog also checks it as a possible host for the dialog's fragment
 * transaction.
 */
class PlayDeviceOfflineHelpDelegate(
    private val activity: Context,
    private var isLandscape: Boolean
) : PopupEventListener {

    /**
     * Set in onPopupAttached. applyTheme returns early while it is null, so a configuration change
     * that arrives before attachment never reads the lateinit views below.
     */
    private var popupView: BasePopupView? = null
    private lateinit var rootLayout: LinearLayout
    private lateinit var titleView: TextView

    private lateinit var titleLayout: ConstraintLayout
    private lateinit var closeButton: ImageButton
    private lateinit var closeLandButton: ImageButton
    private lateinit var offlineHelpTip3: TextView
    private lateinit var offlineHelpTip4: TextView

    /**
     * Filled by setupTips. While the lists are empty, the colour loops in applyTheme simply do
     * nothing.
     */
    private var titleTips: List<TextView> = emptyList()
    private var contentTips: List<TextView> = emptyList()
    /**
     * The most recent fragment returned by the router. The detach callbacks compare against this
     * field to decide whether to clear showing.
     */
    private var dialogFragment: Fragment? = null

    /// 添加一个标志防止重复调用
    private val showing = AtomicBoolean(false)

    // 防抖机制相关属性
    private var lastShowTime = 0L
    /**
     * The minimum gap in milliseconds between two shows. For example, with the last show at 10000
     * ms, a call at 10300 ms gives 300 < 500, so it returns unless showPending is set.
     */
    private val MIN_SHOW_INTERVAL = 500L
    /**
     * Set only by dismissAndReshow, so that a reshow caused by rotation skips the 500 ms gap. It
     * is cleared as soon as a show goes ahead.
     */
    private var showPending = false

    /**
     * The layout id that PlayerAutoOrientationPopupView inflates into its container as the popup
     * content.
     */
    override fun getPopupType(): Int = LayoutIds.popup_device_offline_help

    override fun onPopupAttached(popupView: BasePopupView) {
        this.popupView = popupView
        rootLayout = popupView.findViewById(IdRes2.ll_root)
        titleView = popupView.findViewById(IdRes2.tv_title)
        closeButton = popupView.findViewById(IdRes2.btn_close)
        closeLandButton = popupView.findViewById(IdRes2.btn_close_land)
        titleLayout = popupView.findViewById(IdRes2.cl_title)
        // The first two tip views are required (!! throws if either is absent) because setupTips
        // builds the line lists from them. They are not kept as fields.
        val offlineHelpTip1 = popupView.findViewById<TextView>(IdRes2.tv_offline_help_tip1)!!
        val offlineHelpTip2 = popupView.findViewById<TextView>(IdRes2.tv_offline_help_tip2)!!

        // Must run before applyTheme so that titleTips and contentTips already exist when their
        // colours are set.
        setupTips(offlineHelpTip1, offlineHelpTip2)
        offlineHelpTip3 = popupView.findViewById(IdRes2.tv_offline_help_tip3)
        offlineHelpTip4 = popupView.findViewById(IdRes2.tv_offline_help_tip4)

        // 设置点击事件
        rootLayout.setOnClickListener { /*do nothing*/ }
        // Both close buttons call the same method. applyTheme shows closeLandButton only in
        // landscape.
        closeButton.setOnClickListener { popupView.m() }
        closeLandButton.setOnClickListener { popupView.m() }

        // Styles the views for the orientation passed to the constructor.
        applyTheme()
    }

    /**
     * Restyles the already looked-up views according to isLandscape. Landscape gets a translucent
     * black panel 370 dp wide with the title bar hidden; portrait fills the screen and puts the
     * title bar below the status bar. The method only sets colours, sizes, margins and visibility,
     * so each call overwrites the previous style completely.
     */
    private fun applyTheme() {
        val popupView = this.popupView ?: return

        val isVth = getProjectConfig().isVthModel()
        val subscriptionStatus = stringOf(StringRes2.subscription_status)
        val subscriptionText =
            if (isVth) subscriptionStatus else subscriptionStatus + " "
        val statusText = SpannableString(subscriptionText)
        if (isLandscape) {
            // 横屏样式
            rootLayout.setBackgroundColor(Color.parseColor("#CC000000")) // 80%不透明的黑色
            titleView.setTextColor(ContextCompat.getColor(popupView.context, ColorRes2.text_landscape))


            // Changes the existing LayoutParams object in place instead of assigning a new one.
            rootLayout.layoutParams.apply {
                width = 370.dpIntToPx() // 横屏宽度为370dp
                height = LinearLayout.LayoutParams.MATCH_PARENT
            }

            val priceColorSpan =
                ForegroundColorSpan(ContextCompat.getColor(popupView.context, ColorRes2.text_landscape))
            closeLandButton.visibility = View.VISIBLE

            // 横屏时使用固定的顶部边距，不依赖状态栏高度
            LayoutHelper.setTopMargin(titleLayout, DensityUtils.dpToPxInt(0))
            titleLayout.visibility = View.GONE

            // Each tip line is recoloured one by one because setupTips created all of them in the
            // portrait colour.
            titleTips.forEach { tip ->
                tip.setTextColor(ContextCompat.getColor(tip.context, ColorRes2.text_landscape))
            }
            contentTips.forEach { tip ->
                tip.setTextColor(ContextCompat.getColor(tip.context, ColorRes2.text_landscape))
            }
            offlineHelpTip3.setTextColor(
                ContextCompat.getColor(
                    popupView.context,
                    ColorRes2.text_landscape
                )
            )
        } else {
            // 竖屏样式
            rootLayout.setBackgroundColor(
                ContextCompat.getColor(
                    popupView.context,
                    ColorRes2.bg_portrait
                )
            )
            titleView.setTextColor(ContextCompat.getColor(popupView.context, ColorRes2.title_portrait))

            rootLayout.layoutParams.apply {
                width = LinearLayout.LayoutParams.MATCH_PARENT
                height = LinearLayout.LayoutParams.MATCH_PARENT
            }

            val closeIconColor =
                ForegroundColorSpan(ContextCompat.getColor(popupView.context, ColorRes2.text_portrait))
            closeLandButton.visibility = View.GONE
            titleLayout.visibility = View.VISIBLE
            // The cast requires margin-based layout params on titleLayout. Setting the top margin
            // to the status bar height keeps the title from being drawn underneath the status bar.
            val params = titleLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = StatusBarUtils2.getStatusBarHeight(titleLayout.context)

            titleTips.forEach { tip ->
                tip.setTextColor(ContextCompat.getColor(tip.context, ColorRes2.text_portrait))
            }
            contentTips.forEach { tip ->
                tip.setTextColor(ContextCompat.getColor(tip.context, ColorRes2.text_portrait))
            }
            offlineHelpTip3.setTextColor(
                ContextCompat.getColor(
                    popupView.context,
                    ColorRes2.text_portrait
                )
            )
        }
    }

    /**
     * Uses splitIntoTextViews to turn the title and content string resources into the two tip
     * lists. Both lists use the tips text size and the portrait colour, which is why applyTheme
     * has to recolour them in landscape.
     */
    private fun setupTips(titleTip: TextView, contentTip: TextView) {
        val fontSize = activity.resources.getDimension(TextStyle2.tips_text_size)
        val normalColor = activity.resources.getColor(ColorRes2.text_portrait, activity.theme)

        titleTips = splitIntoTextViews(
            activity,
            activity.getString(StringRes2.offline_help_tips_title),
            titleTip,
            0,
            fontSize,
            normalColor
        )

        contentTips = splitIntoTextViews(
            activity,
            activity.getString(StringRes2.offline_help_tips_content),
            contentTip,
            12,
            fontSize,
            normalColor
        )
    }

    /**
     * Records the new orientation, restyles the popup, then delegates to dismissAndReshow. If no
     * dialog is marked as showing, only the restyle takes effect.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        isLandscape = configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
        applyTheme()

        // 在屏幕方向改变时重新显示对话框（带防抖逻辑）
        dismissAndReshow()
    }

    /**
     * 带防抖的重新显示对话框
     */
    private fun dismissAndReshow() {
        // 如果正在显示，先关闭再重新显示
        if (showing.get()) {
            val fragment = dialogFragment
            // showing is cleared only when the stored fragment is a DialogFragment. Otherwise it
            // stays true, and the showUpgradeDialog call below returns at its showing check while
            // leaving showPending set.
            if (fragment is DialogFragment) {
                fragment.dismiss()
                showing.set(false)
            }
            // 设置延迟重新显示标志
            showPending = true
            // Because showPending is set, this call skips the 500 ms gap, so a rotation shortly
            // after the previous show still reopens the dialog.
            showUpgradeDialog()
        }
    }

    /**
     * 显示服务升级提醒对话框（带防抖逻辑）
     */
    private fun showUpgradeDialog() {
        // Wall-clock milliseconds, compared with lastShowTime for the gap check.
        val currentTime = System.currentTimeMillis()

        // 防抖：如果距离上次显示时间不足 MIN_SHOW_INTERVAL，且没有延迟显示标志，则忽略
        if ((currentTime - lastShowTime < MIN_SHOW_INTERVAL) && !showPending) {
            return
        }

        // 如果已经有对话框在显示，忽略
        if (showing.get()) {
            return
        }

        // From this point the call commits to showing: it consumes the pending flag, records the
        // time, and sets showing before any fragment work, so a re-entrant call returns at the
        // check above.
        showPending = false
        lastShowTime = currentTime

        showing.set(true)

        // Every path that does not add the dialog sets showing back to false, so a later call can
        // try again. That covers a non-dialog router result, an unusable host, an existing visible
        // tag and a thrown exception.
        try {
            // Resolves the dialog by its route path. A result that is not a Fragment becomes null.
            dialogFragment = ARouter.getInstance()
                .build("/dialog/ServiceUpgradeReminderDialog")
                .navigation() as? Fragment

            val fragment = dialogFragment
            if (fragment is DialogFragment) {
                val activity: Any = this.activity
                // The fragment manager is used only while the activity is neither finishing nor
                // destroyed. commitAllowingStateLoss lets the add go through even after the
                // activity has saved its state.
                if (activity is AppCompatActivity && !activity.isFinishing && !activity.isDestroyed) {
                    val fragmentManager = activity.supportFragmentManager
                    val tag = "ServiceUpgradeDialog"

                    val existingFragment = fragmentManager.findFragmentByTag(tag)
                    // The fixed tag prevents stacking. If a fragment with this tag is already
                    // visible, nothing is added and showing is reset.
                    if (existingFragment == null || !existingFragment.isVisible) {
                        fragmentManager.beginTransaction()
                            .add(fragment, tag)
                            .commitAllowingStateLoss()

                        // 注册 FragmentManager 生命周期回调来重置标志位
                        fragmentManager.registerFragmentLifecycleCallbacks(
                            object : FragmentManager.FragmentLifecycleCallbacks() {
                                override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                                    // Compares with the field, not the local variable. Once a
                                    // newer show has replaced dialogFragment, an earlier dialog's
                                    // detach no longer matches.
                                    if (f == dialogFragment) {
                                        showing.set(false)
                                        fragmentManager.unregisterFragmentLifecycleCallbacks(this)
                                    }
                                }
                            },
                            false
                        )
                    } else {
                        showing.set(false)
                    }
                } else if (activity is Fragment &&
                    activity.isAdded &&
                    !activity.isDetached
                ) {
                    // Same flow as the activity branch, but it goes through the child fragment
                    // manager.
                    val fragmentManager = activity.childFragmentManager
                    val tag = "ServiceUpgradeDialog"

                    val existingFragment = fragmentManager.findFragmentByTag(tag)
                    if (existingFragment == null || !existingFragment.isVisible) {
                        fragmentManager.beginTransaction()
                            .add(fragment, tag)
                            .commitAllowingStateLoss()

                        // 注册 FragmentManager 生命周期回调来重置标志位
                        fragmentManager.registerFragmentLifecycleCallbacks(
                            object : FragmentManager.FragmentLifecycleCallbacks() {
                                override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                                    if (f == dialogFragment) {
                                        showing.set(false)
                                        fragmentManager.unregisterFragmentLifecycleCallbacks(this)
                                    }
                                }
                            },
                            false
                        )
                    } else {
                        showing.set(false)
                    }
                } else {
                    showing.set(false)
                }
            } else {
                showing.set(false)
            }
        } catch (e: Exception) {
            showing.set(false)
        }
    }
}
