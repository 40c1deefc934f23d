/*
 * Builds a PlayTimeTracker on the host activity's support fragment manager and attaches a
 * PlayTimeTrackerListener bound to this view.
 */
package com.ralrevel.play.view

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.galtedex.core.utils.getActivity

internal fun SimpleStatusPlayerView.createPlayTimeTracker(context: Context): PlayTimeTracker {
    val activity = context.getActivity() as FragmentActivity
    val fragmentManager = activity.supportFragmentManager
    val playTimeTracker = PlayTimeTracker(fragmentManager)
    playTimeTracker.setListener(PlayTimeTrackerListener(this))
    return playTimeTracker
}
