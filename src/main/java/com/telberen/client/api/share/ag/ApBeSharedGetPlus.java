/*
 * Sends "share.ag.ApBeSharedGetPlus" with deviceId and apId. Its ResponseData has the same seven
 * String fields as ApBeSharedGet's and is filled the same way. The caller sets data and calls
 * build, which serializes it with Gson for buildSaasApi. The Response from createResponse maps the
 * reply's data object.
 */
package com.telberen.client.api.share.ag;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/*被共享的列表查询appliance及其共享者*/
public class ApBeSharedGetPlus extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return super.buildSaasApi("share.ag.ApBeSharedGetPlus",
                new Gson().toJson(this.data), "217731");
    }

    public static class RequestData {

        public String deviceId;
        public String apId;
    }

    /**
     * A separate type from ApBeSharedGet.ResponseData, so editing one leaves the other unchanged
     * even though their fields match.
     */
    public static class ResponseData {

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
                // Gson re-parses the reply text and ignores keys not declared in ResponseData.
                this.data = gson.fromJson(dataJsonObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Prints and continues, so data is null after a malformed reply.
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
