/*
 * Sends a password check for a device: callers fill data with username, password and deviceId,
 * build turns it into JSON with Gson and passes it to buildCivilApi under
 * "civil.device.VerifyPassword", and createResponse supplies the Response that parses the reply.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class VerifyPassword extends CivilApiRequest {
    public VerifyPassword.RequestData data;
    public VerifyPassword() {
        this.data = new VerifyPassword.RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Gson skips null fields by default, so any of the three strings left unset is omitted
        // from the JSON rather than sent as null.
        return buildCivilApi("civil.device.VerifyPassword", gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new VerifyPassword.Response();
    }

    public static class RequestData {
        public String username;
        public String password;
        public String deviceId;
    }

    public static class ResponseData {
        public int _nouse;

    }

    public static class Response extends CivilApiResponse {
        public VerifyPassword.ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObject) {
            Gson gson = new Gson();
            try {
                // If parsing fails, the trace is printed and data stays unassigned, which is null
                // on a fresh Response.
                data = gson.fromJson(dataJsonObject.toString(), VerifyPassword.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
