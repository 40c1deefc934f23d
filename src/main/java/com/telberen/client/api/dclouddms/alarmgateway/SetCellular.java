/*
 * Writes the hub's cellular dial-up settings for four modem slots in one request. RequestData
 * holds the ids and credentials plus four pre-built settings objects: w3g1, w3g3, w3g2 and w3g.
 * Their classes declare identical fields. build serializes all of it with Gson and passes it to
 * buildSaasApi with the endpoint path. ResponseData declares a single int, _nouse, which stays 0
 * unless the reply sends that key.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetCellular extends NewSaasApiRequest {
    public RequestData data;

    public SetCellular(){
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("alarmhub/net/setCellular", new Gson().toJson(this.data), "224982");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    

    /**
     * All four slot objects are created up front, so each is always sent, even when untouched. A
     * fresh request writes every slot as {"roamingEnable":false}, since that is the only primitive
     * field.
     */
    public static class RequestData {
        /**
         * 用户密码
         */
        public String devPassword;
        /**
         * 用户Id
         */
        public String authUserId;
        /**
         * 保险箱id
         */
        public String userId;
        /**
         * 用户名
         */
        public String devUser;
        /**
         * 设备ID
         */
        public String deviceId;

        /**
         * 开关2g1
         */
        public W3g1 w3g1 = new W3g1();
        /**
         * 开关3g1
         */
        public W3g3 w3g3 = new W3g3();
        /**
         * 开关2g2
         */
        public W3g2 w3g2 = new W3g2();
        /**
         * 开关3g
         */
        public W3g w3g = new W3g();

     

        /**
         * authMode is a String, so the documented modes go as text, such as "1" rather than 1.
         * roamingEnable is a primitive boolean and is sent as false unless set, while enable and
         * activate are Booleans and drop out when null.
         */
        public static class W3g1 {
            /**
             * 认证模式（0:auto 1:pap 2:chap）
             */
            public String authMode;
            /**
             * 拨号
             */
            public String dailNumber;
            /**
             * 用户名
             */
            public String userName;
            /**
             * 2g流量
             */
            public String w3gflux;
            /**
             * 密码
             */
            public String password;
            /**
             * 是否开启
             */
            public Boolean enable;
            /**
             * pin码
             */
            public String pin;
            /**
             * apn码
             */
            public String apn;
            /**
             * 是否开启漫游
             */
            public boolean roamingEnable;
            /**
             * 是否激活
             */
            public Boolean activate;

            
        }

        /**
         * Same fields and rules as W3g1; because each slot has its own class, a change to this
         * one's fields does not reach the others.
         */
        public static class W3g3 {
            /**
             * 认证模式（0:auto 1:pap 2:chap）
             */
            public String authMode;
            /**
             * 拨号
             */
            public String dailNumber;
            /**
             * 用户名
             */
            public String userName;
            /**
             * 2g流量
             */
            public String w3gflux;
            /**
             * 密码
             */
            public String password;
            /**
             * 是否开启
             */
            public Boolean enable;
            /**
             * pin码
             */
            public String pin;
            /**
             * apn码
             */
            public String apn;
            /**
             * 是否开启漫游
             */
            public boolean roamingEnable;
            /**
             * 是否激活
             */
            public Boolean activate;

            
        }

        /**
         * Same layout as W3g1; because this is a separate class, a field added here reaches only
         * the w3g2 slot.
         */
        public static class W3g2 {
            /**
             * 认证模式（0:auto 1:pap 2:chap）
             */
            public String authMode;
            /**
             * 拨号
             */
            public String dailNumber;
            /**
             * 用户名
             */
            public String userName;
            /**
             * 2g流量
             */
            public String w3gflux;
            /**
             * 密码
             */
            public String password;
            /**
             * 是否开启
             */
            public Boolean enable;
            /**
             * pin码
             */
            public String pin;
            /**
             * apn码
             */
            public String apn;
            /**
             * 是否开启漫游
             */
            public boolean roamingEnable;
            /**
             * 是否激活
             */
            public Boolean activate;

            
        }

        /**
         * Same layout as W3g1, used for the w3g slot. With all other fields null, setting
         * enable=true serializes as {"enable":true,"roamingEnable":false}.
         */
        public static class W3g {
            /**
             * 认证模式（0:auto 1:pap 2:chap）
             */
            public String authMode;
            /**
             * 拨号
             */
            public String dailNumber;
            /**
             * 用户名
             */
            public String userName;
            /**
             * 2g流量
             */
            public String w3gflux;
            /**
             * 密码
             */
            public String password;
            /**
             * 是否开启
             */
            public Boolean enable;
            /**
             * pin码
             */
            public String pin;
            /**
             * apn码
             */
            public String apn;
            /**
             * 是否开启漫游
             */
            public boolean roamingEnable;
            /**
             * 是否激活
             */
            public Boolean activate;

            
        }

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data ;
        /**
         * Only JsonParseException is caught and printed; data then stays null on a new Response.
         */
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * _nouse is the only field and stays 0 unless the reply has a key with that exact name.
     */
    public static class ResponseData {
        public int _nouse;

        
    }
}
