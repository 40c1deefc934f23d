/*
 * Fetches the list of storage strategies through civil.store.GetStrategies, a call whose request
 * carries no real parameter. build serializes the RequestData, which holds only a placeholder.
 * parseData maps the reply into a list of StrategiesElement entries, each with an id, fee, name,
 * time limits, description and picture address. GetStrategyList declares the same element fields
 * but sends a device code.
 */
package com.telberen.client.api.civil.store;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetStrategies extends CivilApiRequest {
    public GetStrategies() {
        data = new RequestData();
    }

    /**
     * 请求数据类，JSON字段对应
     * 
     */
    public static class RequestData {
        /**
         * 占位字段
         */
        public int _nouse;

    }

    /**
     * Holds only the placeholder int, so unless a caller changes it the request body is always
     * {"_nouse":0}.
     */
    public RequestData data;

    public boolean build() {
        Gson gson = new Gson();
        String json = gson.toJson(data);
        return buildCivilApi("civil.store.GetStrategies", json);
    }

    /**
     * 响应数据类，JSON字段对应
     * 
     */
    public static class ResponseData {
        /**
         * 存储策略列表
         */
        public List<StrategiesElement> strategies = new ArrayList<StrategiesElement>();


        /**
         * 存储策略列表
         * 
         */
        public static class StrategiesElement {
            /**
             * 策略id
             */
            public long strategyId;

            /**
             * 费用
             */
            public double fee;

            /**
             * 策略名称
             */
            public String name;

            /**
             * 存储时长上限
             */
            public int timeLimit;

            /**
             * 描述信息
             */
            public String description;

            /**
             * 单条录像存储时长上限
             */
            public int recordStorageTimeLimit;

            /**
             * 图标地址
             */
            public String picUrl;

        }


    }

    /**
     * 响应类，JSON字段对应
     * 
     */
    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // Gson builds ResponseData through its no-argument constructor, so the strategies
                // initializer runs and a reply without that key gives an empty list, not null.
                // Numeric fields in each element default to 0 when their keys are missing, so a
                // fee of 0.0 looks the same as an absent fee.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // If the JSON does not fit, for example an object where strategies expects an
                // array, the error is printed and data stays null.
                e.printStackTrace();
            }

        }
    }

    ;

    @Override
    public TelberenResponse createResponse() {
        // A fresh Response each time, so data is null until parseData has run on it.
        return new Response();
    }
};
