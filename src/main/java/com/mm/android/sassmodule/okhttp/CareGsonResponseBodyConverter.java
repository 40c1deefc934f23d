/*
 * Decodes a response body into the target type with a Gson TypeAdapter. When decoding fails, it
 * reads the body's code field, posts a matching event on the EventBus, and rethrows the original
 * error.
 */
package com.mm.android.sassmodule.okhttp;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.mm.android.care.common.base.ServiceErrCode;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

final class CareGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CareGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        T t;
        // The body is read once into a string, so the text is still there for the error code
        // lookup after a failed parse.
        String content = value.string();
        MediaType mediaType = value.contentType();
        // Uses the charset from the Content-Type header, falling back to UTF-8 when there is no
        // header or no charset parameter.
        Charset charset = mediaType != null ? mediaType.charset(UTF_8) : UTF_8;
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(content.getBytes(charset));
        InputStreamReader inputStreamReader = new InputStreamReader(byteArrayInputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(inputStreamReader);

        try {
            t = adapter.read(jsonReader);
            // Trailing content is rejected. For a body like '{"a":1}{"b":2}', the next token is
            // BEGIN_OBJECT rather than END_DOCUMENT, so the call fails.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        }
        catch (Exception e){
            String code = null;
            try {
                // For a body that is not a JSON object, code stays null and no event is posted.
                code = JSON.parseObject(content).getString("code");
            } catch (Exception ex) {
                // body is not a JSON object, no error code to read
            }
            if("10010001".equals(code)||"DC10010275".equals(code)){
                EventBus.getDefault().post(DeviceManagerCommonEvent.LOGIN_AUTH_FAILED_POWER);
            }else if("DC10030102".equals(code)||"DC10010008".equals(code)){
                EventBus.getDefault().post("login_auth_failed");
            }else if(ServiceErrCode.ErrCode_DC10010279.codeValue.equals(code)){
                EventBus.getDefault().post(DeviceManagerCommonEvent.CHANGE_COMPANY_NOTIFY);
            }
            // Events are only a side effect: the original exception is rethrown, so callers still
            // see the failure.
            throw e;
        }finally {
            value.close();
        }
        return t;
    }
}
