/*
 * Drives live preview and recorded playback for a grid of player windows by turning view actions
 * and launch bundles into calls on the play manager and on a DoorCallModel. Launch data enters
 * through dispatchBundleData, which tries door-push, alarm-box-push and preview-bundle handling in
 * that order; those paths lead into swapWindows, setSyncWindows or playPreviewList. Requests to
 * the model answer through DHBaseHandler subclasses whose handleBusiness reads msg.what, with 1
 * meaning success in most of them, and then updates the view held weakly in mView. Playback state
 * is split between the per-window arrays, the window extras 'date_recordtype' and 'winCell', and a
 * playback dispatcher that initPlayWindow creates, so that call has to come before any playback
 * query or refresh. Channel and device ids at or above 1000000 are resolved through cloud entity
 * lookups after subtracting that offset; smaller ids go through the local device tables.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.WindowAnimAttrs;
import com.android.dhsdk.play.camera.PBCamera.HttpPBCamera;
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera;
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCameraParam;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.company.NetSDK.NET_TIME;
import com.talberel.autonet.dhcorecommon.bean.GetResolutionResp;
import com.mm.android.chb.playmodule.base.BaseCustomView;
import com.mm.android.chb.playmodule.base.PBExtandInfo;
import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.chb.playmodule.dipatcher.PlaybackDispatcher;
import com.mm.android.chb.playmodule.dipatcher.StreamSwitcher;
import com.mm.android.chb.playmodule.helper.CameraPlayResult;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.manager.DMSSPlayManager;
import com.mm.android.chb.playmodule.mvp.model.DevicePlayControlModel;
import com.mm.android.chb.playmodule.mvp.model.DoorCallModel;
import com.mm.android.chb.playphone.preview.camera.PreviewFragment;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.device.SetPrivacyModeBean;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageType;
import com.mm.android.mobilecommon.entity.preset.ResultBean;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.db.MemoryChannel;
import com.ralrevel.bean.ResolutionEntity;
import com.ralrevel.play.bean.ChannelSelectItem;
import com.ralrevel.play.bean.ChannelSelectItemType;
import com.ralrevel.play.bean.DevicePlayEntity;
import com.ralrevel.play.customview.PreviewBallPositionCustomView;
import com.ralrevel.play.customview.PreviewWindowInfoCustomView;
import com.galtedex.core.utils.ScreenUtils2;
import app.playback.contract.PlayControlView;
import app.playback.contract.SyncPlayPresenter;
import record.PlaybackCallbackHolder;
import record.RecordCell;
import record.RecordPosition;
import query.RecordQuery;
import app.event.ActionEvent;
import strings.StringRes2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

/**
 * 播放相关操作的Presenter
 */
