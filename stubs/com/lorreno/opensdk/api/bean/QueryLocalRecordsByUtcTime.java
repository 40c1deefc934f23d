// Stand-in for the device SDK class com.lorreno.opensdk.api.bean.QueryLocalRecordsByUtcTime (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;
import java.util.List;
import org.json.JSONObject;

public class QueryLocalRecordsByUtcTime extends BaseRequest {
    public QueryLocalRecordsByUtcTime_DATA data = new QueryLocalRecordsByUtcTime_DATA();
    @Override public boolean build(int index) { return buildApi("queryLocalRecordsByUtcTime", Utils.toJSONByBean(data), index, "T"); }
    @Override public BaseResponse createResponse() { return new Response(); }
    public static class Response extends BaseResponse {
        public ResponseData data;
        @Override public void parseData(JSONObject json) { data = Utils.toBeanByJSON(json, ResponseData.class); }
    }
    public static class ResponseData {
        public String sessionId;
        public List<RecordsElement> records = new java.util.ArrayList<>();
        /** One record on the device's storage; times in UTC milliseconds, size in bytes. */
        public static class RecordsElement {
            public String recordId;
            public String type;
            public long beginTime;
            public long endTime;
            public long fileLength;
        }
    }
}
