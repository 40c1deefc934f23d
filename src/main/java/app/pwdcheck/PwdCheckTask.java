/*
 * Asks the device SDK, off the main thread, for the password rules of the device with the given
 * MAC, then reports back on the main thread. doInBackground fills outInfo and returns a result
 * code. onPostExecute then hands that code and the same outInfo to the callback.
 */
package app.pwdcheck;

import android.os.AsyncTask;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_PWD_SPECI;
import com.company.NetSDK.NET_OUT_PWD_SPECI;

/**
 * Fetches the password rules of a not yet initialised device, found by its MAC, through the
 * device SDK.
 */
public class PwdCheckTask extends AsyncTask<String, Integer, Integer> {
    public static final int RESULT_OK = 20000;
    private static final int WAIT_TIME = 10000;

    private final String mac;
    private final PwdCallback callback;
    /**
     * Passed to the callback on failure too, holding whatever the SDK left in it.
     */
    private final NET_OUT_PWD_SPECI outInfo = new NET_OUT_PWD_SPECI();

    public PwdCheckTask(String mac, PwdCallback callback) {
        this.mac = mac;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(String... params) {
        NET_IN_PWD_SPECI inInfo = new NET_IN_PWD_SPECI();
        byte[] macBytes = mac.getBytes();
        // Copies at most szMac.length bytes of the MAC, encoded in the platform default charset,
        // so a longer string is cut short.
        System.arraycopy(macBytes, 0, inInfo.szMac, 0, Math.min(macBytes.length, inInfo.szMac.length));
        if (INetSDK.GetPwdSpecification(inInfo, outInfo, WAIT_TIME, null)) {
            return RESULT_OK;
        }
        return INetSDK.GetLastError();
    }

    @Override
    protected void onPostExecute(Integer result) {
        callback.onPwdSpecResult(result, outInfo);
    }
}
