/*
 * Fetches the picture link produced by a snapshot test on one sub-device: build serializes
 * deviceId, channel and sn with Gson and passes them with api number 222665 to buildSaasApi, and
 * the Response parses the reply into ResponseData.picUrl.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 
 * @desc api#222665 获取抓图测试结果<br>
 *       URL : alarmhub/queryInfo/getSnapPicTestResult <br>
 */
public class GetSnapPicTestResult extends NewSaasApiRequest {

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        /* @see TelberenResponse#parseData(JSONObject object) */
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // picUrl stays null if the reply has no "picUrl" key, and data itself stays null
                // when parsing throws.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String picUrl; // 图片地址URL
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String bizContent = new Gson().toJson(data);
        return buildSaasApi("alarmhub/queryInfo/getSnapPicTestResult", bizContent, "222665");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId; // 设备ID
        /**
         * A primitive int is always serialized, so an unset channel is sent as 0 rather than left
         * out.
         */
        public int channel; // 通道号
        public String sn; // 需要抓拍的设备SN
    }
}
