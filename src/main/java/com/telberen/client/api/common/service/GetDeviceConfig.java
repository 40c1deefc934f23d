package com.telberen.client.api.common.service;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Request for "common.service.GetDeviceConfig". The body is data as Gson JSON.
 */
public class GetDeviceConfig extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return this.buildSaasApi("common.service.GetDeviceConfig", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        /**
         * When null, Gson omits it and the body is {}.
         */
        public String deviceId;

    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {

            Gson gson = new Gson();
            try {
                // On a parse error the exception is printed and data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {

        /**
         * 设备是否支持加密
         */
        public String privateStreamAbility;
        /**
         * Ports are kept as Strings. Gson reads a numeric JSON value into them as its text, so
         * callers convert it themselves.
         */
        public String port;
        public String tlsPrivatePort;
        /**
         * 设备是否支持加密
         */
        public String tlsEnable;
        public String privateMediaPort;

    }

}
