package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.content.Context
import com.android.dhsdk.play.camera.inner.Camera
import com.mm.android.chb.playmodule.helper.PlayHelper
import kotlin.jvm.internal.Ref

/**
 * Results go into the caller's Ref holders and this view's ability fields; nothing is returned.
 */
fun PlayBottomControlViewHorNew.applyDeviceAbilities(
    context: Context?,
    camera: Camera?,
    isShowPtz: Ref.BooleanRef,
    isShowZoomFocus: Ref.BooleanRef,
    isShowSiren: Ref.BooleanRef
) {
    isShowPtz.element = PlayHelper.hasPtzCameraAbility(context, camera)
    // Zoom/focus shows only without PTZ ability, so the two controls never show together.
    isShowZoomFocus.element =
        PlayHelper.hasCameraAbility(context, camera, "ZoomFocus") && !PlayHelper.hasPtzCameraAbility(
            context,
            camera
        )
    hasSuperWhiteLightAbility = PlayHelper.hasCameraAbility(context, camera, "SuperWhiteLight")
    hasWhiteLightAbility =
        (PlayHelper.hasCameraAbility(context, camera, "WhiteLight")
                || PlayHelper.hasCameraAbility(context, camera, "ChnWhiteLight"))
    hasSearchLightAbility = PlayHelper.hasCameraAbility(context, camera, "SearchLight")
    // SearchLight also counts as a siren ability, so a search-light camera shows the siren
    // control.
    isShowSiren.element = (PlayHelper.hasCameraAbility(context, camera, "SearchLight")
            || PlayHelper.hasCameraAbility(context, camera, "Siren")
            || PlayHelper.hasCameraAbility(context, camera, "ChnSiren"))
}
