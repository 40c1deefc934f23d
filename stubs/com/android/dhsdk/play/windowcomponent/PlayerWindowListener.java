// Stand-in for the play SDK class com.android.dhsdk.play.windowcomponent.PlayerWindowListener (outside code, not served): the listener of a window's renderer events; with no renderer no event comes.
package com.android.dhsdk.play.windowcomponent;

import com.open.opensdk.LCOpenSDK_EventListener;

public class PlayerWindowListener extends LCOpenSDK_EventListener {
}
