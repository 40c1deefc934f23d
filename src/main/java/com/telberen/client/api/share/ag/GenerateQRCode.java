/*
 * Sends "share.ag.GenerateQRCode" with deviceId, functions and apId, and reads back a code, a type
 * and an expireTime. The caller fills data and calls build, which serializes it with Gson for
 * buildSaasApi. The Response from createResponse maps the reply's data object onto ResponseData.
 */
package com.telberen.client.api.share.ag;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/*生成appliance的二维码信息*/
public class GenerateQRCode extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return super.buildSaasApi("share.ag.GenerateQRCode",
                new Gson().toJson(this.data), "217731");
    }

    public static class RequestData {

        public String deviceId;
        public String functions;
        public String apId;
    }

    public static class ResponseData {

        /**
         * Same String type as the code field in the GetQRCodeInfo and SetQRCodeShare requests, so
         * it can be assigned there unchanged.
         */
        public String code;
        public String type;
        /**
         * A long, so a missing key reads 0. A fractional value such as 1.5 makes Gson throw and
         * ends in the catch below with data null.
         */
        public long expireTime;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObj) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(dataJsonObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Only printed, and parseData still returns normally.
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
