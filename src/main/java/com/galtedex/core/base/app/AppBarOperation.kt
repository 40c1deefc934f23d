package com.galtedex.core.base.app

import ui.appbar.FullScreenController

/** The app bar operations of a screen are its full-screen controller under the name fragments use. */
typealias AppBarOperation = FullScreenController
