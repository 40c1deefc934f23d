/*
 * Queries a device's battery level with a GET whose body carries only _nouse, and reads an integer
 * BatteryPower from the reply. build composes the path line and the XML document and defers to
 * buildDmsApi. parse fills data only when the lookup for the reply's body element succeeds.
 * createResponse provides that Response.
 */
package com.telberen.client.api.dms.zb;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

public class QueryBatteryPower extends DmsApiRequest {
    public static class RequestData {
        public String devId;// 设备ID
        public String optional;// 可选

        public final String METHOD = "GET";
        /**
         * With devId "D1" and optional "z", the line is "GET
         * /device/D1/ihg-cmd/getZBDeviceBatteryPower/z".
         */
        public final String CMD = "ihg-cmd/getZBDeviceBatteryPower";

        public static class Body {
            public int _nouse;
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
        // The body element is sent even though Body carries no request values.
        String bodyXml = "<body>" + serializer.toXml(data.body) + "</body>";
        String soapXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + bodyXml;
        return this.buildDmsApi(allPath, soapXml);
    }

    public static class ResponseData {
        public int BatteryPower;
    }

    public static class Response extends DmsApiResponse {
        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer serializer = new XmlSerializer();
            String xml = StringUtils2.substringBetween(this.getBody(), "<body>", "</body>");
            // If the lookup gives null, data stays null. A null data, rather than a BatteryPower
            // of 0, marks a reply whose body element was not found.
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
