/*
 * Saves and loads per-stream snapshot images for a play window. putScreenshot pulls a unique code
 * out of a play-info string, hashes it with MD5 and has the SDK window write a snapshot to
 * "<md5>.jpg". getScreenshotBitmap later derives the same file name from the same play info,
 * decodes that file on a ThreadPool task and hands the bitmap to a callback. Both paths share the
 * enable flag, the directory setting and the code-extraction rule, so the save and the load find
 * the same file. Nothing happens until setScreenshotEnable(true) is called, because the flag
 * starts false.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.open.opensdk.LCOpenSDK_PlayWindow;
import com.open.opensdk.utils.MD5Utils;
import com.android.dhsdk.play.windowcomponent.utils.ThreadPool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScreenshotManager {

    /**
     * Gates both public entry points; starts false, so callers must enable it first.
     */
    private boolean mIsEnable = false;
    /**
     * Empty means the default directory under the app's files dir is used.
     */
    private String mDirPath = "";
    /**
     * Selects snapShotAsync over snapShot in putScreenshot.
     */
    private boolean isAsync;
    /**
     * With the default entry size this holds at most 5 bitmaps, keyed by the MD5 file name, and is
     * emptied when screenshots are disabled.
     */
    private final LruCache<String, Bitmap> mBitmapCache = new LruCache<String, Bitmap>(5);
    // 匹配UniqueCode的正则
    private final Pattern mIdPattern = Pattern.compile("\"uniqueCode\":\"(\\S+?)\"");

    private ScreenshotManager() {

    }

    /**
     * The holder class is initialised on first call, so the single instance is created lazily and
     * the JVM's class-init rules ensure only one is built.
     */
    public static ScreenshotManager getInstance() {
        return Instance.instance;
    }

    /**
     * Disabling also drops all cached bitmaps; enabling does not reload anything.
     */
    public void setScreenshotEnable(boolean enable) {
        DHPlayerLog.debug("[ScreenshotManager] setScreenshotEnable enable = " + enable);
        this.mIsEnable = enable;
        if (!enable) {
            mBitmapCache.evictAll();
        }
    }

    public void setSnapshotAsync(boolean isAsync) {
        this.isAsync = isAsync;
    }

    public void setScreenshotDirPath(String dirPath) {
        this.mDirPath = dirPath;
    }

    /**
     * Returns at once without calling the listener when disabled; otherwise all work, including
     * the callback, runs inside the task submitted to ThreadPool.
     */
    public void getScreenshotBitmap(Context context, @NonNull final String playInfo, @NonNull final IScreenshotCallback listener) {
        if (!mIsEnable) {
            return;
        }
        ThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    DHPlayerLog.debug("[ScreenshotManager] getScreenshotBitmap playInfo:" + playInfo);
                    // A null or empty code means the play info had no match, so no file is read
                    // and the listener is never called.
                    String uniqueCode = getUniqueCode(playInfo);
                    if (!TextUtils.isEmpty(uniqueCode)) {
                        DHPlayerLog.debug("[ScreenshotManager] getScreenshotBitmap uniqueCode:" + uniqueCode);
                        String md5 = MD5Utils.getMD5(uniqueCode);
                        // The file name must be built the same way as in putScreenshot, or
                        // snapshots saved there will not be found here.
                        String filePath = getFilePathByName(context, md5).getAbsolutePath();
                        DHPlayerLog.debug("[ScreenshotManager] getScreenshotBitmap filePath:" + filePath);
                        if (!TextUtils.isEmpty(filePath)) {
                            // Returns null when the file does not exist yet or cannot be decoded,
                            // in which case the listener is not called.
                            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                            if (bitmap != null) {
                                DHPlayerLog.debug("[ScreenshotManager] getScreenshotBitmap getBitmap success, uniqueCode = " + uniqueCode);
                                // The listener is called before the bitmap is cached; an exception
                                // thrown by the listener skips the cache put and is caught below.
                                listener.onGetBitmap(bitmap);
                                mBitmapCache.put(md5, bitmap);
                            } else {
                                DHPlayerLog.debug("[ScreenshotManager] getScreenshotBitmap getBitmap fail, bitmap is null");
                            }
                        }

                    } else {
                        DHPlayerLog.error("[ScreenshotManager] getScreenshotBitmap error: uniqueCode is null");
                    }
                } catch (Exception e) {
                    DHPlayerLog.error("[ScreenshotManager] getScreenshotBitmap error:", e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Must be given the same play info later passed to getScreenshotBitmap so both map to one
     * file.
     */
    public void putScreenshot(@NonNull String playInfo, @NonNull LCOpenSDK_PlayWindow lcPlayWindow) {
        if (!mIsEnable) {
            return;
        }
        try {
            DHPlayerLog.debug("[ScreenshotManager] putScreenshot playInfo:" + playInfo);
            // The context comes from the SDK window's view, so the window must already be
            // initialised.
            Context context = lcPlayWindow.getWindowView().getContext();
            String uniqueCode = getUniqueCode(playInfo);
            DHPlayerLog.debug("[ScreenshotManager] putScreenshot uniqueCode:" + uniqueCode);
            if (!TextUtils.isEmpty(uniqueCode)) {
                try {
                    // 视频截图,视频如果有截图,重新截图会覆盖上一张,否则会保存,且名称一致
                    String filePath = getFilePathByName(context, MD5Utils.getMD5(uniqueCode)).getAbsolutePath();
                    // setSnapshotAsync chooses between the two SDK snapshot calls; both take the
                    // target path.
                    if (isAsync) {
                        lcPlayWindow.snapShotAsync(filePath);
                    } else {
                        lcPlayWindow.snapShot(filePath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DHPlayerLog.error("[ScreenshotManager] putScreenshot uniqueCode is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the whole matched text (key, colon and quotes included, since group() is used), not
     * only the captured value. With two or more matches the second one is used; with one match,
     * the first. Example: play info containing two "uniqueCode" entries yields the second entry's
     * full text.
     */
    @Nullable
    private String getUniqueCode(String playInfo) {
        Matcher setMatcher = mIdPattern.matcher(playInfo);
        List<String> allMatches = new ArrayList<>();
        while (setMatcher.find()) {
            allMatches.add(setMatcher.group());
        }
        if (allMatches.size() > 1) {
            return allMatches.get(1);
        } else if (allMatches.size() > 0) {
            return allMatches.get(0);
        }
        DHPlayerLog.error("[ScreenshotManager] getUniqueCode error:" + playInfo);
        return null;
    }


    /**
     * The parameter is the MD5 name, not the raw code. An empty mDirPath puts files in
     * <filesDir>/snapshot/, otherwise in mDirPath; the directory is created if missing and the
     * result is always a .jpg file in it.
     */
    private File getFilePathByName(Context context, String uniqueCode) {
        File dir;
        if (TextUtils.isEmpty(mDirPath)) {
            dir = new File(context.getFilesDir(), "/snapshot/");
        } else {
            dir = new File(mDirPath);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, uniqueCode + ".jpg");
    }

    // 缩小图片内存(防止OOM)
    private Bitmap compress(@NonNull String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            DHPlayerLog.error("[ScreenshotManager] The bitmap has out of memory：" + e.getMessage());
            return null;
        }
    }

    public interface IScreenshotCallback {
        void onGetBitmap(Bitmap bitmap);
    }

    private static class Instance {
        public static final ScreenshotManager instance = new ScreenshotManager();
    }
}
