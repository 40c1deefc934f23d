/*
 * Sends the "cloud.message.GetDCloudDeviceLatestAlarmMessage" call for several devices at once and
 * decodes a two-level reply. The caller adds one DeviceListElement per device, each with its own
 * apIds and channelIds, and may set operationType and token; build() then serializes the whole
 * tree with Gson for buildSaasApi. The reply binds to a list of AlarmListElement entries keyed by
 * deviceId, each holding a chnAlarms list and an apAlarms list with different field sets.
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

public class GetDCloudDeviceLatestAlarmMessage extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        return buildSaasApi("cloud.message.GetDCloudDeviceLatestAlarmMessage", new Gson().toJson(data),
                 "225043");
    }

    public static class RequestData {
        /**
         * Both id lists are sent even when empty, for example
         * {"deviceId":"d1","apIds":[],"channelIds":[]}, because Gson writes non-null lists in
         * full.
         */
        public static class DeviceListElement {
            public String deviceId;
            public List<String> apIds = new ArrayList<>();
            public List<String> channelIds = new ArrayList<>();

        }

        public List<DeviceListElement> deviceList = new ArrayList<>();

        /**
         * operationType and token are omitted from the JSON while null.
         */
        public String operationType;
        public String token;

    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class ResponseData {
        public static class AlarmListElement {
            /**
             * Bound by name from each entry of "chnAlarms"; unread is an int, so it reads 0 when
             * an entry lacks it.
             */
            public static class ChnAlarmsElement {
                public long alarmId;
                public String sensorSn;
                public String deviceType;
                public String fileAddrExtensionType;
                public String type;
                public String name;
                public String thumbUrl;
                public int unread;
                public String desc;
                public String time;
                public String sensorName;
                public String title;
                public String remark;
                public String token;
                public String nickName;
                public int exChannel;
                public List<String> picUrl = new ArrayList<>();
                public String channelId;
                public String srcImageArray;
                public String snapUploadStatus;
                public String imageInfo;
                public String lrecordStopTime;
                public long preRecordTime;
                public String imageDescOffset;
                public String talkTime;
                public String areaName;
                public String endState;
                public String eventId;
            }

            public List<ChnAlarmsElement> chnAlarms = new ArrayList<>();

            /**
             * Shares alarmId, name, time and type with ChnAlarmsElement but has its own apId and
             * apType; keys that belong only to the other element type are ignored.
             */
            public static class ApAlarmsElement {
                public long alarmId;
                public String apType;
                public String name;
                public String sensorSn;
                public boolean hasLinkage;
                public String time;
                public String title;
                public String type;
                public String nickName;
                public String apId;
                public String areaName;
                public String sensorName;
                public int unread;
            }

            public List<ApAlarmsElement> apAlarms = new ArrayList<>();
            /**
             * Null when an entry omits it, since String fields have no initializer.
             */
            public String deviceId;

        }

        public List<AlarmListElement> alarmList = new ArrayList<>();

    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;

        /**
         * If Gson throws a JsonParseException, the stack trace is printed and data stays null, so
         * an empty alarmList and a failed parse must be checked separately.
         */
        @Override
        public void parseData(JSONObject jdata)
        {
            Gson gson = new Gson();
            try
            {
                data = gson.fromJson(jdata.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }
}
