package app.cache;

import com.selnovel.sdk.devops.util.FileUtil;

import core.AppContext;

import java.io.File;

/**
 * 文件缓存--文件拷贝
 */
public abstract class FileCache {

    /**
     * 缓存路径
     */
    private static String cacheDir;
    /**
     * 文件
     */
    protected File file;

    /**
     * Built on the first call from the app cache directory plus "ylog_temp", then reused.
     */
    public static String getCacheDir2() {
        if (cacheDir == null) {
            cacheDir = AppContext.getContext().getCacheDir() + File.separator + "ylog_temp";
        }
        return cacheDir;
    }

    /**
     * 准备文件
     *
     * @param file 输入文件
     * @param s    true 保存到临时路径 false 直接引用输入文件
     */
    public void prepareFile(File file, boolean s) {
        if (s) {
            //  copy
            String dir = getCacheDir2();
            File toFolder = new File(dir);
            // The temp folder is wiped on every copy, so only the latest copied file remains
            // there.
            FileUtil.deleteDirectory(toFolder);
            FileUtil.createDirectory(toFolder);
            this.file = new File(dir, file.getName());
            // copyFile copies into the folder it is given, under the file's own name
            FileUtil.copyFile(file, toFolder);
        } else {
            this.file = file;
        }
    }

    public abstract int upsert(int id, String ne, String le);
}
