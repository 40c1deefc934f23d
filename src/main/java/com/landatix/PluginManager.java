/*
 * Keeps a map of BridgePlugin instances, each with its engine set to the WebViewHost. At
 * construction the map is filled from ServiceLoader under lowercase simple names; later,
 * reflection adds plugins on demand under full class names. handleMessage decodes a JSON message
 * of pluginName, pluginMethod and pluginArgs, resolves a map key or class name, and invokes the
 * method reflectively with the arguments as one String. pluginInitialize runs on a new thread, a
 * method whose last parameter is PluginCallback answers through it, and the rest answer directly;
 * failures reach the ResponseCallback as exceptions. dispatchActivityResult and destroyPlugins
 * reach every cached plugin.
 */
package com.landatix;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.ServiceLoader;

import bridge.BridgePlugin;
import bridge.PluginCallback;
import bridge.ResponseCallback;
import bridge.WebViewHost;

public class PluginManager {

    private WebViewHost callback;

    private WebView webView;


    PluginManager(WebView view, WebViewHost callbackContext) {
        webView = view;
        callback = callbackContext;

        plugins = new HashMap<>();

        // For example, a discovered class FooScanDoc is stored as "fooscandoc", the same key
        // handleMessage computes for "foo/scan/doc".
        ServiceLoader<BridgePlugin> serviceLoader = ServiceLoader.load(BridgePlugin.class);
        for ( BridgePlugin plugin : serviceLoader) {
            plugin.engine = callbackContext;
            String name = plugin.getClass().getSimpleName().toLowerCase();
            plugins.put(name, plugin);
        }

    }

