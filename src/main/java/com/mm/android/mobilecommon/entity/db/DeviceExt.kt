/*
 * Device extension that is true only when newAddESF equals 1 and the project configuration's
 * showEsfGuide returns true; && short-circuits.
 */
package com.mm.android.mobilecommon.entity.db

import app.router.bridge.getProjectConfig

fun Device.showEsf(): Boolean = (newAddESF == 1) && getProjectConfig().showEsfGuide()
