/*
 * Reads or sets a status for a charge type through the SaaS method
 * charge.info.GetOrSetPrivacyStatus, with operateType selecting which. Gson serializes both
 * strings when build() runs, and parseData reads back a single status string.
 */
package com.telberen.client.api.charge.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetOrSetPrivacyStatus extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // A null operateType is left out of the body, so set "0" or "1" explicitly to choose the
        // operation.
        return buildSaasApi("charge.info.GetOrSetPrivacyStatus", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    //请求参数
    public static class RequestData {
        //套餐类型
        //0 钻石包年 1钻石月卡 2特惠包年 3特惠月卡
        public String chargeType;
        //操作类型,0获取,1设置
        public String operateType;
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
                // If the reply cannot be parsed, data stays null.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        //状态
        //0表示未操作，1表示已操作
        public String status;
    }
}
