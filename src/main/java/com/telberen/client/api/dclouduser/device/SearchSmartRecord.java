/*
 * Builds the SearchSmartRecord call and parses its reply. The caller sets the public fields of
 * data, and build serializes them with Gson into the JSON it passes to buildSaasApi along with the
 * method name and a fixed code string. createResponse provides the Response whose parseData
 * decodes the answer.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchSmartRecord extends SaasApiRequest {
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
         * Starts as an empty list, so Gson sends smartType as [] when no entries are added.
         * Setting it to null drops the key instead.
         */
        public List<String> smartType = new ArrayList<String>();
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
     * A missing key leaves its int at 0 and recordList null, and Gson ignores extra keys in the
     * reply.
     */
    public static class ResponseData {
        public int id;
        public int found;
        public String recordList;
        public int session;
        public int result;
    }

    public SearchSmartRecord() {

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("dclouduser.device.SearchSmartRecord", gson.toJson(this.data), "222180");
    }

    @Override
    public TelberenResponse createResponse() {
        TelberenResponse rsp = new Response();
        return rsp;
    }
}
