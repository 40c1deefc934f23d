package com.mm.android.care.common.okhttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain downloads over one shared OkHttp client: the GET request of a URL and saving a response's
 * body into a file.
 */
public class OKHttpUtils {
    private static volatile OkHttpClient sClient;

    public static OkHttpClient getOkHttpClientInstance() {
        if (sClient == null) {
            synchronized (OKHttpUtils.class) {
                if (sClient == null) {
                    sClient = new OkHttpClient();
                }
            }
        }
        return sClient;
    }

    public static Request getRequest(String url) {
        return new Request.Builder().url(url).get().build();
    }

    /** Writes the body into dirPath + fileName, making the folder when it is missing. */
    public static void saveDownloadFile(Response response, String dirPath, String fileName) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dirPath);
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty response");
        }
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
