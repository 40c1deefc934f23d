/*
 * Keeps a name-to-MessageCallback table for native handlers and lets native code invoke named
 * handlers on the JS side through the 'dhb/plugin/messagehandle' module. registerHandler writes
 * the table under the instance lock, and destroy empties it. pluginInitialize loads
 * dhbpluginMessageHandle.js and waits until the engine reports that it was evaluated.
 */
package com.landatix.plugin;

import android.content.Intent;
import android.webkit.ValueCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import bridge.BridgePlugin;
import bridge.MessageCallback;

public class MessageHandlePlugin extends BridgePlugin {

    public MessageHandlePlugin() {
        handlers = new HashMap<>();
    }

    public void callJsHandler(String name, String args, ValueCallback<String> cb) {
        if (name == null) {
            return;
        }
        // 如果有返回值 cb 可以设置
        String js = String.format("var messagehandle = dhb.require('dhb/plugin/messagehandle');messagehandle.callJsHandler('%s','%s');", escapeJs(name), escapeJs(String.valueOf(args)));
        engine.evaluateScript(js, cb);
    }

    public void registerHandler(String name, MessageCallback messageCb){
        if(name == null || name.isEmpty()){
            return ;
        }
        if(messageCb == null){
            return;
        }
        // Locks on the plugin instance; a second registration under the same name replaces the
        // first.
        synchronized (this){
            handlers.put(name, messageCb);
        }
    }


    public void injectJS() throws IOException, InterruptedException {

        // 1. 打开 Asset 中的 JS 文件
        InputStream inputStream = engine.getActivity().getAssets().open("dhbpluginMessageHandle.js");

        // 2. 读取文件内容
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder jsBuilder = new StringBuilder();
        String line;
        do {
            line = reader.readLine();
            if (line != null) {
                jsBuilder.append(line);
            }
        } while (line != null);

        reader.close();
        inputStream.close();

        // 3. 将 JS 代码注入到 engine 中
        String jsCode = jsBuilder.toString();
        // The array flag is set by the evaluation callback and polled every 100 ms with no
        // timeout, so injectJS returns only after the engine reports back.
        Boolean[] a = { false };
        engine.evaluateScript(jsCode, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                a[0] = true;
            }
        });

        // 等待 JS 执行完成
        while (a[0] == false){
            Thread.sleep(100);
        }

    }


    @Override
    public void pluginInitialize(String  args) {
        try {
            injectJS();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void destroy() {
        super.destroy();
        if(handlers!= null){
            handlers.clear();
        }
    }

    // 转义后放入 JS 单引号字符串中
    private static String escapeJs(String value) {
        // Besides quotes and line breaks, it also escapes U+2028 and U+2029, which older
        // JavaScript engines treat as line terminators inside string literals.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    /**
     * Created in the constructor; destroy only empties it and never sets it to null.
     */
    private HashMap<String, MessageCallback> handlers;
}
