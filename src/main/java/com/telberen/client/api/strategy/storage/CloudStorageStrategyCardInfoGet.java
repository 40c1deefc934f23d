/*
 * Looks up a cloud storage card by its number. build sends cardNo under
 * strategy.storage.CloudStorageStrategyCardInfoGet, and the Response parses the card status, the
 * retention days, the service time and the stream type.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 云存储卡策略信息获取
 *
 */
public class CloudStorageStrategyCardInfoGet extends SaasApiRequest {

    /**
     * 请求参数，决定传输字段及可否为空 参数用法：RequestData mRequestData = new RequestData();
     */
    public static class RequestData {
        /**
         * 卡号 Required
         */
        public String cardNo;
    }

    /**
     * Data Response定义，决定解析字段
     */
    public static class ResponseData {

        /**
         * 卡状态(已使用,可使用) Required
         */
        public String cardStatus;

        /**
         * 录像保存时间 Required
         */
        public String recordSaveDays;

        /**
         * 使用时长
         */
        public String seviceTime;

        /**
         * 流类型
         */
        public String streamType;
    }

    /**
     * cardNo is the only input. Left null, it is dropped and the body is {}.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return super.buildSaasApi("strategy.storage.CloudStorageStrategyCardInfoGet", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * 接口回调响应数据， 无特殊功能不用修改
     */
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                // cardStatus says whether the card is used or usable. All four fields are Strings,
                // and a key the reply omits stays null.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
