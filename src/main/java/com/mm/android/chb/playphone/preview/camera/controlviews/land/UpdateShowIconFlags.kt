/*
 * Queries camera abilities and writes the answers into three caller-owned Ref flags and the
 * control view's light fields. isNoShowMore later reads these values.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.content.Context
import com.android.dhsdk.play.camera.inner.Camera
import com.mm.android.chb.playmodule.helper.PlayHelper
import kotlin.jvm.internal.Ref

suspend fun updateShowIconFlags(
    controlView: PlayBottomControlViewHorNew,
    context: Context,
    camera: Camera,
    isShowPtz: Ref.BooleanRef,
    isShowZoomFocus: Ref.BooleanRef,
    isShowSiren: Ref.BooleanRef
) {
    isShowPtz.element = PlayHelper.hasAnyPtzAbility(context, camera)
    // Zoom-focus is enabled only when the camera has no PTZ ability, so isShowPtz and
    // isShowZoomFocus are never both true.
    isShowZoomFocus.element = PlayHelper.hasCameraAbility(
        context,
        camera,
        "ZoomFocus"
    ) && !PlayHelper.hasAnyPtzAbility(context, camera)

    controlView.hasSuperWhiteLightAbility =
        PlayHelper.hasCameraAbility(context, camera, "SuperWhiteLight")
    controlView.hasWhiteLightAbility =
        PlayHelper.hasCameraAbility(context, camera, "WhiteLight") ||
                PlayHelper.hasCameraAbility(context, camera, "ChnWhiteLight")
    controlView.hasSearchLightAbility =
        PlayHelper.hasCameraAbility(context, camera, "SearchLight")
    // SearchLight counts for both hasSearchLightAbility and the siren flag, so a camera with only
    // SearchLight still sets isShowSiren true.
    isShowSiren.element = PlayHelper.hasCameraAbility(context, camera, "SearchLight") ||
            PlayHelper.hasCameraAbility(context, camera, "Siren") ||
            PlayHelper.hasCameraAbility(context, camera, "ChnSiren")
}
