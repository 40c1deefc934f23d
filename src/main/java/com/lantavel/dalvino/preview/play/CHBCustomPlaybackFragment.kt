/*
 * Playback screen that extends the shared PlaybackFragment with a title-bar action that opens a
 * native web view. Arguments come in through newInstance. After the view is created, bindTitle
 * wires the title's right text to jumpToNativeWebView, which reads the advanced-config web
 * parameters from those arguments and passes them to WebviewMessageChannel.
 */
package com.lantavel.dalvino.preview.play

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import com.lantavel.dalvino.preview.R
import com.lantavel.dalvino.preview.common.BundleEnum
import com.mm.android.chb.playphone.playback.camera.PlaybackFragment
import com.mm.android.mobilecommon.widget.PlayCommonTitle
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.channel.WebviewMessageChannel
import resources.StringIds
import resources.ViewIds

class CHBCustomPlaybackFragment : PlaybackFragment() {

    companion object {
        private const val TAG = "CHBCustomPlaybackFragment"

        private fun jumpToNativeWebView(fragment: CHBCustomPlaybackFragment, view: View) {
            val param: String? = fragment.arguments?.getString(BundleEnum.PLAY_BUNDLE_ADVANCED_CONFIG_WEB_PARAMS.key)
            Log.i(TAG, "jump2NativeWebView: param:$param")
            val nativeWebNavigator =
                WebviewMessageChannel
            // param!! throws when the arguments lack this key or are null, as with
            // newInstance(null).
            nativeWebNavigator.jumpToNativeWebView(param!!)
        }

        fun newInstance(arguments: Bundle?): CHBCustomPlaybackFragment {
            val fragment = CHBCustomPlaybackFragment()
            // The Bundle is used as given, so passing null leaves the fragment without arguments.
            fragment.arguments = arguments
            return fragment
        }
    }

    private val titles: ArrayList<String> = ArrayList<String>()

    override fun initData() {
        super.initData()
        // addAll appends, so titles grows by two strings each time initData runs.
        titles.addAll(listOf(getString(StringIds.firstTitle), getString(StringIds.secondTitle)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTitle(view)
    }

    private fun bindTitle(view: View?) {
        // 有登录才显示
        val commonTitle = view?.findViewById<PlayCommonTitle>(ViewIds.playTitle)
        // The right action shows only when PlayStateHolder.loggedIn is true.
        commonTitle?.setVisibleRight(if (PlayStateHolder.loggedIn) View.VISIBLE else View.GONE)
        // The listener is attached whether or not logged in. The layout must contain playTitle,
        // whose right text is tv_right1 (as in the preview's title), or the !! throws.
        commonTitle?.findViewById<TextView>(R.id.tv_right1)!!.setOnClickListener { view1 ->
            jumpToNativeWebView(this, view1)
        }
    }
}
