/*
 * Hosts the perimeter screen. On create it styles the status bar and sets the layout. On a fresh
 * start it places a PerimeterDialogFragment of the default type in the container, passing a bundle
 * with a "data" string. commitNow adds the fragment before onCreate returns. After recreation, the
 * savedInstanceState check keeps the restored fragment instead of adding a second one.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.ui.main.PerimeterDialogFragment
import res.ColorRes2
import res.LayoutIds
import res.ViewIds
import app.json.StatusBarHelper

class PerimeterActivity : AppCompatActivity() {
    private val extras = java.util.HashMap<String, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarColor2(this, ColorRes2.statusBarColor)
        StatusBarHelper.setLightStatusBar(this, false)
        setContentView(LayoutIds.activity_perimeter)
        if (savedInstanceState == null) {
            val data = Bundle().apply { putString("data", "A<-B") }
            supportFragmentManager.beginTransaction()
                .replace(
                    ViewIds.container,
                    PerimeterDialogFragment.newInstance(PerimeterDialogFragment.defaultType, data)
                )
                .commitNow()
        }
    }
}
