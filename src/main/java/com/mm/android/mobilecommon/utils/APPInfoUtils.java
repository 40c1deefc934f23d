/*
 * Static helpers that read app and device facts from Android services: version and package name,
 * memory figures, a local IP address, a terminal id and name, and whether to prefer IPv4. After
 * its first lookup the terminal id is cached in a static field. When ANDROID_ID is unavailable,
 * the id falls back to one kept in a file in the app's files directory. A lazily created singleton
 * holds only an app status value that callers set and read.
 */
package com.mm.android.mobilecommon.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.IpPrefix;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.RouteInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.mm.android.unifiedapimodule.ProviderManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.UUID;

public class APPInfoUtils {

    private static final String TAG = APPInfoUtils.class.getName();
    /**
     * appStatus starts at APP_KILLED until setAppStatus is called.
     */
    public static int APP_KILLED = -1;
    public static int APP_NORMAL = 0;
    private static APPInfoUtils appInfoUtils;
    /**
     * Caches the terminal id for the life of the process; empty means it has not been computed
     * yet.
     */
    private static String myTerminalID = "";
    private int appStatus = APP_KILLED;

    private APPInfoUtils() {
    }

    //获得app最大内存
    public static long getAPPMaxMemoryInfo(Context context) {
        // Stays 0 when the activity service is unavailable.
        long size = 0;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context
                .ACTIVITY_SERVICE);
        if (manager != null) {
            // getLargeMemoryClass reports megabytes; ByteUtils.megaByteToByte converts the value
            // before it is returned.
            size = ByteUtils.megaByteToByte(manager.getLargeMemoryClass());
            LogUtil.d("APP MaxMemory MB:", Long.toString(manager.getLargeMemoryClass()));
        }
        return size;
    }

    public static String getAppVersionName(Context context) {
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    if (packageInfo != null) {
                        return packageInfo.versionName;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Returned for a null context, a missing package manager or any failed lookup.
        return "unknown";
    }

    /**
     * Scans the active network first, then every network, which includes the active one again.
     * Returns the first non-loopback address of the requested family, or null if none matches.
     */
    public static String getIPAddress(Context context, boolean isIPv4) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return null;

        Network activeNetwork = cm.getActiveNetwork();
        if (activeNetwork != null) {
            LinkProperties prop = cm.getLinkProperties(activeNetwork);
            if (prop != null) {
                for (LinkAddress linkAddress: prop.getLinkAddresses()) {
                    InetAddress addr = linkAddress.getAddress();
                    if (addr != null && !addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        // Colons appear only in IPv6 text, so an address without one is treated as
                        // IPv4.
                        boolean isIPv4Temp = sAddr.indexOf(':')<0;

                        if (isIPv4) {
                            if (isIPv4Temp)
                                return sAddr;
                        } else {
                            if (!isIPv4Temp) {
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                // For example, "fe80::1%wlan0" becomes "fe80::1".
                                return delim<0 ? sAddr : sAddr.substring(0, delim);
                            }
                        }
                    }
                }
            }
        }

        // Fallback used when there is no active network or it gave no matching address.
        Network[] allNetworks = cm.getAllNetworks();
        for (Network network : allNetworks) {
            LinkProperties prop = cm.getLinkProperties(network);
            if (prop != null) {
                for (LinkAddress linkAddress: prop.getLinkAddresses()) {
                    InetAddress addr = linkAddress.getAddress();
                    if (addr != null && !addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        boolean isIPv4Temp = sAddr.indexOf(':')<0;

                        if (isIPv4) {
                            if (isIPv4Temp)
                                return sAddr;
                        } else {
                            if (!isIPv4Temp) {
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                return delim<0 ? sAddr : sAddr.substring(0, delim);
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    public static String getPacketName(Context context) {
        String packageName = "";
        try {
            PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            packageName = packageInfo.packageName;
        } catch (Exception e) {
            LogUtil.e("AppUtils", "getPacketName Failed. Msg = " + e.getMessage());
        }
        // Stays empty when the lookup fails.
        return packageName;
    }

    //获得系统内存
    public static ActivityManager.MemoryInfo getSysMemoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context
                .ACTIVITY_SERVICE);
        if (manager != null) {
            // Without the service, the returned MemoryInfo keeps its default values.
            manager.getMemoryInfo(info);
        }
        return info;
    }

    @SuppressLint("HardwareIds")
    public static String getTerminalID() {
        // Once the id is cached it is returned directly, and later calls do no I/O.
        if (!TextUtils.isEmpty(myTerminalID)) {
            return myTerminalID;
        }
        Context appContext =
                ProviderManager.getAppProvider().getAppContext();
        String android_id = "";
        try {
            android_id = Settings.Secure.getString(appContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            LogUtil.e("AppUtils", "getPacketName Failed. Msg = " + e.getMessage());
        }
        // Empty when ANDROID_ID is absent or the lookup threw.
        if (TextUtils.isEmpty(android_id)) {
            // Fall back to an installation id kept in the app's files
            File installationFile = new File(appContext.getFilesDir(), "INSTALLATION");
            RandomAccessFile f;
            try {
                // On first use this writes a 32-character hex UUID with the dashes removed. Later
                // calls read the whole file back, so the id stays the same across launches while
                // the file exists.
                if (!installationFile.exists()) {
                    FileOutputStream fileOutputStream =
                            new FileOutputStream(installationFile);
                    try {
                        android_id = UUID.randomUUID().toString().replace("-", "");
                        fileOutputStream.write(android_id.getBytes());
                    } finally {
                        fileOutputStream.close();
                    }
                } else {
                    f = new RandomAccessFile(installationFile, "r");
                    try {
                        byte[] bytes = new byte[(int) f.length()];
                        f.readFully(bytes);
                        android_id = new String(bytes);
                    } finally {
                        f.close();
                    }
                }
            } catch (Exception e) {
                // File errors surface as an unchecked exception rather than an empty id.
                throw new RuntimeException(e);
            }
        }
        myTerminalID = android_id;
        return android_id;
    }

    public static String getTerminalName() {
        ContentResolver cr = ProviderManager.getAppProvider()
                .getAppContext().getContentResolver();
        String nameValue = Settings.Global.getString(cr, "device_name");
        if (TextUtils.isEmpty(nameValue)) {
            // Falls back to the build brand and model joined by a hyphen.
            nameValue = Build.BRAND + "-" + Build.MODEL;
        }
        return nameValue;
    }

    /**
     * Synchronized, so concurrent first calls still share a single instance.
     */
    public static synchronized APPInfoUtils instance() {
        if (appInfoUtils == null) {
            appInfoUtils = new APPInfoUtils();
        }
        return appInfoUtils;
    }

    /**
     * Returns true whenever the service, the active network or its link properties are missing.
     */
    public static boolean shouldUseIPv4(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return true;

        Network activeNetwork = cm.getActiveNetwork();
        if (activeNetwork == null)
            return true;

        LinkProperties prop = cm.getLinkProperties(activeNetwork);
        if (prop == null)
            return true;

        boolean hasIPv6Gateway = false;
        boolean hasIPv4Gateway = false;
        for (RouteInfo route : prop.getRoutes()) {
            IpPrefix dest = route.getDestination();
            if (dest == null)
                continue;
            // A destination prefix length of 0 marks a default route, which is what counts as a
            // gateway here.
            int prefix = dest.getPrefixLength();
            InetAddress addr = dest.getAddress();
            if (addr == null)
                continue;
            if (addr instanceof Inet6Address) {
                if (prefix == 0)
                    hasIPv6Gateway = true;
            } else if (addr instanceof Inet4Address) {
                if (prefix == 0)
                    hasIPv4Gateway = true;
            }
        }

        // A default route in only one family decides the result. Both families or neither fall
        // through to the address scan.
        if (hasIPv6Gateway && !hasIPv4Gateway)
            return false;
        if (hasIPv4Gateway && !hasIPv6Gateway)
            return true;

        // No single default route, look for a global IPv6 address
        for (LinkAddress address : prop.getLinkAddresses()) {
            InetAddress addr = address.getAddress();
            if (addr == null || !(addr instanceof Inet6Address))
                continue;
            if (addr.isLoopbackAddress())
                continue;
            // Only loopback and link-local addresses are skipped; any other IPv6 address ends the
            // scan with false.
            if (addr.isLinkLocalAddress())
                continue;
            // ipv6 is available, so go for that
            return false;
        }

        // Default to ipv4
        return true;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
