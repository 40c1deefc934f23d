/*
 * Shows an in-cell overlay warning that a camera's 4G data has expired, with a recharge button
 * that opens a dialog. The layout sits in a ViewStub that inflates the first time parentView is
 * read. The inflate listener then wires the button and applies the current window-mode layout.
 * Base-class callbacks for binding, play info, page, window-mode and scale changes feed
 * updateExpiredStatus, applyWindowModeLayout and updateLayoutForScale, which set visibility, text
 * and sizes. A tap runs showServiceUpgradeDialogSafely, which fetches goods and ICC data on
 * Dispatchers.IO, returns to the activity's lifecycleScope to show the dialog, and is guarded by
 * dialogShowing.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.camera.PBCamera.CloudPBCamera
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.talberel.autonet.smbcommonandroid.bean.GetIccCardByDeviceIdParam
import com.talberel.autonet.smbcommonandroid.bean.PageParam
import com.google.gson.Gson
import com.fendarel.RouterProviders
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.getActivity
import com.galtedex.protocol.projson.SmbCommonApiFacade
import app.router.bridge.getProjectConfig
import app.ext.dpToPixels
import logger2.NorveBexLogger
import playres.R
import flags.BuildFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The constructor's playWindowMode is copied into a mutable property so that later binding and
 * window-mode callbacks can replace it.
 */
