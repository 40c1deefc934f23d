/*
 * Fetches a device's weather area, returned as Province, City and Area strings, with a GET to the
 * device's region command. The caller sets data.devId, and data.optional if a further path segment
 * is needed, then calls build(). The Response built by createResponse() only fills data when the
 * reply holds a body element.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

public class GetWeatherArea extends DmsApiRequest {

    public static class RequestData {

        public static class Body {
            public int _nouse;
        }

        public final String METHOD = "GET";
        /**
         * The path uses "region" rather than the class name, so the line reads "GET
         * /device/<devId>/region".
         */
        public final String CMD = "region";
        public String devId;
        public String optional;
        public Body body = new Body();
    }

    public static class ResponseData {
        public String Province;
        public String City;
        public String Area;
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer xmlserializer = new XmlSerializer();
            String body = getBody();
            String body_ = StringUtils2.substringBetween(body, "<body>", "</body>");
            // Only the presence of the tag pair is tested here; fromXml then reads the full reply
            // text into ResponseData.
            if (body_ != null)
                data = xmlserializer.fromXml(body, ResponseData.class);
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String req_line = data.METHOD + " " + "/device/" + data.devId + "/" + data.CMD;
        // A non-null optional adds "/" plus its value after "region"; null leaves the line as it
        // is.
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
