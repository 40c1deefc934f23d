/*
 * Queries the gray-release status for a charge type through the SaaS method
 * charge.info.CheckGrayStatus. The chargeType in data is serialized by Gson when build() runs, and
 * parseData maps the reply onto a ResponseData holding grayStatus.
 */
package com.telberen.client.api.charge.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CheckGrayStatus extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("charge.info.CheckGrayStatus", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    //请求参数
    public static class RequestData {
        //套餐类型
        public String chargeType;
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
                e.printStackTrace();
            }
        }
    }

    /**
     * grayStatus is text, so compare it as a string rather than a number; it is null if the reply
     * lacks the key or cannot be parsed.
     */
    public static class ResponseData {
        //灰度状态	0 关闭 1 打开
        public String grayStatus;
    }
}
