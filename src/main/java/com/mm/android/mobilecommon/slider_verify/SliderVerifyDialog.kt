/*
 * Shows a full-screen, transparent dialog whose WebView loads a slider captcha page built from the
 * account held in the activity-scoped SliderVerifyViewModel. onViewCreated calls initData, which
 * checks connectivity, builds the URL, registers the buildParams callbacks and a WebViewClient,
 * then loads the page. Each page start posts a ten-second timeout that dismisses the dialog unless
 * the initSuccess callback cancels it first. Loading state, the verification result and toasts go
 * through the shared view model, and the caller's dismiss callback runs from onDismiss.
 */
package com.mm.android.mobilecommon.slider_verify

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app2.TraceApplication
import com.talberel.base.business.BusinessException
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.databinding.DialogSliderVerifyBinding
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo
import com.mm.android.mobilecommon.retrofitlib.api.ApiClient
import com.mm.android.mobilecommon.utils.DeviceUtils
import com.fendarel.api.INetProvider
import com.ralrevel.extensions.getProvider
import com.ralrevel.extensions.isAlive
import com.ralrevel.extensions.isNetworkConnected
import com.ralrevel.extensions.secondsToMillis
import com.galtedex.core.utils.ToastUtils
import java.net.URLDecoder
import java.util.Locale

/**
 * @Description : 滑块验证对话框
 */
class SliderVerifyDialog : DialogFragment() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched from the main
     * thread; the one inflated instance is reused by onCreateView and every later access.
     */
    private val binding: DialogSliderVerifyBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogSliderVerifyBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the host activity, so the loading flag, result and toasts written here stay
     * readable after the dialog is gone.
     */
    private val viewModel by activityViewModels<SliderVerifyViewModel>()

    /**
     * Timeout action: it clears loading and dismisses only while both the activity and this
     * fragment are still alive, and uses the state-loss variant because it may fire after state is
     * saved.
     */
    private val dismissRunnable: Runnable by lazy {
        Runnable {
            if (activity.isAlive() && this.isAlive()) {
                viewModel.loading.value = false
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Set when initData starts loading and cleared in onReceivedError once the network is found
     * down, so later errors skip the connectivity check.
     */
    private var requestStarted: Boolean = false

    /**
     * Runs after super.onDismiss, on every dismissal path.
     */
    private var dismissCallback: (() -> Unit)? = null

    companion object {
        /**
         * 请求地址段
         */
        private const val FRAGMENT = "captcha/geetest"
        /**
         * The slashes in this segment are percent-encoded by appendPath and restored by the decode
         * at the end of buildUrl.
         */
        private const val PATH = "gateway/dcloud-user/captcha/"

        private const val ANDROID = "android"

        private const val PRODUCT_DMSS = "50"

        private const val KEY_LOCALE = "locale"
        private const val KEY_COUNTRY = "country"
        private const val KEY_PRODUCT_TYPE = "productType"
        private const val KEY_CLIENT_ID = "clientId"
        private const val KEY_VERSION = "version"
        private const val KEY_SEND_TYPE = "sendType"
    }

    /**
     * 构建请求地址
     */
    private fun buildUrl(account: UniAccountUniversalInfo): String {
        val version: String = DeviceUtils.getAppVersionName(context)
        // Falls back to "email" when the account type carries no type string.
        val sendType: String = account.accountType.type ?: "email"

        var url: String = ApiClient.getInstance().baseUrl
        val paramsMap: Map<String, String> = mapOf(
            KEY_LOCALE to Locale.getDefault().language,
            KEY_COUNTRY to "/request/params/provider".getProvider<INetProvider>().getHeaderCountry(),
            KEY_PRODUCT_TYPE to PRODUCT_DMSS,
            KEY_CLIENT_ID to ANDROID,
            KEY_VERSION to version,
            KEY_SEND_TYPE to sendType
        )
        // Yields base URL, then PATH, then the query in map insertion order (locale, country,
        // productType, clientId, version, sendType), then "#captcha/geetest"; encodedFragment
        // keeps the fragment's slash unescaped.
        return Uri.parse(url).buildUpon().run {
            appendPath(PATH)
            paramsMap.forEach { (key, value) ->
                appendQueryParameter(key, value)
            }
            encodedFragment(FRAGMENT)
            build()
        }.toString().let {
            // Turns the escapes added by the builder, such as %2F from PATH and escapes in query
            // values, back into literal characters.
            URLDecoder.decode(it)
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // networkUnavailable has already posted the failure result and dismissed the dialog.
        if (networkUnavailable()) return

        // With no account info, the elvis branch dismisses the dialog at once.
        viewModel.accountInfo?.let {
            requestStarted = true
            val url: String = buildUrl(it)

            binding.webView.apply {
                // initSuccess cancels the timeout, close dismisses, error shows a failure toast
                // and then dismisses, and verifyResult hands its value to the view model's
                // getValidCode.
                buildParams(
                    initSuccess = {
                        binding.webView.removeCallbacks(dismissRunnable)
                    },
                    close = {
                        dismissAllowingStateLoss()
                    },
                    error = {
                        ToastUtils.showShortToast(context, R.string.slider_captcha_verify_fail)
                        dismissAllowingStateLoss()
                    },
                    verifyResult = {
                        viewModel.getValidCode(it)
                    }
                )
                setBackgroundColor(Color.TRANSPARENT)
                loadUrl(url)
                setWebViewClient(object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        viewModel.loading.value = false
                    }

                    // Removing before posting keeps only one timeout pending, so each page start
                    // restarts the ten-second window.
                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        viewModel.loading.value = true
                        binding.webView.removeCallbacks(dismissRunnable)
                        binding.webView.postDelayed(dismissRunnable, secondsToMillis(10))
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?,
                    ) {
                        super.onReceivedError(view, request, error)
                        viewModel.loading.value = false
                        // Only while a request is active does an error trigger the check, which
                        // reports the failure, dismisses and ends the request.
                        if (requestStarted) {
                            if (networkUnavailable()) {
                                requestStarted = false
                            }
                        }
                    }
                })
            }
        } ?: dismissAllowingStateLoss()
    }

    /**
     * 判断网络是否可用
     */
    private fun networkUnavailable(): Boolean {
        return if (!TraceApplication.context.isNetworkConnected()) {
            // The failure result carries both exception types, built with the same code used for
            // the toast below.
            viewModel.verifyResult.value = SliderVerifyViewModel.VerifyResult(
                success = false,
                smbException = BusinessException(
                    errorMessage = getString(R.string.common_network_exception)
                ),
                oldException = com.mm.android.mobilecommon.exception.BusinessException(10020337)
            )
            viewModel.toastData.value = ToastInfo(10020337)
            dismissAllowingStateLoss()
            true
        } else false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 lets DialogFragment pick its default theme for the no-title style.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cancels a pending timeout so it cannot run against an already dismissed dialog.
        binding.webView.removeCallbacks(dismissRunnable)
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart; it is stretched to full screen with a transparent
        // background and a 0.4 dim behind it.
        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                dimAmount = 0.4f
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    /**
     * Replaces any earlier callback; it fires once per dismissal, from onDismiss.
     */
    fun setDismissCallback(dismiss: () -> Unit) {
        this.dismissCallback = dismiss
    }

}
