// Stand-in for the device SDK's time structure com.company.NetSDK.NET_TIME_EX2 (outside code, not served):
// NET_TIME with milliseconds.
package com.company.NetSDK;

public class NET_TIME_EX2 extends NET_TIME {
    private static final long serialVersionUID = 1L;
    public long dwMillisecond;

    @Override
    public String toString() {
        return toStringTime() + String.format(".%03d", dwMillisecond);
    }
}
