/*
 * Sends the "cloud.message.GetDeviceAlarmMessage" call and decodes the device alarm list,
 * including detection results, smart detection tags and skip targets. The caller fills data and
 * calls build(), which serializes it with Gson for buildSaasApi with this request's fixed string.
 * createResponse() supplies the Response whose parseData binds the reply onto ResponseData.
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

public class GetDeviceAlarmMessage extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        return buildSaasApi("cloud.message.GetDeviceAlarmMessage", new Gson().toJson(data),
                 "223939");
    }

    public static class RequestData {
        public String deviceId;
        public long beginAlarmId;
        public long endAlarmId;
        public int count;
        public String beginTime;
        public String endTime;

        /**
         * The String ids sit beside the long ones and each form is sent independently: endAlarmId
         * is always written, even as 0, while endAlarmIdStr appears only when non-null.
         */
        public String alarmType;
        public String channelId;
        public String beginAlarmIdStr;
        public String endAlarmIdStr;
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class ResponseData {
        public static class AlarmsElement {
            public long alarmId;

            public List<String> picUrl = new ArrayList<>();

            public String remark;
            public String type;
            public String time;
            /**
             * Declared before its element class, which Java allows for nested types; Gson fills it
             * with one DetectElement per array entry.
             */
            public List<DetectElement> detect = new ArrayList<>();
            public static class DetectElement {
                public String result;
                public String type;

            }
            public String labelType;
            public String title;

            public String thumbUrl;
            public List<String> smartDetectList = new ArrayList<>();

            /**
             * An int beside the String type field, so a reply missing it reads 0.
             */
            public int typeInt;

            public boolean hasLinkage;
            public boolean isVeriFace;

            public String channelId;

            public String subType;
            /**
             * Bound separately from alarmId; nothing here checks that the two values agree.
             */
            public String alarmIdStr;
            public String objectType;
            public String lrecordStopTime;

            public String token;

            public static class Skip {
                public String view;
                public List<String>action = new ArrayList<>();
            }
            public Skip skip = new Skip();
        }

        public List<AlarmsElement> alarms = new ArrayList<>();
        public String name;

    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;

        /**
         * A JsonParseException is printed and swallowed, leaving data null for a fresh Response.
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
