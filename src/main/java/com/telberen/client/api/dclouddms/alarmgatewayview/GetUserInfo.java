/*
 * Reads the user accounts held on an alarm gateway: build serializes RequestData with Gson and
 * passes it with the method id and api number 221890 to buildSaasApi, and createResponse supplies
 * a Response whose parseData fills a list of ResultElement entries.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 
 * @desc api#221890 获取用户信息<br>
 *       ID : dclouddms.alarmgatewayview.GetUserInfo <br>
 */
public class GetUserInfo extends SaasApiRequest {

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        /* @see TelberenResponse#parseData(JSONObject object) */
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * The reply key here is "result", singular, unlike the "results" used by the scene and
         * sub-device queries; a reply using another key leaves this list empty.
         */
        public List <ResultElement> result = new ArrayList <ResultElement>();

        /**
         * The field names are capitalized and Gson maps keys by exact name, so the reply must use
         * "Password", "Name", "Card" and so on in that case.
         */
        public static class ResultElement {
             public String Password;  // 操作用户密码
            public List <Integer> SubSystems = new ArrayList <Integer>(); // 用户所属子系统
            public String Group; // 用户分组
            public String UserType; // 用户类型
           public List <String> AuthorityList = new ArrayList <String>(); // 用户权限列表
            public String DuressPassword; // 胁迫密码
            public String Id; // 用户id
            public String Reserved; // 保留字段
            public String Name; // 操作用户名
            public String Status; // 操作用户状态：Enable、Disable
              public List <String> Card = new ArrayList <String>(); // 操作用户卡号
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Null fields are omitted under Gson's default settings, so only the ids and credentials
        // that were set are sent.
        String bizContent = new Gson().toJson(data);
        return buildSaasApi("dclouddms.alarmgatewayview.GetUserInfo", bizContent, "221890");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        public String devUser;
        public String authUserId;
        public String devPassword;
        public String userId;
    }
}
