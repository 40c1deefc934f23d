// Stand-in for the maker's native cloud component (no registry serves it; the project lacks its
// sources). The device-password sealing with the account password is done for real (AES-256/CBC
// under a key derived from the account password, Base64 text). The P2P link to a device needs the
// maker's relay: here there is none, so a connection request ends with an error. Its cloud commands
// go to the cloud that the settings name, through the tree's own client of the path that the tree
// gives for them (a device's and its channels' names: the rename path); a command that the tree
// gives no path for (a sealed device password) returns no answer (its callers read that as a failure).
package com.mm.easy4IpApi;

import android.util.Base64;

import com.mm.android.sassmodule.repo.network.NetClient;
import com.talberel.frame.autonet.mobilecommon2.bean.ChangeChannelNameUnionParam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Easy4IpComponentApi {
    /** The code that a connection request ends with when no relay can be reached. */
    public static final int ERROR_NO_CONNECTION = -1;

    private static final Easy4IpComponentApi INSTANCE = new Easy4IpComponentApi();

    public static Easy4IpComponentApi getInstance() {
        return INSTANCE;
    }

    public static Easy4IpComponentApi instance() {
        return INSTANCE;
    }

    /** The cloud tasks' short names: n() the instance, a/b open and seal a device password, h and m cloud commands. */
    public static Easy4IpComponentApi n() {
        return INSTANCE;
    }

    public String a(String key, String password) {
        return decryptPassword(key, password);
    }

    public String b(String key, String password) {
        return encryptPassword(key, password);
    }

    public String h(String deviceSn, String params) {
        return cloudCommand(deviceSn, params);
    }

    /** Sets the alarm server of the account's devices: a cloud command, so no answer here. */
    public String m(String params) {
        return null;
    }

    /** Seals a device password with the account password, as the cloud stores it. */
    public String encryptPassword(String key, String password) {
        if (password == null) {
            return null;
        }
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(password.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens what encryptPassword sealed; text that isn't sealed (a plain password) comes back as it is. */
    public String decryptPassword(String key, String password) {
        if (password == null || password.isEmpty()) {
            return password;
        }
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(password, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return password;
        }
    }

    public String encryptDevicePassword(String key, String password) {
        return encryptPassword(key, password);
    }

    public String decryptDevicePassword(String key, String password) {
        return decryptPassword(key, password);
    }

    public String decryptDevPassword(String key, String password) {
        return decryptPassword(key, password);
    }

    public String resolveDevicePassword(String key, String password) {
        return decryptPassword(key, password);
    }

    public String decrypt(String key, String password) {
        return decryptPassword(key, password);
    }

    public String transformPassword(String key, String password) {
        return encryptPassword(key, password);
    }

    public void requestConnection(String userName, String password, String deviceSn, String channelSn, Easy4IpCallback listener) {
        if (listener != null) {
            listener.onUpgradeResult(ERROR_NO_CONNECTION);
        }
    }

    public String setCloudAlarmPush(String deviceSn, String params) {
        return null;
    }

    public String modifyDeviceName(String deviceSn, String params) {
        return cloudCommand(deviceSn, params);
    }

    /**
     * Sends a device's new name ({"DevName": name}) or its channels' names ({"Channels": [{ChannelID,
     * Name}]}) on the tree's rename path (dcloud-device/action/modifyDeviceName) and answers in the
     * component's form, {"Result": 20000} on success, else the cloud's failure code; other parameters
     * (a sealed device password, {"DevPwd"}) have no path in the tree: no answer.
     */
    private static String cloudCommand(String deviceSn, String params) {
        ChangeChannelNameUnionParam request;
        try {
            JSONObject command = new JSONObject(params);
            if (command.has("DevName")) {
                request = new ChangeChannelNameUnionParam(deviceSn, command.getString("DevName"), new ArrayList<>());
            } else if (command.has("Channels")) {
                JSONArray channels = command.getJSONArray("Channels");
                List<ChangeChannelNameUnionParam.ChannelsBean> names = new ArrayList<>();
                for (int i = 0; i < channels.length(); i++) {
                    JSONObject channel = channels.getJSONObject(i);
                    names.add(new ChangeChannelNameUnionParam.ChannelsBean(channel.optString("ChannelID"), channel.optString("Name"), 0));
                }
                request = new ChangeChannelNameUnionParam(deviceSn, null, names);
            } else {
                return null;
            }
        } catch (JSONException | NullPointerException e) {
            return null;
        }
        int result;
        try {
            result = NetClient.execute(NetClient.apiService().changeChannelNameUnion(request)).success ? 20000 : -1;
        } catch (Exception e) {
            result = e instanceof com.mm.android.care.common.exception.BusinessException
                    ? ((com.mm.android.care.common.exception.BusinessException) e).errorCode : -1;
        }
        return "{\"Result\":" + result + "}";
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(digest, "AES"), new IvParameterSpec(Arrays.copyOf(digest, 16)));
        return cipher;
    }
}
