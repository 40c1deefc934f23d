/*
 * Routes the play module's fragment requests to CHBCustomDmssPlayContainer's companion. Before
 * building the container, it serializes PlayBaseParamsProvider.advancedConfigWebParams to JSON in
 * the bundle. The custom preview and playback fragments read it from there for their advanced
 * button.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.play

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.mm.android.chb.playphone.PhoneCompatible
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.common.BundleEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.providers.PlayBaseParamsProvider

internal class CHBPlayCompatible : PhoneCompatible() {
    override fun getPlayContainerFragment(bundle: Bundle?): Fragment {
        val playBaseParamsProvider = PlayBaseParamsProvider
        if(playBaseParamsProvider.advancedConfigWebParams != null) {
            // With a null bundle the ?. skips the write, so the key is missing and the fragments'
            // click handlers get no params.
            bundle?.putString(
                BundleEnum.PLAY_BUNDLE_ADVANCED_CONFIG_WEB_PARAMS.key,
                Gson().toJson(playBaseParamsProvider.advancedConfigWebParams)
            )
        }
        return CHBCustomDmssPlayContainer.createFragment(bundle)
    }

    override fun getPlaybackFragment(bundle: Bundle?): Fragment {
        return CHBCustomDmssPlayContainer.createPlaybackFragment(bundle)
    }

    override fun getPreviwFragment(bundle: Bundle?): Fragment {
        return CHBCustomDmssPlayContainer.createPreviewFragment(bundle)
    }
}
