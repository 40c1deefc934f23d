/*
 * Sends the "cloud.message.GetDCloudDeviceAlarmMessageByPage" call, whose request is shaped by
 * beginId, pageSize and filter lists, and decodes the alarms it returns. build() serializes data
 * with Gson and passes it to buildSaasApi with the method name and a fixed string.
 * createResponse() supplies the Response that binds the reply onto ResponseData.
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

public class GetDCloudDeviceAlarmMessageByPage extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        return buildSaasApi("cloud.message.GetDCloudDeviceAlarmMessageByPage", new Gson().toJson(data),
                 "224558");
    }

    /**
     * channels and msgTypes start empty and are always written, as [] when nothing was added;
     * date, deviceType and stat are left out of the JSON while null.
     */
    public static class RequestData {
        public String date;
        public List<String> channels = new ArrayList<>();

        public String deviceType;
        public String stat;
        public List<String> msgTypes = new ArrayList<>();

        /**
         * beginId and pageSize are sent as 0 even when never set, so give both values before
         * build().
         */
        public long beginId;
        public int pageSize;

    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class ResponseData {
        public static class AlarmsElement {
            public long alarmId;
            public String stat;
            public List<String> picUrl = new ArrayList<>();
            public String deviceType;
            public String sensorSn;
            public String channelId;
            public String fileAddrExtensionType;
            public String time;
            public String thumbUrl;
            public String desc;
            public String type;
            public String sensorName;
            public String title;
            public String token;
            public String remark;
            public boolean hasLinkage;
            public String nickName;
            public String deviceId;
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

        /**
         * This ResponseData has no top-level name field, unlike the one in
         * GetDCloudDeviceAlarmMessage, so Gson ignores a "name" key in the reply.
         */
        public List<AlarmsElement> alarms = new ArrayList<>();

    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;

        /**
         * The reply is re-read from jdata's text. A JsonParseException, which also covers type
         * mismatches, is only printed, and data is left null.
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
