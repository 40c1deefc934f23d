/*
 * Sends "share.ag.ApBeSharedGet" with deviceId and apId. It maps the reply onto one flat record of
 * userId, account, functions, friendAlias, nickname, userIcon and shareTime. build passes data's
 * Gson JSON to buildSaasApi, and the Response returned by createResponse parses the reply's data
 * object.
 */
package com.telberen.client.api.share.ag;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/*appliance被别人共享列表查询appliance*/
public class ApBeSharedGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Returns buildSaasApi's boolean, and "217731" is passed as given.
        return super.buildSaasApi("share.ag.ApBeSharedGet",
                new Gson().toJson(this.data), "217731");
    }

    public static class RequestData {
        public String deviceId;
        public String apId;
    }

    public static class ResponseData {
        /**
         * Every field is a String, so a numeric value such as a shareTime of 1234 comes through as
         * "1234". Keys absent from the reply stay null.
         */
        public String userId;
        public String account;
        public String functions;
        public String friendAlias;
        public String nickname;
        public String userIcon;
        public String shareTime;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObj) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(dataJsonObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A parse failure prints its trace and leaves data null.
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
