// Stand-in for com.obtavo.lib.SDKCallback of the switch SDK's JNA wrapper (outside code, not served): the marker type of the
// callbacks that ObtaVoLib hands to the native "tsl" library.
package com.obtavo.lib;

import com.sun.jna.Callback;

public interface SDKCallback extends Callback {
}
