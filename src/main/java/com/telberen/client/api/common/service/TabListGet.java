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
 * Request for "common.service.TabListGet". Gson writes data's fields as JSON keys of the same
 * names.
 */
public class TabListGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return this.buildSaasApi("common.service.TabListGet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        /**
         * Starts empty, so "tabNameList":[] is sent when nothing is added. An element whose
         * iconNameDefault is null is written as {}.
         */
        public List<TabNameListElement> tabNameList = new ArrayList<>();

        public static class TabNameListElement {

            public String iconNameDefault;

        }

    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {

            Gson gson = new Gson();
            try {
                // A parse failure is printed and data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {

        /**
         * Remains an empty list when the reply has no tabList key.
         */
        public List<TabListElement> tabList = new ArrayList<>();

        public static class TabListElement {

            /**
             * 默认图标名
             */
            public String iconNameDefault;
            /**
             * 选中的图标
             */
            public String iconPicSelected;
            /**
             * 没有选中图标
             */
            public String iconPic;
            /**
             * 图标名字
             */
            public String iconName;

        }

    }

}
