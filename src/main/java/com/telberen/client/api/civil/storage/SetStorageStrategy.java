/*
 * Sets a storage strategy for a device channel through the civil.storage.SetStorageStrategy call
 * and maps the reply. The caller fills the public data object. build turns data into JSON for
 * buildCivilApi, and createResponse supplies a Response whose parseData fills a ResponseData that
 * holds only a placeholder.
 */
package com.telberen.client.api.civil.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class SetStorageStrategy extends CivilApiRequest {
    public SetStorageStrategy() {
        // Created up front so callers can set fields straight away without a null check; build
        // serializes whatever data holds at the moment it is called.
        data = new RequestData();
    }

    /**
    * 请求数据类，JSON字段对应
    * 
    */
    public static class RequestData{
        /**
        * 设备id
        */
        public String deviceId;

        /**
        * 通道id
        */
        public String channelId;

        /**
        * 卡号
        */
        public String cardNo;

        /**
        * 策略id
        */
        public long strategyId;

    }

    public RequestData data;

    public boolean build() {
        Gson gson = new Gson();
        // Gson leaves out null String fields but always writes primitives, so an unset strategyId
        // is sent as 0: with only deviceId "d1" set, the text is {"deviceId":"d1","strategyId":0}.
        String json = gson.toJson(data);
        return buildCivilApi("civil.storage.SetStorageStrategy", json);
    }

    /**
    * 响应数据类，JSON字段对应
    * 
    */
    public static class ResponseData{
        /**
        * 占位字段
        */
        public int _nouse;

    }

    /**
    * 响应类，JSON字段对应
    * 
    */
    public static class Response extends CivilApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // ResponseData has only the placeholder int, so after a successful parse data is
                // an object whose _nouse stays 0 unless the reply carries that key.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A parse error is only printed; data keeps its previous value, which is null in a
                // Response just made by createResponse.
                e.printStackTrace();
            }

        }
    }
    ;

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
};
