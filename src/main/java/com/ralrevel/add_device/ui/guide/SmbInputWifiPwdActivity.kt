/*
 * A screen where the user enters the Wi-Fi name and password for adding a device. initData
 * registers a Wi-Fi listener, and both SSID changes and onResume ask the view model for the
 * current network. Those results arrive through the events collector: it fills the name field and
 * the frequency, then formatInputText restores a cached password and updateWarningState sets the
 * 5G warning, a trace flag and the next button. Pressing next may first suspend on the 5G
 * confirmation popup, then hands the SSID and password to the add-device flow. startTime is shared
 * by next() and onDestroy so that only one of them reports the elapsed step time.
 */
package com.ralrevel.add_device.ui.guide

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.DrawableIds
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.databinding.SmbAddDeviceInputWifiAndPasswordActivityBinding
import com.ralrevel.add_device.ext.showTipOnce
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.trace.AddDeviceReporter
import com.ralrevel.add_device.trace.AddResultTrace
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.ui.h5.AddDeviceWebActivity
import com.ralrevel.add_device.ui.view.Wifi5GWarnBottomPopup
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.SmbWifiHelper
import com.ralrevel.common.StringIds
import com.galtedex.core.utils.AppUtils2
import insets.PopupHelper
import adddevice.cache.DeviceTypeCache
import keyboard.KeyboardUtils
import ext.setVisible
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class SmbInputWifiPwdActivity :
    BaseVMActivity<SmbAddDeviceInputWifiAndPasswordActivityBinding, SmbInputWifiPwdViewModel>(
        SmbAddDeviceInputWifiAndPasswordActivityBinding::inflate,
    ) {
    companion object {
        /**
         * With clearTop, CLEAR_TOP plus SINGLE_TOP reuses an existing instance and finishes the
         * activities above it, so the call arrives in onNewIntent instead of creating a second
         * screen.
         */
        fun start(
            context: Context,
            clearTop: Boolean = false,
        ) {
            Intent(context, SmbInputWifiPwdActivity::class.java).apply {
                if (clearTop) {
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                context.startActivity(this)
            }
        }
    }

    /**
     * Set in initData and cleared after the first report, so next() and onDestroy cannot both
     * report a duration.
     */
    private var startTime: Long? = null
    /**
     * createViewModel returns this same instance, so the base class and this activity share one
     * view model.
     */
    private val pwdViewModel: SmbInputWifiPwdViewModel by viewModels()
    private var firstEnter = true
    /**
     * Nullable because event frequencies are assigned as-is; both null and the -1 reset fall
     * outside the 2.4 GHz range, so an unknown band counts as not 2.4 GHz.
     */
    private var wifiFrequency: Int? = -1

    private val wifiListener =
        object : SmbWifiHelper.WifiEventListener {
            override fun onEnabledChanged(enabled: Boolean?) {}

            // The refreshed network is delivered later through pwdViewModel.events, not returned
            // here.
            override fun onSsidChanged(ssid: String?) {
                pwdViewModel.getCurrentWifi()
            }
        }

    override fun createViewModel(): SmbInputWifiPwdViewModel = pwdViewModel

    override fun getRightTitleRes(): Int? = DrawableIds.titleHelpIcon

    override fun getBarColor(): Int = ColorRes2.barColor

    override fun onTitleRightClick() {
        AddDeviceWebActivity.startViewHelp(
            this,
            this.getString(StringRes2.wifiHelpLink),
        )
    }

    override fun initData() {
        SmbWifiHelper.registerWifiStateReceiver(this)
        SmbWifiHelper.addWifiEventListener(wifiListener)
        startTime = System.currentTimeMillis()
    }

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            // The frequency is always overwritten, but the name field is left alone when Android
            // reports its "<unknown ssid>" placeholder, so a typed name survives.
            pwdViewModel.events.collect { data ->
                wifiFrequency = data.frequency
                if (data.ssid != "<unknown ssid>") {
                    actViewBinding.f.inputEditText.setText(data.ssid)
                }
                formatInputText()
            }
        }
    }

    override fun initView() {
        // Password length is capped at 64 characters; the name field has no filter.
        actViewBinding.e.inputEditText.filters =
            arrayOf(
                InputFilter.LengthFilter(64),
            )
        actViewBinding.f.inputEditText
            .addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Clearing the name drops the frequency of the previously detected
                        // network, so its band no longer decides the warning; typing a new name
                        // does not restore a frequency.
                        if (s.isNullOrEmpty()) {
                            wifiFrequency = -1
                        }
                        updateWarningState()
                    }
                },
            )
        actViewBinding.f.inputEditText.setHint(StringRes2.inputWifiNameHint)
        // Opens Wi-Fi settings only when location services are on; otherwise it offers a jump to
        // location settings instead.
        actViewBinding.b.setOnClickListener { view ->
            lifecycleScope.launch {
                if (!SmbWifiHelper.isLocationEnabledSync(this@SmbInputWifiPwdActivity)) {
                    showConfirmDialog(
                        title = getString(StringIds.locationServiceTip, AppUtils2.getCurrentAppName()),
                        confirmButton = getString(StringRes2.goToSettings),
                        onCancel = {},
                        onConfirm = {
                            AddDeviceUtil.openLocationSettingsSafe(this@SmbInputWifiPwdActivity)
                        },
                    ) // 跳转系统设置
                } else {
                    SmbWifiHelper.openWifiSettings(this@SmbInputWifiPwdActivity)
                }
            }
        }

        if (pwdViewModel.isFlowEnabled()) {
            actViewBinding.g.setImageResource(DrawableIds.wifiGuideFlow)
        } else {
            actViewBinding.g.setImageResource(DrawableIds.wifiGuide)
        }

        if (pwdViewModel.isFlowEnabled()) {
            actViewBinding.l.text = getString(StringRes2.flowWifiTip)
        } else {
            val url = getString(StringRes2.connectWifiHelpLink)
            // The link text is appended after two spaces and the span covers exactly its length at
            // the end; for a tip of 3 chars and a link of 4, the total is 9 and the span is 5..9.
            // The same string serves as both the shown text and the opened URL.
            val tipSpannable =
                SpannableString(
                    getString(StringRes2.connectWifiTip) + "  " + getString(StringRes2.connectWifiHelpLink),
                )
            tipSpannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        AddDeviceWebActivity.startConnectWifi(this@SmbInputWifiPwdActivity, url)
                    }

                    override fun updateDrawState(tp: TextPaint) {
                        super.updateDrawState(tp)
                        tp.isUnderlineText = false
                        tp.color = resources.getColor(ColorRes2.linkColor)
                        tp.drawableState = IntArray(1)
                    }
                },
                tipSpannable.length - getString(StringRes2.connectWifiHelpLink).length,
                tipSpannable.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            actViewBinding.l.text = tipSpannable
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            actViewBinding.l.movementMethod = LinkMovementMethod.getInstance()
        }

        actViewBinding.k.setOnClickListener {
            lifecycleScope.launch {
                // When showTipOnce returns false, the press is ignored.
                if (!showTipOnce()) {
                    return@launch
                }

                // actViewBinding.h is the 5G warning. Only while it is visible does the user have to
                // confirm before next() runs.
                if (actViewBinding.h.isVisible) {
                    // 没走流程

                    if (confirmUse5GWifi()) {
                        next()
                    }
                } else {
                    next()
                }
            }
        }
        actViewBinding.i.let { scrollView ->
            ViewCompat.setOnApplyWindowInsetsListener(scrollView) { v, insets ->
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                // Bottom padding equals the keyboard height, so scrollToVisible treats the area
                // under the keyboard as hidden.
                v.setPadding(
                    v.paddingLeft,
                    v.paddingTop,
                    v.paddingRight,
                    imeInsets.bottom,
                )

                // Posted so the scroll runs after the new padding has been laid out.
                v.post {
                    scrollFocusIntoView()
                }
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }

            // 请求一次 insets 分发，确保初始状态能监听
            ViewCompat.requestApplyInsets(scrollView)

            // Extra passes at 400 and 700 ms repeat the scroll after the screen has been shown.
            scrollView.postDelayed(
                {
                    scrollFocusIntoView()
                },
                400,
            )

            scrollView.postDelayed(
                {
                    scrollFocusIntoView()
                },
                700,
            )
        }
        formatInputText()
    }

    /**
     * Frequency in MHz; for example 2437 is inside 2401..2499, while 5180, -1 and null are not.
     */
    private fun isWifi24GHz(): Boolean = wifiFrequency in 2401..2499

    /**
     * Suspends the caller until a popup button is pressed. Confirm resumes with true. Cancel
     * resumes with false and then opens Wi-Fi settings through the same button as actViewBinding.b.
     */
    private suspend fun confirmUse5GWifi(): Boolean =
        suspendCancellableCoroutine { cot ->
            val linkText = getString(StringRes2.wifiHelpLink)
            // The span start is again the total length minus the link length, so only the trailing
            // link text is clickable.
            val tipSpannable =
                SpannableString(
                    getString(StringRes2.wifi5gWarnTip) + "  " + linkText,
                )
            tipSpannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        AddDeviceWebActivity.startConnectWifi(
                            this@SmbInputWifiPwdActivity,
                            getString(StringRes2.connectWifiHelpLink),
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = resources.getColor(ColorRes2.linkColor)
                        ds.drawableState = IntArray(1)
                    }
                },
                tipSpannable.length - linkText.length,
                tipSpannable.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            // Each popup button dismisses the popup before resuming the coroutine. Dismissing by
            // outside touch or back press calls neither callback, so the caller stays suspended
            // until lifecycleScope is cancelled.
            popupView =
                PopupHelper
                    .PopupBuilder(this)
                    .isDestroyOnDismiss(true)
                    .isDarkTheme(false)
                    .hasShadowBg(true)
                    .isTouchThrough(false)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .asCustom(
                        Wifi5GWarnBottomPopup(
                            this,
                            onContinueClick = {
                                popupView?.dismiss()
                                cot.resume(true)
                            },
                            onRetrySelectClick = {
                                popupView?.dismiss()
                                cot.resume(false)
                                actViewBinding.b.performClick()
                            },
                        ),
                    )
            // Shown only if it is not already on screen.
            if (popupView?.isShow != true) {
                popupView?.show()
            }
        }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When the screen is brought back, for example by start with clearTop, any open 5G popup
        // is closed.
        popupView?.let { if (it.isShow) popupView?.dismiss() }
        lifecycleScope.launch {
            if (!showTipOnce()) {
                return@launch
            }
        }
    }

    /**
     * Runs on every resume, so a network chosen in system settings is picked up on return; the
     * refresh is skipped when showTipOnce returns false.
     */
    override fun onResume() {
        super.onResume()
        pwdViewModel.initWifiHelper(this)
        lifecycleScope.launch {
            if (!showTipOnce()) {
                return@launch
            }
            pwdViewModel.getCurrentWifi()
        }
    }

    override fun onDestroy() {
        startTime?.let {
            // Reached only if next() never ran, because next() clears startTime.
            AddDeviceReporter.reportAddStep("8", "0", System.currentTimeMillis() - it)
        }
        startTime = null
        super.onDestroy()

        // Any exception while unregistering is printed and ignored, so destruction always
        // completes.
        try {
            SmbWifiHelper.removeWifiEventListener(wifiListener)
            SmbWifiHelper.unregisterWifiStateReceiver(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        SmbWifiHelper.unregisterLocationReceiver(this)
    }

    /**
     * Walks up the parent chain; it stops with false at the first parent that is not a View, such
     * as the window root.
     */
    private fun View.isDescendantOf(ancestor: View): Boolean {
        var parentView = this
        while (true) {
            if (parentView == ancestor) return true
            val p = parentView.parent ?: return false
            parentView = p as? View ?: return false
        }
    }

    /**
     * Truncates toward zero; 16 dp at density 2.75 gives 44 px.
     */
    private fun Float.dpToPx(metrics: DisplayMetrics): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, metrics).toInt()

    private fun formatInputText() {
        val ssid = actViewBinding.f.text.toString()
        // A password cached for this SSID replaces the password field; with no cached entry,
        // whatever the user typed stays.
        if (ssid.isNotEmpty()) {
            DeviceTypeCache
                .getSuccessWifiInfo(ssid)
                ?.let {
                    actViewBinding.e.inputEditText.setText(it)
                }
        }
        updateWarningState()
    }

    private fun updateWarningState() {
        // The warning shows only outside the flow mode and when the band is not known to be 2.4
        // GHz. The trace flag is 1 for 2.4 GHz and 2 otherwise, including an unknown band.
        actViewBinding.h.setVisible(!pwdViewModel.isFlowEnabled() && !isWifi24GHz())
        if (isWifi24GHz()) {
            AddResultTrace.getInstance().phoneWifiFlag = 1
        } else {
            AddResultTrace.getInstance().phoneWifiFlag = 2
        }
        updateNextButtonState()
    }

    private fun updateNextButtonState() {
        // Enabled only with a non-empty name and Wi-Fi switched on according to SmbWifiHelper.
        actViewBinding.k.isEnabled = actViewBinding.f.text.toString().length > 0 && SmbWifiHelper.isWifiEnabled3(this)
    }

    private fun scrollFocusIntoView() {
        actViewBinding.i.let { scrollView ->
            val focused = currentFocus ?: return@let
            // Only a focused view inside the scroll view is scrolled to; any other focus is
            // ignored.
            if (!focused.isDescendantOf(scrollView)) return@let
            val margin = 16f.dpToPx(resources.displayMetrics)
            scrollView.post {
                scrollToVisible(focused, scrollView, margin)
            }
        }
    }

    /**
     * Does not finish the activity; what follows is left to the state listener that receives the
     * SSID and password.
     */
    private fun next() {
        KeyboardUtils.hideKeyboard(actViewBinding.e.inputEditText)
        val ssid = actViewBinding.f.text.toString()
        val password = actViewBinding.e.inputEditText.text.toString()
        lifecycleScope.launch {
            AddDeviceFlowProvider.getAddStateListener().onWifiInfoEntered(ssid, password)
        }
        startTime?.let {
            // Reporting here and clearing startTime keeps onDestroy from reporting the same step
            // again.
            AddDeviceReporter.reportAddStep("8", "1", System.currentTimeMillis() - it)
        }
        startTime = null
    }

    private fun scrollToVisible(
        focused: View,
        scrollView: NestedScrollView,
        margin: Int,
    ) {
        // Window coordinates are used for both views, so their positions compare directly whatever
        // the nesting.
        val viewRect = IntArray(2)
        focused.getLocationInWindow(viewRect)
        val viewTop = viewRect[1]
        val viewBottom = viewTop + focused.height

        val scrollRect = IntArray(2)
        scrollView.getLocationInWindow(scrollRect)
        val scrollTop = scrollRect[1] + scrollView.paddingTop
        // The visible band excludes padding, and the bottom padding is the keyboard height set by
        // the insets listener.
        val scrollBottom = scrollRect[1] + scrollView.height - scrollView.paddingBottom

        // Example: the scroll view at window y 100, height 1000, padding bottom 300 gives a bottom
        // of 800; a view with top 760 and height 120 ends at 880, so it scrolls down 80 plus the
        // margin.
        if (viewBottom > scrollBottom) {
            val scrollDelta = (viewBottom - scrollBottom) + margin
            scrollView.smoothScrollBy(0, scrollDelta)
        } else if (viewTop < scrollTop) {
            // The delta is negative here, so the view scrolls up until the field sits one margin
            // below the visible top.
            val scrollDelta = viewTop - scrollTop - margin
            scrollView.smoothScrollBy(0, scrollDelta)
        }
    }
}
