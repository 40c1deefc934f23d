/*
 * Builds file-system paths for the app's snapshots, per-user media folders and audio configuration
 * files, and answers whether external storage is present and has room. The per-user getters join
 * getAppSDCardPath, the "Avatar" folder, the account provider's user id and one dirFolder entry.
 * createDir must run for these folders to exist on disk. On Android Q and above, the storage
 * checks skip measuring and report success.
 */
package com.mm.android.mobilecommon.utils;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.mm.android.unifiedapimodule.ProviderManager;
import com.galtedex.core.utils.AppContext;

import java.io.File;
import java.security.NoSuchAlgorithmException;

public class SDCardUtil {

    /**
     * Set only by createDir to the MD5 of the lower-cased name it was given, then read at once to
     * build the old folder path.
     */
    private static String md5name;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes. RECORD_MIN_MEM_SPACE is 20,971,520 bytes and is the bar
     * hasEnoughFreeSpace uses. RECORD_SEC_MEM_SPACE is 26,214,400 bytes.
     */
    public static final long PICTURE_MIN_MEM_SPACE = 10 * 1024 * 1024;
    public static final long RECORD_MIN_MEM_SPACE = 20 * 1024 * 1024;
    public static final long RECORD_SEC_MEM_SPACE = 25 * 1024 * 1024;
    private static String FirstFolder = "Avatar";
    /**
     * Getters pick these per-user subfolders by position: 1 "video", 3 "thumb", 5 "cache", 6
     * "videothumb". Reordering the array changes the paths those getters return.
     */
    private static String[] dirFolder = new String[]{"snapshot", "video", "mp4", "thumb", "facedetection", "cache", "videothumb"};

    public static boolean checkSDCard() {
        // From API 29 the method reports true without reading StatFs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // The limit is 30 MiB, or 31,457,280 bytes, and free space equal to it still fails. For
        // example, 4096-byte blocks with 7680 available gives exactly 31,457,280, so the method
        // returns false.
        if ((availableBlocks * blockSize) <= 30 * 1024 * 1024) {
            return false;
        }
        return true;
    }

    public static void createDir(String md5name) {
        String id = String.valueOf(ProviderManager.getAccountProvider().getUserId());
        try {
            // Lower-casing before hashing makes "Name" and "name" map to the same old folder.
            SDCardUtil.md5name = MD5Utility.getMD5(md5name.toLowerCase());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        String oldrsdirs = getFirstFolder() + SDCardUtil.md5name;
        String newrsdirs = getFirstFolder() + id;
        File oldrsdir = new File(oldrsdirs);
        File newDir = new File(newrsdirs);
        // The rename runs before the loop so an existing folder named by the hash becomes the
        // user-id folder. The loop then adds only the subfolders still missing.
        if (oldrsdir.exists()) {
            FileUtils.renameFile(oldrsdir, newDir);
        }
        for (int i = 0; i < dirFolder.length; i++) {
            String path = getFirstFolder() + id + File.separator + dirFolder[i] + File.separator;
            File rsdirs = new File(path);
            if (!rsdirs.exists()) {
                rsdirs.mkdirs();
            }
        }
    }

    public static String getAnatomyPath() {
        return getAppSDCardPath() + "/snapshot/anatomy/";
    }

    public static String getAppSDCardPath() {
        // Returns "" when getExternalFilesDir gives null. The snapshot getters then yield rooted
        // paths such as "/snapshot/car/".
        File sdFile = ProviderManager.getAppProvider().getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (sdFile != null) {
            return sdFile.getPath();
        } else {
            return "";
        }
    }

    public static String getAudioConfigFilePath() {
        return getAudioConfigPath() + "/AudioConfig/";
    }

    public static String getAudioConfigPath() {
        // Audio configuration lives under the internal cache directory, not external storage, so
        // these paths do not depend on getAppSDCardPath.
        return ProviderManager.getAppProvider().getAppContext().getCacheDir().getAbsolutePath();
    }

    public static String getCarPath() {
        return getAppSDCardPath() + "/snapshot/car/";
    }

    public static String getDownAudioConfigFileName() {
        return "audio_hds_ans.cfg";
    }

    public static String getDownConfigFilePath() {
        String fileName = getDownAudioConfigFileName();
        return getAudioConfigFilePath() + fileName;
    }

    public static String getFacePicPath() {
        return getAppSDCardPath() + "/snapshot/faceComparision/";
    }

    private static String getFirstFolder() {
        // Gives "<downloads dir>/Avatar/". For user id 42, getThumbPath appends "42/thumb/",
        // giving "<downloads dir>/Avatar/42/thumb/".
        return getAppSDCardPath() + File.separator + FirstFolder + File.separator;
    }

    public static String getLeaveWordPath() {
        return getAppSDCardPath() + "/snapshot/LeaveWord/";
    }

    public static String getOldUpAudioConfigFilePath() {
        return getAudioConfigFilePath() + "audio_aec_ans_16k.cfg";
    }

    public static String getPDFPath() {
        String id = String.valueOf(ProviderManager.getAccountProvider().getUserId());
        // Index 5 is "cache", so the PDF path is the user's cache subfolder.
        return getFirstFolder() + id + File.separator + dirFolder[5] + File.separator;
    }

    public static String getPerimeterPath() {
        return getAppSDCardPath() + "/snapshot/perimeter/";
    }

    /**
     * getExternalFilesDir can return null, so this may return null.
     * getPrivateDocumentsDirectoryPath maps that case to "".
     */
    public static File getPrivateDocumentsDirectory() {
        return ProviderManager.getAppProvider().getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
    }

    public static String getPrivateDocumentsDirectoryPath() {
        File sdFile = ProviderManager.getAppProvider().getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (sdFile != null) {
            return sdFile.getPath();
        } else {
            return "";
        }
    }

    public static File getPublicDocumentsDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
    }

    public static String getPublicDocumentsDirectoryPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath();
    }

    public static File getPublicDownloadDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    public static String getPublicDownloadDirectoryPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    }

    public static File getSDCardPath() {
        return ProviderManager.getAppProvider().getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    public static long getSDCardRemainSize() {
        long remain = 0;
        try {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            remain = blockSize * availableBlocks;
        } catch (IllegalArgumentException e) {
            // A StatFs failure is reported as 0 free bytes, so hasEnoughFreeSpace then answers
            // false below API 29.
            return remain = 0;
        }
        return remain;// 得到byte为单位的可用存储空间
    }

    public static String getSnapshotDirPath() {
        return ProviderManager.getAppProvider().getAppContext().getFilesDir() + "/snapshot/";
    }

    public static String getThumbPath() {
        String id = String.valueOf(ProviderManager.getAccountProvider().getUserId());
        return getFirstFolder() + id + File.separator + dirFolder[3] + File.separator;
    }

    public static String getUpAudioConfigFileName() {
        return "INTERCOM-ASP-1MIC.cfg";
    }

    public static String getUpAudioConfigFilePath() {
        String fileName = getUpAudioConfigFileName();
        return getAudioConfigFilePath() + fileName;
    }

    public static String getVideoFirstPath() {
        String id = String.valueOf(ProviderManager.getAccountProvider().getUserId());
        return getFirstFolder() + id + File.separator + dirFolder[6] + File.separator;
    }

    public static String getVideoPath() {
        String id = String.valueOf(ProviderManager.getAccountProvider().getUserId());
        return getFirstFolder() + id + File.separator + dirFolder[1] + File.separator;
    }

    public static String getAIModelAudioConfigFileName() {
        // The model file name is chosen by AppContext.isArm64, so the 64-bit and other builds load
        // different files.
        if (AppContext.isArm64()) {
            return "asp_v2_1_rnnet_best_0602_armv8a_arm_knn.nnx";
        } else {
            return "asp_v2_1_rnnet_best_arm_knn.nnx";
        }
    }

    public static boolean hasEnoughFreeSpace() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        // Below API 29, at least RECORD_MIN_MEM_SPACE is needed. Exactly 20,971,520 bytes passes
        // here because the test is >=, whereas checkSDCard requires strictly more than its limit.
        return getSDCardRemainSize() >= RECORD_MIN_MEM_SPACE ? true : false;
    }

    public static boolean hasSDCardExist() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        String SDCardState = Environment.getExternalStorageState();
        // Only the mounted state counts as present. Any other state returned by
        // getExternalStorageState gives false.
        if (Environment.MEDIA_MOUNTED.equals(SDCardState)) {
            return true;
        } else
            return false;
    }
}
