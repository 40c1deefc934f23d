/*
 * Verifies a device's secret key: data carries secretKey and deviceId, build sends them as JSON
 * under "civil.encrypt.VerifySecretKey", and the Response produced by createResponse maps the
 * reply into ResponseData with valid, accessToken and expires.
 */
package com.telberen.client.api.civil.encrypt;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class VerifySecretKey extends CivilApiRequest {
    public VerifySecretKey.RequestData data;
    public VerifySecretKey() {
        this.data = new VerifySecretKey.RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Gson omits null fields by default, so an unset secretKey is left out of the payload
        // instead of sent as null.
        return buildCivilApi("civil.encrypt.VerifySecretKey", gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new VerifySecretKey.Response();
    }

    public static class RequestData {
        public String secretKey;
        public String deviceId;
    }

    /**
     * Absent keys keep their defaults: valid false, expires 0, accessToken null.
     */
    public static class ResponseData {
        public String accessToken;
        public boolean valid;
        public long expires;
    }

    public static class Response extends CivilApiResponse {
        public VerifySecretKey.ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataJsonObject.toString(), VerifySecretKey.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
