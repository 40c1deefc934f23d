/*
 * Holds one process-wide flag, flutterInit, which starts false and can be changed from anywhere.
 */
package com.mm.android.mobilecommon.eventbus.event.flutter

object FlutterTag {
    var flutterInit = false
}
