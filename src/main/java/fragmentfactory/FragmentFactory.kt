package fragmentfactory

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.mm.android.chb.playphone.PlayContainerFragment

/**
 * Makes a play container of the implementer's own class (newFragment) in the three modes that
 * PlayContainerFragment's own factories give: preview and playback, playback only, preview only.
 * The mode and the caller's keys come from those factories' arguments.
 */
interface FragmentFactory {
    fun newFragment(): Fragment

    fun createFragment(bundle: Bundle?): Fragment =
        newFragment().apply { arguments = PlayContainerFragment.newInstance(bundle).arguments }

    fun createPlaybackFragment(bundle: Bundle?): Fragment =
        newFragment().apply { arguments = PlayContainerFragment.newPlaybackInstance(bundle).arguments }

    fun createPreviewFragment(bundle: Bundle?): Fragment =
        newFragment().apply { arguments = PlayContainerFragment.newPreviewInstance(bundle).arguments }
}
