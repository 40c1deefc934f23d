package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import app.civil.CivilApiRequest2;
import com.telberen.ecloud.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 功能：获取GSM配置参数
 */
public class GetCellular extends CivilApiRequest2 {

    /**
     * The whole object is serialized, and null strings are dropped from the body.
     */
    public static class RequestData {
        public String userId;
        public String authUserId;
        public String deviceId;
        public String devUser;
        public String devPassword;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // data stays null if the reply cannot be parsed.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The four profiles have identical fields but are separate classes. Code written for one type
     * will not take another without copying the fields over.
     */
    public static class ResponseData {
        /**
         * 使能GSM功能
         */
        public boolean enable;
        /**
         * Each profile is filled from the key of the same name: w3g1, w3g3, w3g2 or w3g.
         * Declaration order does not matter to parsing. A profile missing from the reply keeps its
         * preset empty instance rather than null.
         */
        public W3g1 w3g1 = new W3g1();
        public W3g3 w3g3 = new W3g3();
        public W3g2 w3g2 = new W3g2();
        public W3g w3g = new W3g();

        public static class W3g1 {
            /**
             * 使能profile配置
             */
            public boolean enable;
            /**
             * dailNumber is matched against the reply key exactly as spelled. Renaming the field
             * stops it being filled.
             */
            public String dailNumber;
            /**
             * profile的接入点名（接入服务器）
             */
            public String apn;
            /**
             * profile的用户名，用于协议认证
             */
            public String userName;
            /**
             * profile的密码，用于协议认证
             */
            public String password;
            /**
             * profile的SIM卡pin码认证
             */
            public String pin;
            public String w3gflux;
            /**
             * 协议认证方式
             */
            public String authMode;
            /**
             * roamingEnable and activate are primitives that read false when missing, so an absent
             * flag looks the same as a disabled one.
             */
            public boolean roamingEnable;
            public boolean activate;
        }

        public static class W3g3 {
            /**
             * 使能profile配置
             */
            public boolean enable;
            public String dailNumber;
            /**
             * profile的接入点名（接入服务器）
             */
            public String apn;
            /**
             * profile的用户名，用于协议认证
             */
            public String userName;
            /**
             * profile的密码，用于协议认证
             */
            public String password;
            /**
             * profile的SIM卡pin码认证
             */
            public String pin;
            public String w3gflux;
            /**
             * 协议认证方式
             */
            public String authMode;
            public boolean roamingEnable;
            public boolean activate;
        }

        public static class W3g2 {
            /**
             * 使能profile配置
             */
            public boolean enable;
            public String dailNumber;
            /**
             * profile的接入点名（接入服务器）
             */
            public String apn;
            /**
             * profile的用户名，用于协议认证
             */
            public String userName;
            /**
             * profile的密码，用于协议认证
             */
            public String password;
            /**
             * profile的SIM卡pin码认证
             */
            public String pin;
            public String w3gflux;
            /**
             * 协议认证方式
             */
            public String authMode;
            public boolean roamingEnable;
            public boolean activate;
        }

        public static class W3g {
            /**
             * 使能profile配置
             */
            public boolean enable;
            public String dailNumber;
            /**
             * profile的接入点名（接入服务器）
             */
            public String apn;
            /**
             * profile的用户名，用于协议认证
             */
            public String userName;
            /**
             * profile的密码，用于协议认证
             */
            public String password;
            /**
             * profile的SIM卡pin码认证
             */
            public String pin;
            public String w3gflux;
            /**
             * 协议认证方式
             */
            public String authMode;
            public boolean roamingEnable;
            public boolean activate;
        }

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String body = new Gson().toJson(data);
        return buildCivilApi("alarmhub/net/getCellular", body);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
