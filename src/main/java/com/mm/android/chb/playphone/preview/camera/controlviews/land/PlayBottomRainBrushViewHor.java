/*
 * Landscape rain-brush bar with left, right and centre buttons and a horizontal duration selector
 * listing 0s to 255s. A click first runs the base onClick. The back button closes the bar; any
 * other click reads the selected duration in seconds and passes it to requestDeviceAction with a
 * code for the button pressed. setVisibility keeps the selector container's visibility in step
 * with the bar's.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.views.scrollview.HorizontalselectedView;
import com.mm.android.chb.playphone.views.PlayBottomBaseView;

import java.util.ArrayList;
import java.util.List;

import app.ids.IdRes2;
import app.ids.ViewIds;

import app.event3.ActionEvent;

public class PlayBottomRainBrushViewHor extends PlayBottomBaseView {

    ImageView rainBrushLeftButton;
    ImageView rainBrushRightButton;
    ImageView rainBrushCenterButton;
    HorizontalselectedView durationSelector;
    View selectorContainer;

    public PlayBottomRainBrushViewHor(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(ViewIds.playBottomRainBrushHor, this);
        initViews();
    }

    private void initTimeList() {
        List<String> timeList = new ArrayList<>();
        // Builds 256 labels, 0s through 255s, in order.
        for (int i = 0; i < (255 + 1); i++) {
            timeList.add(i + "s");
        }
        durationSelector.setData(timeList);
    }

    @Override
    protected void initViews() {
        super.initViews();
        rainBrushLeftButton = (ImageView)findViewById(IdRes2.rainBrushLeftButton);
        rainBrushRightButton = (ImageView)findViewById(IdRes2.rainBrushRightButton);
        rainBrushCenterButton = (ImageView)findViewById(IdRes2.rainBrushCenterButton);

        rainBrushLeftButton.setOnClickListener(this);
        rainBrushRightButton.setOnClickListener(this);
        rainBrushCenterButton.setOnClickListener(this);

        durationSelector = (HorizontalselectedView)findViewById(IdRes2.durationSelector);
        selectorContainer = findViewById(IdRes2.selectorContainer);
        initTimeList();
    }

    @Override
    public void onClick(View view){
        super.onClick(view);
        int viewId = view.getId();
        // Back is handled before the duration is read, so closing never touches the selector.
        if(viewId == IdRes2.backButton){
            PlayHelper.postEvent(ActionEvent.RAIN_BRUSH_CLOSE_ACTION);
            return;
        }
        // Turns the label back into seconds by dropping the s, so 30s gives 30. An empty selection
        // gives 0.
        int time = TextUtils.isEmpty(durationSelector.getSelectedString())?0:Integer.valueOf(durationSelector.getSelectedString().replace("s", ""));
        if(IdRes2.rainBrushLeftButton == viewId){
            // Left sends 429, right 430 and centre 428, each with the same parsed time.
            presenter.requestDeviceAction(429, time);
        }else if (IdRes2.rainBrushRightButton == viewId){
            presenter.requestDeviceAction(430, time);
        }else if (IdRes2.rainBrushCenterButton == viewId){
            presenter.requestDeviceAction(428, time);
        }
    }

    @Override
    public void setVisibility(int visible){
        super.setVisibility(visible);
        // Copies the same visibility onto selectorContainer, so hiding the bar also hides the
        // selector.
        selectorContainer.setVisibility(visible);
    }
}
