/*
 * Customizes the shared play container: it keeps two of three tabs and swaps the base preview and
 * playback fragments for the custom subclasses, keeping their arguments. The companion is the
 * FragmentFactory that CHBPlayCompatible calls.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.play

import androidx.fragment.app.Fragment
import com.mm.android.chb.playphone.PlayContainerFragment
import com.mm.android.chb.playphone.TabItem
import com.mm.android.chb.playphone.playback.camera.PlaybackFragment
import com.mm.android.chb.playphone.preview.camera.PreviewFragment
import fragmentfactory.FragmentFactory

class CHBCustomDmssPlayContainer : PlayContainerFragment() {
    private var playItems = listOf<TabItem>()

    override var tabList: List<TabItem>
        get() = playItems
        set(list) {
        // With three tabs, the third one is left out
        playItems =
            if (list.size == 3)
                // Example: tabs [A, B, C] become [A, B], while lists of two or four tabs are kept
                // as given.
                list.filterIndexed { index, _ -> index != 2 }
            else
                list
    }

    override val previewFactory: () -> PreviewFragment
        get() {
        return {
            // The base fragment is built only to borrow its arguments Bundle for the custom one.
            val fragment = super.previewFactory.invoke()
            CHBCustomPreviewFragment.newInstance(fragment.arguments)
        }
    }



    override val playbackFactory: () -> PlaybackFragment
        get() {
        return {
            val fragment = super.playbackFactory.invoke()
            CHBCustomPlaybackFragment.newInstance(fragment.arguments)
        }
    }

    companion object : FragmentFactory {
        override fun newFragment(): Fragment {
            return CHBCustomDmssPlayContainer()
        }
    }
}
