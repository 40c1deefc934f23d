/*
 * Builds a call to dclouduser.device.SubscribeDeviceErrorCheck from five string fields and maps
 * the reply onto a holder with one int. Callers fill data, then call build, which serializes data
 * with Gson at that moment; createResponse supplies the Response whose parseData reads the reply.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SubscribeDeviceErrorCheck extends SaasApiRequest {
    public static class RequestData {
        public String deviceCode;
        public String deviceCatalog;
        public String ability;
        public String devName;
        public String devPassword;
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
								data = gson.fromJson(json.toString(),
												ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public RequestData data;

    public SubscribeDeviceErrorCheck() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // Gson skips null fields by default, so strings left unset are absent from the JSON; an
        // untouched RequestData serializes to {}.
        return buildSaasApi("dclouduser.device.SubscribeDeviceErrorCheck", new Gson().toJson(data), "224151");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
