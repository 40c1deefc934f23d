/*
 * Turns the play component's callbacks into window state changes and view notifications for live
 * and playback windows. The constructor registers the inner PlayCallback as the media play
 * listener. Status callbacks are reposted through a Handler, then go through retry, buffering,
 * end-of-file and stream-played handling before dispatchPlayResult maps status and error code, per
 * camera type, into view events. State is shared through playManager window flags ("winCell",
 * "record_current_index", "status_seek", "waiting_preview"), a per-window memory estimate map and
 * the last network state. On RTSP or HTTP playback cameras, end of file can advance through the
 * record list via playNextRecordFile and seekRecordFile, and assist-frame rendering is set up once
 * a stream plays.
 */
package com.mm.android.playmodule.dipatcher;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.dahua.dhplaycomponent.FishEyeComputeHelper;
import com.android.dahua.dhplaycomponent.IMediaPlayListener;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.entity.DeviceEntityExtensionKt;
import com.mm.android.care.common.entity.DeviceExtensionKt;
import com.mm.android.care.common.entity.RecordFileInfoV1;
import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.db.Channel;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.login.LoginModule;
import com.mm.android.care.common.utils.APPInfoUtils;
import com.mm.android.care.common.utils.ByteUtils;
import com.mm.android.care.common.utils.FileUtils;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.NetWorkUtility;
import com.mm.android.care.common.utils.P2PLoginHelper;
import com.mm.android.care.common.utils.TimeUtils;
import com.mm.android.playmodule.base.BaseCustomView;
import com.mm.android.playmodule.base.BasePresenter2;
import com.mm.android.playmodule.helper.PlayConstants;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.manager.PlayViewManager;
import com.mm.android.playmodule.manager.PlayWindowController;
import com.mm.android.playmodule.mvp.presenter.BasePlayPresenter;
import com.mm.android.playmodule.mvp.presenter.BasePlayPresenter2;
import com.mm.android.playmodule.mvp.presenter.PreviewPresenter;
import com.mm.android.playphone.preview.camera.MessagePlayBackAndPreviewFragment;
import com.mm.android.playphone.preview.camera.PreviewFragment;
import com.ralrevel.utils.IVSInfo;

import app.event2.ActionEvent;
import playback2.PlaybackState;
import resources.StringRes2;
import app.data.store.DataStore2;
import app.playback.ui.PlayView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * viewRef, playManager and presenter are used throughout but not declared here, so they come from
 * BasePresenter2 through the super constructor; T is the play view that receives every
 * notification and F the data store handed on to the base class.
 */
public class PlayDispatcher<T extends PlayView, F extends DataStore2> extends BasePresenter2<T, F> {
   
	/**
	 * Log tag used by the memory and play-time log calls in this class.
	 */
	private static final String TAG = "com.mm.android.playmodule.dipatcher.c";
	/**
	 * The single listener instance registered with playManager; every play callback below arrives
	 * through it.
	 */
	PlayCallback playListener;
	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * builds the dispatcher; that thread must have a Looper, and every posted runnable runs there.
	 */
	Handler handler;
	/**
	 * Estimated decoder memory in bytes per window index; a later estimate for the same window
	 * replaces the earlier one, and resolutions below 1080x720 add nothing.
	 */
	private Map<Integer, Long> usedMemoryMap = new HashMap<>();
	/**
	 * May be null; onResolutionChanged checks it before passing resolutions on.
	 */
	private FishEyeComputeHelper fishEyeHelper;
	/**
	 * Last network state read from NetWorkUtility, refreshed each time a stream start request is
	 * handled.
	 */
	private int networkState = 1;
	
	/**
	 * Registering the listener here means callbacks can start arriving as soon as construction
	 * finishes.
	 */
	public PlayDispatcher(WeakReference<T> view, F dataStore, PlayViewManager playManager, PlayWindowController wc, BasePlayPresenter playPresenter, FishEyeComputeHelper fishEyeHelper) {
		super(view, dataStore, playManager, wc, playPresenter);
		this.playListener = new PlayCallback();
		playManager.setMediaPlayListener(playListener);
		handler = new Handler();
		this.fishEyeHelper = fishEyeHelper;
	}
	
	/**
	* @Param: [winIndex, width, height]内存检测。
	* @return: void
	*/
	private void checkMemoryUsage(int winIndex, final int width, final int height) {
		// Records a memory estimate for this window, sums the estimates of all windows and raises
		// onPlayError on the view when the total reaches the app's maximum memory.
		if (usedMemoryMap == null)
			return;
		// Both dimensions must reach a threshold: 1920x1080 or larger counts 65 MB, while for
		// example 1280x720 or 1920x720 (height below 1080) counts 45 MB; 640x480 adds nothing and
		// leaves any earlier estimate for that window in place.
		if (width >= 1920 && height >= 1080) {
			usedMemoryMap.put(winIndex, ByteUtils.megaByteToByte(65));
		} else if (width >= 1080 && height >= 720) {
			usedMemoryMap.put(winIndex, ByteUtils.megaByteToByte(45));
		}
		// Example: two windows playing 1920x1080 give 2 x 65 MB, so 130 MB in bytes.
		long playUsed = sumUsedMemory(usedMemoryMap);
		LogUtil.d(TAG, "play used Memory: " + playUsed);
		// The total is compared directly with this value, so both must be in the same unit for the
		// check to mean anything.
		long reserved = APPInfoUtils.getAPPMaxMemoryInfo(viewRef.get().getContextInfo());
		LogUtil.d(TAG, "app max Memory: " + reserved);
		// Reaching the limit only notifies the view; no window is stopped here.
		if (playUsed >= reserved) {
			viewRef.get().onPlayError();
		}
	}
	
	/**
	* @Param: [map]数据内存和。
	* @return: long
	*/
	private long sumUsedMemory(Map<Integer, Long> map) {
		// Starts at zero, so a null or empty map yields 0.
		long result = 0;
		if (map != null) {
			Set<Integer> keySet = map.keySet();
			Iterator<Integer> iterator = keySet.iterator();
			while (iterator.hasNext()) {
				Integer key = iterator.next();
				result += usedMemoryMap.get(key);
			}
		}
		
		return result;
	}
	
	/*播放回调*/
	public class PlayCallback extends IMediaPlayListener {
		/**
		 * Holds the last time value passed to onPlayerTimeAndStamp.
		 */
		long lastTimeStamp;
		
		/**
		* @Param: [winIndex, startTime, endTime]播放时间获取。
		* @return: void
		*/
		@Override
		public void onFileTime(int winIndex, long startTime, long endTime) {
			// The view is held weakly and may already be gone, so the call is skipped when it is
			// null.
			T value = viewRef.get();
			if (value != null) {
				value.onFileTime(winIndex, startTime, endTime);
			}
		}
		
