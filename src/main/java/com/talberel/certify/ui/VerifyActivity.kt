/*
 * Checks the user's identity by gesture pattern, fingerprint or both, with initView choosing the
 * mode from the VERIFY_TYPE extra and the GestureManager settings. Success finishes with
 * REQUEST_CODE_ONE and isSuccess true, the only combination CertifyLauncher reads as success. The
 * failure and cancel paths set REQUEST_CODE_TWO, and a user cancel also adds userCancelled.
 * onCreate installs back handling, then runs initView, which may open the fingerprint dialog, and
 * wires the listeners last.
 */
package com.talberel.certify.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.talberel.certify.databinding.ActivityVerifyBinding
import com.talberel.certify.util.CertifyConstants
import com.talberel.certify.util.GestureManager
import com.mm.android.care.common.base.BaseActivity
import com.mm.android.care.common.dialog.CommonAlertDialogWithTitle
import fingerprint.FingerprintHelper
import identify.FingerprintIdentifier
import logging.AppLogger
import resources.IdRes2
import res.StringRes2

/**
 * 功能描述：手势校验 <br></br>
 *
 */
class VerifyActivity : BaseActivity(), View.OnClickListener {
    companion object {
        /**
         * 判断verifyType类型value的key
         */
        val verifyTypeKey = "VERIFY_TYPE"

        /**
         * 手势操作
         */
        val gestureVerifyType = "VERIFY_GESTURE"

        /**
         * 指纹操作
         */
        private val fingerprintVerifyType = "VERIFY_PRINT_FINGER"

        /**
         * 通用型操作
         */
        private val commonVerifyType = "COMMON_VERIFY"
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVerifyBinding.inflate(layoutInflater)
    }
    // 非纯手势校验类型时为true，用于选择校验失败对话框的提示文案
    private var gestureMode = true

    /**
     * Creates a new FingerprintHelper on every call, so each retry from onClick gets its own
     * helper and dialog. Unsupported hardware shows a toast and stops; when hasFingerprints is
     * false, nothing is shown at all.
     */
    private fun startFingerprintVerify() {
        val fingerPrintHelper = FingerprintHelper(this)
        fingerPrintHelper.init()
        if (!fingerPrintHelper.isSupported()) {
            Toast.makeText(this, getString(StringRes2.fingerprintNotSupported), Toast.LENGTH_SHORT).show()
            return
        }

        if (fingerPrintHelper.hasFingerprints()) {
            val certifyDialog = CertifyDialog(this)
            certifyDialog.setHidePrimaryText(false)
            certifyDialog.show()

            fingerPrintHelper.reset()

            //取消点击操作
            certifyDialog.setListener(object : CertifyDialog.ActionListener {
                // Cancel: closes the dialog, releases the helper and finishes with
                // REQUEST_CODE_TWO and isSuccess false.
                override fun onOptionOne() {
                    val intent = Intent()
                    intent.putExtra("isSuccess", false)
                    setResult(CertifyConstants.REQUEST_CODE_TWO, intent)
                    certifyDialog.dismiss()
                    fingerPrintHelper.release()
                    finish()
                }

                // The other two options only close the dialog and release the helper, leaving the
                // activity open so the pattern view or the retry controls can still be used.
                override fun onOptionTwo() {
                    certifyDialog.dismiss()
                    fingerPrintHelper.release()
                }

                override fun onOptionThree() {
                    certifyDialog.dismiss()
                    fingerPrintHelper.release()
                }
            })

            fingerPrintHelper.startIdentify(5, object : FingerprintIdentifier.IdentifyListener {
                override fun onSucceed() {
                    AppLogger.log("fingerPrint", "onSucceed")

                    certifyDialog.titleView.setText(StringRes2.fingerprintSucceeded)

                    // Handler() binds to the calling thread's looper. The success title stays on
                    // screen for 1000 ms before the dialog closes and the activity finishes with
                    // REQUEST_CODE_ONE, while the helper is released at once.
                    val handler = Handler()
                    handler.postDelayed(Runnable {
                        certifyDialog.dismiss()
                        val intent = Intent()
                        intent.putExtra("isSuccess", true)
                        setResult(CertifyConstants.REQUEST_CODE_ONE, intent)
                        finish()
                    }, 1000)

                    fingerPrintHelper.release()
                }

                override fun onNotMatch(availableTimes: Int) {
                    AppLogger.log("fingerPrint", "time" + availableTimes)
                    // Shows the dialog content according to whether a gesture password exists, and
                    // puts the remaining count into the title; for example, availableTimes 3
                    // formats the string with "3".
                    certifyDialog.showContent(GestureManager.getInstance().hasGesturePassword())
                    certifyDialog.titleView.setText(
                        getString(
                            StringRes2.fingerprintRemainingTimes,
                            availableTimes.toString() + ""
                        )
                    )
                }

                override fun onStartFailedByDeviceLocked() {
                    AppLogger.log("fingerPrint", "onStartFailedByDeviceLocked")
                    certifyDialog.titleView.setText(StringRes2.fingerprintDeviceLocked)
                }

                // After a lock the helper is released. Only when no gesture password exists is the
                // result code set to REQUEST_CODE_TWO, with null data that CertifyLauncher reads
                // as false. The activity is not finished here, so the dialog and the locked title
                // remain.
                override fun onFailed(isLocked: Boolean) {
                    AppLogger.log("fingerPrint", "isLocked" + isLocked)
                    certifyDialog.titleView.setText(StringRes2.fingerprintLocked)

                    fingerPrintHelper.reset()
                    fingerPrintHelper.reset()
                    fingerPrintHelper.release()
                    if (!GestureManager.getInstance()
                            .hasGesturePassword()
                    ) {
                        val resultIntent = Intent()
                        resultIntent.putExtra("isSuccess", false)
                        setResult(CertifyConstants.REQUEST_CODE_TWO, null)
                    }
                }
            })
        }
    }

