/*
 * Pages through authorization groups together with their targets. data gives a starting authId and
 * a count, build sends them under civil.grant.QueryUserAuthorizationList, and the Response maps
 * each group, with its role, devices and targets, onto AuthorizationsElement.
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
 * 查询授权目标授权组信息
 */
public class QueryUserAuthorizationList extends CivilApiRequest {

    /**
     * Example: request authId 0 and count 20; if the last group returned has authId 45, send
     * authId 45 for the next page. count goes out as 0 if it is never set.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.grant.QueryUserAuthorizationList", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        //起始授权ID；获取下一页时，将上一页数据中的最后一个授权ID填到这里，查询下几页
        public long authId;
        //需要查询的记录数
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
        public List<AuthorizationsElement> authorizations = new ArrayList<>();

        public static class AuthorizationsElement {
            public List<AuthDevicesElement> authDevices = new ArrayList<>();
            /**
             * Here the targets form one list of AuthTargetsElement, rather than the separate
             * friend and group lists used by the other authorization queries.
             */
            public List<AuthTargetsElement> authTargets = new ArrayList<>();
            public Role role = new Role();
            //授权组id
            public long authId;
            //授权组名称
            public String authName;

            /**
             * userId is a String, unlike the long IDs elsewhere, so it holds the reply's value as
             * text and cannot be compared directly with the long IDs used by the other requests.
             */
            public static class AuthTargetsElement {
                //授权目标用户ID
                public String userId;
                //授权目标用户名称
                public String username;
                //授权目标用户手机号码
                public String userPhone;
            }

            public static class AuthDevicesElement {
                //授权通道ID，多个通道以逗号分隔，如："1,2"，最多支持8个通道
                public String channelId;
                //设备编码
                public String deviceCode;
                //设备通道名
                public String channelName;
            }

            public static class Role {
                //角色ID
                public long roleId;
                //角色名称
                public String roleName;
                //权限列表，多个逗号分隔，如："civil.grant.AddUser,civil.grant.DelUser"
                public String authFunctions;
            }

        }
    }
}
