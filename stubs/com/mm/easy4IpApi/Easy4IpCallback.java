// Part of the stand-in for the maker's native cloud component (see Easy4IpComponentApi).
package com.mm.easy4IpApi;

/** Hears how a connection request to a device ended: 0 when connected, else an error code. */
public interface Easy4IpCallback {
    void onUpgradeResult(int errorCode);
}
