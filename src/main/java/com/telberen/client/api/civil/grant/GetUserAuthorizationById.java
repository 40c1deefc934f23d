/*
 * Fetches one authorization group by its authId. build sends civil.grant.GetUserAuthorizationById
 * with the ID as Gson JSON, and the Response maps the reply's authorization object into
 * Authorization, which nests the role, the authorized devices and the friend and group targets.
 * Gson binds by field name, so renaming a field such as authTargetFirends or firendId changes
 * which JSON key it reads.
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
 * 通过授权ID获取授权信息
 */
public class GetUserAuthorizationById extends CivilApiRequest {

    /**
     * An authId of 0 is sent when none is set, because the field is a primitive long.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.grant.GetUserAuthorizationById", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        //授权ID，通过GetUserAuthorizationList接口获取
        public long authId;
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
         * If the reply omits authorization, this stays an empty Authorization with authId 0 and
         * empty lists, which looks like a valid but empty group. An explicit null in the reply
         * replaces it with null.
         */
        public Authorization authorization = new Authorization();

        public static class Authorization {
            public List<AuthDevicesElement> authDevices = new ArrayList<>();
            public List<AuthTargetGroupsElement> authTargetGroups = new ArrayList<>();
            public List<AuthTargetFirendsElement> authTargetFirends = new ArrayList<>();
            /**
             * role likewise defaults to an empty Role, so a missing role reads as roleId 0 with a
             * null name and null authFunctions.
             */
            public Role role = new Role();
            //授权组id
            public long authId;
            //授权组名称
            public String authName;


            public static class Role{
                //角色ID
                public long roleId;
                //角色名称
                public String roleName;
                //权限列表，多个逗号分隔，如："civil.grant.AddUser,civil.grant.DelUser"
                public String authFunctions;
            }

            public static class AuthTargetFirendsElement{
                //用户ID
                public long firendId;
                //用户昵称
                public String nickname;
                //用户备注
                public String remark;
                //用户别名
                public String alias;
                //用户头像
                public String userIcon;
                /**
                 * This is read from the userName key. The matching element in
                 * GetUserAuthorizationList reads username instead, and Gson matches keys
                 * case-sensitively.
                 */
                public String userName;
            }

            public static class AuthTargetGroupsElement{
                //群组ID
                public long groupId;
                //群组名称
                public String name;
                //群组图标
                public String userIcon;
            }

            public static class AuthDevicesElement{
                //授权通道ID，多个通道以逗号分隔，如："1,2"，最多支持8个通道
                public String channelId;
                //设备编码
                public String deviceCode;
                //设备通道名
                public String channelName;
                //此通道还可以分享的账户个数
                public int leftShareCount;
            }
        }
    }
}
