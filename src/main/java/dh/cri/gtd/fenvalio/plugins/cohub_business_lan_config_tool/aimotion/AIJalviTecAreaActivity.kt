package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.aimotion

import android.content.pm.ActivityInfo
import android.view.WindowManager
import app.ids.IdRes2
import app.ids.ViewIds
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity
import com.mm.android.mobilecommon.mvp.IBasePresenter
import contract.AIMotionAreaPresenter

/**
 * The config tool's AI detection area page ("aiDetectionAreaPage"): hosts the area setting
 * fragment for the device that the Flutter side describes in the page's JSON argument
 * (ConfigToolNativePageStarter stores it under "extraArgJsonStr"; the fragment reads it as
 * DeviceParams2).
 */
class AIJalviTecAreaActivity : BaseMvpFragmentActivity<IBasePresenter>() {

    private var motionFragment: AIMotionAreaSettingFragment<AIMotionAreaPresenter>? = null

    override fun initLayout() {
        setContentView(ViewIds.activity_person_motion_area)
    }

    override fun initPresenter() {}

    override fun initView() {}

    override fun initData() {
        // Landscape and fullscreen before the fragment is made: it sizes its areas on the long side.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val params = intent.getStringExtra(PARAM_EXTRA_ARG_JSON_STR) ?: ""
        val fragment = AIMotionAreaSettingFragment.newInstance(params)
        motionFragment = fragment
        supportFragmentManager.beginTransaction()
            .replace(IdRes2.fragment_container, fragment)
            .commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        // The fragment asks before dropping unsaved areas; it finishes the page itself then.
        if (motionFragment?.onBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    companion object {
        private const val PARAM_EXTRA_ARG_JSON_STR = "extraArgJsonStr"
    }
}
