/*
 * Concrete sub-screen that hides the bottom view and maps the intent path to content. For device
 * home, it sets the scene to 1, may select the site named in the intent's "extra" bundle, and
 * shows the Flutter device home page with a maintenance title. For network devices, it sets scene
 * 2 and shows the native network device fragment. Any other path leaves the container empty.
 */
package com.zalletia.frame.ui.sub

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalletia.frame.R
import com.zalletia.frame.ui.FrameLightTitleFragment
import com.zalletia.frame.ui.network.NetworkDeviceFragment
import com.mm.android.sassmodule.repo.SiteManager

@Route(path = "/FrameModule/activity/FrameSubSimpleActivity")
class FrameSubSimpleActivity : FrameSubActivity() {

    override fun setupWorkbench(): Boolean {
        // Hidden during base onCreate, after the view has been looked up; the base ignores the
        // returned false.
        view_bottom.visibility = View.GONE
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun dispatchFragment(urlPath: String) {
        when (urlPath) {
            FRAGMENT_PATH_DEVICE_HOME -> {
                SiteManager.getInstance().currentScene = 1
                val intentParamBundle = intent.getBundleExtra("extra")
                var urlParams: Map<String, Any>? = null
                if (intentParamBundle != null) {
                    // A missing siteId becomes "0", and a missing initialPage becomes 0 from
                    // getInt.
                    val siteId = intentParamBundle.getString("siteId", "0")
                    val initialPage = intentParamBundle.getInt("initialPage")
                    // getString with a default does not return null here; the !! only satisfies
                    // the nullable platform type.
                    val site = SiteManager.getInstance().getSiteById(siteId!!)
                    // An unknown id leaves the current site unchanged, but the params are still
                    // sent.
                    if(site != null) SiteManager.getInstance().currentSite = site

                    // For example, siteId "12" with initialPage 3 yields {siteId="12",
                    // initialPage=3}.
                    urlParams = mapOf("siteId" to siteId, "initialPage" to initialPage)
                }
                val fragment = buildFlutterFragment("ecloud://flutterPage/DeviceHomePageScreen", urlParams)
                // These are two separate transactions, both committed allowing state loss, so they
                // can run after state is saved but may be dropped on restore.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, fragment, FRAGMENT_PATH_DEVICE_HOME).commitAllowingStateLoss()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.titleContainer, FrameLightTitleFragment.DeviceMaintenanceTitle(), FRAGMENT_PATH_DEVICE_HOME).commitAllowingStateLoss()
            }
            FRAGMENT_PATH_NETWORK_DEVICES -> {
                SiteManager.getInstance().currentScene = 2

                // Only the content container is replaced; the title container keeps whatever it
                // already holds.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, NetworkDeviceFragment(), FRAGMENT_PATH_NETWORK_DEVICES).commitAllowingStateLoss()
            }
            else -> {

            }
        }
    }

}