class Player4GDataExpiredCustomView(
    context: Context,
    playWindowMode: PlayWindowMode,
    val playerAbility: PlayerAbility,
    val playManagerProxy: PlayManagerProxy,
) : SimpleCustomBaseView(context) {

    companion object {
    }

    /**
     * Replaced from playManagerProxy in onCellWindowBound and from onPlayWindowModeChange; read by
     * updateExpiredText, applyWindowModeLayout and onScaleChange.
     */
    var playWindowMode = playWindowMode
    /**
     * Stays null until the stub inflates; onPlayWindowModeChange and onScaleChange use it to skip
     * layout work before then.
     */
    private var inflatedView: View? = null
    /**
     * Time in ms of the last accepted tap; with MIN_SHOW_INTERVAL, a second tap 300 ms after the
     * first is dropped (300 < 500) unless forceShowDialog is set.
     */
    private var lastShowTime = 0L
    private val MIN_SHOW_INTERVAL = 500L
    /**
     * In the activity path this is reassigned to the recharge dialog once data loads, and the
     * detach callbacks compare against whatever instance it holds at that moment.
     */
    private var serviceUpgradeDialog: Fragment? = null
    /**
     * Set by onConfigurationChanged so the reopen skips the 500 ms debounce; the next accepted
     * call clears it.
     */
    private var forceShowDialog = false
    /**
     * True from an accepted tap until the tracked dialog detaches or the fetch ends without one;
     * blocks re-entry whatever the debounce says.
     */
    private val dialogShowing = AtomicBoolean(false)

    /**
     * Match-parent frame params let the inflated layout fill the cell.
     */
    private val viewStub: ViewStub by lazy {
        ViewStub(context, R.layout.expired_warning_4g).apply {
            layoutParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
        }
    }
    /**
     * Prefers the recorded view because ViewStub.inflate cannot run twice; once inflated, the stub
     * has no parent left to inflate into.
     */
    private val parentView: androidx.constraintlayout.widget.ConstraintLayout by lazy {
        (inflatedView ?: viewStub.inflate()) as androidx.constraintlayout.widget.ConstraintLayout
    }
    /**
     * Both text views are looked up lazily, so the first access to either one forces the stub to
     * inflate.
     */
    private val tvRecharge: TextView by lazy {
        parentView.findViewById(R.id.tv_recharge)
    }
    private val tvExpired: TextView by lazy {
        parentView.findViewById(R.id.tv_expired)
    }

    init {
        // Only the stub is added here, so nothing inflates until parentView is first read, for
        // example by show() or by a text or size update.
        addView(viewStub)
        viewStub.setOnInflateListener { stub, inflated ->
            onViewStubInflated(stub, inflated)
        }
    }

    private fun onViewStubInflated(stub: ViewStub?, inflated: View) {
        // Must be set before tvRecharge is touched. This listener runs inside viewStub.inflate()
        // while parentView's lazy initializer is still running, so the nested parentView read
        // returns inflatedView instead of inflating again.
        inflatedView = inflated
        tvRecharge.setOnClickListener { showServiceUpgradeDialogSafely() }
        applyWindowModeLayout(playWindowMode)
    }

    /**
     * Scales the expired text from a 14sp base, so scale 0.5 gives 7sp, and decides whether
     * recharge is shown; a zero scale or scaleType -1 changes nothing.
     */
    private fun updateLayoutForScale(scale: Float, scaleType: Int) {
        if (scale == 0f || scaleType == -1) return
        val isPip = isPicInPicWindow()
        tvExpired.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 * scale)
        // For a non-maximized window with scaleType other than 1, recharge needs scaleType 4 and a
        // non-child view; otherwise it needs a window that is not picture-in-picture. Overseas
        // builds also need supportTraffic, so a maximized, non-PiP window in a domestic build
        // shows the button.
        tvRecharge.setVisibility(if ((if (!isWindowMax() && scaleType != 1) ((scaleType == 4) && (!isChild)) else (!isPip)) && ((if (BuildFlags.isOverseas()) getProjectConfig().supportTraffic() else true))) View.VISIBLE else View.GONE)
    }

    private fun isPicInPicWindow(): Boolean {
        // True for a child in a PicInPic cell or a non-child in a ReversePicInPic cell; a null
        // playerWindowInfo gives false.
        return ((isChild() && (playerWindowInfo?.cellWindowMode == CellWindowMode.PicInPic)) || (!isChild() && (playerWindowInfo?.cellWindowMode == CellWindowMode.ReversePicInPic)))
    }

    private fun showServiceUpgradeDialogSafely() {
        val currentTime = System.currentTimeMillis()
        // Two gates: the debounce, which forceShowDialog can bypass, and the in-progress flag,
        // which nothing here bypasses.
        if ((currentTime - lastShowTime < MIN_SHOW_INTERVAL && !forceShowDialog) || dialogShowing.get()) {
            return
        }
        forceShowDialog = false
        lastShowTime = currentTime
        dialogShowing.set(true)

        try {
            // If the route does not yield a DialogFragment, or the context matches neither branch,
            // control falls through to the reset at the end.
            serviceUpgradeDialog =
                ARouter.getInstance().build("/dialog/ServiceUpgradeReminderDialog")
                    .navigation() as? Fragment
            if (serviceUpgradeDialog is DialogFragment) {
                // context is typed as Any so the when can also test it against Fragment.
                when (val ctx: Any = context) {
                    is AppCompatActivity -> {
                        if (!ctx.isFinishing && !ctx.isDestroyed) {
                            val fragmentManager = ctx.supportFragmentManager
                            if (serviceUpgradeDialog?.isVisible != true) {
                                (context.getActivity() as BaseActivity<*>).showLoading()
                                // Built before the fetch starts so that the failure branches can
                                // unregister it if no dialog ever appears.
                                val detachCallback = object : FragmentManager.FragmentLifecycleCallbacks() {
                                        override fun onFragmentDetached(
                                            fm: FragmentManager,
                                            f: Fragment,
                                        ) {
                                            if (f == serviceUpgradeDialog) {
                                                dialogShowing.set(false)
                                                fragmentManager.unregisterFragmentLifecycleCallbacks(this)
                                            }
                                        }
                                    }
                                // Network calls run on Dispatchers.IO; every UI step is posted
                                // back through the activity's lifecycleScope, which runs on the
                                // main thread.
                                GlobalScope.launch(Dispatchers.IO) {
                                    try {
                                        val pageParam = PageParam()
                                        // The query asks for the first page of up to 50 goods,
                                        // filtered by the logged-in user's country.
                                        pageParam.specType = "9"
                                        pageParam.countryCode =
                                            RouterProviders.getLoginProvider().getUserInfo()?.country
                                        pageParam.chargeType = 1
                                        pageParam.pageNum = 1
                                        pageParam.pageSize = 50
                                        val rspPage = SmbCommonApiFacade.getGoodsPage(pageParam)
                                        // A null response or null pageData skips the ICC lookup
                                        // and goes to the unavailable toast.
                                        rspPage?.data?.pageData?.let { pageData ->
                                            val rspIccId =
                                                SmbCommonApiFacade.getIccCardByDeviceId(GetIccCardByDeviceIdParam(
                                                    playerWindowInfo.camera.deviceSN))
                                            // On success the recharge dialog replaces
                                            // serviceUpgradeDialog, carrying the device serial,
                                            // ICC id and goods list as JSON, so the detach
                                            // callback now tracks this new instance.
                                            rspIccId?.data?.iccId?.let { iccId ->
                                                serviceUpgradeDialog =
                                                    ARouter.getInstance()
                                                        .build("/dialog/DataPackageRecharge")
                                                        .withString("deviceId", playerWindowInfo.camera.deviceSN)
                                                        .withString("iccId", iccId)
                                                        .withSerializable("pageDataJson",
                                                            Gson().toJson(pageData)).navigation() as Fragment
                                                (context as AppCompatActivity).lifecycleScope.launch {
                                                    (context.getActivity() as BaseActivity<*>).hideLoading()
                                                    (serviceUpgradeDialog as DialogFragment).show((context as AppCompatActivity).supportFragmentManager,
                                                        "") }
                                            } ?: run {
                                                (context as AppCompatActivity).lifecycleScope.launch {
                                                    (context.getActivity() as BaseActivity<*>).hideLoading()
                                                    (context.getActivity() as BaseActivity<*>).toast(R.string.traffic_package_unavailable)
                                                    // Without a dialog no detach will ever arrive, so
                                                    // the callback and the flag are released here.
                                                    fragmentManager.unregisterFragmentLifecycleCallbacks(detachCallback)
                                                    dialogShowing.set(false)
                                                }
                                            }
                                        } ?: run {
                                            (context as AppCompatActivity).lifecycleScope.launch {
                                                (context.getActivity() as BaseActivity<*>).hideLoading()
                                                (context.getActivity() as BaseActivity<*>).toast(R.string.traffic_package_unavailable)
                                                fragmentManager.unregisterFragmentLifecycleCallbacks(detachCallback)
                                                dialogShowing.set(false)
                                            }
                                        }
                                    }
                                    catch (e: Exception) {
                                        (context as AppCompatActivity).lifecycleScope.launch {
                                            (context.getActivity() as BaseActivity<*>).hideLoading()
                                            fragmentManager.unregisterFragmentLifecycleCallbacks(detachCallback)
                                            dialogShowing.set(false)
                                            ToastUtils.showShortToast(context as AppCompatActivity,
                                                context.getString(R.string.get_traffic_packages_info_failed)) }
                                    }
                                }
                                // dialogShowing stays true until the tracked dialog fragment is
                                // detached or the fetch ends without a dialog. The callback is then
                                // unregistered so callbacks do not pile up across taps.
                                fragmentManager.registerFragmentLifecycleCallbacks(detachCallback, false)
                                // Returning skips the final reset, so dialogShowing stays true
                                // while the fetch is running.
                                return
                            }
                        }
                    }
                    is Fragment -> {
                        // When the context is a fragment, the routed dialog is added straight to
                        // its child manager without any data fetch.
                        if (ctx.isAdded && !ctx.isDetached) {
                            val fragmentManager = ctx.childFragmentManager
                            if (fragmentManager.findFragmentByTag("ServiceUpgradeDialog")?.isVisible != true) {
                                // commitAllowingStateLoss lets the add go through even after the
                                // fragment's state has been saved.
                                fragmentManager.beginTransaction()
                                    .add(serviceUpgradeDialog!!, "ServiceUpgradeDialog")
                                    .commitAllowingStateLoss()
                                fragmentManager.registerFragmentLifecycleCallbacks(object :
                                    FragmentManager.FragmentLifecycleCallbacks() {
                                    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                                        if (f == serviceUpgradeDialog) {
                                            dialogShowing.set(false)
                                            fragmentManager.unregisterFragmentLifecycleCallbacks(this)
                                        }
                                    }
                                }, false)
                                return
                            }
                        }
                    }
                }
            }
            // Reached when no dialog was shown; clearing the flag lets the next tap through.
            dialogShowing.set(false)
        } catch (e: Exception) {
            dialogShowing.set(false)
        }
    }

    private fun updateExpiredStatus() {
        NorveBexLogger.debug("SMBPlay",
            "Player4GDataExpiredCustomView update4GDataExpiredStatus isOfflineDevice= ${playerWindowInfo?.isOfflineDevice} expired=${playerWindowInfo?.isFourGDataExpired}")
        playerWindowInfo?.let {
            // Cloud playback cameras never show the overlay; a null info or data that has not
            // expired hides it.
            if (it.isFourGDataExpired && it.camera !is CloudPBCamera) {
                updateExpiredText()
                show()
                // Keeps the overlay above its sibling views in the cell.
                bringToFront()
            } else hide()
        } ?: hide()
    }

    private fun updateExpiredText() {
        // Picks the first string for mode 2 with spanCount over 1, mode 3 with spanCount over 2,
        // mode 4 with several windows when not maximized, or PiP. So mode 3 with spanCount 2 gets
        // the second string.
        if ((playWindowMode.mode == 2 && playWindowMode.spanCount > 1) || (playWindowMode.mode == 3 && playWindowMode.spanCount > 2) || (playWindowMode.mode == 4 && playWindowMode.winCount > 1 && !isWindowMax()) || isPicInPicWindow()) {
            tvExpired.text = context.getString(R.string.camera_4g_traffic_expired)
        } else {
            tvExpired.text = context.getString(R.string.camera_4g_traffic_expired2)
        }
    }

    /**
     * Mode 2 with span 2, or mode 3 with span 4, sets 12sp text and a 4dp top margin on recharge
     * if it has LinearLayout params. Other modes apart from 4 take visibility from
     * supportHomeOfflineBtn, then updateLayoutForScale(1f, 1) resets the text to 14sp and sets
     * visibility again, by PiP state and the overseas check. Mode 4 is left to onScaleChange.
     */
    private fun applyWindowModeLayout(mode: PlayWindowMode) = when {
        (mode.mode == 2 && mode.spanCount == 2) || (mode.mode == 3 && mode.spanCount == 4) -> {
            tvExpired.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            tvRecharge.layoutParams?.let {
                (it as? LinearLayout.LayoutParams)?.topMargin = 4.dpToPixels()
            }
            // Returns Unit so that every when branch has the same type.
            Unit
        }
        mode.mode != 4 -> {
            tvRecharge.setVisibility(if (getProjectConfig().supportHomeOfflineBtn()) View.VISIBLE else View.GONE)
            updateLayoutForScale(1f, 1)
        }
        else -> Unit
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_CELL_WINDOW
    }

    override fun getKey(): String {
        return "player_4g_data_expired"
    }

    override fun onCellWindowBound(window: CellWindow, info: PlayerWindowInfo?) {
        super.onCellWindowBound(window, info)
        // Acts only when checkWinIndexHit accepts the index, and a null info is ignored; the mode
        // is refreshed from the proxy before status is recomputed.
        if (info?.let {
                return@let checkWinIndexHit(it.winIndex)
            } == true) {
            playWindowMode = playManagerProxy.currentPlayWindowMode
            updateExpiredStatus()
        }
    }

    override fun onCellWindowUnbound(window: CellWindow) {
        super.onCellWindowUnbound(window)
        // Hides the overlay as soon as the cell window is unbound.
        hide()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // An open dialog is dismissed and reopened through forceShowDialog. If the held fragment
        // is not a DialogFragment, the flag stays true and the reopen returns early.
        if (dialogShowing.get()) {
            if (serviceUpgradeDialog is DialogFragment) {
                (serviceUpgradeDialog as DialogFragment).dismiss()
                dialogShowing.set(false)
            }
            forceShowDialog = true
            showServiceUpgradeDialogSafely()
        }
    }

    override fun onPageChange(fromPage: Int, toPage: Int, dragState: Int) {
        super.onPageChange(fromPage, toPage, dragState)
        // Other drag states are ignored, so layout and status refresh only for states 1 and 2.
        if (dragState == 1 || dragState == 2) {
            applyWindowModeLayout(playWindowMode)
            updateExpiredStatus()
        }
    }

    override fun onPlayInfoBeanChange(info: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(info)
        // Rechecks status only for play-info changes whose window index passes checkWinIndexHit.
        if (info?.let {
                return@let checkWinIndexHit(it.winIndex)
            } == true) {
            updateExpiredStatus()
        }
    }

    override fun onPlayWindowModeChange(mode: PlayWindowMode?, recyclerView: DHPlayerRecyclerView) {
        super.onPlayWindowModeChange(mode, recyclerView)
        // A null mode is ignored; a new mode is stored even before inflation, but layout and
        // status work waits until the stub has inflated.
        mode?.let { it ->
            playWindowMode = it
            if (inflatedView != null) {
                applyWindowModeLayout(it)
                updateExpiredStatus()
            }
        }
    }

    override fun onRequestPlay(winIndex: Int, index: Int) {
        super.onRequestPlay(winIndex, index)
        // Hides the overlay once play is requested for a window and index that match this one.
        if (checkWinIndexHit(winIndex, index)) {
            hide()
        }
    }

    override fun onScaleChange(scale: Float, scaleType: Int, flag: Boolean, force: Boolean) {
        super.onScaleChange(scale, scaleType, flag, force)
        // Scale changes apply only in mode 4; force lets them through before inflation, and the
        // text views then inflate the stub through their lazy lookups.
        if (playWindowMode.mode == 4 && (inflatedView != null || force)) {
            updateLayoutForScale(scale, scaleType)
        }
    }

    override fun show() {
        super.show()
        // Reading parentView inflates the stub on the first show, which also runs
        // onViewStubInflated.
        parentView.setVisibility(VISIBLE) // View.VISIBLE
    }

}
