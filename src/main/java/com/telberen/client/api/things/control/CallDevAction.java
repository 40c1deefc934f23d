/*
 * Sends an action command for one device and reads back a reply that carries no useful values. The
 * caller fills data, then build turns it into JSON with Gson and passes it to buildSaasApi
 * together with the method name and a fixed code string. createResponse supplies the Response
 * whose parseData maps the reply onto ResponseData.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CallDevAction extends SaasApiRequest {
    public RequestData data;
    public CallDevAction() {
        this.data = new RequestData();
    }
    @Override
    public boolean build() {
        // Gson leaves out fields that are still null, so an unset deviceId or action is absent
        // from the JSON rather than sent as null.
        return this.buildSaasApi("things.control.CallDevAction", new Gson().toJson(data), "217731");
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // request:

    public static class RequestData {
        public String deviceId;
        public String action;
    }

    // response:

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException excep) {
                // On malformed JSON the error is only printed, and data keeps its previous value,
                // which is null on a fresh Response.
                excep.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }
}
