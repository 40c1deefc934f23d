/*
 * Pages through authorization roles. data carries a starting roleId and a count, build sends them
 * as Gson JSON under civil.grant.GetUserAuthRoleList, and the Response maps the reply's roles
 * array onto RolesElement.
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
 * 获取授权角色列表
 */
public class GetUserAuthRoleList extends CivilApiRequest {

    /**
     * Paging example: request roleId 0 and count 10; if the last role returned has roleId 57, send
     * roleId 57 next to get the following page. count is an int that starts at 0 and is always
     * serialized, so this class does not apply the default of 10 itself.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.grant.GetUserAuthRoleList", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        //起始角色ID，默认为0，表示从第一个开始查询；获取下一页时，将上一页数据中的最后一个角色ID填到这里，查询下几页
        public long roleId;
        //需要获取的记录数，默认为10条
        public int count;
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
        public List<RolesElement> roles = new ArrayList<>();

        public static class RolesElement {
            //角色ID
            public long roleId;
            public String roleName;
            //授权的权限列表，多个逗号分隔，如："civil.grant.AddUser,civil.grant.DelUser"
            public String authFunctions;
            //是否是默认角色：
            //1 表示系统创建的默认角色;
            //0 表示用户创建的非默认角色
            public int isDefault;
        }

    }
}
