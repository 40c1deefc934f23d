/*
 * Queries the current pan-tilt-zoom position of a device channel. The caller sets deviceId and
 * channelId on data, then build() serializes it with Gson and passes it to buildSaasApi with the
 * method name and a fixed code. createResponse supplies a Response whose parseData turns the reply
 * into five doubles: horizontal, vertical, zoom, focal and fov.
 */
package com.telberen.client.api.things.ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/***********************************************************************
 * 方法定义
 '--------------------------------------------------------------------*/
public class GetPtzLocation extends SaasApiRequest {

    /***********************************************************************
     * public 成员方法
     '--------------------------------------------------------------------*/

    //请求构造
    public GetPtzLocation() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // Serializes data as it is at call time; null deviceId or channelId are left out of the
        // JSON.
        return buildSaasApi("things.ptz.GetPtzLocation", new Gson().toJson(data), "217731");
    }

    /***********************************************************************
     * 构造请求报文与响应报文的解析方法
     '--------------------------------------------------------------------*/

    //创建响应对象
    @Override
    public TelberenResponse createResponse() {
        return new GetPtzLocation.Response();
    }

    //请求数据的结构定义
    public static class RequestData {
        public String deviceId;//设备Id
        public String channelId;//设备的默认通道

    }


    //请求数据
    public GetPtzLocation.RequestData data;

    //响应数据的结构定义
    public static class ResponseData {
        /**
         * Gson leaves any of these doubles at 0.0 when the reply lacks its key, so a real 0.0
         * cannot be told apart from a missing value.
         */
        public double horizontal;//水平坐标

        public double vertical;//垂直坐标

        public double zoom;//放大倍数

        public double focal;//焦距

        public double fov;//视场

    }

    //响应定义
    public static class Response extends SaasApiResponse {
        //可以直接使用data提取数据
        public GetPtzLocation.ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the stack trace is printed and data stays null, so check
                // for null before reading coordinates.
                this.data = gson.fromJson(json.toString(), GetPtzLocation.ResponseData.class);
            } catch (JsonParseException jsonex) {
                jsonex.printStackTrace();
            }
        }

    }

}
