package com.telberen.client.api.common.service;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Request for "common.service.GetServerConfig". The body is data serialized by Gson.
 */
public class GetServerConfig extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return this.buildSaasApi("common.service.GetServerConfig", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * type is a String, so the code goes out quoted, and it is omitted when null.
     */
    public static class RequestData {

        /**
         * 0:web_server 1:im_server 2:status_server
         */
        public String type;

    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {

            Gson gson = new Gson();
            try {
                // On a parse error the exception is printed and data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * pushType is an int, so a non-numeric value in the reply makes Gson throw, and the whole
     * reply is lost.
     */
    public static class ResponseData {

        /**
         * Empty list if the reply has no services key.
         */
        public List<ServicesElement> services = new ArrayList<>();
        /**
         * 是否为中继
         */
        public String isRelay;
        /**
         * 推送平台 0 http 1 life 2 python 3 yestech
         */
        public int pushType;
        /**
         * p2p服务器分配地址的ak
         */
        public String p2pAk;
        /**
         * p2p服务器分配地址的sk
         */
        public String p2pSk;
        public String p2pKey;
        /**
         * 找回密码服务器重定向地址，http和https
         */
        public String resetPwdHost;

        /**
         * port is an int and reads as 0 when missing.
         */
        public static class ServicesElement {

            /**
             * 类型
             */
            public String type;
            /**
             * 地址
             */
            public String host;
            /**
             * 端口
             */
            public int port;

        }

    }

}
