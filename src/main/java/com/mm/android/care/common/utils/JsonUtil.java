/*
 * Builds and parses the JSON bodies used for device settings, using org.json for hand-built
 * objects and one lazily created Gson for typed mapping. The time-zone helpers convert between two
 * key styles: lowercase keys with dash-separated sun times, and capitalized keys that
 * makeDeviceTimeInfo writes and makeDeviceTimeZone reads back. The org.json parsers print JSON
 * errors and fall back to -1 or a partly filled object. makeDeviceTimeZone, makeDeviceTimeInfo and
 * the two alarm builders declare JSONException, while the ability builders catch it. The alarm
 * builders turn a map from alarm code to channel list into either a per-code list or a per-channel
 * list.
 */
package com.mm.android.care.common.utils;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.cloud.SharedAccountEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * Device type codes. isIPCDevice tests IPC_A42_TYPE through IPC_HDBW2449FP as a range, so any
     * new code numbered between them counts as an IPC device.
     */
    public static final int UNKNOWN_TYPE = -99;
    public static final int VIDEO_DOOR_TYPE = 1;
    public static final int IPC_TYPE = 2;
    public static final int NVR_TYPE = 3;
    public static final int HUB_TYPE = 4;
    public static final int DB_TYPE = 5;
    public static final int DS_TYPE = 6;
    public static final int BALL_TYPE = 7;
    public static final int C26_TYPE = 8;
    public static final int L26_TYPE = 9;
    public static final int IVSS = 10;
    public static final int ARC = 11;
    public static final int VTO = 12;
    public static final int F46F_TYPE = 13;
    public static final int F26F_TYPE = 14;
    public static final int DB61i_TYPE = 15;
    public static final int DH_HY_SAV849HA_E_TYPE = 16;
    public static final int DOOR_ACCESS_TYPE = 17;
    public static final int SOLAR_4G_IPC = 18;    //4G太阳能
    public static final int VTH = 19;
    public static final int WEB_ASC = 20;
    public static final int L46_TYPE = 21;
    public static final int IPC_HY_FT121LD = 22;
    public static final int WEB_ASC_BLUE_CARD = 23;
    public static final int DS21_TYPE = 24;
    public static final int IPC_A42_TYPE = 25;
    public static final int IPC_H2C_TYPE = 26;
    public static final int IPC_H3B_TYPE = 27;
    public static final int IPC_P3B_TYPE = 28;
    public static final int IPC_C3A_TYPE = 29;
    public static final int IPC_F3D_TYPE = 30;
    public static final int IPC_T3D_TYPE = 31;
    public static final int IPC_H3A_TYPE = 32;
    public static final int IPC_H3D_TYPE = 33;
    public static final int IPC_P3D_TYPE = 34;
    public static final int IPC_C2K_TYPE = 35;
    public static final int IPC_P3AE_TYPE = 36;
    public static final int IPC_P2D_TYPE = 37;
    public static final int IPC_P2D_POE_TYPE = 38;
    public static final int IPC_HFW2441DG_4G_SP_TYPE = 39;
    public static final int IPC_HDBW2449FP = 40;

    /**
     * Shared by parseJSON, formJson and toJson, and created on first use by getGson.
     */
    private static Gson mGson;

    /** True for the camera types above: IPC_TYPE, the ball, C26/L26/L46, F46F/F26F, the solar 4G camera and the IPC_* models. */
    public static boolean isIPCDevice(int deviceType) {
        return deviceType == IPC_TYPE || deviceType == BALL_TYPE || deviceType == C26_TYPE || deviceType == L26_TYPE
                || deviceType == F46F_TYPE || deviceType == F26F_TYPE || deviceType == SOLAR_4G_IPC
                || deviceType == L46_TYPE || deviceType == IPC_HY_FT121LD
                || (deviceType >= IPC_A42_TYPE && deviceType <= IPC_HDBW2449FP);
    }

    /**
     * Rewrites "D h:m:s" as "D-h-m-s". A date part "a-b" gives "a-b-h-m-s", which uploadSunTime
     * turns back into "a-b h:m:s". Non-empty input needs a space and two colons, or an array index
     * exception escapes, since the caller catches only JSONException.
     */
    private static String formatSunTime(String time) {
        String temp = "";
        if (!"".equals(time)) {
            String[] split_TimeAndYear = time.split(" ");
            String[] split_time = split_TimeAndYear[1].split(":");
            String year = split_TimeAndYear[0];
            String hour = split_time[0];
            String minute = split_time[1];
            String second = split_time[2];
            temp = year + "-" + hour + "-" + minute + "-" + second;
        }

        return temp;
    }

    public static DeviceEntity parseDeviceTimeZone(String json) {
        DeviceEntity device = new DeviceEntity();
        try {
            JSONObject obj = new JSONObject(json);
            // A missing areaIndex becomes -1 and a missing timeZone becomes 0. A missing time
            // comes back from optString as "" and stays "". Invalid JSON returns the entity with
            // none of these set.
            device.setAreaIndex(obj.optInt("areaIndex", -1));
            device.setTimeZone(obj.optInt("timeZone"));
            String beginSunTime = formatSunTime(obj.optString("beginSunTime"));
            String endSunTime = formatSunTime(obj.optString("endSunTime"));
            device.setBeginSunTime(beginSunTime);
            device.setEndSunTime(endSunTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return device;
    }

    public static DeviceEntity parseDeviceTimeInfo(String json) {
        DeviceEntity device = new DeviceEntity();
        try {
            JSONObject root = new JSONObject(json);
            // Keys here are capitalized. A missing Content object throws, so the entity comes back
            // with nothing set by this method. The sun times are copied without reformatting.
            JSONObject content = root.getJSONObject("Content");
            device.setAreaIndex(content.optInt("AreaIndex", -1));
            device.setTimeZone(content.optInt("TimeZone"));
            String beginSunTime = content.optString("BeginSumTime");
            String endSunTime = content.optString("EndSumTime");
            device.setBeginSunTime(beginSunTime);
            device.setEndSunTime(endSunTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return device;
    }

    /**
     * Needs at least five dash-separated parts, e.g. "a-b-h-m-s" becomes "a-b h:m:s". Fewer parts
     * throw an array index exception.
     */
    private static String uploadSunTime(String time) {
        String temp = "";
        if (!"".equals(time)) {
            String[] tmp = time.split("-");
            temp = tmp[0] + "-" + tmp[1] + " " + tmp[2] + ":" + tmp[3] + ":" + tmp[4];
        }
        return temp;
    }

    /**
     * Reads the capitalized keys that makeDeviceTimeInfo writes and emits the lowercase form.
     * Unlike the parsers, it defaults a missing AreaIndex to 0 rather than -1.
     */
    public static String makeDeviceTimeZone(String json) throws JSONException {
        JSONObject original_obj = new JSONObject(json);
        JSONObject obj = new JSONObject();
        obj.put("areaIndex", original_obj.optInt("AreaIndex"));
        obj.put("timeZone", original_obj.optInt("TimeZone"));
        String beginSunTime = original_obj.optString("BeginSumTime", "");
        String endSunTime = original_obj.optString("EndSumTime", "");
        beginSunTime = uploadSunTime(beginSunTime);
        endSunTime = uploadSunTime(endSunTime);
        obj.put("beginSunTime", beginSunTime);
        obj.put("endSunTime", endSunTime);
        String param = obj.toString();
        return param;
    }

    public static String makeDeviceTimeInfo(DeviceEntity device) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("AreaIndex", device.getAreaIndex());
        obj.put("TimeZone", device.getTimeZone());
        obj.put("BeginSumTime", device.getBeginSunTime());
        obj.put("EndSumTime", device.getEndSunTime());
        String param = obj.toString();
        return param;
    }

    public static JSONObject devNameToJSON(String device_name) {
        JSONObject data_json = new JSONObject();
        try {
            data_json.put("DevName", device_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data_json;
    }

    public static JSONObject devPwdToJSON(String device_pwd) {
        JSONObject data_json = new JSONObject();
        try {
            data_json.put("DevPwd", device_pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data_json;
    }

    /**
     * Appends to accountList without clearing it, one entity per user name, and only when Result
     * is 20000. Returns -1 for null input or when Result can't be read. If Users fails partway,
     * the accounts added so far stay in the list and 20000 is still returned.
     */
    public static int parseSharedAccounts(String json, String deviceSN, List<SharedAccountEntity> accountList) {
        if (json == null) {
            return -1;
        }

        int result = -1;
        try {
            JSONObject obj = new JSONObject(json);
            result = obj.getInt("Result");
            if (result == 20000) {
                JSONArray users = obj.getJSONArray("Users");
                for (int i = 0; i < users.length(); i += 1) {
                    String username = users.getString(i);
                    SharedAccountEntity account = new SharedAccountEntity();
                    account.setDeviceSN(deviceSN);
                    account.setToAccount(username);
                    accountList.add(account);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * A -1 return covers empty input and an unreadable Result alike, so it can't be told apart
     * from a real Result of -1.
     */
    public static int parseJSONToResult(String data) {
        if (TextUtils.isEmpty(data)) {
            return -1;
        }
        int resultState = -1;
        try {
            JSONObject obj = new JSONObject(data);
            resultState = obj.getInt("Result");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultState;
    }

    /**
     * Returns -1 when data isn't a JSON object, or when tag is missing or can't be read as an int.
     */
    public static int parseJSONToInt(String data, String tag) {
        int state = -1;
        try {
            JSONObject obj = new JSONObject(data);
            state = obj.getInt(tag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return state;
    }

    public static Gson getGson() {
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }

    public static <T> T parseJSON(String data, Class<T> clazz) {
        return getGson().fromJson(data, clazz);
    }

    /**
     * Takes a Type rather than a Class so generic targets such as lists can be mapped.
     */
    public static <T> T formJson(String response_data_body, Type type) {
        return getGson().fromJson(response_data_body, type);
    }


    public static String toJson(Object request) {
        return getGson().toJson(request);
    }

    /**
     * Produces {"Name": "push-" + server_name, "Content": [{"Code": key, "Indexs": channels},
     * ...]}, one entry per map key in HashMap iteration order.
     */
    public static String makeAlarmServerConfigBody(HashMap<String, ArrayList<Integer>> alarm_item, String server_name) throws JSONException {
        JSONObject body_json = new JSONObject();
        body_json.put("Name", "push-" + server_name);
        JSONArray content_jsonarr = new JSONArray();
        for (Entry<String, ArrayList<Integer>> entry : alarm_item.entrySet()) {

            JSONObject content_json = new JSONObject();
            JSONArray channel_arr = new JSONArray(entry.getValue());
            content_json.put("Code", entry.getKey());
            content_json.put("Indexs", channel_arr);
            content_jsonarr.put(content_json);

        }
        body_json.put("Content", content_jsonarr);
        return body_json.toString();
    }

    /**
     * Returns null when device or alarm_item is null. The three storage codes go to the
     * device-level alarmtype array, which is left out when empty. Other codes are filed under each
     * channel in their list. The channels key is always written, even as an empty array.
     */
    public static String makeAlarmCloudPushRequest(DeviceEntity device, HashMap<String, ArrayList<Integer>> alarm_item, int chnCount) throws JSONException {
        if (device == null || alarm_item == null) {
            return null;
        }

        JSONObject body = new JSONObject();
        body.put("servertype", "Easy4Ip");
        body.put("effectivetime", "2147483647");
        body.put("devicename", device.getDeviceName());
        body.put("deviceid", device.getSN());

        JSONArray alarmTypeTotalArray = new JSONArray();
        JSONArray channelJSONArray = new JSONArray();

        //对应通道类型列表
        SparseArray<LinkedList<String>> channelTypeArray = new SparseArray<LinkedList<String>>();

        //初始化为报警通道数据预留。
        for (int i = 0; i < Math.max(device.getChannelCount(), chnCount); i++) {
            channelTypeArray.put(i, new LinkedList<String>());
        }

        //存储类报警放入设备级列表，其余类型按通道归类。
        for (Entry<String, ArrayList<Integer>> entry : alarm_item.entrySet()) {

            // Null keys are skipped, and a non-storage code whose channel list is null or empty
            // adds nothing.
            if (entry.getKey() == null) {
                continue;
            } else if (entry.getKey().equals("StorageNotExist") || entry.getKey().equals("StorageLowSpace") || entry.getKey().equals("StorageFailure")) {
                alarmTypeTotalArray.put(entry.getKey());
            } else {
                if (entry.getValue() != null) {
                    if (entry.getValue().size() != 0) {
                        for (Integer i : entry.getValue()) {
                            // Channel indices past the reserved range get a list on demand, so
                            // their codes still reach the output.
                            if (channelTypeArray.get(i) == null) {
                                //超过预留通道个数，填入新的数据。
                                channelTypeArray.put(i, new LinkedList<String>());
                            }
                            channelTypeArray.get(i).add(entry.getKey());
                        }
                    }

                }
            }

        }

        if (alarmTypeTotalArray.length() != 0) {
            body.put("alarmtype", alarmTypeTotalArray);
        }
        // SparseArray iterates keys in ascending order, so channels come out sorted by id and
        // empty ones are skipped. Example: {VideoMotion: [0, 3], StorageFailure: []} with two
        // channels gives alarmtype [StorageFailure] and entries for channels 0 and 3 only.
        for (int i = 0; i < channelTypeArray.size(); i++) {
            //Create Json
            int channelId = channelTypeArray.keyAt(i);
            LinkedList<String> types = channelTypeArray.valueAt(i);
            if (types.size() != 0) {
                //Create channel Json
                JSONObject channelTypeJson = new JSONObject();

                JSONArray array = new JSONArray();

                for (String type : types) {
                    JSONObject tmp = new JSONObject();
                    tmp.put("type", type);
                    array.put(tmp);
                }
                //Combine channel ID and alarm type.
                channelTypeJson.put("channelid", channelId);
                // Each entry is {"channelid": id, "channelalarmtype": [{"type": code}, ...]}, with
                // codes in the order they were filed.
                channelTypeJson.put("channelalarmtype", array);
                channelJSONArray.put(channelTypeJson);

            }
        }

        body.put("channels", channelJSONArray);


        return body.toString();
    }

    /**
     * Produces {"device": [{"type": key, "enable": "on" or "off"}, ...]}. A null Boolean value
     * throws a NullPointerException, which the JSONException catch does not stop.
     */
    public static JSONObject makeSetDeviceAbilityStatusBody(HashMap<String, Boolean> abilityHashMap) {
        JSONObject body = new JSONObject();
        try {
            JSONArray device = new JSONArray();
            Set<Entry<String, Boolean>> deviceEntrySet = abilityHashMap.entrySet();
            for (Entry<String, Boolean> entry : deviceEntrySet) {
                JSONObject ablilityJson = new JSONObject();
                ablilityJson.put("type", entry.getKey());
                ablilityJson.put("enable", entry.getValue() ? "on" : "off");
                device.put(ablilityJson);
            }

            body.put("device", device);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Builds the same per-ability entries as the device version, wrapped in a single channel
     * object under "channels", with the id keyed "channleId" exactly as spelled.
     */
    public static JSONObject makeSetChannelAbilityStatusBody(int channelId, HashMap<String, Boolean> abilityHashMap) {
        JSONObject body = new JSONObject();
        try {
            JSONArray channels = new JSONArray();
            JSONObject channelObject = new JSONObject();
            channelObject.put("channleId", channelId);
            JSONArray detail = new JSONArray();
            Set<Entry<String, Boolean>> deviceEntrySet = abilityHashMap.entrySet();
            for (Entry<String, Boolean> entry : deviceEntrySet) {
                JSONObject ablilityJson = new JSONObject();
                ablilityJson.put("type", entry.getKey());
                ablilityJson.put("enable", entry.getValue() ? "on" : "off");
                detail.put(ablilityJson);
            }

            channelObject.put("detail", detail);
            channels.put(channelObject);

            body.put("channels", channels);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }
}
