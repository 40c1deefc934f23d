package com.lorreno.common;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static wrapper around one native HTTP client handle. Every call passes the shared mHttpClient,
 * so init must come first.
 */
public class WifiCheck {

    private WifiCheck() {
    }


    // load the native libraries
    static {
        try {
            // c++_shared is loaded before WifiCheck so the second library can link against it. A
            // failure is only printed, and the class still loads.
            System.loadLibrary("c++_shared");
            System.loadLibrary("WifiCheck");
        } catch (Throwable e) {
            System.err.println("WifiCheck LoadLibrary Exception " + e.toString());
        }
    }

    private static String mHost;
    private static int mPort;
    /**
     * Native handle from createObject. It is 0 before init and after unInit.
     */
    private static long mHttpClient;

    private static final String TAG = "WifiCheck";

    // Create the HttpClient object from host and port
    private static native long createObject(String host, int port);

    // Destroy the HttpClient
    private static native void destroyObject(long httpClient);

    // Set auth for HttpClient
    private static native void setAuth(String username, String password, long httpClient);

    // Set timeout for HttpClient, timeout params are connect timeout and read
    // timeout
    private static native void setTimeout(int connectTimedout, int readTimedout, long httpClient);

    // Get file download speed
    // down_params carries the size of file
    // return the file download rate
    private static native int getDownloadSpeed(String downLoad, String down_params, long httpClient);
    // Get the ping delay time
    // ping_params is the ping params
    // internalSec the time between two ping msg send
    // return the ping delay
    private static native int getNetworkDelayTime(String pingUrl, String ping_params, int internalSec, long httpClient);

    // Get file upload speed
    // buffer is the data to upload
    // return the file upload rate
    private static native int getUploadSpeed(String upload, byte[] buffer, long httpClient);

    private static native void setResultCallBack(ResultCallBack callback, long httpClient);

    public static void init(String host, int port) {
        Log.d(TAG, "init host:" + host + ",port:" + port);
        // Every later call uses the handle stored here.
        mHttpClient = createObject(host, port);
    }

    public static String md5hex(String str) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            byte[] digest = md5.digest(str.getBytes());
            StringBuilder hexString = new StringBuilder(digest.length * 2);
            for (int i = 0; i < digest.length; i++) {
               // Masking gives 0..255 instead of a negative byte. Values below 16 get a leading
               // zero, so 0x0a becomes "0a" and the result is always 32 hex characters.
               int val = ((int) digest[i]) & 0xff;
               if (val < 16) hexString.append("0");
               hexString.append(Integer.toHexString(val));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Returns null if MD5 is unavailable.
            return null;
        }
    }

    public static void unInit() {
        destroyObject(mHttpClient);
        // Reset so the freed handle is not passed to native code again.
        mHttpClient = 0;
    }

    public static void setAuth(String username, String password) {
        setAuth(username, password, mHttpClient);
    }

    public static void setTimeout(int connectTimedout, int readTimedout) {
        setTimeout(connectTimedout, readTimedout, mHttpClient);
    }

    public static int getDownloadSpeed(int filesize, String downLoadUrl) {
        // Caps the size at 5 MiB (5 * 1024 * 1024 = 5,242,880 bytes). A request for 8 MiB is sent
        // as 5,242,880.
        if (filesize > 5 * 1024 * 1024) {
            Log.e(TAG, "filesize is too large, so use the maxsize:5M");
            filesize = 5 * 1024 * 1024;
        }
        // Sent as JSON, for example {"filesize":1048576} for 1 MiB.
        String params = "{\"filesize\":" + filesize + "}";
        if (downLoadUrl == null) {
            // A null URL falls back to this default path.
            downLoadUrl = "/speed/file/download";
        }
        return getDownloadSpeed(downLoadUrl, params, mHttpClient);
    }

    public static int getNetworkDelayTime(int internalSec, String pingUrl, String ping_param) {
        // 未指定时使用默认地址和参数
        if (pingUrl == null) {
            pingUrl = "/speed/file/start";
        }
        if (ping_param == null) {
            // The default ping params are used only when none are given.
            ping_param = "{\"size\":32500}";
        }
        return getNetworkDelayTime(pingUrl, ping_param, internalSec, mHttpClient);
    }
    public static int getUploadSpeed(byte[] data, String upLoadUrl) {
        // 未指定时使用默认地址
        if (upLoadUrl == null) {
            upLoadUrl = "/speed/file/upload/0";
        }
        // data is passed as is to native code, which uploads it.
        return getUploadSpeed(upLoadUrl, data, mHttpClient);
    }

    public static void setResultCallBack(ResultCallBack callback) {
        setResultCallBack(callback,mHttpClient);
    }
}
