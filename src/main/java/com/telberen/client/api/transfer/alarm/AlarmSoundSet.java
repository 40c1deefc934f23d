/*
 * Writes the alarm sound of a device. build serializes data, whose content object carries the new
 * sound, with Gson and passes the JSON to buildSaasApi. The Response from createResponse parses a
 * reply that brings no values back.
 */
package com.telberen.client.api.transfer.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AlarmSoundSet extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        final public String url = "/device/alarm/sound/config";
        public String deviceId;
        /**
         * Not null by default, so the request always has a content object even when sound is
         * unset.
         */
        public Content content = new Content();

        public static class Content {
            public String sound;
        }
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
        public int _nouse;
    }

    // 构造请求
    public boolean build() {

        // Returns whatever buildSaasApi reports; the method name and the serialized data are the
        // arguments that vary from one request class to another.
        return super.buildSaasApi("transfer.alarm.AlarmSoundSet", new Gson().toJson(data), "217731");
    }

    // 创建回应
    public TelberenResponse createResponse() {
        return new Response();
    }
}
