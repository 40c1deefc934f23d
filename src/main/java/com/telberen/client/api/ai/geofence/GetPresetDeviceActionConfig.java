/*
 * Requests the stored per-device action settings of one or more geofence presets from the SaaS
 * method ai.geofence.GetPresetDeviceActionConfig. The caller fills data.presetId, then build()
 * serializes data with Gson and passes it to buildSaasApi together with the method name.
 * createResponse() supplies a Response whose parseData turns the reply into presets, each with its
 * device/channel entries and their per-action enable flags.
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

public class GetPresetDeviceActionConfig extends SaasApiRequest {

    /**
     * Read only when build() runs, so presetId must be filled before that call; later changes are
     * not in the request body.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // An empty presetId list is still written into the body, as an empty JSON array.
        return buildSaasApi("ai.geofence.GetPresetDeviceActionConfig", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    //请求参数
    public static class RequestData {
        //预设点id
        public List<String> presetId = new ArrayList<String>();
    }

    //返回参数
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject datas) {
            Gson gson = new Gson();
            try {
                // Keys absent from the reply keep the field initializers, so presetInfo, actions
                // and devAction come back as empty lists rather than null.
                data = gson.fromJson(datas.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // On malformed JSON the trace is printed and data stays null.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        //预设点动作信息
        public List<PresetInfoElement> presetInfo = new ArrayList<PresetInfoElement>();

        public static class PresetInfoElement {
            //预设点id
            public String presetId;
            //上一次推送的动作
            public String lastAction;
            //围栏中心点纬度
            public String latitude;
            //围栏中心点经度
            public String longitude;
            //半径,单位米
            public String range;
            //userdata text
            public String remark;
            //围栏名称
            public String presetName;
            //是否开启
            public boolean isOpen;
            //操作列表
            public List<ActionsElement> actions = new ArrayList<ActionsElement>();

            public static class ActionsElement {
                //设备id
                public String deviceId;
                //子通道id
                public String channelId;
                //设备动作列表
                public List<DevActionElement> devAction = new ArrayList<DevActionElement>();

                public static class DevActionElement {
                    //操作类型
                    public String actionType;
                    //是否开启
                    public boolean enable;
                }
            }
        }
    }
}
