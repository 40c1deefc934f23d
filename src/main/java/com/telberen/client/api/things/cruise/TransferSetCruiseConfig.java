/*
 * Writes a cruise configuration to one channel of a device over the civil API, sending
 * "things.cruise.TransferSetCruiseConfig" with the Gson JSON of data. The nested request classes
 * mirror the ResponseData of TransferGetCruiseConfig one level deeper, inside transferContent.
 * They are separate types, so a fetched plan must be copied field by field into them before it can
 * be sent back. The reply holds only _nouse.
 */
package com.telberen.client.api.things.cruise;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 中控设置巡航配置
 */
public class TransferSetCruiseConfig extends CivilApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildCivilApi("things.cruise.TransferSetCruiseConfig",new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId; // 设备id
        public TransferContent transferContent = new TransferContent();
        public static class TransferContent {
            public int channelId; // 通道号
            /**
             * Sent as an empty JSON array rather than left out when the caller adds no plans.
             */
            public List<CruisePlanElement> cruisePlan = new ArrayList<>();
            public static class CruisePlanElement {
                public String cruiseName;
                public String cruisePath;
                public String mode; // 巡航模式
                /**
                 * Each element is one stop in the plan, and its stayTime goes out as 0 if unset.
                 */
                public List<CollectionElement> collection = new ArrayList<>();
                public List<CruisesElement> cruises = new ArrayList<>();
                public static class CollectionElement {
                    public String name; // 名称
                    public int stayTime;
                }
                public static class CruisesElement {
                    public String beginTime;
                    public String endTime;
                    /**
                     * With Gson's defaults, null strings here are dropped from the JSON.
                     */
                    public String period;
                }
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    static public class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data stays null.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
