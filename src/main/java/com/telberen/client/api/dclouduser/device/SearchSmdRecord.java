/*
 * Builds the SearchSmdRecord call and parses its reply. build serializes the caller-filled data
 * with Gson at the moment it is called, so edits to data afterwards are not in that request. It
 * passes the JSON, the method name and a fixed code string to buildSaasApi, and createResponse
 * supplies the Response that parseData fills.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchSmdRecord extends SaasApiRequest {
    public RequestData data = new RequestData();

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
        public int session;
        /**
         * flags and smdType start empty and go out as [] unless entries are added, and each entry
         * is sent as a JSON string.
         */
        public List<String> flags = new ArrayList<String>();
        public List<String> smdType = new ArrayList<String>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // Any JsonParseException, including one from a recordList that is not a string, is
                // printed and leaves data unchanged.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (com.google.gson.JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int id;
        public int found;
        public String recordList;
        public int session;
        public int result;
    }

    public SearchSmdRecord() {

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("dclouduser.device.SearchSmdRecord", gson.toJson(this.data), "224585");
    }

    @Override
    public TelberenResponse createResponse() {
        TelberenResponse rsp = new Response();
        return rsp;
    }
}
