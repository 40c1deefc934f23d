/*
 * Full stream-quality popup with image buttons for the two stream types, a config button, two text
 * labels and three value wheels. initView reads the current stream type from presenter, so
 * presenter, and the device and channel the config button passes on, must be assigned before it
 * runs. Tapping an image button asks the presenter to switch stream and closes the popup; tapping
 * a label only changes the local choice and tells qualitySwitcher, which the config button obtains
 * from presenter.createPopupWindow.
 */
package com.mm.android.playmodule.views.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;
import com.mm.android.playmodule.mvp.presenter.PreviewPresenter;
import com.mm.android.playmodule.views.wheel.WheelView;
import resources5.ColorRes2;
import resources5.ViewIds;
import streamconfig.QualitySwitcher;

public class StreamPopWindow extends BasePopWindow implements View.OnClickListener {

    View closeButton;
    ImageView hdButton;
    ImageView sdButton;
    ImageView configButton;

    TextView hdLabel;
    TextView sdLabel;

    View infoPanel;

    PreviewPresenter presenter;
    Device device;
    int channel;

    int selectedColor;
    int unselectedColor;

    /**
     * Last stream type read from presenter or chosen through a label, compared with
     * StreamDispatcher.mainStreamType and subStreamType.
     */
    int streamMode;

    /**
     * Null until the config button is tapped; label taps check for null before notifying it.
     */
    QualitySwitcher qualitySwitcher;

    enum Mode {
        hd,
        sd,
        config
    }

    protected StreamPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void initView(Activity activity) {
        View view = getContentView();
        closeButton = view.findViewById(ViewIds.stream_pop_close);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sdButton = (ImageView) view.findViewById(ViewIds.iv_stream_sd);
        hdButton = (ImageView) view.findViewById(ViewIds.iv_stream_hd);
        configButton = (ImageView) view.findViewById(ViewIds.iv_stream_config);
        infoPanel = view.findViewById(ViewIds.stream_info_panel);

        sdLabel = (TextView) view.findViewById(ViewIds.tv_stream_sd);
        hdLabel = (TextView) view.findViewById(ViewIds.tv_stream_hd);

        sdLabel.setOnClickListener(this);
        hdLabel.setOnClickListener(this);

        WheelView mainBitRate = (WheelView) view.findViewById(ViewIds.wheel_main_bit_rate);
        WheelView subBitRate = (WheelView) view.findViewById(ViewIds.wheel_sub_bit_rate);
        WheelView frameRate = (WheelView) view.findViewById(ViewIds.wheel_frame_rate);
        // Each wheel shows five items at a time and draws its value in the selected text colour.
        mainBitRate.setVisibleItems(5);
        subBitRate.setVisibleItems(5);
        frameRate.setVisibleItems(5);
        int wheelTextColor = activity.getResources().getColor(ColorRes2.stream_text_selected);
        mainBitRate.setValuePaintColor(wheelTextColor);
        subBitRate.setValuePaintColor(wheelTextColor);
        frameRate.setValuePaintColor(wheelTextColor);

        sdButton.setOnClickListener(this);
        hdButton.setOnClickListener(this);
        configButton.setOnClickListener(this);

        selectedColor = activity.getResources().getColor(ColorRes2.stream_text_selected);
        unselectedColor = activity.getResources().getColor(ColorRes2.stream_text_normal);

        streamMode = presenter.getPlayStreamType();
        // The main stream type selects Mode.sd and any other type Mode.hd, matching the sd and hd
        // click branches below.
        setMode(streamMode == StreamDispatcher.mainStreamType ? Mode.sd : Mode.hd);
    }

    /**
     * Clears all three buttons before selecting one, so at most one stays selected; a null mode
     * throws in the switch instead of reaching the default return.
     */
    public void setMode(Mode mode) {
        hdButton.setSelected(false);
        sdButton.setSelected(false);
        configButton.setSelected(false);

        ImageView buttonToSelect;
        switch (mode) {
            case hd:
                buttonToSelect = hdButton;
                break;
            case sd:
                buttonToSelect = sdButton;
                break;
            case config:
                buttonToSelect = configButton;
                break;
            default:
                return;
        }
        buttonToSelect.setSelected(true);
    }

    /**
     * Re-reads the stream type from presenter, overwriting any label choice, and colours the
     * matching label.
     */
    public void updateLabelColors() {
        streamMode = presenter.getPlayStreamType();
        if (streamMode == StreamDispatcher.mainStreamType) {
            sdLabel.setTextColor(selectedColor);
            hdLabel.setTextColor(unselectedColor);
        } else {
            sdLabel.setTextColor(unselectedColor);
            hdLabel.setTextColor(selectedColor);
        }
    }

    @Override
    public void onClick(View v) {
        int idToCheck = v.getId();

        // Example: with streamMode equal to mainStreamType, tapping the sd image returns without
        // dismissing, while tapping the hd image passes subStreamType to the presenter and
        // dismisses.
        if (idToCheck == ViewIds.iv_stream_sd) {
            if (streamMode == StreamDispatcher.mainStreamType) {
                return;
            } else {
                presenter.setTalkVolume(StreamDispatcher.mainStreamType);
            }
            dismiss();
        }  else if (idToCheck == ViewIds.tv_stream_sd) {
            // Label taps keep the popup open: streamMode changes locally and onQualityChanged gets
            // false for sd and true for hd.
            if (streamMode == StreamDispatcher.mainStreamType) {
                return;
            }
            streamMode = StreamDispatcher.mainStreamType;
            sdLabel.setTextColor(selectedColor);
            hdLabel.setTextColor(unselectedColor);
            if (qualitySwitcher != null) {
                qualitySwitcher.onQualityChanged(false);
            }
        } else if (idToCheck == ViewIds.iv_stream_hd) {
            if (streamMode == StreamDispatcher.subStreamType) {
                return;
            } else {
                presenter.setTalkVolume(StreamDispatcher.subStreamType);
            }
            dismiss();
        } else if (idToCheck == ViewIds.tv_stream_hd) {
            if (streamMode == StreamDispatcher.subStreamType) {
                return;
            }
            streamMode = StreamDispatcher.subStreamType;
            sdLabel.setTextColor(unselectedColor);
            hdLabel.setTextColor(selectedColor);
            if (qualitySwitcher != null) {
                qualitySwitcher.onQualityChanged(true);
            }
        } else if (idToCheck == ViewIds.iv_stream_config) {
            // An already selected config button is ignored, so a second tap creates no further
            // switcher.
            if (v.isSelected()) {
                return;
            }
            setMode(Mode.config);
            // Label colours are synced to the presenter's stream type before streamMode goes to
            // createPopupWindow along with this popup's content view.
            updateLabelColors();
            Context context = ProviderManager.getAppProvider().getAppContext();
            qualitySwitcher = presenter.createPopupWindow(context, device,
                    channel, streamMode, getContentView());
        }
    }
}
