/*
 * Hosts one FlutterBoost page in a child container of a plain Fragment. loadFlutterFragment builds
 * the page on a cached engine at the global route prefix plus url, gives it the callback passed to
 * this constructor, and commits it tagged with the subclass's simple name. The status bar takes
 * the container colour while this view exists and gets the default colour back when the view is
 * destroyed.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.exception.FlutterDataCallBack
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.providers.PlayBaseParamsProvider
import resources2.ColorRes2
import app.json.StatusBarHelper

/**
 * 上一级flutterFragment容器fragment
 */
abstract class BaseFlutterContainerFragment(
    private val flutterDataCallBack: FlutterDataCallBack,
) : Fragment() {
    private var currentFragment: BaseFlutterFragment? = null

    /**
     * 从父FragmentManager中移除当前容器
     */
    fun removeFromParent() {
        parentFragmentManager.apply {
            beginTransaction().remove(this@BaseFlutterContainerFragment).commit()
        }
    }

    /**
     * 负责加载FlutterFragment
     */
    fun loadFlutterFragment(
        url: String,
        subclass: Class<out BaseFlutterFragment>,
        urlParams: Map<String, Any>,
        @IdRes fragmentContainerId: Int,
    ) {
        // The route is flutterRoutePrefix and url joined with no separator, so the prefix must
        // already be set, as BaseOsdActivity.parseOsdDeviceInfo does.
        val flutterFragment = FlutterBoostFragment.CachedEngineFragmentBuilder(
            subclass,
        ).url(
            PlayBaseParamsProvider.flutterRoutePrefix + url,
        )
            .urlParams(urlParams)
            .build<BaseFlutterFragment>()
        currentFragment = flutterFragment
        currentFragment!!.dataCallBack = flutterDataCallBack
        // 切换Flutter的Fragment容器
        if (childFragmentManager.findFragmentByTag(subclass.simpleName) == null) {
            // A tag not yet present means add; a present one means replace, which drops every
            // fragment already in fragmentContainerId before adding the new one.
            childFragmentManager.beginTransaction()
                .add(
                    fragmentContainerId,
                    flutterFragment,
                    subclass.simpleName,
                )
        } else {
            childFragmentManager.beginTransaction()
                .replace(
                    fragmentContainerId,
                    flutterFragment,
                    subclass.simpleName,
                )
        }.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 设置状态栏
        StatusBarHelper.setStatusBarColor2(requireActivity(), ColorRes2.defaultStatusBar)
        StatusBarHelper.setLightStatusBar(requireActivity(), false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置状态栏
        StatusBarHelper.setStatusBarColor2(requireActivity(), ColorRes2.containerStatusBar)
    }
}
