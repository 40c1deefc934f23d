/*
 * Builds the "deviceuseroperate.ptz.SetPreset" SaaS call. The caller fills data, build() turns it
 * into JSON for buildSaasApi, and createResponse() supplies a Response whose parseData maps the
 * reply.
 */
package com.telberen.client.api.deviceuseroperate.ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetPreset extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        // data is serialized when build() runs, so set its fields first. channel and index always
        // go out, as 0 if unset, while null strings are dropped under Gson's default settings.
        return buildSaasApi("deviceuseroperate.ptz.SetPreset", new Gson().toJson(data), "222617");
    }

    public static class RequestData {

        public String deviceId;
        public String devName;
        public String devPassword;
        public int channel;
        public int index;
        public String name;
    }

    public static class ResponseData {

        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // On malformed JSON the stack trace is printed and data keeps its previous value,
                // which is null on a fresh Response.
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
