/*
 * Removes a device's secret key: build serializes accessToken and deviceId from data as JSON for
 * "civil.encrypt.DeleteSecretKey", and createResponse gives the Response whose parseData fills
 * ResponseData from the reply.
 */
package com.telberen.client.api.civil.encrypt;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class DeleteSecretKey extends CivilApiRequest {
    public DeleteSecretKey.RequestData data;
    public DeleteSecretKey() {
        this.data = new DeleteSecretKey.RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // An unset accessToken or deviceId is dropped from the payload, since Gson omits null
        // fields by default; with neither set the JSON is just {}.
        return buildCivilApi("civil.encrypt.DeleteSecretKey", gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new DeleteSecretKey.Response();
    }

    public static class RequestData {
        public String accessToken;
        public String deviceId;
    }

    public static class ResponseData {
        public int _nouse;

    }

    public static class Response extends CivilApiResponse {
        public DeleteSecretKey.ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataJsonObject.toString(), DeleteSecretKey.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
