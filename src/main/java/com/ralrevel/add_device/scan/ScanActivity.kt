/*
 * Full-screen scanner whose UI and result handling are supplied from outside. Each companion
 * launcher stores a Panel delegate and a ResultHandler in the shared ScanHandlerRegistry, then
 * starts the activity with title and zoom extras. During setup the activity reads both back and
 * finishes at once if either is missing. It wraps the delegate in a Panel that also swaps the scan
 * and selection layouts, and hands that wrapper plus the handler to ScanCoreController. The
 * controller is closed on every resume and reset on every pause, and Back closes the selection
 * layout first while it is showing.
 */
package com.ralrevel.add_device.scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.mm.android.dhqrscanner.DHScannerViewEx
import com.ralrevel.add_device.databinding.SmbAddDeviceScanActivityBinding
import com.ralrevel.add_device.scan.core.ScanCoreController
import com.ralrevel.add_device.scan.core.ScanHandlerRegistry
import com.ralrevel.add_device.scan.custom.AddDeviceScanResultHandler
import com.ralrevel.add_device.scan.custom.AddDeviceScanUiDelegate
import com.ralrevel.add_device.scan.custom.IntentResultHandler
import com.ralrevel.add_device.scan.custom.TextTipScanUiDelegate
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.ui.viewmodel.SmbDeviceAddViewModel
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.utils.clickWithTrigger
import ext.setVisible
import panels.Panel
import panels.PanelController
import panels.ResultHandler

