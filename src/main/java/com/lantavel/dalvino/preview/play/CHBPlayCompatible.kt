package com.lantavel.dalvino.preview.play

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.mm.android.chb.playphone.PhoneCompatible

/**
 * Each player entry point goes to the CHBCustomDmssPlayContainer factories, passing the caller's
 * bundle through unchanged.
 */
class CHBPlayCompatible : PhoneCompatible() {
    override fun getPlayContainerFragment(bundle: Bundle?): Fragment? {
        return CHBCustomDmssPlayContainer.Companion.newPlayContainerFragment(bundle)
    }

    override fun getPlaybackFragment(bundle: Bundle?): Fragment? {
        return CHBCustomDmssPlayContainer.Companion.newPlaybackFragment(bundle)
    }

    override fun getPreviwFragment(bundle: Bundle?): Fragment? {
        return CHBCustomDmssPlayContainer.Companion.newPreviewFragment(bundle)
    }
}
