/*
 * Drives a device settings screen: each public method reads or changes one device setting through
 * the cloud service providers, running the call as a BaseRxOnSubscribe task and handing the result
 * to a handler that updates the weakly held view. Most query methods report a success flag plus a
 * state to a view setter, and most toggles push the requested state to the view first, then
 * confirm it or revert it to the opposite when the call returns. Channel-scoped requests take the
 * channel from the wrapped base presenter's getSettingCount, and most of them map -1 to channel 0.
 * Cloud upgrade state is shared between calls: checkCloudUpgrade starts a status query,
 * onStatusResult stores version, status and percent and releases a latch, and openUpgradePage
 * either uses the stored values or waits on that latch first. Opening the subscription page chains
 * three requests (subscription, alarm inputs, face library) before the page starts.
 */
package devicesettings2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import ability.DeviceEventView;

import com.alibaba.android.arouter.launcher.ARouter;

import app.devicecontrol.ShareDeviceModel;

import app.face.AlarmSubscribeManager;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeLatestActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.subscribe.SubscribeActivity;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.SubscribeBean;
import com.mm.android.mobilecommon.entity.SummerTimeInfo;
import com.mm.android.mobilecommon.entity.SubscribeFullBean;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.entity.solarIpc.DeviceEventReportConfig;
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode;
import com.mm.android.mobilecommon.entity.things.MotionRegionInfo;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.UPnPResult;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.db.FaceDBCloudInfo;
import com.mm.android.mobilecommon.mm.db.FaceDBInfo;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.galtedex.core.utils.AbilityUtils;

import config2.DeviceApi;
import config2.DeviceCloudApi;

import firmwareupgrade.DeviceStatusQueryTask;
import firmwareupgrade.UpgradeTaskManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import resources6.StringRes2;

/**
 * Implements StatusListener so that checkCloudUpgrade can pass itself to UpgradeTaskManager and
 * receive the answer in onStatusResult.
 */
