/*
 * Builds the request that creates an authorization group from a name and a role ID, sending data
 * as Gson JSON under civil.grant.AddUserAuthorization. The paired Response reads back the new
 * group's authId.
 */
package com.telberen.client.api.civil.grant;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class AddUserAuthorization extends CivilApiRequest {

    /**
     * roleId is a primitive, so it is always sent; if it is never set it goes out as 0.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.grant.AddUserAuthorization", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        //要创建的授权组名称
        public String authName;
        //新增的授权组所使用的角色，所有角色通过GetUserAuthRoleList接口获取
        public long roleId;
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();

            try {
                // A JSON syntax error is printed and swallowed, leaving data null, so callers must
                // check data before reading authId.
                data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


    public static class ResponseData {
        //授权ID
        public long authId;
    }
}
