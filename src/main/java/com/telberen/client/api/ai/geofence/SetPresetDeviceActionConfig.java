/*
 * Stores which device channels run which actions for one geofence preset, via the SaaS method
 * ai.geofence.SetPresetDeviceActionConfig. The request nests the preset, then device/channel
 * entries, then per-action enable flags. This is the same shape GetPresetDeviceActionConfig
 * returns for each preset. Gson serializes it when build() is called, and the reply maps onto a
 * ResponseData declaring only _nouse.
 */
package com.telberen.client.api.ai.geofence;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SetPresetDeviceActionConfig extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("ai.geofence.SetPresetDeviceActionConfig", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    //请求参数
    public static class RequestData {
        //预设点id
        public String presetId;
        //操作列表
        public List<ActionsElement> actions = new ArrayList<ActionsElement>();

        public static class ActionsElement {
            //设备id
            public String deviceId;
            //子通道id
            public String channelId;
            //设备动作列表
            public List<DevActionElement> devAction = new ArrayList<DevActionElement>();

            /**
             * enable is a primitive, so every action entry is sent with an explicit true or false;
             * an entry built without setting it sends false.
             */
            public static class DevActionElement {
                //操作类型
                public String actionType;
                //是否开启
                public boolean enable;
            }
        }
    }

    //返回参数
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject datas) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(datas.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // On malformed JSON, data stays null.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }
}
