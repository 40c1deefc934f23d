/*
 * Builds the SearchSpecificRecord call and decodes its reply. The request carries string, int and
 * list fields set by the caller. build turns them into JSON with Gson and passes it to
 * buildSaasApi with the method name and a fixed code string, and createResponse hands back the
 * Response that parseData fills.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchSpecificRecord extends SaasApiRequest {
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
         * Starts empty, so an event list with no entries is still sent, as [].
         */
        public List<String> event = new ArrayList<String>();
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
     * Keys are matched to these names exactly. recordList must be a string or number in the JSON,
     * or the parse fails and data stays as it was.
     */
    public static class ResponseData {
        public int id;
        public int found;
        public String recordList;
        public int session;
        public int result;
    }

    public SearchSpecificRecord() {

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("dclouduser.device.SearchSpecificRecord", gson.toJson(this.data), "222188");
    }

    @Override
    public TelberenResponse createResponse() {
        TelberenResponse rsp = new Response();
        return rsp;
    }
}
