/*
 * Sends a subscription change under dclouduser.msgmanager.SubscriptionOperation. The caller fills
 * a RequestData holding user, device and channel ids, several switch strings and a list of events,
 * each with a list of cid entries that carry group lists. build serializes that object with Gson
 * and hands it to buildSaasApi, and the Response from createResponse reads the reply into
 * ResponseData.
 */
package com.telberen.client.api.dclouduser.msgmanager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SubscriptionOperation extends SaasApiRequest {
    public static class ResponseData {
       // 占位字段
       public int _nouse;
    }

    public SubscriptionOperation() {
        data = new RequestData();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject obj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(obj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        /**
         * Each event entry pairs a type string with its cids list. The constructors at every level
         * create empty lists, so a caller can add entries directly without null checks.
         */
        public static class EventsElement {
            public static class CidsElement {
                public int cid;
                public List<String> groupNames;
                public List<String> groups;

                public CidsElement() {
                    groupNames = new ArrayList<String>();
                    groups = new ArrayList<String>();
                }
            };

            public String type;
            public List<CidsElement> cids;

            public EventsElement() {
                cids = new ArrayList<CidsElement>();
            }
        }

        public String userId;
        public String openApiMsgSwitch;
        public String channelId;
        public String operationType;
        public String channelMessageSwitch;
        public String deviceMessageSwitch;
        public List<EventsElement> events;
        public String messageSwitch;
        public String deviceId;
        /**
         * Sent as 0 when never set, because Gson writes primitive fields even at their default
         * value.
         */
        public int firstInvoke;

        public RequestData() {
            events = new ArrayList<EventsElement>();
        }
    }

    public RequestData data;

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Empty lists made by the constructors are written as [], so an untouched request still
        // carries "events":[] while unset strings are left out.
        String sJsonData = gson.toJson(data);
        return super.buildSaasApi("dclouduser.msgmanager.SubscriptionOperation", sJsonData, "222805");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
