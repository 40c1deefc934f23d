/*
 * Reads a device's Wi-Fi connection state as held by the server. The caller sets only deviceId.
 * build() serializes data with Gson and passes it to buildSaasApi with the method name and a fixed
 * code. Response.parseData maps the reply onto the link flag, SSID and the two strength strings.
 */
package com.telberen.client.api.things.wifi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/***********************************************************************
 * 方法定义
 '--------------------------------------------------------------------*/
public class GetDeviceWifiStateFromServer extends SaasApiRequest {

    /***********************************************************************
     * public 成员方法
     '--------------------------------------------------------------------*/

    //请求构造
    public GetDeviceWifiStateFromServer() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("things.wifi.GetDeviceWifiStateFromServer", new Gson().toJson(data), "217731");
    }

    /***********************************************************************
     * 构造请求报文与响应报文的解析方法
     '--------------------------------------------------------------------*/

    //创建响应对象
    @Override
    public TelberenResponse createResponse() {
        return new GetDeviceWifiStateFromServer.Response();
    }

    //请求数据的结构定义
    public static class RequestData {
        /**
         * This is the only request field, so no channelId is sent, and a null deviceId is left out
         * of the JSON.
         */
        public String deviceId;//设备Id
    }


    //请求数据
    public RequestData data;

    //响应数据的结构定义
    public static class ResponseData {
        /**
         * Defaults to false when the reply lacks the key.
         */
        public boolean linkEnable;//wifi是否已经连接

        /**
         * Matched to the JSON key SSID exactly, because Gson uses the field name as written.
         */
        public String SSID;//wifi热点名称,wifi连接后才显示

        /**
         * intensity and sigStrength are Strings, so numeric use requires the caller to parse them.
         * Both stay null when the reply omits them.
         */
        public String intensity;//wifi热点强度限值: 最小1～最大5,wifi连接后才显示

        public String sigStrength;//信号强度dBm,wifi连接后才显示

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
