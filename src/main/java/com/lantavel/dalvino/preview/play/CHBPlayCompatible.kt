/*
 * Plugs the custom play screens into the phone play module, answering each fragment request with
 * the matching CHBCustomDmssPlayContainer factory and passing the bundle through unchanged.
 */
package com.lantavel.dalvino.preview.play

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.mm.android.chb.playphone.PhoneCompatible

class CHBPlayCompatible : PhoneCompatible() {
    override fun getPlayContainerFragment(bundle: Bundle?): Fragment? {
        return CHBCustomDmssPlayContainer.Companion.createFragment(bundle)
    }

    override fun getPlaybackFragment(bundle: Bundle?): Fragment? {
        return CHBCustomDmssPlayContainer.Companion.createPlaybackFragment(bundle)
    }

    override fun getPreviwFragment(bundle: Bundle?): Fragment? {
        return CHBCustomDmssPlayContainer.Companion.createPreviewFragment(bundle)
    }
}