public class PlayPresenter<T extends PlayControlView, M extends DoorCallModel> extends BasePresenter2<T, M>
		implements SyncPlayPresenter {

	/**
	 * Fallback record type for windows that carry no 'date_recordtype' extra. The constructor sets
	 * a default with value -1; setPlaybackDate replaces it, and updatePlaybackDate resets it for
	 * special devices.
	 */
	protected PBRecordType recordType;
	/**
	 * Index of the record file that findRecordPosition located most recently. seekTo sets it to 0
	 * before each search, and the result is handed to playRecordFile.
	 */
	private int recordIndex;
	/**
	 * selectedChannelIds holds the channel ids last chosen for preview, taken from the launch
	 * bundle, gIds or a memory channel; reloadChannelIds replays them. restoreChannelIds copies
	 * savedChannelIds back into it.
	 */
	private ArrayList<Integer> selectedChannelIds, savedChannelIds;
	/**
	 * Receives the setPrivacyMode replies sent by closeCameraWithDialog; it is built during field
	 * initialisation from the view reference.
	 */
	PrivacyModeHandler privacyHandler = new PrivacyModeHandler<>(mView);
	/**
	 * Read back through isMaxWindowState.
	 */
	private boolean isMaxWindow;
	/**
	 * Returned as is by getPlaybackSplit.
	 */
	private int playbackSplit;
	private String defaultChannelKey = "-1";

	/**
	 * One slot per playback window for at most sixteen windows; -100 means the slot was never filled.
	 * Any window index written here must be below 16.
	 */
	protected int[] playbackTypes = { -100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100 };
	/**
	 * Parallel to playbackTypes: the channel id shown in each playback window, under the same
	 * sixteen-slot bound.
	 */
	protected int[] playbackChannelIds = { -100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100 };

	/**
	 * Start of the day given to setPlaybackDate; getPlaybackExtInfo uses it as the fallback date
	 * when a window has no stored extra.
	 */
	protected Date startDate;

	/**
	 * Created in initPlayWindow and null before then, so releaseDispatcher, refreshWindow and
	 * startPlaybackWindow depend on the window having been initialised.
	 */
	PlaybackDispatcher playDispatcher2;
	int pendingWindowIndex = -1;
	String pendingStreamTag = "";
	String lastStreamTag = "";
	int pendingAction = 0;
	int pendingOffset = 0;
	int lastRetryCount = 0;
	int retryCount = 0;
	int openCount = 0;
	int closeCount = 0;
	int sleepCount = 0;
	int resumeCount = 0;
	int stopCount = 0;
	/**
	 * One shared runnable, so that childUpdateDate can cancel a pending reload before it posts the
	 * next; only the last window, date and type set on it take effect.
	 */
	PlayPresenter<T, M>.DateUpdateTask dateUpdateTask = new DateUpdateTask();

	/**
	 * Builds the presenter with a DevicePlayControlModel and a default playback date of today.
	 */
	public PlayPresenter(T view) {
		super(view);
		// Replaces whatever model the base constructor set up; every later cast of model to
		// DoorCallModel relies on this instance.
		model = (M) new DevicePlayControlModel();
		// Seeds startDate and recordType so that getPlaybackExtInfo has a fallback before the user
		// picks any date. The default record type carries the value -1.
		setPlaybackDate(new Date(), new PBRecordType(context.getString(StringRes2.default_record_type), -1));
	}

	// 计算指定时间相对第一个录像文件开始时间的偏移，不在录像范围内返回-1
	private long getRecordOffset(long time, RecordCell cell) {
		// A missing cell or an empty file list counts as out of range and yields -1.
		if (cell == null) {
			return -1;
		}

		List<RecordFileInfoV1> recordFileList = cell.getRecordFiles();
		if (null == recordFileList || recordFileList.size() == 0) {
			return -1;
		}

		// Offsets are measured from the start of the first file, not from the start of the file
		// that holds the time. With files spanning 1000–1600 and 2200–2800: time 2500 gives 1500,
		// time 1800 (in the gap) gives 1200, time 900 gives 0 and time 3000 gives -1.
		long streamTime = TimeUtils.NetTimeToSecode(recordFileList.get(0).starttime);

		// A time before the first file clamps to offset 0, so seeking earlier than the recording
		// starts playback from its start.
		if (time < TimeUtils.NetTimeToSecode(recordFileList.get(0).starttime)) {
			return 0;
		}

		// A time after the end of the last file gives -1; seekTo treats -1 as "do not seek" and
		// puts the seek bar back.
		if (time > TimeUtils.NetTimeToSecode(recordFileList.get(recordFileList.size() - 1).endtime)) {
			return -1;
		}

		for (int i = 0; i < recordFileList.size(); i++) {
			RecordFileInfoV1 recordFileInfo = recordFileList.get(i);

			if (time >= TimeUtils.NetTimeToSecode(recordFileInfo.starttime)
					&& time <= TimeUtils.NetTimeToSecode(recordFileInfo.endtime)) {
				return time - streamTime;
			}

			// A time that falls strictly between two files snaps to the start of the later file;
			// the guard keeps i + 1 inside the list.
			if (i < recordFileList.size() - 1) {
				RecordFileInfoV1 nextRecordFileInfo = recordFileList.get(i + 1);
				if (time > TimeUtils.NetTimeToSecode(recordFileInfo.endtime)
						&& time < TimeUtils.NetTimeToSecode(nextRecordFileInfo.starttime)) {
					return TimeUtils.NetTimeToSecode(nextRecordFileInfo.starttime) - streamTime;
				}
			}
		}
		return -1;
	}

	/**
	 * Deferred reload posted by childUpdateDate: it releases the stored window's dispatcher state,
	 * then requests the whole day of the stored date through playPlaybackRange, which acts on the
	 * window selected when the task runs.
	 */
	class DateUpdateTask implements Runnable {
		@Override
		public void run() {
			// Nothing happens until both a date and a record type have been set on the task.
			if (date != null && recordType != null) {
				releaseDispatcher(windowIndex);
				// getBeginDate and getEndDate bound the query to the calendar day that contains
				// the stored date.
				playPlaybackRange(TimeUtils.getBeginDate(date), TimeUtils.getEndDate(date), recordType.getRecordType());
			}
		}

		int windowIndex;
		Date date;
		PBRecordType recordType;

		public void setDate(Date date) {
			this.date = date;
		}

		public void setRecordType(PBRecordType recordType) {
			this.recordType = recordType;
		}

		public void setWindowIndex(int windowIndex) {
			this.windowIndex = windowIndex;
		}
	}

	/**
	 * Opens the window at windowIndex through openWindow, then runs the optional follow-up; with a
	 * null run it only opens the window.
	 */
	private void stopAndRun(int windowIndex, Runnable run) {
		openWindow(windowIndex);
		if (null != run) {
			run.run();
		}
	}

	/**
	 * Asks the model whether the window's channel is online, shows a loading dialog while waiting,
	 * then records the play-offline flag for the window and shows its stop view.
	 */
	private void queryChannelStatus(final int windowIndex) {
		final WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
		// If the window has no info, nothing is sent and no progress dialog appears.
		if (null != windowInfo) {
			DHBaseHandler handler = new DHBaseHandler(mView) {

				@Override
				protected void handleBusiness(Message msg) {
					if (mView == null || mView.get() == null) {
						return;
					}

					mView.get().hideProgressDialog();

					boolean playOfflineVideo = false;
					if (msg.what == 1) {
						// Only a successful reply whose payload equals 9001 sets the play-offline
						// flag; any other payload, or a failed reply, clears it.
						playOfflineVideo = (int) msg.obj == 9001;
					}
					playManager.setPlayOffline(windowIndex, playOfflineVideo);

					showStopState(windowIndex);

				}
			};
			// The dialog is shown and the query sent only while the view is alive, so the
			// handler's hideProgressDialog always has a matching show.
			if (mView != null && mView.get() != null) {
				mView.get().showProgressDialog(StringRes2.loading, false);
				((DoorCallModel) model).queryChannelOnline(windowInfo, handler, windowInfo.getChannelNum());
			}
		}
	}

	/**
	 * If the first id belongs to a dual-eye device and the list holds two or more ids, removes the
	 * smallest id from the list and returns that same list, which is changed in place. For
	 * example, [1000007, 1000005] loses 1000005 at index 1 and becomes [1000007]. Otherwise the
	 * list is returned unchanged.
	 */
	private List<Integer> filterDualEyeIds(List<Integer> ids) {

		ChannelDao channelDao = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));

		if (ids != null && ids.size() > 0) {
			// Assumes the first id is at or above 1000000; subtracting the offset gives the cloud
			// channel entity id, for example 1000042 becomes 42.
			int id = ids.get(0) - 1000000;
			ChannelEntity channelEntity = channelDao.getChannelEntityById(id);
			if (channelEntity != null) {
				String deviceSN = channelEntity.getDeviceSN();
				DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
				DeviceEntity deviceEntity = deviceDao.getDeviceBySN(deviceSN);
				if (DeviceEntityExtensionKt.isDualEye(deviceEntity) && ids.size() >= 2) {
					int min = Integer.MAX_VALUE;
					int minIndex = 0;
					for (int i = 0; i < ids.size(); i++) {
						if (min > ids.get(i)) {
							min = ids.get(i);
							minIndex = i;
						}
					}
					if (min != Integer.MAX_VALUE) {
						ids.remove(minIndex);
					}
				}
			}
		}
		return ids;
	}

	/**
	 * Does the reverse of filterDualEyeIds: for a dual-eye device it returns a new list with every
	 * channel of that device, each with 1000000 added back. A device whose channel entities are 5
	 * and 6 gives [1000005, 1000006]. For any other input the list passed in comes back unchanged.
	 */
	private List<Integer> expandDualEyeChannels(List<Integer> ids) {

		ChannelDao channelDao = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));

		List<Integer> results = new ArrayList<>();
		if (ids != null && ids.size() > 0) {
			int id = ids.get(0) - 1000000;
			ChannelEntity channelEntity = channelDao.getChannelEntityById(id);
			if (channelEntity != null) {
				String deviceSN = channelEntity.getDeviceSN();
				DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
				DeviceEntity deviceEntity = deviceDao.getDeviceBySN(deviceSN);
				if (DeviceEntityExtensionKt.isDualEye(deviceEntity)) {
					List<ChannelEntity> channelEntities = channelDao.getChannelListBySN(deviceSN);
					for (ChannelEntity channel : channelEntities) {
						results.add(channel.getId() + 1000000);
					}
					return results;
				}
			}
		}
		return ids;
	}

	/**
	 * Resolves the channel named in a push message and starts it, either alone in the selected
	 * window or together with the linked channels as a synced group.
	 */
	private void playFromAlarmMessage(String msg, final int[] channelNums) {
		// The message must split on "::" into at least four fields: index 1 is the device id, 2
		// the channel number and 3 the alarm type; index 0 is not read. A shorter message throws
		// an index exception.
		String[] msgs = msg.split("::");
		final String dev = msgs[1];
		String chn = msgs[2];
		String type = msgs[3];
		// For local alarms the channel number is clamped to the device's last channel: a device
		// with 4 channels turns "6" into "3".
		if (type.equals("AlarmLocal")) {
			Device device = DeviceManager.instance().getDeviceByID(Integer.parseInt(dev));
			if (device.getChannelCount() - 1 < Integer.valueOf(chn)) {
				chn = "" + (device.getChannelCount() - 1);
			}
		}
		Channel channel = null;
		// A device id at or above 1000000 is looked up as a cloud device by serial number; a
		// smaller id is looked up in the local table.
		if (Integer.parseInt(dev) >= 1000000) {
			DeviceEntity deviceEntity = ((DoorCallModel) model).getDeviceEntityById(Integer.parseInt(dev) - 1000000);
			ChannelEntity channelEntity = ((DoorCallModel) model).getChannelEntity(deviceEntity.getSN(), Integer.parseInt(chn));
			if (channelEntity != null) {
				channel = channelEntity.toChannel();
			}
		} else {
			channel = ((DoorCallModel) model).getChannel(Integer.parseInt(dev), Integer.parseInt(chn));
		}

		// An unresolved channel is reported to the view as error 1001 on the selected window, and
		// nothing is played.
		if (null == channel) {
			String errorText = ((PlayControlView) mView.get()).getContextInfo().getString(StringRes2.channel_not_exist);
			((PlayControlView) mView.get()).onPlayError(playManager.getSelectedWindow(), 1001, errorText);
			return;
		}
		// Without linked channel numbers the alarm channel replaces the selected window's channel.
		// The call is posted after BasePlayPresenter.sLastActionTime milliseconds.
		if (null == channelNums || channelNums.length < 1) {
			final int channelId = channel.getId();
			mainHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					swapWindows(playManager.getSelectedWindow(), channelId);
				}
			}, BasePlayPresenter.sLastActionTime);
		} else {
			// Each linked number is resolved on the same device, and numbers that do not resolve
			// are skipped. The alarm's own channel is played only if it is among the linked
			// numbers.
			final List<Integer> channelIds = new ArrayList<>();
			for (int i = 0; i < channelNums.length; i++) {
				Channel bChannel = null;
				if (Integer.parseInt(dev) >= 1000000) {
					DeviceEntity deviceEntity = ((DoorCallModel) model).getDeviceEntityById(Integer.parseInt(dev) - 1000000);
					ChannelEntity channelEntity = ((DoorCallModel) model).getChannelEntity(deviceEntity.getSN(), channelNums[i]);
					if (channelEntity != null) {
						bChannel = channelEntity.toChannel();
					}
				} else {
					bChannel = ((DoorCallModel) model).getChannel(Integer.parseInt(dev), channelNums[i]);
				}
				if (null != bChannel) {
					channelIds.add(bChannel.getId());
				}
			}

			mainHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					setSyncWindows(channelIds);

					// Controls are hidden only when more than one window will play.
					if (channelIds.size() > 1) {
						mView.get().hideControls();
					}
				}
			}, BasePlayPresenter.sLastActionTime);
		}
	}

	/**
	 * In picture-in-picture mode the window-info overlay is hidden and the ball-position overlay
	 * shown; outside it only the ball-position overlay is hidden. Nothing changes unless both
	 * overlays exist for the selected window.
	 */
	private void switchPipView(boolean pip) {
		PreviewBallPositionCustomView previewBallPositionCustomView = (PreviewBallPositionCustomView) createCustomView(getSelectedIndex(), 1, CustomViewType.IN_SURFACE_WINDOW, "preview_ball_position");
		CustomBaseView previewWindowInfoCustomView = getPlayManager2().getCustomView(getSelectedIndex(), CustomViewType.IN_PLAY_WINDOW, "preview_window_info");
		if (null != previewBallPositionCustomView && null != previewWindowInfoCustomView) {
			((PreviewWindowInfoCustomView) previewWindowInfoCustomView).setShowParentView(!pip);
			if (pip) {
				previewWindowInfoCustomView.hide();
				previewBallPositionCustomView.show();
			} else {
				previewBallPositionCustomView.hide();
			}
		}
	}

	/**
	 * Sets the split to the number of channels unless the bundle says the launch came from home
	 * multi-play. A dual-eye device with exactly two channels gets split 1 instead: three channels
	 * give setSplitMode(3), while a dual-eye pair gives setSplitMode(1).
	 */
	private void setSplitByCount(Bundle bundle, List<Integer> chnIdList,
								 @Nullable DeviceEntity deviceEntity) {
		boolean fromHomePage = bundle.getBoolean("from_home_multi_play", false);
		if (!fromHomePage) {
			boolean isDualEye = DeviceEntityExtensionKt.isDualEye(deviceEntity);
			if (chnIdList.size() == 2 && isDualEye) {
				setSplitMode(1);
			} else {
				setSplitMode(chnIdList.size());
			}
		}
	}

	/**
	 * winState is read before anything changes, so a window that was paused is paused again after
	 * the jump, and a stopped window is restarted first.
	 */
	private void seekPlayback(long second) {
		int windowIndex = playManager.getSelectedWindow();
		if (!isWindowOpened(windowIndex)) {
			return;
		}
		// A stopped window is restarted, and audio is reopened when this window was the one with
		// audio before.
		int winState = playManager.getPlayState(windowIndex);
		if (winState == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
			play(windowIndex);

			if (audioOpenIndex == windowIndex) {
				playManager.openAudio(windowIndex);
			}
		}

		// The jump happens after the restart so that it applies to the new stream.
		restorePlaybackPosition(windowIndex, second);

		if (winState == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
			playManager.pause(windowIndex);
		}
	}

	/**
	 * Fallback list of two entries: the HD label bound to STREAM_SUB and the SD label bound to
	 * STREAM_MAIN. Only the entry that matches the current stream type is flagged enabled.
	 */
	private List<ResolutionEntity> defaultResolutions() {
		List<ResolutionEntity> resolutions = new ArrayList<>();

		int stream = getStreamType();
		// The fifth argument marks whether this entry is the stream now in use.
		ResolutionEntity resolutionEntityAuto = new ResolutionEntity(StreamSwitcher.STREAM_SUB, StreamSwitcher.HD_LABEL, 0, StreamSwitcher.HD_LABEL, stream == StreamSwitcher.STREAM_SUB);
		ResolutionEntity resolutionEntity1 = new ResolutionEntity(StreamSwitcher.STREAM_MAIN, StreamSwitcher.SD_LABEL, 0, StreamSwitcher.SD_LABEL, stream == StreamSwitcher.STREAM_MAIN);
		resolutions.add(resolutionEntityAuto);
		resolutions.add(resolutionEntity1);
		return resolutions;
	}

	/**
	 * Handles the two alarm-box push flags. If both are set, isAlarmBoxPushEvent wins and the id
	 * is read from "ChannelID"; otherwise it comes from "channel_id". A missing key gives 0
	 * through getInt.
	 */
	private void handleAlarmBoxPush(Bundle bundle) {
		boolean isAlarmBoxPush1 = bundle.getBoolean("isAlarmBoxPushEvent", false);
		boolean isAlarmBoxPush2 = bundle.getBoolean("isPushAlarmBox", false);
		if (isAlarmBoxPush1 || isAlarmBoxPush2) {
			final int channelId;
			if (isAlarmBoxPush1) {
				setDeviceType(PlayHelper.PlayDeviceType.alarmbox_push);
				channelId = bundle.getInt("ChannelID");
			} else {
				setDeviceType(PlayHelper.PlayDeviceType.alarmbox);
				channelId = bundle.getInt("channel_id");
			}
			// Like the single-channel alarm path, the swap is posted after sLastActionTime
			// milliseconds.
			mainHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					swapWindows(playManager.getSelectedWindow(), channelId);
				}
			}, BasePlayPresenter.sLastActionTime);
		}
	}

	/**
	 * Chooses what to preview from the bundle, in this order: an explicit preview_gIds list, a
	 * cloud device by serial number, a serialized local Device, and otherwise the gIds list
	 * through playGroupIds. Afterwards it can maximize the window that shows play_with_max_index.
	 */
	private void handlePreviewBundle(Bundle bundle) {
		boolean isPushWireAlarm = bundle.getBoolean("isPushWireAlarm", false);
		String previewType = bundle.getString("previewType");
		boolean hideChannel0 = bundle.getBoolean("play_hide_0_channel", false);
		int maxChannelId = bundle.getInt("play_with_max_index", -1);
		boolean fromHomePage = bundle.getBoolean("from_home_page", false);

		ArrayList<Integer> groupIds = bundle.getIntegerArrayList("preview_gIds");
		// An explicit id list is played as given and the controls are hidden, without changing the
		// split or the device type.
		if (groupIds != null && !groupIds.isEmpty()) {
			setSyncWindows(groupIds);
			mView.get().hideControls();
		} else if (previewType != null && previewType.equals("cloud")) {
			String deviceSn = bundle.getString("deviceSN");
			DeviceEntity mDeviceEntity = ((DoorCallModel) model).getDeviceEntityBySn(deviceSn);
			if (mDeviceEntity != null) {
				List<ChannelEntity> mChannelEntityList = ((DoorCallModel) model).getChannelEntities(deviceSn);
				ArrayList<Integer> chnIdList = new ArrayList<>();
				// If vth_vto_channel_num is set, only the first channel with that number is kept.
				// Otherwise every channel is kept, except zero channels when play_hide_0_channel
				// is true.
				int vthVtoChannel = bundle.getInt("vth_vto_channel_num", -1);
				if (mChannelEntityList != null) {
					for (ChannelEntity entity : mChannelEntityList) {
						if (vthVtoChannel > -1) {
							if (entity.getNum() == vthVtoChannel) {
								chnIdList.add(entity.toChannel().getId());
								break;
							}
						} else {
							// 过滤零通道
							if (hideChannel0 && entity.isCloudZeroChannel()) {
								continue;
							}
							chnIdList.add(entity.toChannel().getId());
						}
					}
				}
				// Kept so that reloadChannelIds can replay the same selection later.
				selectedChannelIds = chnIdList;
				setSplitByCount(bundle, chnIdList, mDeviceEntity);

				playPreviewList(chnIdList, fromHomePage);
				if (chnIdList.size() > 1) {
					mView.get().hideControls();
				}
			}
			// The device type becomes common_cloud even when no device entity was found for the
			// serial number.
			setDeviceType(PlayHelper.PlayDeviceType.common_cloud);
		} else if (bundle.containsKey("device")) {
			Device device = (Device) bundle.getSerializable("device");
			if (device != null) {
				ArrayList<Channel> channelList = device.getChannelList();
				ArrayList<Integer> groupId = new ArrayList<>();
				if (null != channelList && !channelList.isEmpty()) {
					for (Channel channel : channelList) {
						groupId.add(channel.getId());
					}
				}

				// Writes the local device's channel ids into the bundle as gIds, so the shared
				// playGroupIds path plays them.
				bundle.putIntegerArrayList("gIds", groupId);
				playGroupIds(bundle, null);
			}
		} else {
			// Wire-alarm pushes play as an alarm box and keep the pushed Device on this presenter;
			// other launches play as a common device.
			if (isPushWireAlarm) {
				setDeviceType(PlayHelper.PlayDeviceType.alarmbox);
				this.device = (Device) bundle.getSerializable("play_device_alarm");
			} else {
				setDeviceType(PlayHelper.PlayDeviceType.common);
			}

			playGroupIds(bundle, null);
		}
		// Maximizes the window that shows the requested channel: the split goes to one window, and
		// that window is maximized and selected. If no window shows it, nothing changes.
		if (maxChannelId > -1) {
			int wIndex = playManager.getWindowIndexByChannel(maxChannelId);
			if (wIndex > -1) {
				setSpliteMode(PlayHelper.SpliteMode.one);
				playManager.setMaxWindow(wIndex);
				playManager.selectWindow(wIndex);
			}
		}
	}

	/**
	 * Acts only when isPushEvent is true. pushType defaults to 2, and a value of 3 upgrades the
	 * device type from common_push to door_push before the message is resolved.
	 */
	private void handleDoorPush(Bundle bundle) {
		if (bundle.getBoolean("isPushEvent", false)) { // 处理可视对讲，报警推送
			setDeviceType(PlayHelper.PlayDeviceType.common_push);
			int linkChannelNums[] = bundle.getIntArray("linkChannelNums");
			String msg = bundle.getString("msg");
			String roomNo = bundle.getString("roomNo");
			playManager.setRoomId(0, roomNo);
			// The room number is stored on window 0, not on the selected window.
			int pushType = bundle.getInt("pushType", 2);
			if (pushType == 3) {
				setDeviceType(PlayHelper.PlayDeviceType.door_push);
			}
			playFromAlarmMessage(msg, linkChannelNums);
		}
	}

	/**
	 * Shows a confirm/cancel dialog that runs the matching runnable; either runnable may be null,
	 * and that button then just closes.
	 */
	private void showConfirmDialog(Runnable confirmRunnable, Runnable cancelRunnable) {
		new CommonAlertDialog.Builder(mView.get().getContextInfo())
				.setMessageTitle(StringRes2.confirm_dialog_title)
				.showTitle(true)
				.setMessage(StringRes2.confirm_dialog_message)
				.setNegativeButton(StringRes2.cancel, (dialog, which) -> {
					if (null != cancelRunnable) {
						cancelRunnable.run();
					}
				}).setPositiveButton(StringRes2.confirm, (dialog, which) -> {
			if (null != confirmRunnable) {
				confirmRunnable.run();
			}

		}).show(true);
	}

	/**
	 * Plays the bundle's gIds as a synced group and records them as the current selection; with a
	 * missing or empty list nothing happens. deviceEntity only feeds the dual-eye split rule.
	 */
	private void playGroupIds(Bundle bundle, @Nullable DeviceEntity deviceEntity) {
		ArrayList<Integer> gIds = bundle.getIntegerArrayList("gIds");
		if (gIds != null && !gIds.isEmpty()) {
			selectedChannelIds = gIds;
			LogUtil.d("V1.99.600 DFX", "mPlayManager.play -----> " + System.currentTimeMillis());
			setSplitByCount(bundle, gIds, deviceEntity);
			setSyncWindows(gIds);
			if (gIds.size() > 1) {
				mView.get().hideControls();
			}
		}
	}

	/**
	 * 获取除了disabledSet之外的第一个空闲的下标
	 */
	private int nextFreeIndex(int fromIndex, Set<Integer> disabledSet) {
		int index = fromIndex;
		// Walks upward from fromIndex past every taken index: from 0 with {0, 1, 3} taken it
		// returns 2. There is no upper limit.
		while (disabledSet.contains(index)) {
			index++;
		}

		return index;
	}

	/**
	 * 获取保存的最大化通道ID
	 */
	public int getMaxChannel() {
		return ((DoorCallModel) model).getMaxChannel();
	}

	/**
	 * 播放窗口释放时调用
	 */
	@Override
	protected void onWindowRelease(int windowIndex) {
		if (talkDispatcher.isTalking() && talkDispatcher.getTalkWindowIndex() != -1) {
			talkDispatcher.getTalkWindowIndex();
		}
		// The window's data is cleared only when a custom view is attached to it; otherwise the
		// release leaves the play manager untouched.
		BaseCustomView iowView = getWindowView(windowIndex);
		if (iowView != null) {
			iowView.resetView();
			playManager.clearWindow(windowIndex);
		}
	}

	public boolean isDualEyeSupported() {
		return ((DoorCallModel) model).isDualEyeSupported();
	}

	/**
	 * Returns the date and record type stored on a window. CURRENT_WINDOW maps to the selected
	 * window.
	 */
	public PBExtandInfo getPlaybackExtInfo(int windowIndex) {
		if (windowIndex == PlayConstants.CURRENT_WINDOW) {
			windowIndex = getSelectedIndex();
		}
		PBExtandInfo ext = (PBExtandInfo) playManager.getExtra(windowIndex, "date_recordtype");
		// Without a stored extra a fresh object is built from startDate and recordType each time;
		// it is not saved back onto the window.
		if (null == ext) {
			return new PBExtandInfo(startDate, recordType);
		}
		return ext;
	}

	public int getSplitMode() {
		return ((DoorCallModel) model).getSplitMode();
	}

	public int getPlaybackSplit() {
		return playbackSplit;
	}

	/**
	 * Plays the list through playPreviewList as a non-home launch, so this subclass's recording
	 * flag and device-type refresh apply too.
	 */
	@Override
	public void setSyncWindows(List<Integer> channelList) {
		playPreviewList(channelList, false);
	}

	@Override
	public void onFreezeChange(boolean freeze) {

		List<WindowInfo> windowInfos = PlayHelper.toWindowInfoList(playManager.getPlayerWindowInfos());
		// A freeze with no windows open is skipped; an unfreeze with no windows still saves, which
		// stores an empty layout.
		if (freeze && windowInfos.size() == 0) {
			return;
		}

		// Push and alarm-box sessions never overwrite the saved memory layout.
		if (getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox_push) {
			return;
		}
		if (getPlayDeviceType() == PlayHelper.PlayDeviceType.common_push) {
			return;
		}
		if (getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox) {
			return;
		}
		// The handler ignores the reply. The saved split count is 1 when the selected window is
		// maximized inside a 4-window grid; in every other case it is the real window count, so a
		// maximized window in a 9-window grid is saved as 9.
		DHBaseHandler handler = new DHBaseHandler(mView) {
			@Override
			protected void handleBusiness(Message msg) {
			}
		};
		((DoorCallModel) model).saveMemoryChannels(false, isWindowMax(getSelectedIndex()) && playManager.getWindowCount() == 4 ? 1 : playManager.getWindowCount(), windowInfos, handler);
	}

	/**
	 * Returns the channel's own resolution list, with each entry's enable flag and mode rewritten
	 * to match the stream now playing. It falls back to defaultResolutions when the window, device
	 * entity, channel or resolution list is missing, or when the device does not take
	 * resolution-based VQS.
	 */
	public List<ResolutionEntity> getResolutions2() {
		DevicePlayEntity deviceEntity = getDeviceEntity2(getSelectedIndex());
		WindowInfo windowInfo = getWindowInfo(getSelectedIndex());
		if (null == windowInfo) {
			return defaultResolutions();
		}
		if (deviceEntity == null || deviceEntity.getCurrentChannel() == null
				|| deviceEntity.getCurrentChannel().getResolutions() == null
				|| !DeviceExtensionKt.isVQSWithResolution(windowInfo.getDevice(), windowInfo.getChannel())) {
			return defaultResolutions();
		}
		// An empty list is returned as it is, not replaced by the defaults.
		List<ResolutionEntity> resolutionEntities = deviceEntity.getCurrentChannel().getResolutions();
		if (resolutionEntities == null || resolutionEntities.isEmpty()) {
			return resolutionEntities;
		}

		// Entries are matched by name without regard to case; entries whose names match neither
		// label keep their current flags. The objects in the device entity are changed in place.
		int stream = getStreamType();
		for (ResolutionEntity entity : resolutionEntities) {
			if (entity.getName().equalsIgnoreCase(StreamSwitcher.HD_LABEL)) {
				entity.setEnable(stream == StreamSwitcher.STREAM_SUB);
				entity.setMode(StreamSwitcher.HD_LABEL);
			} else if (entity.getName().equalsIgnoreCase(StreamSwitcher.SD_LABEL)) {
				entity.setEnable(stream == StreamSwitcher.STREAM_MAIN);
				entity.setMode(StreamSwitcher.SD_LABEL);
			}

		}
		return resolutionEntities;
	}


	/**
	 * Asks the device for the mode of the requested resolution on the selected window's channel
	 * and passes a non-empty result to the view.
	 */
	public void queryResolution(final int resolution, String resolutionMode) {
		DHBaseHandler handler = new DHBaseHandler(mView) {

			@Override
			protected void handleBusiness(Message msg) {
				((PlayControlView) mView.get()).hideProgressDialog();
				if (msg.what == 1) {
					GetResolutionResp.DataBean resolutionEntity = (GetResolutionResp.DataBean) msg.obj;
					if (resolutionEntity != null && !TextUtils.isEmpty(resolutionEntity.mode)) {
						((PlayControlView) mView.get()).setResolution(resolution, resolutionEntity);
					}
				}
			}

		};
		WindowInfo windowInfo = getWindowInfo(getSelectedIndex());
		// Channel number -1 is sent as "0". The selected window must have info, or this line
		// throws.
		String channelNum = windowInfo.getChannelNum() == -1 ? "0" : String.valueOf(windowInfo.getChannelNum());
		((DoorCallModel) model).queryResolution(resolutionMode, channelNum, handler);
	}

	/**
	 * Checks that the device's IP is reachable.
	 */
	public void checkDeviceConnection(final Device device) {
		DHBaseHandler handler = new DHBaseHandler(mView) {
			@Override
			protected void handleBusiness(Message msg) {
				// The connect error is shown only for a failed reply whose arg1 is 3068; other
				// failures stay silent.
				if (msg.what != 1 && msg.arg1 == 3068) {
					mView.get().showConnectError(device.getIp());
				}
			}
		};
		((DoorCallModel) model).checkConnection(device.getIp(), handler);
	}

	/**
	 * Sends a command for the selected window's channel together with its window parameters, and
	 * reports success or failure with a toast.
	 */
	@Override
	public void sendDeviceCommand(int command) {
		int windowIndex = playManager.getSelectedWindow();
		mView.get().showProgressDialog(StringRes2.loading, false);
		DHBaseHandler handler = new DHBaseHandler(mView) {
			@Override
			protected void handleBusiness(Message msg) {
				mView.get().hideProgressDialog();
				if (msg.what == 1) {
					mView.get().showToastInfo(StringRes2.command_succeeded, 20000);
					return;
				}
				mView.get().showToastInfo(StringRes2.command_failed, 0);
			}
		};
		// The selected window is expected to carry info; getChannelNum is called on it without a
		// null check.
		WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
		((DoorCallModel) model).sendDeviceCommand(windowInfo, command, handler, windowInfo.getChannelNum(), playManager.getWindowParam(windowIndex));
	}

	public void restoreChannelIds() {
		selectedChannelIds = savedChannelIds;
	}

	/**
	 * After the base swap, marks the view as recording and signals play end, whether or not the
	 * selected window has info.
	 */
	@Override
	public void swapWindows(int windowIndex, int channelId) {
		super.swapWindows(windowIndex, channelId);
		mView.get().setRecording(true);
		WindowInfo windowInfo = getWindowInfo(getSelectedIndex());
		if (windowInfo != null) {
			windowInfo.getDevice();
			mView.get().onPlayEnd();
			return;
		}
		mView.get().onPlayEnd();
	}

	@Override
	public CameraPlayResult buildPreviewParams(CameraPlayResult result) {
		return SyncPlayPresenter.super.buildPreviewParams(result);
	}

	/**
	 * 通道是否已经在某分组中
	 */
	public boolean isChannelInGroup() {
		// The main channel id and, when present and parseable, the sub-channel id are both
		// checked; either one in any group gives true. A sub-channel id that cannot be parsed is
		// logged and skipped, but the main id is parsed unguarded.
		List<Group> groups = getGroups();
		int windowIndex = playManager.getSelectedWindow();
		List<Integer> channelIds = new ArrayList<>();
		WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
		if (null == windowInfo) {
			return false;
		}
		channelIds.add(Integer.parseInt(windowInfo.getChannelId()));
		if (null != windowInfo.getSubChannel() && !TextUtils.isEmpty(windowInfo.getSubChannelId())) {
			try {
				channelIds.add(Integer.parseInt(windowInfo.getSubChannelId()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		for (Group group : groups) {
			for (Integer channelId : channelIds) {
				if (group.getChannelMap().containsKey(channelId)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void setActiveWindow(int windowIndex) {
		if (mView != null && mView.get() != null) {
			if (playManager != null) {
				playManager.setWinState(PlayHelper.WinState.SLEEP, windowIndex);
			}
		}
	}

	public boolean isWindowRecording(int windowIndex) {
		return playManager.isRecording(windowIndex);
	}

	public boolean isWindowTalking(int index) {
		return playManager.isTalking(index);
	}

	/**
	 * Adds the selected window's channel to the group at groupIndex and reports whether it was
	 * already there. With a single id, containCount == 1 means it was. A null group does nothing.
	 */
	public void addChannelToGroup(int groupIndex) {
		int windowIndex = playManager.getSelectedWindow();
		List<Integer> channelIds = new ArrayList<>();
		channelIds.add(Integer.parseInt(PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex)).getChannelId()));
		Group group = ((DoorCallModel) model).getGroup(groupIndex);
		if (null != group) {
			int containCount = 0;
			for (Integer channelId : channelIds) {
				if (group.getChannelMap().containsKey(channelId)) {
					containCount++;
				}
			}
			// The add call is made even when the channel is already in the group; only the toast
			// and the PTZ state depend on the earlier count.
			GroupManager.instance().addChannelsToGroup(group, channelIds, mView.get().getContextInfo(), group.getDevType(), ProviderManager.getAccountCustomProvider().getUsername(3));
			if (containCount == channelIds.size()) {
				mView.get().showToastInfo(StringRes2.channel_already_in_group, 20000);
				mView.get().setPtzEnabled(true);
				return;
			}
			mView.get().showToastInfo(StringRes2.channel_added_to_group, 20000);
			mView.get().setPtzEnabled(false);
		}
	}

	/**
	 * The refresh flag passed to onMemoryPlay is the dual-eye support flag.
	 */
	public void switchMemoryChannel() {
		onMemoryPlay(true, isDualEyeSupported());
	}

	/**
	 * Renames a channel on the device; the title in the view changes only after a successful reply
	 * and while the view is available.
	 */
	public void saveDeviceInfo(String deviceSN, int num, final String title) {
		DHBaseHandler handler = new DHBaseHandler(mView) {

			@Override
			protected void handleBusiness(Message msg) {
				if (!isViewAvailable()) {
					return;
				}
				if (msg.what == 1) {
					mView.get().setTitle(title, true);
				}
			}
		};
		// A channel number of -1 is sent as "0", the same as in queryResolution.
		String channelNum = num == -1 ? "0" : String.valueOf(num);
		((DoorCallModel) model).setChannelName(deviceSN, channelNum, title, handler);
	}

	/**
	 * Hands the selected window's channel id to the view through setDeviceIndex instead of
	 * returning it.
	 */
	public void getSelectedChannelId() {
		int windowIndex = playManager.getSelectedWindow();
		int channelId = Integer.parseInt(PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex)).getChannelId());
		mView.get().setDeviceIndex(channelId);
	}

	public void showAlarmBoxAction() {
		if (deviceType == PlayHelper.PlayDeviceType.alarmbox) {
			mView.get().updateSnapshot();
		} else {
			mView.get().onStreamStop();
		}
	}

	/**
	 * Locks rotation while in landscape and sets picture-in-picture for landscape, depending on
	 * the current screen mode.
	 */
	public void changeScreenMode(boolean isPortrait, boolean isOnStop) {
		final int index = getPlayManager2().getSelectedWindowIndex();

		setScreenLocked(!isPortrait);
		// In portrait mode this follows the requested orientation unless the screen is stopping;
		// in landscape mode it is switched on in every case.
		if (getScreenMode() == PlayHelper.ScreenMode.port && !isOnStop) {
			getPlayManager2().setPipModeWhenLandscapeScreen(!isPortrait);
		} else if (getScreenMode() == PlayHelper.ScreenMode.land) {
			getPlayManager2().setPipModeWhenLandscapeScreen(true);
		}
		// Animates the selected window into picture-in-picture using the full screen width and
		// height as the target size.
		if (getScreenMode() == PlayHelper.ScreenMode.land && !isPortrait) {
			WindowAnimAttrs attrs = new WindowAnimAttrs(
					ScreenUtils2.getScreenWidth(context),
					ScreenUtils2.getScreenHeight(context));
			getPlayManager2().changeCellWindowMode(index, CellWindowMode.PicInPic, true, attrs);
		}
		// While stopping, the overlay toggle is skipped; only the lock and mode flags change.
		if (isOnStop) {
			return;
		}

		// 添加画中画提示
		switchPipView(isPortrait);
	}

	/**
	 * Does nothing for a window that is not open.
	 */
	public void toggleAudio() {
		int windowIndex = playManager.getSelectedWindow();
		if (!isWindowOpened(windowIndex)) {
			return;
		}


		// If the device is busy, the view is unmuted. Otherwise a wait dialog is shown, the
		// window's device is marked selected and the view is muted. The device id must parse as an
		// integer.
		if (checkDeviceBusy(windowIndex, true)) {
			mView.get().setMuted(false);
		} else {
			mView.get().showProgressDialog(StringRes2.please_wait, false);
			WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
			int deviceId = Integer.parseInt(windowInfo.getDeviceId());
			mView.get().setWindowSelected(deviceId, getScreenMode() == PlayHelper.ScreenMode.port);
			mView.get().setMuted(true);
		}
	}

	/**
	 * Expands a dual-eye selection back to every channel of the device before replaying it, which
	 * reverses filterDualEyeIds.
	 */
	public void reloadChannelIds() {
		if (selectedChannelIds != null && selectedChannelIds.size() > 0) {
			setSyncWindows(expandDualEyeChannels(selectedChannelIds));
		}
	}

	/**
	 * 切换到指定窗口，设备支持音频编码能力时先确认摄像头已开启
	 */
	public void switchCamera(int windowIndex, Runnable runnable) {

		// needOpenAudio decides whether the camera-enable state must be checked before opening.
		// Local devices (id below 1000000) skip the check; cloud devices are checked for
		// AudioEncodeControl, AudioEncodeControlV2 or AECV3.
		boolean needOpenAudio = false;
		final int finalWindowIndex = windowIndex == PlayConstants.CURRENT_WINDOW ? playManager.getSelectedWindow() : windowIndex;
		final WindowInfo windowInfo = getWindowInfo(finalWindowIndex);
		if (windowInfo != null && windowInfo.getDevice() != null) {
			Device device = windowInfo.getDevice();
			Channel channel = windowInfo.getChannel();
			if (device.getId() < 1000000) {
				needOpenAudio = false;
			} else if (device.getCloudDevice().getChannelAllCount() <= 1) {
				if (device.getCloudDevice().hasAbility("AudioEncodeControl")
						|| device.getCloudDevice().hasAbility("AudioEncodeControlV2")
						|| device.getCloudDevice().hasAbility("AECV3")) {
					needOpenAudio = true;
				}
			} else if (DeviceExtensionKt.isDualEye(device)) {
				if (device.getCloudDevice().hasAbility("AudioEncodeControl")
						|| device.getCloudDevice().hasAbility("AudioEncodeControlV2")
						|| device.getCloudDevice().hasAbility("AECV3")) {
					needOpenAudio = true;
				}
				if (!needOpenAudio && channel.getChannelEntity() != null) {
					if (channel.getChannelEntity().hasAbility("AudioEncodeControl")
							|| channel.getChannelEntity().hasAbility("AudioEncodeControlV2")
							|| channel.getChannelEntity().hasAbility("AECV3")) {
						needOpenAudio = true;
					}
				}
			} else {
				// Other multi-channel devices are judged by the channel entity alone; a channel
				// without an entity needs no check.
				if (channel.getChannelEntity() != null) {
					if (channel.getChannelEntity().hasAbility("AudioEncodeControl")
							|| channel.getChannelEntity().hasAbility("AudioEncodeControlV2")
							|| channel.getChannelEntity().hasAbility("AECV3")) {
						needOpenAudio = true;
					}
				}
			}
		}
		// A PreviewFragment in single-window split never runs the check.
		if (mView.get() != null && mView.get() instanceof PreviewFragment && ((PreviewFragment) mView.get()).getSplitMode() == 1) {
			needOpenAudio = false;
		}
		final boolean flag = needOpenAudio;
		Runnable action = () -> stopAndRun(windowIndex, runnable);

		// A window already playing, or one that needs no check, is opened at once; otherwise the
		// camera-enable state is queried first.
		if (playManager.isWindowPlaying(finalWindowIndex) || !flag) {
			action.run();
		} else {
			mView.get().showProgressDialog(StringRes2.loading, false);
			DHBaseHandler handler = new DHBaseHandler(mView) {

				// Runs the open action, then resets and replays the window so that it picks up the
				// newly enabled camera.
				private void runAndReplay(Runnable runnable, int windowIndex) {
					runnable.run();
					playManager.resetWindow(windowIndex);
					playManager.replay(windowIndex);
				}

				// Enables the camera first and opens the window only when that succeeds.
				private void enableAndRun(WindowInfo windowInfo, Runnable runnable, int windowIndex) {
					enableCamera(windowInfo.getDevice().getCloudDevice(), windowInfo.getChannel().getChannelEntity(), () -> {
						runAndReplay(runnable, windowIndex);
					});
				}

				@Override
				protected void handleBusiness(Message msg) {
					if (mView == null || mView.get() == null) {
						return;
					}
					mView.get().hideProgressDialog();
					boolean enabled = false;
					// On success msg.obj is a Boolean with the current enable state; a failed
					// query counts as disabled.
					if (msg.what == 1) {
						enabled = (Boolean) msg.obj;
					}
					if (enabled) {
						action.run();
						return;
					}
					// A disabled camera asks the user first: confirming enables it and replays the
					// window, and cancelling leaves it closed.
					showConfirmDialog(() -> {
						enableAndRun(windowInfo, action, finalWindowIndex);
					}, () -> {

					});
				}
			};
			((DoorCallModel) model).queryCameraEnable(windowInfo.getDevice().getCloudDevice(), windowInfo.getChannel().getChannelEntity(), handler);
		}

	}

	/**
	 * Asks the model to switch the camera on and runs the runnable only when the reply reports it
	 * enabled; otherwise a failure toast is shown.
	 */
	private void enableCamera(DeviceEntity deviceEntity, ChannelEntity channelEntity, Runnable runnable) {
		mView.get().showProgressDialog(StringRes2.loading, false);
		DHBaseHandler handler = new DHBaseHandler(mView) {
			@Override
			protected void handleBusiness(Message msg) {
				if (mView == null || mView.get() == null) {
					return;
				}

				mView.get().hideProgressDialog();
				boolean enabled = false;
				if (msg.what == 1) {
					enabled = (Boolean) msg.obj;
				}
				if (enabled) {
					if (runnable != null) {
						runnable.run();
					}
				} else {
					mView.get().showToastInfo(StringRes2.operation_failed);
				}

			}
		};
		((DoorCallModel) model).setCameraEnable(deviceEntity, channelEntity, true, handler);
	}

	/**
	 * Queries siren and light status for the selected window and shows the light state and the
	 * remaining countdown. The handler reads windowInfo, so the selected window must have info
	 * when the reply arrives.
	 */
	public void refreshLightStatus() {
		int windowIndex = getSelectedIndex();
		WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
		DHBaseHandler handler = new DHBaseHandler(mView) {
			@Override
			protected void handleBusiness(Message msg) {
				if (msg.what == 1) {
					SoundCameraStatusInfo soundCameraStatusInfo = (SoundCameraStatusInfo) msg.obj;
					if (soundCameraStatusInfo != null) {
						// A camera with the SearchLight ability reports the search-light state;
						// any other camera reports the white-light state.
						boolean status = PlayHelper.hasCameraAbility(context, windowInfo.getPlayerWindowInfo().getCamera(), "SearchLight")
								? soundCameraStatusInfo.isSearchLightOn() : soundCameraStatusInfo.isWhiteLightOn();
						mView.get().showTip("", status);
						System.currentTimeMillis();
						soundCameraStatusInfo.getClientLocalTime();
						soundCameraStatusInfo.getCountDownTime();
						mView.get().onProgress(soundCameraStatusInfo.getCountDownTime());
					}
				}
			}
		};
		// The client's local time is sent as a four-digit year, two-digit month and day, a literal
		// 'T', then two-digit hours, minutes and seconds.
		String time = TimeUtils.changeTimeFormat("%04d%02d%02dT%02d%02d%02d");
		((DoorCallModel) model).querySoundCameraStatus(windowInfo, time, handler);
	}

	public void setLedState(String deviceSn, int state) {
		DHBaseHandler handler = new DHBaseHandler(mView) {
			@Override
			protected void handleBusiness(Message msg) {
				if (msg.what == 1) {
					return;
				}
				mView.get().showToastInfo(StringRes2.operation_failed);
			}
		};

		((DoorCallModel) model).setLedState(deviceSn, state, handler);
	}

	/**
	 * Queries the super-white-light state only for a camera with that ability. When the tip is
	 * shown as not hidden, it chains into refreshLightStatus.
	 */
	public void refreshSuperWhiteLight() {
		int windowIndex = getSelectedIndex();
		WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
		DHBaseHandler handler = new DHBaseHandler(mView) {
			@Override
			protected void handleBusiness(Message msg) {
				if (msg.what == 1) {
					boolean isHiden = (boolean) msg.obj;
					mView.get().showTip("SuperWhiteLight", isHiden);
					if (!isHiden) {
						refreshLightStatus();
					}
				}
			}
		};

		if (windowInfo != null && windowInfo.getPlayerWindowInfo() != null && PlayHelper.hasCameraAbility(context, windowInfo.getPlayerWindowInfo().getCamera(), "SuperWhiteLight")) {
			((DoorCallModel) model).querySuperWhiteLight(windowInfo, handler);
		}
	}

	/**
	 * Turns a fractional tap position into pixel coordinates on the selected window and sends them
	 * for the ball position. The camera must have the BallPosition ability and the window size
	 * must be known.
	 */
	public void moveBallPosition(Pair<Float, Float> percentPair) {
		int windowIndex = getSelectedIndex();
		WindowInfo windowInfo = getWindowInfo(windowIndex);
		if (windowInfo != null) {
			Camera camera = windowInfo.getPlayerWindowInfo().getCamera();
			if (null == camera) {
				return;
			}
			if (!PlayHelper.hasCameraAbility(context, camera, "BallPosition")) {
				return;
			}
			// The fractions are scaled by the window size and truncated by the int cast: (0.25,
			// 0.5) in a 1920 by 1080 window gives (480, 540).
			Pair<Integer, Integer> size = getWindowSize(windowIndex, 1);
			if (size != null) {
				((DoorCallModel) model).moveBallPosition(windowInfo.getDeviceSn(), windowInfo.getSubChannelNum(),
						(int) (percentPair.getFirst() * size.getFirst()), (int) (percentPair.getSecond() * size.getSecond()));
			}
		}
	}

	/**
	 * Requires initPlayWindow to have run, since playDispatcher2 is created there.
	 */
	public void releaseDispatcher(int windowIndex) {
		playDispatcher2.releaseWindow(windowIndex);
	}

	/**
	 * Saves the memory layout with one window left out, using the same skip rules and split count
	 * as onFreezeChange.
	 */
	public void refreshWindowListExcept(boolean noRefresh, int exceptIndex) {
		List<PlayerWindowInfo> newList = new ArrayList<>();
		newList.addAll(playManager.getPlayerWindowInfos());
		// exceptIndex is a position in the window list. With four windows, exceptIndex 2 saves
		// three; an index at or past the end removes nothing.
		if (newList.size() > exceptIndex) {
			newList.remove(exceptIndex);
		}

		List<WindowInfo> windowInfos = PlayHelper.toWindowInfoList(newList);
		// noRefresh plays the role of freeze in onFreezeChange: if nothing is left after the
		// removal, nothing is saved.
		if (noRefresh && windowInfos.size() == 0) {
			return;
		}

		if (getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox_push) {
			return;
		}
		if (getPlayDeviceType() == PlayHelper.PlayDeviceType.common_push) {
			return;
		}
		if (getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox) {
			return;
		}
		DHBaseHandler handler = new DHBaseHandler(mView) {
			@Override
			protected void handleBusiness(Message msg) {

			}
		};
		((DoorCallModel) model).saveMemoryChannels(false, isWindowMax(getSelectedIndex()) && playManager.getWindowCount() == 4 ? 1 : playManager.getWindowCount(), windowInfos, handler);
	}

	/**
	 * Runs the three bundle handlers in a fixed order, and each checks its own keys, so one bundle
	 * can trigger more than one of them.
	 */
	@Override
	public void dispatchBundleData(Bundle bundle) {
		super.dispatchBundleData(bundle);
		if (bundle != null) {

			// handlePreviewBundle runs for every non-null bundle; its last branch falls back to
			// playing gIds.
			handleDoorPush(bundle);

			handleAlarmBoxPush(bundle);

			handlePreviewBundle(bundle);
		}
	}

	/**
	 * Saves a named channel group and toasts the result. Only code 200 counts as saved; every
	 * other code, and a failed reply, shows the failure toast.
	 */
	public void saveChannelGroup(String groupName, List<Integer> channelIds) {
		mView.get().showProgressDialog(StringRes2.loading, false);
		DHBaseHandler handler = new DHBaseHandler(mView) {

			@Override
			protected void handleBusiness(Message msg) {
				mView.get().hideProgressDialog();
				if (msg.what == 1) {
					ResultBean addChnGroupResult = (ResultBean) msg.obj;
					if (addChnGroupResult.getCode() == 200) {
						mView.get().showToastInfo(StringRes2.save_succeeded);
					} else if (addChnGroupResult.getCode() == 10001) {
						mView.get().showToastInfo(StringRes2.operation_failed);
					} else {
						mView.get().showToastInfo(StringRes2.operation_failed);
					}
				} else {
					mView.get().showToastInfo(StringRes2.operation_failed);
				}
			}
		};
		((DoorCallModel) model).saveChannelGroup(groupName, channelIds, handler);
	}

	public void saveIsMax(boolean isMax, int channelId) {
		LogUtil.d("lihua", "saveIsMax isMax:" + isMax + "--channel:" + channelId);
		((DoorCallModel) model).saveIsMax(isMax, channelId);
	}

	public void setPlayerVisible(boolean isVisible) {
		mView.get().setRecordEnabled(isVisible);
	}

	/**
	 * Saves which channel is maximized so it can be restored later. A cloud window stores its
	 * channel id directly, and a local window stores the id of the resolved channel.
	 */
	public void updateMaxChannel() {
		WindowInfo windowInfo = getWindowInfo(getSelectedIndex());
		if (windowInfo != null && isWindowMax(getSelectedIndex())) {
			int channelId;
			// A device id at or above 1000000 means the window's channel id is already the stored
			// form.
			if (Integer.parseInt(windowInfo.getDeviceId()) >= 1000000) {
				channelId = Integer.parseInt(windowInfo.getChannelId());
			} else {
				Channel channel = PlayHelper.getWindowChannel(windowInfo);
				if (channel == null) {
					return;
				}
				channelId = channel.getId();
			}
			saveIsMax(true, channelId);
		} else {
			// A maximized window without info is saved with the marker -1000. A window that is not
			// maximized is not saved at all.
			if (isWindowMax(getSelectedIndex())) {
				saveIsMax(true, -1000);
			}
		}
	}

	public void onWindowClosed(int index) {
	}

	public void setMemoryEnabled(boolean enabled) {
		((DoorCallModel) model).setMemoryEnabled(enabled);
	}

	@Override
	public void setScaleMode(int index) {
		mView.get().hideScaleView();
		super.setScaleMode(index);
	}

	/**
	 * @param beginTime
	 *            开始时间
	 * @param endTime
	 *            结束时间
	 * @param recordType
	 *            录像的类型int值
	 */
	public void playPlaybackRange(Date beginTime, Date endTime, int recordType) {

		// Only an open selected window can replay a range, and recording on it is stopped first.
		int windowIndex = playManager.getSelectedWindow();
		if (!isWindowOpened(windowIndex)) {
			return;
		}
		stopRecording(playManager.getSelectedWindow());
		int channelId = Integer.valueOf(getWindowInfo(playManager.getSelectedWindow()).getChannelId());
		Bundle bundle = new Bundle();
		bundle.putSerializable("startTime", beginTime);
		bundle.putSerializable("endTime", endTime);
		bundle.putInt("playbackType", recordType);
		bundle.putInt("channelId", channelId);
		// -1 is passed as the playbackType argument, which picks the single-window branch of
		// dispatchPlaybackData; playWay is 0, so the dates passed in are kept.
		int playWay = -1;
		dispatchPlaybackData(bundle, playWay, 0);
	}

	/**
	 * Saves the split count (1, 4, 9 or 16) for the given mode; with no windows open nothing is
	 * saved.
	 */
	public void changeSplitMode(PlayHelper.SpliteMode mode) {
		if (playManager == null || playManager.getPlayerWindowInfos() == null || playManager.getPlayerWindowInfos().size() == 0) {
			return;
		}
		switch (mode) {
			case one:
				((DoorCallModel) model).saveSplitMode(1);
				break;
			case four:
				((DoorCallModel) model).saveSplitMode(4);
				break;
			case nine:
				((DoorCallModel) model).saveSplitMode(9);
				break;
			case sixteen:
				((DoorCallModel) model).saveSplitMode(16);
				break;
			default:
				break;
		}
	}

	/**
	 * 打开留言
	 */
	public void openLeaveWord() {
		// The channel and device extras are added only when the selected window has a device;
		// otherwise the activity starts without them.
		Intent intent = new Intent(context, ProviderManager.getDMSSDeviceFunProvider().getLeaveWordActivityClass());
		int windowIndex = playManager.getSelectedWindow();
		PlayerWindowInfo winInfo = playManager.getPlayerWindowInfo(windowIndex);
		WindowInfo windowInfo = PlayHelper.toWindowInfo(winInfo);
		if (null != windowInfo && null != windowInfo.getDevice()) {
			int channelId = Integer.valueOf(windowInfo.getChannelId());
			intent.putExtra("channelId", channelId);
			intent.putExtra("deviceId", windowInfo.getDevice().getId());
		}
		// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * True only for a cloud device with the PlaybackByFilename ability; local devices and a
	 * missing window give false.
	 */
	protected boolean supportsPlaybackByFilename(WindowInfo windowInfo) {
		Device device = PlayHelper.toDevice(windowInfo);
		if (device != null && device.getCloudDevice() != null) {
			return device.getCloudDevice().hasAbility("PlaybackByFilename");
		}
		return false;
	}

	/**
	 * Updates the UI for a newly selected window: binds its device to a PreviewFragment, and shows
	 * and refreshes light controls for preview windows that support them.
	 */
	@Override
	public void setRecordingWindow(int windowIndex) {
		super.setRecordingWindow(windowIndex);
		WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
		LogUtil.d("V1.99.810", "windowInfo = " + windowInfo);
		// Light status is refreshed only for preview windows, not for playback windows.
		boolean isPreview = isPreviewWindow(windowIndex);
		if (mView.get() instanceof PreviewFragment) {
			if (windowInfo == null) {
				((PreviewFragment) mView.get()).bindDevice(null);
			} else {
				((PreviewFragment) mView.get()).bindDevice(windowInfo.getDevice());
			}
			((PreviewFragment) mView.get()).updateWindowState(windowIndex, isPlaying());
		}
		if (windowInfo != null && isPreview && PlayHelper.supportsLightControl(windowInfo)) {
			mView.get().setLightControlVisible(true);
		} else {
			mView.get().setLightControlVisible(false);
		}
		if (isPreview) {
			refreshLightStatus();
			refreshSuperWhiteLight();
		}
	}

	/**
	 * Sets the playing flag in the view from the device's type. If the device entity is not stored
	 * locally, the state is queried from the device instead.
	 */
	public void refreshDeviceType() {
		int windowIndex = playManager.getSelectedWindow();
		WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
		if (null == windowInfo) {
			return;
		}
		DeviceEntity deviceEntity = ((DoorCallModel) model).getDeviceEntityBySn(windowInfo.getDeviceSn());
		if (deviceEntity != null) {
			// A stored device of type 19 sets the flag to true; any other type sets it to false.
			if (deviceEntity.getDeviceType() == 19) {
				mView.get().setPlaying(true);
			} else {
				mView.get().setPlaying(false);
			}
		} else {
			DHBaseHandler handler = new DHBaseHandler(mView) {

				@Override
				protected void handleBusiness(Message msg) {
					int windowIndex = playManager.getSelectedWindow();
					WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
					if (windowInfo != null && windowInfo.getChannel() != null) {
						if (msg.what == 1) {
							// The reply applies only if arg1 matches the channel of the window
							// selected when it arrives, so a late answer for another window is
							// dropped.
							if (msg.arg1 == windowInfo.getChannel().getId()) {
								boolean isTalking = (boolean) msg.obj;
								mView.get().setPlaying(isTalking);
							}
						}
					}
				}
			};
			((DoorCallModel) model).queryPlayingState(windowInfo, handler);
		}
	}

	public void setDeviceParam(String deviceSn, String params) {
		((DoorCallModel) model).setDeviceParam(deviceSn, params);
	}

	/**
	 * Returns the groups the model holds under type 5.
	 */
	@Override
	public List<Group> getGroups() {
		return ((DoorCallModel) model).getGroups(5);
	}

	/**
	 * Starts playback from bundle data, either for the selected window (playbackType -1) or for a
	 * batch of windows (playbackType 1); any other value only works out the times.
	 */
	public void dispatchPlaybackData(Bundle bundle, int playbackType, int playWay) {
		Date startTime = (Date) bundle.getSerializable("startTime");
		Date endTime = (Date) bundle.getSerializable("endTime");
		// playWay 1 replaces the times and record type with the whole day stored on the selected
		// window.
		if (playWay == 1) {
			int windowIndex = getSelectedIndex();
			PBExtandInfo pbExtandInfo = getPlaybackExtInfo(windowIndex);
			startTime = TimeUtils.getBeginDate(pbExtandInfo.getDate());
			endTime = TimeUtils.getEndDate(pbExtandInfo.getDate());
			bundle.putInt("playbackType", pbExtandInfo.getPbRecordType().getRecordType());
		}

		LogUtil.d("pbopt", "dispatchPlaybackData type:" + playbackType + "--playWay:" + playWay + "--startTimeStr:" + startTime);

		// Without Date values the range is rebuilt from separate fields, each 0 when missing, with
		// start and end on the same year, month and day.
		if (startTime == null) {
			int startYear = bundle.getInt("year", 0);
			int startMonth = bundle.getInt("month", 0);
			int startDay = bundle.getInt("day", 0);
			int startHour = bundle.getInt("startHour", 0);
			int startMinute = bundle.getInt("startMinute", 0);
			int startSecond = bundle.getInt("startSecond", 0);
			int endHour = bundle.getInt("endHour", 0);
			int endMinute = bundle.getInt("endMinute", 0);
			int endSecond = bundle.getInt("endSecond", 0);
			NET_TIME startNetTime = TimeUtils.toNetTime(startYear, startMonth, startDay, startHour, startMinute, startSecond);
			NET_TIME endNetTime = TimeUtils.toNetTime(startYear, startMonth, startDay, endHour, endMinute, endSecond);
			startTime = TimeUtils.NetTimeToData(startNetTime);
			endTime = TimeUtils.NetTimeToData(endNetTime);
		}

		LogUtil.d("pbopt", "--startTimeStr:" + startTime);

		if (playbackType == -1) {

			int windowIndex = playManager.getSelectedWindow();
			int channelId = bundle.getInt("channelId", -1);
			// The selected window's slots are recorded before playing; the window index must be
			// below 16.
			playbackTypes[windowIndex] = bundle.getInt("playbackType");
			playbackChannelIds[windowIndex] = channelId;
			playbackWindowChannel(windowIndex, channelId, startTime, endTime, bundle.getInt("playbackType"), true);
		}
		else if (playbackType == 1) {

			LogHelper.d("pbopt", "BasePlaybackPresenter.dispatchPlaybackData, playback parameter redy, query record list begin...", null);

			releaseAllViews();

			// In batch mode every slot gets the same record type, and entry i of gIds goes to
			// window i.
			for (int i = 0; i < playbackTypes.length; i++) {
				playbackTypes[i] = bundle.getInt("playbackType");
			}
			final List<Integer> channelIds = bundle.getIntegerArrayList("gIds");
			if (channelIds != null) {
				for (int i = 0; i < channelIds.size(); i++) {
					playbackChannelIds[i] = channelIds.get(i);
				}

				if (!bundle.isEmpty()) {
					final Date begin = startTime;
					final Date end = endTime;
					// The batch start waits until the view reports it is ready, and each window is
					// queried with isDelay false.
					Runnable showTask = new Runnable() {

						@Override
						public void run() {
							for (int i = 0; i < channelIds.size(); i++) {
								int channelId = channelIds.get(i);
								int type = playbackTypes[i];
								playbackWindowChannel(i, channelId, begin, end, type, false);
							}
						}

					};
					mView.get().runWhenReady(showTask);
				}
			}
		}
	}

	/**
	 * Returns the isMaxWindow field, which nothing in this class assigns.
	 */
	public boolean isMaxWindowState() {
		return isMaxWindow;
	}

	/**
	 * True when the selected window has no info, or when its channel entity is marked as a cloud
	 * zero channel.
	 */
	public boolean isCloudZeroChannel2() {
		WindowInfo windowInfo = getWindowInfo(getSelectedIndex());
		return windowInfo == null
				|| (windowInfo.getChannel() != null && windowInfo.getChannel().getChannelEntity() != null && windowInfo.getChannel().getChannelEntity().isCloudZeroChannel());
	}

	public boolean hasNoResolutionModeCheck() {
		return hasNoResolutionMode();
	}

	/**
	 * Only date changes schedule a reload; needDelay waits 500 ms.
	 */
	protected void childUpdateDate(int windowIndex, Date date, PBRecordType recordType, boolean isDateType, boolean needDelay) {
		LogUtil.d("V1.99.700", "childUpdateDateAction needPlay:" + isDateType + "--needDelay:" + needDelay);

		if (isDateType) {
			long delay = needDelay ? 500 : 0;
			dateUpdateTask.setWindowIndex(windowIndex);
			dateUpdateTask.setDate(date);
			dateUpdateTask.setRecordType(recordType);
			// Any reload still pending is cancelled before the new one is posted, so quick date
			// changes end in a single reload for the last values.
			mainHandler.removeCallbacks(dateUpdateTask);
			mainHandler.postDelayed(dateUpdateTask, delay);
		}
	}

	/**
	 * An expanded window brought to the front with play state 0 is woken and played; a collapsed
	 * window goes through setScaleMode, which hides the scale view. An expanded window that is not
	 * in front is left alone.
	 */
	@Override
	protected void onWindowStatusChanged(int winIndex, PlayerWindowInfo info, boolean isExpand, boolean isFront, int playState) {
		super.onWindowStatusChanged(winIndex, info, isExpand, isFront, playState);

		if (isExpand && isFront) {
			if (playState == 0) {
				info.setSleeping(false);
				play(winIndex);
			}
		} else if (!isExpand) {
			setScaleMode(winIndex);
		}

	}

	/**
	 * Stores the beginning of the given day, not the exact time, along with the record type.
	 */
	protected void setPlaybackDate(Date date, PBRecordType recordType) {
		this.startDate = TimeUtils.getBeginDate(date);
		this.recordType = recordType;
	}

	@Override
	public void onDeviceStateChanged(int winIndex, boolean isDisable) {
		super.onDeviceStateChanged(winIndex, isDisable);
		if (mView.get() != null) {
			mView.get().refresh();
		}
	}

	/**
	 * Releases the window's dispatcher state, posts the shared playback refresh callback to the
	 * main thread, and marks the window REFRESH; both branches set the same state.
	 */
	public void refreshWindow(int windowIndex) {
		releaseDispatcher(windowIndex);
		mainHandler.post(() -> {
			PlaybackCallbackHolder.Callback callback = PlaybackCallbackHolder.callback;
			if (callback != null) {
				callback.onRefresh();
			}
		});
		if (getPlayDeviceType() != PlayHelper.PlayDeviceType.alarmbox_push && getPlayDeviceType() != PlayHelper.PlayDeviceType.common_push) {
			playManager.setWinState(PlayHelper.WinState.REFRESH, windowIndex);
			return;
		}
		playManager.setWinState(PlayHelper.WinState.REFRESH, windowIndex);
	}

	/**
	 * Writes the start time into the parameters of an RTSP or HTTP playback camera, then swaps the
	 * camera back in so the window uses it. Cameras of other types are put back unchanged.
	 */
	protected void setPlaybackBeginTime(WindowInfo windowInfo, int windowIndex, long offsetTime) {
		Camera camera = windowInfo.getPlayerWindowInfo().getCamera();
		// The int cast cuts any value beyond the int range.
		if (camera instanceof RTSPPBCamera) {
			RTSPPBCameraParam parambean = ((RTSPPBCamera) camera).getCameraParam();
			if (parambean != null) {
				parambean.setNeedBeginTime((int) offsetTime);
			}
		} else if (camera instanceof HttpPBCamera) {
			((HttpPBCamera) camera).getCameraParam().setNeedBeginTime((int) offsetTime);
		}
		playManager.replaceCamera(windowIndex, camera);
	}

	/**
	 * Closes the camera through privacy mode and shows the progress dialog.
	 */
	public void closeCamera(DeviceEntity deviceEntity, ChannelEntity channelEntity, boolean stopStream) {
		closeCameraWithDialog(deviceEntity, channelEntity, stopStream, true);
	}

	@Override
	public void onMemoryPlay(boolean toSwitch, boolean refresh) {

		// With toSwitch set, the saved memory layout is fetched and applied. Otherwise, a refresh
		// resets the current views and a non-refresh restores the saved windows.
		if (toSwitch) {
			mView.get().showProgressDialog(StringRes2.loading, false);
			DHBaseHandler handler = new DHBaseHandler(mView) {
				@Override
				protected void handleBusiness(Message msg) {
					mView.get().hideProgressDialog();
					if (msg.what == 1) {
						MemoryChannel memoryChannel = (MemoryChannel) msg.obj;
						List<Integer> channels = memoryChannel.getChannelIds();
						boolean isMax = isMaxChannelState();
						LogUtil.d("lihua", "memorySwitchAction channelIds:" + channels + "--getIsMax" + isMax + "--MaxChannel:" + getMaxChannel());
						// A saved split of 1 opens as 4 windows, and any other split is kept: 1
						// becomes 4 and 9 stays 9.
						if (channels != null && channels.size() > 0) {
							int oldSplitMode = getSplitMode();
							int newSplitMode = oldSplitMode != 1 ? oldSplitMode : 4;
							setSpliteMode(PlayHelper.getSplitMode(newSplitMode));
							if (refresh) {
								//上次退出后恢复所有播放窗口
								setSyncWindows(channels);

								// A PreviewFragment is given a filtered copy with one dual-eye eye
								// removed, so each dual-eye device appears once in its list.
								if (null != mView && mView.get() != null && mView.get() instanceof PreviewFragment) {
									memoryChannel.setChannelIds(filterDualEyeIds(new ArrayList<>(channels)));
									((PreviewFragment) mView.get()).bindChannelDevices(memoryChannel);
								}
							}

							//上次退出后的最大化窗口
							if (isMax) {
								// getMaxChannel is compared with channel ids. Only a match within
								// the first newSplitMode entries is switched to, and the switch is
								// posted to the main handler.
								int maxIndex = getMaxChannel();
								if (maxIndex >= 0) {
									// filterDualEyeIds changes the channels list itself, not a
									// copy.
									List<Integer> filterList = filterDualEyeIds(channels);
									for (int i = 0; i < filterList.size(); i++) {
										if (maxIndex == filterList.get(i) && (i < newSplitMode)) {
											final int finalI = i;
											mainHandler.post(new Runnable() {
												@Override
												public void run() {
													switchToWindow(finalI);
												}
											});
											break;
										}
									}
								} else {
									// A negative saved maximum falls back to window 0.
									switchToWindow(0);

								}
							}

							if (null != mView && mView.get() != null) {
								mView.get().hideControls();

								if (toSwitch) {
									mView.get().clearPlay();
								}
							}
						} else {
							// An empty memory layout stops any talk and applies the saved split;
							// window 0 is maximized if a maximum was saved.
							stopTalk();
							setSpliteMode(PlayHelper.getSplitMode(getSplitMode()));
							if (isMax) {
								switchToWindow(0);
							}
						}
					}
				}

			};

			((DoorCallModel) model).getMemoryChannel(false, handler);
		} else {
			// Without a saved memory layout, nothing happens.
			if (!hasMemoryChannel(false)) {
				return;
			}
			// A refresh clears every playing view and turns off the recording flag instead of
			// restoring windows.
			if (refresh) {
				List<WindowInfo> windowInfos = PlayHelper.toWindowInfoList(playManager.getPlayerWindowInfos());
				if (windowInfos != null && windowInfos.size() > 0) {
					resetPlayViews();
				}
				mView.get().setRecording(false);
				mView.get().onPlayEnd();
			} else {
				mView.get().showProgressDialog(StringRes2.loading, false);
				DHBaseHandler handler = new DHBaseHandler(mView) {

					@Override
					protected void handleBusiness(Message msg) {
						mView.get().hideProgressDialog();
						if (msg.what == 1) {
							MemoryChannel memoryChannel = (MemoryChannel) msg.obj;
							// The fragment gets a copy with dual-eye ids filtered and the saved
							// window indexes; the original list is still used for playback.
							if (mView.get() instanceof PreviewFragment) {
								MemoryChannel memory = new MemoryChannel();
								List<Integer> list = new ArrayList<>();
								list.addAll(memoryChannel.getChannelIds());
								memory.setChannelIds(filterDualEyeIds(list));
								memory.setWindowIndexs(memoryChannel.getWindowIndexs());
								((PreviewFragment) mView.get()).bindChannelDevicesExclusive(memory, true);
							}

							List<Integer> channels = memoryChannel.getChannelIds();
							if (channels != null && channels.size() > 0) {
								// Only saved splits larger than 4 are applied; 1 and 4 keep the
								// current split.
								int newSplitMode = memoryChannel.getSplite();
								if (newSplitMode > 4) {
									setSpliteMode(PlayHelper.getSplitMode(newSplitMode));
								}
								//上次退出后恢复所有播放窗口
								if (memoryChannel.getWindowIndexs() != null && channels.size() == memoryChannel.getWindowIndexs().size()) {
									// When each saved channel has a saved window index, each
									// channel goes back to its own window; otherwise the channels
									// fill windows in order.
									playChannelGroup(channels, memoryChannel.getWindowIndexs());
								} else {
									setSyncWindows(channels);
								}
								//上次退出后的最大化窗口
								if (memoryChannel.getSplite() == 1) {
									// A saved split of 1 maximizes whichever window is selected
									// after the restore.
									switchToWindow(getSelectedIndex());
								}


								mView.get().hideControls();
							} else {
								stopTalk();
							}
							mView.get().setRecording(true);
						}
					}

				};

				((DoorCallModel) model).getMemoryChannel(false, handler);
			}
		}
	}

	/**
	 * Asks the device to close the camera through privacy mode, with the reply handled by
	 * privacyHandler. A function-command event with integer_param 6 is posted first.
	 */
	public void closeCameraWithDialog(DeviceEntity deviceEntity, ChannelEntity channelEntity, boolean stopStream, boolean showDialog) {
		if (showDialog) {
			mView.get().showProgressDialog(StringRes2.loading, true);
		}
		Bundle bundle = new Bundle();
		bundle.putInt("integer_param", 6);
		PlayHelper.postEventWithBundle(ActionEvent.functionCommandAction, bundle);
		((DoorCallModel) model).setPrivacyMode(deviceEntity, channelEntity, "closeCamera", stopStream, privacyHandler);
	}

	/**
	 * Applies a memory layout given by the caller instead of fetching one; without toSwitch
	 * nothing happens.
	 */
	@Override
	public void onMemoryChannelPlay(boolean toSwitch, boolean refresh, MemoryChannel memoryChannel) {
		if (toSwitch) {
			List<Integer> channels = memoryChannel.getChannelIds();
			LogUtil.d("lihua", "memorySwitchAction channelIds:" + channels + "--getIsMaxfalse--MaxChannel:" + getMaxChannel());

			if (channels != null && channels.size() > 0) {
				getSplitMode();
				setSpliteMode(PlayHelper.getSplitMode(memoryChannel.getSplite()));
				if (refresh) {
					// The selection is replaced only when the list is an ArrayList, the type of
					// the field.
					if (channels instanceof ArrayList<?>) {
						selectedChannelIds = (ArrayList<Integer>) channels;
					}
					setSyncWindows(channels);
				}

				mView.get().hideControls();
				if (toSwitch) {
					mView.get().clearPlay();
				}
			} else {
				// An empty layout stops talk and goes to a single window.
				stopTalk();
				setSpliteMode(PlayHelper.SpliteMode.one);
			}
		}
	}

	/**
	 * Restarts the window only when the play manager exists.
	 */
	@Override
	public void restartWindow(int windowIndex) {
		DMSSPlayManager manager = playManager;
		if (manager != null) {
			manager.restart(windowIndex);
		}
	}

	/**
	 * Plays through the base class, then marks the view as recording.
	 */
	@Override
	public void play(int windowIndex) {
		super.play(windowIndex);
		mView.get().setRecording(true);
	}

	/**
	 * After the base playback, the device type is checked only when the selected window is talking
	 * or recording.
	 */
	@Override
	public void playPreviewList(List<Integer> channelList, boolean fromHomePage) {
		super.playPreviewList(channelList, fromHomePage);
		mView.get().setRecording(true);
		mView.get().onPlayEnd();
		if (!playManager.isTalking(getSelectedIndex()) && !playManager.isRecording(getSelectedIndex())) {
			return;
		}
		refreshDeviceType();
	}

	/**
	 * Updates the light and siren UI for alarm messages about the device in the selected window;
	 * serial numbers are compared without regard to case.
	 */
	public void onAlarmMessage(String messageType, String deviceSn) {
		int windowIndex = getSelectedIndex();
		WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
		if (windowInfo != null && windowInfo.getDeviceSn().equalsIgnoreCase(deviceSn)) {
			if (UniAlarmMessageType.sirenOn.name().equals(messageType)) {
				refreshLightStatus();
				return;
			}
			if (UniAlarmMessageType.sirenOff.name().equals(messageType)) {
				// Siren off passes -1 to onProgress in place of a countdown.
				mView.get().onProgress(-1);
				return;
			}
			if (UniAlarmMessageType.whiteLightOn.name().equals(messageType)
					|| UniAlarmMessageType.searchLightOn.name().equals(messageType)) {
				mView.get().showTip("", true);
			} else if (UniAlarmMessageType.whiteLightOff.name().equals(messageType)
					|| UniAlarmMessageType.searchLightOff.name().equals(messageType)) {
				mView.get().showTip("", false);
			}
		}
	}

	/**
	 * Shows the offline view when the window's play-offline flag is set, and the stop view
	 * otherwise.
	 */
	public void showStopState(int windowIndex) {
		if (playManager.isPlayOffline(windowIndex)) {
			mView.get().showOfflineState();
			return;
		}
		mView.get().showStopView(0);
	}

	public void showPanelAnimated(boolean visible) {
		mView.get().setPanelVisible(visible, true);
	}

	public void showPanel(boolean visible) {
		mView.get().setPanelVisible(visible, false);
	}

	/**
	 * The dispatcher is created after the base init so it gets the initialised play manager and
	 * stream dispatcher; before this call playDispatcher2 is null.
	 */
	@Override
	public void initPlayWindow(int type, int count, PlayWindow window) {
		super.initPlayWindow(type, count, window);
		playDispatcher2 = new PlaybackDispatcher<>(mView, model, playManager, streamDispatcher, this);
	}

	/**
	 * Posts the window-function event only while the selected window is open; otherwise it tells
	 * the user that no window is playing.
	 */
	public void openWindowFunction() {
		if (!isWindowOpened(playManager.getSelectedWindow())) {
			mView.get().showToastInfo(StringRes2.no_window_playing, 0);
			return;
		}
		PlayHelper.postEvent(ActionEvent.windowFunctionAction);
	}

	/**
	 * Seeks the selected window's playback to an absolute time within the record files stored in
	 * its 'winCell' extra. A window without that extra is not seeked.
	 */
	public void seekTo(long time) {
		int windowIndex = playManager.getSelectedWindow();
		if (isWindowOpened(windowIndex)) {
			RecordCell cell = (RecordCell) playManager.getExtra(windowIndex, "winCell");
			if (cell != null) {
				recordIndex = 0;
				WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
				// Cameras other than RTSP or HTTP playback seek in the stream. Out of range, the
				// seek bar goes back to the cell's current progress.
				if (!(windowInfo.getPlayerWindowInfo().getCamera() instanceof RTSPPBCamera)
						&& !(windowInfo.getPlayerWindowInfo().getCamera() instanceof HttpPBCamera)) {
					if (getRecordOffset(time, cell) == -1) {
						mView.get().setSeekBarProgress(cell.getProgress());
						return;
					}
					// The window is flagged as seeking and prepared before the jump, so the seek
					// is handled as a seek and not a normal play.
					playManager.putExtra(windowIndex, "status_seek", Boolean.TRUE);
					prepareSeek(windowIndex);
					seekPlayback(time);
					return;
				}
				// RTSP or HTTP cameras with filename playback write the start time into the camera
				// and then seek. Out of range, nothing happens.
				if (supportsPlaybackByFilename(windowInfo)) {
					if (getRecordOffset(time, cell) != -1) {
						setPlaybackBeginTime(windowInfo, windowIndex, time);
						playManager.putExtra(windowIndex, "status_seek", Boolean.TRUE);
						prepareSeek(windowIndex);
						seekPlayback(time);
					}
				} else {
					// Without filename playback, the file that holds the time is opened at its
					// offset; findRecordPosition also updates recordIndex.
					RecordPosition position = findRecordPosition(time, cell);
					if (position != null) {
						playbackHelper.playRecordFile(windowIndex, windowInfo, recordIndex, position.getRecordFile(), false, position.getOffset());
					}
				}
			}
		}
	}

	/**
	 * Builds a record query for one window and hands it to the playback dispatcher. With isDelay
	 * the work waits until the view is ready.
	 */
	protected void startPlaybackWindow(final int windowIndex, final Date startTime, final Date endTime, final int channelId, final int playbackType, final boolean needPlay, boolean isDelay) {
		if (isDelay) {
			Runnable showTask = new Runnable() {

				@Override
				public void run() {
					RecordQuery query = new RecordQuery();
					query.setWindowIndex(windowIndex);
					query.setChannelId(channelId);
					query.setStartTime(startTime);
					query.setEndTime(endTime);
					query.setRecordType(playbackType);
					query.setNeedPlay(needPlay);
					playDispatcher2.query(query);
					// Stores the date again with isDateType false, so no DateUpdateTask is
					// scheduled from here.
					PBExtandInfo extandInfo = getPlaybackExtInfo(windowIndex);
					updatePlaybackDate(windowIndex, extandInfo.getDate(), extandInfo.getPbRecordType(), false, false);
				}

			};
			mView.get().runWhenReady(showTask);
		} else {
			RecordQuery query = new RecordQuery();
			query.setWindowIndex(windowIndex);
			query.setChannelId(channelId);
			query.setStartTime(startTime);
			query.setEndTime(endTime);
			query.setRecordType(playbackType);
			query.setNeedPlay(needPlay);
			playDispatcher2.query(query);
			PBExtandInfo extandInfo = getPlaybackExtInfo(windowIndex);
			updatePlaybackDate(windowIndex, extandInfo.getDate(), extandInfo.getPbRecordType(), false, false);
		}
	}

	public void notifyDispatcher(int value) {
		streamDispatcher.notifyWindow(value);
	}

	/**
	 * Chooses the record type and whether to play before starting the window. Cloud channels keep
	 * the requested type unless the device is of type 5 or a special playback device; local
	 * devices of type 1 get type -1.
	 */
	protected void playbackWindowChannel(int windowIndex, int channelId, Date startTime, Date endTime, int playbackType, boolean isDelay) {
		boolean needPlay = true;
		int type = -1;
		// Example: channel 1000042 reads channel entity 42, then its device by serial number.
		if (channelId >= 1000000) {
			String deviceSN = ((DoorCallModel) model).getChannelEntityById(channelId - 1000000).getDeviceSN();
			DeviceEntity deviceEntity = ((DoorCallModel) model).getDeviceEntityBySn(deviceSN);
			// When the requested type is dropped, the window's playbackTypes slot is also set to
			// -1.
			if (deviceEntity.getDeviceType() != 5 && !PlayHelper.isSpecialPlaybackDevice(deviceEntity)) {
				type = playbackType;
			} else {
				playbackTypes[windowIndex] = -1;
			}
			needPlay = !PlayHelper.isPlaybackDisabled(deviceEntity);
		} else if (DeviceManager.instance().getDeviceType(channelId) != 1) {
			type = playbackType;
			needPlay = true;
		}
		startPlaybackWindow(windowIndex, startTime, endTime, channelId, type, needPlay, isDelay);
	}

	/**
	 * Asks the device for the channel's online status when the window is open and either the
	 * device is unknown, its cloud type is 12, 19 or 17, or it is not busy.
	 */
	public void checkChannelStatus() {
		int windowIndex = playManager.getSelectedWindow();
		if (isWindowOpened(windowIndex)) {
			Device device = PlayHelper.toDevice(PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex)));
			if (device == null || device.getCloudDevice() == null || device.getCloudDevice().getDeviceType() == 12
					|| device.getCloudDevice().getDeviceType() == 19 || device.getCloudDevice().getDeviceType() == 17
					|| !checkDeviceBusy(windowIndex, true)) {
				queryChannelStatus(windowIndex);
			}
		}
	}

	/**
	 * Stores the date and record type on an open window, then hands the change to childUpdateDate.
	 * The hand-off happens even for a window that is not open.
	 */
	public void updatePlaybackDate(int windowIndex, Date date, PBRecordType recordType, boolean isDateType, boolean isPlayOption) {
		int selectedIndex = (windowIndex == PlayConstants.CURRENT_WINDOW ? getSelectedIndex() : windowIndex);

		if (isWindowOpened(selectedIndex)) {
			if (recordType == null) {
				recordType = this.recordType;
			}
			// Special devices have both the stored record type and the field reset to the default
			// type -1.
			if (isDeviceSpecialType(selectedIndex)) { // 设置默认值
				recordType = this.recordType = new PBRecordType(context.getString(StringRes2.default_record_type), -1);
			}
			PBExtandInfo pbExtandInfo = new PBExtandInfo(date, recordType);
			playManager.putExtra(selectedIndex, "date_recordtype", pbExtandInfo);
		}

		childUpdateDate(selectedIndex, date, recordType, isDateType, isPlayOption);
	}

	@Override
	public void replaceWindowChannel(int windowIndex, ChannelSelectItem item) {
		super.replaceWindowChannel(windowIndex, item);
		List<Integer> windowIndexes = new ArrayList<>();
		List<Integer> channelIds = new ArrayList<>();
		windowIndexes.add(windowIndex);
		channelIds.add(item.getChannelId());
		if (item.getAnotherChannelId() != null) {
			windowIndexes.add(windowIndex);
			channelIds.add(item.getAnotherChannelId());
		}
		CameraPlayResult result = PlayHelper.buildPreviewParamsWithList(context, windowIndexes, playManager, channelIds);
		if (result != null) {
			List<Camera> cameras = result.getCameras();
			if (cameras != null && !cameras.isEmpty()) {
				playManager.getPlayWindow().addCamera(windowIndex, cameras.get(0));
				if (result.getPlayInfo() != null) {
					playManager.addPlayInfo(result.getPlayInfo());
				}
			}
		}
		// The PreviewFragment redraws the window before the play status and view are reset.
		if (mView != null && mView.get() != null && mView.get() instanceof PreviewFragment) {
			((PreviewFragment) mView.get()).refreshWindow(windowIndex);
		}
		onPlayStatusChanged();
		mView.get().resetView();
	}

	// 查找指定时间所在的录像文件及其文件内偏移，时间落在两段录像之间时取后一段的开头
	protected RecordPosition findRecordPosition(long time, RecordCell cell) {
		// Example with files spanning 1000–1600 and 2200–2800: time 2500 gives the second file at
		// offset 300 with index 1; time 1800 gives the second file at offset 0; time 900 gives the
		// first file at 0; time 3000 gives null.
		if (cell == null) {
			return null;
		}

		List<RecordFileInfoV1> recordFileList = cell.getRecordFiles();
		if (null == recordFileList || recordFileList.size() == 0) {
			return null;
		}

		long offset = 0;
		TimeUtils.NetTimeToSecode(recordFileList.get(0).starttime);

		// Before the first file, the first file is played from its start.
		if (time < TimeUtils.NetTimeToSecode(recordFileList.get(0).starttime)) {
			recordIndex = 0;
			return new RecordPosition(recordFileList.get(0), 0, recordIndex);
		}

		// After the end of the last file there is no position.
		if (time > TimeUtils.NetTimeToSecode(recordFileList.get(recordFileList.size() - 1).endtime)) {
			return null;
		}

		for (int i = 0; i < recordFileList.size(); i++) {
			RecordFileInfoV1 recordFileInfo = recordFileList.get(i);

			if (time >= TimeUtils.NetTimeToSecode(recordFileInfo.starttime)
					&& time <= TimeUtils.NetTimeToSecode(recordFileInfo.endtime)) {
				// The offset is measured from the start of the matching file, and recordIndex is
				// set to that file as a side effect.
				offset = time - TimeUtils.NetTimeToSecode(recordFileInfo.starttime);
				recordIndex = i;
				return new RecordPosition(recordFileInfo, offset, i);
			}

			if (i < recordFileList.size() - 1) {
				RecordFileInfoV1 nextRecordFileInfo = recordFileList.get(i + 1);
				if (time > TimeUtils.NetTimeToSecode(recordFileInfo.endtime)
						&& time < TimeUtils.NetTimeToSecode(nextRecordFileInfo.starttime)) {
					// In a gap between files these two steps give offset 0, the start of the later
					// file.
					offset = TimeUtils.NetTimeToSecode(nextRecordFileInfo.starttime);
					offset = TimeUtils.NetTimeToSecode(nextRecordFileInfo.starttime) - offset;
					recordIndex = i + 1;
					return new RecordPosition(nextRecordFileInfo, offset, i + 1);
				}
			}
		}
		return null;
	}

	/**
	 * Static handler for privacy-mode replies that holds the view only through a weak reference,
	 * so it keeps neither the view nor the presenter alive.
	 */
	public static class PrivacyModeHandler<T extends PlayControlView> extends DHBaseHandler {
		WeakReference<T> viewRef;

		PrivacyModeHandler(WeakReference reference) {
			super(reference);
			this.viewRef = reference;
		}

		@Override
		protected void handleBusiness(Message msg) {
			// 9000 carries a SetPrivacyModeBean for the button state, and 2 carries an error code
			// in arg1; other codes are ignored.
			switch (msg.what) {
				case 9000:
					if (viewRef != null && viewRef.get() != null) {
						viewRef.get().hideProgressDialog();
						SetPrivacyModeBean bean = (SetPrivacyModeBean) msg.obj;
						viewRef.get().setButtonsEnabled(bean.getSetSuccess(), bean.getPrivacyModelOpen());
					}
					break;
				case 2:
					viewRef.get().hideProgressDialog();
					int errorCode = msg.arg1;
					viewRef.get().setPrivacyFailed(errorCode);
					break;
			}
		}
	}

	@Override
	public void setChannelList(List<ChannelSelectItem> selectItems) {
		// Matches the open windows to a new channel selection: windows whose channels were
		// deselected are closed, and new channels are opened in free windows. An empty selection
		// only refreshes state and closes nothing.
		if (selectItems == null || selectItems.isEmpty()) {
			onPlayStatusChanged();
			mView.get().resetView();
			return;
		}
		// A device item adds its paired channel id as well as its own.
		Set<Integer> selectedIdSet = new HashSet<>();
		for (ChannelSelectItem item : selectItems) {
			if (item.getItemType() == ChannelSelectItemType.DEVICE) {
				selectedIdSet.add(item.getChannelId());
				if (item.getAnotherChannelId() != null) {
					selectedIdSet.add(item.getAnotherChannelId());
				}
			} else {
				selectedIdSet.add(item.getChannelId());
			}
		}

		// 列出需要关闭的播放窗口，通道已经被取消选中，需要将播放窗关闭
		List<PlayerWindowInfo> shouldCloseWindows = new ArrayList<>();


		List<PlayerWindowInfo> windowInfoList = getPlayManager2().getAllPlayerWindowInfo();

		// 如果不存在，要先论询 当前窗口是存在，如果窗口存在则更新窗口，如果窗口不存在，要找可用的空窗口

		Set<Integer> unavailableIndexSet = new HashSet<>();
		// Each open window that shows a selected channel or sub-channel keeps its index and takes
		// that id out of the set; if either is deselected, the window is queued for closing.
		for (PlayerWindowInfo windowInfo : windowInfoList) {
			if (windowInfo.isEmpty()) {
				continue;
			}
			WindowInfo info = getWindowInfo(windowInfo.getWinIndex());
			if (info == null) {
				continue;
			}
			if (info.getSubChannel() != null) {
				Channel subChannel = info.getSubChannel();
				if (subChannel != null) {
					if (!selectedIdSet.contains(subChannel.getId())) {
						// 窗口存在，但是通道没被选中，需要关闭该窗口
						shouldCloseWindows.add(windowInfo);
					} else {
						unavailableIndexSet.add(windowInfo.getWinIndex());
						selectedIdSet.remove(subChannel.getId());
					}
				}
			}
			if (info.getChannel() != null) {
				Channel channel = info.getChannel();
				if (!selectedIdSet.contains(channel.getId())) {
					// 窗口存在，但是通道没被选中，需要关闭该窗口
					shouldCloseWindows.add(windowInfo);
				} else {
					unavailableIndexSet.add(windowInfo.getWinIndex());
					selectedIdSet.remove(channel.getId());
				}
			}
		}

		// The ids left are new. Their order comes from HashSet iteration, and that order decides
		// which window each one gets.
		List<Integer> newChannelIds = new ArrayList<>(selectedIdSet);
		List<Integer> newWindowIndexList = new ArrayList<>();

		int startIndex = 0;
		for (Integer id : newChannelIds) {
			// Free indexes are handed out in ascending order past the kept windows: with windows 0
			// and 2 kept, two new channels go to 1 and 3.
			int index = nextFreeIndex(startIndex, unavailableIndexSet);
			newWindowIndexList.add(index);
			startIndex = index + 1;
		}

		// 关闭窗口
		if (!shouldCloseWindows.isEmpty()) {
			Iterator<PlayerWindowInfo> iterator = shouldCloseWindows.listIterator();
			while (iterator.hasNext()) {
				PlayerWindowInfo windowInfo = iterator.next();
				playManager.getPlayWindow().removeCamera(windowInfo.getWinIndex());
			}
		}

		// 开启窗口播放新通道
		if (!newChannelIds.isEmpty()) {
			// New channels are opened only after the deselected windows have been cleared.
			CameraPlayResult result = PlayHelper.buildPreviewParamsWithList(context, newWindowIndexList, playManager, newChannelIds);
			if (result != null) {
				List<Camera> cameras = result.getCameras();
				if (cameras != null && !cameras.isEmpty()) {
					playManager.getPlayWindow().appendCameras(cameras, result.getWindowIndexes());

					if (result.getPlayInfo() != null) {
						playManager.addPlayInfo(result.getPlayInfo());
					}
				}
			}
		}

		// The split follows the number of selected items, not the number of channel ids: a
		// dual-eye item counts once.
		setSplitMode(selectItems.size());
		onPlayStatusChanged();
		mView.get().resetView();
	}

	@Override
	protected void onDirectPlaybackStop(int windowIndex) {

	}

	@Override
	protected void onWindowPlaybackStop(int windowIndex) {

		// 对讲的时候关闭正在对讲的通道
		if (talkDispatcher.isTalking() && talkDispatcher.getTalkWindowIndex() != -1) {
			// Only the window that is talking stops the talk when its playback stops.
			if (windowIndex == talkDispatcher.getTalkWindowIndex()) {
				talkDispatcher.stop(true);
			}
		}
	}

	public boolean hasNoResolutionMode() {
		// True only when the list is non-empty and has no entry named like the SD or HD label; an
		// empty or null list gives false.
		List<ResolutionEntity> resolutionEntities = getResolutions2();
		if (resolutionEntities == null || resolutionEntities.isEmpty()) {
			return false;
		}
		boolean hasResolutionMode = false;
		for (ResolutionEntity entity : resolutionEntities) {
			if (entity.getName().equalsIgnoreCase(StreamSwitcher.SD_LABEL)
					|| entity.getName().equalsIgnoreCase(StreamSwitcher.HD_LABEL)) {
				hasResolutionMode = true;
				break;
			}
		}
		return !hasResolutionMode;
	}

	@Override
	protected void onPlayStatusChanged() {
		// After the base update, saves the layout, re-enables memory, refreshes the selected
		// window's UI and saves its maximized state, in that order.
		super.onPlayStatusChanged();
		onFreezeChange(false);
		setMemoryEnabled(true);
		setRecordingWindow(getSelectedIndex());
		updateMaxChannel();
	}

	public void startRecordQuery() {
		// Asks the device to start recording on the selected window's channel and toasts the
		// outcome; a window that is not open is ignored.
		int windowIndex = playManager.getSelectedWindow();
		if (!isWindowOpened(windowIndex)) {
			return;
		}
		WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
		mView.get().showProgressDialog(StringRes2.loading, false);
		DHBaseHandler handler = new DHBaseHandler(mView) {
			@Override
			protected void handleBusiness(Message msg) {
				if (mView == null || mView.get() == null) {
					return;
				}

				mView.get().hideProgressDialog();
				if (msg.what == 1) {
					mView.get().showToastInfo(StringRes2.operation_succeeded);
				} else {
					mView.get().showToastInfo(StringRes2.operation_failed);
				}
			}
		};
		((DoorCallModel) model).startRecord(windowInfo, handler);
	}

	/**
	 * Reads the saved maximized flag from the model and logs it.
	 */
	public boolean isMaxChannelState() {
		LogUtil.d("lihua", "saveIsMax getIsMax:" + ((DoorCallModel) model).isMax());
		return ((DoorCallModel) model).isMax();
	}

	public String getCurrentResolutionName() {
		// Returns the name of the first enabled entry, or the SD label when the list is empty or
		// no entry is enabled.
		List<ResolutionEntity> resolutionEntities = getResolutions2();
		if (resolutionEntities == null || resolutionEntities.isEmpty()) {
			return StreamSwitcher.SD_LABEL;
		}
		for (ResolutionEntity entity : resolutionEntities) {
			if (entity.getEnable()) {
				return entity.getName();
			}
		}

		return StreamSwitcher.SD_LABEL;
	}

	public int getChannelNumber(final String channelId, final boolean isDevice) {
		// Returns 0 when the channel cannot be found.
		int channelNum = 0;
		int id = -1;
		// An id that does not parse is logged and left at -1.
		try {
			id = Integer.parseInt(channelId);
		} catch (Exception e) {
			LogUtil.e("V1.99.850", "getChannelNum e:" + e);
		}

		// For a device id the offset is subtracted before the cloud lookup; otherwise the local
		// channel table is used.
		if (isDevice) {
			ChannelEntity channelEntity = ((DoorCallModel) model).getChannelEntityById(id - 1000000);
			if (channelEntity != null) {
				channelNum = channelEntity.getNum();
			}
		} else {
			Channel channel = ((DoorCallModel) model).getChannelById(id);
			if (channel != null) {
				channelNum = channel.getNum();
			}
		}
		return channelNum;
	}
}
