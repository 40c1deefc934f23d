// Stand-in for com.obtavo.lib.utils.Utils of the switch SDK's JNA wrapper (outside code, not served): names the platform as
// ObtaVoLib.LLong compares it ("linux-amd64", "linux-i386", "win32-amd64", "win32-x86", "mac-64", else "linux-" + arch).
package com.obtavo.lib.utils;

public class Utils {
    public static String getOsPrefix() {
        String name = System.getProperty("os.name", "").toLowerCase();
        String arch = System.getProperty("os.arch", "").toLowerCase();
        boolean is64 = arch.equals("amd64") || arch.equals("x86_64");
        boolean is32 = arch.equals("x86") || arch.equals("i386") || arch.equals("i686");
        if (name.startsWith("mac")) {
            return "mac-64";
        }
        String os = name.startsWith("windows") ? "win32" : "linux";
        if (is64) {
            return os + "-amd64";
        }
        if (is32) {
            return os.equals("win32") ? "win32-x86" : "linux-i386";
        }
        return os + "-" + arch;
    }
}
