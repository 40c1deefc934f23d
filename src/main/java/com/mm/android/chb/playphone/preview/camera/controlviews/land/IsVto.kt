/*
 * Returns whether PlayHelper matches the camera to device type 12, which noShowFisheye also
 * checks.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.content.Context
import com.android.dhsdk.play.camera.inner.Camera
import com.mm.android.chb.playmodule.helper.PlayHelper

suspend fun isVto(context: Context, camera: Camera): Boolean {
    return PlayHelper.isDeviceTypeOf(
        context,
        camera,
        12
    )
}
