/*
 * Asks a device for the cruise configuration of one channel over the civil API, sending
 * "things.cruise.TransferGetCruiseConfig" with the Gson JSON of data. Unlike the SaaS requests,
 * buildCivilApi gets no third argument. The reply decodes into a channel number and a list of
 * cruise plans, each with named collection points and time windows.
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
 * 中控获取巡航配置
 */
public class TransferGetCruiseConfig extends CivilApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildCivilApi("things.cruise.TransferGetCruiseConfig",new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId; // 设备id
        /**
         * Created in advance so callers only need to set channelId, and Gson nests it as an object
         * under transferContent.
         */
        public TransferContent transferContent = new TransferContent();
        public static class TransferContent {
            /**
             * An int, so a channel that was never set is sent as 0.
             */
            public int channelId; // 通道号
        }
    }

    public static class ResponseData {
        public int channelId; // 通道号
        /**
         * Gson builds ResponseData through its no-argument constructor, so this empty list remains
         * if the reply has no cruisePlan key. Otherwise it is replaced by the reply's array.
         */
        public List<CruisePlanElement> cruisePlan = new ArrayList<>();
        public static class CruisePlanElement {
            public String cruiseName;
            public String cruisePath;
            public String mode; // 巡航模式
            public List<CollectionElement> collection = new ArrayList<>();
            public List<CruisesElement> cruises = new ArrayList<>();
            public static class CollectionElement {
                public String name; // 名称
                /**
                 * Read as a JSON number, and left at 0 when missing.
                 */
                public int stayTime;
            }
            public static class CruisesElement {
                public String beginTime;
                public String endTime;
                /**
                 * beginTime, endTime and period are kept as raw strings and are not parsed here.
                 */
                public String period;
            }
        }
    }

    static public class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // If parsing fails the trace is printed and data stays null.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
