/*
 * Base for a fragment that hosts a FlutterBoost page running on a cached engine. After the view is
 * created and the full-screen status bar style is applied, onViewCreated calls the subclass's
 * onContainerReady, where showFlutterPage can place the Flutter fragment into a child container.
 * The device event listener passed to the constructor is handed to that fragment when it is a
 * BaseFlutterFragment. Through its containerFragment reference, the Flutter side can later ask
 * this container to remove itself.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.flutter

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.netdevice.callback.DeviceEventListener
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.providers.PlayBaseParamsProvider
import resources2.ColorRes2

abstract class BaseFlutterContainerFragment(flutterDataCallBack: DeviceEventListener?) : Fragment() {
    /**
     * This is kept only so it can be passed to each Flutter fragment that showFlutterPage builds;
     * it may be null.
     */
    private var dataCallBack = flutterDataCallBack
    private var flutterFragment: FlutterBoostFragment? = null

    /**
     * This removes the container from its parent manager, and its child Flutter fragments go with
     * it. The commit is asynchronous.
     */
    fun removeSelf() {
        parentFragmentManager.beginTransaction()
            .remove(this)
            .commit()
    }

    /**
     * 显示Flutter页面
     *
     * @param pageName         页面名称
     * @param fragmentToShow   要显示的Fragment类
     * @param arguments        参数
     * @param containerViewId  要添加到的Container ViewID
     */
    fun showFlutterPage(
        pageName: String,
        fragmentToShow: Class<out FlutterBoostFragment>,
        arguments: Map<String, Any?>,
        @IdRes containerViewId: Int
    ) {
        // The route is the shared prefix followed directly by pageName, with no separator added.
        val flutterRoute = PlayBaseParamsProvider.flutterRoutePrefix + pageName
        flutterFragment = FlutterBoostFragment.CachedEngineFragmentBuilder(fragmentToShow)
            .url(flutterRoute)
            .urlParams(arguments)
            .build<FlutterBoostFragment>()
        // Only BaseFlutterFragment subclasses receive the listener; other fragment types get none.
        if (flutterFragment is BaseFlutterFragment) {
            (flutterFragment as BaseFlutterFragment).setDataCallBack(
                dataCallBack
            )
        }
        val transaction: FragmentTransaction
        // The tag is the class's simple name. If no fragment with that tag exists, the new one is
        // added. Otherwise it replaces everything currently in that container, not only the tagged
        // fragment.
        if (childFragmentManager.findFragmentByTag(fragmentToShow.simpleName) == null) {
            transaction = childFragmentManager.beginTransaction()
                .add(
                    containerViewId,
                    flutterFragment!!,
                    fragmentToShow.simpleName
                )
        } else {
            transaction = childFragmentManager.beginTransaction()
                .replace(
                    containerViewId,
                    flutterFragment!!,
                    fragmentToShow.simpleName
                )
        }
        // The commit is asynchronous, so the Flutter fragment is not attached yet when this method
        // returns.
        transaction.commit()
    }

    abstract fun onContainerReady()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 沉浸式状态栏
        requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        requireActivity().window.statusBarColor = resources.getColor(ColorRes2.fullscreenStatusBar)
        // The subclass hook runs only after the status bar style is set, so any page it shows
        // starts in full-screen mode.
        onContainerReady()
    }

    override fun onDestroyView() {
        // 恢复状态栏样式
        requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        requireActivity().window.statusBarColor = resources.getColor(ColorRes2.lightStatusBar)
        super.onDestroyView()
    }
}
