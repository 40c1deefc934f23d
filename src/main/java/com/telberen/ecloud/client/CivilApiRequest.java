/*
 * Turns a dotted API name and a JSON body into a POST request with a JSON content type, storing
 * the method, URI path and body on the inherited TelberenRequest.
 */
package com.telberen.ecloud.client;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CivilApiRequest extends TelberenRequest
{
    /**
     * Lower-cases only the first character, so "GetInfo" becomes "getInfo". Null or empty input
     * gives "".
     */
    public static String toLowerCaseFirstOne(String str)
    {
        if ( null != str && !str.equals(""))
        {
            if (Character.isLowerCase(str.charAt(0)))
            {
                return str;
            }
            else
            {

                return Character.toLowerCase(str.charAt(0)) + str.substring(1);

            }
        }
        else
        {
            return "";
        }
    }
    
    public boolean buildCivilApi(String apiName, String body)
    {
        JSONObject jsonObj;
        try
        {
            // Parsing validates the body first, and invalid JSON returns false before any request
            // field is set.
            jsonObj = new JSONObject(body);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return false;
        }

        // 设置公共参数
        super.setMethod(Method.POST);

        String url, module;
        // The last dot splits path from method. For example, "user.info.GetProfile" gives the URI
        // "user/info/getProfile".
        int index = apiName.lastIndexOf(".");
        url = apiName.substring(0, index);
        module = apiName.substring(index + 1);
        if (index >= 0)
        {
            url = apiName.substring(0, index);
            module = apiName.substring(index + 1);
        }
        module = toLowerCaseFirstOne(module);
        url = url.replace(".", "/");
        url += "/" + module;

        super.setUri(url);
        // The body is re-serialized from the parsed object, so its formatting can differ from the
        // input.
        super.setBody(jsonObj.toString());
        super.setContentType("application/json");

        return true;
    }

    public boolean buildCivilApi(String apiName, JSONObject jsonObj)
    {
        if (null == jsonObj)
        {
            jsonObj = new JSONObject();
        }
        // A null object is sent as "{}".
        return buildCivilApi(apiName, jsonObj.toString());
    }
}
