/*
 * Sends the ag.operate.SetApEnable call. The caller fills the public data object, then calls
 * build(), which serializes it with Gson and passes the JSON string to buildSaasApi along with the
 * method name and a fixed third argument. createResponse() supplies the Response that maps the
 * reply onto ResponseData.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetApEnable extends SaasApiRequest {

    public RequestData data;

    public SetApEnable() {
         data = new RequestData();
    }

    @Override
    public boolean build() {
        // The JSON is built from data as it stands at this moment, so fields changed after build()
        // are not in the string already passed. Gson's defaults drop null Strings, so an unset
        // enable or type is left out entirely.
        String paramsJsonData = new Gson().toJson(this.data);
        return buildSaasApi("ag.operate.SetApEnable", paramsJsonData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        public String apId;
        public String type;
        public String enable;
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the stack trace is printed and data keeps its prior
                // value, which is null on a fresh Response.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


}
