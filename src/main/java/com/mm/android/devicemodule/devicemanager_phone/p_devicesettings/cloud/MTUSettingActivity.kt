/*
 * Edits a device's MTU. On start it shows a progress dialog and asks the presenter to query the
 * MTU through the OEM P2P server. Presenter callbacks then fill in the entity, the current value
 * and the status, and the dialog is hidden once two of the counted callbacks have arrived. Confirm
 * only acts on a value in 1280..1500; it writes that value into the fetched entity and asks the
 * presenter to apply it. setMtuEnabled reports the outcome and closes the screen on success.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.mvp.BaseMvpActivity
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle
import com.mm.android.mobilecommon.utils.ToastUtil
import com.mm.android.mobilecommon.widget.ClearEditText
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

class MTUSettingActivity<T : CloudMtuPresenter> : BaseMvpActivity<T>(), CloudMtuView, View.OnClickListener {
    lateinit var device: Device
    private var rightTV: TextView? = null
    private var mtuSettingEdt: EditText? = null
    /**
     * Filled by showDeviceMtu. If it is still null when confirm is pressed, the safe-call chain
     * writes nothing and null is passed to applyMtu.
     */
    private var mtuInfo: DeviceMtuEntity? = null
    /**
     * Counts down the value, status and result callbacks. The dialog is hidden on the second one;
     * later callbacks push the count below zero, so the hide is not repeated.
     */
    private var applyCount = 2

    override fun initLayout() {
        setContentView(ResourceIds2.dssdk_activity_mtu_setting)
    }

    override fun initData() {
        device = (intent.getSerializableExtra("device")) as Device
        showProgressDialog(StringRes2.loading_tip, false)
        val p2pServerDomainName = OEMMoudle.instance().getP2pInfo().p2PServer
        mPresenter.queryMtu(p2pServerDomainName, device)
    }

    override fun initView() {
        initTitle()
        mtuSettingEdt = findViewById<EditText>(ResourceIds.rename_edt)
        setupInputWatcher()
    }

    override fun initPresenter() {
        // The presenter is built with this activity as its view, then cast to the type parameter
        // T.
        mPresenter = MTUSettingPresenter<CloudMtuView, DeviceMtuApi>(this) as T
    }

    private fun setupInputWatcher() {
        mtuSettingEdt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateConfirmState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun updateConfirmState() {
        val text = mtuSettingEdt?.text.toString()
        // An empty field or exactly "0" disables confirm and dims it to half opacity. Any other
        // text, even text out of range, enables it, and the range check happens on click.
        if (text.isEmpty() || "0" == text) {
            rightTV?.isEnabled = false
            rightTV?.alpha = 0.5f
        } else {
            rightTV?.isEnabled = true
            rightTV?.alpha = 1f
        }
    }

    private fun initTitle() {
        findViewById<TextView>(ResourceIds.tv_title).setText(StringRes2.mtu_setting_title)
        val leftIV = findViewById<ImageView>(ResourceIds.iv_left)
        leftIV.setBackgroundResource(DrawableRes2.title_bar_back_icon)
        leftIV.setOnClickListener(this)
        rightTV = findViewById<TextView>(ResourceIds.tv_right)
        rightTV?.setText(StringRes2.title_bar_confirm)
        rightTV?.visibility = View.VISIBLE
        rightTV?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val id = v!!.id
        if (id == ResourceIds.iv_left) {
            finish()
        } else if (id == ResourceIds.tv_right) {
            if (!TextUtils.isEmpty(mtuSettingEdt?.text)) {
                // Text that is not a number becomes 0 and falls through to the range toast. For
                // example, "1400" is applied and "1600" shows the toast.
                val mtu = mtuSettingEdt?.text.toString().toIntOrNull() ?: 0
                // MTU 有效范围 1280-1500
                val isMtuValid = mtu in 1280..1500
                if (isMtuValid) {
                    mtuInfo?.table?.channel?.setting?.mtu = mtu
                    mPresenter.applyMtu(device, mtuInfo)
                } else {
                    ToastUtil.show(this, getString(StringRes2.mtu_range_invalid))
                }
            }
        }
    }

    override fun showDeviceMtu(mtuInfo: DeviceMtuEntity?) {
        this.mtuInfo = mtuInfo
    }

    override fun showMtuValue(value: Int?) {
        // For example, if the value and the status both arrive, the count goes from 2 to 1 and
        // then to 0, and the dialog is hidden.
        if (--applyCount == 0) {
            hindProgressDialog()
        }
        // A null value empties the field. Either way, the text watcher recomputes the confirm
        // state.
        mtuSettingEdt?.setText(value?.toString())
    }

    override fun showMtuStatus(status: Int) {
        if (--applyCount == 0) {
            hindProgressDialog()
        }
        findViewById<TextView>(ResourceIds.tvMtuStatus).text = status.toString()
    }

    override fun showMtuResult(tip: String) {
        if (--applyCount == 0) {
            hindProgressDialog()
        }
        toast(tip)
    }

    /**
     * On failure the screen stays open so the user can try another value.
     */
    override fun setMtuEnabled(result: Boolean) {
        if (result) {
            toast(StringRes2.mtu_setting_success)
            finish()
        } else {
            toast(StringRes2.mtu_setting_failed)
        }
    }
}
