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
 * Request for "common.service.UserConfigGet". The body is data as Gson JSON.
 */
public class UserConfigGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return this.buildSaasApi("common.service.UserConfigGet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * type holds string codes and starts empty, so [] is sent when no code is added.
     */
    public static class RequestData {

        /**
         * 0:实时预览界面ai识别总开关、声音识别、人体识别、宠物识别 1:呼吸
         */
        public List<String> type = new ArrayList<>();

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

    public static class ResponseData {

        /**
         * Empty list if the reply has no configs key.
         */
        public List<ConfigsElement> configs = new ArrayList<>();

        public static class ConfigsElement {

            /**
             * 设备通知类型 0:AI识别, 1:呼吸
             */
            public String type;
            /**
             * 推送通知类型的具体配置 0:关闭 1:开启
             */
            public String value;

        }

    }

}
