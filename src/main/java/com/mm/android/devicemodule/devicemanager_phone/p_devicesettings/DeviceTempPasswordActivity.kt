/*
 * Runs a screen that shows a device's temporary password or lets the user set up a new one.
 * initData asks the presenter for the current password, and the presenter answers through
 * showTempPassword. showTempPasswordState switches between a read-only view of the token and its
 * validity times and an edit view with start and end pickers. In the edit view, each picker writes
 * a millisecond value and a displayed string, and updateConfirmEnabled turns on the confirm button
 * only when both strings are non-empty. Confirming checks the interval, makes a six-digit code and
 * sends it to the presenter in one of two time formats chosen by the device's ability.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import ability.DeviceTempPasswordPresenterContract
import ability.DeviceTempPasswordView
import com.talberel.jaltenia.picker.internal.CancelListener
import com.talberel.jaltenia.picker.internal.OnTimeSelectListener
import com.talberel.jaltenia.picker.internal.PickerBuilder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mm.android.devicemodule.R
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceTempPasswordPresenter
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity
import com.mm.android.mobilecommon.widget.CommonTitle
import java.security.SecureRandom
import java.text.SimpleDateFormat
import picker.PickerFactory

class DeviceTempPasswordActivity<T : DeviceTempPasswordPresenterContract> :
    BaseMvpFragmentActivity<T>(), View.OnClickListener, DeviceTempPasswordView {
    //标题栏
    lateinit var mTitle: CommonTitle

    //临时密码
    lateinit var mTempPasswordRL: RelativeLayout
    /**
     * Shows the token returned by the presenter; its colour is greyed out when the password has
     * expired.
     */
    lateinit var mTempPasswordTv: TextView
    /**
     * Expiry label, visible only when showTempPassword gets a successful result whose errorCode is
     * true.
     */
    lateinit var mTimeExpiredTv: TextView

    //开始时间
    lateinit var mTempPasswordStartTimeLL: LinearLayout
    /**
     * Holds the same view as startTimeTv, since both are looked up by the same id;
     * updateConfirmEnabled reads its text.
     */
    lateinit var mTempPswStartTimeValueTv: TextView
    lateinit var mTempPswStartTimeArrowIv: ImageView
    lateinit var startTimeTv: TextView

    //结束时间
    lateinit var mTempPasswordEndTimeLL: LinearLayout
    /**
     * Holds the same view as endTimeTv; an empty text here keeps confirm disabled.
     */
    lateinit var mTempPswEndTimeValueTv: TextView
    lateinit var mTempPswEndTimeArrowIv: ImageView
    lateinit var endTimeTv: TextView

    //温馨提示
    lateinit var mTip: TextView

    //重新生成密码
    lateinit var mRecreateTempPasswordRl: RelativeLayout
    lateinit var mRecreateTempPasswordTv: TextView

    lateinit var mSelectStartTimeTitle: TextView
    lateinit var mSelectEndTimeTitle: TextView

    private var device: Device? = null
    lateinit var mTempPassword: String

    /**
     * Stays at the minimum Long until the start picker accepts a time; the picker writes epoch
     * milliseconds here.
     */
    var mTempPasswordStartTime = Long.MIN_VALUE
    /**
     * Stays at the maximum Long until the end picker sets it; it is not reset when the user goes
     * back to the edit view.
     */
    var mTempPasswordEndTime = Long.MAX_VALUE
    /**
     * Smallest accepted validity span in seconds, checked with integer division, so a span of
     * 59,999 ms counts as 59 s and is rejected.
     */
    private val minIntervalSeconds = 60
    /**
     * Largest accepted validity span in seconds: 30 × 86,400 = 2,592,000, so exactly 30 days
     * passes and one more second fails.
     */
    private val maxValiditySeconds = 30 * 24 * 60 * 60
    private val dateTimePattern = "yyyy-MM-dd HH:mm:ss"
    /**
     * Uses the default locale and time zone, both for parsing picker strings and for formatting
     * the strings sent to the presenter.
     */
    val mSimpleDateFormat = SimpleDateFormat(dateTimePattern)
    override fun initLayout() {
        setContentView(R.layout.devicemanager_activity_device_temp_password)
    }

    override fun initPresenter() {
        // Unchecked cast of the concrete presenter to the activity's type parameter.
        mPresenter = DeviceTempPasswordPresenter(this, this) as T
    }

    override fun initData() {
        // May be null when the extra is missing; the null device is still passed to the presenter.
        device = intent.extras?.getSerializable("device") as Device?
        mPresenter!!.requestTempPassword(device)
    }

    override fun initView() {
        mTitle = findViewById(R.id.title)
        mTitle.initView(
            R.drawable.common_title_back_selector, R.string.mobile_common_confirm, R.string.pm_set_password
        )
        mTitle.setVisibleBottom(View.VISIBLE)
        mTitle.setTextColorRight(R.drawable.ui7_subTextColor)
        mTitle.setVisibleRight(View.GONE)
        setConfirmEnabled(false)
        // Index 0 is the back button and index 2 is the confirm button, the same index that
        // setConfirmEnabled toggles.
        mTitle.setOnTitleClickListener {
            if (it == 0) {
                finish()
            } else if (it == 2) {

                // Devices with the SupportTemporaryPassword ability get compact times, and all
                // other devices get the dashed pattern.
                if (device?.cloudDevice != null && device?.cloudDevice?.hasAbility(
                        "SupportTemporaryPassword"
                    ) == true
                ) {
                    requestPasswordByFormattedTime()
                } else {
                    requestPasswordByTimestamp()
                }
            }

        }
        mTempPasswordStartTimeLL = findViewById(R.id.device_function_temp_password_start_time)
        mTempPasswordStartTimeLL.setOnClickListener(this)
        mTempPasswordEndTimeLL = findViewById(R.id.device_function_temp_password_end_time)
        mTempPasswordEndTimeLL.setOnClickListener(this)
        startTimeTv = findViewById(R.id.device_function_temp_password_start_time_value)
        endTimeTv = findViewById(R.id.device_function_temp_password_end_time_value)
        mTempPasswordRL = findViewById(R.id.temp_password_rl)
        mTempPasswordTv = findViewById(R.id.temp_password_tv)
        mTimeExpiredTv = findViewById(R.id.time_expired_tv)
        mTempPswStartTimeValueTv = findViewById(R.id.device_function_temp_password_start_time_value)
        mTempPswStartTimeArrowIv = findViewById(R.id.device_function_temp_password_start_time_arrow)
        mTempPswEndTimeValueTv = findViewById(R.id.device_function_temp_password_end_time_value)
        mTempPswEndTimeArrowIv = findViewById(R.id.device_function_temp_password_end_time_arrow)
        mRecreateTempPasswordRl = findViewById(R.id.recreate_temp_password_rl)
        mRecreateTempPasswordTv = findViewById(R.id.recreate_temp_password)
        mRecreateTempPasswordTv.setOnClickListener(this)
        mTip = findViewById(R.id.tip)
        mSelectStartTimeTitle = findViewById(R.id.select_start_time_tv)
        mSelectEndTimeTitle = findViewById(R.id.select_end_time_tv)
    }

    override fun onClick(view: View) {
        val pickerBuilder: PickerBuilder
        when (view.id) {
            R.id.recreate_temp_password -> {
                // Goes back to the edit view, which clears both time texts, so the following
                // update always disables confirm until both times are picked again.
                showTempPasswordState(false)
                updateConfirmEnabled()
                return
            }
            R.id.device_function_temp_password_start_time -> {
                val dialog = BottomSheetDialog(this)
                dialog.dismissWithAnimation = true
                pickerBuilder = PickerFactory.createPicker(this).setType(3)
                    .setTimeListener(object : OnTimeSelectListener {
                        override fun onTimeSelect(time: String) {
                            val startTime = mSimpleDateFormat.parse(time)?.time!!
                            // Compares whole minutes, so a start in the current minute passes: at
                            // 10:05:40, picking 10:05:00 gives equal minute counts and is
                            // accepted.
                            if (startTime / 1000 / 60 < System.currentTimeMillis() / 1000 / 60) {
                                showToast(R.string.pm_already_pass)
                                return
                            }
                            // The stored time and the display change only after the past-time
                            // check, so a rejected pick keeps the dialog open and the old value.
                            mTempPasswordStartTime = startTime
                            mTempPswStartTimeValueTv.text =
                                mSimpleDateFormat.format(mTempPasswordStartTime)
                            updateConfirmEnabled()
                            dialog.dismiss()
                        }
                    }).setListener(object : CancelListener {
                        override fun onCancel() {
                            dialog.dismiss()
                        }
                    }).setTitle(getString(R.string.device_door_access_select_start_time))
                    .setTodayText(getString(R.string.common_title_date))
                    .setHintText(getString(R.string.gate_msg_time))
                    .setConfirmText(getString(R.string.mobile_common_confirm))
                    .setCancelText(getString(R.string.common_cancel))
                dialog.setContentView(pickerBuilder.createPicker());
                dialog.show();
                return
            }
            R.id.device_function_temp_password_end_time -> {
                val dialog = BottomSheetDialog(this)
                dialog.dismissWithAnimation = true
                pickerBuilder = PickerFactory.createPicker(this).setType(3)
                    .setTimeListener(object : OnTimeSelectListener {
                        override fun onTimeSelect(time: String) {
                            // Unlike the start picker, this one does not check for past times; the
                            // span checks at confirm time cover the ordering.
                            mTempPasswordEndTime = mSimpleDateFormat.parse(time)?.time!!
                            mTempPswEndTimeValueTv.text =
                                mSimpleDateFormat.format(mTempPasswordEndTime)
                            updateConfirmEnabled()
                            dialog.dismiss()
                        }
                    }).setListener(object : CancelListener {
                        override fun onCancel() {
                            dialog.dismiss()
                        }
                    }).setTitle(getString(R.string.device_door_access_select_end_time))
                    .setTodayText(getString(R.string.common_title_date))
                    .setHintText(getString(R.string.gate_msg_time))
                    .setConfirmText(getString(R.string.mobile_common_confirm))
                    .setCancelText(getString(R.string.common_cancel))
                dialog.setContentView(pickerBuilder.createPicker());
                dialog.show();
                return
            }
        }
    }

    override fun showTempPassword(
        isSuccess: Boolean,
        errorCode: Boolean,
        token: String?,
        validityBeginTime: String?,
        validityEndTime: String?,
    ) {
        // Sets the view mode first, so a failed result always leaves the screen in the edit view
        // with empty fields.
        showTempPasswordState(isSuccess)
        if (isSuccess) {
            // 临时密码过期
            if (!errorCode) {
                mTimeExpiredTv.visibility = View.GONE
                mTempPasswordTv.setTextColor(resources.getColor(R.color.ui7_mainTextColor))
            } else {
                mTimeExpiredTv.visibility = View.VISIBLE
                mTempPasswordTv.setTextColor(
                    resources.getColor(R.color.ui7_textColor_disabled)
                )
            }
            mTempPasswordTv.text = token
            // Overwrites the picker displays with the presenter's strings, in whatever format the
            // presenter passes.
            mTempPswStartTimeValueTv.text = validityBeginTime
            mTempPswEndTimeValueTv.text = validityEndTime
        }
    }

    private fun showTempPasswordState(isSuccess: Boolean) {
        mTempPasswordStartTimeLL.visibility = View.VISIBLE
        mTempPasswordEndTimeLL.visibility = View.VISIBLE
        // The title's right-hand confirm button is shown only in the edit view.
        mTitle.setVisibleRight(if (isSuccess) View.GONE else View.VISIBLE)
        if (isSuccess) {
            mTempPasswordRL.visibility = View.VISIBLE
            mTip.visibility = View.GONE
            mTempPswStartTimeArrowIv.visibility = View.GONE
            mTempPswEndTimeArrowIv.visibility = View.GONE
            mRecreateTempPasswordRl.visibility = View.VISIBLE
            // Clicks are turned off so the time rows cannot open pickers while a token is shown.
            mTempPasswordStartTimeLL.isClickable = false
            mTempPasswordEndTimeLL.isClickable = false
            mSelectStartTimeTitle.text = getString(R.string.temp_password_start_time)
            mSelectEndTimeTitle.text = getString(R.string.temp_password_end_time)
            setConfirmEnabled(false)
        } else {
            mTempPasswordRL.visibility = View.GONE
            mTip.visibility = View.VISIBLE
            mTempPswStartTimeArrowIv.visibility = View.VISIBLE
            mTempPswEndTimeArrowIv.visibility = View.VISIBLE
            mRecreateTempPasswordRl.visibility = View.GONE
            mTempPasswordStartTimeLL.isClickable = true
            mTempPasswordEndTimeLL.isClickable = true
            // Clearing both texts is what keeps confirm disabled in the edit view until
            // updateConfirmEnabled sees two new picks.
            mTempPswStartTimeValueTv.text = ""
            mTempPswEndTimeValueTv.text = ""
            mSelectStartTimeTitle.text = getString(R.string.device_door_access_select_start_time)
            mSelectEndTimeTitle.text = getString(R.string.device_door_access_select_end_time)


        }
    }

    private fun requestPasswordByTimestamp() {
        // The span is end minus start in milliseconds, divided down to whole seconds before
        // comparing with the limits.
        if ((mTempPasswordEndTime - mTempPasswordStartTime) / 1000 < minIntervalSeconds) {
            showToast(R.string.pm_min_60)
        } else if ((mTempPasswordEndTime - mTempPasswordStartTime) / 1000 > maxValiditySeconds) {
            showToast(R.string.pm_max_30)
        } else {
            // Sends both bounds in the yyyy-MM-dd HH:mm:ss pattern, together with a new random
            // code.
            val validityBeginTime = mSimpleDateFormat.format(mTempPasswordStartTime)
            val validityEndTime = mSimpleDateFormat.format(mTempPasswordEndTime)
            // Stores the code in the activity before the presenter call; the presenter receives
            // the same string.
            mTempPassword = generateRandomPassword()
            val presenter = mPresenter
            presenter?.addTempPassword(
                device,
                mTempPassword,
                validityBeginTime,
                validityEndTime
            )
        }
    }

    // 时间格式 yyyyMMdd'T'HHmmss
    private fun requestPasswordByFormattedTime() {
        if ((mTempPasswordEndTime - mTempPasswordStartTime) / 1000 < minIntervalSeconds) {
            showToast(R.string.pm_min_60)
        } else if ((mTempPasswordEndTime - mTempPasswordStartTime) / 1000 > maxValiditySeconds) {
            showToast(R.string.pm_max_30)
        } else {
            // Turns the display pattern into the compact form by dropping dashes and colons and
            // replacing the space with T, so 08:30:00 becomes 083000 after a T.
            val timestamp = mSimpleDateFormat.format(mTempPasswordStartTime)
                .replace("-", "")
                .replace(":", "")
                .replace(" ", "T")
            val validityEndTime = mSimpleDateFormat.format(mTempPasswordEndTime)
                .replace("-", "")
                .replace(":", "")
                .replace(" ", "T")
            // Makes a new code on each confirm, so retrying after a failure sends a different
            // password.
            mTempPassword = generateRandomPassword()
            val presenter = mPresenter
            presenter?.addTempPassword(
                device,
                mTempPassword,
                timestamp,
                validityEndTime
            )
        }
    }

    /**
     * Builds the code from six draws of 0–9 (the range 0..5 is inclusive), giving 1,000,000
     * possible codes; leading zeros are kept because the result is a string.
     */
    private fun generateRandomPassword(): String {
        val random = SecureRandom()
        val sb = StringBuffer()
        for (i in 0..5) {
            val randomInt = random.nextInt(10)
            sb.append(randomInt)
        }
        return sb.toString()
    }

    /**
     * Sets the enabled and selected states of title item 2 together, so the confirm button's look
     * matches whether it can be clicked.
     */
    fun setConfirmEnabled(enabled: Boolean) {
        mTitle.setTitleEnabled(enabled, 2)
        mTitle.setTitleSelected(enabled, 2)
    }

    /**
     * Checks only the displayed texts, not the millisecond fields, so a cleared display disables
     * confirm even when old times are still stored.
     */
    private fun updateConfirmEnabled() {
        val startText = mTempPswStartTimeValueTv.text?.toString()
        val endText = mTempPswEndTimeValueTv.text?.toString()
        val canConfirm =
            !endText.isNullOrEmpty() && !startText.isNullOrEmpty()
        setConfirmEnabled(canConfirm)
    }

    /**
     * Runs the same presenter fetch as initData again for the current device, which brings a fresh
     * showTempPassword callback.
     */
    override fun requestTempPassword() {
        mPresenter!!.requestTempPassword(device)
    }
}
