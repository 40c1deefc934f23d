/*
 * Shows a drop-down popup that lists a device's alarm channels and lets the user change each one
 * on the device. The constructor makes this object the one listener of AlarmControlManager, and
 * setDeviceId must run before show2 so that a device is available. show2 inflates and shows the
 * window, then starts with a trigger-mode query. notifyTriggerModesQueried either builds rows with
 * three mode buttons or, on one error code, falls back to queryAlarmControls, whose callback
 * builds on/off switch rows instead. Each tap copies the confirmed array into a working array,
 * edits one entry and saves the whole array; the matching set callback then commits the working
 * copy or rolls it back.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.company.NetSDK.ALARM_CONTROL;
import com.company.NetSDK.TRIGGER_MODE_CONTROL;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.alarmbox.AlarmHornInfo;
import com.mm.android.mobilecommon.entity.alarmbox.AlarmboxAlarmOutInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.AlarmChannel;
import com.mm.android.mobilecommon.mm.db.AlarmChannelManager;
import com.mm.android.mobilecommon.utils.CloneUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

import alarmcontrol.AlarmControlManager;
import app.ids.ColorRes2;
import app.ids.DrawableRes2;
import app.ids.IdRes2;
import resources.StringRes2;
import app.ids.ViewIds;

public class AlarmControlPopup implements AlarmControlManager.AlarmListener {

	private PopupWindow popupWindow;
	private Context context;

	private int deviceId;
	private Device device;
	private View contentView;
	private ProgressDialog progressDialog;
	private LinearLayout container;
	/**
	 * Switch image of the last tapped alarm row; its tag holds the drawable id currently shown,
	 * and it is only flipped after the device confirms the save.
	 */
	private ImageView currentImageView;
	private DismissListener listener;
	/**
	 * Last alarm states confirmed by the device, paired with alarmControls as the working copy
	 * that is sent with saveAlarmControls; a row's loop position is used as the index into both.
	 */
	private ALARM_CONTROL[] originalAlarmControls;
	private ALARM_CONTROL[] alarmControls;
	/**
	 * Working copy sent with saveTriggerModes, while triggerModes keeps the last modes the device
	 * accepted.
	 */
	private TRIGGER_MODE_CONTROL[] pendingTriggerModes;
	private TRIGGER_MODE_CONTROL[] triggerModes;
	/**
	 * Row position of the most recent trigger-mode tap, kept so that a failed save can restore
	 * that row's buttons.
	 */
	private int currentTriggerIndex;
	private boolean darkTheme;

	public interface DismissListener {
		void onDismiss();
		void onFinished();
	}

	/**
	 * The manager keeps a single listener, so creating a popup takes callbacks away from whichever
	 * object registered before it.
	 */
	public AlarmControlPopup(Context context) {
		this.context = context;
		AlarmControlManager.getInstance().setListener(this);
	}

	public void setDarkTheme(boolean darkTheme) {
		this.darkTheme = darkTheme;
	}

	/**
	 * If no shared entity is found, device keeps its previous value, which may be null. For
	 * example, id 1000005 reads entity 5, and that entity's real password is copied onto the
	 * converted Device.
	 */
	public void setDeviceId(int id) {
		this.deviceId = id;
		// Ids from 1000000 up are looked up in the account's device table
		if (deviceId >= 1000000) {
			DeviceDao dao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
			DeviceEntity share = dao.getDeviceById(deviceId - 1000000);
			if (share != null) {
				String pwd = share.getRealPwd();
				this.device = share.toDevice();
				device.setPassWord(pwd);
			}
		} else {
			this.device = DeviceManager.instance().getDeviceByID(deviceId);
		}
	}
	public void setDismissListener(DismissListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns false when context is null or no device is set. In the second case the window has
	 * already been shown, so an empty popup stays open and no query is sent.
	 */
	public boolean show2(View anchor, int width, int height, int xOffset, int yOffset) {
		if (context == null) {
			return false;
		}
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = layoutInflater.inflate(ViewIds.alarmControlPopup, null);
		container = (LinearLayout) contentView.findViewById(IdRes2.alarmContainer);

		ScrollView scrollView = (ScrollView) contentView.findViewById(IdRes2.alarmScroll);
		TextView title = (TextView) contentView.findViewById(IdRes2.alarmTitle);
		// Both themes use the same scroll background and title text colour; only the title
		// background differs.
		if (darkTheme) {
			scrollView.setBackgroundColor(context.getResources().getColor(ColorRes2.popupBackground));
			title.setTextColor(context.getResources().getColor(ColorRes2.primaryText));
			title.setBackgroundColor(context.getResources().getColor(ColorRes2.titleBackground));
		} else {
			scrollView.setBackgroundColor(context.getResources().getColor(ColorRes2.popupBackground));
			title.setTextColor(context.getResources().getColor(ColorRes2.primaryText));
			title.setBackgroundColor(context.getResources().getColor(ColorRes2.popupBackground));
		}

		popupWindow = new PopupWindow(contentView, width, height);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.update();
		popupWindow.showAsDropDown(anchor, xOffset, yOffset);

		// Clearing listener after the first call means onDismiss fires at most once, and later
		// onFinished calls from the query callbacks are skipped as well.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (listener != null) {
					listener.onDismiss();
					listener = null;
				}
			}
		});

		if (device == null) {
			return false;
		}
		AlarmControlManager.getInstance().queryTriggerModes(device);
		return true;
	}

	/**
	 * The dialog cannot be cancelled, so its confirm button is the only way out, and pressing it
	 * also closes the popup.
	 */
	private void showErrorDialog(String message, boolean isClose) {
		CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(StringRes2.confirm, new CommonAlertDialog.OnClickListener() {
					@Override
					public void onClick(CommonAlertDialog dialog, int which) {
						dismissPopup();
					}
				}).show();
	}

	/**
	 * An existing dialog is reused; if it is already showing, the call returns without changing
	 * its message, so repeated taps do not stack dialogs.
	 */
	public void showProgress(String msg, boolean isCancelable) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
		} else if (progressDialog.isShowing()) {
			return;
		}
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(isCancelable);
		progressDialog.show();
		// The content view is replaced only after show(), and the dim amount of 0 leaves the
		// screen behind it undimmed.
		progressDialog.getWindow().setDimAmount(0);
		progressDialog.setContentView(ViewIds.progressContent);
	}

	/**
	 * The field is nulled so that the next showProgress builds a new dialog.
	 */
	public void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * The working copy is reset from the confirmed states before the flip, so the saved array
	 * differs from the device in this channel only. For example, if index 2 holds state 1, the
	 * array is sent with index 2 set to 0; any state other than 0 or 1 is sent unchanged.
	 */
	private void toggleAlarmState(ImageView v, int index) {
		currentImageView = v;
		short currentState = alarmControls[index].state;
		for (int i = 0; i < alarmControls.length; i++) {
			alarmControls[i] = CloneUtils.clone(originalAlarmControls[i]);
		}
		switch (currentState) {
		case 0:
			alarmControls[index].state = 1;
			break;
		case 1:
			alarmControls[index].state = 0;
			break;
		}
		showProgress(context.getString(StringRes2.progressMessage),false);
		AlarmControlManager.getInstance().saveAlarmControls(device, alarmControls);
	}



	/**
	 * Follows the same reset-then-edit pattern as toggleAlarmState; state is 2, 1 or 0 from the
	 * open, close and off buttons, which have already updated their selection before the device
	 * answers.
	 */
	private void updateTriggerMode(final int index, int state) {
		for (int i = 0; i < pendingTriggerModes.length; i++) {
			pendingTriggerModes[i] = CloneUtils.clone(triggerModes[i]);
		}
		pendingTriggerModes[index].mode = (short) state;
		currentTriggerIndex = index;
		showProgress(context.getString(StringRes2.progressMessage),false);
		AlarmControlManager.getInstance().saveTriggerModes(device, pendingTriggerModes);
	}



	/**
	 * This popup does not use horn or alarm-out results.
	 */
	@Override
	public void notifyAlarmHorns(int error, ArrayList<AlarmHornInfo> list) {

	}

	@Override
	public void notifyAlarmOutsLoaded(int error, ArrayList<AlarmboxAlarmOutInfo> alarmboxAlarmOutInfos) {

	}

	/**
	 * onFinished is reported before the error is checked, so the caller hears of completion on
	 * success, on empty results and on failure alike.
	 */
	@Override
	public void notifyAlarmControlsQueried(int error, ALARM_CONTROL[] netControl) {
		if (listener != null) {
			listener.onFinished();
		}
		if (error == 0) {
			if (netControl.length <= 0) {
				popupWindow.dismiss();
				Toast.makeText(context, StringRes2.noAlarmChannels, Toast.LENGTH_SHORT).show();
			} else {
				List<AlarmChannel> list = new ArrayList<>();
				// netControl is kept as the confirmed array, and the clones go into a separate
				// working array so that edits never touch the confirmed states.
				originalAlarmControls = netControl;
				alarmControls = new ALARM_CONTROL[netControl.length];
				for (int i = 0; i < originalAlarmControls.length; i++) {
					alarmControls[i] = CloneUtils.clone(originalAlarmControls[i]);
					AlarmChannel channel = new AlarmChannel();
					channel.setNum(originalAlarmControls[i].index);
					channel.setState(originalAlarmControls[i].state);
					list.add(channel);
				}

				// The channels are written to the store keyed by deviceId and read back, so each
				// row takes its number and state from the stored list rather than from netControl
				// directly.
				AlarmChannelManager.instance().updateAlarmChannlsByDev(deviceId, list, context.getString(StringRes2.defaultChannelName));
				List<AlarmChannel> alarms = AlarmChannelManager.instance().getAlarmChannelsByDev(deviceId);
				if (alarms != null) {
					for (int i = 0; i < alarms.size(); i++) {
						final RelativeLayout layout = (RelativeLayout) View.inflate(context, ViewIds.alarmControlItem, null);
						TextView alarmNo = (TextView) layout.findViewById(IdRes2.alarmName);
						alarmNo.setText(context.getResources().getString(StringRes2.alarmLabel));
						TextView serialNo = (TextView) layout.findViewById(IdRes2.alarmNumber);
						if (darkTheme) {
							alarmNo.setTextColor(context.getResources().getColor(ColorRes2.primaryText));
							serialNo.setTextColor(context.getResources().getColor(ColorRes2.primaryText));
						} else {
							alarmNo.setTextColor(context.getResources().getColor(ColorRes2.secondaryText));
							serialNo.setTextColor(context.getResources().getColor(ColorRes2.secondaryText));
						}
						serialNo.setText(":" + alarms.get(i).getNum());
						final ImageView switchImageView = (ImageView) layout.findViewById(IdRes2.alarmSwitch);
						switchImageView.setVisibility(View.VISIBLE);
						// State 1 shows the on image and any other state shows the off image; the
						// drawable id goes into the tag so that notifyAlarmControlsSet can flip
						// the image without the state.
						int resId = (alarms.get(i).getState() == 1) ? DrawableRes2.switchOn : DrawableRes2.switchOff;
						switchImageView.setTag(resId);
						switchImageView.setImageResource(resId);
						final int index = i;
						switchImageView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								toggleAlarmState((ImageView) v, index);
							}
						});
						// A tap on the whole row has the same effect as a tap on its switch.
						layout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ImageView _switchImageView = (ImageView) layout.findViewById(IdRes2.alarmSwitch);
								toggleAlarmState(_switchImageView, index);
							}
						});
						if (container != null) {
							container.addView(layout);
						}
					}
				}
			}
		} else {
			String errMsg;
			// Error -2147483623 is looked up under its own code; every other failure shows the
			// message for code 60004, and the dialog then closes the popup.
			if (error == -2147483623) {
				errMsg = ProviderManager.getDMSSMainProvider().getErrorStr(context,error,"");
			} else {
				errMsg = ProviderManager.getDMSSMainProvider().getErrorStr(context,60004,"");
			}
			showErrorDialog(errMsg,true);
		}
	}

	/**
	 * The progress dialog is dismissed before the visibility check. If the popup has closed,
	 * nothing is committed or rolled back.
	 */
	@Override
	public void notifyAlarmControlsSet(int error, ALARM_CONTROL[] netControl) {
		dismissProgress();
		if (popupWindow == null || !popupWindow.isShowing()) {
			return;
		}
		if (error != 0) {
			Toast.makeText(context, ProviderManager.getDMSSMainProvider().getErrorStr(context,60005,""), Toast.LENGTH_SHORT).show();
			// On failure the switch image was never changed, so only the working copy needs to be
			// reset.
			for (int i = 0; i < originalAlarmControls.length; i++) {
				alarmControls[i] = CloneUtils.clone(originalAlarmControls[i]);
			}
			return;
		}
		// On success the image flips, for example from switchOff to switchOn, and the working copy
		// then becomes the confirmed state.
		int tag = (Integer) currentImageView.getTag();
		if (tag == DrawableRes2.switchOff) {
			tag = DrawableRes2.switchOn;
			currentImageView.setTag(tag);
			currentImageView.setImageResource(tag);
		} else if (tag == DrawableRes2.switchOn){
			tag = DrawableRes2.switchOff;
			currentImageView.setTag(tag);
			currentImageView.setImageResource(tag);
		}
		for (int i = 0; i < alarmControls.length; i++) {
			originalAlarmControls[i] = CloneUtils.clone(alarmControls[i]);
		}

	}

	@Override
	public void notifyTriggerModesQueried(int error, TRIGGER_MODE_CONTROL[] mode) {
		// On this error code the alarm controls are queried instead
		if (error == -2147483569) {
			AlarmControlManager.getInstance().queryAlarmControls(device);
			return;
		}
		// On the fallback path above onFinished is not called here; notifyAlarmControlsQueried
		// reports it once the alarm controls arrive.
		if (listener != null) {
			listener.onFinished();
		}
		if (error == 0) {
			if (mode.length <= 0) {
				popupWindow.dismiss();
				Toast.makeText(context, StringRes2.noAlarmChannels, Toast.LENGTH_SHORT).show();
			} else {
				List<AlarmChannel> list = new ArrayList<AlarmChannel>();
				triggerModes = mode;
				pendingTriggerModes = new TRIGGER_MODE_CONTROL[mode.length];
				for (int i = 0; i < triggerModes.length; i++) {
					pendingTriggerModes[i] = CloneUtils.clone(triggerModes[i]);
					AlarmChannel channel = new AlarmChannel();
					channel.setNum(triggerModes[i].index);
					channel.setState(triggerModes[i].mode);
					list.add(channel);
				}

				AlarmChannelManager.instance().updateAlarmChannlsByDev(deviceId, list, context.getString(StringRes2.defaultChannelName));
				List<AlarmChannel> alarms = AlarmChannelManager.instance().getAlarmChannelsByDev(deviceId);
				if (alarms != null) {
					for (int i = 0; i < alarms.size(); i++) {
						View layout = View.inflate(context, ViewIds.alarmControlItem, null);
						TextView alarmNo = (TextView) layout.findViewById(IdRes2.alarmName);
						alarmNo.setText(context.getResources().getString(StringRes2.alarmLabel));
						TextView serialNo = (TextView) layout.findViewById(IdRes2.alarmNumber);
						if (darkTheme) {
							alarmNo.setTextColor(context.getResources().getColor(ColorRes2.primaryText));
							serialNo.setTextColor(context.getResources().getColor(ColorRes2.primaryText));
						} else {
							alarmNo.setTextColor(context.getResources().getColor(ColorRes2.secondaryText));
							serialNo.setTextColor(context.getResources().getColor(ColorRes2.secondaryText));
						}
						serialNo.setText(":" + alarms.get(i).getNum());
						final int index = i;
						final TextView open = (TextView) layout.findViewById(IdRes2.modeOpen);
						final TextView close = (TextView) layout.findViewById(IdRes2.modeClose);
						final TextView off = (TextView) layout.findViewById(IdRes2.modeOff);
						open.setVisibility(View.VISIBLE);
						close.setVisibility(View.VISIBLE);
						off.setVisibility(View.VISIBLE);
						// Mode 2 selects open, 1 selects close and 0 selects off; any other value
						// leaves all three buttons unselected.
						if (alarms.get(i).getState() == 2) {
							open.setSelected(true);
							close.setSelected(false);
							off.setSelected(false);
						} else if (alarms.get(i).getState() == 1) {
							open.setSelected(false);
							close.setSelected(true);
							off.setSelected(false);
						} else if (alarms.get(i).getState() == 0) {
							open.setSelected(false);
							close.setSelected(false);
							off.setSelected(true);
						}
						open.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								open.setSelected(true);
								close.setSelected(false);
								off.setSelected(false);
								updateTriggerMode(index, 2);
							}
						});
						close.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								open.setSelected(false);
								close.setSelected(true);
								off.setSelected(false);
								updateTriggerMode(index, 1);
							}
						});
						off.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								open.setSelected(false);
								close.setSelected(false);
								off.setSelected(true);
								updateTriggerMode(index, 0);
							}
						});
						if (container != null) {
							container.addView(layout);
						}
					}
				}
			}
		} else {
			String errMsg;
			if (error == -2147483623) {
				errMsg = ProviderManager.getDMSSMainProvider().getErrorStr(context,error,"");
			} else {
				errMsg = ProviderManager.getDMSSMainProvider().getErrorStr(context,60004,"");
			}
			showErrorDialog(errMsg,true);

		}
	}

	/**
	 * On success the pending modes become the confirmed ones; on failure both the pending array
	 * and the tapped row's buttons return to the confirmed values.
	 */
	@Override
	public void notifyTriggerModesSet(int error, TRIGGER_MODE_CONTROL[] netModes) {
		dismissProgress();
		if (popupWindow == null || !popupWindow.isShowing()) {
			return;
		}
		if (error != 0) {
			Toast.makeText(context, ProviderManager.getDMSSMainProvider().getErrorStr(context,60005,""), Toast.LENGTH_SHORT).show();
			// The working copy and the tapped row's selection go back to the last confirmed modes.
			for (int i = 0; i < triggerModes.length; i++) {
				pendingTriggerModes[i] = CloneUtils.clone(triggerModes[i]);
			}
			// Rows were added to the freshly inflated container in loop order, so the child
			// position matches currentTriggerIndex.
			View row = container.getChildAt(currentTriggerIndex);
			if (row != null) {
				int oldMode = triggerModes[currentTriggerIndex].mode;
				row.findViewById(IdRes2.modeOpen).setSelected(oldMode == 2);
				row.findViewById(IdRes2.modeClose).setSelected(oldMode == 1);
				row.findViewById(IdRes2.modeOff).setSelected(oldMode == 0);
			}
			return;
		}
		for (int i = 0; i < pendingTriggerModes.length; i++) {
			triggerModes[i] = CloneUtils.clone(pendingTriggerModes[i]);
		}
	}


	/**
	 * Dismissing the window triggers the OnDismissListener set in show2, which notifies the
	 * caller's DismissListener once.
	 */
	public void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Because the manager holds one listener, register takes callbacks back from another popup and
	 * unregister stops all of them.
	 */
	public void register() {
		AlarmControlManager.getInstance().setListener(this);
	}

	public void unregister() {
		AlarmControlManager.getInstance().setListener(null);
	}
}
