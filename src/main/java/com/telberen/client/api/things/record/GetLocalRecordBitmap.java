/*
 * Fetches a recording calendar string for a device channel for one year and month. The caller sets
 * deviceId, channelId, year, month and type on data, then build() serializes it with Gson for
 * buildSaasApi. Response.parseData maps the reply onto ResponseData, which holds only the bitmap
 * string.
 */
package com.telberen.client.api.things.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/***********************************************************************
 * 方法定义
 '--------------------------------------------------------------------*/
public class GetLocalRecordBitmap extends SaasApiRequest {

    /***********************************************************************
     * public 成员方法
     '--------------------------------------------------------------------*/

    //请求构造
    public GetLocalRecordBitmap() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("things.record.GetLocalRecordBitmap", new Gson().toJson(data), "217731");
    }

    /***********************************************************************
     * 构造请求报文与响应报文的解析方法
     '--------------------------------------------------------------------*/

    //创建响应对象
    @Override
    public TelberenResponse createResponse() {
        return new GetLocalRecordBitmap.Response();
    }

    //请求数据的结构定义
    public static class RequestData {
        public String deviceId;//设备Id
        public String channelId;//设备的默认通道

        /**
         * year and month are longs sent as JSON numbers. With month 3 the JSON holds "month":3,
         * and an unset value is sent as 0.
         */
        public long year;//需要查询的年份

        public long month;//需要查询的月份

        /**
         * This is free text; the listed values are not checked here, and a null type is left out
         * of the JSON.
         */
        public String type;//录像类型:manual/timing/alarm

    }


    //请求数据
    public RequestData data;

    //响应数据的结构定义
    public static class ResponseData {
        /**
         * Kept as the raw string; reading its individual characters is left to the caller. It
         * stays null if the reply has no bitmap key.
         */
        public String bitmap;//月历记录,格式字符串，例：10100000001111000000110

    }

    //响应定义
    public static class Response extends SaasApiResponse {
        //可以直接使用data提取数据
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the stack trace is printed and data stays null.
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException jsonex) {
                jsonex.printStackTrace();
            }
        }

    }

}
