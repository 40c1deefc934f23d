/*
 * Builds the SearchObjSmdRecord call on one device, with start and end time fields, and parses the
 * reply. build serializes every set field of data with Gson and hands it to buildSaasApi with the
 * method name and a fixed code string. createResponse returns the Response that parseData fills.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SearchObjSmdRecord extends SaasApiRequest {
    public RequestData data = new RequestData();

    /**
     * The int fields are always sent, as 0 when unset, while null strings are dropped under Gson's
     * default settings.
     */
    public static class RequestData {
        public String userId;
        public String authUserId;
        public String devUser;
        public String devPassword;
        public String deviceId;
        public String startTime;
        public String endTime;
        public int channel;
        public int count;
        public int searchType;
        public String videoStream;
        public int object;
        public String rule;
        public String order;
        public int session;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (com.google.gson.JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * recordList is read as a plain string. A JSON array or object under that key makes Gson
     * throw, which leaves data unset.
     */
    public static class ResponseData {
        public int id;
        public int found;
        public String recordList;
        public int session;
        public int result;
    }

    public SearchObjSmdRecord() {

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("dclouduser.device.SearchObjSmdRecord", gson.toJson(this.data), "221205");
    }

    @Override
    public TelberenResponse createResponse() {
        TelberenResponse rsp = new Response();
        return rsp;
    }
}
