/*
 * Asks whether a sub-device's staged, part-by-part addition is in progress, addressed by a URL
 * path rather than a dotted method id; because the reply's data is a bare boolean rather than an
 * object, Response overrides parse to read the result codes and the flag straight from the raw
 * body.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 
 * @desc api#225103 查询子设备分次添加状态<br>
 *       URL : alarmhub/queryInfo/getPartAdditionStatus <br>
 */
public class GetPartAddStatus extends NewSaasApiRequest {

    public static class Response extends SaasApiResponse {
        public boolean data; // 分次配置状态

        /* @see TelberenResponse#parseData(JSONObject object) */
        @Override
        public void parseData(JSONObject jsonObject) {
        }

        /* data 为布尔值,直接从body中解析. */
        @Override
        public void parse() {
            try {
                JSONObject json = new JSONObject(getBody());

                // optInt falls back to 0 when "code" is absent or not numeric, while optString
                // below keeps the code's text form, so a code of 1000 gives apiRetCode 1000 and
                // strApiRetCode "1000".
                apiRetCode = json.optInt("code", 0);
                apiRetDesc = json.optString("desc");
                apiRetExtDesc = json.optString("errorDesc");
                strApiRetCode = json.optString("code");

                if (apiRetExtDesc == null) {
                    apiRetExtDesc = "";
                }

                if (strApiRetCode == null) {
                    strApiRetCode = String.valueOf(apiRetCode);
                }

                // A missing "data" key yields false, which reads the same as a reported false
                // status.
                this.data = json.optBoolean("data");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String bizContent = new Gson().toJson(data);
        return buildSaasApi("alarmhub/queryInfo/getPartAdditionStatus", bizContent, "225103");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId; // 设备编号
        public String sn; // 子设备sn
        public String deviceMode; // 产品系列
    }
}
