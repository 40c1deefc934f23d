/*
 * Sends a device defence-mode switch to the cloud on a background thread and reports the outcome
 * to the view. switchDeviceMode shows a progress dialog, turns the type into a mode string and
 * builds a result handler on the calling thread's looper. DeviceTaskOnSubscribe runs the remote
 * call through RxThread and posts message 1 with the result to that handler. The handler then
 * hides the dialog and calls onSwitchResult.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter

import android.content.Context
import android.os.Looper
import android.os.Message
import app.contract2.DeviceStatusContract
import app.contract2.DeviceStatusView
import app.device4.DeviceStatusModel
import remote.DeviceRemoteApi
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.mvp.BasePresenter
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe
import com.mm.android.mobilecommon.thread.RxThread
import rx.Subscriber

class DeviceStatusPresenter<T : DeviceStatusView>(private var view: T?, context: Context): BasePresenter<T>(view),
    DeviceStatusContract {

    private val model = DeviceStatusModel()

    override fun switchDeviceMode(device: Device?, type: Int, channelNum: Int) {
        // A null device returns before the progress dialog is shown, so no dialog is left open.
        device?:let{
            return
        }

        getView()?.showProgressDialog()
        // type 1 switches to "P", type 2 to "N"; any other type sends an empty mode
        var defenceMode = ""
        when (type){
            1 ->{
                defenceMode = "P"
            }
            2 ->{
                defenceMode = "N"
            }
        }

        // The handler uses the calling thread's looper, so handleBusiness and onSwitchResult run
        // on that thread and not on the worker thread.
        val resultHandler = object : LCBusinessHandler(Looper.myLooper()){
            override fun handleBusiness(msg: Message) {
                getView()?.hideProgressDialog()
                // Only msg.what decides success. The result object carried in obj is not read, and
                // any other what value is reported as a failure with an empty message.
                if(msg.what == 1){
                    getView()?.onSwitchResult(true, null)
                }else{
                    getView()?.onSwitchResult(false, "")
                }
            }

        }

        val task = DeviceTaskOnSubscribe(resultHandler, device, defenceMode, channelNum)
        RxThread().createThread(task)
    }


    /**
     * The channel defaults to -1 only when no argument is given. switchDeviceMode always passes
     * one.
     */
    class DeviceTaskOnSubscribe(val handler: LCBusinessHandler, val device: Device,
                                val mode: String, val channel: Int = -1):
        BaseRxOnSubscribe(handler){

        override fun call(subscriber: Subscriber<in Any>?) {
            super.call(subscriber)
        }

        @Throws(BusinessException::class)
        public override fun doTask() {
            // This runs on the worker thread. If switchMode throws a BusinessException, the
            // success message below is never sent.
            val result = DeviceRemoteApi.switchMode(device.cloudDevice.sn, channel, mode)
            handler.obtainMessage(1, result).sendToTarget()
        }
    }


    fun getView(): T? {
        return view
    }

}
