/*
 * Reads the threshold settings of an air-detection device for the detection types the caller
 * lists. The caller sets deviceId and adds type codes to content.type. build() serializes them,
 * along with the fixed url, with Gson for buildSaasApi. Response.parseData maps the reply onto a
 * threshold list, where each entry pairs a type with a desc holding a quality type and max and min
 * values.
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
 * 方法定义  获取阈值配置
 '--------------------------------------------------------------------*/
public class ThresholdDataGet extends SaasApiRequest {

    /***********************************************************************
     * public 成员方法
     '--------------------------------------------------------------------*/

    //请求构造
    public ThresholdDataGet() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.airdetect.ThresholdDataGet", new Gson().toJson(data), "217731");
    }

    /***********************************************************************
     * 构造请求报文与响应报文的解析方法
     '--------------------------------------------------------------------*/

    //创建响应对象
    @Override
    public TelberenResponse createResponse() {
        return new ThresholdDataGet.Response();
    }

    //请求数据的结构定义
    public static class RequestData {
        public String deviceId;		//设备Id

        public final String url = "/device/threshold/query";	//路径

        /**
         * Created here so types can be added directly; adding "co2" sends
         * "content":{"type":["co2"]}.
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
         * One entry in the parsed list; type names the detection item that these thresholds belong
         * to.
         */
        public static class ThresholdElement{
            public String type;
            public static class Desc{
                /**
                 * All three values are Strings, so maxValue and minValue must be parsed before
                 * comparing readings against them.
                 */
                public String qualityType;

                //最大值
                public String maxValue;

                //最小值
                public String minValue;
            }
            /**
             * Created up front so that an entry without desc keeps an empty Desc rather than null.
             */
            public Desc desc = new Desc();
        }
        /**
         * Stays an empty list when the reply has no threshold key.
         */
        public List<ThresholdElement> threshold = new ArrayList<ThresholdElement>();

    }

    //响应定义
    public static class Response extends SaasApiResponse {
        //可以直接使用data提取数据
        public ThresholdDataGet.ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the stack trace is printed and data stays null.
                this.data = gson.fromJson(json.toString(), ThresholdDataGet.ResponseData.class);
            } catch (JsonParseException jsonex) {
                jsonex.printStackTrace();
            }
        }

    }

}
