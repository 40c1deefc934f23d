/*
 * Acts as a no-argument function that hands back a fixed list of view ids taken from IdRes.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import ids.IdRes

/**
 * closeIds 对应的控件 id 列表
 */
internal object CloseIds : () -> List<Int> {

    /**
     * Builds a new list on every call.
     */
    override fun invoke() = listOf(
            IdRes.iv_play_record,
            IdRes.ll_bottom_control,
            IdRes.fl_nvideo_right_container,
            IdRes.ll_bottom_control,
            IdRes.iv_ycapture,
            IdRes.ll_more_function,
            IdRes.iv_map_back,
            IdRes.rl_control_left)


}
