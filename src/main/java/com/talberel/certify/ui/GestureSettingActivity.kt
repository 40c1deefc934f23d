/*
 * Lets the user draw a new gesture pattern, saves it through GestureManager and finishes with
 * REQUEST_CODE_THREE, returning the pattern under PASSWORD_KEY with isSuccess true. onCreate runs
 * applyContentLayout, initView, initData and setupListeners in that order, because initView reads
 * the launch extras into showSkipKey and showBottomReset, and watchPatternText and the click
 * handlers then consult them. The back and first-option buttons finish with isSuccess false.
 * Depending on showSkipKey, the second option either leaves the same way or clears the pattern for
 * another attempt.
 */
package com.talberel.certify.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.TextView
import com.velvara.lock.gesture.patternlocker.PatternLockerIds
import com.velvara.lock.gesture.patternlocker.PatternLockerStrings
import com.talberel.certify.databinding.ActivityGestureSettingBinding
import com.talberel.certify.util.CertifyConstants
import com.talberel.certify.util.GestureManager
import com.mm.android.care.common.base.BaseActivity
import resources.IdRes2
import res.StringRes2

/**
 * 功能描述： Gesture Setting Activity
 */
class GestureSettingActivity : BaseActivity(), View.OnClickListener {
    companion object

    // ViewBinding
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityGestureSettingBinding.inflate(layoutInflater)
    }

    // 是否展示跳过按钮
    private var showSkipKey = false
    // 是否展示底部重新设置按钮
    private var showBottomReset = false
    /**
     * Title view inside the pattern view, looked up by PatternLockerIds.titleTextId; it stays null
     * in skip mode because watchPatternText returns early.
     */
    private var patternText: TextView? = null

    fun applyContentLayout() {
        setContentView(binding.root)
    }

    override fun fitStatusBar() = true

    override fun fitNavigationBar() = true

    fun initView() {
        showSkipKey = intent.getBooleanExtra("isShowSkipKey", false)
        showBottomReset = intent.getBooleanExtra("IS_SHOW_BOTTOM_RESET", false)
        if (showSkipKey) {
            binding.secondOptionText.setText(StringRes2.skipSetting)
            binding.secondOptionText.setVisibility(View.VISIBLE)
        } else {
            binding.secondOptionText.setText(StringRes2.resetGesture)
            binding.secondOptionText.setVisibility(View.GONE)
        }
        if (showBottomReset) {
            binding.footerText.setVisibility(View.VISIBLE)
        } else {
            binding.footerText.setVisibility(View.GONE)
        }
    }

    fun initData() {
        binding.patternSetView.setAutoReset(false)

    }

    fun setupListeners() {
        binding.backButton.setOnClickListener(this)
        binding.firstOptionText.setOnClickListener(this)
        binding.helpButton.setOnClickListener(this)
        binding.secondOptionText.setOnClickListener(this)

        binding.statusText.setOnClickListener({ v ->
            Log.v("34944", "titleCenter onclick")
        })

        watchPatternText()

        // Called with the finished pattern, which is saved first and then handed back to the
        // caller in the result intent.
        binding.patternSetView.setListener { pattern ->
            GestureManager.getInstance().saveGesturePassword(pattern)
            val intent = Intent()
            intent.putExtra(CertifyConstants.PASSWORD_KEY, pattern)
            intent.putExtra("isSuccess", true)
            setResult(CertifyConstants.REQUEST_CODE_THREE, intent)
            finish()
        }

        // The footer is visible only when IS_SHOW_BOTTOM_RESET was passed. It clears the drawing
        // and, outside skip mode, hides the reset option again until the title text brings it
        // back.
        binding.footerText.setOnClickListener({ v ->
            binding.patternSetView.reset()

            if (!showSkipKey) {
                binding.secondOptionText.setVisibility(View.GONE)
            }
        })
    }

    /**
     * Outside skip mode, shows the second option only while the pattern view's title reads the
     * skipText string, and hides it for any other text, including null.
     */
    private fun watchPatternText() {
        if (showSkipKey) {
            return
        }

        patternText = binding.patternSetView.findViewById<TextView>(PatternLockerIds.titleTextId)

        if (null != patternText) {

            patternText!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (s?.toString().equals(getString(PatternLockerStrings.skipText))) {
                        binding.secondOptionText.setVisibility(View.VISIBLE)
                    } else {
                        binding.secondOptionText.setVisibility(View.GONE)
                    }
                }

            })
        }
    }

    /**
     * Both checks run independently: back and first option finish with isSuccess false, while help
     * and second option go through handleSkip.
     */
    override fun onClick(v: View?) {
        if (v?.id == IdRes2.gestureBackButton || v?.id == IdRes2.gestureFirstOptionText) {
            val intent = Intent()
            intent.putExtra("isSuccess", false)
            setResult(CertifyConstants.REQUEST_CODE_THREE, intent)
            finish()
        }
        if (v?.id == IdRes2.gestureHelpButton || v?.id == IdRes2.gestureSecondOptionText) {
            handleSkip()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        applyContentLayout()
        initView()
        initData()
        setupListeners()
    }

    /**
     * In skip mode, leaving gives the same failure result as pressing back; otherwise the reset
     * option is hidden and the pattern cleared so the user can draw again.
     */
    private fun handleSkip() {
        if (showSkipKey) {
            val intent = Intent()
            intent.putExtra("isSuccess", false)
            setResult(CertifyConstants.REQUEST_CODE_THREE, intent)
            finish()
        } else {
            binding.secondOptionText.setVisibility(View.GONE)
            binding.patternSetView.reset()
        }
    }
}
