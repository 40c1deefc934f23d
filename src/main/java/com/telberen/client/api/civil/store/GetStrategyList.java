/*
 * Fetches the storage strategies for one device, named by its device code, through
 * civil.store.GetStrategyList. data carries the single deviceCode field. build serializes it and
 * passes it with the method name to buildCivilApi, and parseData fills ResponseData with a list of
 * StrategiesElement entries. These response classes are declared separately from the ones in
 * GetStrategies, so the two do not share types even though their fields match.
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

public class GetStrategyList extends CivilApiRequest {
    public GetStrategyList() {
        data = new RequestData();
    }

    /**
     * 请求数据类，JSON字段对应
     * 
     */
    public static class RequestData {
        /**
         * 设备序列号
         */
        public String deviceCode;

    }

    public RequestData data;

    public boolean build() {
        Gson gson = new Gson();
        String json = gson.toJson(data);
        // If deviceCode is left null, Gson omits it and the JSON passed on is just {}, with no
        // device code at all.
        return buildCivilApi("civil.store.GetStrategyList", json);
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
                // The no-argument constructor keeps strategies as an empty list when the key is
                // absent. timeLimit and recordStorageTimeLimit are ints, so a number in the reply
                // beyond the int range makes Gson throw JsonSyntaxException, a subclass of
                // JsonParseException, which the catch below handles.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // After a failed parse the error is only printed, and data stays null in a new
                // Response.
                e.printStackTrace();
            }

        }
    }

    ;

    @Override
    public TelberenResponse createResponse() {
        // Returns a new, unparsed Response on every call.
        return new Response();
    }
};
