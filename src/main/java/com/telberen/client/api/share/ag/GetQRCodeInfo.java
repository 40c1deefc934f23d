/*
 * Sends "share.ag.GetQRCodeInfo" with a single code and maps the reply to apId, deviceId,
 * functions and nickname. build passes data's Gson JSON to buildSaasApi, and the Response from
 * createResponse parses the reply's data object.
 */
package com.telberen.client.api.share.ag;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/*查询二维码内容*/
public class GetQRCodeInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return super.buildSaasApi("share.ag.GetQRCodeInfo",
                new Gson().toJson(this.data), "217731");
    }

    public static class RequestData {
        /**
         * If left null, Gson drops it and the body sent is {}.
         */
        public String code;
    }

    public static class ResponseData {
        /**
         * Absent keys stay null, and Gson ignores reply keys not declared here.
         */
        public String apId;
        public String deviceId;
        public String functions;
        public String nickname;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObj) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(dataJsonObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // The trace is printed, and data stays null for the caller to check.
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
