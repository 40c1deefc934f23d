/*
 * Requests civil.call.GetCallRecordList for a deviceId and channelId, with a callRecordId and a
 * count. It gets back call records holding an id, a callTime, and method and status strings. build
 * serializes data with Gson for buildCivilApi, and createResponse returns the Response whose
 * parseData decodes the reply.
 */
package com.telberen.client.api.civil.call;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetCallRecordList extends CivilApiRequest {
    // 请求参数
    public RequestData data;

    public static class RequestData {
        public String deviceId;
        public String channelId;
        public long callRecordId;
        /**
         * callRecordId and count are always sent, as 0 if unset, while a null deviceId or
         * channelId is dropped. For example, setting only deviceId "d1" sends deviceId,
         * callRecordId 0 and count 0, and no channelId.
         */
        public int count;
    }

    // 请求返回参数
    public static class ResponseData {
        public List<CallRecordsElement> callRecords;

        public ResponseData() {
            // Gson fills ResponseData through this no-args constructor, so the list is empty
            // rather than null when the reply omits callRecords.
            callRecords = new ArrayList<CallRecordsElement>();
        }

        public static class CallRecordsElement {
            public long callRecordId;
            public long callTime;
            public String method;
            public String status;
        }
    }

    public GetCallRecordList() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.call.GetCallRecordList",
                new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetCallRecordList.Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // Here method and status are read as strings, unlike the int method of the access
                // alarm records. Parse errors are printed and leave data as it was.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
