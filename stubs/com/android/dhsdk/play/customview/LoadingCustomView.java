// Stand-in for the play SDK's default loading view com.android.dhsdk.play.customview.LoadingCustomView
// (outside code, not served): a progress indicator over the window's surface, shown while a play
// request runs and hidden when the stream begins or the request ends.
package com.android.dhsdk.play.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.PlayerScreenshotManager;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource;

public class LoadingCustomView extends SimpleCustomBaseView {
    private View progressView;

    public LoadingCustomView(Context context, IPlayGlobalConfigGet playGlobalConfigGet, PlayWindowResource resource,
                             PlayerScreenshotManager screenshotManager, boolean showLoadingWhenViewAdded) {
        super(context);
        setProgressView(new ProgressBar(context));
        setVisibility(showLoadingWhenViewAdded ? View.VISIBLE : View.GONE);
    }

    public void setProgressView(View progressView) {
        if (this.progressView != null) removeView(this.progressView);
        this.progressView = progressView;
        if (progressView != null) addView(progressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override public String getKey() { return "custom_view_loading"; }
    @Override public int getIndex() { return 0; }
    @Override public CustomViewType getCustomViewType() { return CustomViewType.IN_SURFACE_WINDOW; }

    @Override public void onRequestPlay(int winIndex, int streamType) { setVisibility(View.VISIBLE); }
    @Override public void onPlayBegan(int winIndex, int streamType, PlayerWindowInfo playerWindowInfo) { setVisibility(View.GONE); }
    @Override public void onRequestStop(int winIndex, int streamType, boolean flag) { setVisibility(View.GONE); }
    @Override public void onPlayerResult(int winIndex, int streamType, String tag, int what, PlayerWindowInfo playerWindowInfo) { setVisibility(View.GONE); }
}
