/*
 * Reads whether encryption is permitted: the request carries only the int _nouse, so build sends
 * {"_nouse":0} under "civil.encrypt.GetEncryptPermisson" unless it is set, and Response.parseData
 * maps the reply onto ResponseData, whose encryptFlag holds the answer.
 */
package com.telberen.client.api.civil.encrypt;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class GetEncryptPermisson extends CivilApiRequest {
    public GetEncryptPermisson.RequestData data;
    public GetEncryptPermisson() {
        this.data = new GetEncryptPermisson.RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildCivilApi("civil.encrypt.GetEncryptPermisson", gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetEncryptPermisson.Response();
    }

    public static class RequestData {
        public int _nouse;
    }

    public static class ResponseData {
        /**
         * A reply missing encryptFlag leaves it false, the same as an explicit false, so this
         * field alone cannot tell the two apart.
         */
        public boolean encryptFlag;

    }

    public static class Response extends CivilApiResponse {
        public GetEncryptPermisson.ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObject) {
            Gson gson = new Gson();
            try {
                // If the reply cannot be mapped, the trace is printed and data is left unassigned,
                // so check it for null before reading encryptFlag.
                data = gson.fromJson(dataJsonObject.toString(), GetEncryptPermisson.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
