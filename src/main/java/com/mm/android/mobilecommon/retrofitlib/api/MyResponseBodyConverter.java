/*
 * Turns a response whose body text is Base64-encoded gzip data into an object: the whole body is
 * read as a string, decoded, decompressed and parsed as JSON by the type adapter.
 */
package com.mm.android.mobilecommon.retrofitlib.api;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class MyResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    MyResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    /**
     * null or "" gives "" without decoding; input that is not valid Base64 or gzip fails with an
     * exception from the decoder or from GZIPInputStream.
     */
    public static String decompressForGzip(String compressedStr) throws IOException {
        if (textEmpty(compressedStr)) {
            return "";
        }
        ByteArrayOutputStream out = null;
        ByteArrayInputStream in = null;
        GZIPInputStream ginzip = null;
        byte[] compressed = null;
        String decompressed = null;
        try {
            compressed = Base64.decode(compressedStr,Base64.DEFAULT);
            out = new ByteArrayOutputStream();
            in = new ByteArrayInputStream(compressed);
            ginzip = new GZIPInputStream(in);

            byte[] buffer = new byte[1024];
            int offset = -1;
            // Copies in 1024-byte chunks until read reports end of stream with -1.
            while ((offset = ginzip.read(buffer, 0, buffer.length)) > 0) {
                out.write(buffer, 0, offset);
            }
            // The bytes are turned into text with the platform default charset.
            decompressed = out.toString();
        } finally {
            if (ginzip != null) {
                try {
                    ginzip.close();
                } catch (IOException e) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        return decompressed;
    }

    public static boolean textEmpty(CharSequence textView) {
        if (textView == null || textView.length() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the entire body into memory, so the compressed text and its expansion are
        // held at once.
        String response = value.string();
        String responseDecrypted = decompressForGzip(response);
        return adapter.fromJson(responseDecrypted);
    }
}
