/*
 * Sends the "cloud.message.GetApLinkageMessage" call for one alarmId and decodes the list it
 * returns. build() serializes data with Gson into the body given to buildSaasApi, and the Response
 * made by createResponse() fills ResponseData from the reply.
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

public class GetApLinkageMessage extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        return buildSaasApi("cloud.message.GetApLinkageMessage", new Gson().toJson(data),
                 "217731");
    }

    /**
     * An unset alarmId is still sent as 0, because Gson writes primitive fields even at their
     * default; deviceId or apId is left out while null.
     */
    public static class RequestData {
        public String deviceId;
        public String apId;
        public long alarmId;

    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class ResponseData {
        public static class AlarmsElement {
            public long alarmId;
            public String token;
            public List<String> picUrl = new ArrayList<>();
            public String channelId;
            public String type;
            public String time;
            public String thumbUrl;
            public String title;
            public String deviceId;
            public String name;
        }

        public List<AlarmsElement> alarms = new ArrayList<>();

    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;

        /**
         * Turns the org.json object back into text and lets Gson bind it by exact field name. On a
         * JsonParseException it prints the trace and data keeps its previous value, which is null
         * for a fresh Response.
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
