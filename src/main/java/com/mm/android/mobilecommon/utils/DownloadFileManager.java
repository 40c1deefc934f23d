/*
 * Downloads files over HTTP with a shared OkHttp client and reports start, progress, success and
 * failure to a listener. downloadFileAsync returns early when the target file already exists.
 * Otherwise it enqueues a GET request, and saveFileToLocal streams the response into a temporary
 * file, then renames it. Callbacks that arrive on OkHttp's worker thread are posted to the main
 * thread through a main-looper Handler. Only the most recently started call is remembered, and it
 * is cancelled when a lifecycle this object observes reaches ON_DESTROY.
 */
package com.mm.android.mobilecommon.utils;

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

public class DownloadFileManager implements LifecycleObserver {
    private static final String TAG = "download";
    /**
     * Seconds, used for the shared client's connect, read and write timeouts.
     */
    private static final long DEFAULT_TIME_OUT = 15;

    /**
     * Created lazily by getInstance; the class-level synchronization gives concurrent first
     * callers the same instance.
     */
    private static DownloadFileManager instance;
    private static OkHttpClient client;
    /**
     * Overwritten by each downloadFileAsync call that reaches the network, so onDestroy can cancel
     * only the latest download.
     */
    private Call mDownloadCall;

    /**
     * Bound to the main looper, so listener callbacks posted from OkHttp threads run on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public interface OnDownloadListener {
        void onStart();

        void onSuccess(String filePath);

        void onProgress(int progress);

        void onFailure();
    }

    private DownloadFileManager() {
    }

    public static synchronized DownloadFileManager getInstance() {
        if (instance == null) {
            instance = new DownloadFileManager();
        }
        return instance;
    }

    /**
     * One client serves every download, so connections and threads are pooled across calls.
     */
    public static synchronized OkHttpClient getOkHttpClientInstance() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }


    /**
     * Creates the directory, including parents, when it is missing, so even a fileExists check
     * leaves the directory in place.
     */
    private File getSaveLocalPath(String saveFilePath) {
        File file = new File(saveFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    private void runOnUIThread(Runnable runnable) {
        mHandler.post(runnable);
    }

    /**
     * Runs on OkHttp's callback thread. Data is written to a "<millis>_temp" file in destPath and
     * is renamed to saveFileName once the whole body has been read.
     */
    private void saveFileToLocal(Response response, String destPath, String saveFileName, OnDownloadListener listener) throws IOException {
        final ResponseBody body = response.body();
        final InputStream inputStream = body.byteStream();
        final long totalLen = body.contentLength();
        LogHelper.d(TAG, "length = " + totalLen, null);

        int current = 0;
        byte[] buff = new byte[1024];
        File tempFileDir = new File(getSaveLocalPath(destPath), System.currentTimeMillis() + "_temp");
        if (!tempFileDir.exists()) {
            tempFileDir.createNewFile();
        }
        FileOutputStream fos = new FileOutputStream(tempFileDir);
        try {
            int read = -1;
            while ((read = inputStream.read(buff)) != -1) {
                fos.write(buff, 0, read);
                current += read;
                // Percent of the body read so far: 512 of 2048 bytes gives 512 / 2048 * 100 = 25.
                // One callback is posted per chunk of up to 1024 bytes, so listeners can receive
                // the same value several times.
                final int progress = (int) (current * 1.0F / totalLen * 100.0F);
                LogHelper.d(TAG, "progress = " + progress, null);

                if (listener != null) {
                    runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(progress);
                        }
                    });
                }
            }
            fos.flush();
        } catch (IOException e) {
            // A read or write failure deletes the partial temp file and rethrows, and onResponse
            // turns the exception into onFailure.
            tempFileDir.delete();
            throw e;
        } finally {
            // The nested finally closes fos even when closing the input stream throws.
            try {
                inputStream.close();
            } finally {
                fos.close();
            }
        }

        // The final file is placed in the same directory as the temp file, so the rename never
        // leaves that directory.
        final File saveLocalFile = new File(getSaveLocalPath(destPath), saveFileName);
        if (!saveLocalFile.exists()) {
            saveLocalFile.createNewFile();
        }
        tempFileDir.renameTo(saveLocalFile);//rename为移动，即先将文件存放到临时目录，下载成功之后再重命名
        tempFileDir.delete();
        if (listener != null) {
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    LogHelper.i(TAG, "saveLocalFile = " + saveLocalFile.getAbsolutePath(), null);
                    listener.onSuccess(saveLocalFile.getAbsolutePath());
                }
            });
        }
    }

    /**
     * 判断文件是否存在
     * @param dir 目录
     * @param fileName 文件名称
     * @return 返回本地文件，如果存在
     */
    public File fileExists(String dir, String fileName) {
        // A null result tells downloadFileAsync to fetch from the network.
        File file = new File(getSaveLocalPath(dir), fileName);
        if (file.exists()) {
            return file;
        }
        return null;
    }

    /**
     * 下载并保存文件
     * @param downloadUrl 下载地址
     * @param destPath 本地保存路径，如果不存在，先创建目录
     * @param saveFileName 本地保存文件名称
     * @param listener 下载回调
     */
    public Call downloadFileAsync(final String downloadUrl, final String destPath, final String saveFileName, final OnDownloadListener listener) {
        // An existing file skips the network. onSuccess fires immediately, onStart is not called
        // and the method returns null.
        File file = fileExists(destPath, saveFileName);
        if (file != null) {
            LogHelper.i(TAG, "file exists = " + file.getAbsolutePath(), null);
            if (listener != null) {
                // On this path onSuccess runs synchronously on the caller's thread, unlike the
                // network path, which posts it to the main thread.
                listener.onSuccess(file.getAbsolutePath());
            }
            return null;
        }
        if (listener != null) {
            // onStart runs on the caller's thread before the request is enqueued.
            listener.onStart();
        }
        Request request = new Request.Builder()
                .url(downloadUrl)
                .get()
                .build();
        mDownloadCall = getOkHttpClientInstance().newCall(request);
        // enqueue returns immediately, and the callbacks below run on an OkHttp worker thread.
        mDownloadCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                LogHelper.e(TAG, "onFailure = " + e.getMessage(), null);
                runOnUIThread(new Runnable() {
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
                // Only status 200 is saved. Any other code, including other 2xx codes, closes the
                // body and reports failure without writing to disk.
                if (response.code() == 200) {
                    try {
                        saveFileToLocal(response, destPath, saveFileName, listener);
                    } catch (IOException e) {
                        // Routing through this callback's onFailure reports save errors on the
                        // main thread, the same way as network errors.
                        onFailure(call, e);
                    }
                } else {
                    response.body().close();
                    runOnUIThread(new Runnable() {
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

    public Call downloadVideoOrPictureAsync(final boolean isVideo, final String downloadUrl, final String saveFileName, final OnDownloadListener listener) {
        // isVideo selects SDCardUtil's video directory; otherwise the thumbnail directory is used.
        String destPath = isVideo ? SDCardUtil.getVideoPath() : SDCardUtil.getThumbPath();
        return downloadFileAsync(downloadUrl, destPath, saveFileName, listener);
    }

    public Call downloadPRIPictureAsync(final String downloadUrl, final String saveFileName, final OnDownloadListener listener){
        String destPath =  SDCardUtil.getThumbPath();
        return downloadFileAsync(downloadUrl, destPath, saveFileName, listener);
    }

    public Call downloadPRIVideoAsync(final String downloadUrl, final String saveFileName, final OnDownloadListener listener){
        String destPath = SDCardUtil.getVideoPath();
        return downloadFileAsync(downloadUrl, destPath, saveFileName, listener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        LogHelper.d(TAG, "OnLifecycleEvent onDestroy", null);
        // Cancels only the call held in mDownloadCall; downloads started earlier on this shared
        // instance keep running.
        if (mDownloadCall != null) {
            mDownloadCall.cancel();
        }
    }
}
