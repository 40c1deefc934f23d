/*
 * Sets how the gateway's buzzer, alarm sound and volume respond to sound-and-light linkage
 * commands. Like GetWifiList, it extends SaasApiRequest and names a dotted method; build
 * serializes data and hands it to buildSaasApi. Every setting field is a Boolean or Integer, so
 * only values the caller assigns reach the JSON. For example, setting only alarmSoundVolume=5
 * alongside the ids sends those ids plus "alarmSoundVolume":5.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetDisableBeepLinkage extends SaasApiRequest {
    public RequestData data;

    public SetDisableBeepLinkage(){
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("dclouddms.alarmgateway.SetDisableBeepLinkage", new Gson().toJson(this.data), "224782");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    

    public static class Response extends SaasApiResponse {
        public ResponseData data ;
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * soundTipsPlayEnable and enable are Booleans, so Gson writes them as false or true rather
     * than the 0 or 1 in their notes.
     */
    public static class RequestData {
        /**
         * 授权用户的密码
         */
        public String devPassword;
        /**
         * 授权用户的userId
         */
        public String authUserId;
        /**
         * 授权用户的保险箱id
         */
        public String userId;
        /**
         * 授权用户名
         */
        public String devUser;
        /**
         * 设备ID
         */
        public String deviceId;

        /**
         * 设备接收到声光联动命令时是否禁止音效(0禁止1不禁止)
         */
        public Boolean soundTipsPlayEnable;
        /**
         * 音量
         */
        public Integer alarmSoundVolume;
        /**
         * 蜂鸣器的响应时间
         */
        public Integer replyDisplayTimes;
        /**
         * 是否启动设备接收到声光联动命令时的蜂鸣器音效功能(0:禁用，1:启用)
         */
        public Boolean enable;
        /**
         * 是否启动报警声音
         */
        public Boolean alarmSoundEnable;


     

    }

    /**
     * A single int that stays 0 unless the reply carries _nouse.
     */
    public static class ResponseData {
        public int _nouse;

        
    }
}
