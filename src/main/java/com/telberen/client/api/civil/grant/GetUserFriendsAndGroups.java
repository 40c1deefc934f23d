/*
 * Fetches friend and group lists for authorization targets. build sends
 * civil.grant.GetUserFriendsAndGroups with a {"_nouse":0} body, and the Response maps the reply's
 * targets array, in which each entry holds its own friend list and group list.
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
 * 获取授权的用户和群组列表
 */
public class GetUserFriendsAndGroups extends CivilApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.grant.GetUserFriendsAndGroups", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public int _nouse;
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
         * Each element of targets holds two lists, so callers must walk every TargetsElement, not
         * just the first, to see all friends and groups.
         */
        public List<TargetsElement> targets = new ArrayList<>();

        public static class TargetsElement {
            public List<AuthTargetFirendsElement> authTargetFirends = new ArrayList<>();
            /**
             * Both inner lists default to empty when a TargetsElement in the reply omits them.
             */
            public List<AuthTargetGroupsElement> authTargetGroups = new ArrayList<>();

            public static class AuthTargetGroupsElement {
                //群组ID
                public long groupId;
                //群组名称
                public String name;
                //群组图标
                public String userIcon;
            }

            /**
             * Gson uses the field name as the JSON key, so renaming firendId would leave it at 0
             * after parsing.
             */
            public static class AuthTargetFirendsElement {
                //用户ID
                public long firendId;
                //用户名称
                public String userName;
                //用户昵称
                public String nickname;
                //用户备注
                public String remark;
                //用户别名
                public String alias;
                //用户头像
                public String userIcon;
            }
        }
    }
}
