/*
 * Covers a surface window with a failure panel: a background, a refresh icon and optional text.
 * The panel appears when a play status reports timeout, network abort, play failure or an unknown
 * status for a window and stream that the inherited checkWinIndexHit accepts. It hides when play
 * is requested again for an accepted window and stream. Tapping the panel reports the bound window
 * index to the listener. The view starts hidden.
 */
package com.android.dhsdk.play.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.dhsdk.play.R;
import com.android.dhsdk.play.common.PlayStatusType;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource;

public class PlayFailedCustomView extends SimpleCustomBaseView {
    //---------------------------------------------------------------------------------------------
    //  Static Constants
    //---------------------------------------------------------------------------------------------
    public static final String CUSTOM_VIEW_PLAY_FAILED = "custom_view_play_failed";

    //---------------------------------------------------------------------------------------------
    //  Instance Fields
    //---------------------------------------------------------------------------------------------
    private final LinearLayout llRefresh;
    private final TextView tvFailed;
    private final ImageView ivRefresh;
    private IPlayGlobalConfigGet playGlobalConfigGet;
    private OnPlayFailedCustomViewListener playFailedCustomViewListener;

    //---------------------------------------------------------------------------------------------
    //  Constructors
    //---------------------------------------------------------------------------------------------
    public PlayFailedCustomView(Context context, PlayWindowResource resource) {
        super(context);
        // The background is chosen in order: the resource drawable if non-zero, then the resource
        // color if non-zero, otherwise black.
        if (resource != null && resource.getPlayFailedBackground() != 0) {
            setBackgroundResource(resource.getPlayFailedBackground());
        } else {
            setBackgroundColor(resource != null && resource.getPlayFailedBackgroundColor() != 0 ? resource.getPlayFailedBackgroundColor() : Color.BLACK);
        }
        // The panel is inflated without a parent and added below, centered with wrap-content size.
        llRefresh = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.play_com_default_play_failed, null);
        ivRefresh = llRefresh.findViewById(R.id.iv_refresh);
        if (resource != null && resource.getPlayFailedIcon() != 0) {
            ivRefresh.setBackgroundResource(resource.getPlayFailedIcon());
        }
        tvFailed = llRefresh.findViewById(R.id.tv_failed);
        // The text stays hidden unless the resource supplies non-empty text or setHelpBtnText is
        // called.
        tvFailed.setVisibility(View.GONE);
        if (resource != null && !TextUtils.isEmpty(resource.getPlayFailedText())) {
            tvFailed.setVisibility(View.VISIBLE);
            tvFailed.setText(resource.getPlayFailedText());
        }

        llRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps on the panel do nothing.
                if (playFailedCustomViewListener != null) {
                    playFailedCustomViewListener.onRefreshBtnClick(v, playerWindowInfo.getWinIndex());
                }
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(llRefresh, layoutParams);
        hide();
    }

    @Override
    public CustomViewType getCustomViewType() {
        return CustomViewType.IN_SURFACE_WINDOW;
    }

    //---------------------------------------------------------------------------------------------
    //  Override and Implement
    //---------------------------------------------------------------------------------------------
    @Override
    public int getIndex() {
        return 6;
    }

    @Override
    public String getKey() {
        return CUSTOM_VIEW_PLAY_FAILED;
    }

    public OnPlayFailedCustomViewListener getPlayFailedCustomViewListener() {
        return playFailedCustomViewListener;
    }

    public IPlayGlobalConfigGet getPlayGlobalConfigGet() {
        return playGlobalConfigGet;
    }

    @Override
    public void onAdded() {
        super.onAdded();

    }

    @Override
    public void onPlayStatusCallback(int winIndex, int streamType, PlayStatusType statusType) {
        super.onPlayStatusCallback(winIndex, streamType, statusType);
        // Only these four statuses show the panel. Any other status leaves visibility as it is, so
        // the panel goes away only through onRequestPlay.
        if (statusType == PlayStatusType.eStatusTimeOut || statusType == PlayStatusType.eNetworkAbort
                || statusType == PlayStatusType.ePlayFailed || statusType == PlayStatusType.eStatusUnknown) {
            if (checkWinIndexHit(winIndex, streamType)) {
                show();
            }
        }
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
    }

    @Override
    public void onRequestPlay(int winIndex, int streamType) {
        super.onRequestPlay(winIndex, streamType);
        // A new play request for an accepted window and stream hides the panel, so it only
        // reappears on a fresh failure status.
        if (checkWinIndexHit(winIndex, streamType)) {
            hide();
        }
    }

    /**
     * Overrides any resource text and makes the text visible even if the resource had none.
     */
    public void setHelpBtnText(@NonNull String text) {
        tvFailed.setText(text);
        tvFailed.setVisibility(View.VISIBLE);
    }

    public void setPlayFailedCustomViewListener(OnPlayFailedCustomViewListener playFailedCustomViewListener) {
        this.playFailedCustomViewListener = playFailedCustomViewListener;
    }

    public void setPlayGlobalConfigGet(IPlayGlobalConfigGet playGlobalConfigGet) {
        this.playGlobalConfigGet = playGlobalConfigGet;
    }

    public void setRefreshImage(Bitmap bitmap) {
        if (ivRefresh != null) {
            // Replaces the resource icon with the bitmap as the refresh icon's background.
            ivRefresh.setBackground(new BitmapDrawable(getResources(), bitmap));
        }
    }

    /**
     * 播放失败的窗口点击事件回调
     */
    public interface OnPlayFailedCustomViewListener {
        void onRefreshBtnClick(View v, int winIndex);
    }
}
