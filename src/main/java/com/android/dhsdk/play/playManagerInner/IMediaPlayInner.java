package com.android.dhsdk.play.playManagerInner;

import com.open.opensdk.LCOpenSDK_PlayWindow;

/** The media play manager as the play windows call it; MediaPlayManager implements it. */
public interface IMediaPlayInner extends IMediaPlay {
    LCOpenSDK_PlayWindow getPlayer(int winIndex);
    LCOpenSDK_PlayWindow getChildPlayer(int winIndex);
    int pause(int winIndex, boolean pauseByUser);
    void pauseAsync(int winIndex, boolean pauseByUser);
    void pauseAll(boolean pauseByUser);
    void releasePlayer();
}
