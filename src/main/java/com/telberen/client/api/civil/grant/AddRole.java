/*
 * Builds the request that creates a role. Gson serializes data into JSON, which is passed with the
 * method name civil.grant.AddRole to buildCivilApi. createResponse supplies a Response whose
 * parseData maps the result object onto ResponseData, giving the new roleId.
 */
package com.telberen.client.api.civil.grant;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * 添加角色
 */
public class AddRole extends CivilApiRequest {

    /**
     * Callers fill roleName and authFunctions here before build. Gson leaves null fields out of
     * the JSON, so an unset name is simply absent from the body.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.grant.AddRole", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String roleName;
        //角色权限列表，多个权限以逗号分割，如"civil.grant.AddUser,civil.grant.DelUser"
        public String authFunctions;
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
        //角色ID
        public long roleId;

    }
}
