/*
 * Reads the fault-alarm switches of one device. build serialises data to JSON and passes it, with
 * a fixed path and code, to the inherited buildSaasApi. Response maps the reply into ResponseData
 * with Gson.
 */
package com.mm.android.sassmodule;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetFaultDetCfg extends NewSaasApiRequest {
    public static class RequestData {
        public String deviceId; //当前设备
    }

    public static class ResponseData{
        public boolean p2pOfflineEnable; //p2p离线检测开关

        public boolean wifiFaultEnable; //Wi-Fi连接异常告警开关

        public boolean powerFaultEnable; //供电异常告警开关

        public boolean chassisIntrusionEnable; //底座入侵告警开关

        public boolean mobileNetFaultEnable; //4G断网告警开关

        public boolean rfJamming; //RF干扰告警开关

        /**
         * Declared as Integer rather than int, so a reply without delayTime leaves it null, while
         * a missing switch reads as false.
         */
        public Integer delayTime; //连续离线时长，单位h
    }

    public static class Response extends SaasApiResponse{
        public ResponseData data;

        /**
         * A reply that Gson cannot map is printed and leaves data null, so readers must check data
         * for null.
         */
        @Override
        public void parseData(JSONObject dataObj) {
            Gson data1 = new Gson();
            try {
                data = data1.fromJson(dataObj.toString(),ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("alarmhub/queryInfo/getMpFaultDetCfg",gson.toJson(data),"223680");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
