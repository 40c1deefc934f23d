package bridge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.ValueCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * A plugin that the page calls by name through the bridge. PluginManager sets engine before any
 * call, and calls pluginInitialize when the page asks for it.
 */
public abstract class BridgePlugin {
    public WebViewHost engine;

    public void pluginInitialize(String args) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void destroy() {
    }

    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView webView, String url) {
    }

    /** Runs the script of an asset file in the page and waits until the page has run it. */
    protected void injectJSCodeFromAsset(String assetName) throws IOException, InterruptedException {
        StringBuilder js = new StringBuilder();
        try (InputStream is = engine.getActivity().getAssets().open(assetName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line;
            while ((line = reader.readLine()) != null) {
                js.append(line).append('\n');
            }
        }
        final boolean[] done = {false};
        engine.evaluateScript(js.toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                done[0] = true;
            }
        });
        while (!done[0]) {
            Thread.sleep(100);
        }
    }
}
