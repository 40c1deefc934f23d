/*
 * Lists the wireless networks a device reports, returning an Enable flag plus a list of
 * WLanStructElement entries. A caller sets data.devId (and data.optional when a further path
 * segment is wanted) and calls build(), which sends "GET /device/<devId>/wifi" with the usual XML
 * body envelope. After the exchange the Response from createResponse() parses the reply, and data
 * is null when no body element arrives.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

public class GetWifiStatus extends DmsApiRequest {

    public static class RequestData {

        public static class Body {
            public int _nouse;
        }

        public final String METHOD = "GET";
        public final String CMD = "wifi";
        public String devId;
        public String optional;
        public Body body = new Body();
    }

    public static class ResponseData {

        /**
         * Each element holds one reported network: BSSID, SSID and Auth as strings, and Intensity
         * and LinkStatus as ints whose scales this code leaves to the caller.
         */
        public static class WLanStructElement {
            public String BSSID;
            public String SSID;
            public int Intensity;
            public String Auth;
            public int LinkStatus;
        }

        public boolean Enable;
        /**
         * On a ResponseData made with new, WLan starts empty rather than null, so iterating it
         * needs no null check on that object.
         */
        public List<WLanStructElement> WLan = new ArrayList<WLanStructElement>();
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer xmlserializer = new XmlSerializer();
            String body = getBody();
            String body_ = StringUtils2.substringBetween(body, "<body>", "</body>");
            // The extracted text only checks for the body tags; fromXml parses the whole reply and
            // is expected to fill WLan from it.
            if (body_ != null)
                data = xmlserializer.fromXml(body, ResponseData.class);
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // CMD is "wifi", so devId "d3" gives "GET /device/d3/wifi", a different path from the
        // wifi-current request.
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
