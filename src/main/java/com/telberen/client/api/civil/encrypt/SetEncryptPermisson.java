/*
 * Sets whether encryption is permitted: callers assign data.encryptFlag, build serializes it with
 * Gson under "civil.encrypt.SetEncryptPermisson", and the Response from createResponse parses a
 * reply whose only mapped field is _nouse.
 */
package com.telberen.client.api.civil.encrypt;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class SetEncryptPermisson extends CivilApiRequest {
    public SetEncryptPermisson.RequestData data;
    public SetEncryptPermisson() {
        this.data = new SetEncryptPermisson.RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildCivilApi("civil.encrypt.SetEncryptPermisson", gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new SetEncryptPermisson.Response();
    }

    public static class RequestData {
        /**
         * A primitive, so it is always sent: a request built without setting it sends
         * {"encryptFlag":false}.
         */
        public boolean encryptFlag;
    }

    public static class ResponseData {
        public int _nouse;

    }

    public static class Response extends CivilApiResponse {
        public SetEncryptPermisson.ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObject) {
            Gson gson = new Gson();
            try {
                // Parse errors are caught and printed, so a bad reply leaves data unassigned
                // instead of throwing to the caller.
                data = gson.fromJson(dataJsonObject.toString(), SetEncryptPermisson.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
