/*
 * Builds the request that updates a role's name and permission list, sending roleId, roleName and
 * authFunctions as Gson JSON under civil.grant.ModifyRole. The reply carries no fields of
 * interest.
 */
package com.telberen.client.api.civil.grant;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * 修改角色信息
 */
public class ModifyRole extends CivilApiRequest {

    /**
     * roleId is always sent, as 0 if unset, while a null roleName or authFunctions is left out of
     * the JSON. Whether an omitted field keeps its old value is decided by the server.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.grant.ModifyRole", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        //要修改的角色ID
        public long roleId;
        //修改后的角色名称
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
        public int _nouse;

    }
}
