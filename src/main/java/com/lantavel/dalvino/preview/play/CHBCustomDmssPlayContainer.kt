/*
 * Play container that swaps in the custom preview and playback fragments and trims the tab list.
 * Each factory getter calls the parent's factory only to take the arguments Bundle of the fragment
 * it builds, then hands that Bundle to the custom fragment's newInstance.
 */
package com.lantavel.dalvino.preview.play

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.mm.android.chb.playphone.PlayContainerFragment
import com.mm.android.chb.playphone.TabItem
import com.mm.android.chb.playphone.playback.camera.PlaybackFragment
import com.mm.android.chb.playphone.preview.camera.PreviewFragment
import fragmentfactory.FragmentFactory

/**
 * 我们自定义的 dmss 播放相关容器定制实现
 */
class CHBCustomDmssPlayContainer : PlayContainerFragment() {
    /**
     * The companion implements FragmentFactory, so the class name itself can be passed
     * wherever a factory is expected.
     */
    companion object : FragmentFactory {
        override fun newFragment(): Fragment {
            return CHBCustomDmssPlayContainer()
        }
    }

    /**
     * Starts empty, so tabList reads as empty until a value is set.
     */
    private var items = listOf<TabItem>()

    /**
     * Each call of the returned lambda builds a parent preview fragment just to copy its
     * arguments.
     */
    override val previewFactory: () -> PreviewFragment
        get() = {
            CHBCustomPreviewFragment.newInstance(super.previewFactory.invoke().arguments)
        }

    override var tabList: List<TabItem>
        get() = items
        set(value) {
        // A list of exactly three tabs loses the one at index 2, so [A, B, C] becomes [A, B].
        // Lists of any other size, including empty, are kept as given.
        if (value.size == 3) {
            val filtered = mutableListOf<TabItem>()
            value.forEachIndexed { index, tabItem ->
                if (index != 2) {
                    filtered.add(tabItem)
                }
            }
            items = filtered
        } else {
            items = value
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Same pattern as previewFactory: the parent's playback fragment supplies only its arguments.
     */
    override val playbackFactory: () -> PlaybackFragment
        get() = {
            CHBCustomPlaybackFragment.newInstance(super.playbackFactory.invoke().arguments)
        }
}
