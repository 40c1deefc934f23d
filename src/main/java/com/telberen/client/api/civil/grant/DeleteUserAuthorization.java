/*
 * Builds the request that deletes several authorization groups at once, serializing the authIds
 * list into the JSON sent as civil.grant.DeleteUserAuthorization. The Response parses a reply with
 * no meaningful fields.
 */
package com.telberen.client.api.civil.grant;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 删除授权信息
 */
public class DeleteUserAuthorization extends CivilApiRequest {

    /**
     * Example: adding 3 and 8 to data.authIds yields {"authIds":[3,8]}; with nothing added, the
     * body is {"authIds":[]}.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.grant.DeleteUserAuthorization", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        //所要删除的授权组列表
        public List<Long> authIds = new ArrayList<>();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();

            try {
                // On a malformed reply the exception is printed and data stays null.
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
