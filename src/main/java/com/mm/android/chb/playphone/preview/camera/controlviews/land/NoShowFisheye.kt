/*
 * Decides whether fish-eye controls stay hidden. It returns true if the camera reports the
 * NoFisheye ability or matches any of device types 25, 26, 12, 15 or 5.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.content.Context
import com.android.dhsdk.play.camera.inner.Camera
import com.mm.android.chb.playmodule.helper.PlayHelper

/**
 * The || chain stops at the first true check, so a camera with NoFisheye triggers no device-type
 * lookups.
 */
suspend fun noShowFisheye(context: Context, camera: Camera): Boolean =
    PlayHelper.hasCameraAbility(context, camera, "NoFisheye") ||
            PlayHelper.isDeviceTypeOf(
                context,
                camera,
                25
            ) ||
            PlayHelper.isDeviceTypeOf(
                context,
                camera,
                26
            ) ||
            PlayHelper.isDeviceTypeOf(
                context,
                camera,
                12
            ) ||
            PlayHelper.isDeviceTypeOf(
                context,
                camera,
                15
            ) ||
            PlayHelper.isDeviceTypeOf(
                context,
                camera,
                5
            )
