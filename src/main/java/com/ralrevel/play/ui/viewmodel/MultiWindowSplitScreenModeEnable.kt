/*
 * Reports whether the play service, obtained through the router factory, has split-screen mode
 * enabled.
 */
package com.ralrevel.play.ui.viewmodel

import com.fendarel.RouterProviders

internal fun multiWindowSplitScreenModeEnable(): Boolean =
    RouterProviders.factory.getPlayService().isSplitScreenModeEnable()
