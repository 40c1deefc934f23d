/*
 * Returns true only when the camera lacks CloseCamera, none of the control view's three light
 * flags is set and isShowSiren is false. It reads these flags as they stand, so they must be
 * filled first, as updateShowIconFlags does.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.content.Context
import com.android.dhsdk.play.camera.inner.Camera
import com.mm.android.chb.playmodule.helper.PlayHelper
import kotlin.jvm.internal.Ref

suspend fun isNoShowMore(
    context: Context,
    camera: Camera,
    controlView: PlayBottomControlViewHorNew,
    isShowSiren: Ref.BooleanRef
): Boolean {
    return !PlayHelper.hasCameraAbility(context, camera, "CloseCamera") &&
            !controlView.hasSearchLightAbility &&
            !controlView.hasWhiteLightAbility &&
            !controlView.hasSuperWhiteLightAbility &&
            !isShowSiren.element
}
