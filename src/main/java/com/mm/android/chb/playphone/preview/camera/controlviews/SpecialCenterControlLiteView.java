/*
 * Shows a center row of door-preview controls for screenshot, recording, call and talk, and hands
 * each click to a DoorPreviewPresenter that must be set with setPresenter before any button is
 * used. The constructor inflates the layout and points every button's click listener at onClick,
 * which picks the presenter call by view id. The selected state of the record and call buttons is
 * pushed in from outside through setRecordSelected and setIntercomSelected; a click here does not
 * change it.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.DoorPreviewPresenter;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.utils.CountryHelper;
import com.mm.android.mobilecommon.utils.ToastUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEvent;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.TimeTakeEvent;

public class SpecialCenterControlLiteView extends BaseView{
    /**
     * Holds the record, call and talk buttons; show and setVisible change only its visibility, not
     * this view's.
     */
    private View container;
    private Context context;
    private ImageView intercomButton;
    private ImageView recordButton;
    private ImageView screenshotButton;
    private ImageView talkButton;
    private DoorPreviewPresenter presenter;

    public SpecialCenterControlLiteView(Context context,@Nullable AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }

    @TimeTakeEvent
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(com.mm.android.player.R.layout.mdss_door_center_control_items_phone, this);
        initView();
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_door_screenshot)
    private void takeScreenshot() {
        // Always captures the stream at PlayConstants.DEFAULT_INDEX.
        presenter.snapshot(PlayConstants.DEFAULT_INDEX);
    }

    private void findViews() {
        container = findViewById(com.mm.android.player.R.id.play_controller_container);
        // The screenshot button is looked up across this whole view; the other three are looked up
        // only inside the container.
        screenshotButton = (ImageView) findViewById(com.mm.android.player.R.id.screen_capture);
        screenshotButton.setOnClickListener(this);
        recordButton = (ImageView) container.findViewById(com.mm.android.player.R.id.screen_video);
        recordButton.setOnClickListener(this);
        intercomButton = (ImageView) container.findViewById(com.mm.android.player.R.id.screen_call);
        intercomButton.setOnClickListener(this);
        talkButton = (ImageView) container.findViewById(com.mm.android.player.R.id.screen_talk);
        talkButton.setOnClickListener(this);
    }

    private void initView() {
        findViews();
    }

    private void selectDevice(String entrance) {
        // The entrance string is passed through to presenter.openPlaybackPage unchanged.
        presenter.openPlaybackPage(entrance);
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_door_recording)
    private void toggleRecording(boolean isOn) {
        // presenter.toggleRecord gets only the default index and picks the new state itself.
        presenter.toggleRecord(PlayConstants.DEFAULT_INDEX);
    }

    /**
     * Dims the screenshot button to half opacity and stops it from taking taps.
     */
    public void disableScreenshot() {
        screenshotButton.setEnabled(false);
        screenshotButton.setAlpha(0.5f);
    }

    public void setPresenter(DoorPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    public void show() {
        setVisible();
    }

    public void setVisible() {
        container.setVisibility(View.VISIBLE);
    }

    public void setRecordSelected(boolean isSelected) {
        recordButton.setSelected(isSelected);
    }

    public void setIntercomSelected(boolean isSelected) {
        intercomButton.setSelected(isSelected);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (com.mm.android.player.R.id.screen_talk == id) {
            // The talk button opens the playback page with the door device type's enum name as the
            // entrance.
            selectDevice(PlayHelper.PlayDeviceType.door.name());

        } else if (com.mm.android.player.R.id.screen_capture == id) {
            // 截图
            takeScreenshot();

        } else if (com.mm.android.player.R.id.screen_video == id) {
            //视频录制
            toggleRecording(presenter.isRecording());

        } else if (com.mm.android.player.R.id.screen_call == id) {
            // A second tap that UIUtils reports as too fast is dropped, so the channel talk is not
            // started twice.
            if (UIUtils.isFastDoubleClick()) {
                return;
            }

            // In the Oman region, a "not supported" toast is shown and no talk is started.
            if (CountryHelper.isOman(getContext())) {
                ToastUtil.Companion.show(getContext(),getResources().getString(com.mm.android.player.R.string.common_unsupport));
                return;
            }

            // The channel talk is started first, and notifyViewReady is called only after that
            // request.
            presenter.startChannelTalk();
            presenter.notifyViewReady();

        }
    }
}