		/**
		 * 播放码流时的错误码反馈
		 */
		@Override
		public void onPlayStatusCallback(final int winIndex, final int subWinIndex, PlayStatusType playStatusType, final int errorCode) {
			// Logged on the callback thread before reposting, so it records the raw status even if
			// the view later drops it.
			LogUtil.i("loginopt", "PlayDispatcher.onPlayeStatusCallback, winIndex:"+winIndex+",playStatusType:"+playStatusType+", playStatusType:"+errorCode + "--mView.get():"+viewRef.get()+"--"+(viewRef.get() != null && viewRef.get().isViewActive())+"--mPresenter.isInCurPage(winIndex):"+presenter.isInCurrentPage(winIndex));
			final PlayStatusType type = playStatusType;
			final int code = errorCode;
			// Everything below runs later on the handler's thread, so view activity and page
			// membership are checked at run time, not when the callback arrived.
			handler.post(new Runnable() {
				@Override
				public void run() {
					// A status for a window that is not on the current page, or arriving while the
					// view is gone or inactive, is dropped without any state change.
					if (viewRef.get() != null && viewRef.get().isViewActive() && presenter.isInCurrentPage(winIndex)) {
						// For unknown, failed or aborted streams: warn when there is no network,
						// and in playback mode move the camera's begin time to the last known
						// position so a replay resumes there.
						if (type == PlayStatusType.eStatusUnknown || type == PlayStatusType.ePlayFailed || type == PlayStatusType.eNetworkAbort) {
							if (!NetWorkUtility.checkNetworkInfo(viewRef.get().getContextInfo())) {
								Toast.makeText(viewRef.get().getContextInfo(), viewRef.get().getContextInfo().getString(StringRes2.common_network_error), Toast.LENGTH_LONG).show();
							}
							WindowChannelInfo windowChannelInfo = playManager.getWindowChannelInfo(winIndex);
							WindowInfo windowInfo = PlayHelper.toWindowInfo(windowChannelInfo);
							if (windowInfo == null)
								return;
							if (presenter instanceof BasePlayPresenter2 && (((BasePlayPresenter2) presenter).getPlayMode(winIndex) == PlayHelper.PlayMode.playback)) {
								// The window flag "winCell" holds the PlaybackState whose position
								// onPlayerTimeAndStamp keeps updating.
								PlaybackState winCell = (PlaybackState) playManager.getWindowFlag(winIndex, "winCell");
								if (winCell != null && winCell.getPosition() > 0) {
									long position = winCell.getPosition();
									// Position is in seconds: 3600 becomes Date(3600000), is
									// shifted into the device time zone, then divided by 1000 back
									// to seconds before setting the begin time.
									Date d = new Date(position * 1000);
									long date = TimeUtils.localToDevice(d, ((BasePlayPresenter2) presenter).getTimeZone()).getTime();
									((BasePlayPresenter2) presenter).setCameraBeginTime(windowInfo, winIndex, date / 1000);
								}
							}
						}
						// Read again for every status type, because the block above only ran for
						// three of them.
						final WindowChannelInfo windowChannelInfo = playManager.getWindowChannelInfo(winIndex);
						WindowInfo windowInfo = PlayHelper.toWindowInfo(windowChannelInfo);
						if (windowInfo == null) {
							return;
						}
						// Index 0 marks statuses that may be retried; index 1 (no permission) is
						// not read in this method.
						Boolean[] flags = getRetryFlags(type);
						// A retry needs a retryable status, retries left on the channel and a live
						// network. Each retry decrements the count, so a window retries at most
						// its initial retry count before errors reach the branches below.
						if (flags[0] && windowChannelInfo.getRetryTimes() > 0 && NetWorkUtility.checkNetworkInfo(viewRef.get().getContextInfo())) {
							LogUtil.d("loginopt", "windowChannelInfo:"+windowChannelInfo +"--PLAY_RETRY_PLAY_AVAILABLE: retry times:" + windowChannelInfo.getRetryTimes() + winIndex + "====" + subWinIndex);
							// The loading indicator is told to ignore the retry before stopping
							// and replaying the window, and the view then gets code 1102.
							setRetryIgnoreLoading(winIndex, subWinIndex, true);
							presenter.stopWindow(winIndex);
							windowChannelInfo.setRetryTimes(windowChannelInfo.getRetryTimes() - 1);
							presenter.playWindow2(winIndex);
							viewRef.get().onWindowStateChanged(winIndex, 1102);
						} else if (type == PlayStatusType.eStreamStartRequest) {
							/*缓冲*/
							networkState = NetWorkUtility.getNetworkState(viewRef.get().getContextInfo());
							BaseCustomView customView = presenter.getCellView(winIndex, subWinIndex);
							LogUtil.d("loginopt", "windowInfo:"+windowInfo +"--customView:"+customView);
							// With no cell view nothing else happens here, not even the PLAYING
							// state update.
							if (customView != null) {
								customView.setStreamModeVisible(false);
								customView.setStreamModeText(false);
								if (windowInfo.getDevice() != null) {
									DeviceEntity deviceEntity = windowInfo.getDevice().getCloudDevice();
									// Device type 12 is checked through its VTO service value;
									// other devices fall through to the channel's video service
									// value.
									if (deviceEntity != null && deviceEntity.getDeviceType() == 12) {
										if (deviceEntity.getVtoService() == 4) {
											presenter.stopWindow(winIndex);
											viewRef.get().onWindowStateChanged(winIndex, 1100);
											return;
										}
									} else if (windowInfo.getChannel() != null) {
										ChannelEntity channelEntity = windowInfo.getChannel().getChannelEntity();
                                        if (channelEntity != null) {
                                            // Video service 4 stops the window with view code 1100
                                            // and 3 with 1103, the same pattern as the VTO check
                                            // above.
                                            if (channelEntity.getVideoService() == 4) {
                                                presenter.stopWindow(winIndex);
                                                viewRef.get().onWindowStateChanged(winIndex, 1100);
                                                return;
                                            } else if (channelEntity.getVideoService() == 3) {
                                                presenter.stopWindow(winIndex);
                                                viewRef.get().onWindowStateChanged(winIndex, 1103);
                                                return;
                                            }
                                        }
									}
								}
								LogUtil.d("34944", "windowInfo video flow:"+playManager.getSpeed());
								// A speed of zero or less stops the window and reports code 1101
								// before any cover or loading UI is shown.
								if (playManager.getSpeed() <= 0f) {
									presenter.stopWindow(winIndex);
									viewRef.get().onWindowStateChanged(winIndex, 1101);
									return;
								}
								
								/*设备状态*/
								boolean bOffline = PlayHelper.isCloudDeviceOffline(windowInfo);
								// Audio is switched off at every stream start.
								presenter.setWindowAudio(winIndex, false);
								String coverPath = "";
								// Only PreviewFragment looks up a saved cover image; other views
								// keep an empty cover path.
								if (viewRef.get() instanceof PreviewFragment) {
									String devPort = "";
									if (windowInfo.getDevice() != null) {
										devPort = windowInfo.getDevice().getPort();
									}
									// The channel id must be numeric, since Integer.parseInt
									// throws otherwise; ids of 1000000 and above set the flag
									// passed to getCoverPath.
									String coverpath = PlayHelper.getCoverPath(windowInfo.getDeviceSn(), windowInfo.getChannelIndex(), (Integer.parseInt(windowInfo.getChannelId()) >= 1000000), PlayHelper.isSupportedDeviceType(windowInfo.getDevice()), devPort);
									// A path is kept only when the file exists, so a missing
									// snapshot shows no cover.
									if (FileUtils.isExistFile(coverpath)) {
										coverPath = coverpath;
									} else {
										coverPath = "";
									}
									if (!bOffline) {
										customView.showCover(coverPath);
										customView.showLoading();
									} else {
										customView.setOfflineVisible(bOffline, coverPath);
									}
								} else {
									customView.showLoading();
									customView.setOfflineVisible(bOffline, coverPath);
								}
								// The background state depends only on whether a cover path was
								// found.
								customView.setBackgroundByState(!TextUtils.isEmpty(coverPath));
								// The window is marked PLAYING already while still loading.
								playManager.updateWindowState(PlayHelper.WinState.PLAYING, winIndex);
							}
						} else {
							// Every other status clears the retry flag set in the retry branch.
							setRetryIgnoreLoading(winIndex, subWinIndex, false);
							// Direct cameras may turn an unknown status with a nonzero code into
							// ePlayFailed, so it takes the failure path below.
							PlayStatusType type1 = adjustPlayStatus(windowInfo, type, code);
							LogUtil.i("loginopt", "PlayDispatcher.onPlayeStatusCallback, type:"+ type1+", code:"+code);
							// Terminal statuses: end or over may move on to the next record file,
							// while failures stop or refresh the window.
							if (type1 == PlayStatusType.ePlayEnd || type1 == PlayStatusType.ePlayOver || type1 == PlayStatusType.ePlayFailed || type1 == PlayStatusType.eBadFile || type1 == PlayStatusType.eStatusTimeOut) {
								if (type1 == PlayStatusType.ePlayEnd || type1 == PlayStatusType.ePlayOver) {
									// Devices that play back by filename skip the automatic
									// advance to the next record.
									if (!supportsPlaybackByFilename(windowInfo)) {
										// True means the next file in the list has started; the
										// callback ends here and dispatchPlayResult is not called.
										if (playNextRecordFile(winIndex)) {
											return;
										}
									}
									// Otherwise the window stops in REPLAY state with zoom
									// disabled and the view gets code 1002; this path also returns
									// before dispatchPlayResult.
									presenter.stopWindow(winIndex);
									playManager.updateWindowState(PlayHelper.WinState.REPLAY, winIndex);
									playManager.setEZoomEnable(winIndex, false);
									viewRef.get().onWindowMoved(winIndex, subWinIndex, 1002);
									return;
								} else {
									// Only ePlayFailed stops the window; bad file and timeout
									// leave it running but still move it to REFRESH unless the
									// device is offline.
									if (type1 == PlayStatusType.ePlayFailed) {
										presenter.stopWindow(winIndex);
									}
									if (!PlayHelper.isCloudDeviceOffline(windowInfo)) {
										playManager.updateWindowState(PlayHelper.WinState.REFRESH, winIndex);
									}
									if (presenter.getCellView(winIndex, subWinIndex) != null)
										presenter.getCellView(winIndex, subWinIndex).stopSpeedTimer();
								}
								logWaitingPreview(winIndex, windowInfo);
							} else if (type1 == PlayStatusType.eStreamPlayed) {
								BaseCustomView customView = presenter.getCellView(winIndex, subWinIndex);
								if (customView != null) {
									boolean mtsStream = playManager.isMtsStream(winIndex, subWinIndex);
									customView.setStreamModeVisible(true);
									customView.setStreamModeText(mtsStream);
								}

								//(8000<=code<=9000)表示4G设备准备休眠，code-8000表示设备可以正常播放的剩余时间
								if (code >= 8000 && code <= 9000) {
									int prepareSleepCountdownTime = code - 8000;
									LogUtil.i("V1.99.000", "4G device prepare sleep! prepareSleepCountdownTime: " + prepareSleepCountdownTime);
									Bundle bundle = new Bundle();
									bundle.putInt("prepareSleepCountdownTime", prepareSleepCountdownTime);
									viewRef.get().onWindowExtra(winIndex, subWinIndex, 1010, bundle);
								} else {
									// File cameras need a window refresh once their stream plays.
									if (WindowInfo.CameraType.file.equals(windowInfo.getCameraType())) {
										presenter.refreshWindow(winIndex);
									}

									// This flag lets onPlayerTimeAndStamp drop timestamps from
									// sub-window 1 once sub-window 0 has played.
									playManager.setStreamPlayed(winIndex, true);
									playManager.updateWindowState(PlayHelper.WinState.PLAYING, winIndex);
									playManager.setEZoomEnable(winIndex, true);
									boolean enable = false;
									// Smart-frame drawing is requested only from PreviewPresenter
									// with smart frame on; openAssistFrame may still enable
									// rendering when the device's detection is on.
									if (presenter instanceof PreviewPresenter && ((PreviewPresenter) presenter).isSmartFrameOn()) {
										enable = true;
									}
									openAssistFrame(enable, winIndex);
									/*默认关闭音频*/
									presenter.setWindowAudio(winIndex, false);
									if (presenter.getCellView(winIndex, subWinIndex) != null) {
										final BaseCustomView baseCustomView = presenter.getCellView(winIndex, subWinIndex);
										baseCustomView.startSpeedTimer();
										baseCustomView.hideLoading();
										baseCustomView.setBackgroundByState(true);
										// The loading indicator is hidden at once, while the cover
										// is removed 500 ms later.
										baseCustomView.postDelayed(new Runnable() {
											@Override
											public void run() {
												baseCustomView.hideCover();
											}
										}, 500);
									}
									logWaitingPreview(winIndex, windowInfo);
								}
							}
							// Reached by every status in this branch that did not return above,
							// including failures and statuses not handled here.
							dispatchPlayResult(winIndex, subWinIndex, windowInfo, type1, code);
						}
					}
				}
			});
		}
		