public class DeviceSettingsPresenter<T extends DeviceEventView> implements DeviceStatusQueryTask.StatusListener {
	/**
	 * Held weakly so a pending background result does not keep a closed screen alive; some
	 * handlers test viewRef.get() for null before touching the view.
	 */
	protected WeakReference<T> viewRef;
	/**
	 * Base presenter that supplies the selected channel (getSettingCount, with -1 mapped to
	 * channel 0 by most callers), the current device (getDevice) and the isUploadRunning flag that
	 * steers channel choice in several requests.
	 */
	private com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceSettingsPresenter presenter;
	private Handler uiHandler;
	private ShareDeviceModel shareHelper;
	/**
	 * Replaced by every what-1 message in queryWifiInfo, even a null or unlinked one, and exposed
	 * through getCurWifiInfo.
	 */
	private CurWifiInfo curWifiInfo;
	/**
	 * Shared background runner for most requests; a few methods create their own RxThread instead.
	 */
	private RxThread rxThread;
	/**
	 * True from the moment checkCloudUpgrade starts a status query until onStatusResult runs with
	 * a live view; while it is set, openUpgradePage waits on the latch.
	 */
	private boolean upgradeStateLoading = false;
	/**
	 * This field and the two after it are written by onStatusResult and read by openUpgradePage to
	 * choose and fill the upgrade page.
	 */
	private DeviceVersion deviceVersion;
	private String upgradeStatus;
	private String upgradePercent;
	/**
	 * Gate between checkCloudUpgrade and openUpgradePage. checkCloudUpgrade renews it when no query
	 * is pending, and onStatusResult counts it down.
	 */
	private CountDownLatch upgradeLatch = new CountDownLatch(1);
	/**
	 * Restart result handler with the same handling as the one confirmRestartDevice builds: what 1
	 * carries the restart boolean, and any other what carries a BusinessException shown as an
	 * error toast.
	 */
	DHBaseHandler handler = new DHBaseHandler(viewRef) {
		@Override
		protected void handleBusiness(Message msg) {
			viewRef.get().hideProgressDialog();
			if (msg.what == 1) {
				boolean state = (boolean) msg.obj;
				if (state) {
					viewRef.get().showToastInfo(StringRes2.restart_success, 20000);
					viewRef.get().refreshEventView();
				} else {
					viewRef.get().showToastInfo(StringRes2.restart_failed, 0);
				}
			} else {
				viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, viewRef.get().getContextInfo(), new int[0]), 0);
			}
		}
	};

	/**
	 * The base presenter must be non-null, since most requests read their channel or device from
	 * it.
	 */
	public DeviceSettingsPresenter(T view, com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceSettingsPresenter presenter, Handler uiHandler) {
		this.viewRef = new WeakReference<>(view);
		this.presenter = presenter;
		this.uiHandler = uiHandler;
		shareHelper = new ShareDeviceModel();
		rxThread = new RxThread();
	}

	/**
	 * Handler used by wakeUpDevice3: a what-1 message shows its boolean through setPushEnabled,
	 * and any other message shows false.
	 */
	static class ViewBooleanHandler<T extends DeviceEventView> extends DHBaseHandler<T> {
		WeakReference<T> viewRef;

		ViewBooleanHandler(WeakReference<T> weak) {
			super(weak);
			this.viewRef = weak;
		}

		@Override
		protected void handleBusiness(Message msg) {
			if (msg.what == 1) {
				boolean result = (boolean) msg.obj;
				viewRef.get().setPushEnabled(result);
			} else {
				viewRef.get().setPushEnabled(false);
			}
		}
	}

	/**
	 * Returns true only when the ability's value is "on", ignoring case, in the selected map.
	 * Channel -1 reads the device map; any other channel reads that channel's entry and falls back
	 * to the device map only when the channel array itself is null. Example: channel 2 with a
	 * channel array holding only key 0 yields a null map and false, even if the device map says
	 * "on".
	 */
	public static boolean isAbilityOn(String ability, int channelIndex, AbilityStatusInfo statusInfo) {
		if (null == statusInfo) {
			return false;
		}
		HashMap<String, String> map;
		if (channelIndex == -1) {
			if (null != statusInfo.getDeviceMap()) {
				map = statusInfo.getDeviceMap();
			} else {
				return false;
			}
		} else {
			if (null != statusInfo.getChannelArray()) {
				map = statusInfo.getChannelArray().get(channelIndex);
				if (null == map) {
					return false;
				}
			} else {
				if (null != statusInfo.getDeviceMap()) {
					map = statusInfo.getDeviceMap();
				} else {
					return false;
				}
			}
		}
		return "on".equalsIgnoreCase(map.get(ability));
	}

	/**
	 * Fetches add info for one serial with a 15 s timeout and reports showAddResult(true, info) or
	 * showAddResult(false, null); the handler is bound to the calling thread's looper through
	 * Looper.myLooper().
	 */
	public void queryDeviceAddInfo(String deviceSn) {
		Handler handler = new LCBusinessHandler(Looper.myLooper()) {
			@Override
			public void handleBusiness(Message msg) {
				viewRef.get().hideProgressDialog();
				if (msg.what == 1) {
					DeviceAddInfo addInfo = (DeviceAddInfo) msg.obj;
					viewRef.get().showAddResult(true, addInfo);
				} else {
					viewRef.get().showAddResult(false, null);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				DeviceAddInfo devAddInfo = ProviderManager.getSassProvider().
						listDeviceDetailsByIds(deviceSn, 15 * 1000);
				handler.obtainMessage(1, devAddInfo).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * On success shows the level read from the device; on failure it falls back to the level
	 * passed in. The final false argument marks a read, while setPtzStepLevel passes true.
	 */
	public void queryPtzStepLevel(String deviceSn, String level) {
		Handler handler = new LCBusinessHandler(Looper.myLooper()) {
			@Override
			public void handleBusiness(Message msg) {
				viewRef.get().hideProgressDialog();
				if (msg.what == 1) {
					String level = (String) msg.obj;
					viewRef.get().showRecordMessage(true, level, false);
				} else {
					viewRef.get().showRecordMessage(false, level, false);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				String devSN = deviceSn;
				// Channel -1 becomes "0"; for example, a setting count of 3 gives "3".
				String currentChannel = String.valueOf((presenter.getSettingCount() == -1 ? 0 : presenter.getSettingCount()));
				String ptzLevel = ProviderManager.getSassProvider().getPTZStepLevel(devSN, currentChannel);
				handler.obtainMessage(1, ptzLevel).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * Shows a progress dialog, then writes the level to the current channel, reporting through
	 * showRecordMessage with true as the last argument.
	 */
	public void setPtzStepLevel(String deviceSn, String level) {
		viewRef.get().showProgressDialog();
		Handler handler = new LCBusinessHandler(Looper.myLooper()) {
			@Override
			public void handleBusiness(Message msg) {
				viewRef.get().hideProgressDialog();
				if (msg.what == 1) {
					viewRef.get().showRecordMessage(msg.what == 1, level, true);
				} else {
					viewRef.get().showRecordMessage(false, level, true);
					viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTipInt(msg.arg1));
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				String devSN = deviceSn;
				String currentChannel = String.valueOf((presenter.getSettingCount() == -1 ? 0 : presenter.getSettingCount()));
				boolean isSuccess;
				isSuccess = ProviderManager.getSassProvider().setPTZStepLevel(devSN, currentChannel, level);
				// A false result is posted as what 2, so the handler's failure branch shows the
				// error tip.
				handler.obtainMessage(isSuccess ? 1 : 2, level).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * Reads motion detection sensitivity using the first strategy that matches, in this order: NVR
	 * channel (only while no upload runs), PaaS with COMSEN or COMSENV2, COMSENV2, COMSEN through
	 * stored credentials, PaaS detection stall, and finally the motion detect parameters. The
	 * order matters: a PaaS device with COMSENV2 takes the PaaS combined call, not the V2 call.
	 */
	public void queryMotionSensitivity(final Device device) {
		if (device == null || device.getCloudDevice() == null) {
			return;
		}
		// The result arrives on the main looper. A value of -1 from any branch is shown as
		// setRecordState(false, -1), the same as a failed request.
		Handler handler = new LCBusinessHandler(Looper.getMainLooper()) {
			@Override
			public void handleBusiness(Message msg) {
				if (viewRef != null && viewRef.get() != null) {
					if (msg.what == 1) {
						int sensitivity = (int) msg.obj;
						if (sensitivity != -1) {
							viewRef.get().setRecordState(true, sensitivity);
							return;
						}
					}
					viewRef.get().setRecordState(false, -1);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				int sensitivity;
				if (device.getCloudDevice().isNVRDevice() && !presenter.isUploadRunning()) {
					String devSN = device.getCloudDevice().getSN();
					// Uses the raw setting count here, without the -1 to 0 mapping that other
					// requests apply.
					String channel = String.valueOf(presenter.getSettingCount());
					String abilityName = DeviceEntity.AbilitysSwitch.comAlarm.name();
					sensitivity = ProviderManager.getSassProvider().nvrSensitiveQuery(devSN, channel, abilityName, 15 * 1000);
				} else if (device.getCloudDevice().isPaasDevice()
						&& (device.getCloudDevice().hasAbility("COMSEN") || device.getCloudDevice().hasAbility("COMSENV2"))) {
					String devSN = device.getCloudDevice().getSN();
					String abilityName = DeviceEntity.AbilitysSwitch.comAlarm.name();
					sensitivity = ProviderManager.getSassProvider().getDeviceSensitiveCombinePaaS(devSN, "0", abilityName, 15 * 1000);
				} else if (device.getCloudDevice().hasAbility("COMSENV2")) {
					String devSN = device.getCloudDevice().getSN();
					String abilityName = DeviceEntity.AbilitysSwitch.comAlarm.name();
					sensitivity = ProviderManager.getSassProvider().getDeviceSensitiveCombineV2(devSN, "0", abilityName, 15 * 1000);
				} else if (device.getCloudDevice().hasAbility("COMSEN")) {
					// Looks up the stored device by SN using device.getIp() and uses its stored
					// user name and password; if no stored device is found, the result is -1.
					DeviceEntity deviceEntity = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(device.getIp());
					if (deviceEntity != null) {
						String devSN = deviceEntity.getSN();
						String userName = deviceEntity.getUserName();
						String realPwd = deviceEntity.getRealPwd();
						sensitivity = ProviderManager.getSassProvider().getDeviceSensitiveCombine(devSN, userName, realPwd, 15 * 1000);
					} else {
						sensitivity = -1;
					}
				} else if (device.getCloudDevice().isPaasDevice()) {
					// PaaS devices without COMSEN abilities use the stall of the detection
					// sensitivity on channel "0".
					sensitivity = DeviceCloudApi.queryDetectionSensitive(device.getCloudDevice().getSN(), "0").getStall();
				} else {
					// Fallback for all other devices: the stall from the motion parameters is used
					// as-is when the device or its channel 0 lists MobileDetect; otherwise
					// sensitive and threshold are turned into a level below.
					MotionRegionInfo motionInfo = ProviderManager.getSassProvider().getMotionDetectParamNew(device.getCloudDevice().getSN(), "0", device.getCloudDevice().getSourceType(), 15 * 1000);
					int stall = motionInfo.getStall();
					ChannelEntity channelEntity = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.getIp(), 0);
					// Without MobileDetect, map raw sensitivity/threshold onto a 1-5 level
					if ((device.getCloudDevice().getAbility() != null && device.getCloudDevice().getAbility().contains("MobileDetect"))
							|| (channelEntity != null && channelEntity.getAbility() != null && channelEntity.getAbility().contains("MobileDetect"))) {
						sensitivity = stall;
					} else if (motionInfo.getSensitive() >= 80 && motionInfo.getThreshold() <= 1) {
						sensitivity = 5;
					} else if (motionInfo.getSensitive() >= 70 && motionInfo.getThreshold() <= 3) {
						sensitivity = 4;
					} else if (motionInfo.getSensitive() >= 60 && motionInfo.getThreshold() <= 8) {
						sensitivity = 3;
					} else if (motionInfo.getSensitive() >= 40 && motionInfo.getThreshold() <= 8) {
						sensitivity = 2;
					} else {
						sensitivity = 1;
					}
				}
				handler.obtainMessage(1, sensitivity).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * Toggles audio encoding for the device or the current channel. The view first gets
	 * setPushFlags(true, true, isOn); when the call returns it gets (true, false, isOn) on
	 * success, or a toast plus (true, false, !isOn) on a false result or an error, which undoes
	 * the optimistic state.
	 */
	public void setAudioEncodeControl(final boolean isOn, final Device device) {
		viewRef.get().setPushFlags(true, true, isOn);
		Handler handler = new LCBusinessHandler() {
			@Override
			public void handleBusiness(final Message msg) {
				if (msg.what == 1) {
					if ((boolean) msg.obj) {
						viewRef.get().setPushFlags(true, false, isOn);
					} else {
						viewRef.get().showToastInfo(StringRes2.operation_failed, 0);
						viewRef.get().setPushFlags(true, false, !isOn);
					}
				} else {
					viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, viewRef.get().getContextInfo(), new int[0]), 0);
					viewRef.get().setPushFlags(true, false, !isOn);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				boolean config = false;
				// Chooses which ability key to write: channel abilities for an NVR with no upload
				// running and for device type 19, otherwise the device's own type and abilities.
				// Within each branch AudioEncodeControl or its V2 wins over AECV3; if nothing
				// matches, the list stays empty and an empty map is sent.
				List<String> merge = new ArrayList<>();
				ChannelEntity channelEntity = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(),ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.getCloudDevice().getSN(), presenter.getSettingCount());
				if (device.getCloudDevice() != null && device.getCloudDevice().isNVRDevice() && !presenter.isUploadRunning()) {
					ChannelEntity ch = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.getCloudDevice().getSN(), presenter.getSettingCount());
					if (ch != null && (ch.hasAbility("AudioEncodeControl") || ch.hasAbility("AudioEncodeControlV2"))) {
						merge.add("audioEncodeControl");
					} else if (ch != null && ch.hasAbility("AECV3")) {
						merge.add("aecv3");
					}
				} else if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 19) {
					// Type 19 reads channel 0 while an upload is running and the selected channel
					// otherwise.
					ChannelEntity ch = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.getCloudDevice().getSN(), presenter.isUploadRunning() ? 0 : presenter.getSettingCount());
					if (ch != null && (ch.hasAbility("AudioEncodeControl") || ch.hasAbility("AudioEncodeControlV2"))) {
						merge.add("audioEncodeControl");
					} else if (ch != null && ch.hasAbility("AECV3")) {
						merge.add("aecv3");
					}
				} else if ((device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 12) || (device.getCloudDevice().hasAbility("AudioEncodeControl") || (device.getCloudDevice().hasAbility("AudioEncodeControlV2")))) {
					merge.add("audioEncodeControl");
				} else if (device.getCloudDevice().hasAbility("AECV3")) {
					merge.add("aecv3");
				} else if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 17) {
					merge.add("audioEncodeControl");
				}
				AbilityStatusInfo abilityStatusInfo = new AbilityStatusInfo();
				SparseArray<HashMap<String, String>> channelArray = new SparseArray<>();
				HashMap<String, String> data = new HashMap<>();
				for (String key : merge) {
					data.put(key, isOn ? "on" : "off");
				}
				// Channel key of the payload: the selected channel for NVR or VTH devices when no
				// upload runs, else 0.
				if (device.getCloudDevice() != null && (device.getCloudDevice().isNVRDevice() || device.getCloudDevice().isVTHDevice()) && !presenter.isUploadRunning()) {
					channelArray.put(presenter.getSettingCount(), data);
				} else {
					channelArray.put(0, data);
				}
				abilityStatusInfo.setChannelArray(channelArray);
				// The request's channel argument follows its own rule: the selected channel for an
				// NVR, or for type 19, with no upload running, and "0" otherwise. For a type 19
				// device whose isVTHDevice is false, on channel 2, the payload key is 0 while the
				// request channel is "2".
				if ((device.getCloudDevice() != null && device.getCloudDevice().isNVRDevice() && !presenter.isUploadRunning()) || !presenter.isUploadRunning() && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 19) {
					config = ProviderManager.getSassProvider().abilityEnableConfig(device.getCloudDevice().getSN(), String.valueOf(presenter.getSettingCount()), abilityStatusInfo, 30 * 1000);
				} else {
					config = ProviderManager.getSassProvider().abilityEnableConfig(device.getCloudDevice().getSN(), String.valueOf(0), abilityStatusInfo, 30 * 1000);
				}
				handler.obtainMessage(1, config).sendToTarget();
			}
		};
		RxThread rxThreaf = new RxThread();
		rxThreaf.createThread(task);
	}

	/**
	 * Reads the current audio encoding switch. The handler looks for the result entry whose key is
	 * the expected channel. An empty entry disables the row through setPushFlags(false, false,
	 * false); otherwise each key's value is shown in turn, so with several keys the last one
	 * iterated decides. A success with no matching entry leaves the view untouched.
	 */
	public void queryAudioEncodeAbility(final Device device) {
		Handler handler = new LCBusinessHandler() {
			@Override
			public void handleBusiness(final Message msg) {
				if (msg.what == 1) {
					AbilityStatusInfo resultCurInfo = (AbilityStatusInfo) msg.obj;
					int channel = 0;
					// The expected channel is the selected one for NVR or VTH devices with a
					// selection, else 0; this must match the key the task puts into ableParams.
					if (device.getCloudDevice() != null && (device.getCloudDevice().isNVRDevice() || device.getCloudDevice().isVTHDevice()) && presenter.getSettingCount() != -1) {
						channel = presenter.getSettingCount();
					}
					SparseArray<HashMap<String, String>> arrayCur = resultCurInfo.getChannelArray();
					if (arrayCur != null && arrayCur.size() > 0) {
						for (int i = 0; i < arrayCur.size(); i++) {
							if (arrayCur.keyAt(i) == channel) {
								HashMap<String, String> temp = arrayCur.valueAt(i);
								if (temp.keySet().isEmpty()) {
									if (viewRef != null && viewRef.get() != null) {
										viewRef.get().setPushFlags(false, false, false);
									}
									return;
								}
								for (String key : temp.keySet()) {
									if (viewRef != null && viewRef.get() != null) {
										viewRef.get().setPushFlags(true, false, "on".equalsIgnoreCase(temp.get(key)));
									}
								}
								return;
							}
						}
					}
				} else if (viewRef != null && viewRef.get() != null) {
					viewRef.get().setPushFlags(false, false, false);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				// Same key choice as setAudioEncodeControl, except that type 19 during an upload
				// reads the first channel of the device's own channel list instead of the channel
				// store.
				List<String> abilityKeys = new ArrayList<>();
				if (device.getCloudDevice() != null && (device.getCloudDevice().isNVRDevice()) && !presenter.isUploadRunning()) {
					ChannelEntity ch = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.getCloudDevice().getSN(), presenter.getSettingCount());
					if (ch != null && (ch.hasAbility("AudioEncodeControl") || ch.hasAbility("AudioEncodeControlV2"))) {
						abilityKeys.add("audioEncodeControl");
					} else if (ch != null && ch.hasAbility("AECV3")) {
						abilityKeys.add("aecv3");
					}
				} else if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 19) {
					if (presenter.isUploadRunning()) {
						if (device.getCloudDevice().getChannelEntityList() != null && device.getCloudDevice().getChannelEntityList().size() > 0) {
							ChannelEntity ch = device.getCloudDevice().getChannelEntityList().get(0);
							if (ch != null && (ch.hasAbility("AudioEncodeControl") || ch.hasAbility("AudioEncodeControlV2"))) {
								abilityKeys.add("audioEncodeControl");
							} else if (ch != null && ch.hasAbility("AECV3")) {
								abilityKeys.add("aecv3");
							}
						}
					} else {
						ChannelEntity ch = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.getCloudDevice().getSN(), presenter.getSettingCount());
						if (ch != null && (ch.hasAbility("AudioEncodeControl") || ch.hasAbility("AudioEncodeControlV2"))) {
							abilityKeys.add("audioEncodeControl");
						} else if (ch != null && ch.hasAbility("AECV3")) {
							abilityKeys.add("aecv3");
						}
					}
				} else if ((device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 12) || (device.getCloudDevice().hasAbility("AudioEncodeControl") || (device.getCloudDevice().hasAbility("AudioEncodeControlV2")))) {
					abilityKeys.add("audioEncodeControl");
				} else if (device.getCloudDevice().hasAbility("AECV3")) {
					abilityKeys.add("aecv3");
				} else if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 17) {
					abilityKeys.add("audioEncodeControl");
				}
				HashMap<String, List<String>> ableParams = new HashMap<>();
				// Maps one channel key to the chosen ability keys. For example, an NVR on channel
				// 3 uses "3", and any device with setting -1 uses "0".
				ableParams.put(device.getCloudDevice() != null && (device.getCloudDevice().isNVRDevice() || device.getCloudDevice().isVTHDevice()) && presenter.getSettingCount() != -1 ? String.valueOf(presenter.getSettingCount()) : "0", abilityKeys);
				AbilityStatusInfo abilityStatusInfo = ProviderManager.getSassProvider().abilityEnableQuery(device.getCloudDevice().getSN(), null, ableParams, 15 * 1000);
				handler.obtainMessage(1, abilityStatusInfo).sendToTarget();
			}
		};
		RxThread rxThread = new RxThread();
		rxThread.createThread(task);
	}

	/**
	 * Fetches the video frame rate string and passes it to showDoorMessage, or passes null on
	 * failure.
	 */
	public void queryDeviceString(Device device) {
		if (device == null || device.getCloudDevice() == null) {
			return;
		}
		int channel = -1;
		if (presenter.getSettingCount() != -1) {
			channel = presenter.getSettingCount();
		}
		Handler handler = new LCBusinessHandler(Looper.myLooper()) {
			@Override
			public void handleBusiness(Message msg) {
				if (msg.what == 1) {
					String queryDobellFrameRateResult = (String) msg.obj;
					viewRef.get().showDoorMessage(queryDobellFrameRateResult);
				} else {
					viewRef.get().showDoorMessage(null);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				// The request is made with channel -1.
				int channel = -1;
				String queryDobellFrameRateResult = DeviceApi.getVideoFrameRate(device.getCloudDevice().getSN(), channel);
				handler.obtainMessage(1, queryDobellFrameRateResult).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * Starts a cloud upgrade status query for the given channel, but only for devices with an id
	 * of at least 1000000 that support PaaS or list CloudUpdate in their capacity. Smaller ids get
	 * no callback at all, and devices without either capability are shown as having no version
	 * info.
	 */
	public void checkCloudUpgrade(Device mDevice, int currentCH) {
		if (mDevice.getId() >= 1000000) {
			final String devExtraInfo = mDevice.getCloudDevice().getCapacity();
			if (mDevice.getCloudDevice().isPaasSupport() || ((!TextUtils.isEmpty(devExtraInfo) && (devExtraInfo.contains("CloudUpdate"))))) {
				LogHelper.d("blue", "device go get upgrade state", null);
				// A new latch is made only when no query is pending, so a second call during a
				// query keeps the latch that openUpgradePage may already be waiting on.
				if (!upgradeStateLoading) {
					upgradeLatch = new CountDownLatch(1);
				}
				upgradeStateLoading = true;
				UpgradeTaskManager.getInstance().queryStatusByChannel(mDevice.getCloudDevice(), currentCH, this);
			} else {
				LogHelper.d("blue", "device not contains upgrade condition", null);
				viewRef.get().showVersionInfo(false, "", "", null);
			}
		}
	}

	@Override
	public void onStatusResult(int result, String status, String percent, DeviceVersion version) {
		if (viewRef != null && viewRef.get() != null) {
			LogHelper.d("blue", "get cloud upgrade state result = " + result, null);
			upgradeStateLoading = false;
			// Releases any openUpgradePage wait. checkCloudUpgrade renews the latch when it starts
			// a query with none pending, so each wait lasts until that query's result.
			upgradeLatch.countDown();
			// A null version leaves deviceVersion null, and a later openUpgradePage then returns
			// without opening any page.
			upgradeStatus = status;
			upgradePercent = percent;
			deviceVersion = version;
			if (viewRef != null && viewRef.get() != null) {
				if (version != null) {
					viewRef.get().showVersionInfo(true, status, percent, version);
				} else {
					LogHelper.d("blue", "cloud upgrade state get failed", null);
					viewRef.get().showVersionInfo(false, "", "", null);
				}
			}
		}
	}

	/**
	 * Opens CloudUpgradeActivity when the stored version can be upgraded; otherwise it opens
	 * CloudUpgradeLatestActivity with the current software version, or nothing when no version or
	 * an empty version string is known. If a status query is still pending, it shows a loading
	 * dialog and waits on a pool thread so the main thread does not block.
	 */
	public void openUpgradePage(Device mDevice) {
		if (upgradeStateLoading) {
			viewRef.get().showProgressDialog(StringRes2.loading, false);
			// Wait for the pending upgrade state query before choosing the page
			final CountDownLatch latch = upgradeLatch;
			DMSSThreadPool.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					try {
						latch.await();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// Posts back to the main looper because the view calls below are UI updates.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
					viewRef.get().hideProgressDialog();
					Intent mIntent = new Intent();
					if (deviceVersion != null && deviceVersion.isCanBeUpgrade()) {
						mIntent.putExtra("devSN", mDevice.getCloudDevice().getSN());
						mIntent.putExtra("upgradeStatus", upgradeStatus);
						mIntent.putExtra("upgradePercent", upgradePercent);
						mIntent.putExtra("deviceVersion", deviceVersion);
						viewRef.get().openEventPage(mIntent, CloudUpgradeActivity.class);
					} else {
						if (deviceVersion == null || TextUtils.isEmpty(deviceVersion.getSWVersion())) {
							return;
						}
						mIntent.putExtra("currentVersion", deviceVersion.getSWVersion());
						mIntent.putExtra("device", mDevice);
						viewRef.get().openEventPage(mIntent, CloudUpgradeLatestActivity.class);
					}
						}
					});
				}
			});
		} else {
			Intent intent;
			if (deviceVersion != null && deviceVersion.isCanBeUpgrade()) {
				intent = new Intent();
				intent.putExtra("devSN", mDevice.getCloudDevice().getSN());
				intent.putExtra("upgradeStatus", upgradeStatus);
				intent.putExtra("upgradePercent", upgradePercent);
				intent.putExtra("deviceVersion", deviceVersion);
				viewRef.get().openEventPage(intent, CloudUpgradeActivity.class);
			} else {
				if (deviceVersion == null || TextUtils.isEmpty(deviceVersion.getSWVersion())) {
					return;
				}
				intent = new Intent();
				intent.putExtra("currentVersion", deviceVersion.getSWVersion());
				intent.putExtra("device", mDevice);
				viewRef.get().openEventPage(intent, CloudUpgradeLatestActivity.class);
			}
		}

	}

	/**
	 * Asks for confirmation before restarting. Only the positive button sends the restart request,
	 * with a 15 s timeout; the negative button just dismisses the dialog.
	 */
	public void confirmRestartDevice(final String deviceSN) {
		new CommonAlertDialog.Builder(viewRef.get().getContextInfo())
				.setMessage(StringRes2.restart_confirm)
				.setPositiveButton(StringRes2.confirm, new CommonAlertDialog.OnClickListener() {
					@Override
					public void onClick(CommonAlertDialog dialog, int which) {
						viewRef.get().showProgressDialog(StringRes2.loading, false);
						Handler handler = new DHBaseHandler(viewRef) {
							@Override
							protected void handleBusiness(Message msg) {
								viewRef.get().hideProgressDialog();
								if (msg.what == 1) {
									boolean state = (boolean) msg.obj;
									if (state) {
										viewRef.get().showToastInfo(StringRes2.restart_success, 20000);
										viewRef.get().refreshEventView();
									} else {
										viewRef.get().showToastInfo(StringRes2.restart_failed, 0);
									}
								} else {
									viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, viewRef.get().getContextInfo(), new int[0]), 0);
								}
							}
						};
						BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
							@Override
							public void doTask() throws BusinessException {
								boolean result = ProviderManager.getSassProvider().restartDevice(deviceSN, 15 * 1000);
								handler.obtainMessage(1, result).sendToTarget();
							}
						};
						rxThread.createThread(task);
					}
				})
				.setNegativeButton(StringRes2.cancel, new CommonAlertDialog.OnClickListener() {
					@Override
					public void onClick(CommonAlertDialog dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * Reports whether the device is shared. A device shared to this account (isShared 1 and
	 * shareEnable not 0) shows the shared tip at once, with no request. Other devices with an id
	 * of at least 1000000 and a type other than 6 or 24 fetch share info, and every remaining
	 * device gets no callback.
	 */
	public void queryShareState(Device device) {
		if (viewRef == null) {
			return;
		}
		LCBusinessHandler handler;
		if ((device.getCloudDevice() != null && (device.getCloudDevice().getIsShared() == 1) && device.getCloudDevice().getShareEnable() != 0)) {
			viewRef.get().showSensorResult(true, viewRef.get().getContextInfo().getString(StringRes2.shared_device_tip));
		} else if (device.getId() >= 1000000&&device.getCloudDevice().getDeviceType() != 6 && device.getCloudDevice().getDeviceType() != 24) {
			handler = new LCBusinessHandler(viewRef.get().getContextInfo()) {
				@Override
				public void handleBusiness(Message msg) {
					// Success arrives here as what 1000, not 1. Any friend whose share type is not
					// "1" marks the device as shared with friends: types "1" and "2" together show
					// that tip, while a list of only "1" entries, or no list at all, shows an
					// empty text.
					if (msg.what == 1000) {
						if (viewRef == null || viewRef.get() == null) {
							return;
						}
						DeviceShareInfo info = (DeviceShareInfo) msg.obj;
						List<ShareFriendInfo> friendlist = info.getShareFriendInfolist();
						boolean isShared = false;
						if (friendlist != null && friendlist.size() > 0) {
							for (ShareFriendInfo friendInfo : friendlist) {
								if (!"1".equals(friendInfo.getShareType())) {
									isShared = true;
									break;
								}
							}
							if (isShared) {
								viewRef.get().showSensorResult(true, viewRef.get().getContextInfo().getString(StringRes2.device_has_shared_friends));
								return;
							}
						}
						viewRef.get().showSensorResult(true, "");
					} else {
						viewRef.get().showSensorResult(false, "");
					}
				}
			};
			shareHelper.queryShareInfo(handler, device.getIp());
		}
	}

	/**
	 * Reads the chosen bell sound name. The channel is sent only for devices with more than one
	 * channel; otherwise it is the empty string.
	 */
	public void queryBellSound(String deviceId, int currentCH) {
		Handler handler = new LCBusinessHandler() {
			@Override
			public void handleBusiness(Message msg) {
				if (msg.what == 1) {
					String bellName = (String) msg.obj;
					viewRef.get().showSensorMessage(true, bellName);
				} else {
					viewRef.get().showSensorMessage(false, "");
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				RingstoneConfig ringstoneConfig;
				String channel = "";
				if (presenter.getDevice() != null && presenter.getDevice().getCloudDevice() != null && presenter.getDevice().getCloudDevice().getChannelAllCount() > 1) {
					channel = String.valueOf(currentCH);
				}
				ringstoneConfig = ProviderManager.getSassProvider().bellSoundQuery(deviceId, channel, "device", 15 * 1000);
				List<RingstoneConfig.RingBean> desRingmanList = ringstoneConfig.getList();
				int ringIndex = ringstoneConfig.getRingIndex();
				String ringName;
				// The ring index must fall inside the list or the name is empty: with 3 entries,
				// index 3 or -1 gives "". A valid name has every ".aac" removed, so "Chime.aac"
				// becomes "Chime".
				if (desRingmanList == null || desRingmanList.size() <= ringIndex || ringIndex < 0) {
					ringName = "";
				} else {
					ringName = desRingmanList.get(ringIndex).getName().replace(".aac", "");
				}
				handler.obtainMessage(1, ringName).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * First of three chained requests that end on SubscribeActivity: this one loads the
	 * subscription, querySubscribeAlarmInputs loads the alarm input count, and
	 * openSubscribeActivity adds the face library unless an upload is running. A null subscription
	 * is shown as a query failure.
	 */
	public void querySubscription(int currentCH, DeviceEntity deviceSn) {
		viewRef.get().showProgressDialog(StringRes2.loading, false);
		Handler handler = new DHBaseHandler(viewRef) {
			@Override
			protected void handleBusiness(Message msg) {
				viewRef.get().hideProgressDialog();
				if (msg.what == 1 && msg.obj != null) {
					SubscribeFullBean subscribeFullBean = (SubscribeFullBean) msg.obj;
					querySubscribeAlarmInputs(currentCH, deviceSn, subscribeFullBean);
				} else {
					viewRef.get().showToastInfo(StringRes2.subscription_query_failed, 0);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				UniUserInfo userInfo = ProviderManager.getAccountProvider().getUserInfo();
				// Share type is "02" when the subscribe manager says the device is not shared,
				// "03" when it is shared and the entity is marked shared, and empty otherwise.
				String shareType = "";
				if (!AlarmSubscribeManager.getInstance().isSharedDevice()) {
					shareType = "02";
				} else if (deviceSn != null && deviceSn.getIsShared() == 1) {
					shareType = "03";
				}
				SubscribeFullBean subscribeFullBean = ProviderManager.getSassProvider().subscriptionQuery(String.valueOf(userInfo.getUserId()), deviceSn.getSN(), String.valueOf(currentCH), shareType, 15 * 1000);
				if (subscribeFullBean != null) {
					List<ChannelEntity> channelEntityList = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(deviceSn.getSN());
					List<Integer> channelList = new ArrayList<>();
					for (ChannelEntity channelEntity : channelEntityList) {
						channelList.add(channelEntity.getNum());
					}
					LogHelper.d("blue", "channelList = " + channelList.toString(), null);
					List<SubscribeBean> subscribeBeanList = subscribeFullBean.getEvents();
					for (int i = 0; i < subscribeBeanList.size(); i++) {
						SubscribeBean subscribeBean = subscribeBeanList.get(i);
						if (subscribeBean.getNums() != null) {
							LogHelper.d("blue", "alarmId = " + subscribeBean.getAlarmId() + ", subscribeBean.getNums() = " + subscribeBean.getNums().toString(), null);
							// Device-level alarms keep their channel list; others are limited to known channels
							if (subscribeBean.getAlarmId() == 14
									|| subscribeBean.getAlarmId() == 15
									|| subscribeBean.getAlarmId() == 16
									|| subscribeBean.getAlarmId() == 25
									|| subscribeBean.getAlarmId() == 44
									|| subscribeBean.getAlarmId() == 45
									|| subscribeBean.getAlarmId() == 64
									|| subscribeBean.getAlarmId() == 65
									|| subscribeBean.getAlarmId() == 22
							) {
								LogHelper.d("blue", "device alarm , no change", null);
							} else {
								// Keeps only the subscribed channels that exist in the local
								// channel store, in store order. For example, nums [5, 0, 3] with
								// stored channels [0, 1, 3] become [0, 3], and a number listed
								// twice in nums is kept twice.
								List<Integer> finalNums = new ArrayList<>();
								for (int k = 0; k < channelList.size(); k++) {
									for (int j = 0; j < subscribeBean.getNums().size(); j++) {
										if (subscribeBean.getNums().get(j).equals(channelList.get(k))) {
											finalNums.add(channelList.get(k));
										}
									}
								}
								LogHelper.d("blue", "finalNums = " + finalNums.toString(), null);
								subscribeBean.setNums(finalNums);
							}
						}
					}
				}
				handler.obtainMessage(1, subscribeFullBean).sendToTarget();
			}
		};
		RxThread rxThread = new RxThread();
		rxThread.createThread(task);
	}

	/**
	 * Reads the wide dynamic switch of the selected channel (-1 mapped to 0) and shows it with
	 * setAlarmFlags(success, false, state). Because the channel is never -1 here, isAbilityOn
	 * reads the channel entry and uses the device map only when no channel array came back.
	 */
	public void queryWideDynamic(Device device) {
		int currentCH = presenter.getSettingCount() == -1 ? 0 : presenter.getSettingCount();
		Handler handler = new LCBusinessHandler(Looper.myLooper()) {
			@Override
			public void handleBusiness(Message msg) {
				boolean state = false;
				boolean isSuccess = false;
				if (msg.what == 1) {
					AbilityStatusInfo resultCurInfo = (AbilityStatusInfo) msg.obj;
					state = isAbilityOn("wideDynamic", currentCH, resultCurInfo);
					isSuccess = true;
				}
				if (viewRef != null && viewRef.get() != null) {
					viewRef.get().setAlarmFlags(isSuccess, false, state);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				List<String> abilitiKey = new ArrayList<>();
				abilitiKey.add("wideDynamic");
				HashMap<String, List<String>> abilityParams = new HashMap<>();
				abilityParams.put(String.valueOf(currentCH), abilitiKey);
				AbilityStatusInfo abilityStatusInfo = ProviderManager.getSassProvider().abilityEnableQuery(device.getCloudDevice().getSN(), abilitiKey, abilityParams, 15 * 1000);
				handler.obtainMessage(1, abilityStatusInfo).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * Optimistic toggle like setAudioEncodeControl, on the alarm flags. The same on/off value is
	 * sent twice, in the device map and under the current channel, with that channel as the
	 * request argument.
	 */
	public void setWideDynamic(final boolean isOn, final Device device) {
		viewRef.get().setAlarmFlags(true, true, isOn);
		Handler handler = new LCBusinessHandler(Looper.myLooper()) {
			@Override
			public void handleBusiness(final Message msg) {
				viewRef.get().hideProgressDialog();
				if (msg.what == 1) {
					if ((boolean) msg.obj) {
						viewRef.get().setAlarmFlags(true, false, isOn);
					} else {
						viewRef.get().showToastInfo(StringRes2.operation_failed, 0);
						viewRef.get().setAlarmFlags(true, false, !isOn);
					}
				} else {
					viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, viewRef.get().getContextInfo(), new int[0]), 0);
					viewRef.get().setAlarmFlags(true, false, !isOn);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				int currentChannel;
				if (presenter.getSettingCount() == -1) {
					currentChannel = 0;
				} else {
					currentChannel = presenter.getSettingCount();
				}
				AbilityStatusInfo abilityStatusInfo = new AbilityStatusInfo();
				HashMap<String, String> data = new HashMap<>();
				data.put("wideDynamic", isOn ? "on" : "off");
				abilityStatusInfo.setDeviceMap(data);
				SparseArray<HashMap<String, String>> channelArray = new SparseArray<>();
				HashMap<String, String> map = new HashMap<>();
				map.put("wideDynamic", isOn ? "on" : "off");
				channelArray.put(currentChannel, map);
				abilityStatusInfo.setChannelArray(channelArray);
				boolean isSuccess = ProviderManager.getSassProvider().abilityEnableConfig(device.getCloudDevice().getSN(), String.valueOf(currentChannel), abilityStatusInfo, 30 * 1000);
				handler.obtainMessage(1, isSuccess).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * Wakes the device with a 60 s timeout; the result only reaches the view through
	 * setPushEnabled in ViewBooleanHandler.
	 */
	public void wakeUpDevice3(Device device) {
		Handler handler = new ViewBooleanHandler(viewRef);
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				boolean result = ProviderManager.getSassProvider().wakeUpDevice(device, 60 * 1000);
				handler.obtainMessage(1, result).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	public CurWifiInfo getCurWifiInfo() {
		return curWifiInfo;
	}

	/**
	 * Shows the device's current Wi-Fi SSID. Devices with an id below 1000000 or without WLAN,
	 * shared devices of type 11, and shared devices whose channel 0 lacks both seniorConfigure and
	 * configure get showEventResult(true, "") without any request.
	 */
	public void queryWifiInfo(Device device) {
		if (device.getId() < 1000000 || !device.getCloudDevice().hasAbility("WLAN")) {
			viewRef.get().showEventResult(true, "");
			return;
		}
		if (device.getCloudDevice().getIsShared() == 1) {
			if (device.getCloudDevice().getDeviceType() == 11) {
				viewRef.get().showEventResult(true, "");
				return;
			} else {
				ChannelEntity entity = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.getCloudDevice().getSN(), 0);
				if (entity == null) {
					viewRef.get().showEventResult(true, "");
					return;
				}
				if (!(entity.hasFunction("seniorConfigure") || entity.hasFunction("configure"))) {
					viewRef.get().showEventResult(true, "");
					return;
				}
			}
		}
		LogHelper.d("blue", "start get cur wifi info", null);
		// A plain Handler on the calling thread's looper, so every message reaches handleMessage
		// whatever its what; only what 1 with a linked connection shows the SSID.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				LogHelper.d("blue", "over get cur wifi info", null);
				if (viewRef == null || viewRef.get() == null) {
					return;
				}
				// An inactive view is told false without the message being read.
				if (!viewRef.get().isViewActive()) {
					viewRef.get().showEventResult(false, "");
					return;
				}
				if (msg.what == 1) {
					// Saved before the link check, so getCurWifiInfo also returns an unlinked or
					// null result.
					curWifiInfo = (CurWifiInfo) msg.obj;
					if (curWifiInfo != null && curWifiInfo.isLinkEnable()) {
						viewRef.get().showEventResult(true, curWifiInfo.getSSID());
						return;
					} else {
						LogHelper.d("blue", "isLinkEnable false", null);
					}
				}
				viewRef.get().showEventResult(false, "");
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				CurWifiInfo result = ProviderManager.getSassProvider().wifiCurrentConnectionInfo(device.getCloudDevice().getSN(), 45 * 1000);
				// When getHander() gives null, the result is dropped.
				Handler hander = getHander();
				if (hander != null) {
					hander.obtainMessage(1, result).sendToTarget();
				}
			}
		};
		RxThread rxThread = new RxThread();
		rxThread.createThread(task);
	}

	/**
	 * Reads the breathing light from the device map only, with no channel parameters; a missing
	 * device map counts as off but still as a success.
	 */
	public void queryBreathingLight(Device device) {
		Handler handler = new LCBusinessHandler(Looper.myLooper()) {
			@Override
			public void handleBusiness(Message msg) {
				boolean state = false;
				boolean isSuccess = false;
				if (msg.what == 1) {
					AbilityStatusInfo abilityStatusInfo = (AbilityStatusInfo) msg.obj;
					if (abilityStatusInfo != null && (abilityStatusInfo.getDeviceMap() != null)) {
						state = ("on".equalsIgnoreCase(abilityStatusInfo.getDeviceMap().get("breathingLight")));
					}
					isSuccess = true;
				}
				if (viewRef != null && viewRef.get() != null) {
					viewRef.get().setTamperFlags(isSuccess, false, state);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				List<String> abilitiList = new ArrayList<>();
				abilitiList.add("breathingLight");
				AbilityStatusInfo abilityStatusInfo = ProviderManager.getSassProvider().abilityEnableQuery(device.getCloudDevice().getSN(), abilitiList, null, 15 * 1000);
				handler.obtainMessage(1, abilityStatusInfo).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * Device-level toggle with an empty channel argument and no channel array, using the same
	 * optimistic tamper flags and revert on failure as the other toggles.
	 */
	public void setBreathingLight(final boolean isOn, final Device device) {
		viewRef.get().setTamperFlags(true, true, isOn);
		Handler handler = new LCBusinessHandler() {
			@Override
			public void handleBusiness(final Message msg) {
				viewRef.get().hideProgressDialog();
				if (msg.what == 1) {
					if ((boolean) msg.obj) {
						viewRef.get().setTamperFlags(true, false, isOn);
					} else {
						viewRef.get().showToastInfo(StringRes2.operation_failed, 0);
						viewRef.get().setTamperFlags(true, false, !isOn);
					}
				} else {
					viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, viewRef.get().getContextInfo(), new int[0]), 0);
					viewRef.get().setTamperFlags(true, false, !isOn);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				AbilityStatusInfo abilityStatusInfo = new AbilityStatusInfo();
				HashMap<String, String> data = new HashMap<>();
				data.put("breathingLight", isOn ? "on" : "off");
				abilityStatusInfo.setDeviceMap(data);
				boolean isSuccess = ProviderManager.getSassProvider().abilityEnableConfig(device.getCloudDevice().getSN(), "", abilityStatusInfo, 30 * 1000);
				handler.obtainMessage(1, isSuccess).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * Same pattern as queryWideDynamic, for linkageSiren, shown through setEventFlags.
	 */
	public void queryLinkageSiren(Device device) {
		int currentCH = presenter.getSettingCount() == -1 ? 0 : presenter.getSettingCount();
		Handler handler = new LCBusinessHandler(Looper.myLooper()) {
			@Override
			public void handleBusiness(Message msg) {
				boolean state = false;
				boolean isSuccess = false;
				if (msg.what == 1) {
					AbilityStatusInfo resultCurInfo = (AbilityStatusInfo) msg.obj;
					state = isAbilityOn("linkageSiren", currentCH, resultCurInfo);
					isSuccess = true;
				}
				if (viewRef != null && viewRef.get() != null) {
					viewRef.get().setEventFlags(isSuccess, false, state);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				List<String> abilitiKey = new ArrayList<>();
				abilitiKey.add("linkageSiren");
				HashMap<String, List<String>> abilityParams = new HashMap<>();
				abilityParams.put(String.valueOf(currentCH), abilitiKey);
				AbilityStatusInfo abilityStatusInfo = ProviderManager.getSassProvider().abilityEnableQuery(device.getCloudDevice().getSN(), abilitiKey, abilityParams, 15 * 1000);
				handler.obtainMessage(1, abilityStatusInfo).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * Same optimistic toggle as setWideDynamic, for linkageSiren, shown through setEventFlags.
	 */
	public void setLinkageSiren(final boolean isOn, final Device device) {
		viewRef.get().setEventFlags(true, true, isOn);
		Handler handler = new LCBusinessHandler(Looper.myLooper()) {
			@Override
			public void handleBusiness(final Message msg) {
				if (msg.what == 1) {
					if ((boolean) msg.obj) {
						viewRef.get().setEventFlags(true, false, isOn);
					} else {
						viewRef.get().showToastInfo(StringRes2.operation_failed, 0);
						viewRef.get().setEventFlags(true, false, !isOn);
					}
				} else {
					viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj,
							viewRef.get().getContextInfo(), new int[0]), 0);
					viewRef.get().setEventFlags(true, false, !isOn);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				int currentChannel;
				if (presenter.getSettingCount() == -1) {
					currentChannel = 0;
				} else {
					currentChannel = presenter.getSettingCount();
				}
				AbilityStatusInfo abilityStatusInfo = new AbilityStatusInfo();
				HashMap<String, String> data = new HashMap<>();
				data.put("linkageSiren", isOn ? "on" : "off");
				abilityStatusInfo.setDeviceMap(data);
				SparseArray<HashMap<String, String>> channelArray = new SparseArray<>();
				HashMap<String, String> map = new HashMap<>();
				map.put("linkageSiren", isOn ? "on" : "off");
				channelArray.put(currentChannel, map);
				abilityStatusInfo.setChannelArray(channelArray);
				boolean isSuccess = ProviderManager.getSassProvider().abilityEnableConfig(device.getCloudDevice().getSN(), String.valueOf(currentChannel), abilityStatusInfo, 30 * 1000);
				handler.obtainMessage(1, isSuccess).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * Turns message push for the device on or off behind a loading dialog. Unlike the toggles
	 * above, the video flag changes only after a true result, and nothing is reverted on failure.
	 */
	public void setDeviceMessageSwitch(final boolean isOn, final String deviceSn, final String channel) {
		viewRef.get().showProgressDialog(StringRes2.loading, false);
		Handler handler = new LCBusinessHandler(viewRef.get().getContextInfo(), Looper.myLooper()) {
			@Override
			public void handleBusiness(Message msg) {
				viewRef.get().hideProgressDialog();
				if (msg.what == 1) {
					if ((boolean) msg.obj) {
						viewRef.get().setVideoFlags(true, isOn);
					} else {
						viewRef.get().showToastInfo(StringRes2.operation_failed, 0);
					}
				} else {
					viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, viewRef.get().getContextInfo(), new int[0]), 0);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				HashMap<String, List<Integer>> channelMap = new HashMap<>();
				HashMap<Integer, List<FaceDBInfo>> faceDBMap = new HashMap<>();
				UniUserInfo userInfo = ProviderManager.getAccountProvider().getUserInfo();
				String switchState = isOn ? "on" : "off";
				// "-1" (all channels) is sent as "-7"
				String subscribeChannel = channel.equals("-1") ? "-7" : channel;
				// Share type is "01" only for a device marked shared and empty otherwise;
				// queryMessageSwitch, by contrast, sends "01" for unshared devices too.
				String shareType = presenter.getDevice() != null && presenter.getDevice().getCloudDevice() != null
						&& presenter.getDevice().getCloudDevice().getIsShared() == 1 ? "01" : "";
				// The switch value fills three slots of the request and fixed "on" fills three
				// more; the channel and face maps are sent empty.
				boolean isSuccess = ProviderManager.getSassProvider().subscriptionOperation(String.valueOf(userInfo.getUserId()), deviceSn, switchState, switchState, "on", switchState, "on", "on",
						subscribeChannel, channelMap, faceDBMap, 2, shareType, "", 15 * 1000);
				handler.obtainMessage(1, isSuccess).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * Reads the message switch; a null subscription counts as a success with the switch off.
	 */
	public void queryMessageSwitch(final String deviceSn, final String channel) {
		Handler handler = new LCBusinessHandler(viewRef.get().getContextInfo(), Looper.myLooper()) {
			@Override
			public void handleBusiness(Message msg) {
				boolean state = false;
				boolean isSuccess = false;
				if (msg.what == 1) {
					SubscribeFullBean subscribeFullBean = (SubscribeFullBean) msg.obj;
					if (subscribeFullBean != null) {
						state = "on".equals(subscribeFullBean.getDeviceMessageSwitch());
					}
					isSuccess = true;
				}
				if (viewRef != null && viewRef.get() != null) {
					viewRef.get().setVideoFlags(isSuccess, state);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				UniUserInfo userInfo = ProviderManager.getAccountProvider().getUserInfo();
				// Share type is "03" for a shared device when an upload runs, when it has one
				// channel, or when it has MultiFlag; it is "01" otherwise, including for unshared
				// devices.
				String shareType = presenter.getDevice() != null && presenter.getDevice().getCloudDevice() != null
						&& (presenter.isUploadRunning() || presenter.getDevice().getCloudDevice().getChannelAllCount() == 1
						|| presenter.getDevice().getCloudDevice().hasAbility("MultiFlag"))
						&& presenter.getDevice().getCloudDevice().getIsShared() == 1 ? "03" : "01";
				// Single-channel, MultiFlag, type 12 and type 17 devices query channel "-1"; all
				// others use the given channel, so a 4-channel device of another type without
				// MultiFlag, asked for "2", queries "2".
				String queryChannel = presenter.getDevice() != null && presenter.getDevice().getCloudDevice() != null
						&& (presenter.getDevice().getCloudDevice().getChannelAllCount() == 1
						|| presenter.getDevice().getCloudDevice().hasAbility("MultiFlag")
						|| presenter.getDevice().getCloudDevice().getDeviceType() == 12
						|| presenter.getDevice().getCloudDevice().getDeviceType() == 17) ? "-1" : channel;
				SubscribeFullBean subscribeFullBean = ProviderManager.getSassProvider().subscriptionQuery(String.valueOf(userInfo.getUserId()), deviceSn, String.valueOf(queryChannel), shareType, 15 * 1000);
				handler.obtainMessage(1, subscribeFullBean).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * Shows the picture as reversed only when the status string equals "reverse", ignoring case;
	 * "normal", empty or null show it as off.
	 */
	public void queryFrameReverse(Device device) {
		int currentCH = presenter.getSettingCount() == -1 ? 0 : presenter.getSettingCount();
		Handler handler = new LCBusinessHandler(Looper.myLooper()) {
			@Override
			public void handleBusiness(Message msg) {
				boolean state = false;
				boolean isSuccess = false;
				if (msg.what == 1) {
					String frameReverseResult = (String) msg.obj;
					state = !TextUtils.isEmpty(frameReverseResult) && frameReverseResult.equalsIgnoreCase("reverse");
					isSuccess = true;
				}
				if (viewRef != null && viewRef.get() != null) {
					viewRef.get().setMotionFlags(isSuccess, false, state);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				String frameReverseResult = ProviderManager.getSassProvider().frameReverseStatus(device.getCloudDevice().getSN(),
						String.valueOf(currentCH), 15 * 1000);
				handler.obtainMessage(1, frameReverseResult).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	public void setFrameReverse(final boolean isOn, final Device device) {
		viewRef.get().setMotionFlags(true, true, isOn);
		Handler handler = new LCBusinessHandler(Looper.myLooper()) {
			@Override
			public void handleBusiness(final Message msg) {
				if (msg.what == 1) {
					if ((boolean) msg.obj) {
						viewRef.get().setMotionFlags(true, false, isOn);
					} else {
						viewRef.get().showToastInfo(StringRes2.operation_failed, 0);
						viewRef.get().setMotionFlags(true, false, !isOn);
					}
				} else {
					viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, viewRef.get().getContextInfo(), new int[0]), 0);
					viewRef.get().setMotionFlags(true, false, !isOn);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				int currentChannel = (presenter.getSettingCount() == -1 ? 0 : presenter.getSettingCount());
				// Sends "reverse" when on and "normal" when off, which matches what
				// queryFrameReverse reads back.
				String mode = isOn ? "reverse" : "normal";
				boolean isSuccess = ProviderManager.getSassProvider().modifyFrameReverseStatus(device.getCloudDevice().getSN(),
						String.valueOf(currentChannel), mode, 15 * 1000);
				handler.obtainMessage(1, isSuccess).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * Reads the aiFireControl camera status of the selected channel and shows it with
	 * setRecordFlags; a failure shows (false, false).
	 */
	public void queryAiFireControl(Device device) {
		if (device == null) {
			return;
		}
		int currentCH = presenter.getSettingCount() == -1 ? 0 : presenter.getSettingCount();
		Handler handler = new LCBusinessHandler(Looper.myLooper()) {
			@Override
			public void handleBusiness(Message msg) {
				boolean state = false;
				boolean isSuccess = false;
				if (msg.what == 1) {
					state = (boolean) msg.obj;
					isSuccess = true;
				}
				if (viewRef != null && viewRef.get() != null) {
					viewRef.get().setRecordFlags(isSuccess, state);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				boolean result = ProviderManager.getSassProvider().getDeviceCameraStatus(device.getCloudDevice().getSN(), String.valueOf(currentCH), "aiFireControl", 15 * 1000);
				handler.obtainMessage(1, result).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * isSolar is only passed back to showWorkMode; the request itself does not use it.
	 */
	public void querySolarWorkMode(final boolean isSolar, final Device device) {
		Handler handler = new LCBusinessHandler(Looper.myLooper()) {
			@Override
			public void handleBusiness(final Message msg) {
				SolarWorkMode solarWorkMode = null;
				boolean isSuccess = false;
				if (msg.what == 1) {
					solarWorkMode = (SolarWorkMode) msg.obj;
					isSuccess = true;
				}
				if (viewRef != null && viewRef.get() != null) {
					viewRef.get().hideProgressDialog();
					viewRef.get().showWorkMode(isSolar, isSuccess, solarWorkMode);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				SolarWorkMode solarWorkMode = ProviderManager.getSassProvider().getSolarIpcWorkMode(device, 30 * 1000);
				handler.obtainMessage(1, solarWorkMode).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * Same pattern as queryWideDynamic, for alarmPIR, shown through setIoFlags.
	 */
	public void queryAlarmPir(Device device) {
		int currentCH = presenter.getSettingCount() == -1 ? 0 : presenter.getSettingCount();
		Handler handler = new LCBusinessHandler(Looper.myLooper()) {
			@Override
			public void handleBusiness(Message msg) {
				boolean state = false;
				boolean isSuccess = false;
				if (msg.what == 1) {
					AbilityStatusInfo resultCurInfo = (AbilityStatusInfo) msg.obj;
					state = isAbilityOn("alarmPIR", currentCH, resultCurInfo);
					isSuccess = true;
				}
				if (viewRef != null && viewRef.get() != null) {
					viewRef.get().setIoFlags(isSuccess, false, state);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				List<String> abilitiKey = new ArrayList<>();
				abilitiKey.add("alarmPIR");
				HashMap<String, List<String>> abilityParams = new HashMap<>();
				abilityParams.put(String.valueOf(currentCH), abilitiKey);
				AbilityStatusInfo abilityStatusInfo = ProviderManager.getSassProvider().abilityEnableQuery(device.getCloudDevice().getSN(), abilitiKey, abilityParams, 15 * 1000);
				handler.obtainMessage(1, abilityStatusInfo).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * Same optimistic toggle as setWideDynamic, for alarmPIR, shown through setIoFlags.
	 */
	public void setAlarmPir(final boolean isOn, final Device device) {
		viewRef.get().setIoFlags(true, true, isOn);
		Handler handler = new LCBusinessHandler(Looper.myLooper()) {
			@Override
			public void handleBusiness(final Message msg) {
				if (msg.what == 1) {
					if ((boolean) msg.obj) {
						viewRef.get().setIoFlags(true, false, isOn);
					} else {
						viewRef.get().showToastInfo(StringRes2.operation_failed, 0);
						viewRef.get().setIoFlags(true, false, !isOn);
					}
				} else {
					viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, viewRef.get().getContextInfo(), new int[0]), 0);
					viewRef.get().setIoFlags(true, false, !isOn);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				int currentChannel;
				if (presenter.getSettingCount() == -1) {
					currentChannel = 0;
				} else {
					currentChannel = presenter.getSettingCount();
				}
				AbilityStatusInfo abilityStatusInfo = new AbilityStatusInfo();
				HashMap<String, String> data = new HashMap<>();
				data.put("alarmPIR", isOn ? "on" : "off");
				abilityStatusInfo.setDeviceMap(data);
				SparseArray<HashMap<String, String>> channelArray = new SparseArray<>();
				HashMap<String, String> map = new HashMap<>();
				map.put("alarmPIR", isOn ? "on" : "off");
				channelArray.put(currentChannel, map);
				abilityStatusInfo.setChannelArray(channelArray);
				boolean isSuccess = ProviderManager.getSassProvider().abilityEnableConfig(device.getCloudDevice().getSN(), String.valueOf(currentChannel), abilityStatusInfo, 30 * 1000);
				handler.obtainMessage(1, isSuccess).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * Besides showing trackFollow through setDoorFlags, a successful read that includes a device
	 * map stores the device-level value in both the device store and the channel store.
	 */
	public void queryTrackFollow(Device device) {
		int currentCH = presenter.getSettingCount() == -1 ? 0 : presenter.getSettingCount();
		Handler handler = new LCBusinessHandler(Looper.myLooper()) {
			@Override
			public void handleBusiness(Message msg) {
				boolean state = false;
				boolean isSuccess = false;
				if (msg.what == 1) {
					AbilityStatusInfo resultCurInfo = (AbilityStatusInfo) msg.obj;
					state = isAbilityOn("trackFollow", currentCH, resultCurInfo);
					isSuccess = true;
				}
				if (viewRef != null && viewRef.get() != null) {
					viewRef.get().setDoorFlags(isSuccess, false, state);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				List<String> abilitiKey = new ArrayList<>();
				abilitiKey.add("trackFollow");
				HashMap<String, List<String>> abilityParams = new HashMap<>();
				abilityParams.put(String.valueOf(currentCH), abilitiKey);
				AbilityStatusInfo abilityStatusInfo = ProviderManager.getSassProvider().abilityEnableQuery(device.getCloudDevice().getSN(), abilitiKey, abilityParams, 15 * 1000);
				if (abilityStatusInfo != null && abilityStatusInfo.getDeviceMap() != null) {
					boolean isTrack = "on".equalsIgnoreCase(abilityStatusInfo.getDeviceMap().get("trackFollow"));
					DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomLogicProvider().getUsername(3)).updateTrackFollowStatus(device.getCloudDevice().getSN(), isTrack);
					ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).updateChannelTrackFollowStatus(device.getCloudDevice().getSN(), isTrack);
				}
				handler.obtainMessage(1, abilityStatusInfo).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * On a true result the new state is written to the device and channel stores. If the selected
	 * channel exists in the store, a DEVICE_TRACK_FOLLOW_STATUS event also carries its stream
	 * settings. The store lookup maps channel -1 to 0, but channelNum carries the raw count, for
	 * example "-1".
	 */
	public void setTrackFollow(final boolean isOn, final Device device) {
		viewRef.get().setDoorFlags(true, true, isOn);
		Handler handler = new LCBusinessHandler(Looper.myLooper()) {
			@Override
			public void handleBusiness(final Message msg) {
				if (msg.what == 1) {
					if ((boolean) msg.obj) {
						viewRef.get().setDoorFlags(true, false, isOn);
					} else {
						viewRef.get().showToastInfo(StringRes2.operation_failed, 0);
						viewRef.get().setDoorFlags(true, false, !isOn);
					}
				} else {
					viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, viewRef.get().getContextInfo(), new int[0]), 0);
					viewRef.get().setDoorFlags(true, false, !isOn);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				int currentChannel;
				if (presenter.getSettingCount() == -1) {
					currentChannel = 0;
				} else {
					currentChannel = presenter.getSettingCount();
				}
				AbilityStatusInfo abilityStatusInfo = new AbilityStatusInfo();
				HashMap<String, String> data = new HashMap<>();
				data.put("trackFollow", isOn ? "on" : "off");
				abilityStatusInfo.setDeviceMap(data);
				SparseArray<HashMap<String, String>> channelArray = new SparseArray<>();
				HashMap<String, String> map = new HashMap<>();
				map.put("trackFollow", isOn ? "on" : "off");
				channelArray.put(currentChannel, map);
				abilityStatusInfo.setChannelArray(channelArray);
				boolean isSuccess = ProviderManager.getSassProvider().abilityEnableConfig(device.getCloudDevice().getSN(), String.valueOf(currentChannel), abilityStatusInfo, 30 * 1000);
				if (isSuccess) {
					DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomLogicProvider().getUsername(3)).updateTrackFollowStatus(device.getCloudDevice().getSN(), isOn);
					ChannelDao instance = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
					int settingCount = presenter.getSettingCount();
					ChannelEntity channelBySN = instance.getChannelBySNAndNum(device.getCloudDevice().getSN(), settingCount != -1 ? presenter.getSettingCount() : 0);
					instance.updateChannelTrackFollowStatus(device.getCloudDevice().getSN(), isOn);
					if (channelBySN != null) {
						int devPreviewType = channelBySN.getPreviewStream();
						int devPlaybackType = channelBySN.getPlaybackStream();
						int playVideoSize = channelBySN.getVideoPlayStreamSize();
						Bundle broadCastBundle = new Bundle();
						broadCastBundle.putBoolean("is_track_follow_status_on", isOn);
						broadCastBundle.putInt("devPreviewType", devPreviewType);
						broadCastBundle.putInt("devPlaybackType", devPlaybackType);
						broadCastBundle.putInt("playVideoSize", playVideoSize);
						broadCastBundle.putString("deviceId", String.valueOf(device.getId()));
						broadCastBundle.putString("channelNum", String.valueOf(settingCount));
						broadCastBundle.putBoolean("bool_param", true);
						CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_TRACK_FOLLOW_STATUS, broadCastBundle);
					}
				}
				handler.obtainMessage(1, isSuccess).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * Loads the alarm input count: an entity with ability text asks the service, one without uses
	 * 1, and a failed request leaves 0. While an upload is running, the subscribe page opens at
	 * once without a face library; otherwise openSubscribeActivity fetches the library first.
	 */
	private void querySubscribeAlarmInputs(final int currentCH, final DeviceEntity deviceSn, final SubscribeFullBean subscribeFullBean) {
		viewRef.get().showProgressDialog(StringRes2.loading, false);
		LCBusinessHandler handler = new LCBusinessHandler(Looper.myLooper()) {
			@Override
			public void handleBusiness(Message msg) {
				viewRef.get().hideProgressDialog();
				int alarmInputs = 0;
				if (msg.what == 1) {
					alarmInputs = (int) msg.obj;
				}
				if (!presenter.isUploadRunning()) {
					openSubscribeActivity(currentCH, deviceSn, subscribeFullBean, alarmInputs);
				} else {
					Intent intent = new Intent();
					intent.putExtra("fullBean", subscribeFullBean);
					intent.putExtra("channelNum",currentCH);
					intent.putExtra("deviceEntity", deviceSn);
					intent.putExtra("alarmInputs", alarmInputs);
					viewRef.get().openEventPage(intent, SubscribeActivity.class);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				int alarmInputs;
				if (!TextUtils.isEmpty(deviceSn.getAbility())) {
					String devSN = deviceSn.getSN();
					String currentChannel = deviceSn.getUserName();
					String realPwd = deviceSn.getRealPwd();
					alarmInputs = ProviderManager.getSassProvider().getAlarmInputs(devSN, currentChannel, realPwd, 15000);
				} else {
					alarmInputs = 1;
				}
				handler.obtainMessage(1, alarmInputs).sendToTarget();
			}
		};
		RxThread rxThread = new RxThread();
		rxThread.createThread(task);
	}

	/**
	 * Opens the subscribe page after asking for the channel's face library; a failed lookup still
	 * opens the page, only without the faceDBInfos extra.
	 */
	private void openSubscribeActivity(final int currentCH, final DeviceEntity deviceSn, final SubscribeFullBean subscribeFullBean, final int alarmInputs) {
		viewRef.get().showProgressDialog(StringRes2.loading, false);
		Handler handler = new DHBaseHandler(viewRef) {
			@Override
			protected void handleBusiness(Message msg) {
				viewRef.get().hideProgressDialog();
				Intent intent = new Intent();
				intent.putExtra("fullBean", subscribeFullBean);
				intent.putExtra("channelNum", currentCH);
				intent.putExtra("deviceEntity", deviceSn);
				intent.putExtra("alarmInputs", alarmInputs);
				if (msg.what == 1) {
					intent.putExtra("faceDBInfos", (FaceDBCloudInfo) msg.obj);
				}
				viewRef.get().openEventPage(intent, SubscribeActivity.class);
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				String devSN = deviceSn.getSN();
				String userName = deviceSn.getUserName();
				String realPwd = deviceSn.getRealPwd();
				FaceDBCloudInfo faceLibrary = ProviderManager.getSassProvider().getFaceLibrary(String.valueOf(currentCH), devSN, userName, realPwd, 15000);
				handler.obtainMessage(1, faceLibrary).sendToTarget();
			}
		};
		RxThread rxThread = new RxThread();
		rxThread.createThread(task);
	}

	/**
	 * Fetches the event report config with a 30 s timeout; a null config is shown as operation
	 * failed.
	 */
	public void queryEventReportConfig(final String deviceSN, final String component, final String eventType) {
		Handler handler = new LCBusinessHandler(Looper.myLooper()) {
			@Override
			public void handleBusiness(Message msg) {
				viewRef.get().hideProgressDialog();
				if (msg.what == 1) {
					DeviceEventReportConfig config = (DeviceEventReportConfig) msg.obj;
					if (config != null) {
						viewRef.get().showReportConfig(config);
					} else {
						viewRef.get().showToastInfo(StringRes2.operation_failed, 0);
					}
				} else {
					viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, viewRef.get().getContextInfo(), new int[0]), 0);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				DeviceEventReportConfig result = ProviderManager.getSassProvider().getDeviceEventReportConfig(deviceSN, component, eventType, 30 * 1000);
				handler.obtainMessage(1, result).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * Optimistic TLS toggle through setSensorFlags. On success, the new value (1 or 0) is stored
	 * against device.getIp() in the device store before the result is posted.
	 */
	public void setTlsEnable(final boolean isOn, final Device device) {
		if (device == null) {
			return;
		}
		viewRef.get().setSensorFlags(true, true, isOn);
		Handler handler = new LCBusinessHandler(Looper.myLooper()) {
			@Override
			public void handleBusiness(Message msg) {
				viewRef.get().hideProgressDialog();
				if (msg.what == 1) {
					if ((boolean) msg.obj) {
						viewRef.get().setSensorFlags(true, false, isOn);
					} else {
						viewRef.get().showToastInfo(StringRes2.operation_failed, 0);
						viewRef.get().setSensorFlags(true, false, !isOn);
					}
				} else {
					viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, viewRef.get().getContextInfo(), new int[0]), 0);
					viewRef.get().setSensorFlags(true, false, !isOn);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				boolean result = ProviderManager.getSassProvider().setDeviceCameraStatus(device.getCloudDevice().getSN(), null, "tlsEnable", isOn, 30 * 1000);
				if (result) {
					int tlsEnable;
					tlsEnable = isOn ? 1 : 0;
					DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).updateDeviceTlsEnable(device.getIp(), tlsEnable);
				}
				handler.obtainMessage(1, result).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * Reads TLS from the device and stores it as 1 or 0 before showing it. If the request throws,
	 * the store line is not reached and the view gets (false, false, false).
	 */
	public void refreshTlsEnable(Device device) {
		if (device == null) {
			return;
		}
		Handler handler = new LCBusinessHandler(Looper.myLooper()) {
			@Override
			public void handleBusiness(Message msg) {
				boolean result = false;
				boolean isSuccess = false;
				if (msg.what == 1) {
					result = (boolean) msg.obj;
					isSuccess = true;
				}
				if (viewRef != null && viewRef.get() != null) {
					viewRef.get().setSensorFlags(isSuccess, false, result);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				boolean result = ProviderManager.getSassProvider().getDeviceCameraStatus(device.getCloudDevice().getSN(), null, "tlsEnable", 15 * 1000);
				int tlsEnable = result ? 1 : 0;
				DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).updateDeviceTlsEnable(device.getIp(), tlsEnable);

				handler.obtainMessage(1, result).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * PaaS devices read UPnP through the cloud API, and all others through the SaaS call with the
	 * device's address, name and password. On success the event view is cleared.
	 */
	public void queryUpnpStatus(final Device device) {
		if (device == null) {
			return;
		}
		viewRef.get().showProgressDialog(StringRes2.loading, false);
		Handler handler = new DHBaseHandler(viewRef) {
			@Override
			protected void handleBusiness(Message msg) {
				viewRef.get().hideProgressDialog();
				if (1 == msg.what) {
					viewRef.get().clearEventView();
				} else {
					viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, viewRef.get().getContextInfo(), new int[0]), 0);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				UPnPResult upnPResult = null;
				if (device.getCloudDevice() != null && device.getCloudDevice().isPaasDevice()) {
					upnPResult = DeviceCloudApi.getNetUPnPConfig(device.getCloudDevice().getSN());
				} else {
					upnPResult = ProviderManager.getSassProvider().getUPnPStatus(device.getIp(), device.getDeviceName(), device.getPassWord(), 15 * 1000);
				}
				handler.obtainMessage(1, upnPResult).sendToTarget();
			}
		};
		RxThread rxThread = new RxThread();
		rxThread.createThread(task);
	}

	/**
	 * The device's channel list page for the given channel, as the recorder rows open it.
	 */
	public void openChannelSetting(String deviceSn, int currentCH) {
		ARouter.getInstance().build("/DeviceModule/activity/DeviceChannelListActivity")
				.withSerializable("device", presenter.getDevice())
				.withInt("channelNum", currentCH)
				.navigation(viewRef.get().getContextInfo());
	}

	/**
	 * The share page of the device, opened with the device as the settings screen's share row opens it.
	 */
	public void openShareSetting(String deviceSn) {
		ARouter.getInstance().build("/DeviceModule/activity/ShareHomeActivity")
				.withSerializable("device", presenter.getDevice())
				.navigation(viewRef.get().getContextInfo());
	}

	/**
	 * This method and the four after it are thin wrappers that bind one ability key to
	 * queryAbilitySwitch or setAbilitySwitch.
	 */
	public void querySearchLight(Device device) {
		queryAbilitySwitch(device, "searchLight");
	}

	public void setSearchLight(boolean isOn, Device device) {
		setAbilitySwitch(device, "searchLight", isOn);
	}

	public void queryWhiteLight(Device device) {
		queryAbilitySwitch(device, "whiteLight");
	}

	public void queryAudioMutation(Device device) {
		queryAbilitySwitch(device, "audioMutation");
	}

	public void setAudioMutation(boolean isOn, Device device) {
		setAbilitySwitch(device, "audioMutation", isOn);
	}

	/**
	 * Reads one ability switch of the current channel, as queryWideDynamic reads its own. The settings
	 * screens keep these switches on their own pages and have no row for them, so only a failure shows.
	 */
	private void queryAbilitySwitch(final Device device, final String ability) {
		// Channel -1 becomes 0 for both the request key and the isAbilityOn lookup, so no
		// selection queries key "0".
		final int currentCH = presenter.getSettingCount() == -1 ? 0 : presenter.getSettingCount();
		Handler handler = new LCBusinessHandler(Looper.myLooper()) {
			@Override
			public void handleBusiness(Message msg) {
				if (msg.what != 1 && viewRef.get() != null) {
					viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, viewRef.get().getContextInfo(), new int[0]), 0);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				List<String> abilities = new ArrayList<>();
				abilities.add(ability);
				HashMap<String, List<String>> abilityParams = new HashMap<>();
				abilityParams.put(String.valueOf(currentCH), abilities);
				AbilityStatusInfo info = ProviderManager.getSassProvider().abilityEnableQuery(device.getCloudDevice().getSN(), abilities, abilityParams, 15 * 1000);
				handler.obtainMessage(1, isAbilityOn(ability, currentCH, info)).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * Sets one ability switch on the device and on the current channel, as setWideDynamic sets its own.
	 */
	private void setAbilitySwitch(final Device device, final String ability, final boolean isOn) {
		final int currentCH = presenter.getSettingCount() == -1 ? 0 : presenter.getSettingCount();
		Handler handler = new LCBusinessHandler(Looper.myLooper()) {
			@Override
			public void handleBusiness(Message msg) {
				// Unlike the other toggles, no view flag is set before or after the call; only
				// failures show a toast.
				if (viewRef.get() == null) {
					return;
				}
				if (msg.what != 1) {
					viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, viewRef.get().getContextInfo(), new int[0]), 0);
				} else if (!(boolean) msg.obj) {
					viewRef.get().showToastInfo(StringRes2.operation_failed, 0);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				AbilityStatusInfo info = new AbilityStatusInfo();
				HashMap<String, String> data = new HashMap<>();
				data.put(ability, isOn ? "on" : "off");
				info.setDeviceMap(data);
				SparseArray<HashMap<String, String>> channelArray = new SparseArray<>();
				// A copy, so the device map and the channel map are separate objects with equal
				// content.
				channelArray.put(currentCH, new HashMap<>(data));
				info.setChannelArray(channelArray);
				boolean isSuccess = ProviderManager.getSassProvider().abilityEnableConfig(device.getCloudDevice().getSN(), String.valueOf(currentCH), info, 30 * 1000);
				handler.obtainMessage(1, isSuccess).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}

	/**
	 * Asks the cloud for the device's time zone; on an answer the time row shows the title of the
	 * device's stored zone again (the row reads it from the device store).
	 */
	public void queryDeviceTime(final Device device) {
		Handler handler = new LCBusinessHandler(Looper.myLooper()) {
			@Override
			public void handleBusiness(Message msg) {
				if (viewRef.get() == null) {
					return;
				}
				if (msg.what == 1) {
					SummerTimeInfo info = (SummerTimeInfo) msg.obj;
					// Passes the reply's time zone to showSensorValue, with 0 as the second
					// argument.
					viewRef.get().showSensorValue(info.getTimeZone(), 0);
				} else {
					viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, viewRef.get().getContextInfo(), new int[0]), 0);
				}
			}
		};
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				// The request carries the device's source type along with its serial.
				SummerTimeInfo info = ProviderManager.getSassProvider().queryTimeZoneInfo(device.getCloudDevice().getSN(), device.getCloudDevice().getSourceType(), 15 * 1000);
				handler.obtainMessage(1, info).sendToTarget();
			}
		};
		rxThread.createThread(task);
	}
}
