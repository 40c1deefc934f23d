/*
 * Base screen that hosts one sub-page, chosen by a path string passed in the launching intent.
 * onCreate sets the bound layout as content, looks up the bottom view, top image and title
 * container, and hands the title container to StatusBarUtils.adjustStatusBar. It then runs
 * initData before the subclass's setupWorkbench. initData passes the path to the subclass's
 * dispatchFragment and observes the shared view model's current-site state to pick the top image
 * background. Subclasses build Flutter pages with buildFlutterFragment, and key events go to
 * TvRemoteController before normal dispatch.
 */
package com.zalletia.frame.ui.sub

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalletia.TvRemoteController
import com.zalletia.frame.R
import com.zalletia.frame.databinding.ActivityFrameSubBinding
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.ui.base.FlutterUrlFragment
import com.zalletia.frame.utils.isAllSiteMode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.mm.android.care.common.base.BaseActivity
import com.mm.android.care.common.utils.AppProjectCheck
import com.mm.android.care.common.utils.StatusBarUtils

@Route(path = "/FrameModule/activity/FrameSubActivity")
abstract class FrameSubActivity : BaseActivity() {

    /**
     * The lazy value has no locking, so it must first be read on the main thread; onCreate reads
     * it to set the content view.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFrameSubBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this activity, so it survives configuration changes along with the activity's view
     * model store.
     */
    protected val viewModel by viewModels<MainViewModel>()

    companion object {
        // Key of the intent extra that initData reads to choose the page.
        const val INTENT_PARAM_FRAGMENT_PATH = "fragment_path"

        const val FRAGMENT_PATH_DEVICE_HOME = "device_home"
        const val FRAGMENT_PATH_ALARM_HOME = "alarm_home"

        const val FRAGMENT_PATH_NETWORK_HOME = "network_home"

        //站点详情
        const val FRAGMENT_PATH_SITE_HOME = "site_home"

        //配网首页
        const val FRAGMENT_PATH_NETWORK_HOME_WITH_CONFIG = "network_home_with_config"

        //网络设备tab页
        const val FRAGMENT_PATH_NETWORK_DEVICES = "network_device"
    }

    /**
     * Set from the intent in initData; it stays null when the extra is absent, and then no
     * fragment is dispatched.
     */
    protected var urlPath: String? = null

    override fun initImmerse(): Boolean {
        return false
    }

    /**
     * Assigned in onCreate before setupWorkbench runs, so subclasses can use it there.
     */
    protected lateinit var view_bottom: View

    lateinit var mBottomSheetBehavior: BottomSheetBehavior<View>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        view_bottom = findViewById(com.zalletia.frame.R.id.view_bottom)
        // Assigned before initData registers the observer that sets its background.
        img_top = findViewById(R.id.frame_top_img)
        val titleContainer = findViewById<View>(R.id.titleContainer)
        StatusBarUtils.adjustStatusBar(titleContainer)
        initData()

        // Runs after the path has been dispatched; the returned Boolean is not used here.
        setupWorkbench()
    }

    lateinit var img_top: ImageView

    override fun onResume() {
        super.onResume()
        // onResume already runs on the UI thread, so runOnUiThread executes the block immediately.
        runOnUiThread {
            StatusBarUtils.setStatusBarColor(this, 0, false, true)
        }
    }

    override fun onWindowInsetsApply(windowInsetsCompat: WindowInsetsCompat) {
        super.onWindowInsetsApply(windowInsetsCompat)
    }


    fun initData() {
        urlPath = intent.getStringExtra(INTENT_PARAM_FRAGMENT_PATH)
        urlPath?.let {
            dispatchFragment(it)
        }

        // The observer fires on each currentSiteState change while the activity is at least
        // started, and it re-reads the site from the view model instead of using the emitted
        // value.
        viewModel.currentSiteState.observe(this) {
            val currentSite = viewModel.getCurrentSite()
            // Device home, or a non-null site in all-site mode, gets no background; resource 0
            // clears it.
            if (TextUtils.equals(urlPath, FRAGMENT_PATH_DEVICE_HOME) || (currentSite != null && currentSite.isAllSiteMode(this))) {
                img_top.setBackgroundResource(0)
            } else {
                // Top background depends on the site's customer type
                when (currentSite?.customerType) {
                    // For example, customerType 1 with isEasyInstall true gets the same
                    // easyinstall image as type 4, while a null site or any other type falls to
                    // else and is cleared.
                    2 -> {
                        img_top.setBackgroundResource(R.drawable.img_top_bg_pro)
                    }
                    1 -> {
                        if(!AppProjectCheck.isEasyInstall()) {
                            img_top.setBackgroundResource(R.drawable.img_top_bg_dmss)
                        } else {
                            img_top.setBackgroundResource(R.drawable.img_top_bg_easyinstall)
                        }
                    }
                    4 -> {
                        img_top.setBackgroundResource(R.drawable.img_top_bg_easyinstall)
                    }
                    else -> {
                        img_top.setBackgroundResource(0)
                    }
                }
            }
        }
    }

    abstract fun setupWorkbench(): Boolean

    /**
     * Creates the fragment through FlutterBoost's cached-engine builder for the given route URL;
     * url params are attached only when params is non-null.
     */
    protected fun buildFlutterFragment(url: String, params: Map<String, Any>? = null): FlutterUrlFragment {
        val flutterFragmentBuilder = FlutterBoostFragment.CachedEngineFragmentBuilder(
            FlutterUrlFragment::class.java
        )
            .url(url)
        params?.let {
            flutterFragmentBuilder.urlParams(it)
        }
        return flutterFragmentBuilder.build()
    }

    /**
     * Called from initData with the intent path; implementations choose and attach the content for
     * that path.
     */
    abstract fun dispatchFragment(path: String)


    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Events that TvRemoteController handles are consumed and never reach the default
        // dispatch.
        if (TvRemoteController.dispatch(this, event)) return true
        return super.dispatchKeyEvent(event)
    }

}
