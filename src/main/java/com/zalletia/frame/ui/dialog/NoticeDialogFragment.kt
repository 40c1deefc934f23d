/*
 * Shows a notice as a full-screen transparent dialog whose content is a web page loaded before the
 * dialog appears. showAfterLoadUrl stores the URL, template parameters and forcePush flag, builds
 * a hidden WebView behind the current activity's content and starts loading. When the page
 * finishes without error, the listener's show callback runs, and onCreateView then moves that same
 * WebView into the dialog and makes it visible. The page talks back through a JavaScript bridge
 * named JSBridge that can ask for the template parameters, close the dialog or open a link. A
 * per-user cache flag, written in onStart, lets callers skip notices already shown unless
 * forcePush is set.
 */
package com.zalletia.frame.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import cache.CacheManager
import com.talberel.uicommonlib.base.BaseDialogFragment
import com.talberel.businesslogic.base.Business
import com.zalletia.frame.ui.MainViewModel
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.view.CommonWebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class NoticeDialogFragment : BaseDialogFragment() {
    companion object {
        val KEY_ID = "key_id"
        val KEY_CONTENT = "key_content"
        val KEY_FORCEPUSH = "key_forcePush"
        val KEY_TEMPLATEPARAMS = "key_templateparams"
        /**
         * Packs the values into arguments that onCreateView reads back into the fields.
         */
        fun instance(
            content: String,
            id: String,
            templateParams: String,
            forcePush: Boolean
        ): NoticeDialogFragment {
            val instance = NoticeDialogFragment()
            val args = Bundle()
            args.putString(KEY_CONTENT, content)
            args.putString(KEY_ID, id)
            args.putString(KEY_TEMPLATEPARAMS, templateParams)
            args.putBoolean(KEY_FORCEPUSH, forcePush)
            instance.arguments = args
            return instance
        }

        /**
         * Returns true when the notice is already flagged for the current user; a forced push
         * always gets false, so it shows again. The key joins user id and notice id: user 7 and
         * notice 3 give APP_NOTICE_IGNORE_7_3.
         */
        fun checkShowBefore(context: Context, id: String, forcedPush: Boolean): Boolean {
            if (forcedPush) return false
            val key = "APP_NOTICE_IGNORE_${Business.getInstance().userId}_$id"
            return CacheManager.getInstance(context).getBoolean(key, false)
        }

        /**
         * Writes the same key checkShowBefore reads; onStart calls it, so a notice counts as shown
         * once its dialog starts.
         */
        fun setShowFlag(context: Context, id: String) {
            val key = "APP_NOTICE_IGNORE_${Business.getInstance().userId}_$id"
            CacheManager.getInstance(context).putBoolean(key, true)
        }
    }

    private var content = ""
    private var templateParams = ""
    private var forcePush = false
    private var id = ""
    /**
     * Scoped to this fragment by the viewModels delegate; used only to mark a forced notice read
     * when the page asks to go back.
     */
    private val mMainViewModel by viewModels<MainViewModel>()

    /**
     * Receives show once the page has loaded and dismiss when the dialog closes.
     */
    var mListener: OnDialogInteractionListener? = null

    /**
     * Created by showAfterLoadUrl, moved into the dialog by onCreateView, then destroyed and
     * cleared in onDismiss.
     */
    private var webView: WebView? = null
    /**
     * Builds the WebView on the activity FlutterBoost reports as current and sizes it to that
     * screen. It goes in at index 0 of the decor view, so it sits beneath the existing content and
     * stays invisible while the page loads.
     */
    private fun createWebView(): WebView {
        val activity = FlutterBoost.getCurrentActivity()
        val web = WebView(activity)
        web.setBackgroundColor(Color.TRANSPARENT)
        web.setVisibility(View.INVISIBLE)
        val displayMetrics = activity.resources.displayMetrics
        val rootView = activity.window.decorView as FrameLayout
        val webParams = FrameLayout.LayoutParams(displayMetrics.widthPixels, displayMetrics.heightPixels)
        rootView.addView(web, 0, FrameLayout.LayoutParams(webParams))
        web.getSettings().setJavaScriptEnabled(true)
        // Exposes callNative to page scripts as window.JSBridge.
        web.addJavascriptInterface(JSBridgeJavascriptInterface(web), "JSBridge")
        web.getSettings().setDomStorageEnabled(true)
        web.setWebViewClient(object : WebViewClient() {
            // isError stays set after any error reported through onReceivedError, which blocks
            // show for the rest of this WebView's life. showFirst keeps show to at most one call
            // even if onPageFinished fires again.
            var isError = false
            var showFirst = false
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // All four conditions must hold: no error so far, a non-empty URL, progress at 100
                // and no earlier show.
                if (!isError && !content.isNullOrEmpty() && view?.progress == 100 && !showFirst) {
                    showFirst = true
                    GlobalScope.launch(Dispatchers.Main) {
                        mListener?.show()
                    }
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                isError = true
                super.onReceivedError(view, request, error)
            }
        })
        return web
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The transparent window background lets the page's own transparent areas show the
        // activity beneath.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // These assignments replace the values showAfterLoadUrl stored; without arguments they
        // fall back to empty strings and false.
        content = arguments?.getString(KEY_CONTENT) ?: ""
        id = arguments?.getString(KEY_ID) ?: ""
        templateParams = arguments?.getString(KEY_TEMPLATEPARAMS) ?: ""
        forcePush = arguments?.getBoolean(KEY_FORCEPUSH) ?: false
        val contentView = FrameLayout(requireContext())
        contentView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The WebView must leave the decor view first, because a view can have only one parent and
        // addView throws if it still has one.
        webView?.parent?.apply { (this as ViewGroup).removeView(webView) }
        contentView.addView(
            webView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
        // The WebView becomes visible only here, once it is inside the dialog.
        webView?.setVisibility(View.VISIBLE)
        return contentView
    }


    /**
     * Destroying and nulling the WebView means a later display needs showAfterLoadUrl again to
     * build a new one. The listener hears of the dismissal before the base class runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        webView?.apply {
            destroy()
        }
        webView = null
        mListener?.dismiss()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // A forced notice cannot be closed with back; in this class it closes through the page's
        // backNative action. Touches outside never cancel it.
        dialog?.setCancelable(!forcePush)
        dialog?.setCanceledOnTouchOutside(false)
        val windowAttributes = dialog?.window?.attributes
        // Full-screen size with the dim removed, so only the web content covers the activity.
        windowAttributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        windowAttributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setDimAmount(0f)
        // Marks the notice as shown each time the dialog starts, including restarts.
        setShowFlag(requireContext(), id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Must run before the dialog view is created, since onCreateView takes whatever WebView exists
     * at that moment.
     */
    fun showAfterLoadUrl(
        contentUrl: String,
        templateParamsString: String,
        forcePush: Boolean,
        listener: OnDialogInteractionListener
    ) {
        this.content = contentUrl
        this.templateParams = templateParamsString
        this.forcePush = forcePush
        mListener = listener
        webView?.parent?.apply { (this as ViewGroup).removeView(webView) }
        webView = createWebView()
        webView?.loadUrl(content)
    }

    inner class JSBridgeJavascriptInterface(val webView: WebView) {
        /**
         * Bridge calls arrive off the main thread, so the work is posted to the main looper, where
         * WebView and fragment calls must run.
         */
        private val mHandler = Handler(Looper.getMainLooper())
        @JavascriptInterface
        fun callNative(jsonData: String?) {
            // Null or empty payloads are ignored. Malformed JSON or a missing action field throws
            // JSONException, which is caught and printed.
            if (jsonData.isNullOrEmpty()) {
                return
            }
            mHandler.post(Runnable {
                try {
                    val jsonObject = JSONObject(jsonData)
                    val action = jsonObject.getString("action")
                    // Actions other than these three are ignored.
                    if ("getSystemMessageInfo" == action) {
                        // templateParams is inserted as-is into the script, so a JSON object such
                        // as {"a":1} becomes the call receiveDataFromNative({"a":1}).
                        val format = String.format("receiveDataFromNative(%s)", templateParams)
                        webView.evaluateJavascript(format, object : ValueCallback<String?> {
                            override fun onReceiveValue(s: String?) {}
                        })
                    } else if ("backNative" == action) {
                        // Only forced notices are reported read to the view model; others rely on
                        // the cache flag.
                        if (forcePush) {
                            mMainViewModel.markNoticeRead(id)
                        }
                        dismiss()
                    } else if ("openLink" == action) {
                        // A missing link passes an empty URL to the web activity.
                        val link = jsonObject.optString("link", "")
                        val intent = Intent()
                        intent.putExtra("use_web_title", true)
                        intent.putExtra("URL", link)
                        // Opens the link in the common web activity, which is told to use the
                        // page's title.
                        intent.setClass(requireContext(), CommonWebViewActivity::class.java)
                        startActivity(intent)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            })
        }


    }
}
