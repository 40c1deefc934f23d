/*
 * Discards any Throwable it receives and returns Unit, so it can be passed as a callback.
 */
package com.ralrevel.play.ui.video.occlusion

// 获取遮挡区域失败时不做处理
object OcclusionRegionErrorHandler : Function1<Throwable, Unit>
{
    override fun invoke(p1: Throwable) {
    }
}
