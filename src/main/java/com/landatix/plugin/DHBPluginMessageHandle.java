/*
 * Connects native code to a web page's JavaScript message-handle module. On initialization it
 * reads a bundled script asset, evaluates it in the engine, and blocks until the engine reports a
 * result. Native callbacks are stored by name in a map, and callJsHandler sends a handler name and
 * a string value to the page after escaping both. destroy clears the stored callbacks.
 */
package com.landatix.plugin;

import bridge.PluginCallback;
import bridge.BridgePlugin;

import android.content.Intent;
import android.webkit.ValueCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class DHBPluginMessageHandle extends BridgePlugin {
    /**
     * Keyed by handler name; registering the same name again replaces the earlier callback.
     */
    private HashMap<String, PluginCallback> messageHandlers = new HashMap<>();

    @Override
    public void pluginInitialize(String config) {
        // Read or evaluation failures are only printed, so initialization continues without the
        // script.
        try {
            injectJS();
        }catch (IOException e){
            e.printStackTrace();
        }catch (InterruptedException e){
            e.printStackTrace();
        }
    }

    public void callJsHandler(String handleName, String value, ValueCallback<String> valueCallback){
        if(handleName == null){
            return;
        }
        // A null value is formatted as the text null inside the quotes, e.g.
        // callJsHandler('x','null').
        String jscommand = String.format("var messagehandle = dhb.require('dhb/plugin/messagehandle');messagehandle.callJsHandler('%s','%s');",escapeJs(handleName),escapeJs(value));
        this.engine.evaluateScript(jscommand, valueCallback);
    }

    // Escapes a value for use inside a single-quoted JS string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    public void registerHandler(String handlerName, PluginCallback callback){
        // Null or empty names and null callbacks are ignored without error.
        if(handlerName == null || handlerName.isEmpty() || callback == null){
            return;
        }
        synchronized (this){
            messageHandlers.put(handlerName,callback);
        }
    }

    public void injectJS() throws IOException, InterruptedException {
        //加载插件JS并等待执行完成
        InputStream is = engine.getActivity().getAssets().open("dhbpluginMessageHandle.js");
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder strBuilder = new StringBuilder();
        String line;
        do {
            line = reader.readLine();
            if (line != null){
                // readLine strips line breaks and none are added back, so the script's lines are
                // joined directly.
                strBuilder.append(line);
            }
        }while (line != null);
        reader.close();
        is.close();

        // A one-element array lets the anonymous callback set a flag that the loop below reads.
        Boolean done [] = new Boolean[]{false};
        engine.evaluateScript(strBuilder.toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                done[0] = true;
            }
        });
        // Polls every 100 ms until the engine's callback fires, with no timeout.
        while(!(done[0])){
            Thread.sleep(100);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (messageHandlers != null){
            messageHandlers.clear();
        }
    }
}
