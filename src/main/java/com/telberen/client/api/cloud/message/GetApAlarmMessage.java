/*
 * Sends the "cloud.message.GetApAlarmMessage" call and decodes its reply. The caller fills data,
 * and build() serializes it with Gson and passes it to buildSaasApi along with the method name and
 * a fixed string. The Response returned by createResponse() then maps the returned JSON onto
 * ResponseData through parseData.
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

public class GetApAlarmMessage extends SaasApiRequest {

    /**
     * build() serializes this object at the moment it runs, so set every field before calling it;
     * edits made afterwards never reach the built JSON.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        return buildSaasApi("cloud.message.GetApAlarmMessage", new Gson().toJson(data),
                 "217731");
    }

    /**
     * Gson skips null strings but always writes numbers, so an untouched instance still sends
     * beginAlarmId, endAlarmId and count as 0.
     */
    public static class RequestData {
        public String apId;
        public String deviceId;
        public long beginAlarmId;
        public long endAlarmId;
        public String endTime;
        public String beginTime;
        public int count;

    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class ResponseData {
        public static class AlarmsElement {
            public String type;
            public long alarmId;
            public String subType;
            public boolean hasLinkage;
            public String time;
            public String serverTime;
            public String remark;
            public boolean isStopSosAlarm;
            public String title;
            public static class Skip {
                public String view;
                public List<String>action = new ArrayList<>();
            }
            /**
             * Created up front so that a reply without "skip" still yields a Skip whose action
             * list is empty rather than null.
             */
            public Skip skip = new Skip();
        }

        public List<AlarmsElement> alarms = new ArrayList<>();
        public String apType;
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