		@Override
		public void onPlayStopped(int winIndex, final int subWinIndex) {
			// The split notification is posted to the handler's thread only while the view is
			// active.
			super.onPlayStopped(winIndex, subWinIndex);
			T value = viewRef.get();
			if (value != null && value.isViewActive()) {
				final PlayView view = value;
				final int windex = winIndex;
				// Values are copied into final locals so the lambda can capture them.
				handler.post(() -> view.onWindowSplit(windex, subWinIndex));
			}
		}
		
		/*播放时间时间*/
		@Override
		public void onPlayTime(int winIndex, int subWinIndex, long timeInMillis) {
			// Forwards the play time to the view, then to the cell's record tick.
			T value = viewRef.get();
			if (value != null) {
				value.onPlayTime(winIndex, subWinIndex, timeInMillis);
			}
			LogHelper.i(TAG,"player_tag winIndex:"+winIndex+" subWindIndex"+subWinIndex+",time"+timeInMillis,null);
			BaseCustomView view = presenter.getCellView(winIndex, subWinIndex);
			if (view != null) {
				view.onRecordTick(timeInMillis);
			}
		}
		
		@Override
		public void onPlayerTimeAndStamp(int winIndex, int subWinIndex, long time, long stamp) {
			// For sub-window 1, timestamps are ignored once the stream of sub-window 0 has been
			// marked played.
			if (subWinIndex == 1) {
				if (playManager.isStreamPlayedAt(winIndex, 0)) {
					return;
				}
			}
			// The view gets each timestamp before the playback position is stored.
			viewRef.get().onPlayerTimeAndStamp(winIndex, subWinIndex, time, stamp);
			if (lastTimeStamp != time) {
				lastTimeStamp = time;
			}
			// Only positive times in playback mode are stored, so a zero time never resets the
			// resume position read by the status callback.
			if (presenter.getPlayMode() == PlayHelper.PlayMode.playback && time > 0) {
				PlaybackState winCell = (PlaybackState) playManager.getWindowFlag(winIndex, "winCell");
				if (winCell != null) {
					winCell.setPosition(time);
				}
			}
		}
		
