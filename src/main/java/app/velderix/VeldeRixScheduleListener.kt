package app.velderix

import com.mm.android.mobilecommon.entity.velderix.VeldeRixSchedule

/**
 * 灯带定时保存/删除回调
 */
interface VeldeRixScheduleListener {

    /**
     * 定时保存回调
     *
     * @param schedule 定时数据
     */
    fun onScheduleSaved(schedule: VeldeRixSchedule)

    /**
     * 定时删除回调
     *
     * @param schedule 定时数据
     */
    fun onScheduleDeleted(schedule: VeldeRixSchedule)
}
