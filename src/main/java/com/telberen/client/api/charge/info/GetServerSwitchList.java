/*
 * Builds the request for the charge.info.GetServerSwitchList call and decodes its reply. The
 * caller fills the fields of data. build() then serializes them with Gson at that moment and
 * passes the JSON, the call name and the string "223939" to the inherited buildSaasApi, returning
 * its result. createResponse() gives a fresh Response, whose parseData maps the reply onto
 * ResponseData: a list of servers, each carrying its own list of switch entries.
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
 * 获取服务器开关列表Api
 */
public class GetServerSwitchList extends SaasApiRequest {
    // 数据
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Gson leaves out fields that are still null, so with only appId and language set the body
        // holds just those two keys.
        return buildSaasApi("charge.info.GetServerSwitchList", new Gson().toJson(data), "223939");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // 请求数据
    public static class RequestData {
        public String appId;
        public String language;
        public String project;
        public String vendor;
        public String chargeType;
    }

    // 响应数据
    public static class Response extends SaasApiResponse {
        // 数据
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) { // 重载数据解析
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data keeps its prior value,
                // which is null for a new Response.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    // 响应数据
    public static class ResponseData {
        // 服务器list
        public List<ServerListElement> serverList = new ArrayList<ServerListElement>();

        public static class ServerListElement {
            // 服务器名
            public String serverName;
            public String language;
            public String project;
            public String pic;
            public String vendor;
            public String appId;
            // 开关信息
            public List<SwitchInfosElement> switchInfos = new ArrayList<SwitchInfosElement>();

            public static class SwitchInfosElement {
                public String switchName;
                public String icon;
                public String switchType;
                public String switchDesc;
            }

        }
    }
}
