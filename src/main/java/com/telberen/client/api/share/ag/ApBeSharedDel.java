/*
 * Sends "share.ag.ApBeSharedDel" with a deviceId and an apId, and reads no fields from the reply.
 * build serializes data through Gson for buildSaasApi. The Response from createResponse fills
 * ResponseData from the reply's data object.
 */
package com.telberen.client.api.share.ag;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/*appliance被别人共享列表删除appliance*/
public class ApBeSharedDel extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Returns buildSaasApi's result for this operation name, data's JSON and "217731".
        return super.buildSaasApi("share.ag.ApBeSharedDel",
                new Gson().toJson(this.data), "217731");
    }

    public static class RequestData {
        public String deviceId;
        public String apId;
    }

    public static class ResponseData {
        /**
         * A non-null data after parsing shows only that the reply parsed. _nouse stays 0 unless
         * the reply carries that key.
         */
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObj) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(dataJsonObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Only logged, so parseData returns normally and data is null.
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
