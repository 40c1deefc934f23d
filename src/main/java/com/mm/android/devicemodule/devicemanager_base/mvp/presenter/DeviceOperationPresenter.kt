/*
 * Sets a device's video frame-rate attribute on a worker thread and reports the outcome to a
 * FrameRateView. setFrameRate shows a progress dialog, builds a handler bound to the calling
 * thread's looper and hands a DeviceStatusTask to RxThread. The task calls DeviceApi with the
 * device's sn and posts a message, which the handler turns into hideProgressDialog followed by
 * onSetFrameRateResult.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter

import ability.FrameRatePresenter
import ability.FrameRateView
import android.content.Context
import android.os.Looper
import android.os.Message
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.mvp.BasePresenter
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe
import com.mm.android.mobilecommon.thread.RxThread
import config2.DeviceApi

class DeviceOperationPresenter<T : FrameRateView>(view: T?, context: Context) : BasePresenter<T>(view), FrameRatePresenter {

    var view: T? = view
        private set

    override fun setFrameRate(device: Device?, type: Int, channelNum: Int) {
        if (device == null) {
            return
        }
        view?.showProgressDialog()

        // Type 1 maps to "P" and 2 to "N"; any other value leaves the attribute empty, and the
        // empty value is still sent to the device.
        var videoAttribute = ""
        when (type) {
            1 -> {
                videoAttribute = "P"
            }
            2 -> {
                videoAttribute = "N"
            }
        }

        val mHandler = object : LCBusinessHandler(Looper.myLooper()) {
            override fun handleBusiness(msg: Message) {
                view?.hideProgressDialog()
                when (msg.what) {
                    1 -> {
                        view?.onSetFrameRateResult(true, null)
                    }
                    else -> {
                        view?.onSetFrameRateResult(false, "")
                    }
                }

            }
        }
        val thread = RxThread()
        thread.createThread(DeviceStatusTask(mHandler, device, videoAttribute))
    }

    class DeviceStatusTask(val handler: LCBusinessHandler, val device: Device, val videoAttribute: String) : BaseRxOnSubscribe(handler) {
        override fun doTask() {
            val bl = DeviceApi.setVideoFrameRate(device.cloudDevice.sn, -1, videoAttribute)
            // Only a result equal to true gives what 1, which the handler reports as success;
            // false or null gives 0 and a failure with an empty message.
            handler.obtainMessage(if (bl == true) 1 else 0, bl).sendToTarget()
        }
    }
}