		/*进度变化*/
		@Override
		public void onProgressStatus(int lpSeniorData, int pstSeniorStatus, String periodInfo) {
			// The two ints are used as window and sub-window index to find the cell view.
			super.onProgressStatus(lpSeniorData, pstSeniorStatus, periodInfo);
			if (presenter != null) {
				BaseCustomView view = presenter.getCellView(lpSeniorData, pstSeniorStatus);
				// A period marker containing this text switches the cell's stream mode text on.
				if (!TextUtils.isEmpty(periodInfo) && periodInfo.contains("LCOpenSDKGetMtsUrlBegin") && view != null) {
					view.setStreamModeText(true);
				}
			}
		}
		
		@Override
		public void onReceiveData(int winIndex, int dataLen) {
			// Received byte counts are added to the window view for its data counter.
			super.onReceiveData(winIndex, dataLen);
			if (presenter.getWindowView(winIndex) != null) {
				presenter.getWindowView(winIndex).addReceivedBytes(dataLen);
			}
		}
		
		@Override
		public void onResolutionChanged(int winIndex, final int width, final int height) {
			LogHelper.i("player_tag_resolution","winIndex: "
					+winIndex+"width: "+width+"height "+height,null);
			// The fisheye helper is given height before width.
			if (fishEyeHelper!=null) {
					fishEyeHelper.setPlayWindowResolution(height, width);
			}
			WindowInfo windowInfo = presenter.getWindowInfo(winIndex);
			// The view proportion follows the stream only when the device's video play stream size
			// is 1.
			if (windowInfo != null && windowInfo.getDevice() != null && windowInfo.getDevice().getVideoPlayStreamSize() == 1) {
				LogHelper.i("player_tag_resolution","width:"+width+"height"+height+"--PlayStreamSize:"+windowInfo.getDevice().getVideoPlayStreamSize(),null);
				playManager.setViewProportion(winIndex, width, height);
			}
			
			// Runs for every resolution change, so the memory estimate tracks the latest
			// resolution of each window.
			checkMemoryUsage(winIndex, width, height);
		}
		
		@Override
		public void onShowBitrate(int winIndex, float flow) {
		}
		
		@Override
		public void onStreamLogInfo(int winIndex, String output) {
			super.onStreamLogInfo(winIndex, output);
		}
		
		@Override
		public void onStreamTypeChange(int winIndex, int subWinIndex, int playStatusType, int errorCode, int width) {
			super.onStreamTypeChange(winIndex, subWinIndex, playStatusType, errorCode, width);
			// The width argument is what the view receives as the window's progress value.
			viewRef.get().onWindowProgress(winIndex, width);
		}
	
		@Override
		public void onProgressStatus(int i, String s) {
			// Only the base class handles this overload.
			super.onProgressStatus(i, s);
		}
		
		@Override
		public void onReceiveData(int winIndex, int subWinIndex, int dataLen) {
			super.onReceiveData(winIndex, subWinIndex, dataLen);
			// Same byte counting as the window-level overload, but on the cell view of one
			// sub-window.
			if (presenter.getCellView(winIndex, subWinIndex) != null) {
				presenter.getCellView(winIndex, subWinIndex).addReceivedBytes(dataLen);
			}
		}
		
		@Override
		public void onReceiveData(int winIndex, byte[] buff, int bufferLen) {
			// The raw buffer is passed only to the base class.
			super.onReceiveData(winIndex, buff, bufferLen);
		}
		
	}
	
	/**
	 * 判断播放状态是否需要重连
	 * @param type
	 * @return 0: 需要重连; 1: 无播放权限
	 */
	private Boolean[] getRetryFlags(PlayStatusType type) {
		/*特殊情况处理，需要重连的*/
		Boolean[] retryCondition = new Boolean[2];
		// Both flags start false, so statuses not listed in the switch are neither retried nor
		// marked as no permission.
		retryCondition[0] = false;
		retryCondition[1] = false;
		// Example: eNetworkAbort gives {true, false} and ePlayNoPermission gives {false, true}.
		switch (type) {
			case eBadFile:
			case ePlayFailed:
			case eSeekFailed:
			case eNetworkAbort:
			case eStatusTimeOut:
				retryCondition[0] = true;
				break;
			case ePlayNoPermission:
				retryCondition[1] = true;
				break;
		}
		return retryCondition;
	}
	
