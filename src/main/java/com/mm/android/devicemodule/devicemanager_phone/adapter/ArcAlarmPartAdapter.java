/*
 * Renders each AlarmPartEntity as a card row with an online or offline style, the name, a type
 * icon, a fault-count badge and up to three status icons. bindDataToViewHolder drives the work: it
 * picks the style, sets the name, and when an ArcPart is present it sets the type icon and badge
 * directly. It then runs a fixed sequence of add methods that each append a drawable id to one
 * shared list, and bindIcons shows only the first three. Call order therefore sets which status
 * icons win a slot. Most add methods read getArcPart() without a null check and rely on the early
 * return in bindDataToViewHolder.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.mobilecommon.entity.arc.ExternalSensorBean;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import resources6.DrawableRes2;
import resources6.ResourceIds;

public class ArcAlarmPartAdapter extends BaseSingleTypeAdapter<AlarmPartEntity, ArcAlarmPartAdapter.ArcAlarmPartViewHolder> {

  /**
   * When false, every row gets the offline style and the entity's online value is never read.
   */
  private boolean onlineStatusEnabled;

  /**
   * resId is the row layout handed to the base adapter; the holder looks up its child views by
   * fixed ids in that layout.
   */
  public ArcAlarmPartAdapter(int resId, boolean onlineStatusEnabled) {
    super(resId);
    this.onlineStatusEnabled = onlineStatusEnabled;
  }

  /**
   * Looks up the row's child views once per inflated row, so binding sets values on cached
   * references instead of searching the view tree each time.
   */
  public static class ArcAlarmPartViewHolder extends BaseViewHolder {

    public ArcAlarmPartViewHolder(View mChildView) {
      super(mChildView);
      offlineOverlay = mChildView.findViewById(ResourceIds.offline_overlay);
      typeIcon = mChildView.findViewById(ResourceIds.iv_type_icon);
      nameText = mChildView.findViewById(ResourceIds.tv_name);
      firstIcon = mChildView.findViewById(ResourceIds.iv_first_icon);
      secondIcon = mChildView.findViewById(ResourceIds.iv_second_icon);
      thirdIcon = mChildView.findViewById(ResourceIds.iv_third_icon);
      faultCountText = mChildView.findViewById(ResourceIds.tv_fault_count);
      cardBackground = mChildView.findViewById(ResourceIds.card_background);
    }

    private ImageView typeIcon;
    private View offlineOverlay;
    private TextView nameText;
    private ImageView firstIcon;
    private ImageView secondIcon;
    private ImageView thirdIcon;
    private TextView faultCountText;
    private View cardBackground;
  }

  @Override
  public ArcAlarmPartViewHolder buildViewHolder(View itemView) {
    return new ArcAlarmPartViewHolder(itemView);
  }

  @Override
  public void bindDataToViewHolder(ArcAlarmPartViewHolder holder, AlarmPartEntity info, int position) {
    AlarmPartEntity detailInfo = info;
    // Drawable ids are appended in the order of the add calls below, so an icon added earlier
    // takes a slot ahead of later ones when more than three qualify.
    ArrayList<Integer> iconList = new ArrayList<>();
    if (onlineStatusEnabled) {
      applyOnlineState(holder, detailInfo.getOnline());
    } else {
      setOfflineStyle(holder);
    }
    // A null or empty name shows as blank text.
    holder.nameText.setText(StringUtils.notNullNorEmpty(detailInfo.getName()) ? detailInfo.getName() : "");

    // Rows without an ArcPart get only the name and online style, with the other views cleared.
    // The steps below read getArcPart() without a null check.
    if (detailInfo.getArcPart() == null) {
      holder.typeIcon.setImageDrawable(null);
      holder.faultCountText.setVisibility(View.GONE);
      bindIcons(holder, iconList);
      return;
    }
    setMainIcon(holder, detailInfo);
    setFaultCountBadge(holder, detailInfo);
    addIntensityIcon(iconList, detailInfo);
    addBatteryIcon(iconList, detailInfo);
    addSmartDevStatusIcon(iconList, detailInfo);
    addBypassIcon(iconList, detailInfo);
    addTamperIcon(iconList, detailInfo);
    addTamperStatusIcon(iconList, detailInfo);
    addExternalSensorIcon(iconList, detailInfo);
    addDoorStateIcon(iconList, detailInfo);
    addLockStateIcon(iconList, detailInfo);
    addAlarmStateIcon(iconList, detailInfo);
    addFullDayAlarmIcon(iconList, detailInfo);
    addAtHomeIcon(iconList, detailInfo);
    addChimeIcon(iconList, detailInfo);
    addViaTraceIcon(iconList, detailInfo);
    // bindIcons runs on both paths, so all three icon slots are reset on every bind, even when the
    // list is empty.
    bindIcons(holder, iconList);
  }

  /**
   * Returns early for entity model "IPC". Otherwise the tamper icon needs the ArcPart tamper value
   * to be exactly "on" (case-sensitive) and its smart-dev status not to be "1".
   */
  private void addTamperIcon(ArrayList<Integer> iconList, AlarmPartEntity detailInfo) {
    ArcPartInfo arcPartInfo = detailInfo.getArcPart();
    if ("IPC".equalsIgnoreCase(detailInfo.getModel())) {
      return;
    }
    if ((null != arcPartInfo.getTamper()) && arcPartInfo.getTamper().equals("on") && !TextUtils.equals("1", detailInfo.getArcPart().getSmartDevStatus())) {
      iconList.add(DrawableRes2.ic_tamper);
    }
  }

  /**
   * Fills the three slots from the list head and hides any unused slot with GONE; entries past the
   * third are never shown. For example, a list of two ids shows the first and second icons and
   * hides the third.
   */
  private void bindIcons(ArcAlarmPartViewHolder holder, ArrayList<Integer> iconList) {
    if (iconList.size() >= 1) {
      holder.firstIcon.setImageResource(iconList.get(0));
      holder.firstIcon.setVisibility(View.VISIBLE);
    } else {
      holder.firstIcon.setVisibility(View.GONE);
    }
    if (iconList.size() >= 2) {
      holder.secondIcon.setImageResource(iconList.get(1));
      holder.secondIcon.setVisibility(View.VISIBLE);
    } else {
      holder.secondIcon.setVisibility(View.GONE);
    }
    if (iconList.size() >= 3) {
      holder.thirdIcon.setImageResource(iconList.get(2));
      holder.thirdIcon.setVisibility(View.VISIBLE);
    } else {
      holder.thirdIcon.setVisibility(View.GONE);
    }
  }

  /**
   * The four listed models add no battery icon. Otherwise the percent falls into 20-point buckets
   * with the upper bound inclusive: 55 gives ic_battery_60 and 80 gives ic_battery_80. The value
   * 0, negative values and anything above 100 give ic_battery_empty.
   */
  private void addBatteryIcon(ArrayList<Integer> iconList, AlarmPartEntity detailInfo) {
    if (TextUtils.equals(detailInfo.getModel(), "ARM7011-W2") || TextUtils.equals(detailInfo.getModel(), "ARM7012-W2") ||
            TextUtils.equals(detailInfo.getModel(), "DHI-ICS1-W2") || TextUtils.equals(detailInfo.getModel(), "DHI-ICS2-W2")) {
      return;
    }
    int batteryPercent = detailInfo.getBatteryPercent();
    int resId = batteryPercent > 80 && batteryPercent <= 100 ? DrawableRes2.ic_battery_100 :
            batteryPercent > 60 && batteryPercent <= 80 ? DrawableRes2.ic_battery_80 :
                    batteryPercent > 40 && batteryPercent <= 60 ? DrawableRes2.ic_battery_60 :
                            batteryPercent > 20 && batteryPercent <= 40 ? DrawableRes2.ic_battery_40 :
                                    batteryPercent > 0 && batteryPercent <= 20 ? DrawableRes2.ic_battery_20 :
                                            DrawableRes2.ic_battery_empty;
    iconList.add(resId);
  }

  /**
   * No signal icon for RemoteControl (case-insensitive), UrgencyButton (case-sensitive), or the
   * two ARM9A4 models when their ArcPart access method is "Network". Otherwise intensity 1 or 2
   * gives level1, 3 gives level2, 4 gives level3 and 5 gives level4. Zero, negative values and
   * anything above 5 give ic_signal_none.
   */
  private void addIntensityIcon(ArrayList<Integer> iconList, AlarmPartEntity detailInfo) {
    if ("RemoteControl".equalsIgnoreCase(detailInfo.getType()) || "UrgencyButton".equals(detailInfo.getType())
            || ((TextUtils.equals(detailInfo.getModel(), "ARM9A4-P-W2") || TextUtils.equals(detailInfo.getModel(), "ARM9A4-W2")) &&
            detailInfo.getArcPart() != null && !TextUtils.isEmpty(detailInfo.getArcPart().getAccessMethod()) && TextUtils.equals(detailInfo.getArcPart().getAccessMethod(), "Network"))) {
      return;
    }
    int intensity = detailInfo.getIntensity();
    int resId = intensity == 1 || intensity == 2 ? DrawableRes2.ic_signal_level1 :
            intensity == 3 ? DrawableRes2.ic_signal_level2 :
                    intensity == 4 ? DrawableRes2.ic_signal_level3 :
                            intensity == 5 ? DrawableRes2.ic_signal_level4 :
                                    DrawableRes2.ic_signal_none;
    iconList.add(resId);
  }

  private void applyOnlineState(ArcAlarmPartViewHolder holder, int onlineStatus) {
    // Only 0, 1 and 2 are handled; any other value falls through without changing the row's
    // current style.
    switch (onlineStatus) {
      case 0:
      case 1:
        setOfflineStyle(holder);
        break;
      case 2:
        setOnlineStyle(holder);
        break;
    }
  }

  /**
   * Type checks and model checks are interleaved, and the first match wins, so order matters. For
   * example, an entity with type DoorMagnetism and model ARD821-W2 gets the door-contact icon, not
   * the ARD821 one. When nothing matches, the image is left unchanged.
   */
  private void setMainIcon(ArcAlarmPartViewHolder holder, AlarmPartEntity detailInfo) {
    if ("DoorMagnetism".equalsIgnoreCase(detailInfo.getType())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_door_contact);
    } else if ("PassiveInfrared".equalsIgnoreCase(detailInfo.getType())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_pir);
    } else if ("ARA12-W2".equalsIgnoreCase(detailInfo.getModel())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_ara12);
    } else if ("ARA13-W2".equalsIgnoreCase(detailInfo.getModel())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_ara13);
    } else if ("ARA14-W2".equalsIgnoreCase(detailInfo.getModel())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_ara14);
    } else if ("RemoteControl".equalsIgnoreCase(detailInfo.getType())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_remote_control);
    } else if ("ProRepeater".equalsIgnoreCase(detailInfo.getType())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_repeater);
    } else if ("ARM310-W2".equalsIgnoreCase(detailInfo.getModel())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_arm310);
    } else if ("ARO-CURTAIN-W2".equalsIgnoreCase(detailInfo.getModel())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_curtain);
    } else if ("ARO-WIN2PIR-W2".equalsIgnoreCase(detailInfo.getModel())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_window_pir);
    } else if ("ARM320-W2".equalsIgnoreCase(detailInfo.getModel())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_arm320);
    } else if ("ARD821-W2".equalsIgnoreCase(detailInfo.getModel())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_ard821);
    } else if ("ARD822-W2".equalsIgnoreCase(detailInfo.getModel())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_ard822);
    } else if ("Smoke".equalsIgnoreCase(detailInfo.getType())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_smoke);
    } else if ("CarbonMonoxideAlarm".equalsIgnoreCase(detailInfo.getType())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_co);
    } else if ("LEDKeypad".equalsIgnoreCase(detailInfo.getType())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_keypad);
    } else if ("PIRCam".equalsIgnoreCase(detailInfo.getType())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_pir_camera);
    } else if ("OutDoorPIRCam".equalsIgnoreCase(detailInfo.getType())) {

      // Camera status 2 selects the alternate drawable; any other value selects the normal one.
      int resId = detailInfo.getCameraStatus() == 2 ? DrawableRes2.ic_part_outdoor_pir_camera_alt : DrawableRes2.ic_part_outdoor_pir_camera;
      holder.typeIcon.setImageResource(resId);
    } else if ("WallSwitch".equalsIgnoreCase(detailInfo.getType())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_wall_switch);
    } else if ("Relay".equalsIgnoreCase(detailInfo.getType())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_relay);
    } else if ("WaterSensor".equalsIgnoreCase(detailInfo.getType())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_water_sensor);
    } else if ("DoubleMethod".equalsIgnoreCase(detailInfo.getType())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_pir);
    } else if ("ShockSensor".equalsIgnoreCase(detailInfo.getType())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_door_contact);
    } else if ("GlassBreak".equalsIgnoreCase(detailInfo.getType())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_glass_break);
    } else if ("DHI-ICS1-W2".equalsIgnoreCase(detailInfo.getModel())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_ics1);
    } else if ("DHI-ICS2-W2".equalsIgnoreCase(detailInfo.getModel())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_ics2);
    } else if ("ARM9A4-P-W2".equalsIgnoreCase(detailInfo.getModel()) || "ARM9A4-W2".equalsIgnoreCase(detailInfo.getModel())) {
      holder.typeIcon.setImageResource(DrawableRes2.ic_part_arm9a4);
    }
  }

  /**
   * Dims the type icon, badge and three status icons to half alpha and shows the overlay. The name
   * text keeps full alpha.
   */
  private void setOfflineStyle(ArcAlarmPartViewHolder holder) {
    holder.offlineOverlay.setVisibility(View.VISIBLE);
    holder.cardBackground.setBackground(mContext.getResources().getDrawable(DrawableRes2.bg_part_card_offline));
    holder.typeIcon.setAlpha(0.5f);
    holder.faultCountText.setAlpha(0.5f);
    holder.firstIcon.setAlpha(0.5f);
    holder.secondIcon.setAlpha(0.5f);
    holder.thirdIcon.setAlpha(0.5f);
  }

  /**
   * Exact reverse of setOfflineStyle: it hides the overlay and restores full alpha on the same
   * five views.
   */
  private void setOnlineStyle(ArcAlarmPartViewHolder holder) {
    holder.offlineOverlay.setVisibility(View.GONE);
    holder.cardBackground.setBackground(mContext.getResources().getDrawable(DrawableRes2.bg_part_card_online));
    holder.typeIcon.setAlpha(1f);
    holder.faultCountText.setAlpha(1f);
    holder.firstIcon.setAlpha(1f);
    holder.secondIcon.setAlpha(1f);
    holder.thirdIcon.setAlpha(1f);
  }

  /**
   * Adds the alarm-state icon only when the ArcPart model is ARD912-W2 and its alarm state is 1;
   * any other state adds nothing.
   */
  private void addAlarmStateIcon(ArrayList<Integer> iconList, AlarmPartEntity detailInfo) {
    ArcPartInfo arcPartInfo = detailInfo.getArcPart();
    if (TextUtils.equals("ARD912-W2", arcPartInfo.getModel()) && arcPartInfo.getAlarmState() == 1) {
      iconList.add(DrawableRes2.ic_alarm_state);
    }
  }

  /**
   * The ArcPart's chime flag counts only for ArcPart model "DoorMagnetism" or ARD324-W2, or for
   * ARM320-W2 when its first external sensor's alarm type is "Intrusion". Every other model gets
   * no chime icon.
   */
  private void addChimeIcon(ArrayList<Integer> iconList, AlarmPartEntity detailInfo) {
    ArcPartInfo arcPartInfo = detailInfo.getArcPart();
    boolean isChime;
    if (TextUtils.equals(arcPartInfo.getModel(), "DoorMagnetism") || TextUtils.equals(arcPartInfo.getModel(), "ARD324-W2")) {
      isChime = arcPartInfo.getChime();
    } else if (TextUtils.equals(arcPartInfo.getModel(), "ARM320-W2") && arcPartInfo.getExternalSensorList().size() > 0 && TextUtils.equals("Intrusion", arcPartInfo.getExternalSensorList().get(0).getAlarmType())) {
      isChime = arcPartInfo.getChime();
    } else {
      isChime = false;
    }
    if (isChime) {
      iconList.add(DrawableRes2.ic_chime);
    }
  }

  /**
   * Adds the open-door icon when the ArcPart type is DoorMagnetism or ShockSensor (ignoring case)
   * and its door state is "on" (ignoring case).
   */
  private void addDoorStateIcon(ArrayList<Integer> iconList, AlarmPartEntity detailInfo) {
    ArcPartInfo arcPartInfo = detailInfo.getArcPart();
    if ("DoorMagnetism".equalsIgnoreCase(arcPartInfo.getType()) || "ShockSensor".equalsIgnoreCase(arcPartInfo.getType())) {
      if (StringUtils.notNullNorEmpty(arcPartInfo.getDoorState()) && "on".equalsIgnoreCase(arcPartInfo.getDoorState())) {
        iconList.add(DrawableRes2.ic_door_open);
      }
    }
  }

  /**
   * Each model branch returns early when the icon should not show, so reaching the final add means
   * the branch's conditions passed. Models outside the three branches never get the icon.
   */
  private void addExternalSensorIcon(ArrayList<Integer> iconList, AlarmPartEntity detailInfo) {
    ArcPartInfo arcPartInfo = detailInfo.getArcPart();
    if (TextUtils.equals("ARD512-W2", arcPartInfo.getModel())) {
      List<ExternalSensorBean> externalSensorBeanList = arcPartInfo.getExternalSensorList();
      // ARD512-W2 needs at least two sensors, and both must have a non-null status before any
      // enable flag is looked at.
      if (externalSensorBeanList == null || externalSensorBeanList.size() < 2)
        return;
      if (externalSensorBeanList.get(0).getExternalSensorStatus() == null || externalSensorBeanList.get(1).getExternalSensorStatus() == null)
        return;
      // only the enabled sensors count; with none enabled no icon is shown
      if (Boolean.TRUE.equals(externalSensorBeanList.get(0).getExternalSensorEnable()) && Boolean.FALSE.equals(externalSensorBeanList.get(1).getExternalSensorEnable())) {
        if (externalSensorBeanList.get(0).getExternalSensorStatus().intValue() == 0)
          return;
      } else if (Boolean.FALSE.equals(externalSensorBeanList.get(0).getExternalSensorEnable()) && Boolean.TRUE.equals(externalSensorBeanList.get(1).getExternalSensorEnable())) {
        if (externalSensorBeanList.get(1).getExternalSensorStatus().intValue() == 0)
          return;
      } else if (Boolean.TRUE.equals(externalSensorBeanList.get(0).getExternalSensorEnable()) && Boolean.TRUE.equals(externalSensorBeanList.get(1).getExternalSensorEnable())) {
        if (externalSensorBeanList.get(0).getExternalSensorStatus().intValue() == 0 && externalSensorBeanList.get(1).getExternalSensorStatus().intValue() == 0)
          return;
      } else {
        return;
      }
    } else if (TextUtils.equals("ARM320-W2", arcPartInfo.getModel()) || TextUtils.equals("ARM310-W2", arcPartInfo.getModel())) {
      // For ARM320-W2 and ARM310-W2 only the first sensor's status is read, and its enable flag is
      // not checked; any non-zero status adds the icon.
      List<ExternalSensorBean> externalSensorBeanList = arcPartInfo.getExternalSensorList();
      if (externalSensorBeanList == null || externalSensorBeanList.size() < 1)
        return;
      if (externalSensorBeanList.get(0).getExternalSensorStatus() == null || externalSensorBeanList.get(0).getExternalSensorStatus().intValue() == 0)
        return;
    } else if (TextUtils.equals("ARD323-W2", arcPartInfo.getModel()) || TextUtils.equals("ARD324-W2", arcPartInfo.getModel())) {
      // For ARD323-W2 and ARD324-W2 the first sensor must be enabled and have a non-zero status.
      List<ExternalSensorBean> externalSensorBeanList = arcPartInfo.getExternalSensorList();
      if (externalSensorBeanList == null || externalSensorBeanList.size() < 1)
        return;
      if (externalSensorBeanList.get(0).getExternalSensorEnable() && externalSensorBeanList.get(0).getExternalSensorStatus() != null) {
        if (externalSensorBeanList.get(0).getExternalSensorStatus().intValue() == 0)
          return;
      } else {
        return;
      }
    } else {
      return;
    }
    iconList.add(DrawableRes2.ic_external_sensor);
  }

  /**
   * Adds the external-tamper icon only for ArcPart model ARM320-W2 or ARM7011-W2 whose first
   * external sensor reports tamper status 1.
   */
  private void addTamperStatusIcon(ArrayList<Integer> iconList, AlarmPartEntity detailInfo) {
    ArcPartInfo arcPartInfo = detailInfo.getArcPart();
    boolean isTamper = false;
    if (TextUtils.equals(arcPartInfo.getModel(), "ARM320-W2") || TextUtils.equals(arcPartInfo.getModel(), "ARM7011-W2")) {
      if (arcPartInfo.getExternalSensorList() != null && arcPartInfo.getExternalSensorList().size() > 0) {
        if (arcPartInfo.getExternalSensorList().get(0).getTamperInfo().getStatus() == 1) {
          isTamper = true;
        }
      }
    }
    if (isTamper) {
      iconList.add(DrawableRes2.ic_external_tamper);
    }
  }

  /**
   * The first branch tests the ArcPart type or model and uses the full-day flag directly. The
   * later branches test the entity's model or type and also need an "Intrusion" alarm type
   * (case-sensitive). The first matching branch wins, so an ARM310-W2 whose ArcPart type is
   * PassiveInfrared takes the first branch and ignores the alarm type.
   */
  private void addFullDayAlarmIcon(ArrayList<Integer> iconList, AlarmPartEntity detailInfo) {
    ArcPartInfo arcPartInfo = detailInfo.getArcPart();
    boolean isFullDayAlarm = false;
    if ("PassiveInfrared".equalsIgnoreCase(arcPartInfo.getType()) || "DoorMagnetism".equalsIgnoreCase(arcPartInfo.getType()) || "ShockSensor".equalsIgnoreCase(arcPartInfo.getType())
        || "ARD2231-W2".equalsIgnoreCase(arcPartInfo.getModel()) || "ARD324-W2".equalsIgnoreCase(arcPartInfo.getModel()) || "ARD1731-W2".equalsIgnoreCase(arcPartInfo.getModel())
        || "ARD2251E-W2".equalsIgnoreCase(arcPartInfo.getModel()) || "ARD512-W2".equalsIgnoreCase(arcPartInfo.getModel())) {
      isFullDayAlarm = arcPartInfo.isFullDayAlarm();
    } else if ("ARM310-W2".equalsIgnoreCase(detailInfo.getModel()) || "Curtain".equalsIgnoreCase(detailInfo.getType())) {
      if ("Intrusion".equals(arcPartInfo.getAlarmType())) {
        isFullDayAlarm = arcPartInfo.isFullDayAlarm();
      }
    } else if ("ARM320-W2".equalsIgnoreCase(detailInfo.getModel())) {
      // For ARM320-W2 the alarm type comes from the first external sensor, not from the ArcPart
      // itself.
      if (arcPartInfo.getExternalSensorList().size() > 0 && "Intrusion".equals(arcPartInfo.getExternalSensorList().get(0).getAlarmType())) {
        isFullDayAlarm = arcPartInfo.isFullDayAlarm();
      }
    }
    if (isFullDayAlarm) {
      iconList.add(DrawableRes2.ic_full_day_alarm);
    }
  }

  /**
   * Skipped for entity model "IPC". Otherwise the icon shows when the arm profile is non-null and
   * contains "AtHome".
   */
  private void addAtHomeIcon(ArrayList<Integer> iconList, AlarmPartEntity detailInfo) {
    if ("IPC".equalsIgnoreCase(detailInfo.getModel())) {
      return;
    }
    if (detailInfo.getArmProfile() != null && detailInfo.getArmProfile().contains("AtHome")) {
      iconList.add(DrawableRes2.ic_at_home);
    }
  }

  /**
   * Needs arc caps reporting supportBypassMode 1. After that, "DisableTamper" and "Bypassed" each
   * map to their own icon, and any other mode adds nothing.
   */
  private void addBypassIcon(ArrayList<Integer> iconList, AlarmPartEntity detailInfo) {
    ArcPartInfo arcPartInfo = detailInfo.getArcPart();
    if (arcPartInfo.getArcCaps() == null || arcPartInfo.getArcCaps().getSupportBypassMode() != 1) {
      return;
    }
    if (TextUtils.equals("DisableTamper", arcPartInfo.getBypassMode())) {
      iconList.add(DrawableRes2.ic_bypass_disable_tamper);
    } else if (TextUtils.equals("Bypassed", arcPartInfo.getBypassMode())) {
      iconList.add(DrawableRes2.ic_bypassed);
    }
  }

  private void addLockStateIcon(ArrayList<Integer> iconList, AlarmPartEntity detailInfo) {
    // Keypads are selected by the entity type, ignoring case; the lock state itself is read from
    // the ArcPart.
    if ("LEDKeypad".equalsIgnoreCase(detailInfo.getType())) {
      // Any lock state other than 1 or 2 adds no icon.
      int resId = 0;
      int lockState = detailInfo.getArcPart().getLockState();
      if (lockState == 1) {
        resId = DrawableRes2.ic_lock_state_1;
      } else if (lockState == 2) {
        resId = DrawableRes2.ic_lock_state_2;
      }
      if (resId != 0) {
        iconList.add(resId);
      }
    }
  }

  /**
   * The via-trace flag alone is enough for models outside the ARM9A4 pair. Those two models also
   * need access method "AirFly": an ARM9A4-W2 on "Network" gets no icon, and the same model on
   * "AirFly" does.
   */
  private void addViaTraceIcon(ArrayList<Integer> iconList, AlarmPartEntity detailInfo) {
    ArcPartInfo arcPartInfo = detailInfo.getArcPart();
    if (arcPartInfo.getViaTrace() && ((!TextUtils.equals(arcPartInfo.getModel(), "ARM9A4-P-W2") && !TextUtils.equals(arcPartInfo.getModel(), "ARM9A4-W2"))
            || TextUtils.equals(arcPartInfo.getAccessMethod(), "AirFly"))) {
      iconList.add(DrawableRes2.ic_via_trace);
    }

  }

  /**
   * A negative fault count from the entity means the count is built here, adding one per condition
   * met. A zero or positive count is shown as given. The badge appears only when the final count
   * is above zero.
   */
  private void setFaultCountBadge(ArcAlarmPartViewHolder holder, AlarmPartEntity detailInfo) {
    int faultCount = -1;
    if (detailInfo.getFaultInfoCount() < 0) {
      faultCount = 0;
      int batteryPercent = detailInfo.getBatteryPercent();
      // Battery at or below 20 counts as one fault, including 0 and negative values.
      if (batteryPercent <= 20) {
        faultCount += 1;
      }
      // A tamper value of "on" counts as one fault unless the device is a RemoteControl or its
      // smart-dev status is "1". Worked example: a Smoke sensor at 15 percent with sensor failure
      // 1 and tamper "off" totals 2.
      if (!"RemoteControl".equalsIgnoreCase(detailInfo.getType()) && !"1".equals(detailInfo.getSmartDevStatus())) {
        String tamper = detailInfo.getTamper();
        if ("on".equalsIgnoreCase(tamper)) {
          faultCount += 1;
        }
      }
      if ("DoorMagnetism".equalsIgnoreCase(detailInfo.getType()) && detailInfo.getAlarmState() == 1) {
        faultCount += 1;
      }
      // ARA13-W2 counts a power fault only when external power checking is 1 and the power state
      // is not 1. A ProRepeater counts one whenever its power state is not 1.
      if ("ARA13-W2".equalsIgnoreCase(detailInfo.getModel()) && detailInfo.getExPowerCheck() == 1 && detailInfo.getExPowerState() != 1) {
        faultCount += 1;
      }
      if ("ProRepeater".equalsIgnoreCase(detailInfo.getType()) && detailInfo.getExPowerState() != 1) {
        faultCount += 1;
      }
      if ("Smoke".equalsIgnoreCase(detailInfo.getType()) && detailInfo.getSensorFailure() == 1) {
        faultCount += 1;
      }
    } else {
      faultCount = detailInfo.getFaultInfoCount();
    }
    if (faultCount > 0) {
      holder.faultCountText.setVisibility(View.VISIBLE);
      holder.faultCountText.setText(faultCount + "");
    } else {
      holder.faultCountText.setVisibility(View.GONE);
    }
    // Runs last, so smart-dev status "2" hides the badge whatever count was computed above.
    if ("2".equals(detailInfo.getSmartDevStatus())) {
      holder.faultCountText.setVisibility(View.GONE);
    }
  }

  /**
   * Only status "1" or "2" adds an icon; a null or empty status and any other value add nothing.
   */
  public void addSmartDevStatusIcon(ArrayList<Integer> iconList, AlarmPartEntity detailInfo) {
    if (!TextUtils.isEmpty(detailInfo.getSmartDevStatus())) {
      int resId = 0;
      if ("1".equals(detailInfo.getSmartDevStatus())) {
        resId = DrawableRes2.ic_smart_dev_status_1;
      } else if ("2".equals(detailInfo.getSmartDevStatus())) {
        resId = DrawableRes2.ic_smart_dev_status_2;
      } else {
        return;
      }
      iconList.add(resId);
    }
  }
}
