/*
 * Playback screen that adds an advanced-settings button to the title bar. The button shows only
 * when PlayBaseParamsProvider.deviceAdvanceEnable is true. A click passes the JSON string stored
 * under PLAY_BUNDLE_ADVANCED_CONFIG_WEB_PARAMS to WebviewMessageChannel.jumpToNativeWebView;
 * CHBPlayCompatible writes that string. Instances come from newInstance so they inherit the base
 * fragment's arguments.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.play

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import com.mm.android.chb.playphone.playback.camera.PlaybackFragment
import com.mm.android.mobilecommon.widget.PlayCommonTitle
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.channel.WebviewMessageChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.common.BundleEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.providers.PlayBaseParamsProvider
import resources2.StringIds
import resources2.ViewIds

class CHBCustomPlaybackFragment: PlaybackFragment()  {
    private val tabTitles = mutableListOf<String>()

    private fun setupAdvancedButton(view: View?) {
        val titleView =
            view?.findViewById<PlayCommonTitle>(ViewIds.playbackTitle)

        // Visibility is read once, when the view is created, so a later change to the flag is not
        // seen until the view is rebuilt.
        titleView?.setVisibleRight(
            if (PlayBaseParamsProvider.deviceAdvanceEnable) View.VISIBLE else View.GONE
        )
        titleView?.findViewById<TextView>(ViewIds.titleRightButton)!!.setOnClickListener {
            // The !! requires this key, and CHBPlayCompatible writes it only when
            // advancedConfigWebParams is non-null and the bundle exists.
            val params = arguments?.getString(BundleEnum.PLAY_BUNDLE_ADVANCED_CONFIG_WEB_PARAMS.key)
            Log.i("CHBCustomPreviewFragment", "jump2NativeWebView: param:$params")
            WebviewMessageChannel.jumpToNativeWebView(params!!)
        }
    }


    override fun initData() {
        super.initData()
        tabTitles.addAll(listOf(getString(StringIds.playbackTabFirst), getString(StringIds.playbackTabSecond)))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdvancedButton(view)
    }

    companion object {
        fun newInstance(arguments: Bundle?): CHBCustomPlaybackFragment {
            val fragment = CHBCustomPlaybackFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
