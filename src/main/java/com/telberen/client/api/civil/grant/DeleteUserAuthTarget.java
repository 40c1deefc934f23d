/*
 * Builds the request that removes friends and groups from an authorization group, sending authId
 * plus two lists of long IDs as Gson JSON under civil.grant.DeleteUserAuthTarget.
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
 * 删除授权目标
 */
public class DeleteUserAuthTarget extends CivilApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.grant.DeleteUserAuthTarget", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * If authId is never set, it is sent as 0.
         */
        public long authId;
        /**
         * Both lists start empty rather than null, so callers can add IDs directly, and a list
         * left untouched is still sent as [].
         */
        public List<Long> friends = new ArrayList<>();
        public List<Long> groups = new ArrayList<>();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();

            try {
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
