/*
 * Bottom control bar for the door preview screen. It inflates its layout, registers itself as
 * click listener on five image buttons, and forwards each click to the PlayDoorPresenter passed to
 * setPresenter. The presenter must be set before any click or refreshState call, because every
 * click branch and refreshState use it without a null check. The host pushes state back through
 * refreshState, setAudioSelected, setPlayBtnState and setRecordSelected, which only swap button
 * images or selected flags.
 */
package com.mm.android.playphone.preview.door.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.playmodule.base.BaseAutoHideView;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;
import com.mm.android.playmodule.helper.PlayConstants;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.mvp.presenter.PlayDoorPresenter;

import resources5.DrawableIds;
import resources5.LayoutRes2;
import resources5.ViewIds;

public class DoorPreviewAutoHideBottomView extends BaseAutoHideView {
	PlayDoorPresenter presenter;
	private ImageView playBtn;
	private ImageView audioBtn;
	private ImageView talkBtn;
	private ImageView recordBtn;
	private ImageView streamBtn;

	public DoorPreviewAutoHideBottomView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// The layout is inflated into this view itself, so bindViews must run after this line for
		// findViewById to find the buttons.
		LayoutInflater.from(context).inflate(LayoutRes2.doorPreviewAutoHideBottomView, this);
		bindViews();
	}

	private void bindViews() {
		playBtn = (ImageView) findViewById(ViewIds.playBtn);
		playBtn.setOnClickListener(this);

		audioBtn = (ImageView) findViewById(ViewIds.audioBtn);
		talkBtn = (ImageView) findViewById(ViewIds.talkBtn);
		audioBtn.setOnClickListener(this);
		talkBtn.setOnClickListener(this);
		recordBtn = (ImageView) findViewById(ViewIds.recordBtn);
		recordBtn.setOnClickListener(this);

		streamBtn = (ImageView) findViewById(ViewIds.streamBtn);

		streamBtn.setOnClickListener(this);
	}

	private void toggleStreamType() {
		// Nothing happens unless playback is running, so a tap while stopped leaves the stream
		// unchanged.
		if (!presenter.isPlaying()) {
			return;
		}

		int currType = presenter.getPlayStreamType();
		// This flips between the two stream types: main becomes sub, and any other current value,
		// sub included, becomes main.
		int nextType = currType == StreamDispatcher.mainStreamType ? StreamDispatcher.subStreamType : StreamDispatcher.mainStreamType;
		// The chosen type is passed to setTalkVolume, which is the only presenter call this method
		// makes.
		presenter.setTalkVolume(nextType);
	}

	@Override
	public void toggleControlView() {
		// Showing or hiding the controls here only cancels the inherited auto-hide.
		cancelAutoHide();
	}

	@Override
	public void resetAutoHideTimer() {

	}

	// ---------------------------------------------------------------------------------------------
	public void setPresenter(PlayDoorPresenter presenter) {
		this.presenter = presenter;
	}


	public void refreshState() {

		// The first flag is true only in preview play mode, which picks the preview icon set; the
		// second is true when the presenter reports the sub stream.
		updateStreamButton(presenter.getPlayMode() == PlayHelper.PlayMode.preview, presenter.getPlayStreamType() == StreamDispatcher.subStreamType );
	}

	// ---------------------------------------------------------------------------------------------
	// UI
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == ViewIds.playBtn) {
			presenter.startTalkPlayback();
		} else if (ViewIds.audioBtn == id) {
			presenter.closeWindow(PlayConstants.invalidValue);
		} else if (ViewIds.talkBtn == id) {
			presenter.captureByApi(PlayConstants.invalidValue);
		} else if (ViewIds.recordBtn == id) {
			presenter.stopTalkPlayback();
		} else if (ViewIds.streamBtn == id) {
			// An active talk session is stopped before the stream switch unless a recording is
			// selected. The switch then runs either way and still needs playback to be active.
			if (presenter.isTalking() && !presenter.isSelectedRecording()) {
				presenter.stopTalk();
			}
			toggleStreamType();
		}
	}

	public void setAudioSelected(boolean selected) {
		audioBtn.setSelected(selected);
	}

	public void setPlayBtnState(boolean selected) {
		// The icon and the selected flag are set together, so a true value shows playIconOn and
		// marks the button selected.
		int resId = selected ? DrawableIds.playIconOn : DrawableIds.playIconOff;
		playBtn.setImageResource(resId);
		playBtn.setSelected(selected);
	}

	public void updateStreamButton(boolean inLocalMode, boolean isSubStream) {
        LogUtil.d("updateStreamBtn：" + isSubStream);
		// A false first flag picks the playback icons and a true one picks the preview icons.
		// Within each set isSubStream picks sub over main, so (true, true) shows previewSubStream.
		if (!inLocalMode) {
			streamBtn.setImageResource(isSubStream ? DrawableIds.playbackSubStream : DrawableIds.playbackMainStream);
		} else {
			streamBtn.setImageResource(isSubStream ? DrawableIds.previewSubStream : DrawableIds.previewMainStream);
		}
	}

	public interface OnCloseListener {
	}

	public void setOnCloseListener(OnCloseListener listener) {
	}

	public void setRecordSelected(boolean isRecordSelected){
		recordBtn.setSelected(isRecordSelected);
	}
}
