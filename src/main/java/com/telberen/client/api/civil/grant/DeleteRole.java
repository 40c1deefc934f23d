/*
 * Builds the request that deletes one role by its ID under civil.grant.DeleteRole. The reply
 * carries no fields of interest, so ResponseData only holds _nouse.
 */
package com.telberen.client.api.civil.grant;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * 删除角色信息
 */
public class DeleteRole extends CivilApiRequest {

    /**
     * Set roleId before build; an unset ID is serialized as 0 rather than left out, because it is
     * a primitive long.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.grant.DeleteRole", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        //所要删除角色的ID
        public long roleId;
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
        /**
         * Only a _nouse key in the reply would change this from 0.
         */
        public int _nouse;

    }
}
