/*
 * Base for requests sent as HTTP GET with a JSON body. buildCivilApi parses the JSON text and
 * splits a dotted function name at its last dot into a path and a final segment. It lowercases the
 * first letter of that segment and sets method, URI, body and content type on the inherited
 * request. The JSONObject overload turns null into an empty object before delegating.
 */
package com.talberel.businesslogic.arcservice.utils;

import com.telberen.ecloud.client.TelberenRequest;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CivilGetRequest extends TelberenRequest {

    /**
     * Returns "" for null or empty input and otherwise lowercases only the first character, so
     * "GetList" becomes "getList" while "getList" comes back unchanged.
     */
    public static String toLowerCaseFirstOne(String text) {
        if (text == null || text.equals("")) {
            return "";
        } else {
            return Character.isLowerCase(text.charAt(0)) ? text : Character.toLowerCase(text.charAt(0)) + text.substring(1);
        }
    }

    public boolean buildCivilApi(String funcName, String uriData) {
        JSONObject body;
        // Invalid JSON makes the method return false before anything is set on the request.
        try {
            body = new JSONObject(uriData);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        this.setMethod(Method.GET);
        // Example: "device.wifi.GetList" gives uri "device.wifi" and method "GetList", so the
        // final URI is "device/wifi/getList".
        int index = funcName.lastIndexOf(".");
        String uri = funcName.substring(0, index);
        String method = funcName.substring(index + 1);
        if (index >= 0) {
            uri = funcName.substring(0, index);
            method = funcName.substring(index + 1);
        }

        String smethod = toLowerCaseFirstOne(method);

        this.setUri(uri.replace(".", "/") + "/" + smethod);
        // The body is re-serialized from the parsed JSONObject, so key order and spacing can
        // differ from uriData.
        this.setBody(body.toString());
        this.setContentType("application/json");
        return true;
    }

    public boolean buildCivilApi(String funcName, JSONObject data) {
        // A null object is sent as {}, so the string overload receives parseable JSON.
        if (data == null) {
            data = new JSONObject();
        }
        return this.buildCivilApi(funcName, data.toString());
    }
}
