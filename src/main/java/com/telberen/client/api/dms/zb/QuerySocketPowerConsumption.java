/*
 * Asks a device for a socket's power consumption with a POST to
 * "ihg-cmd/getZBDevicePowerConsumption". It reads ZBDeviceID, Month, Daily and Total from the
 * reply. The request body carries only _nouse, so devId and the optional path segment alone pick
 * the target. parse maps the reply onto ResponseData.
 */
package com.telberen.client.api.dms.zb;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

public class QuerySocketPowerConsumption extends DmsApiRequest {
    public static class RequestData {
        public String devId;// 设备ID
        public String optional;// 可选

        /**
         * Unlike the battery and real-power queries, this one uses POST, so the line reads "POST
         * /device/D1/ihg-cmd/getZBDevicePowerConsumption".
         */
        public final String METHOD = "POST";
        public final String CMD = "ihg-cmd/getZBDevicePowerConsumption";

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
        // The body carries no request values, but it is still wrapped in a body element after the
        // XML declaration.
        String bodyXml = "<body>" + serializer.toXml(data.body) + "</body>";
        String soapXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + bodyXml;
        return this.buildDmsApi(allPath, soapXml);
    }

    /**
     * Daily and Total are doubles, so fractional readings keep their decimals. Month is held as
     * text.
     */
    public static class ResponseData {
        public String ZBDeviceID;
        public String Month;
        public double Daily;      // 当日
        public double Total;      // 总共
    }

    public static class Response extends DmsApiResponse {
        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer serializer = new XmlSerializer();
            String xml = StringUtils2.substringBetween(this.getBody(), "<body>", "</body>");
            // data is assigned only when the lookup is non-null, otherwise it stays null.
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
