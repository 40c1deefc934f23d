/*
 * Asks a device channel to move its pan-tilt-zoom position through the SaaS API. The caller fills
 * deviceId, channelId, the three position values and duration on data, then calls build(). build()
 * serializes data with Gson for buildSaasApi. The reply is parsed into a ResponseData that carries
 * no movement values.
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
public class PtzMove extends SaasApiRequest {

    /***********************************************************************
     * public 成员方法
     '--------------------------------------------------------------------*/

    //请求构造
    public PtzMove() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // Primitive fields are written even when never set, so an unset horizontal, vertical or
        // zoom is sent as 0.0 and duration as 0. An unset deviceId, by contrast, is left out.
        return buildSaasApi("things.ptz.PtzMove", new Gson().toJson(data), "217731");
    }

    /***********************************************************************
     * 构造请求报文与响应报文的解析方法
     '--------------------------------------------------------------------*/

    //创建响应对象
    @Override
    public TelberenResponse createResponse() {
        return new PtzMove.Response();
    }

    //请求数据的结构定义
    public static class RequestData {
        public String deviceId;//设备Id
        public String channelId;//设备的默认通道

        public double horizontal;//水平坐标

        public double vertical;//垂直坐标

        public double zoom;//放大倍数

        /**
         * Sent as a JSON integer; for example, 500 becomes "duration":500.
         */
        public long duration;//微调的持续时长
    }


    //请求数据
    public RequestData data;

    //响应数据的结构定义
    public static class ResponseData {
        /**
         * This is the only field, so Gson ignores other reply keys and leaves it at 0 when no
         * _nouse key is present.
         */
        public int _nouse;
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