    private String capitalize(String s) {
        // s must be non-empty; substring(0, 1) on an empty segment throws, and handleMessage
        // reports that as an error.
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    protected HashMap<String, BridgePlugin> plugins;

    /**
     * Checks only the first public method, inherited ones included, whose name matches; with
     * overloads, which one is checked depends on getMethods order.
     */
    private Boolean hasCallbackParameter(String pluginClass, String pluginMethod) throws ClassNotFoundException, InstantiationException, IllegalAccessException, NoSuchMethodException {
        BridgePlugin plugin = getPlugin(pluginClass);
        Method[] methods = plugin.getClass().getMethods();
        Method actionMethod = null;
        for (Method method : methods) {
            if (pluginMethod.equals(method.getName())) {
                actionMethod = method;
                break;
            }
        }
        if (actionMethod == null) {
            return false;
        }
        int length = actionMethod.getParameterTypes().length;

        if (length < 1) {
            return false;
        }

        // True only when the last parameter type is exactly PluginCallback, not a subtype.
        return actionMethod.getParameterTypes()[length-1].equals(PluginCallback.class);
    }

    /**
     * Null args select a public no-argument method, otherwise one taking a single String; its
     * return value becomes the response data.
     */
    public Object callPlugin(String pluginClass, String pluginMethod, String pluginArgs) throws NoSuchMethodException, ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException {
        BridgePlugin plugin = getPlugin(pluginClass);
        if (pluginArgs == null) {
            Method method = plugin.getClass().getMethod(pluginMethod);
            return method.invoke(plugin);
        } else {
            Method method = plugin.getClass().getMethod(pluginMethod, String.class);
            return method.invoke(plugin, pluginArgs);
        }
    }

    /**
     * Same lookup as callPlugin with a trailing PluginCallback; the plugin answers later through
     * the callback, so nothing is returned here.
     */
    public void callPluginWithCallback(String pluginClass, String pluginMethod, String pluginArgs, PluginCallback callback) throws NoSuchMethodException, ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException {
        BridgePlugin plugin = getPlugin(pluginClass);
        if (pluginArgs == null) {
            Method method = plugin.getClass().getMethod(pluginMethod, PluginCallback.class);
            method.invoke(plugin, callback);
        } else {
            Method method = plugin.getClass().getMethod(pluginMethod, String.class, PluginCallback.class);
            method.invoke(plugin, pluginArgs, callback);
        }
    }


    public void destroyPlugins() {

        if (plugins != null) {
            for (BridgePlugin plugin : plugins.values()) {
                plugin.destroy();
            }
        }
    }

    /**
     * On a cache miss, the class is loaded without initializing it. A type that is not a
     * BridgePlugin is rejected as ClassNotFoundException; otherwise one instance is built with the
     * public no-arg constructor and cached under the full name for reuse.
     */
    public  BridgePlugin getPlugin(String pluginClass) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        BridgePlugin plugin = null;
        if (plugins.containsKey(pluginClass)) {
            plugin = plugins.get(pluginClass);
        } else {
            Class<?> cls = Class.forName(pluginClass, false, PluginManager.class.getClassLoader());
            if (!BridgePlugin.class.isAssignableFrom(cls)) {
                throw new ClassNotFoundException(pluginClass);
            }
            plugin = (BridgePlugin)cls.newInstance();
            plugin.engine = callback;
            plugins.put(pluginClass , plugin);
        }
        return  plugin;
    }

public void handleMessage(String message, ResponseCallback responseCallback){
    Gson gson;
    try {
        gson = new Gson();
        // Gson fills a raw HashMap. A non-string pluginName or pluginMethod fails with
        // ClassCastException, a missing one with NullPointerException, and both end in the last
        // catch.
        HashMap messageDict = gson.fromJson(message, HashMap.class);
        String pluginResourceName = ((String)messageDict.get("pluginName"));
        String pluginMethodName = ((String)messageDict.get("pluginMethod"));
        String pluginArgs = null;
        if (messageDict.get("pluginArgs") != null) {
            Object pluginArgsObj = messageDict.get("pluginArgs");
            // Non-string args are re-serialized, so plugins always receive a JSON String; Gson
            // reads numbers as doubles, so {"n":1} arrives as {"n":1.0}.
            if (pluginArgsObj instanceof String) {
                pluginArgs = pluginArgsObj.toString();
            } else {
                pluginArgs = gson.toJson(pluginArgsObj);
            }
        }

        // pluginName has the form "vendor/module/name"
        String[] pluginResourceComponents = pluginResourceName.split("/");
        // Anything other than exactly three segments is rejected, such as "foo/scan" or "a/b/c/d".
        if (pluginResourceComponents == null || pluginResourceComponents.length != 3) {
            responseCallback.onResponse(null, new Exception("Invalid plugin name: " + pluginResourceName));
            return;
        }
        String pluginClassName = pluginResourceComponents[0] + pluginResourceComponents[1] + pluginResourceComponents[2];
        String pluginClass = pluginClassName.toLowerCase();
        if (!plugins.containsKey(pluginClass)) {
            // On a miss, the full class name is built: "foo/scan/doc" becomes
            // com.foo.scan.FOOScanDoc, with the first segment fully upper-cased.
            pluginClass = pluginResourceComponents[0].toUpperCase() + capitalize(pluginResourceComponents[1]) + capitalize(pluginResourceComponents[2]);
            pluginClass = "com."+pluginResourceComponents[0].toLowerCase()+ "." + pluginResourceComponents[1].toLowerCase()+"." +pluginClass;
        }

        // pluginInitialize is the only method run off the caller's thread, so its response arrives
        // on a new background thread.
        if (pluginMethodName.equals("pluginInitialize")) {
            String plugincls = pluginClass;
            final String finalPluginArgs = pluginArgs;
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Object result = callPlugin(plugincls, pluginMethodName, finalPluginArgs);
                        responseCallback.onResponse(result ,null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        responseCallback.onResponse(null , e);
                    }
                }
            }.start();
        } else {
            // Chooses between the callback form and the direct form by signature; a missing method
            // gives false and then fails in callPlugin with NoSuchMethodException.
            boolean withCallback = hasCallbackParameter(pluginClass, pluginMethodName);
            if (withCallback) {
                callPluginWithCallback(pluginClass, pluginMethodName, pluginArgs, new PluginCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        responseCallback.onResponse(data,null);
                    }

                    @Override
                    public void onError(Exception e) {
                        responseCallback.onResponse(null,e);
                    }
                });
            } else {
                Object result = callPlugin(pluginClass, pluginMethodName, pluginArgs);
                responseCallback.onResponse(result , null);
            }
        }

    } catch (InvocationTargetException e) {
        // Wraps the plugin's own thrown exception as the cause, so the response carries it instead
        // of the reflection wrapper.
        e.printStackTrace();
        responseCallback.onResponse(null , new Exception(e.getTargetException()));
    }
    catch (Exception e) {
        e.printStackTrace();
        responseCallback.onResponse(null , e);
    }
}
    public void dispatchActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every cached plugin receives every result, so each must filter by requestCode itself.
        for (BridgePlugin plugin : plugins.values()) {
            plugin.onActivityResult(requestCode , resultCode , intent);
        }
    }
}
