package bridge;

import android.webkit.ValueCallback;

import androidx.fragment.app.FragmentActivity;

/** The web view side of the JS bridge, as the plugins and the JS interface reach it. */
public interface WebViewHost {
    void evaluateScript(String code, ValueCallback<String> callback);

    void handleJsCall(String messageJSON);

    FragmentActivity getActivity();
}
