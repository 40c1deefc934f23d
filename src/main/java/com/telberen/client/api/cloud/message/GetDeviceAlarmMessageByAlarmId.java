/*
 * Looks up a single device alarm by its alarm id through the
 * cloud.message.GetDeviceAlarmMessageByAlarmId call. A caller fills the public data fields first
 * and then calls build(). build() turns data into JSON with Gson at that moment and passes it,
 * with the method name and a fixed code, to buildSaasApi, so edits made to data afterwards do not
 * reach a request that is already built. createResponse() supplies the Response whose parseData
 * fills a ResponseData tree from the reply's data object.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *通过报警id查询设备报警信息
 *  输入参数：
 *       alarmId      报警Id                      LONG
 *       channelId    通道Id                      SHORT_STR
 *       deviceId     设备Id                      SHORT_STR
 *       type         查询哪种校验报警信息(ap/chn)   SHORT_STR
 *  返回参数：
 *       alarm        报警信息                    JSON_OBJECT<OBJ_002>
 **/

public class GetDeviceAlarmMessageByAlarmId extends SaasApiRequest {

    /**
     * The constructor sets this field, so build() never serializes a null object. It is read only
     * when build() runs.
     */
    public RequestData data;

    public GetDeviceAlarmMessageByAlarmId() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // Gson leaves out null String fields by default, so an unset channelId, deviceId or type
        // is missing from the JSON. alarmId is a primitive and is always written, as 0 when it was
        // never set.
        return super.buildSaasApi("cloud.message.GetDeviceAlarmMessageByAlarmId", new Gson().toJson(data), "223939");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // 请求参数
    public static class RequestData {
        public long alarmId;
        public String channelId;
        public String deviceId;
        public String type;
    }

    // 返回参数
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // The reply is turned back into text and parsed into ResponseData. On a
                // JsonParseException the trace is printed and data keeps its earlier value, which
                // is null for a new Response, so callers must check it before use.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public ResponseData() {
            // Gson creates the object through this no-arg constructor, so a reply without an alarm
            // key still yields an empty Alarm. An explicit JSON null replaces it with null.
            alarm = new Alarm();
        }

        public Alarm alarm;

        public static class Alarm {
            public Alarm() {
                // These defaults survive only when the key is missing from the reply, so a caller
                // can iterate picUrl, detect and smartDetectList without a null check in that
                // case.
                picUrl = new ArrayList<String>();
                skip = new Skip();
                detect = new ArrayList<DetectElement>();
                smartDetectList = new ArrayList<String>();
            }

            public String type;
            public String subType;
            public String title;
            public String remark;
            public String time;
            public String thumbUrl;
            public List<String> picUrl;
            public Skip skip;
            public String token;
            public long alarmId;
            public String lrecordStopTime;
            public boolean hasLinkage;
            public String labelType;
            public List<DetectElement> detect;
            public List<String> smartDetectList;

            public static class Skip {
                public Skip() {
                    action = new ArrayList<String>();
                }

                public String view;
                public List<String> action;
            }

            public static class DetectElement {
                public String type;
                public String result;
            }
        }
    }

}
