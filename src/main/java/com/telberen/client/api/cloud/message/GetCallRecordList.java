/*
 * Sends the "cloud.message.GetCallRecordList" call and decodes the call records it returns.
 * build() serializes data with Gson and passes it to buildSaasApi with the method name and a fixed
 * string. The Response from createResponse() fills ResponseData in parseData.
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

public class GetCallRecordList extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        return buildSaasApi("cloud.message.GetCallRecordList", new Gson().toJson(data),
                 "217731");
    }

    /**
     * timezoneOffset, callRecordId and count are primitives, so they always appear in the JSON, as
     * 0 when unset; deviceId is omitted while null.
     */
    public static class RequestData {
        public int timezoneOffset;
        public long callRecordId;
        public int count;

        public String deviceId;
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class ResponseData {
        public static class CallRecordsElement {
            public String status;
            public String localTime;
            public long callRecordId;
            public String title;
        }

        /**
         * Stays an empty list when the reply has no "callRecords" key.
         */
        public List<CallRecordsElement> callRecords = new ArrayList<>();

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
