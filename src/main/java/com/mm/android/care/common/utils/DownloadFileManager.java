/*
 * Downloads a URL into a named file in a given folder through one shared OkHttpClient, reporting
 * start, progress, success and failure to an OnDownloadListener. downloadFileAsync reports an
 * existing file right away. Otherwise it enqueues a GET request, and on HTTP 200 saveFileToLocal
 * streams the body into a temporary file and then renames it to the requested name. Network
 * callbacks arrive off the main thread, so progress, success and failure are posted through a
 * Handler on the main looper. Only the latest call is stored, and onDestroy cancels it when the
 * manager is registered with a lifecycle.
 */
package com.mm.android.care.common.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * <p>
 * Download File
 */
public class DownloadFileManager implements LifecycleObserver {


    /**
     * Connect, read and write timeouts, in seconds, for the shared client.
     */
    private static final long DEFAULT_TIME_OUT = 15;
    private static DownloadFileManager instance;
    private static OkHttpClient client;


    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds only the most recently enqueued call, since each new download overwrites it; onDestroy
     * can therefore cancel just that one.
     */
    private Call mDownloadCall;


    private DownloadFileManager() {
    }

    public synchronized static DownloadFileManager getInstance() {
        if (instance == null) {
            instance = new DownloadFileManager();
        }
        return instance;
    }

    /**
     * Built once on first use and reused by every download; synchronized so that two threads
     * cannot each create a client.
     */
    public synchronized static OkHttpClient getOkHttpClientInstance() {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }


    /**
     * 获取要保存的文件的路径
     */
    private File getSaveLocalPath(String path) {
        // Creates any missing folders, parents included, before a file is placed in them.
        File imageSave = new File(path);
        if (!imageSave.exists()) {
            imageSave.mkdirs();
        }
        return imageSave;
    }


    /**
     * Posts to the main thread so that listener methods can touch views.
     */
    private void runOnUIThread(Runnable runnable) {
        mHandler.post(runnable);
    }


    /**
     * 保存下载的文件到本地
     */
    private void saveFileToLocal(Response response, final String fileSavePath, final String fileSaveName, final OnDownloadListener listener) throws IOException {
        ResponseBody responseBody = response.body();
        InputStream inputStream = responseBody.byteStream();
        long total = responseBody.contentLength();
        LogHelper.d("download", "length = " + total, null);
        // The body is first written under a timestamped temporary name, so the requested name
        // appears only after the whole body has arrived.
        File tempSaveFile = new File(getSaveLocalPath(fileSavePath),
                System.currentTimeMillis() + "_temp");
        if (!tempSaveFile.exists()) {
            tempSaveFile.createNewFile();
        }

        FileOutputStream outputStream = new FileOutputStream(tempSaveFile);
        try {
            byte[] buffer = new byte[1024];
            int sum = 0;
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
                sum += len;
                // The percentage of bytes written so far, truncated; 512 of 2048 bytes gives 25.
                // There is one post for each read of up to 1024 bytes.
                final int progress = (int) (sum * 1.0f / total * 100);
                LogHelper.d("download", "progress = " + progress, null);
                if (listener != null) {
                    runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(progress);
                        }
                    });
                }
            }

            outputStream.flush();
        } finally {
            // The nested finally closes the output stream even if closing the input stream throws.
            try {
                inputStream.close();
            } finally {
                outputStream.close();
            }
        }

        // 修改文件名
        File saveLocalFile = new File(getSaveLocalPath(fileSavePath), fileSaveName);
        if (!saveLocalFile.exists()) {
            saveLocalFile.createNewFile();
        }
        // The final file is created empty if it is absent, then the temporary file is renamed onto
        // it; delete removes the temporary file if it is still there.
        tempSaveFile.renameTo(saveLocalFile);
        tempSaveFile.delete();
        if (listener != null) {
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    LogHelper.i("download", "saveLocalFile = " + saveLocalFile.getAbsolutePath(), null);
                    listener.onSuccess(saveLocalFile.getAbsolutePath());
                }
            });
        }
    }


    /**
     * 异步下载文件
     */
    public Call downloadFileAsync(final String url, final String fileSavePath, final String fileSaveName, final OnDownloadListener listener) {
        // An existing file skips the download: onSuccess runs on the calling thread, onStart is
        // never called, and null is returned instead of a Call.
        File localSaveFile = fileExists(fileSavePath, fileSaveName);
        if (localSaveFile != null) {
            LogHelper.i("download", "file exists = " + localSaveFile.getAbsolutePath(), null);
            if (listener != null) {
                listener.onSuccess(localSaveFile.getAbsolutePath());
            }
            return null;
        }
        if (listener != null) {
            listener.onStart();
        }
        Request request = new Request.Builder().url(url).get().build();
        mDownloadCall = getOkHttpClientInstance().newCall(request);
        mDownloadCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                final String errorMsg = e.getMessage();
                LogHelper.e("download", "onFailure = " + errorMsg, null);
                DownloadFileManager.this.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only status 200 counts as success; any other code, such as 404, closes the body
                // and reports failure.
                if (response.code() == 200) {
                    try {
                        DownloadFileManager.this.saveFileToLocal(response, fileSavePath, fileSaveName, listener);
                    } catch (IOException e) {
                        // Write errors go through the same failure path, so the listener gets
                        // onFailure just as it does for a network error.
                        onFailure(call, e);
                    }
                } else {
                    response.body().close();
                    DownloadFileManager.this.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onFailure();
                            }
                        }
                    });
                }
            }
        });
        return mDownloadCall;
    }


    /**
     * 异步下载图片
     */
    public Call downloadPRIPictureAsync(final String url, final String fileSaveName, final OnDownloadListener listener) {
        // These three helpers differ only in the folder that SDCardUtil returns for thumbnails,
        // videos or the public download directory.
        return downloadFileAsync(url, SDCardUtil.getThumbPath(), fileSaveName, listener);
    }


    /**
     * 异步下载视频
     */
    public Call downloadPRIVideoAsync(final String url, final String fileSaveName, final OnDownloadListener listener) {
        return downloadFileAsync(url, SDCardUtil.getVideoPath(), fileSaveName, listener);
    }


    /**
     * 下载视频或图片
     */
    public Call downloadVideoOrPictureAsync(final String url, final String fileSaveName, final OnDownloadListener listener) {
        return downloadFileAsync(url, SDCardUtil.getPublicDownloadDirectoryPath(), fileSaveName, listener);
    }


    /**
     * 判断本地是否已经存在（适用于下载后的文件都在固定的文件夹）
     */
    public File fileExists(final String fileSavePath, final String fileSaveName) {
        File file = new File(getSaveLocalPath(fileSavePath), fileSaveName);
        if (file.exists()) {
            return file;
        }
        return null;
    }


    /**
     * Runs when the observed lifecycle is destroyed and cancels the stored call; a call still
     * running then ends through onFailure.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        LogHelper.d("download", "OnLifecycleEvent onDestroy", null);
        if(mDownloadCall != null){
            mDownloadCall.cancel();
        }
    }


    /**
     * 下载回调接口
     */
    public interface OnDownloadListener {

        void onStart();

        void onSuccess(final String localFilePath);

        void onFailure();

        void onProgress(final int progress);
    }
}
