/*
 * Connects the app's event-statistics interface to DataFinderConfig. initSdk registers this object
 * with EventBus and then runs DataFinderConfig.init. configEventSwitch(true) calls start and opens
 * the local switch that both event methods check, so any event sent before that point is dropped.
 * User-info update and clear events arriving over EventBus set or reset the user unique ID on the
 * main thread.
 */
package com.zalletia.eventstatistics

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalletia.eventstatistics.datafinder.DataFinderConfig
import com.mm.android.care.common.eventbus.event.UpdateUserInfoEvent
import com.mm.android.care.common.flutter_plugin.ClearUserInfo
import com.mm.android.care.evnetstatistics.IEventStatisticV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/EventStatisticModule/care_provider/EventStatisticsProvider")
class EventStatistics :IEventStatisticV2 {

    /**
     * Gate for onFlutterEvent and onNativeEvent. It stays false until configEventSwitch(true) is
     * called.
     */
    private var eventLocalSwitch: Boolean = false


    /**
     * Left empty on purpose; all setup happens in initSdk.
     */
    override fun init(context: Context?) {

    }

    override fun initSdk(context: Context?) {
        // EventBus throws if the same subscriber is registered twice, so a repeated initSdk call
        // has to check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        DataFinderConfig.init(context)
    }

    override fun configEventSwitch(eventLocalSwitch: Boolean) {
        // Passing false only closes the local gate; it does not undo an earlier start.
        if (eventLocalSwitch){
            DataFinderConfig.start()
        }
        this.eventLocalSwitch = eventLocalSwitch
    }

    /**
     * flutter调用原生
     */

    override fun onFlutterEvent(eventKey: String, map: Map<String, Any>?) {
        if (eventLocalSwitch){
            DataFinderConfig.onEvent(eventKey,map)
        }
    }

    /**
     * 原生调用原生
     */

    override fun onNativeEvent(propertyKey: String, eventKey: String?, value: Any?, map: Map<String, Any>?) {
        if (eventLocalSwitch){
            DataFinderConfig.onEvent(propertyKey,eventKey,value,map)
        }
    }
    /**
     * Both subscribers run on the main thread and pass the user ID straight to DataFinderConfig; a
     * clear event resets it to null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: UpdateUserInfoEvent) {
        DataFinderConfig.setUserUniqueID(event.userId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearUserInfoEvent(event: ClearUserInfo){
        DataFinderConfig.setUserUniqueID(null)
    }
}
