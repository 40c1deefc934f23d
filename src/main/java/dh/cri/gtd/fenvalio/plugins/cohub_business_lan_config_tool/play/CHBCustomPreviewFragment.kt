/*
 * Live preview screen that reworks the title bar: the second right-hand control is hidden, and the
 * first becomes an advanced-settings button. That button is visible only when
 * PlayBaseParamsProvider.deviceAdvanceEnable is true. A click sends the JSON string under
 * PLAY_BUNDLE_ADVANCED_CONFIG_WEB_PARAMS to WebviewMessageChannel.jumpToNativeWebView.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.play

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.mm.android.chb.playphone.preview.camera.PreviewFragment
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.widget.PlayCommonTitle
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.channel.WebviewMessageChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.common.BundleEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.providers.PlayBaseParamsProvider
import resources2.ViewIds

class CHBCustomPreviewFragment: PreviewFragment()  {

    private fun setupTitle(view: View?) {
        val title = view?.findViewById<PlayCommonTitle>(ViewIds.previewTitle)
        title?.setVisibleRight2(View.GONE)
        title?.setVisibleRight(if (PlayBaseParamsProvider.deviceAdvanceEnable) View.VISIBLE else View.GONE)
        // The !! needs the title to contain a titleRightButton view, which findViewById returns
        // whether or not that view is visible.
        title?.findViewById<TextView>(ViewIds.titleRightButton)!!.setOnClickListener {
            val params = arguments?.getString(BundleEnum.PLAY_BUNDLE_ADVANCED_CONFIG_WEB_PARAMS.key)
            LogUtil.d("CHBCustomPreviewFragment", "jump2NativeWebView: param:$params")
            WebviewMessageChannel.jumpToNativeWebView(params!!)
        }
    }

    private fun initViews(view: View) {
        setupTitle(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Title changes come after super.onViewCreated, so they apply on top of whatever the base
        // class does there.
        initViews(view)
    }
    companion object {
        fun newInstance(arguments: Bundle?): CHBCustomPreviewFragment {
            val fragment = CHBCustomPreviewFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
