/*
 * Sends the "cloud.message.GetDCloudDeviceAlarmMessage" call and decodes an alarm list whose
 * entries carry image, sensor and recording fields. The caller fills data, build() serializes it
 * with Gson for buildSaasApi, and the Response from createResponse() binds the reply in parseData.
 * The fixed string passed here differs from the one used by the AP and Bluetooth requests.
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

public class GetDCloudDeviceAlarmMessage extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        return buildSaasApi("cloud.message.GetDCloudDeviceAlarmMessage", new Gson().toJson(data),
                 "225043");
    }

    /**
     * Of these nine fields only the three numeric ones are always sent; each String key is dropped
     * from the JSON while it is null.
     */
    public static class RequestData {
        public String deviceId;
        public long beginAlarmId;
        public long endAlarmId;
        public int count;
        public String beginTime;
        public String endTime;
        public String token;
        public String channelId;
        public String alarmType;
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class ResponseData {
        public static class AlarmsElement {
            public long alarmId;
            public String sensorSn;
            public String deviceType;
            public String fileAddrExtensionType;
            public String type;
            public String talkTime;
            public String thumbUrl;
            public String desc;
            public String time;
            public String sensorName;
            public String title;
            public String remark;
            public boolean hasLinkage;
            public String token;
            public String nickName;
            /**
             * Primitive fields such as exChannel, preRecordTime and hasLinkage read as 0 or false
             * when the reply lacks them, so a missing value cannot be told apart from a real zero.
             */
            public int exChannel;
            /**
             * The empty default survives only when "picUrl" is absent; an explicit null in the
             * reply replaces it.
             */
            public List<String> picUrl = new ArrayList<>();
            public String srcImageArray;
            public String snapUploadStatus;
            public String imageInfo;
            public String lrecordStopTime;
            public long preRecordTime;
            public String imageDescOffset;
            public String areaName;
            public String endState;
            public String eventId;
        }

        public List<AlarmsElement> alarms = new ArrayList<>();
        public String name;

    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;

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
