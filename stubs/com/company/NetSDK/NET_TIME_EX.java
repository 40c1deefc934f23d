// Stand-in for the device SDK's time structure com.company.NetSDK.NET_TIME_EX (outside code, not served):
// NET_TIME with milliseconds and the UTC seconds.
package com.company.NetSDK;

public class NET_TIME_EX extends NET_TIME {
    private static final long serialVersionUID = 1L;
    public long dwMillisecond;
    public long dwUTC;
    public long dwReserved;

    @Override
    public String toString() {
        return toStringTime() + String.format(".%03d", dwMillisecond);
    }
}
