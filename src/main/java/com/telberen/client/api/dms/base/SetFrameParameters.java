/*
 * Builds a POST request that sets how a device transforms its live image, under the "frame-params"
 * command, and parses the reply. The caller sets data.devId and data.body.Direction and then calls
 * build(). build() forms the command line, surrounds the serialized Body with an XML declaration
 * and body tags, and passes both to buildDmsApi. createResponse() creates the matching Response,
 * whose parse() fills data from the reply.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

/**
 * 设置帧参数
 */
public class SetFrameParameters extends DmsApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {

        public final String METHOD = "POST";
        public final String CMD = "frame-params";

        //---------------------------------------------------------------------------------
        // 设置帧参数。
        //
        // 是否执行图像旋转的矩阵变换操作，可选参数：
        // "None"：不进行变换
        // "H"：水平镜像
        // "V"：垂直镜像
        // "HV"：水平垂直镜像
        // "T_L_B_R":水平镜像后逆时针旋转90度
        // "T_R_B_L":垂直镜像后逆时针旋转90度
        // 仅适用于视频直播通道的图像变换
        //
        // -------------------------------------------------------------------------------------
        public String devId;
        public String optional;
        public Body body = new Body();

        public static class Body {
            /**
             * The direction is given as plain text from the list above, for example "HV". build()
             * passes it through unchanged, so nothing on this side maps it or changes its case.
             */
            public String Direction;
        }
    }

    public static class ResponseData {

        public int _nouse;
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            final XmlSerializer xs = new XmlSerializer();
            String body = getBody();
            // The search only decides whether to parse at all. If no body tag pair is found, data
            // stays null for a new Response.
            String bodyModel = StringUtils2.substringBetween(body, "<body>", "</body>");
            if (bodyModel != null) {
                data = xs.fromXml(body, ResponseData.class);
            }
        }
    }

    @Override
    public boolean build() {
        // The pieces are joined in a fixed order: method, "/device/", the device id, then the
        // command. For devId "cam1" and optional "2", this gives "POST
        // /device/cam1/frame-params/2".
        String cmd = data.METHOD + " /device/" + data.devId + "/" + data.CMD;
        if (data.optional != null) {
            cmd += "/" + data.optional;
        }
        String body;
        final XmlSerializer xs = new XmlSerializer();
        body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>";
        body += xs.toXml(data.body);
        body += "</body>";
        return buildDmsApi(cmd, body);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
