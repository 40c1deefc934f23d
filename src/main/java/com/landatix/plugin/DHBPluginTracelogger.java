/*
 * Bridges JS calls to the NorveBexLogger singleton: setConfig sets the upload server from a JSON
 * object, uploadLog exports logs for a UTC time window, and getAppIdentify returns the logger's
 * device info string. uploadLog reports back asynchronously. Export progress and completion are
 * forwarded to the JS module 'dhb/plugin/tracelogger' as script calls tagged with the caller's
 * uuid, and each string is escaped to fit inside a single-quoted JS literal.
 */
package com.landatix.plugin;

import android.content.Intent;

import androidx.annotation.Keep;

import bridge.BridgePlugin;

import callback.TraceCallback;

import com.google.gson.Gson;

import app.config3.AppConfig;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import logger2.NorveBexLogger;

@Keep
public class DHBPluginTracelogger extends BridgePlugin {


    @Keep
    public String getAppIdentify() {
        return NorveBexLogger.INSTANCE.getDeviceInfo( this.engine.getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void pluginInitialize(String  args) {
        try {
            super.injectJSCodeFromAsset("dhbpluginTracelogger.js");
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Keep
    public boolean setConfig(String configData) throws Exception {
        Gson gson = new Gson();
        // Gson parses into a raw HashMap; malformed JSON throws, and an empty string or "null"
        // yields a null map, which fails on the first get.
        HashMap hashMap = gson.fromJson(configData, HashMap.class);

        String domain = null;
        if(hashMap.get("domain") != null){
            // The cast throws ClassCastException if domain arrives as a non-string such as a
            // number; the same holds for appkey below.
            domain = (String)hashMap.get("domain");
        }

        String appKey = null;
        if(hashMap.get("appkey") != null){
            appKey = (String)hashMap.get("appkey");
        }

        // Both keys must be present and non-empty; the JSON key for the app key is the lower-case
        // "appkey".
        if(domain == null || domain.isEmpty() || appKey == null || appKey.isEmpty()){
            throw new RuntimeException("domain or appkey is empty");
        }

        boolean isDev = false;
        if(hashMap.get("isParseLog") != null){
            // toString followed by parseBoolean accepts both true and "true"; any other value
            // gives false, including 1, which Gson reads as 1.0.
            isDev = Boolean.parseBoolean(hashMap.get("isParseLog").toString());
        }

        AppConfig appConfig = new AppConfig();
        appConfig.setDomain(domain);
        appConfig.setAppKey(appKey);
        appConfig.setDebug(isDev);
        NorveBexLogger.INSTANCE.setServerInfo(appConfig);
        return true;
    }

    @Keep
    public void uploadLog(String configData) throws Exception {

        Gson gson = new Gson();
        HashMap hashMap = gson.fromJson(configData, HashMap.class);

        String tmp_uuid  = null;
        if(hashMap.get("uuid") != null){
            tmp_uuid = (String)hashMap.get("uuid");
        }

        String startTimeStr  = null;
        if(hashMap.get("startTime") != null){
            startTimeStr = (String)hashMap.get("startTime");
        }

        String endTimeStr  = null;
        if(hashMap.get("endTime") != null){
            endTimeStr = (String)hashMap.get("endTime");
        }

        // All three of uuid, startTime and endTime are required, and a missing one raises this
        // same exception.
        if(tmp_uuid == null || startTimeStr == null || endTimeStr == null){
            throw new RuntimeException("starttime or endtime is empty");
        }

        // Only second-precision UTC strings ending in a literal Z are accepted; a value with
        // milliseconds or with a numeric offset in place of Z throws ParseException.
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date startDate = isoFormat.parse(startTimeStr);
        Date endDate = isoFormat.parse(endTimeStr);
        long startTs = startDate.getTime();
        long endTs = endDate.getTime();
        // Copied into an effectively final local so that the anonymous callback can capture it.
        String taskUuid = tmp_uuid;
        NorveBexLogger.INSTANCE.exportLogs(startTs, endTs, engine.getActivity(), new TraceCallback() {
            @Override
            public void onComplete(boolean b, String s, Error error) {
                // The success flag and message from onComplete are not passed on; JS only sees a
                // failure through a non-null error.
                notifyComplete(taskUuid, error);
            }
            @Override
            public void onProgress(float v) {
                notifyProgress(taskUuid, v);
            }
        });
    }

    // 通知 JS 上传结果
    private void notifyComplete(String taskid, Error err) {
        try {
            if (err == null) {
              // On success the second argument is an empty string; on failure it is the escaped
              // String.valueOf text of the error.
              String js = String.format("var handle = dhb.require('dhb/plugin/tracelogger');handle.notifyComplete('%s','%s');", escapeJs(taskid), "");
                engine.evaluateScript(js, null);
            } else {
                String js = String.format("var handle = dhb.require('dhb/plugin/tracelogger');handle.notifyComplete('%s','%s');", escapeJs(taskid), escapeJs(String.valueOf(err)));
                engine.evaluateScript(js, null);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 通知 JS 上传进度
    private void notifyProgress(String taskid, float percent) {
        try {
           // %f prints six decimals in the default locale, so 0.5 becomes 0.500000 (some locales
           // use a comma); the value is quoted, so JS receives it as a string.
           String js = String.format("var handle = dhb.require('dhb/plugin/tracelogger');handle.notifyProgress('%s','%f');", escapeJs(taskid), percent);
            engine.evaluateScript(js, null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 转义后放入 JS 单引号字符串中
    private static String escapeJs(String value) {
        // The backslash is replaced first so the backslashes added for quotes and newlines are not
        // doubled again; a null value throws NullPointerException, which the callers' catch blocks
        // absorb.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

}
