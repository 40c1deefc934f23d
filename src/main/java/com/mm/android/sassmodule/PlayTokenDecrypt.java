/*
 * Decrypts play tokens and play info into text with LCOpenSDK_Crypter, and reads device login
 * credentials from the decrypted JSON. decryptPlayCode depends on the static key mPlayTokenKey, so
 * updatePlayTokenKey must be called first. While the key is empty, decryptPlayCode returns an
 * empty string.
 */
package com.mm.android.sassmodule;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talberel.care.entitydefine.DecryptedCredential;
import com.mm.android.care.common.utils.LogHelper;
import com.open.opensdk.LCOpenSDK_Crypter;

import kotlin.text.Charsets;

import org.json.JSONObject;

public class PlayTokenDecrypt {

    public static String mPlayTokenKey;

    /**
     * 解析playToken，返回密码等信息
     *
     * @return 解析后的信息
     */
    @Nullable
    public static DecryptedCredential decrypt(String playToken, String jsonObjectStr) {

        // Any failure is printed and yields null, including an empty decrypted string from a
        // missing key or a JSON without devLoginName or devLoginPassword. An empty name or
        // password leaves that field of the credential unset.
        DecryptedCredential playInfo = null;
        try {
            String playStr = decryptPlayCode(playToken, jsonObjectStr);
            JSONObject o = new JSONObject(playStr);
            String devLoginName = o.getString("devLoginName");
            String devLoginPassword = o.getString("devLoginPassword");
            playInfo = new DecryptedCredential();

            if (!devLoginPassword.isEmpty()) {
                playInfo.setLoginPassword(devLoginPassword);
            }
            if (!devLoginName.isEmpty()) {
                playInfo.setLoginName(devLoginName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return playInfo;
    }

    public static String decryptPlayCode(String input, String playToken) {
        if (TextUtils.isEmpty(mPlayTokenKey)) {
            return "";
        } else {
            try {
                // The output buffer is as long as the second argument in chars. decLen[0] receives
                // the number of bytes written, and only those bytes are read as UTF-8.
                byte[] tempBytes = new byte[playToken.length()];
                int[] decLen = new int[1];
                LCOpenSDK_Crypter.decryptPlayCode(input, playToken, mPlayTokenKey, tempBytes, decLen);
                return new String(tempBytes, 0, decLen[0], Charsets.UTF_8);
            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    public static void updatePlayTokenKey(String playTokenKey) {
        mPlayTokenKey = playTokenKey;
    }

    /**
     * Uses the same buffer scheme as decryptPlayCode, with playInfoStr sizing the buffer, but has
     * no key check and no exception catch.
     */
    public static String getPlayInfoStrJson(String playInfoStr, String playToken) {
        byte[] tempBytes = new byte[playInfoStr.length()];
        int[] decLen = new int[1];
        LCOpenSDK_Crypter.decryptIOTPlayInfo(playInfoStr, playToken, playToken, tempBytes, decLen);
        String jsonString = new String(tempBytes, 0, decLen[0], Charsets.UTF_8);
        LogHelper.d("blue", "playInfoStr json = " + jsonString, null);
        return jsonString;

    }
}
