/*
 * Acts on the option a user picks for one file in FileExplorerActivity. Copy and move only record
 * the file and show the action panel, and FileCopyListener or FileMoveListener later does the work
 * against the directory current then. QR view and send first copy the file into an
 * external-cache-ylog folder and go on only if that copy exists. Delete and rename open a second
 * dialog and change the file only on its positive button.
 */
package com.selnovel.sdk.devops.util;

import core.AppContext;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.selnovel.sdk.devops.log.display.QcImageActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

class FileOptionListener implements DialogInterface.OnClickListener {
    final FileExplorerActivity activity;
    /**
     * Option labels in dialog order; onClick reads the chosen label by the clicked index, so this
     * list must match the items the dialog shows.
     */
    final List options;
    final File file;

    FileOptionListener(FileExplorerActivity activity, List options, File file) {
        this.activity = activity;
        this.options = options;
        this.file = file;
    }

    /**
     * 将文件 copy 到指定位置
     * @param source  文件
     * @param target 位置
     */
    private void copyFile(File source, File target) {
        // The copy is made afresh each time, so an older copy under this name is overwritten.
        // Nothing is copied when the target is the source itself.
        if (target.getAbsoluteFile().equals(source.getAbsoluteFile())) {
            return;
        }

        // Creates the cache folder on first use; without it, opening the output stream would fail.
        target.getParentFile().mkdirs();
        try {
            // On error the partial target is deleted, so callers find no target when the copy
            // did not complete.
            try (FileInputStream input = new FileInputStream(source);
                 FileOutputStream output = new FileOutputStream(target)) {
                // Copies in 10240-byte chunks until read returns -1 at end of file, so a
                // 25000-byte file takes writes of 10240, 10240 and 4520 bytes.
                byte[] buffer = new byte[10240];

                for (int read = input.read(buffer); read != -1; read = input.read(buffer)) {
                    output.write(buffer, 0, read);
                }

                output.flush();
            }

        } catch (Exception e) {
            e.printStackTrace();
            target.delete();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A label matched by no case below falls through the switch and does nothing.
        String option = (String) this.options.get(which);
        switch (option) {
            case "复制到其他目录":
                // Nothing is copied here; FileCopyListener later copies clipboardFile into
                // whichever directory is current at that time.
                this.activity.clipboardFile = this.file;
                this.activity.actionLabel.setText("复制到当前目录");
                this.activity.pendingAction = "复制到其他目录";
                this.activity.actionPanel.setVisibility(0);
                return;
            case "移动到其他目录":
                this.activity.clipboardFile = this.file;
                this.activity.pendingAction = "移动到其他目录";
                this.activity.actionLabel.setText("移动到当前目录");
                this.activity.actionPanel.setVisibility(0);
                return;
            case "二维码查看": {
                //文件大于30M，不支持二维码查看
                if (this.file.length() > 31457280) {
                    Toast.makeText(AppContext.getContext(), "超过30M，不支持二维码查看", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The cache copy is named after the file alone, so same-named files from different
                // folders share one cache path.
                File cacheFile = new File(this.activity.getExternalCacheDir() + "/external-cache-ylog/", this.file.getName());
                copyFile(this.file, cacheFile);
                // Existence is the only success signal, since copyFile swallows errors and deletes
                // the target on failure.
                if (!cacheFile.exists()) {
                    Toast.makeText(AppContext.getContext(), "文件复制失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                QcImageActivity.launch(this.activity, cacheFile);
            }
            return;
            case "发送": {
                File cacheFile = new File(this.activity.getExternalCacheDir() + "/external-cache-ylog/", this.file.getName());
                copyFile(this.file, cacheFile);
                if (!cacheFile.exists()) {
                    Toast.makeText(AppContext.getContext(), "文件复制失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The share carries a stream Uri for the cache copy from FileUtil.getUri, not the
                // original file.
                Uri uri = FileUtil.getUri(this.activity, cacheFile);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/xml");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.putExtra(Intent.EXTRA_SUBJECT, "分享文件");
                Intent intent4 = Intent.createChooser(intent, "文件");
                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent4);
            }
            return;
            case "删除":
                // The parent is taken now so the listing can be refreshed after the file itself is
                // gone.
                final File dir = this.file.getParentFile();
                (new AlertDialog.Builder(this.activity)).setTitle("确认删除?").setPositiveButton("确定", (confirmDialog, button) -> {
                    FileOptionListener.this.activity.deleteRecursive(FileOptionListener.this.file);
                    FileOptionListener.this.activity.listDirectory(dir);
                }).show();
                return;
            case "重命名": {
                EditText input = new EditText(this.activity);
                input.setText(this.file.getName());
                // Places the cursor before the last character, e.g. "log.txt" (7 chars) gives
                // position 6.
                input.setSelection(this.file.getName().length() - 1);
                (new AlertDialog.Builder(this.activity)).setView(input).setTitle("修改名称").setPositiveButton("确定", (confirmDialog, button) -> {
                    String newName = input.getText().toString();
                    // An empty name shows a toast and returns while the dialog still closes, so
                    // nothing is renamed.
                    if (TextUtils.isEmpty(newName)) {
                        Toast.makeText(AppContext.getContext(), "文件名不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The new name stays in the same parent folder; renameTo reports failure by
                    // returning false.
                    File renamed = new File(FileOptionListener.this.file.getParent(), newName);
                    if (FileOptionListener.this.file.renameTo(renamed)) {
                        // Matches by identity, so only the slot holding this very File object is
                        // replaced; if none does, the array stays unchanged but the adapter still
                        // refreshes.
                        for(int i = 0; i < FileOptionListener.this.activity.currentFiles.length; ++i) {
                            if (FileOptionListener.this.activity.currentFiles[i] == FileOptionListener.this.file) {
                                FileOptionListener.this.activity.currentFiles[i] = renamed;
                                break;
                            }
                        }

                        FileOptionListener.this.activity.recyclerView.getAdapter().notifyDataSetChanged();
                        Toast.makeText(AppContext.getContext(), "修改成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AppContext.getContext(), "修改失败", Toast.LENGTH_SHORT).show();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
            }
        }
    }
}
