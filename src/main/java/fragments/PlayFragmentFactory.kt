package fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.mm.android.chb.playphone.PlayContainerFragment

/**
 * Makes a play container fragment of its own class (newFragment) for each player entry point: the
 * fragment gets the arguments that the chb PlayContainerFragment's own factories give for that
 * entry (the caller's bundle with the play mode).
 */
interface PlayFragmentFactory {

    fun newFragment(): Fragment

    fun newPlayContainerFragment(bundle: Bundle?): Fragment =
        newFragment().apply { arguments = PlayContainerFragment.newInstance(bundle).arguments }

    fun newPlaybackFragment(bundle: Bundle?): Fragment =
        newFragment().apply { arguments = PlayContainerFragment.newPlaybackInstance(bundle).arguments }

    fun newPreviewFragment(bundle: Bundle?): Fragment =
        newFragment().apply { arguments = PlayContainerFragment.newPreviewInstance(bundle).arguments }
}
