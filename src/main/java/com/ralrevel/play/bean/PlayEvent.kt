/*
 * Defines play-screen events as RouterEvent subclasses nested in PlayEvent, each carrying the data
 * its receiver needs.
 */
package com.ralrevel.play.bean

import android.view.View
import com.fendarel.RouterEvent
import com.ralrevel.bean.ResolutionEntity

open class PlayEvent {

    /**
     * Carries the clicked menu bean, its list position and the clicked view.
     */
    data class DeviceAbilityClick(val getMenuBean: GetMenuBean, val position: Int, val view: View): RouterEvent()

    class zoomFocusClose:RouterEvent()

    /**
     * deviceId and id may be null, but a resolution entity is always required.
     */
    class resloutionChanged(
        val deviceId: String?,
        val id: String?,
        val resolutionEntity: ResolutionEntity ):RouterEvent()

    data class PlayMainTabClick(val isCloud: Boolean) : RouterEvent()

    data class PlayBackCardClick(val isCloud: Boolean, val isVertical: Boolean) : RouterEvent()

}
