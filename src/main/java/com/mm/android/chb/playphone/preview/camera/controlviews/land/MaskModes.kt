/*
 * Acts as a no-argument function that returns a fixed list of PlayBottomControlViewHorNew modes,
 * in the order written.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

/**
 * maskModes 对应的模式列表
 */
internal object MaskModes : () -> List<PlayBottomControlViewHorNew.Mode> {

    /**
     * Each call creates a fresh list, so no two calls share one instance.
     */
    override fun invoke() = listOf(
        PlayBottomControlViewHorNew.Mode.rainbrush,
        PlayBottomControlViewHorNew.Mode.pir,
        PlayBottomControlViewHorNew.Mode.fishEye,
        PlayBottomControlViewHorNew.Mode.light,
        PlayBottomControlViewHorNew.Mode.doubleCameraStream,
        PlayBottomControlViewHorNew.Mode.moreFunc,
        PlayBottomControlViewHorNew.Mode.lock,
        PlayBottomControlViewHorNew.Mode.split
    )
}
