/*
 * Callback pair for applying or removing a VeldeRixSchedule; either method may be passed null.
 */
package app.velderix

import com.mm.android.mobilecommon.entity.velderix.VeldeRixSchedule

interface VeldeRixCallback {

    fun applySchedule(lightConfig: VeldeRixSchedule?)

    fun removeSchedule(lightConfig: VeldeRixSchedule?)

}