	/**
	* @Param: [windowInfo, type, errorCode]Direct 相机错误码非0且状态未知时按播放失败处理。
	* @return: PlayStatusType
	*/
	private PlayStatusType adjustPlayStatus(WindowInfo windowInfo, PlayStatusType type, int errorCode) {
		// Only direct real-time and direct playback cameras are adjusted; other types and a null
		// window info return the status unchanged.
		if (windowInfo == null) {
			return type;
		}
		if (!(windowInfo.getChannelInfo().cameraParam instanceof DirectRTCamera) && !(windowInfo.getChannelInfo().cameraParam instanceof DirectPBCamera)) {
			return type;
		}
		// Example: errorCode 5 with eStatusUnknown becomes ePlayFailed, while code 0 keeps
		// eStatusUnknown.
		if (errorCode != 0 && type == PlayStatusType.eStatusUnknown) {
			type = PlayStatusType.ePlayFailed;
		}
		return type;
	}
	
	/**
	 * 回放结束后切换到下一个录像文件，返回是否继续播放
	 */
	private boolean playNextRecordFile(int winIndex) {
		// Returns true only when a later file has been started; false makes the caller stop the
		// window and show replay.
		WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getWindowChannelInfo(winIndex));
		if (windowInfo == null || windowInfo.getChannelInfo().cameraParam == null) {
			return false;
		}
		Camera camera = windowInfo.getChannelInfo().cameraParam;
		// Only RTSP and HTTP playback cameras keep a record list to walk through.
		if (camera instanceof RTSPPBCamera || camera instanceof HttpPBCamera) {
			int value;
			// The current record index is stored as a window flag and counts as 0 when not set
			// yet.
			Object obj = playManager.getWindowFlag(winIndex, "record_current_index");
			if (obj != null) {
				value = (int) obj;
			} else {
				value = 0;
			}
			int next = value + 1;
			PlaybackState cell = (PlaybackState) playManager.getWindowFlag(winIndex, "winCell");
			if (cell != null) {
				List<RecordFileInfoV1> list = cell.getRecords();
				if (list != null && list.size() > 0) {
					boolean last = false;
					// Example: with 3 records and index 2, next is 3, so it wraps to 0 and is
					// marked last; the first file is loaded but not started and the method returns
					// false.
					if (next >= list.size()) {
						next = 0;
						last = true;
					}
					RecordFileInfoV1 item = list.get(next);
					char[] name = item.filename;
					LogHelper.i("kestrel_pb", next + " next  " + (name != null ? String.valueOf(name) : null), null);
					// Each next file starts at offset 0.
					seekRecordFile(winIndex, windowInfo, next, item, last, 0);
					if (!last) {
						return true;
					}
				}
			}
			
		}
		return false;
	}
	
	/**
	 * 根据播放结果通知界面
	 */
	private void dispatchPlayResult(int winIndex, int subWinIndex, WindowInfo windowInfo, PlayStatusType type, int errorCode) {
		LogHelper.i("loginopt", "PlayDispatcher.dispatchPlayResult, winIndex:"+winIndex+", status type:" + type + ", code:" + errorCode, null);
		LogHelper.i("loginopt", "PlayDispatcher.dispatchPlayResult, winIndex:"+winIndex+" , subWinIndex = " + subWinIndex + ", status type:" + type + ", code:" + errorCode, null);
		
		// Results for an inactive view are dropped, including the window state updates below.
		if (!viewRef.get().isViewActive()){
			return;
		}
		
		// These three codes go to onWindowChanged in addition to the handling below.
		if (errorCode == 12001 || errorCode == 12002 || errorCode == 2027) {
			viewRef.get().onWindowChanged(errorCode);
		}
		
		String errorCodeString = String.valueOf(errorCode);
		if (windowInfo == null) {
			// With no window info the window is simply reset to NORMAL.
			playManager.updateWindowState(PlayHelper.WinState.NORMAL, winIndex);
		} else {
			// Network cameras, live or playback, over direct, RTSP or HTTP transport share the
			// device and channel lookup below.
			if (windowInfo.getChannelInfo().cameraParam instanceof DirectRTCamera || windowInfo.getChannelInfo().cameraParam instanceof RTSPRTCamera
					|| windowInfo.getChannelInfo().cameraParam instanceof HttpRTCamera
					|| windowInfo.getChannelInfo().cameraParam instanceof DirectPBCamera
					|| windowInfo.getChannelInfo().cameraParam instanceof RTSPPBCamera
					|| windowInfo.getChannelInfo().cameraParam instanceof HttpPBCamera) {
				Device device = PlayHelper.getDevice(windowInfo);
				final Channel channel = PlayHelper.getChannelByType(windowInfo, subWinIndex);
				// Without a device or channel only a generic failure message with the code is
				// sent, as code 1001.
				if (device == null || channel == null) {
					String errorMessage = viewRef.get().getContextInfo().getResources().getString(StringRes2.common_play_failed_tip);
					errorMessage += PlayConstants.separator + errorCode;
					viewRef.get().onStreamError(winIndex, 1001, errorMessage);
				} else {
					if (type == PlayStatusType.eStreamPlayed) {
						if ((windowInfo.getChannelInfo().cameraParam instanceof DirectRTCamera || windowInfo.getChannelInfo().cameraParam instanceof RTSPRTCamera
								|| windowInfo.getChannelInfo().cameraParam instanceof HttpRTCamera)
									&& viewRef.get().isViewActive()) {
							// 播放成功后截图作为封面
							BaseCustomView baseCustomView = null;
							// The cover is hidden only when the device is online.
							if (!PlayHelper.isCloudDeviceOffline(windowInfo)) {
								baseCustomView = presenter.getCellView(winIndex, subWinIndex);
								if (baseCustomView != null) {
									baseCustomView.hideCover();
								}
							}
							// With no channel of type 0 the method returns before the snapshot and
							// before the 1000 event.
							if(PlayHelper.getChannelByType(windowInfo,0)==null){
							    return;
							}
							// A snapshot is written to the provider's cover path for this device
							// and channel, then announced with a device_snapshot_action event.
							String message = ProviderManager.getDMSSPlayCompatibleProvider().getCoverPath(device.getIp(),channel.getNum(),channel.getId()>1000000,PlayHelper.isSupportedDeviceType(device),device.getPort());
							playManager.takeSnapshot(winIndex, message,false);
							Bundle bundle = new Bundle();
							bundle.putString("ip",device.getIp());
							bundle.putString("captureFile",message);
							// Dual-eye devices also name a second capture: "/dir/cover.jpg" gives
							// "/dir/cover_1.jpg". The path must contain a dot, because substring
							// throws when lastIndexOf returns -1.
							if (DeviceExtensionKt.isDualEye(device)){
								//双目摄像机截图路径
								int point = message.lastIndexOf('.');
								String labelBegin = message.substring(0, point);
								String labelEnd = message.substring(point);
								String captureFileName = labelBegin + "_1" + labelEnd;
								bundle.putString("captureFileBro", captureFileName);
							}
							new DeviceManagerCommonEvent("device_snapshot_action", bundle).notifyEvent();
						}
						// Playback cameras hide the cover on the window view, not on a sub-window
						// cell.
						if ((windowInfo.getChannelInfo().cameraParam instanceof DirectPBCamera || windowInfo.getChannelInfo().cameraParam instanceof RTSPPBCamera || windowInfo.getChannelInfo().cameraParam instanceof HttpPBCamera) && viewRef.get().isViewActive()) {
							BaseCustomView baseCustomView = presenter.getWindowView(winIndex);
							if (baseCustomView != null) {
								baseCustomView.hideCover();
							}
						}
						
						// The success event 1000 carries channel name, separator and code;
						// returning skips the per-transport error checks below.
						final String message = channel.getName() + PlayConstants.separator + errorCode;
						viewRef.get().onStreamEvent(winIndex, subWinIndex, 1000, message);
						return;
					} else if (type == PlayStatusType.ePlayNoPermission) {
						// No permission sends 1013 and then still runs the per-transport code
						// checks.
						String messageString = channel.getName() + PlayConstants.separator + errorCode;
						viewRef.get().onStreamEvent(winIndex, subWinIndex, 1013, messageString);
					} else if (type == PlayStatusType.ePlayFailed || type == PlayStatusType.eBadFile || type == PlayStatusType.eStatusTimeOut) {
						String error = UniBusinessErrorTip.getErrorTip(viewRef.get().getContextInfo(), errorCode, "");
						error = error + "-" + channel.getName() + PlayConstants.separator + errorCode;
						// Codes 199 and 4001 only post a login-mode change event for the device
						// and send no stream event.
						if (199 == errorCode || 4001 == errorCode) {
							sendDeviceEvent(device.getId(), device.getType());
							return;
						}
						boolean bOffline = PlayHelper.isCloudDeviceOffline(windowInfo);
						BaseCustomView customView = presenter.getCellView(winIndex, subWinIndex);
						// Offline devices show the overlay, except in
						// MessagePlayBackAndPreviewFragment; online devices get code 101 for error
						// 101 and 1001 otherwise.
						if (bOffline) {
							if (!(viewRef.get() instanceof MessagePlayBackAndPreviewFragment) && customView != null) {
								customView.setOfflineVisible(bOffline, "");
							}
						} else {
							if (errorCode == 101) {
								viewRef.get().onStreamEvent(winIndex, subWinIndex, 101, error);
							} else {
								viewRef.get().onStreamEvent(winIndex, subWinIndex, 1001, error);
							}
						}
					}
					// Codes are compared as decimal strings, so ignoring case changes nothing for
					// these values.
					if (windowInfo.getChannelInfo().cameraParam instanceof RTSPRTCamera || windowInfo.getChannelInfo().cameraParam instanceof RTSPPBCamera) {
						if (errorCodeString.equalsIgnoreCase("7") || errorCodeString.equalsIgnoreCase("3") || errorCodeString.equalsIgnoreCase("9050") || errorCodeString.equalsIgnoreCase("13005")) {
							String errorMessage = null;
							int action;
							// For RTSP, "7" sends the no-stream message with action 1004, while 3,
							// 9050 and 13005 send the sharing message with action 1005.
							if (errorCodeString.equalsIgnoreCase("7")) {
								errorMessage = viewRef.get().getContextInfo().getResources().getString(StringRes2.no_stream_from_server);
								action = 1004;
							} else {
								errorMessage = viewRef.get().getContextInfo().getResources().getString(StringRes2.ib_play_device_sharing);
								action = 1005;
							}
							errorMessage = errorMessage + "-" + channel.getName() + PlayConstants.separator + errorCode;
							final int actionCode = action;
							final String errorMessageFinal = errorMessage;
							// The event is posted with a 5 ms delay rather than sent directly.
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									viewRef.get().onStreamEvent(winIndex, subWinIndex, actionCode, errorMessageFinal);
								}
							}, 5);
						} else if (errorCodeString.equalsIgnoreCase("13031")) {
							// Code 13031 stops the window, sets REFRESH and reports the business
							// error tip.
							presenter.stopWindow(winIndex);
							playManager.updateWindowState(PlayHelper.WinState.REFRESH, winIndex);
							String error = UniBusinessErrorTip.getErrorTip(viewRef.get().getContextInfo(), errorCode, "");
							error = error + "-" + channel.getName() + PlayConstants.separator + errorCode;
							viewRef.get().onStreamError(winIndex, 1001, error);
						}
					} else if (windowInfo.getChannelInfo().cameraParam instanceof HttpRTCamera || windowInfo.getChannelInfo().cameraParam instanceof HttpPBCamera) {
						if (errorCodeString.equalsIgnoreCase("1000005") || errorCodeString.equalsIgnoreCase("401000") || errorCodeString.equalsIgnoreCase("9050") || errorCodeString.equalsIgnoreCase("13005")) {
							String errorMessage = null;
							int action;
							// For HTTP, 1000005 sends the no-stream message with action 1005,
							// while 401000, 9050 and 13005 send the sharing message with action
							// 1004.
							if (errorCodeString.equalsIgnoreCase("1000005")) {
								errorMessage = viewRef.get().getContextInfo().getResources().getString(StringRes2.no_stream_from_server);
								action = 1005;
							} else {
								errorMessage = viewRef.get().getContextInfo().getResources().getString(StringRes2.ib_play_device_sharing);
								action = 1004;
							}
							errorMessage = errorMessage + "-" + channel.getName() + PlayConstants.separator + errorCode;
							final int actionCode = action;
							final String errorMessageFinal = errorMessage;
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									viewRef.get().onStreamEvent(winIndex, subWinIndex, actionCode, errorMessageFinal);
								}
							}, 5);
							logWaitingPreview(winIndex, windowInfo);
						} else if (errorCodeString.equalsIgnoreCase("400000") || errorCodeString.equalsIgnoreCase("-1") || errorCodeString.equalsIgnoreCase("403000")
								|| errorCodeString.equalsIgnoreCase("404000") || errorCodeString.equalsIgnoreCase("408000") || errorCodeString.equalsIgnoreCase("500000")
								|| errorCodeString.equalsIgnoreCase("503000") || errorCodeString.equalsIgnoreCase("504000") || errorCodeString.equalsIgnoreCase("503006")
								|| errorCodeString.equalsIgnoreCase("13031")) {
							// Each code in this group stops the window and sets REFRESH; the
							// message is the business tip plus channel name and code.
							presenter.stopWindow(winIndex);
							playManager.updateWindowState(PlayHelper.WinState.REFRESH, winIndex);
							String error = UniBusinessErrorTip.getErrorTip(viewRef.get().getContextInfo(), errorCode, "");
							error = error + "-" + channel.getName() + PlayConstants.separator + errorCode;
							boolean bOffline = PlayHelper.isCloudDeviceOffline(windowInfo);
							BaseCustomView customView = presenter.getCellView(winIndex, subWinIndex);
							if (bOffline) {
								if (!(viewRef.get() instanceof MessagePlayBackAndPreviewFragment) && customView != null) {
									customView.setOfflineVisible(bOffline, "");
								}
							} else {
								// Inside this group only an end or over status maps to 1002;
								// everything else maps to 1001.
								if (type == PlayStatusType.ePlayEnd || type == PlayStatusType.ePlayOver) {
									viewRef.get().onStreamEvent(winIndex, subWinIndex, 1002, error);
								} else {
									viewRef.get().onStreamEvent(winIndex, subWinIndex, 1001, error);
								}
							}
							logWaitingPreview(winIndex, windowInfo);
						} else if (errorCodeString.equalsIgnoreCase("503035")) {
							presenter.stopWindow(winIndex);
							// Code 503035 stops the window and sends the play-timeout message as
							// 1001, without a state update.
							String errorMessage = viewRef.get().getContextInfo().getString(StringRes2.common_play_time_out);
							errorMessage = errorMessage + "-" + channel.getName() + PlayConstants.separator + errorCode;
							viewRef.get().onStreamEvent(winIndex, subWinIndex, 1001, errorMessage);
						} else if (errorCodeString.equals("101")) {
							if (windowInfo.getChannelInfo().cameraParam instanceof HttpRTCamera) {
								// Code 101: without forced MTS a stream mode change event is
								// posted; with forced MTS the window stops and shows an error.
								boolean bRet = ((HttpRTCamera) windowInfo.getChannelInfo().cameraParam).getCameraParam().getHttpExtInfo().isIsForceMts();
								
								if (!bRet) {
									PlayHelper.postEvent(ActionEvent.playStreamModeChangeEvent);
								} else {
									presenter.stopWindow(winIndex);
									playManager.updateWindowState(PlayHelper.WinState.REFRESH, winIndex);
									String error = UniBusinessErrorTip.getErrorTip(viewRef.get().getContextInfo(), errorCode, "");
									error = error + "-" + channel.getName() + PlayConstants.separator + errorCode;
									viewRef.get().onStreamError(winIndex, 1001, error);
								}
							}
							
							// The same 101 handling for HTTP playback cameras, reading the flag
							// from the playback parameters.
							if (windowInfo.getChannelInfo().cameraParam instanceof HttpPBCamera) {
								boolean bRet = ((HttpPBCamera) windowInfo.getChannelInfo().cameraParam).getCameraParam().getHttpExtInfo().isIsForceMts();
								
								if (!bRet) {
									PlayHelper.postEvent(ActionEvent.playStreamModeChangeEvent);
								} else {
									presenter.stopWindow(winIndex);
									playManager.updateWindowState(PlayHelper.WinState.REFRESH, winIndex);
									String error = UniBusinessErrorTip.getErrorTip(viewRef.get().getContextInfo(), errorCode, "");
									error = error + "-" + channel.getName() + PlayConstants.separator + errorCode;
									viewRef.get().onStreamError(winIndex, 1001, error);
								}
							}
						}
					} else if (errorCode != 0) {
						// Direct cameras with a nonzero code land here: the result is 1001, or 101
						// for code 101.
						String error = UniBusinessErrorTip.getErrorTip(viewRef.get().getContextInfo(), errorCode, "");
						error = error + "-" + channel.getName() + PlayConstants.separator + errorCode;
						int retCode = 1001;
						if (errorCode == 101){
							retCode = 101;
						}
						// Password errors remove the device's cached logins; errors that allow no
						// unlock give 1005, and a locked user gives 1012.
						if (P2PLoginHelper.isDevPwdError(errorCode)) {
							LoginModule.instance().delDevicesLoginByDevice(device);
							if (!P2PLoginHelper.isDevPwdErrorWithoutUnlock(errorCode)) {
								if (P2PLoginHelper.isUserLockedError(errorCode)) {
									retCode = 1012;
								}
							} else {
								retCode = 1005;
							}
						}
						viewRef.get().onStreamEvent(winIndex, subWinIndex, retCode, error);
					} else if (errorCode == 0) {
						// A zero code while the status_seek flag is true on a direct playback
						// camera ends the seek: loading is hidden and the flag cleared.
						if (playManager.getWindowFlag(winIndex, "status_seek") != null
								&& (boolean) playManager.getWindowFlag(winIndex, "status_seek")
								&& windowInfo.getChannelInfo().cameraParam instanceof DirectPBCamera) {
							BaseCustomView customView = playManager.getCustomViewOf(winIndex, subWinIndex);
							if (customView != null) {
								customView.hideLoading();
							}
							playManager.addWindowFlag(winIndex, "status_seek", false);
						}
					}
				}
			} else if (windowInfo.getChannelInfo().cameraParam instanceof FileCamera) {
				// File cameras report success with state code 1000 and failures through
				// onStreamError with the business tip.
				if (type == PlayStatusType.eStreamPlayed) {
					viewRef.get().onWindowStateChanged(winIndex, 1000);
				} else if (type == PlayStatusType.ePlayFailed || type == PlayStatusType.eBadFile || type == PlayStatusType.eStatusTimeOut) {
					String errorMessage = UniBusinessErrorTip.getErrorTip(viewRef.get().getContextInfo(), errorCode, "");
					errorMessage += PlayConstants.separator + errorCode;
					viewRef.get().onStreamError(winIndex, 1001, errorMessage);
				}
			} else if (windowInfo.getChannelInfo().cameraParam instanceof CloudPBCamera) {
				//				云端回放录像收不到码流
				if (type == PlayStatusType.eStreamPlayed) {
					// Cloud playback reports success through onStreamError with code 1000 and an
					// empty message.
					viewRef.get().onStreamError(winIndex, 1000, "");
				} else if (errorCodeString.equalsIgnoreCase("11")) {
					String errorMessage = viewRef.get().getContextInfo().getResources().getString(StringRes2.no_stream_from_server);
					errorMessage += PlayConstants.separator + errorCode;
					viewRef.get().onStreamError(winIndex, 1004, errorMessage);
				} else if (errorCodeString.equalsIgnoreCase("0") || errorCodeString.equalsIgnoreCase("7") || errorCodeString.equalsIgnoreCase("13") || errorCodeString.equalsIgnoreCase("4")) {
					String errorMessage = UniBusinessErrorTip.getErrorTip(viewRef.get().getContextInfo(), errorCode, "");
					errorMessage += PlayConstants.separator + errorCode;
					viewRef.get().onStreamError(winIndex, 1001, errorMessage);
				}
			}
		}
	}
	
	private void logWaitingPreview(int winIndex, WindowInfo windowInfo) {
		// Only logs the waiting_preview flag for HTTP live cameras; no state changes here.
		if (windowInfo == null)
			return;
		if (windowInfo.getChannelInfo().cameraParam instanceof HttpRTCamera) {
			if (playManager.getWindowFlag(winIndex, "waiting_preview") != null) {
				LogHelper.d("kestrel", "talk waiting:" + (boolean) playManager.getWindowFlag(winIndex, "waiting_preview"), null);
			}
		}
	}
	
	private boolean supportsPlaybackByFilename(WindowInfo windowInfo) {
		// False when there is no device or no cloud device, so such windows may auto-advance
		// through records.
		Device device = PlayHelper.getDevice(windowInfo);
		if (device != null && device.getCloudDevice() != null) {
			return device.getCloudDevice().hasAbility("PlaybackByFilename");
		}
		return false;
	}
	
	private void setRetryIgnoreLoading(int winIndex, int subWinIndex, boolean ignore) {
		// Looked up on every call; a missing cell view makes this a no-op.
		if (presenter.getCellView(winIndex, subWinIndex) != null) {
			presenter.getCellView(winIndex, subWinIndex).setPlayRetryIgnoreLoading(ignore);
		}
	}
	
	private void applyAssistFrameDual(int winIndex, boolean assistFrame, List<IVSInfo> ivsInfos) {
		// Dual-eye devices need rendering and rules set on both sub-channels, 1 first and then 0.
		if (assistFrame) {
			// 双目设备两路分别开启辅助帧
			playManager.renderPrivateDataWithType(true, winIndex, 1);
			playManager.applyIvsRules(winIndex, 1, ivsInfos);
			playManager.renderPrivateDataWithType(true, winIndex, 0);
			playManager.applyIvsRules(winIndex, 0, ivsInfos);
			
		} else {
			playManager.renderPrivateDataWithType(false, winIndex, 1);
			playManager.renderPrivateDataWithType(false, winIndex, 0);
		}
	}
	
	private void applyAssistFrameSingle(int winIndex, boolean assistFrame, List<IVSInfo> ivsInfos) {
		// Single devices render for the whole window and apply the rules with channel -1.
		if (assistFrame) {
			playManager.renderPrivateData(true, winIndex);
			playManager.applyIvsRules(winIndex, -1, ivsInfos);
		} else {
			playManager.renderPrivateData(false, winIndex);
		}
	}
	
	private void openAssistFrame(boolean assistFrame, int winIndex) {
		// Zoom is enabled even when the device entity is missing and the method returns early.
		playManager.setEZoomEnable(winIndex, true);
		DeviceEntity cloudDevice2 = presenter.getCloudDevice2();
		if (cloudDevice2 == null) {
			LogUtil.d("V1.99.820", "设备实体为空，无法开启辅助帧");
			return;
		}
		LogUtil.d("V1.99.820", "开启辅助帧");
		// Detection status 1 turns on the two rule entries that follow the scan entry.
		boolean alarmOpen = (cloudDevice2.getDetectionStatus() == 1);
		boolean isDual = DeviceEntityExtensionKt.isDualEye(cloudDevice2);
		// The list always holds entry -1 disabled and entries 23 and 14 set to the detection
		// state; entry 3 is added only for a scan request.
		List<IVSInfo> ivsInfos = new ArrayList<>();
		ivsInfos.add(new IVSInfo(-1, false));
		if (assistFrame) {//扫码绘制对应辅助帧
			ivsInfos.add(new IVSInfo(3, true));
		}
		ivsInfos.add(new IVSInfo(23, alarmOpen));
		ivsInfos.add(new IVSInfo(14, alarmOpen));
		// Rendering is enabled if detection is on or a scan frame was asked for; with both off the
		// private data rendering is switched off.
		if (isDual) {
			applyAssistFrameDual(winIndex, alarmOpen || assistFrame, ivsInfos);
		} else {
			applyAssistFrameSingle(winIndex, alarmOpen || assistFrame, ivsInfos);
		}
	}
	
	public void enableAssistFrame(boolean scanCode, int winIndex) {
		// Public entry point for callers outside the status callback, such as a scan-code toggle.
		openAssistFrame(scanCode, winIndex);
	}
	
	public void seekRecordFile(int winIndex, WindowInfo windowInfo, int index, NET_RECORDFILE_INFO recordFileInfo, boolean isLast, long offsetTime) {
		// Only RTSP and HTTP playback cameras are handled; other types and a missing camera are
		// ignored.
		if (windowInfo == null || windowInfo.getChannelInfo().cameraParam == null) {
			return;
		}
		Camera camera1 = windowInfo.getChannelInfo().cameraParam;
		// The record's filename characters become the file id; a null filename sets a null id.
		String key = recordFileInfo.filename != null ? String.valueOf(recordFileInfo.filename) : null;
		if (camera1 instanceof RTSPPBCamera || camera1 instanceof HttpPBCamera) {
			if (camera1 instanceof RTSPPBCamera) {
				RTSPPBCameraParam cameraParam = ((RTSPPBCamera) camera1).getCameraParam();
				cameraParam.getRtspExtInfo().setFileId(key);
				// The offset is narrowed to int before being stored.
				cameraParam.setOffsetTime((int) offsetTime);
			}
			
			if (camera1 instanceof HttpPBCamera) {
				HttpPBCameraParam cameraParam = ((HttpPBCamera) camera1).getCameraParam();
				cameraParam.getHttpExtInfo().setFileId(key);
				cameraParam.setOffsetTime((int) offsetTime);
			}
			// The modified camera is put back on the window with its extend attributes, and the
			// new record index is saved for the next playNextRecordFile call.
			playManager.addCameraToWindow(winIndex, camera1);
			playManager.addExtendAttributes(windowInfo.getWindowParams());
			playManager.addWindowFlag(winIndex, "record_current_index", index);
			// With isLast the parameters and index are still updated, but the window is not
			// restarted.
			if (!isLast) {
				presenter.stopWindow(winIndex);
				presenter.playWindow2(winIndex);
			}
		}
	}
	
	/**
	 * 发送设备事件（设备ID与设备类型）
	 */
	public void sendDeviceEvent(int deviceId, int type) {
		// The device id and type travel in the bundle under the keys "deviceID" and "deviceType".
		Bundle bundle = new Bundle();
		bundle.putInt("deviceID", deviceId);
		bundle.putInt("deviceType", type);
		PlayHelper.postEventWithBundle(ActionEvent.changeLoginModeEvent, bundle);
	}
}
