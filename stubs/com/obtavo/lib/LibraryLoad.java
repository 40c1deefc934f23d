// Stand-in for com.obtavo.lib.LibraryLoad of the switch SDK's JNA wrapper (outside code, not served): gives the name under
// which JNA looks the native library up, when ObtaVoLib's first load by its plain name fails.
package com.obtavo.lib;

public class LibraryLoad {
    /** "libtsl" gives "tsl": JNA adds the platform's "lib" prefix and suffix itself. */
    public static String getLoadLibrary(String libraryName) {
        return libraryName.startsWith("lib") ? libraryName.substring(3) : libraryName;
    }
}
