/*
 * Subscribes to sub-device discovery on a device by POSTing a TimeoutPeriod and a SubscribeID in
 * the XML body. The reply type holds only _nouse. UnsubscribeZBDeviceDiscovery sends the same
 * SubscribeID field. build builds the path line and XML document for buildDmsApi, and
 * createResponse provides the Response whose parse handles the reply.
 */
package com.telberen.client.api.dms.zb;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

public class SubscribeZBDeviceDiscovery extends DmsApiRequest {
    public static class RequestData {
        public String devId;// 设备ID
        public String optional;// 可选

        public final String METHOD = "POST";
        /**
         * The resulting line is "POST /device/D1/ihg-cmd/subscribeZBDeviceDiscovery", plus "/" and
         * optional when that value is set.
         */
        public final String CMD = "ihg-cmd/subscribeZBDeviceDiscovery";

        public static class Body {
            /**
             * TimeoutPeriod is an int, so it holds 0 unless set before build. SubscribeID stays
             * null unless set.
             */
            public int TimeoutPeriod; // 超时时间
            public String SubscribeID;
        }

        public Body body = new Body();
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String allPath = data.METHOD + " /device/" + data.devId + "/" + data.CMD;
        if (data.optional != null) {
            allPath += "/" + data.optional;
        }
        XmlSerializer serializer = new XmlSerializer();
        // Both Body fields are serialized into the XML, then wrapped in a body element.
        String bodyXml = "<body>" + serializer.toXml(data.body) + "</body>";
        String soapXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + bodyXml;
        return this.buildDmsApi(allPath, soapXml);
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends DmsApiResponse {
        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer serializer = new XmlSerializer();
            String xml = StringUtils2.substringBetween(this.getBody(), "<body>", "</body>");
            // data remains null when the lookup for the body element gives null.
            if (xml != null) {
                this.data = serializer.fromXml(this.getBody(), ResponseData.class);
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
