/*
 * Pages through the user's authorization groups. data gives a starting authId and a count, build
 * sends them under civil.grant.GetUserAuthorizationList, and the Response maps each returned
 * group, with its role, devices, friend targets and group targets, onto AuthorizationsElement.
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
 * 根据授权ID分页获取授权信息列表
 */
public class GetUserAuthorizationList extends CivilApiRequest {

    /**
     * Both fields are primitives and always serialized, so a count that is never set goes out as
     * 0. Example: if the last group of a page has authId 120, set authId to 120 for the next page.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.grant.GetUserAuthorizationList", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        //起始授权ID；获取下一页时，将上一页数据中的最后一个授权ID填到这里
        public long authId;
        //需要获取的记录数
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
            public long authId;
            //授权组名称
            public String authName;
            /**
             * role and the three lists start non-null, so an omitted key yields an empty Role or
             * an empty list instead of null.
             */
            public Role role = new Role();
            public List<AuthDevicesElement> authDevices = new ArrayList<>();
            public List<AuthTargetFirendsElement> authTargetFirends = new ArrayList<>();
            public List<AuthTargetGroupsElement> authTargetGroups = new ArrayList<>();


            public static class AuthTargetGroupsElement {
                public long groupId;
                //群组名称
                public String name;
            }

            public static class AuthTargetFirendsElement {
                /**
                 * This element reads username in lower case, whereas the by-ID variant reads
                 * userName. Gson matches keys case-sensitively, so the two classes are not
                 * interchangeable.
                 */
                public long firendId;
                //用户登录名称
                public String username;
                //用户昵称
                public String nickname;
                //用户备注
                public String remark;
                //用户别名
                public String alias;
            }

            /**
             * Unlike the by-ID variant, this device element has no leftShareCount field, so Gson
             * drops that value if the reply includes it.
             */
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
