/*
 * Queries the states of alarm-input channels through the transfer route of the SaaS API.
 * RequestData carries deviceId, a fixed url path and a content object whose channels list names
 * the channel ids to query. build() serializes all of it with Gson, so the path travels inside the
 * JSON body, and then calls buildSaasApi. Response.parseData maps the reply onto a channels list
 * of id and state pairs.
 */
package com.telberen.client.api.transfer.ability;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/***********************************************************************
 * 方法定义
 '--------------------------------------------------------------------*/
public class AlarmInAbilityGet extends SaasApiRequest {

    /***********************************************************************
     * public 成员方法
     '--------------------------------------------------------------------*/

    //请求构造
    public AlarmInAbilityGet() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.ability.AlarmInAbilityGet", new Gson().toJson(data), "217731");
    }

    /***********************************************************************
     * 构造请求报文与响应报文的解析方法
     '--------------------------------------------------------------------*/

    //创建响应对象
    @Override
    public TelberenResponse createResponse() {
        return new AlarmInAbilityGet.Response();
    }

    //请求数据的结构定义
    public static class RequestData {
        public String deviceId;		//设备Id

        /**
         * Gson serializes final instance fields, so this path is written into every request body
         * and cannot be changed per call.
         */
        public final String url = "/device/alarmIn/ability/query";	//路径

        public static class Content{
            /**
             * Adding 1 and 2 sends "content":{"channels":[1,2]}; an empty list sends
             * "channels":[].
             */
            public List<Integer> channels = new ArrayList<Integer>();
        }

        public Content content = new Content();	//设置内容

    }


    //请求数据
    public RequestData data;

    //响应数据的结构定义
    public static class ResponseData {

        public static class ChannelsElement {
            public int channelId;		//所查询通道的id,从1开始

            public String enable;	//表示在设备上的状态:idle(空闲可用)、occupied(被占用)、disable(不可用)

        }

        /**
         * Stays an empty list when the reply has no channels key.
         */
        public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();		//所查询的每个通道的情况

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
