package models;

import android.os.Handler;

import com.mm.android.playmodule.helper.WindowInfo;

/**
 * The data store side of talk: asks whether the window's device lets this client talk, and answers
 * on the handler.
 */
public interface TalkDataStore {

    void checkTalkPermission(WindowInfo windowInfo, boolean isCloud, Handler handler);
}
