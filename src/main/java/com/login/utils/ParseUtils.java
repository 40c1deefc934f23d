/*
 * Loads login configuration from a bundled resource and parses device lists for login.
 * readShaderFromRawResource reads a raw resource line by line and passes the text through
 * KeyDecryptHelper.decode. It then feeds the result to initLoginModule and initDmssLoginModule,
 * which write the parsed values into static fields of Aes256Utils, CosAes256Utils and LoginModule.
 * Those fields are process-wide state, so other code sees the new values only after that call has
 * run. parseLoginDeviceList turns a JSON array into LoginDevice objects and, when any are found,
 * hands them to the PreLoginModule singleton.
 */
package com.login.utils;

import logging.AppLogger;

import android.content.Context;

import androidx.annotation.NonNull;

import com.login.PreLoginModule;
import com.login.beans.LoginDevice;
import com.mm.android.care.common.R;
import com.mm.android.care.common.utils.Aes256Utils;
import com.mm.android.care.common.utils.CosAes256Utils;
import com.mm.android.mobilecommon.login.LoginModule;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has only static methods and no fields of its own; everything it changes lives in other classes'
 * static fields.
 */
public class ParseUtils {

    // Entries are "KEY=VALUE" pairs separated by "::"
    private static void initLoginModule(String sourceStr) {
        // Splitting on "::" and then on "=" means a value must not contain "=": for "KEY=a=b"
        // inner is ["KEY","a","b"] and only "a" is stored.
        String[] strs = sourceStr.split("::");
        for (String curstr : strs) {
            // split drops trailing empty strings, so both "KEY" and "KEY=" give a one-element
            // array; for a recognised key inner[1] then throws ArrayIndexOutOfBoundsException,
            // which ends the loop with earlier keys already applied and reaches the caller.
            String[] inner = curstr.split("=");
            AppLogger.debug("blue", "key = " + inner[0]);
            // Unknown keys fall to default and are ignored; if a key appears twice, the later
            // entry wins because each case just assigns.
            switch (inner[0]) {
                case "ALGORITHM":
                    Aes256Utils.ALGORITHM = inner[1];
                    AppLogger.info("dev Aes256Utils.ALGORITHM = ", Aes256Utils.ALGORITHM);
                    break;
                case "ALGORITHM_AES":
                    Aes256Utils.ALGORITHM_AES = inner[1];
                    AppLogger.info("dev Aes256Utils.ALGORITHM_AES = ", Aes256Utils.ALGORITHM_AES);
                    break;
                case "DEFAULT_KEY":
                    Aes256Utils.DEFAULT_KEY = inner[1];
                    // For key and IV values the log line carries only a mask, not the value.
                    AppLogger.info("dev Aes256Utils.DEFAULT_KEY = ", "***");
                    break;
                case "IV_STR":
                    Aes256Utils.IV_STR = inner[1];
                    AppLogger.info("dev Aes256Utils.IV_STR = ", "***");
                    break;

                case "DH_APP_SERVICE":
                    LoginModule.DH_APP_SERVICE = inner[1];
                    // The address field is kept equal to the service value; "DH_APP_SERVICE=svc"
                    // sets both fields to "svc".
                    LoginModule.DH_APP_SERVICE_ADDR = LoginModule.DH_APP_SERVICE;
                    AppLogger.info("dev LoginModule.DH_APP_SERVICE = ", LoginModule.DH_APP_SERVICE);
                    AppLogger.info("dev LoginModule.DH_APP_SERVICE_ADDR = ", LoginModule.DH_APP_SERVICE_ADDR);
                    break;
                case "DH_APP_SERVICE_PORT":
                    // Integer.parseInt throws NumberFormatException for a value such as "80a",
                    // which stops the loop and propagates like a missing value does.
                    LoginModule.DH_APP_SERVICE_PORT = Integer.parseInt(inner[1]);
                    AppLogger.info("dev LoginModule.DH_APP_SERVICE_PORT = ", "" + LoginModule.DH_APP_SERVICE_PORT);
                    break;
                case "P2P_PORT":
                    LoginModule.P2P_PORT = Integer.parseInt(inner[1]);
                    AppLogger.info("dev LoginModule.P2P_PORT = ", "" + LoginModule.P2P_PORT);
                    break;
                case "P2P_SERVER_CHINA":
                    LoginModule.P2P_SERVER_CHINA = inner[1];
                    AppLogger.info("dev LoginModule.P2P_SERVER_CHINA = ", LoginModule.P2P_SERVER_CHINA);
                    break;
                case "P2P_SERVER_OVERSEAS":
                    LoginModule.P2P_SERVER_OVERSEAS = inner[1];
                    AppLogger.info("dev LoginModule.P2P_SERVER_OVERSEAS = ", LoginModule.P2P_SERVER_OVERSEAS);
                    break;
                case "P2P_SERVER_OVERSEAS_TU":
                    LoginModule.P2P_SERVER_OVERSEAS_TU = inner[1];
                    AppLogger.info("dev LoginModule.P2P_SERVER_OVERSEAS_TU = ", LoginModule.P2P_SERVER_OVERSEAS_TU);
                    break;
                case "P2PURL":
                    LoginModule.P2PURL = inner[1];
                    AppLogger.info("dev LoginModule.P2PURL = ", LoginModule.P2PURL);
                    break;
                case "P2PURL_OVERSEAS":
                    LoginModule.P2PURL_OVERSEAS = inner[1];
                    AppLogger.info("dev LoginModule.P2PURL_OVERSEAS = ", LoginModule.P2PURL_OVERSEAS);
                    break;
                case "P2P_AK":
                    // The literal "None" becomes an empty string; only P2P_AK gets this mapping,
                    // so "P2P_AK_OVERSEA=None" stores "None" as is.
                    LoginModule.P2P_AK = inner[1].equals("None") ? "" : inner[1];
                    AppLogger.info("dev LoginModule.P2P_AK = ", "***");
                    break;
                case "P2P_SK":
                    LoginModule.P2P_SK = inner[1];
                    AppLogger.info("dev LoginModule.P2P_SK = ", "***");
                    break;
                case "P2P_AK_OVERSEA":
                    LoginModule.P2P_AK_OVERSEA = inner[1];
                    AppLogger.info("dev LoginModule.P2P_AK_OVERSEA = ", "***");
                    break;
                case "P2P_SK_OVERSEA":
                    LoginModule.P2P_SK_OVERSEA = inner[1];
                    AppLogger.info("dev LoginModule.P2P_SK_OVERSEA = ", "***");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Takes the same format and keys as initLoginModule, but the four cipher keys go to
     * CosAes256Utils instead of Aes256Utils. The LoginModule keys are assigned the same way, so
     * when both methods run on one string those fields end with the same values.
     */
    private static void initDmssLoginModule(String sourceStr) {
        String[] strs = sourceStr.split("::");
        for (String curstr : strs) {
            String[] inner = curstr.split("=");
            AppLogger.debug("blue", "key = " + inner[0]);
            switch (inner[0]) {
                case "ALGORITHM":
                    CosAes256Utils.ALGORITHM = inner[1];
                    AppLogger.info("dev Aes256Utils.ALGORITHM = ", Aes256Utils.ALGORITHM);
                    break;
                case "ALGORITHM_AES":
                    CosAes256Utils.ALGORITHM_AES = inner[1];
                    AppLogger.info("dev Aes256Utils.ALGORITHM_AES = ", Aes256Utils.ALGORITHM_AES);
                    break;
                case "DEFAULT_KEY":
                    CosAes256Utils.DEFAULT_KEY = inner[1];
                    AppLogger.info("dev Aes256Utils.DEFAULT_KEY = ", "***");
                    break;
                case "IV_STR":
                    CosAes256Utils.IV_STR = inner[1];
                    AppLogger.info("dev Aes256Utils.IV_STR = ", "***");
                    break;
                case "DH_APP_SERVICE":
                    LoginModule.DH_APP_SERVICE = inner[1];
                    LoginModule.DH_APP_SERVICE_ADDR = LoginModule.DH_APP_SERVICE;
                    AppLogger.info("dev LoginModule.DH_APP_SERVICE = ", LoginModule.DH_APP_SERVICE);
                    AppLogger.info("dev LoginModule.DH_APP_SERVICE_ADDR = ", LoginModule.DH_APP_SERVICE_ADDR);
                    break;
                case "DH_APP_SERVICE_PORT":
                    LoginModule.DH_APP_SERVICE_PORT = Integer.parseInt(inner[1]);
                    AppLogger.info("dev LoginModule.DH_APP_SERVICE_PORT = ", "" + LoginModule.DH_APP_SERVICE_PORT);
                    break;

                case "P2PURL":
                    LoginModule.P2PURL = inner[1];
                    AppLogger.info("dev LoginModule.P2PURL = ", LoginModule.P2PURL);
                    break;
                case "P2PURL_OVERSEAS":
                    LoginModule.P2PURL_OVERSEAS = inner[1];
                    AppLogger.info("dev LoginModule.P2PURL_OVERSEAS = ", LoginModule.P2PURL_OVERSEAS);
                    break;
                case "P2P_AK":
                    // Same "None" to empty-string mapping as in initLoginModule, again for P2P_AK
                    // alone.
                    LoginModule.P2P_AK = inner[1].equals("None") ? "" : inner[1];
                    AppLogger.info("dev LoginModule.P2P_AK = ", "***");
                    break;
                case "P2P_SK":
                    LoginModule.P2P_SK = inner[1];
                    AppLogger.info("dev LoginModule.P2P_SK = ", "***");
                    break;
                case "P2P_AK_OVERSEA":
                    LoginModule.P2P_AK_OVERSEA = inner[1];
                    AppLogger.info("dev LoginModule.P2P_AK_OVERSEA = ", "***");
                    break;
                case "P2P_SK_OVERSEA":
                    LoginModule.P2P_SK_OVERSEA = inner[1];
                    AppLogger.info("dev LoginModule.P2P_SK_OVERSEA = ", "***");
                    break;
                case "P2P_PORT":
                    LoginModule.P2P_PORT = Integer.parseInt(inner[1]);
                    AppLogger.info("dev LoginModule.P2P_PORT = ", "" + LoginModule.P2P_PORT);
                    break;
                case "P2P_SERVER_CHINA":
                    LoginModule.P2P_SERVER_CHINA = inner[1];
                    AppLogger.info("dev LoginModule.P2P_SERVER_CHINA = ", LoginModule.P2P_SERVER_CHINA);
                    break;
                case "P2P_SERVER_OVERSEAS":
                    LoginModule.P2P_SERVER_OVERSEAS = inner[1];
                    AppLogger.info("dev LoginModule.P2P_SERVER_OVERSEAS = ", LoginModule.P2P_SERVER_OVERSEAS);
                    break;
                case "P2P_SERVER_OVERSEAS_TU":
                    LoginModule.P2P_SERVER_OVERSEAS_TU = inner[1];
                    AppLogger.info("dev LoginModule.P2P_SERVER_OVERSEAS_TU = ", LoginModule.P2P_SERVER_OVERSEAS_TU);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Never returns null: the return in finally hands back the list on every path and discards any
     * pending exception. A failure partway keeps the devices parsed so far in the result but skips
     * the PreLoginModule update.
     */
    @NonNull
    public static List<LoginDevice> parseLoginDeviceList(String device, boolean isTewo) {
        List<LoginDevice> deviceLists = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(device);
            // An empty array "[]" gives an empty list and goes straight to the "== null" log
            // branch.
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getJSONObject throws if an element is not a JSON object, which ends parsing
                    // at that index.
                    JSONObject json = jsonArray.getJSONObject(i);
                    // A LoginDevice is created lazily by whichever of the four keys is present
                    // first. An element with none of them, such as {"name":"x"}, adds nothing, and
                    // {"playToken":"t"} adds a device with only its play token set.
                    LoginDevice loginDevice = null;
                    if (json.has("deviceId")) {
                        String deviceId = json.getString("deviceId");
                        loginDevice = new LoginDevice();
                        loginDevice.setDeviceId(json.getString("deviceId"));
                    }
                    if (json.has("devUsername")) {
                        String devUsername = json.getString("devUsername");
                        if (loginDevice == null) {
                            loginDevice = new LoginDevice();
                        }
                        loginDevice.setDevUsername(json.getString("devUsername"));
                    }
                    if (json.has("playToken")) {
                        String playToken = json.getString("playToken");
                        if (loginDevice == null) {
                            loginDevice = new LoginDevice();
                        }
                        loginDevice.setPlayToken(json.getString("playToken"));
                    }
                    if (json.has("devAbility")) {
                        String ability = json.getString("devAbility");
                        if (loginDevice == null) {
                            loginDevice = new LoginDevice();
                        }
                        loginDevice.setDevAbility(json.getString("devAbility"));
                    }
                    if (null != loginDevice) {
                        deviceLists.add(loginDevice);
                    }
                }
            }

            // setPreLoginDevice is called only when at least one device was parsed; with an empty
            // result it is not called at all.
            if (deviceLists.size() > 0) {
                AppLogger.info("dev", "deviceLists != null");
                PreLoginModule.instance().setPreLoginDevice(deviceLists);
            } else {
                AppLogger.info("dev", "deviceLists == null");
            }

        } catch (Exception e) {
            AppLogger.error("dev", "Exception happen" + e.toString());
            e.printStackTrace();
        } finally {
            return deviceLists;
        }
    }

    /**
     * Returns the decoded text on success, null if reading a line fails, and "" for any other
     * exception. That includes a failed close, a failed decode, or a bad entry in either init
     * method, and in that case some static fields may already be set.
     */
    public static String readShaderFromRawResource(Context context) {
        InputStream inputStream = context.getResources().openRawResource(
                R.raw.test_encrypt);
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(
                    inputStream, "utf-8");
            BufferedReader bufferReader = new BufferedReader(inputStreamReader);
            StringBuilder builder = new StringBuilder();
            String nextLine;
            try {
                while ((nextLine = bufferReader.readLine()) != null) {
                    builder.append(nextLine);
                    // readLine strips line terminators, so each line is re-joined with '\n', which
                    // also leaves a newline after the last line before decoding.
                    builder.append('\n');
                }
            } catch (IOException e) {
                return null;
            } finally {
                // These close calls also run on the early null return; if one throws IOException,
                // the outer catch replaces that null with "".
                bufferReader.close();
                inputStreamReader.close();
            }

            String shader = KeyDecryptHelper.decode(context, builder.toString());

            // initLoginModule runs first, so if it throws, initDmssLoginModule is skipped and
            // CosAes256Utils keeps whatever values it had before.
            initLoginModule(shader);
            initDmssLoginModule(shader);

            return shader;
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }
}
