/*
 * Shows a password checklist of four rule icons (length, character types, forbidden characters and
 * weak password) plus a strength bar, all recomputed by validatePassword from StringHelper checks.
 * The supportSKPWDRule flag picks which length and type rules and tip texts apply.
 * setSupportSKPWDRule refreshes the tips and then re-runs validation on the last stored password.
 * onMeasure caps the height once setMaxHeight has been given a positive value.
 */
package com.mm.android.deviceaddphone.views.popwindow

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.mm.android.care.common.utils.StringHelper
import com.mm.android.deviceaddmoudle.databinding.LayoutDevicePwdVerifyViewBinding
import app.resources2.IconResIds
import app.resources2.StringResourceIds

class DevicePwdVerifyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    enum class IconState {
        UnSelect, Success, Warn, UnSelectWarn
    }

    private val binding = LayoutDevicePwdVerifyViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var supportSKPWDRule = false
    private var password = ""

    init {
        resetState()
    }

    private fun resetState() {
        setIconState(binding.ivPwdLengthErrorState, IconState.UnSelect)
        setIconState(binding.ivPwdTypeErrorState, IconState.UnSelect)
        setIconState(binding.ivPwdRegexErrorState, IconState.UnSelect)
        // The weak-password row starts in its own unselected-warning look, which differs from the
        // plain unselected look of the other three rows.
        setIconState(binding.ivPwdWeakState, IconState.UnSelectWarn)
        refreshTips()
        binding.pwdStrengthView.setTextStrVisible(false)
        validatePassword("")
    }

    private fun refreshTips() {
        binding.tvPwdLengthError.text = resources.getString(if (supportSKPWDRule) StringResourceIds.pwdLengthTipSk else StringResourceIds.pwdLengthTip)
        binding.tvPwdTypeError.text = resources.getString(if (supportSKPWDRule) StringResourceIds.pwdTypeTipSk else StringResourceIds.pwdTypeTip)
        // characters that a device password must not contain
        binding.tvPwdRegexError.text = resources.getString(StringResourceIds.pwdSpecialCharTip, ",\";:&")
        binding.tvPwdWeak.text = resources.getString(StringResourceIds.pwdWeakTip)
    }

    private fun setIconState(view: ImageView, state: IconState) {
        view.setImageResource(
            when (state) {
                IconState.UnSelect -> IconResIds.iconUnselect
                IconState.Success -> IconResIds.iconSuccess
                IconState.Warn -> IconResIds.iconWarn
                IconState.UnSelectWarn -> IconResIds.iconUnselectWarn
            }
        )
    }

    /**
     * Null counts as empty for the stored value and the strength bar, but the raw argument goes to
     * the rule checks. The first three rows show only Success or UnSelect. The weak row shows
     * UnSelectWarn when the password is empty, Success when it passes the weak check, and Warn
     * otherwise.
     */
    fun validatePassword(password: String?) {
        this.password = password ?: ""
        setIconState(binding.ivPwdLengthErrorState, if (StringHelper.checkDevPwdLength(password, supportSKPWDRule)) IconState.Success else IconState.UnSelect)
        setIconState(binding.ivPwdTypeErrorState, if (StringHelper.checkDevPwdTypeCountMoreThanTwo(password, supportSKPWDRule)) IconState.Success
        else IconState.UnSelect)
        setIconState(binding.ivPwdRegexErrorState, if (StringHelper.checkDevPwdNotIncludeSpecialCharacters(password)) IconState.Success
        else IconState.UnSelect)
        setIconState(
            binding.ivPwdWeakState,
            if (TextUtils.isEmpty(password)) IconState.UnSelectWarn else if (StringHelper.checkDevPwdNotUseWeak(password)) IconState.Success
            else IconState.Warn
        )
        binding.pwdStrengthView.updateBar(StringHelper.getPwdStrength(this.password))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A positive cap replaces the parent's height spec outright with AT_MOST of the cap, so
        // setMaxHeight(400) lets the view be at most 400 px tall whatever the parent offers.
        val specMaxHeight = if (maxHeight_ > 0) View.MeasureSpec.makeMeasureSpec(
            maxHeight_,
            View.MeasureSpec.AT_MOST
        ) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, specMaxHeight)
    }

    fun setMaxHeight(maxHeight: Int) {
        maxHeight_ = maxHeight
        requestLayout()
    }

    fun setSupportSKPWDRule(support: Boolean) {
        supportSKPWDRule = support
        refreshTips()
        // Validation re-runs on the stored password so the icons match the newly selected rule set
        // without new input.
        validatePassword(password)
    }

    /**
     * Any value of zero or below leaves the parent's height spec untouched.
     */
    private var maxHeight_ = -1

}
