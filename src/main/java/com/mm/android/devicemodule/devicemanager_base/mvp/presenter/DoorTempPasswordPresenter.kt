/*
 * Drives the screen that shows and sets a door device's temporary password, choosing one of two
 * backends for each device. When the device's cloud record has the SupportTemporaryPassword
 * ability, the list-based cloud calls of TempPasswordModel are used. Otherwise a
 * DoorAccessTempPasswordBean carrying the device user name, password and serial is sent. Each call
 * shows a progress dialog first and passes one of the three handlers to the model; that handler's
 * handleMessage later updates the view. The handlers are built once with the presenter and reused
 * for every request.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.contract2.DoorTempPasswordPresenterContract
import app.contract2.DoorTempPasswordView
import app.device4.TempPasswordModel
import app.resources2.StringRes2
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessTempPasswordBean
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessTempPwdBean
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessTempPwdList
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.mvp.BasePresenter
import java.text.SimpleDateFormat

class DoorTempPasswordPresenter<T : DoorTempPasswordView>(
    private val view: T,
    private val context: Context
) : BasePresenter<T>(view), DoorTempPasswordPresenterContract {
    private val tempPasswordModel = TempPasswordModel()
    /**
     * Built with Looper.myLooper()!!, so the presenter must be created on a thread that has a
     * Looper, and messages to this handler are handled on that thread.
     */
    private val addHandler = AddPasswordHandler(view, context)
    /**
     * Bound to the main looper, unlike the other two handlers; it receives the reply of the cloud
     * list query.
     */
    private val updateHandler = TempPwdListHandler(view, context)
    private val deleteHandler = DeletePasswordHandler(view, context)

    override fun loadTempPasswords(device: Device?) {
        // A null device returns before the progress dialog is shown, so nothing changes on screen.
        if (device == null) {
            return
        }
        mView?.get()?.showProgressDialog(StringRes2.loadingMessage, false)
        // cloudDevice is null-checked first so hasAbility is never called on a missing cloud
        // record; without the ability, the bean-based query runs and AddPasswordHandler reads its
        // reply.
        if (device.cloudDevice != null && device.cloudDevice.hasAbility("SupportTemporaryPassword")) {
            tempPasswordModel.queryTempPwdList(device.cloudDevice.sn, "0", updateHandler)
        } else {
            val info = DoorAccessTempPasswordBean().apply {
                devName = device.userName
                deviceId = device.cloudDevice?.sn
                devPassword = device.passWord
            }
            tempPasswordModel.queryTempPassword(info, addHandler)
        }
    }

    override fun addTempPassword(device: Device?, password: String, startTime: String, endTime: String) {
        if (device == null) {
            return
        }
        mView?.get()?.showProgressDialog(StringRes2.loadingMessage, false)
        if (device.cloudDevice != null && device.cloudDevice.hasAbility("SupportTemporaryPassword")) {
            // The cloud call takes a list, so the single password is wrapped as a one-element
            // list; its reply, like the bean-based add below, goes to DeletePasswordHandler.
            val pwdBeans = ArrayList<DoorAccessTempPwdBean>().apply {
                add(DoorAccessTempPwdBean().apply {
                    this.password = password
                    beginTime = startTime
                    this.endTime = endTime
                })
            }
            tempPasswordModel.addCloudTempPasswords(device.cloudDevice.sn, "0", pwdBeans, deleteHandler)
        } else {
            val info = DoorAccessTempPasswordBean().apply {
                devName = device.userName
                deviceId = device.cloudDevice?.sn
                devPassword = device.passWord
                validDateEnd = endTime
                validDateStart = startTime
                doorTempPassword = password
            }
            tempPasswordModel.addTempPassword(info, deleteHandler)
        }
    }

    override fun dispatchIntentData(intent: Intent) {
        super.dispatchIntentData(intent)
    }

    /**
     * Handles the bean-based query reply: what 1 carries a DoorAccessTempPasswordBean that is
     * shown on the view, what 2 is a failure, and the progress dialog is hidden after any message.
     */
    class AddPasswordHandler(
        private val mView: DoorTempPasswordView,
        private val mContext: Context
    ) : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_RESULT) {
                val passwordInfo = msg.obj as DoorAccessTempPasswordBean
                var hasPassword = false
                if (!passwordInfo.doorTempPassword.isNullOrEmpty()) {
                    hasPassword = true
                }
                val valid = isValidPeriod(passwordInfo.validDateStart, passwordInfo.validDateEnd)
                mView.showPasswordInfo(hasPassword, valid, passwordInfo.doorTempPassword,
                    passwordInfo.validDateStart,
                    passwordInfo.validDateEnd)
            } else if (msg.what == 2) {
                // An arg1 of 14 gets its own tip; any other failure code shows the generic
                // query-failed text.
                if (msg.arg1 == 14) {
                    mView.showToastInfo(mContext.getString(StringRes2.errorCode14Tip))
                } else {
                    mView.showToastInfo(mContext.getString(StringRes2.queryFailedTip))
                }
            }
            mView.hideProgressDialog()
        }

        // True when no period is set or the current time is already past it
        fun isValidPeriod(startTime: String?, endTime: String?): Boolean {
            if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) {
                return true
            }
            // Both bounds must match this pattern; parse throws on a mismatch and nothing here
            // catches it.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val startMillis = format.parse(startTime).time
            val endMillis = format.parse(endTime).time
            // Formatting now and parsing it back drops the milliseconds, so the comparison runs at
            // whole-second precision like the parsed bounds.
            val currentMillis = format.parse(format.format(System.currentTimeMillis())).time
            // Trace with start 10:00:00 and end 12:00:00: at 11:00:00 this branch returns false;
            // at 13:00:00 or exactly 12:00:00 it is skipped and the next line returns true; at
            // 09:00:00 or exactly 10:00:00 the next line returns false.
            if (startMillis + 1 <= currentMillis && currentMillis < endMillis) {
                return false
            }
            return currentMillis > startMillis
        }

        companion object {
            val MSG_RESULT = 1
        }
    }

    /**
     * Handles the cloud list reply; only the first entry is shown, and an empty list shows nothing
     * but still hides the dialog.
     */
    class TempPwdListHandler(
        private val mView: DoorTempPasswordView,
        private val mContext: Context
    ) : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_RESULT) {
                val result = msg.obj as DoorAccessTempPwdList
                if (result.tempPwdList.isNotEmpty()) {
                    val pwdBean = result.tempPwdList[0]
                    val hasPassword = pwdBean.password.length > 0
                    val valid = isValidPeriod(pwdBean.beginTime, pwdBean.endTime)
                    mView.showPasswordInfo(
                        hasPassword,
                        valid,
                        pwdBean.password,
                        formatTime(pwdBean.beginTime),
                        formatTime(pwdBean.endTime)
                    )
                }
            } else if (msg.what == 2) {
                if (msg.arg1 == 14) {
                    mView.showToastInfo(mContext.getString(StringRes2.errorCode14Tip))
                } else {
                    mView.showToastInfo(mContext.getString(StringRes2.queryFailedTip))
                }
            }
            mView.hideProgressDialog()
        }

        // Same check as above for times in the "yyyyMMddTHHmmss" form
        private fun isValidPeriod(start: String?, end: String?): Boolean {
            if (start.isNullOrEmpty() || end.isNullOrEmpty()) {
                return true
            }
            // The T separator is swapped for a space so the pattern below can parse it, after
            // which the same comparison as in AddPasswordHandler.isValidPeriod applies.
            val newStart = start!!.replace("T", " ")
            val newEnd = end!!.replace("T", " ")
            val format = SimpleDateFormat("yyyyMMdd HHmmss")
            val startTime = format.parse(newStart).time
            val endTime = format.parse(newEnd).time
            val currentTime = format.parse(format.format(System.currentTimeMillis())).time
            if (startTime + 1 <= currentTime && currentTime < endTime) {
                return false
            }
            return currentTime > startTime
        }

        /**
         * Converts the yyyyMMddTHHmmss form to yyyy-MM-dd HH:mm:ss for display; on any parse
         * failure the input string is returned unchanged.
         */
        private fun formatTime(time: String): String {
            return try {
                val newTime = time.replace("T", " ")
                val inputFormat = SimpleDateFormat("yyyyMMdd HHmmss")
                val date = inputFormat.parse(newTime)
                val outputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                outputFormat.format(date.time)
            } catch (e: Exception) {
                e.printStackTrace()
                time
            }
        }

        companion object {
            private const val MSG_RESULT = 1
        }
    }

    /**
     * Receives the result of both add paths: a BusinessException in obj shows its mapped error
     * tip, an Int of 10000 or 0 calls onDeleteSuccess, and any other Int shows the save-failed
     * tip.
     */
    class DeletePasswordHandler(
        private val mView: DoorTempPasswordView,
        private val mContext: Context
    ) : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_DELETE_RESULT) {
                if (msg.obj is BusinessException) {
                    mView.hideProgressDialog()
                    val exception = msg.obj as BusinessException
                    mView.showToastInfo(UniBusinessErrorTip.getErrorTipInt(exception.errorCode))
                    return
                }
                val result = msg.obj as Int
                // The success path returns without hiding the progress dialog here, unlike every
                // failure path.
                if (result == SUCCESS_CODE || result == 0) {
                    mView.onDeleteSuccess()
                    return
                }
                mView.hideProgressDialog()
                mView.showToastInfo(mContext.getString(StringRes2.saveFailedTip))
            } else if (msg.what == 2) {
                mView.hideProgressDialog()
                mView.showToastInfo(mContext.getString(StringRes2.saveFailedTip))
            }
        }

        companion object {
            /**
             * Messages reach the result branch only when what equals this value, 2.
             */
            val MSG_DELETE_RESULT = 2
            private const val SUCCESS_CODE = 10000
        }
    }
}
