/*
 * A playback speed control with up and down buttons around a text label. Each click asks a
 * BasePlaybackPresenter to step the speed, redraws the label from the presenter's new speed with
 * an X suffix, and posts the speed-set event. Until setPresenter is called, clicks and refreshes
 * do nothing.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.BasePlaybackPresenter;

import app.event3.ActionEvent;
import app.ids.IdRes2;
import app.ids.ViewIds;

public class PlaySpeedSetView extends BaseView {

    private ImageView speedUpBtn;
    private ImageView speedDownBtn;
    private TextView speedText;

    /**
     * Null until setPresenter is called; onClick and refreshSpeedText check for null and do
     * nothing without it.
     */
    private BasePlaybackPresenter presenter;

    public PlaySpeedSetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(ViewIds.play_speed_set, this);
        findViews();
    }

    private void findViews() {
        speedUpBtn = (ImageView) findViewById(IdRes2.speed_up_btn);
        speedDownBtn = (ImageView) findViewById(IdRes2.speed_down_btn);
        speedText = (TextView) findViewById(IdRes2.speed_text);
        speedUpBtn.setOnClickListener(this);
        speedDownBtn.setOnClickListener(this);
    }

    /**
     * Reads the presenter's speed immediately to fill the label, so a null argument throws here.
     */
    public void setPresenter(BasePlaybackPresenter presenter) {
        this.presenter = presenter;
        this.speedText.setText(this.presenter.getPlaySpeed() + "X");
    }

    /**
     * Guarded refresh for later use; before setPresenter it leaves the label unchanged.
     */
    public void refreshSpeedText() {
        if (null != speedText && null != presenter) {
            this.speedText.setText(this.presenter.getPlaySpeed() + "X");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Each button moves the speed one step up or down, rewrites the label from the presenter's
        // new value, and posts the speed-set event. With no presenter the tap is dropped.
        if (id == IdRes2.speed_up_btn) {
            if (null == presenter) {
                return;
            }
            presenter.changeSpeedStep(true);
            speedText.setText("" + presenter.getPlaySpeed() + "X");
            PlayHelper.postEvent(ActionEvent.PLAY_SPEED_SET_ACTION);
        } else if (id == IdRes2.speed_down_btn) {
            if (null == presenter) {
                return;
            }
            presenter.changeSpeedStep(false);
            speedText.setText("" + presenter.getPlaySpeed() + "X");
            PlayHelper.postEvent(ActionEvent.PLAY_SPEED_SET_ACTION);
        }
    }

}
