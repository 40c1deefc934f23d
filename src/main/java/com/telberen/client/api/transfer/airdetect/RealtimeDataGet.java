/*
 * Reads current values from an air-detection device for the detection types the caller lists. The
 * caller sets deviceId and adds type codes to content.type. build() then serializes data,
 * including the fixed url, with Gson and passes it to buildSaasApi. Response.parseData maps the
 * reply onto a list of type and value entries, each with a quality description.
 */
package com.telberen.client.api.transfer.airdetect;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/***********************************************************************
 * 方法定义  获取实时运行数据
 '--------------------------------------------------------------------*/
public class RealtimeDataGet extends SaasApiRequest {

    /***********************************************************************
     * public 成员方法
     '--------------------------------------------------------------------*/

    //请求构造
    public RealtimeDataGet() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.airdetect.RealtimeDataGet", new Gson().toJson(data), "217731");
    }

    /***********************************************************************
     * 构造请求报文与响应报文的解析方法
     '--------------------------------------------------------------------*/

    //创建响应对象
    @Override
    public TelberenResponse createResponse() {
        return new RealtimeDataGet.Response();
    }

    //请求数据的结构定义
    public static class RequestData {
        public String deviceId;		//设备Id

        public final String url = "/device/real-time/data";	//路径

        /**
         * Created here so callers can add types through data.content.type.add(...). Adding "tem"
         * and "hum" sends "content":{"type":["tem","hum"]}.
         */
        public Content content = new Content();

        public static class Content {
            //检测类型列表: tem 温度, hum 湿度, co2 二氧化碳含量, tVoc 总挥发性有机化合物,pm25 pm2.5 含量, pm10 pm10 含量, aPm 微颗粒物含量, atmp 大气压, adb 噪声
            public List<String> type = new ArrayList<>();
        }

    }


    //请求数据
    public RequestData data;

    //响应数据的结构定义
    public static class ResponseData {

        /**
         * value is a String, so arithmetic requires parsing. desc is created up front, so an entry
         * without desc in the reply keeps an empty Desc rather than null.
         */
        public static class DataElement{

            public String type;		//数据类型

            public String value;		//数据值

            public static class Desc{
                public String qualityType;
            }

            public Desc desc = new Desc();

        }

        /**
         * Because this list is also named data, parsed readings are reached as response.data.data;
         * it stays empty when the key is missing.
         */
        public List<DataElement> data = new ArrayList<DataElement>();		//数据列表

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
