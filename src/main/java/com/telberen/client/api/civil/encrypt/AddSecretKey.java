/*
 * Registers a secret key for a device: the caller sets accessToken, deviceId and secretKey on
 * data, build serializes that object under "civil.encrypt.AddSecretKey", and the paired Response
 * maps the reply onto ResponseData.
 */
package com.telberen.client.api.civil.encrypt;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class AddSecretKey extends CivilApiRequest {
    public AddSecretKey.RequestData data;
    public AddSecretKey() {
        // data exists from construction so callers can assign its fields at once; build reads it
        // only when called, so every change made before build is sent.
        this.data = new AddSecretKey.RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildCivilApi("civil.encrypt.AddSecretKey", gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new AddSecretKey.Response();
    }

    public static class RequestData {
        public String accessToken;
        public String deviceId;
        public String secretKey;
    }

    public static class ResponseData {
        /**
         * This int is the only field, so a reply without that key still parses and leaves it 0.
         */
        public int _nouse;

    }

    public static class Response extends CivilApiResponse {
        public AddSecretKey.ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataJsonObject.toString(), AddSecretKey.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
