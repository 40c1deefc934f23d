/*
 * Queries subscription settings through buildSaasApi under
 * dclouduser.msgmanager.SubscriptionQuery. RequestData holds a query type plus user, channel and
 * device ids, and build serializes it with Gson. The returned Response parses the reply into
 * ResponseData, whose fields match those SubscriptionOperation sends except channelId and
 * operationType.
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

public class SubscriptionQuery extends SaasApiRequest {
    public static class ResponseData {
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
        };

        public String userId;
        public String channelMessageSwitch;
        public String deviceMessageSwitch;
        public List<EventsElement> events;
        public String messageSwitch;
        public String deviceId;
        public String openApiMsgSwitch;
        /**
         * Read as 0 when the reply omits it.
         */
        public int firstInvoke;

        /**
         * Because this constructor creates events, a reply without an events key leaves an empty
         * list rather than null. An explicit "events":null in the reply still sets it to null.
         */
        public ResponseData() {
            events = new ArrayList<EventsElement>();
        }
    }

    public SubscriptionQuery() {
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
        public String queryType;
        public String userId;
        public String channelId;
        public String deviceId;
    }

    public RequestData data;

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String sJsonData = gson.toJson(data);
        // Passes the same third argument as SubscriptionOperation. Unset ids are left out of the
        // JSON because Gson skips null fields by default.
        return super.buildSaasApi("dclouduser.msgmanager.SubscriptionQuery", sJsonData, "222805");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
