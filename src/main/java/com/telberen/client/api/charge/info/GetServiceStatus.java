/*
 * Builds the request for charge.info.GetServiceStatus and decodes its reply. build() serializes
 * data with Gson when it is called and hands the JSON, the call name and the string "217731" to
 * the inherited buildSaasApi. createResponse() returns a new Response whose parseData fills
 * ResponseData, which is read as data.status.switchInfo and data.status.serviceInfo.
 */
package com.telberen.client.api.charge.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取开通服务的开关状态
 */
public class GetServiceStatus extends SaasApiRequest {
    // 数据
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("charge.info.GetServiceStatus", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // 请求数据
    public static class RequestData {
        public String chargeType;
        public String productId;
        public String channelId;
        public String deviceId;
    }

    // 响应数据
    public static class Response extends SaasApiResponse {
        // 数据
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) { // 重载数据解析
            Gson gson = new Gson();
            try {
                // Gson builds objects through their no-argument constructors, so a reply without a
                // status key keeps the pre-built Status with two empty lists, while an explicit
                // null replaces it. On a parse failure the trace is printed and data stays
                // unchanged.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    // 响应数据
    public static class ResponseData {
        public Status status = new Status();

        public static class Status {
            public List<SwitchInfoElement> switchInfo = new ArrayList<SwitchInfoElement>();
            public List<ServiceInfoElement> serviceInfo = new ArrayList<ServiceInfoElement>();

            public static class SwitchInfoElement {
                public String switchStatus;
                public String switchType;
                public String switchDesc;
            }
            public static class ServiceInfoElement {
                public String info;
                public String timeInfo;
            }
        }
    }
}
