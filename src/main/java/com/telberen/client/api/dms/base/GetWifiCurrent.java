/*
 * Queries which wireless network a device is currently on, parsing SSID and LinkEnable from the
 * reply. build() takes the fixed GET method and "wifi-current" command, inserts data.devId and any
 * data.optional into the path, and sends the serialized placeholder Body in an XML envelope
 * through buildDmsApi. parse() on the Response from createResponse() assigns data only when a body
 * element is found.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

public class GetWifiCurrent extends DmsApiRequest {

    public static class RequestData {

        public static class Body {
            public int _nouse;
        }

        public final String METHOD = "GET";
        public final String CMD = "wifi-current";
        public String devId;
        public String optional;
        public Body body = new Body();
    }

    public static class ResponseData {
        public String SSID;
        /**
         * LinkEnable is a boolean, unlike the int Enable flags of the other requests in this
         * package.
         */
        public boolean LinkEnable;
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer xmlserializer = new XmlSerializer();
            String body = getBody();
            String body_ = StringUtils2.substringBetween(body, "<body>", "</body>");
            // A reply without both body tags leaves data null, so a null check is needed before
            // SSID is read.
            if (body_ != null)
                data = xmlserializer.fromXml(body, ResponseData.class);
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // With devId "d2" and no optional value the request line is "GET /device/d2/wifi-current".
        String req_line = data.METHOD + " " + "/device/" + data.devId + "/" + data.CMD;
        if (data.optional != null)
            req_line += "/" + data.optional;
        XmlSerializer xmlserializer = new XmlSerializer();
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>" + xmlserializer.toXml(data.body) + "</body>";
        return buildDmsApi(req_line, body);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
