/*
 * Sets the states of alarm-input channels through the transfer route of the SaaS API. RequestData
 * holds deviceId, a fixed url path and a content object listing channel id and state pairs.
 * build() serializes these with Gson, path included, and passes them to buildSaasApi. The reply is
 * parsed into a ResponseData that carries no channel values.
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
public class AlarmInAbilitySet extends SaasApiRequest {

    /***********************************************************************
     * public 成员方法
     '--------------------------------------------------------------------*/

    //请求构造
    public AlarmInAbilitySet() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.ability.AlarmInAbilitySet", new Gson().toJson(data), "217731");
    }

    /***********************************************************************
     * 构造请求报文与响应报文的解析方法
     '--------------------------------------------------------------------*/

    //创建响应对象
    @Override
    public TelberenResponse createResponse() {
        return new AlarmInAbilitySet.Response();
    }

    //请求数据的结构定义
    public static class RequestData {
        public String deviceId;		//设备Id

        /**
         * Final, so Gson writes this path into every body, and callers cannot point the request
         * elsewhere.
         */
        public final String url = "/device/alarmIn/ability/config";	//路径

        public static class Content {

            public static class ChannelsElement {
                /**
                 * channelId is an int, so an element left unset sends 0. enable is free text that
                 * is not checked against the listed states.
                 */
                public int channelId;		//通道的id,从1开始

                public String enable;	//表示在设备上的状态:idle(空闲可用)、occupied(被占用)、disable(不可用)

            }

            /**
             * Each element becomes {"channelId":...,"enable":...}, and a null enable is left out
             * of that object.
             */
            public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
        }

        public Content content = new Content();

    }


    //请求数据
    public AlarmInAbilitySet.RequestData data;

    //响应数据的结构定义
    public static class ResponseData {
        /**
         * This is the only field, so Gson ignores other reply keys and it stays 0 without an
         * _nouse key.
         */
        public int _nouse;
    }

    //响应定义
    public static class Response extends SaasApiResponse {
        //可以直接使用data提取数据
        public AlarmInAbilitySet.ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the stack trace is printed and data stays null.
                this.data = gson.fromJson(json.toString(), AlarmInAbilitySet.ResponseData.class);
            } catch (JsonParseException jsonex) {
                jsonex.printStackTrace();
            }
        }

    }

}
