/*
 * Shows one log detail page hosted in a LogDetailFragment and opened from anywhere through static
 * launchers. Each launcher builds an Intent for this activity from the application context, adds a
 * single source extra (log id, SQLite table, text file plus writable flag, or xlog file) and
 * starts it. onCreate hands the whole Intent to the fragment. launchWithText first copies its text
 * into a cache file and then goes through the text-file launcher.
 */
package com.selnovel.sdk.devops.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;

import core.AppContext;
import base.Ids;
import base.LayoutIds;

public class LogDetailActivity extends FragmentActivity {

    private LogDetailFragment fragment;

    private LogDetailFragment createFragment(Intent arguments) {
        return LogDetailFragment.newInstance(arguments);
    }

    /**
     * 根据logId启动详情页。
     *
     * @param logId 指定logId
     */
    public static void launchWithLogId(Long logId) {
        Intent intent = new Intent(AppContext.getContext(), LogDetailActivity.class);
        // Needed because the activity is started from an application context rather than from an
        // activity, so it must be given a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_LOG_ID", logId);
        AppContext.getContext().startActivity(intent);
    }

    /**
     * 根据Sqlite表名启动详情页。
     *
     * @param tableName 指定Sqlite表名
     */
    public static void launchWithSqliteTable(String tableName) {
        Intent intent = new Intent(AppContext.getContext(), LogDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_SQLITE_TABLE", tableName);
        AppContext.getContext().startActivity(intent);
    }

    /**
     * 根据传入的文本启动详情页。
     *
     * @param text 需要显示的文本
     */
    public static void launchWithText(String text) {
        // The file name comes from the text's hashCode, so equal texts reuse one file, and any
        // existing copy is deleted before writing.
        File cacheFile = new File(AppContext.getContext().getCacheDir(), text.hashCode() + ".cache");
        if (cacheFile.exists()) {
            cacheFile.delete();
        }

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(cacheFile);
            // getBytes uses the platform default charset.
            outputStream.write(text.getBytes());
            outputStream.close();
            // The page opens only after a successful write and close, and the copy is opened as
            // not writable.
            launchTextFile(cacheFile, false);
        } catch (Exception e) {
            e.printStackTrace();
            // Closes the stream when writing failed. The page is not opened in that case.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 以可写方式根据传入的文本文件启动详情页。
     *
     * @param textFile 文本文件
     */
    public static void launchWritableTextFile(File textFile) {
        launchTextFile(textFile, true);
    }

    /**
     * 根据传入的文本文件启动详情页。
     *
     * @param textFile 文本文件
     * @param deleteable 文件是否可写
     */
    public static void launchTextFile(File textFile, boolean deleteable) {
        Intent intent = new Intent(AppContext.getContext(), LogDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_TEXT_FILE", textFile);
        intent.putExtra("KEY_FILE_WRITEABLE", deleteable);
        AppContext.getContext().startActivity(intent);
    }

    /**
     * 根据xlog文件启动详情页。
     *
     * @param xlogUnzippedDir 指定xlog文件
     */
    public static void launchXlogFile(File xlogUnzippedDir) {
        Intent intent = new Intent(AppContext.getContext(), LogDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_XLOG_FILE", xlogUnzippedDir);
        AppContext.getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.logDetail);

        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up here instead of adding a second copy. A new one is built from the Intent only when
        // none is found.
        if (savedInstanceState != null) {
            fragment = (LogDetailFragment) getSupportFragmentManager().findFragmentById(Ids.fragmentContainer);
        }
        if (fragment == null) {
            fragment = createFragment(getIntent());
            getSupportFragmentManager().beginTransaction().replace(Ids.fragmentContainer, fragment).commit();
        }
    }
}
