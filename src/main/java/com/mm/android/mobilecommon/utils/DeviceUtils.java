/*
 * Gathers app and hardware information and builds a stable device identifier. On first use
 * getDeviceId concatenates the IMEI, a network interface's MAC and the Android ID, hashes the
 * result with getMD5 and bytesToHex, and caches it in preferences; later calls return the cached
 * value. readDeviceID and saveDeviceID keep a string in a hidden file whose location getDevicesDir
 * chooses from the external-storage state. Overrides set through setCustomPhoneId and
 * setCustomVersionName take precedence over package data in the matching getters.
 */
package com.mm.android.mobilecommon.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mm.android.mobilecommon.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

import org.apache.commons.io.IOUtils;

public class DeviceUtils {


    private static final String CACHE_IMAGE_DIR = "aray/cache/devices";
    private static final String DEVICES_FILE_NAME = ".DEVICES";
    /**
     * When non-empty, getAppVersionName returns this instead of the package's version name.
     */
    private static String customVersionName;
    /**
     * When non-empty, getAppPhoneId returns this instead of the package name.
     */
    private static String customPhoneId;

    /**
     * Corrects the sign of each byte and pads it to two hex digits. Byte -1 becomes -1 + 256 =
     * 255, written "ff", and byte 10 becomes "0a" through the leading zero. Every byte therefore
     * yields exactly two characters, so a 16-byte MD5 digest yields 32.
     */
    public static String bytesToHex(byte[] bytes, boolean toUpperCase) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        String result = md5str.toString();
        return toUpperCase ? result.toUpperCase() : result.toLowerCase();
    }

    /**
     * 根据操作系统的不同，获取唯一标识
     *
     * @return 唯一标识
     */
    private static String getAndroidID(Context context) {
        // Reads the ANDROID_ID key through the content resolver; getDeviceId appends nothing when
        // the result is null.
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取应用的唯一标识ID
     */
    public static String getAppPhoneId(Context context) {
        // An empty custom id counts as unset, so setting "" falls back to the package name.
        if (!TextUtils.isEmpty(customPhoneId)){
            return customPhoneId;
        }
        return context.getPackageName();
    }

    /**
     * 获取应用的版本号
     */
    public static int getAppVersionCode(Context context) {
        // Returns -1 when the context or package manager is null or when the package lookup
        // throws.
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                PackageInfo pi;
                try {
                    final String pkg = context.getPackageName();
                    pi = pm.getPackageInfo(pkg, 0);
                    if (pi != null) {
                        return pi.versionCode;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return -1;
    }

    /**
     * 获取应用的版本名称
     */
    public static String getAppVersionName(Context context) {
        // A non-empty override is returned without touching the package manager; every failure
        // path below ends at the string "-1".
        if (!TextUtils.isEmpty(customVersionName)){
            return customVersionName;
        }
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                PackageInfo pi;
                try {
                    final String pkg = context.getPackageName();
                    pi = pm.getPackageInfo(pkg, 0);
                    if (pi != null) {
                        return pi.versionName;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return "-1";
    }

    /**
     * 获取设备的详细信息
     */
    public static String getDISPLAY() {
        return Build.DISPLAY;
    }

    public static String getDeviceBrand(Context mContext) {
        return android.os.Build.BRAND;
    }

    /**
     * 按照一定规则组装，然后生成唯一标识
     */
    public static String getDeviceId(Context context) {
        //先从通用存储中取出 唯一标识
        String deviceUUID = PreferencesHelper.getInstance(context).getString("deviceUUID");
        StringBuffer deviceId = new StringBuffer();
        // Once an id is stored under "deviceUUID" it is returned as-is, so the hardware is read
        // only when that preference is empty or absent.
        if (deviceUUID != null && !"".equals(deviceUUID)) {
            return deviceUUID;
        }
        // Each source sits in its own try block, so a missing permission or a missing interface
        // drops only that part and the other sources still contribute.
        try {
            String imei = getIMIEStatus(context);
            if (imei != null) {
                deviceId.append(imei);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Colons are stripped before appending, so "00:1A:2B:3C:4D:5E" becomes "001A2B3C4D5E";
            // an empty MAC adds nothing.
            deviceId.append(getLocalMac(context).replace(":", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String androidId = getAndroidID(context);
            if (androidId != null) {
                deviceId.append(androidId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no IMEI, MAC or Android ID, the hash input becomes a random dashless UUID, so the
        // stored id is random rather than derived from the hardware.
        if (deviceId.length() <= 0) {
            deviceId.append(UUID.randomUUID().toString().replace("-", ""));
        }
        // Hashing gives 32 lower-case hex characters, so the stored id has the same length
        // whichever sources contributed.
        String id = getMD5(deviceId.toString(), false);
        if (deviceId.length() > 0) {
            PreferencesHelper.getInstance(context).set("deviceUUID", id);
        }
        return id;
    }

    /**
     * 生成默认的设备图标
     *
     * @param videoInType 设备类型
     */
    public static int getDeviceImage(int videoInType) {
        // Maps device-type codes to list icons. Codes 25 and 32 share one drawable, and any
        // unlisted code gets the generic live-preview icon.
        if (videoInType == 1) {
            return R.drawable.common_list_vto_n;
        } else if (videoInType == 4) {
            return R.drawable.common_list_access_n;
        } else if (videoInType == 3) {
            return R.drawable.common_list_nvr_n;
        } else if (videoInType == 7) {
            return R.drawable.devicemanager_manual_choice_ball_n;
        } else if (videoInType == 14) {
            return R.drawable.devicemanager_manual_details_f46f_n;
        } else if (videoInType == 8) {
            return R.drawable.devicemanager_manual_details_c26_n;
        } else if (videoInType == 25) {
            return R.drawable.devicemanager_manual_details_a42_n;
        } else if (videoInType == 26) {
            return R.drawable.devicemanager_manual_details_h2c_n;
        } else if (videoInType == 27) {
            return R.drawable.devicemanager_manual_details_h3b_n;
        } else if (videoInType == 28) {
            return R.drawable.devicemanager_manual_details_p3b_n;
        } else if (videoInType == 29) {
            return R.drawable.devicemanager_manual_details_c3a_n;
        } else if (videoInType == 31) {
            return R.drawable.devicemanager_manual_details_t3d_n;
        } else if (videoInType == 32) {
            return R.drawable.devicemanager_manual_details_a42_n;
        } else if (videoInType == 35) {
            return R.drawable.devicemanager_manual_details_c2k_c4k_n;
        } else if (videoInType == 33) {
            return R.drawable.devicemanager_manual_details_h3d_n;
        } else if (videoInType == 34) {
            return R.drawable.devicemanager_manual_details_p3d_n;
        } else {
            return R.drawable.common_list_livepreview_n;
        }
    }

    public static String getDeviceManufacturer(Context mContext) {
        return android.os.Build.MANUFACTURER;
    }

    public static String getDeviceModel(Context mContext) {
        return android.os.Build.MODEL;
    }

    public static String getDeviceName(Context mContext) {
        return android.os.Build.DEVICE;
    }

    /**
     * 根据SD卡存在与否获取需保存的目录
     */
    private static File getDevicesDir(Context context) {
        File devices;
        // Uses a directory under the external storage root when media is mounted, and otherwise
        // the same relative path under the app's private files directory. The directory is
        // created, but the returned .DEVICES file is not. Reads and writes made under different
        // storage states therefore address different files.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            devices = new File(Environment.getExternalStorageDirectory(), CACHE_IMAGE_DIR);
            if (!devices.exists())
                devices.mkdirs();
            devices = new File(devices, DEVICES_FILE_NAME);

        } else {
            devices = new File(context.getFilesDir(), CACHE_IMAGE_DIR);
            if (!devices.exists())
                devices.mkdirs();
            devices = new File(devices, DEVICES_FILE_NAME);
        }
        return devices;
    }

    /**
     * 获取手机的IMEI唯一标识
     */
    @SuppressLint({"NewApi", "MissingPermission"})
    private static String getIMIEStatus(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId;
        // API 26 and later use getImei, older releases use getDeviceId. Any exception thrown here
        // propagates to getDeviceId, which catches it.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
           deviceId=  tm.getImei();
        }else {
            deviceId=tm.getDeviceId();
        }
        return deviceId;
    }

    /**
     * 获取本地Mac地址根据操作系统的不同，来源可能不同
     *
     * @return Mac地址
     */
    private static String getLocalMac(Context context) {

        StringBuffer strMacAddr = new StringBuffer();

        try {
            // Tries eth1 first and falls back to wlan0; if neither exists the result is "", which
            // adds nothing to the device id.
            NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }
            if (networkInterface == null) {
                return "";
            }

            byte[] macBytes = networkInterface.getHardwareAddress();
            for (byte b : macBytes) {
                // Each byte becomes two upper-case hex digits plus a colon, so bytes 0x00 and 0x1A
                // give "00:1A:". The trailing colon is removed below, leaving "00:1A".
                strMacAddr.append(String.format("%02X:", b));
            }
            if (strMacAddr.length() > 0) {
                strMacAddr.deleteCharAt(strMacAddr.length() - 1);
            }
            return strMacAddr.toString();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 计算MD5摘要
     */
    public static String getMD5(String str, boolean parse) {
        // parse set to true selects upper case. Any failure is logged and leaves the result "".
        // str.getBytes uses the platform default charset.
        String md5Str = "";
        try {
            //创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("MD5");

            //计算后获得字节数组
            byte[] bytes = md.digest(str.getBytes());

            //把数组每一字节换成16进制连成md5字符串
            md5Str = bytesToHex(bytes, parse);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5Str;
    }

    /**
     * 获取手机的OS版本
     */
    public static String getPhoneVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Reads the whole file one character at a time as UTF-8. Returns null when the file is missing
     * or unreadable, which callers can tell apart from the "" of an empty file.
     */
    public static String readDeviceID(Context context) {
        File w = getDevicesDir(context);
        StringBuffer sb = new StringBuffer();
        FileInputStream is = null;
        try {
            is = new FileInputStream(w);
            InputStreamReader inputStreamReader = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(inputStreamReader);
            int s;
            while ((s = br.read()) > -1) {
                sb.append((char) s);
            }
            br.close();
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // closeQuietly covers the paths where br.close() was never reached.
            IOUtils.closeQuietly(is);
        }
        return null;
    }

    /**
     * 保存设备ID到文件
     */
    public static void saveDeviceID(String devicesID, Context context) {
        // Truncates and overwrites the same file that readDeviceID reads; an I/O failure is only
        // logged.
        File w = getDevicesDir(context);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(w);
            OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
            osw.write(devicesID);
            osw.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(fos);
        }
    }

    public static void setCustomPhoneId(String customId) {
        customPhoneId = customId;
    }



    public static void setCustomVersionName(String customVersionName) {
        DeviceUtils.customVersionName = customVersionName;
    }
}