    private fun isFromGeneralScreen(): Boolean {
        return intent.getBooleanExtra("fromGeneralScreen", false)
    }

    /**
     * The callback is always enabled, so system back is consumed. When launched from the general
     * screen it cancels with userCancelled; otherwise back does nothing.
     */
    private fun setupBackHandling() {
        binding.backButton.visibility = if (isFromGeneralScreen()) View.VISIBLE else View.GONE
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isFromGeneralScreen()) setVerifyCancelled()
            }
        })
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    fun applyContentLayout() {
        setContentView(binding.root)
    }

    override fun fitStatusBar() = true

    override fun fitNavigationBar() = true

    fun initView() {
        // Only gestureVerifyType is matched directly. Any other or missing value falls through to
        // the saved settings, checked in order: gesture password, then fingerprint alone, else
        // neither.
        val verifyType = intent.getStringExtra(verifyTypeKey)
        if (verifyType == gestureVerifyType) {
            binding.apply {
                patternCheckView.visibility = View.VISIBLE
                firstOptionLayout.visibility = View.GONE
                secondOptionLayout.visibility = View.GONE

                // The pattern view is reset before it receives the saved password that drawings
                // are compared against.
                val pswd = GestureManager.getInstance().getGesturePassword()
                patternCheckView.reset()
                patternCheckView.setGesturePswd(pswd)
            }
            gestureMode = false
        } else if (GestureManager.getInstance().hasGesturePassword()) {
            binding.apply {
                patternCheckView.visibility = View.VISIBLE
                firstOptionLayout.visibility = View.GONE

                // With both a gesture password and fingerprint enabled, the fingerprint dialog
                // opens over the pattern view, and closing it with options two or three leaves the
                // pattern check available.
                if (GestureManager.getInstance().isFingerprintEnabled()) {
                    hintText.visibility = View.VISIBLE
                    dividerView.visibility = View.VISIBLE
                    startFingerprintVerify()
                }

                val pswd = GestureManager.getInstance().getGesturePassword()
                patternCheckView.reset()
                patternCheckView.setGesturePswd(pswd)
            }
        } else if (GestureManager.getInstance().isFingerprintEnabled()) {
            binding.apply {
                patternCheckView.visibility = View.GONE
                firstOptionLayout.visibility = View.VISIBLE
            }

            startFingerprintVerify()
        } else {
            binding.patternCheckView.visibility = View.GONE
        }
    }

    fun initData() {

    }

    fun setupListeners() {
        binding.hintText.setOnClickListener(this)
        binding.imageRetry.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.backButton.setOnClickListener { setVerifyCancelled() }
        // A match finishes successfully; a mismatch opens the failure dialog, whose only button
        // ends the screen with a failure result.
        binding.patternCheckView.setCheckListener { checkRes ->
            if (checkRes) {
                setVerifySucceeded()
            } else {
                showCancelConfirmDialog()
            }
        }
    }


    /**
     * Picks the message and button text by gestureMode; for example, VERIFY_GESTURE launches get
     * the gesture-specific strings. The positive button finishes with REQUEST_CODE_TWO and
     * isSuccess false.
     */
    private fun showCancelConfirmDialog() {
        val message: String
        val positiveTextId: Int
        if (gestureMode) {
            message = getString(StringRes2.verifyFailedMessage)
            positiveTextId = StringRes2.verifyFailedButton
        } else {
            message = getString(StringRes2.gestureVerifyFailedMessage)
            positiveTextId = StringRes2.gestureVerifyFailedButton
        }

        CommonAlertDialogWithTitle.Builder(this)
            .setTile(StringRes2.verifyDialogTitle)
            .setMessage(message)
            .setPositiveButton(positiveTextId) { dialog, which ->
                dialog?.dismiss()
                val intent = Intent()
                intent.putExtra("isSuccess", false)
                setResult(CertifyConstants.REQUEST_CODE_TWO, intent)
                finish()
            }
            .show()
    }

    private fun setVerifySucceeded() {
        val intent = Intent()
        intent.putExtra("isSuccess", true)
        setResult(CertifyConstants.REQUEST_CODE_ONE, intent)
        finish()
    }

    /**
     * Differs from the other failure results only by the userCancelled extra, so a caller that
     * reads the data can tell a cancel from a failed check.
     */
    private fun setVerifyCancelled() {
        val intent = Intent()
        intent.putExtra("isSuccess", false)
        intent.putExtra("userCancelled", true)
        setResult(CertifyConstants.REQUEST_CODE_TWO, intent)
        finish()
    }

    /**
     * Retry and hint text restart fingerprint identification from scratch, while the help image
     * ends the screen with a failure result.
     */
    override fun onClick(v: View?) {
        if (v?.id == res.IdRes2.imageRetry || v?.id == IdRes2.verifyHintText) {
            startFingerprintVerify()
        } else if (v?.id == IdRes2.verifyHelpImage) {
            val intent = Intent()
            intent.putExtra("isSuccess", false)
            setResult(CertifyConstants.REQUEST_CODE_TWO, intent)
            finish()
        }
    }

    /**
     * Back handling is installed before initView, which may already show the fingerprint dialog,
     * and setupListeners runs last, after the pattern view has its password.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        applyContentLayout()
        setupBackHandling()
        initView()
        initData()
        setupListeners()
    }
}
