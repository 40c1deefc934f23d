/*
 * Shows the playback speed between up and down buttons that change it through a
 * BasePlaybackPresenter. bindPresenter stores the presenter and writes its speed at once, so it
 * needs a non-null presenter, while refreshSpeedText and clicks return without one. After each
 * change the label is rewritten as the presenter's speed followed by X, and playSpeedSetAction is
 * posted.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.mvp.presenter.BasePlaybackPresenter;

import resources5.LayoutRes2;
import resources5.ViewIds;

import app.event2.ActionEvent;

public class PlaySpeedSetView extends BaseView {

    private ImageView speedUpButton;
    private ImageView speedDownButton;

    private TextView speedText;

    private BasePlaybackPresenter presenter;

    public PlaySpeedSetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(LayoutRes2.playSpeedSetLayout, this);
        bindViews();
    }

    private void bindViews(){
        speedUpButton = findViewById(ViewIds.speedUpButton);
        speedDownButton = findViewById(ViewIds.speedDownButton);
        speedText = findViewById(ViewIds.speedText);

        speedUpButton.setOnClickListener(this);
        speedDownButton.setOnClickListener(this);
    }

    public void bindPresenter(BasePlaybackPresenter presenter){
        this.presenter = presenter;
        speedText.setText(this.presenter.getPlaySpeed() + "X");
    }

    public void refreshSpeedText(){
        if(speedText!=null && presenter!=null){
            speedText.setText(presenter.getPlaySpeed() + "X");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();

        // The label is read back from the presenter after changeSpeed instead of being computed
        // here, so it shows whatever speed the presenter settled on.
        if(id == ViewIds.speedUpButton){
            if(presenter==null){
                return;
            }
            presenter.changeSpeed(true);
            speedText.setText(presenter.getPlaySpeed() + "X");
        }else if(id == ViewIds.speedDownButton){
            if(presenter==null){
                return;
            }
            presenter.changeSpeed(false);
            speedText.setText(presenter.getPlaySpeed() + "X");
        }else {
            // Other ids return before the event is posted, as do clicks made while no presenter is
            // bound.
            return;
        }

        PlayHelper.postEvent(ActionEvent.playSpeedSetAction);

    }
}
