/*
 * Queries the alarm sound of a device's accessory. build serializes data with Gson and passes it
 * to buildSaasApi under the method name transfer.alarm.AccessoryAlarmSoundGet. createResponse
 * hands back a Response whose parseData maps the reply's JSON onto ResponseData.
 */
package com.telberen.client.api.transfer.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AccessoryAlarmSoundGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * Final but not static, so Gson includes it in the JSON that build sends. A null deviceId
         * is left out under Gson's default settings.
         */
        final public String url = "/device/accessory/sound/query";
        public String deviceId;

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String sound;
    }

    // 构造请求
    public boolean build() {

        return super.buildSaasApi("transfer.alarm.AccessoryAlarmSoundGet", new Gson().toJson(data), "217731");
    }

    // 创建回应
    public TelberenResponse createResponse() {
        return new Response();
    }
}
