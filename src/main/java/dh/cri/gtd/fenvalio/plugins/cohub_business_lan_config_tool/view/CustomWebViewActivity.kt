/*
 * Shows a web page in a WebView and relays its messages through WebviewMessageChannel. onCreate
 * reads the url from a JSON extra, loads it with JavaScript enabled, and exposes a postMessage
 * bridge named Jump. Each page message, and a backNative sent on back, is forwarded first;
 * handleJsMessage then decides whether to close the activity.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.view

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.json.OsdLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.channel.WebviewMessageChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.ActivityCustomWebViewBinding
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.enums.NativePageEnum
import org.json.JSONObject

class CustomWebViewActivity : AppCompatActivity() {

    private lateinit var binding:ActivityCustomWebViewBinding
    private var url:String=""
    companion object{
        private val nativeToFlutterMessageKey = "webview_message_native_to_flutter"
    }

    private fun initData(){
        val data = intent.getStringExtra(NativePageEnum.CUSTOM_WEB_VIEW_PAGE.pageName)
        OsdLog.debug("CustomWebViewActivity","parseOsdDeviceInfo: data=$data")
        // The extra is a JSON object stored under this page's own pageName key; only its url entry
        // is kept, turned to text with toString.
        val tmp = Gson().fromJson<Map<String, Any>>(data, object : TypeToken<Map<String, Any>>() {}.type)
        url=tmp["url"].toString()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the WebView block so that url is already set when it is loaded.
        initData()
        binding=ActivityCustomWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)



       binding.webview.let {view->
           val target=url
           Log.i("CustomWebViewActivity","原生webview url:$target")
           view.loadUrl(target)
           val settings=view.settings
           // JavaScript has to be on for the page to reach the Jump bridge added below.
           settings.javaScriptEnabled=true
           settings.domStorageEnabled=true
           settings.loadWithOverviewMode=true
           settings.useWideViewPort=true

           view.webViewClient=object: WebViewClient(){
               override fun onPageFinished(view: WebView?,url:String?) {
                   super.onPageFinished(view,url)
                        OsdLog.debug("CustomWebViewActivity","url====== onPageFinished url:$url")
               }

               override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                   super.onPageStarted(view, url, favicon)
                    OsdLog.debug("CustomWebViewActivity","url====== onPageStarted url:$url")

               }

               // Returning false lets the WebView load every navigation itself, so links stay
               // inside this activity.
               override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                   return false
               }

           }


           // Pages call window.Jump.postMessage(text); Android runs this method on a WebView
           // background thread, not the UI thread.
           view.addJavascriptInterface(object {
               @JavascriptInterface
               fun postMessage(json: String) {
                    OsdLog.debug("CustomWebViewActivity","h5 message json:$json")
                   handleJsMessage(json)
               }
           }, "Jump")

       }

        // The callback is always enabled, so default back handling never runs: the channel hears
        // backNative, then the activity closes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dispatchMessage("backNative")
                finish()
            }
        })


    }

    fun handleJsMessage(message: String) {
        // Every message is forwarded before it is inspected, so TunnelError is still relayed, but
        // it leaves the page open.
        dispatchMessage(message)
        if (message == "TunnelError") {
            return
        }
        if (message=="backNative") {
            finish()
            return
        }
        // Other text must be JSON with both action and data keys, since get throws on a missing
        // key. For example, "hello" fails to parse and the catch closes the activity.
        try {
            val jsonObject=JSONObject(message)
            val action=jsonObject.get("action")
            val data=jsonObject.get("data").toString()
            OsdLog.debug("CustomWebViewActivity","action: $action, data:$data")
            // Only backNative closes; any other action leaves the page open.
            when (action) {
                "backNative" -> {
                    finish()
                    return
                }

            }
        } catch (e:Exception) {
            finish()
        }
    }

    fun dispatchMessage(message: String) {
        // This posts to the UI thread because the JavaScript bridge calls in from a background
        // thread.
        runOnUiThread {
            WebviewMessageChannel.sendH5Message(message)
        }
    }


}