class ScanActivity : BaseVMActivity<SmbAddDeviceScanActivityBinding, SmbDeviceAddViewModel>(
    SmbAddDeviceScanActivityBinding::inflate
), OnApplyWindowInsetsListener {

    private lateinit var mDHScannerView: DHScannerViewEx
    /**
     * Assigned only in initView; onPause, onResume and the close button all act on it.
     */
    private lateinit var mScanCoreController: PanelController
    private val viewModel: SmbDeviceAddViewModel by viewModels()

    override fun createViewModel(): SmbDeviceAddViewModel = viewModel
    /**
     * When edgeToEdge is true, initView also installs this activity as the insets listener so the
     * title bar is padded by hand.
     */
    override fun disableAppBarOperationCompat(): Boolean = edgeToEdge

    /**
     * Rebuilt on each read; fitsSystemWindows holds only when both getfitsSystemWindows() and
     * fitStatusBar() are true, and notch support is off for isVthModel().
     */
    override val appBarConfig: AppBarConfig
        get() = AppBarConfig(
            statusBarColor = getBarColor(),
            navigationBarColor = getNavigationBarColor(),
            statusBarDarkFont = false,
            fitsSystemWindows = getfitsSystemWindows() && fitStatusBar(),
            fitNavigationBar = fitNavigationBar(),
            supportNotch = !isVthModel(),
            tag = localClassName
        )
    override fun getBarColor(): Int = android.R.color.black
    override fun getNavigationBarColor(): Int = android.R.color.black

    override fun initData() {
    }

    override fun initObserver() {
        super.initObserver()
    }

    override fun initView() {
        // Both handlers must be registered before the screen is launched
        if (ScanHandlerRegistry.uiDelegate == null || ScanHandlerRegistry.resultHandler == null) {
            // Returning right after finish skips the rest of setup, which reads both registry
            // entries with !!.
            finish()
            return
        }
        // A missing title leaves the layout's own text; stopAutoZoom is false when absent, as with
        // start(), which never puts it.
        val title = intent.getStringExtra("title")
        title?.let { it1 -> actViewBinding.tvTitle.text = it1 }
        val stopAutoZoom = intent.getBooleanExtra("stopAutoZoom", false)

        actViewBinding.ivBack.clickWithTrigger {
            onBackPressed()
        }
        mDHScannerView = actViewBinding.dhScanview as DHScannerViewEx

        // Reads the delegate from the registry on every call, so a later launch that replaces it
        // redirects these callbacks. onShow and onHide both show the selection layout and hide the
        // scan layout; only onRefresh shows the scan layout again.
        val uiController = object : Panel {
            override fun onShow() {
                ScanHandlerRegistry.uiDelegate!!.onShow()
                actViewBinding.scanLayout.setVisible(false)
                actViewBinding.selectQcLayout.setVisible(true)
            }

            override fun onHide() {
                ScanHandlerRegistry.uiDelegate!!.onHide()
                actViewBinding.scanLayout.setVisible(false)
                actViewBinding.selectQcLayout.setVisible(true)
            }

            override fun onRefresh() {
                ScanHandlerRegistry.uiDelegate!!.onRefresh()
                actViewBinding.scanLayout.setVisible(true)
                actViewBinding.selectQcLayout.setVisible(false)
            }

            // Forwards only and leaves both layouts as they are.
            override fun setVisible(visible: Boolean) = ScanHandlerRegistry.uiDelegate!!.setVisible(visible)

            // Ignores its arguments and returns the existing content container.
            override fun createView(
                context: Context, container: ViewGroup, controller: PanelController
            ): View = actViewBinding.contentContainer
        }
        // The controller gets the wrapper rather than the raw delegate, so its panel calls also
        // toggle the layouts.
        val scanCoreController = ScanCoreController(
            this, mDHScannerView, uiController, ScanHandlerRegistry.resultHandler!!, stopAutoZoom
        )
        mScanCoreController = scanCoreController

        // The delegate receives the controller so its own view can drive scanning; this is why the
        // controller is built first.
        val userDefineView = ScanHandlerRegistry.uiDelegate!!.createView(
            this, actViewBinding.contentContainer, mScanCoreController
        )
        actViewBinding.ivSelectClose.clickWithTrigger {
            mScanCoreController.close()
        }
        if (disableAppBarOperationCompat()) {
            ViewCompat.setOnApplyWindowInsetsListener(
                window.decorView, this@ScanActivity
            )
            ViewCompat.requestApplyInsets(window.decorView)
        }
        // Posted, so the panel is shown and the delegate's view is added only after initView has
        // returned.
        actViewBinding.ivSelectClose.post {
            actViewBinding.contentPanel.setVisible(true)
            actViewBinding.contentContainer.addView(userDefineView)
        }

    }

    /**
     * Returns the same insets object; only the status bar's top inset becomes the title bar's top
     * padding, e.g. a 63px status bar gives 63px of top padding and zero padding on the other
     * sides.
     */
    override fun onApplyWindowInsets(
        v: View, insets: WindowInsetsCompat,
    ) = insets.apply {
        actViewBinding.titleBar.setPadding(0, getInsets(WindowInsetsCompat.Type.statusBars()).top, 0, 0)
    }


    override fun onPause() {
        super.onPause()
        // Resets the controller each time the screen leaves the foreground.
        mScanCoreController.reset()
    }


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // While the selection layout is visible, Back acts like the close button, closing the
        // controller instead of leaving the screen.
        if (actViewBinding.selectQcLayout.visibility == View.VISIBLE) {
            actViewBinding.ivSelectClose.performClick()
            return
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Closes the controller each time the screen comes back to the foreground.
        mScanCoreController.close()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    /**
     * Every launcher writes the registry before starting the activity; the registry is shared, so
     * the most recent launch decides the delegate and handler.
     */
    companion object {

        /**
         * Uses the add-device delegate and handler, and sets no zoom extra and no new-task flag.
         */
        fun start(activity: Context, title: String?) {
            ScanHandlerRegistry.apply {
                uiDelegate = AddDeviceScanUiDelegate()
                resultHandler = AddDeviceScanResultHandler()
            }
            Intent(activity, ScanActivity::class.java).apply {
                putExtra("title", title)
                activity.startActivity(this)
            }
        }

        fun startWithUi(
            activity: Context,
            uiDelegate: Panel,
            scanResultHandler: ResultHandler,
            title: String?,
            newTask: Boolean,
            stopAutoZoom: Boolean,
        ) {
            ScanHandlerRegistry.apply {
                this.uiDelegate = uiDelegate
                resultHandler = scanResultHandler
            }
            Intent(activity, ScanActivity::class.java).apply {
                putExtra("title", title)
                putExtra("stopAutoZoom", stopAutoZoom)
                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context, such as an application
                // context, start the screen.
                if (newTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(this)
            }
        }

        fun startWithTextTip(
            activity: Context,
            title: String?,
            tip: String?,
            newTask: Boolean,
            scanResultHandler: ResultHandler,
            stopAutoZoom: Boolean,
        ) {
            // Wraps the tip text in a text-tip delegate and otherwise behaves exactly like
            // startWithUi.
            startWithUi(
                activity, TextTipScanUiDelegate(tip), scanResultHandler,
                title, newTask, stopAutoZoom
            )
        }

        fun startForResult(
            activity: Activity,
            title: String?,
            tip: String?,
            requestCode: Int,
            extraKey: String,
            stopAutoZoom: Boolean,
        ) {
            // IntentResultHandler is built with extraKey, and requestCode goes to
            // startActivityForResult, so the caller receives the result through its own activity.
            ScanHandlerRegistry.apply {
                uiDelegate = TextTipScanUiDelegate(tip)
                resultHandler = IntentResultHandler(extraKey)
            }
            Intent(activity, ScanActivity::class.java).apply {
                putExtra("title", title)
                putExtra("stopAutoZoom", stopAutoZoom)
                activity.startActivityForResult(this, requestCode)
            }
        }
    }


}
