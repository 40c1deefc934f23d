/*
 * Screen that shows the register code of a bluetooth card passed in the "blueCardInfo" extra.
 * initData asks the presenter for the code, and the presenter delivers it through
 * showRegisterCode. Tapping the tv text copies the shown code to the clipboard. Leaving by the
 * title's back button or by the system back key both set result code 1001.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.mm.android.mobilecommon.entity.device.BlueCardInfo
import com.mm.android.mobilecommon.mvp.BaseMvpActivity
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.android.unifiedapimodule.ProviderManager
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

@Route(path = "/DeviceModule/activity/BlueCardRegisterCodeActivity")
class BlueCardRegisterCodeActivity<T : BlueCardRegisterCodeContract> : BaseMvpActivity<T>(), BlueCardRegisterCodeView {
    lateinit var mBlueCardInfo: BlueCardInfo

    override fun initData() {
        // The extra is required: without it mBlueCardInfo stays uninitialized and the next line
        // throws. That call also relies on initPresenter having set mPresenter before initData
        // runs.
        if (intent.extras != null && intent.extras!!.containsKey("blueCardInfo")) {
            mBlueCardInfo = intent.extras!!.getParcelable("blueCardInfo")!!
        }
        mPresenter.getRegisterCode(mBlueCardInfo)
    }

    override fun initLayout() {
        setContentView(ResourceIds2.activity_blue_card_register_code)
    }

    override fun initPresenter() {
        mPresenter = BlueCardRegisterCodePresenter(this) as T
    }

    override fun initView() {
        initTitle()
    }

    private fun initTitle() {
        // The back icon has a pad variant, chosen by isReusePad from the local data provider.
        findViewById<CommonTitle>(ResourceIds.common_title).setIconLeft(if (ProviderManager.getDMSSLocalDataProvider().isReusePad) DrawableRes2.title_back_pad else DrawableRes2.title_back)
        findViewById<CommonTitle>(ResourceIds.common_title).setTitleCenter(StringRes2.register_code_title)
        findViewById<CommonTitle>(ResourceIds.common_title).setOnTitleClickListener { position ->
            // 0 is the left title button
            if (position == 0) {
                setResult(1001)
                finish()
            }
        }
        findViewById<TextView>(ResourceIds.tv).setOnClickListener { copyToClipboard() }
    }

    fun copyToClipboard() {
        val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Copies whatever text displayCode holds at the moment of the tap, with no label.
        cm.setPrimaryClip(ClipData.newPlainText(null, findViewById<TextView>(ResourceIds.displayCode).text))
        showToast(StringRes2.copy_success)
    }

    override fun onBackPressed() {
        // Sets the same 1001 as the title back button, so the caller gets one result for both
        // exits.
        setResult(1001)
        super.onBackPressed()
        finish()
    }

    override fun showRegisterCode(code: String?) {
        findViewById<TextView>(ResourceIds.displayCode).text = code
    }

    companion object
}
