/*
 * Reads and sets a door device's temporary password, choosing between two remote APIs by whether
 * the device's cloudDevice has the SupportTemporaryPassword ability. Each request shows a progress
 * dialog and hands a TempPasswordModel call one of three handlers built with the presenter, and
 * the model's reply arrives as a Message. DoorAccessPwdHandler and TempPwdListHandler decode a
 * fetched password and its validity window into view.showTempPassword. ResultHandler checks the
 * outcome of a write and, on success, calls view.requestTempPassword. The handlers hold the view
 * and context directly and hide the dialog on the paths that end a request.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter

import ability.DeviceTempPasswordPresenterContract
import ability.DeviceTempPasswordView
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessTempPasswordBean
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessTempPwdBean
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessTempPwdList
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.mvp.BasePresenter
import devicecontrol.TempPasswordModel
import java.text.SimpleDateFormat
import resources.StringRes

class DeviceTempPasswordPresenter<T : DeviceTempPasswordView>(private val view: T?, private val context: Context) : BasePresenter<T>(view), DeviceTempPasswordPresenterContract {

    private val mModel = TempPasswordModel()

    /**
     * The handlers are created with the presenter, so it must be given a non-null view for these
     * casts; DoorAccessPwdHandler and ResultHandler also bind to Looper.myLooper(), so
     * construction needs a thread that has a Looper.
     */
    private val mDoorAccessPwdHandler = DoorAccessPwdHandler(view as DeviceTempPasswordView, context)

    private val mTempPwdListHandler = TempPwdListHandler(view as DeviceTempPasswordView, context)

    private val mResultHandler = ResultHandler(view as DeviceTempPasswordView, context)

    override fun dispatchIntentData(intent: Intent) {
        super.dispatchIntentData(intent)
    }

    override fun requestTempPassword(device: Device?) {
        if (device == null) {
            return
        }
        mView.get()?.showProgressDialog(StringRes.loadingTip, false)
        // Request and add both use this test: a device with the ability goes through the list API
        // keyed by sn, and any other device, including one whose cloudDevice is null, goes through
        // the single-bean API with its user name and password.
        if (device.cloudDevice != null && device.cloudDevice.hasAbility("SupportTemporaryPassword")) {
            //获取临时密码列表
            mModel.getTempPasswordList(device.cloudDevice.sn, "0", mTempPwdListHandler)
        } else {
            val tempPasswordBean = DoorAccessTempPasswordBean()
            tempPasswordBean.devName = device.userName
            // A safe call, so a device without a cloudDevice is sent with a null deviceId.
            tempPasswordBean.deviceId = device.cloudDevice?.sn
            tempPasswordBean.devPassword = device.passWord
            mModel.getTempPassword(tempPasswordBean, mDoorAccessPwdHandler)
        }
    }

    override fun addTempPassword(device: Device?, password: String, startTime: String, endTime: String) {
        if (device == null) {
            return
        }
        mView.get()?.showProgressDialog(StringRes.loadingTip, false)
        if (device.cloudDevice != null && device.cloudDevice.hasAbility("SupportTemporaryPassword")) {//通知后台新建临时密码
            val tempPwdBeanList = ArrayList<DoorAccessTempPwdBean>()
            val tempPwdBean = DoorAccessTempPwdBean()
            tempPwdBean.password = password
            tempPwdBean.beginTime = startTime
            tempPwdBean.endTime = endTime
            tempPwdBeanList.add(tempPwdBean)
            // The list API takes a list, so the new password is wrapped as its only entry, with
            // "0" passed as in requestTempPassword.
            mModel.addTempPasswordList(device.cloudDevice.sn, "0", tempPwdBeanList, mResultHandler)
        } else {
            val tempPasswordBean = DoorAccessTempPasswordBean()
            tempPasswordBean.devName = device.userName
            tempPasswordBean.deviceId = device.cloudDevice?.sn
            tempPasswordBean.devPassword = device.passWord
            tempPasswordBean.validDateEnd = endTime
            tempPasswordBean.validDateStart = startTime
            tempPasswordBean.doorTempPassword = password
            mModel.setTempPassword(tempPasswordBean, mResultHandler)
        }
    }

    class DoorAccessPwdHandler(private val view: DeviceTempPasswordView,
                               private val context: Context) : Handler(Looper.myLooper()!!) {
        companion object {
            @JvmStatic
            val msgWhat = 1
        }

        // true when the validity period is unset or has already ended
        fun checkTime(startTime: String?, endTime: String?): Boolean {
            var isInvalid = false
            if (startTime == null || startTime.isEmpty() || endTime == null || endTime.isEmpty()) {
                isInvalid = true
            } else {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val tStart = sdf.parse(startTime).time
                val tEnd = sdf.parse(endTime).time
                // Formatting and reparsing truncates now to whole seconds so it compares with the
                // parsed bounds. A window counts as valid whenever now is before its end, started
                // or not: with start 10:00:00 and end 12:00:00 on the same day, 09:00:00 and
                // 11:00:00 give false, while 12:00:00 gives true because tCurrent < tEnd fails and
                // tCurrent > tStart.
                val tCurrent = sdf.parse(sdf.format(System.currentTimeMillis())).time
                if (tStart + 1 <= tCurrent && tCurrent < tEnd) {
                    isInvalid = false
                } else if (tCurrent <= tStart) {
                    isInvalid = false
                } else {
                    isInvalid = true
                }
            }
            return isInvalid
        }

        override fun handleMessage(msg: Message) {
            if (msg.what == msgWhat) {
                val result = msg.obj as DoorAccessTempPasswordBean
                val hasPwd = !(result.doorTempPassword == null || result.doorTempPassword.isEmpty())
                val isInvalid = checkTime(result.validDateStart, result.validDateEnd)
                view.showTempPassword(hasPwd, isInvalid, result.doorTempPassword, result.validDateStart, result.validDateEnd)
            } else if (msg.what == 2) {
                if (msg.arg1 == 14) {
                    view.showToastInfo(context.getString(StringRes.errorCode14Tip))
                } else {
                    view.showToastInfo(context.getString(StringRes.requestFailedTip))
                }
            }
            view.hideProgressDialog()
        }
    }

    class TempPwdListHandler(private val view: DeviceTempPasswordView,
                             private val context: Context) : Handler(Looper.getMainLooper()) {
        companion object {
            private val msgWhat = 1
        }

        /**
         * Turns a time in yyyyMMdd'T'HHmmss form into yyyy-MM-dd HH:mm:ss for display, for example
         * a time part 083000 becomes 08:30:00; if parsing fails, the input is returned unchanged.
         */
        private fun transferTime(time: String): String {
            try {
                val tempTime = time.replace("T", " ")
                var sdf = SimpleDateFormat("yyyyMMdd HHmmss")
                val now = sdf.parse(tempTime).time
                sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                return sdf.format(now)
            } catch (e: Exception) {
                e.printStackTrace()
                return time
            }

        }

        // true when the validity period is unset or has already ended
        private fun checkTime(startTime: String?, endTime: String?): Boolean {
            var isInvalid = false
            if (startTime == null || startTime.isEmpty() || endTime == null || endTime.isEmpty()) {
                isInvalid = true
            } else {
                // Replacing the T lets the compact yyyyMMdd HHmmss pattern parse the device times,
                // and now is formatted with the same pattern so all three compare at one-second
                // precision; the outcome rules match DoorAccessPwdHandler.checkTime.
                val tempSTime = startTime.replace("T", " ")
                val tempETime = endTime.replace("T", " ")
                val sdf = SimpleDateFormat("yyyyMMdd HHmmss")
                val tStart = sdf.parse(tempSTime).time
                val tEnd = sdf.parse(tempETime).time
                val tCurrent = sdf.parse(sdf.format(System.currentTimeMillis())).time
                if (tStart + 1 <= tCurrent && tCurrent < tEnd) {
                    isInvalid = false
                } else if (tCurrent <= tStart) {
                    isInvalid = false
                } else {
                    isInvalid = true
                }
            }
            return isInvalid

        }

        override fun handleMessage(msg: Message) {
            if (msg.what == msgWhat) {
                val result = msg.obj as DoorAccessTempPwdList
                // Only the first entry is shown, and an empty list shows nothing, though the
                // dialog is still hidden below. The window is checked on the raw strings and only
                // reformatted for display.
                if (result.tempPwdList.isNotEmpty()) {
                    val tempPwdBean = result.tempPwdList[0] as DoorAccessTempPwdBean
                    val hasPwd = tempPwdBean.password.isNotEmpty()
                    val isInvalid = checkTime(tempPwdBean.beginTime, tempPwdBean.endTime)

                    view.showTempPassword(hasPwd, isInvalid, tempPwdBean.password,
                            transferTime(tempPwdBean.beginTime), transferTime(tempPwdBean.endTime))
                }
            } else if (msg.what == 2) {
                if (msg.arg1 == 14) {
                    view.showToastInfo(context.getString(StringRes.errorCode14Tip))
                } else {
                    view.showToastInfo(context.getString(StringRes.requestFailedTip))
                }
            }
            view.hideProgressDialog()
        }
    }

    class ResultHandler(private val view: DeviceTempPasswordView, private val context: Context) : Handler(Looper.myLooper()!!) {
        companion object {
            @JvmStatic
            val msgWhat = 2
            private val RESULT_SUCCESS_CODE = 10000
        }

        override fun handleMessage(msg: Message) {
            if (msg.what == msgWhat) {
                // A BusinessException payload ends the request with a tip looked up from its error
                // code; any other payload is read as an Int result code.
                if (msg.obj is BusinessException) {
                    view.hideProgressDialog()
                    val bException = msg.obj as BusinessException
                    view.showToastInfo(UniBusinessErrorTip.getErrorTipInt(bException.errorCode))
                    return
                }
                val result = msg.obj as Int
                // Both 10000 and 0 count as success. Any other code is reported as a failure.
                if (result == RESULT_SUCCESS_CODE || result == 0) {
                    // On success the dialog is left showing and the view's requestTempPassword is
                    // called; only the failure branches hide it here.
                    view.requestTempPassword()
                } else {
                    view.hideProgressDialog()
                    view.showToastInfo(context.getString(StringRes.setFailedTip))
                }
            } else if (msg.what == 2) {
                view.hideProgressDialog()
                view.showToastInfo(context.getString(StringRes.setFailedTip))
            }

        }
    }
}
