/*
 * Builds a JSON POST request on the inherited request fields: the string overload parses the text
 * first, and the object overload serializes the object and hands the text to the string overload.
 */
package app.civil

import com.telberen.ecloud.client.TelberenRequest
import org.json.JSONException
import org.json.JSONObject

abstract class CivilApiRequest2 : TelberenRequest() {

    /**
     * 构造 CivilApi 请求
     */
    fun buildCivilApi(name: String, data: String): Boolean {
        val param: JSONObject = try {
            JSONObject(data)
        } catch (e: JSONException) {
            e.printStackTrace()
            // Malformed JSON returns false before any request field is assigned, so a failed call
            // leaves method, URI, body and content type as they were.
            return false
        }
        method = Method.POST
        setUri(name)
        body = param.toString()
        contentType = "application/json"

        return true
    }

    /**
     * 构造 CivilApi 请求
     */
    fun buildCivilApi(name: String, data: JSONObject?): Boolean {
        // A null object is sent as an empty JSON object body instead of failing.
        val param = data ?: JSONObject()
        return buildCivilApi(name, param.toString())
    }

}
