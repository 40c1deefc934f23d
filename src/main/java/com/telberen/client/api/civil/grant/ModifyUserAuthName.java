/*
 * Builds the request that renames an authorization group, serializing authId and authName into the
 * JSON sent as civil.grant.ModifyUserAuthName. The Response parses a reply with no meaningful
 * fields.
 */
package com.telberen.client.api.civil.grant;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * 修改授权组名称
 */
public class ModifyUserAuthName extends CivilApiRequest {

    /**
     * Example: authId 7 with authName "Family" serializes as {"authId":7,"authName":"Family"},
     * while a null authName gives just {"authId":7}.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.grant.ModifyUserAuthName", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        //要修改的授权组id
        public long authId;
        //修改后的授权组名称
        public String authName;
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();

            try {
                // Parsing failures are printed, not rethrown, and data is left null.
                data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


    public static class ResponseData {
        public int _nouse;

    }
}
