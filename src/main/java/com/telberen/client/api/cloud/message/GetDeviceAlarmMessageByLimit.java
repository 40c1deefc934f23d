/*
 * Fetches alarms for a list of devices through the cloud.message.GetDeviceAlarmMessageByLimit
 * call. The caller adds DeviceListElement entries to data.deviceList before calling build().
 * build() serializes the whole tree with Gson and hands it to buildSaasApi. The reply is parsed
 * into a tree keyed by device: per-channel groups and per-ap groups, each holding a list of
 * alarms. The channel and ap alarm entries are separate nested classes with different fields, so
 * code that handles both must treat them as distinct types.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *拉取设备的报警信息
 *  输入参数：
 *       deviceList   设备列表                JSON_ARRAY<OBJ_001>
 *  返回参数：
 *       alarmList    设备列表                JSON_ARRAY<OBJ_002>
 **/
public class GetDeviceAlarmMessageByLimit extends SaasApiRequest {

    /**
     * The constructor creates this field, and build() reads it when it is called, so entries added
     * after build() are not sent.
     */
    public RequestData data;

    public GetDeviceAlarmMessageByLimit() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // As an example, one device "d1" with channel ids "c1" and "c2" and no ap ids serializes
        // as {"deviceList":[{"deviceId":"d1","apIds":[],"channelIds":["c1","c2"]}]}. A null
        // deviceId would be left out of the JSON entirely.
        return super.buildSaasApi("cloud.message.GetDeviceAlarmMessageByLimit", new Gson().toJson(data), "223939");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // 请求参数
    public static class RequestData {
        public RequestData() {
            // Starting with an empty list lets callers add entries right away. An empty deviceList
            // is sent as [] and not omitted.
            deviceList = new ArrayList<DeviceListElement>();
        }

        public List<DeviceListElement> deviceList;

        public static class DeviceListElement {
            public DeviceListElement() {
                // Both id lists start empty, so a device entry with no aps or channels serializes
                // them as empty arrays instead of dropping the keys.
                apIds = new ArrayList<String>();
                channelIds = new ArrayList<String>();
            }

            public String deviceId;
            public List<String> apIds;
            public List<String> channelIds;
        }
    }

    // 返回参数
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is only printed, leaving data null for a new Response. Any
                // other runtime exception propagates to the caller.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public ResponseData() {
            // Gson builds through this constructor, so a reply without alarmList gives an empty
            // list. A reply with an explicit null gives null.
            alarmList = new ArrayList<AlarmListElement>();
        }

        public List<AlarmListElement> alarmList;

        public static class AlarmListElement {
            public AlarmListElement() {
                // Each device entry groups alarms twice, once by channel and once by ap. Both
                // lists default to empty when their keys are missing.
                chnAlarms = new ArrayList<ChnAlarmsElement>();
                apAlarms = new ArrayList<ApAlarmsElement>();
            }

            public String deviceId;
            public List<ChnAlarmsElement> chnAlarms;
            public List<ApAlarmsElement> apAlarms;

            public static class ChnAlarmsElement {
                public ChnAlarmsElement() {
                    // Each channel group owns its own alarms list, filled from the reply's alarms
                    // array for that channelId.
                    alarms = new ArrayList<AlarmsElement>();
                }

                public String channelId;
                public String channelName;
                public List<AlarmsElement> alarms;

                public static class AlarmsElement {
                    public AlarmsElement() {
                        picUrl = new ArrayList<String>();
                        smartDetectList = new ArrayList<String>();
                        detect = new ArrayList<DetectElement>();
                        // The list and skip defaults apply only to keys missing from one alarm
                        // object. Each alarm gets fresh instances, so no state is shared between
                        // alarms.
                        skip = new Skip();
                    }

                    public String type;
                    public String subType;
                    public String title;
                    public String remark;
                    public String time;
                    public String thumbUrl;
                    public List<String> picUrl;
                    public String lrecordStopTime;
                    public Skip skip;
                    public String token;
                    /**
                     * The same alarm id arrives in two forms, a string in alarmIdStr and a number
                     * in alarmId. Each is filled only from its own key.
                     */
                    public String alarmIdStr;
                    public long alarmId;
                    public List<String> smartDetectList;
                    public List<DetectElement> detect;
                    public boolean hasLinkage;
                    public String labelType;
                    public boolean isVeriFace;
                    public String typeInt;

                    public static class Skip {
                        public Skip() {
                            action = new ArrayList<String>();
                        }

                        public String view;
                        public List<String> action;
                    }

                    public static class DetectElement {
                        public String type;
                        public String result;
                    }
                }
            }

            public static class ApAlarmsElement {
                public ApAlarmsElement() {
                    // Ap groups use a separate AlarmsElement type, which carries serverTime and
                    // isStopSosAlarm but no picture, detect or token fields.
                    alarms = new ArrayList<AlarmsElement>();
                }

                public String apId;
                public String apName;
                public String apType;
                public List<AlarmsElement> alarms;

                public static class AlarmsElement {
                    public AlarmsElement() {
                        // Only skip gets a default here, because this alarm type has no list
                        // fields of its own.
                        skip = new Skip();
                    }

                    public String type;
                    public String subType;
                    public String title;
                    public String remark;
                    public String time;
                    public String serverTime;
                    public Skip skip;
                    public long alarmId;
                    public boolean isStopSosAlarm;
                    public boolean hasLinkage;

                    public static class Skip {
                        public Skip() {
                            action = new ArrayList<String>();
                        }

                        public String view;
                        public List<String> action;
                    }
                }
            }
        }
    }

}
