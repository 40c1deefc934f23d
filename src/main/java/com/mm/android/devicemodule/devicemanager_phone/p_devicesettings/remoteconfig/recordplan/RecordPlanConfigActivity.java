/*
 * Shows a device channel's weekly recording schedule and lets the user pick another channel or
 * open an editor for that channel's plan. The record configuration comes from the launching
 * intent, or later from DefenceHelper's query callback. refreshSchedule turns its seven days of
 * six time sections into a day-name map for RecordScheduleView. Picking a channel goes through
 * ChannelChooseActivity, and its result starts a new query. The more button passes the current
 * configuration to RecordPlanSettingActivity, and the edited copy that comes back replaces it.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.recordplan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import devicehelper.ClipRect;
import devicehelper.DefenceHelper;

import com.company.NetSDK.CFG_RECORD_INFO;
import com.company.NetSDK.CFG_TIME_SECTION;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.ChannelChooseActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import resources6.ArrayRes;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

import schedule.TimeOfDay;
import schedule.TimeRange;

public class RecordPlanConfigActivity
  extends BaseMvpActivity
  implements ClipRect.RecordPlanCallback
{
  /**
   * Number of normal channel names found for the device; when it is 1, refreshSchedule hides the
   * channel selector row.
   */
  private int channelCount;
  /**
   * Channel fixed by the caller, or -1 when none was given; any value other than -1 hides the
   * channel selector row in refreshSchedule.
   */
  private int channelNum;
  private String[] channelNames;
  private List<ChannelEntity> cloudChannels;
  private Device device;
  private CFG_RECORD_INFO recordInfo;
  /**
   * Maps each day name to that day's periods; LinkedHashMap keeps the weekday order in which
   * refreshSchedule inserts them.
   */
  private Map<String, List<RecordPeriods>> week;
  private RelativeLayout channelLayout;
  private RecordScheduleView scheduleView;
  private TextView channelNameText;
  private ProgressDialog progressDialog;
  /**
   * Index into channelNames of the channel whose plan is shown and queried; it is 0 unless the
   * intent says otherwise.
   */
  private int mChooseChannel;
  
  protected void dismissProgressDialog()
  {
    if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
    {
      this.progressDialog.dismiss();
      // Clearing the field after dismissing makes a later call find null and do nothing; a dialog
      // that exists but is not showing is left as it is.
      this.progressDialog = null;
    }
  }
  
  private void releaseDialogs()
  {
    dismissProgressDialog();
  }
  
  private void closeActivity()
  {
    releaseDialogs();
    finish();
  }
  
  /**
   * Turns one device time section into a RecordPeriods that holds the same start-end range for
   * each kind whose mask bit is set and null for the others. For example, a mask of 5 (4 plus 1)
   * with 08:00:00 to 12:00:00 gives that range as regular and motion and null as alarm; a mask of
   * 0 gives three nulls.
   */
  private RecordPeriods parseTimeSection(CFG_TIME_SECTION cfg_time_section)
  {
    TimeRange interval = new TimeRange(new TimeOfDay(cfg_time_section.nBeginHour, cfg_time_section.nBeginMin, cfg_time_section.nBeginSec), new TimeOfDay(cfg_time_section.nEndHour, cfg_time_section.nEndMin, cfg_time_section.nEndSec));
    
    // Record mask bits: 4 = regular, 1 = motion, 2 = alarm
    TimeRange regular = (cfg_time_section.dwRecordMask & 0x4) == 4 ? interval : null;
    
    TimeRange motion = (cfg_time_section.dwRecordMask & 0x1) == 1 ? interval : null;
    
    TimeRange alarm = 
    
      (cfg_time_section.dwRecordMask & 0x2) == 2 ? interval : null;
    
    RecordPeriods recordPeriods = new RecordPeriods(regular, motion, alarm);
    
    return recordPeriods;
  }
  
  private void readIntentData()
  {
    // -1 means the caller did not fix a channel, which keeps the channel chooser row visible.
    this.channelNum = getIntent().getIntExtra("channelNum", -1);
    int deviceId = getIntent().getIntExtra("deviceId", -1);
    this.device = DeviceManager.instance().getDeviceByID(deviceId);
    // The names array sets channelCount and backs both the name label and the chooser list.
    this.channelNames = ChannelManager.instance().getNormalChannelNamesByDid(deviceId).toArray(new String[0]);
    // Cloud channel entities are looked up only for devices that came from the cloud; for other
    // devices cloudChannels stays null.
    if (this.device.isFromCloud()) {
      this.cloudChannels = ChannelManager.instance().getCloudNormalChannelByDid(deviceId);
    }
    this.channelCount = this.channelNames.length;
    this.recordInfo = ((CFG_RECORD_INFO)getIntent().getSerializableExtra("recordPlan"));
    this.mChooseChannel = getIntent().getIntExtra("chooseChannel", 0);
    // Runs after initViews in onCreate, because refreshSchedule writes to the name label and the
    // schedule view.
    refreshSchedule();
  }
  
  private void initViews()
  {
    TextView title = (TextView)findViewById(ResourceIds.title_center);
    title.setText(StringRes2.record_plan_title);
    ImageView back = (ImageView)findViewById(ResourceIds.title_left);
    back.setBackgroundResource(DrawableRes2.title_back);
    back.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        RecordPlanConfigActivity.this.closeActivity();
      }
    });
    ImageView moreBtn = (ImageView)findViewById(ResourceIds.title_right);
    // 0 is View.VISIBLE; the more button is shown so that the plan editor can be opened.
    moreBtn.setVisibility(0);
    moreBtn.setBackgroundResource(DrawableRes2.title_more);
    moreBtn.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        RecordPlanConfigActivity.this.openPlanSetting();
      }
    });
    this.channelLayout = ((RelativeLayout)findViewById(ResourceIds.record_plan_channel_layout));
    this.channelLayout.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        RecordPlanConfigActivity.this.openChannelChooser();
      }
    });
    this.channelNameText = ((TextView)findViewById(ResourceIds.record_plan_channel_name));
    this.scheduleView = ((RecordScheduleView)findViewById(ResourceIds.record_schedule_view));
  }
  
  /**
   * Starts an asynchronous query for one channel's plan; the answer comes back in
   * onRecordPlanQueried, with this activity as the callback, and that method hides the dialog
   * shown here.
   */
  private void queryRecordPlan(int channel)
  {
    showProgressDialog(StringRes2.loading_config, false);
    // Stored before the query so that the callback's refreshSchedule labels the new channel even
    // when the query fails.
    this.mChooseChannel = channel;
    DefenceHelper.getInstance().queryRecordPlan(this.device, this.mChooseChannel, this);
  }
  
  private void openChannelChooser()
  {
    Intent intent = new Intent();
    intent.putExtra("type", 100);
    intent.putExtra("channelNames", this.channelNames);
    // The current channel is sent as the preselected one; request code 100 is the code
    // onActivityResult checks before querying the chosen channel.
    intent.putExtra("usefulChannel", new int[] { this.mChooseChannel });
    
    intent.setClass(this, ChannelChooseActivity.class);
    goToActivityForResult(intent, 100);
  }
  
  private void updateRecordPlan(CFG_RECORD_INFO recordInfo)
  {
    this.recordInfo = recordInfo;
    refreshSchedule();
  }
  
  private void openPlanSetting()
  {
    // There is nothing to edit until a plan has loaded, so the button does nothing while
    // recordInfo is null.
    if (this.recordInfo == null) {
      return;
    }
    Intent intent = new Intent();
    intent.setClass(this, RecordPlanSettingActivity.class);
    intent.putExtra("deviceId", this.device.getId());
    intent.putExtra("time", this.recordInfo);
    intent.putExtra("channelNum", this.mChooseChannel);
    // Request code 0 falls into the second branch of onActivityResult, which reads the edited plan
    // from the "time" extra.
    goToActivityForResult(intent, 0);
  }
  
  /**
   * Always refreshes the channel name, then rebuilds the week map only when a plan is present. It
   * expects stuTimeSection to hold at least seven days of six sections each, and the weekday name
   * array to hold at least seven names, matched by index.
   */
  private void refreshSchedule()
  {
    showSelectedChannelName();
    if (this.recordInfo == null) {
      return;
    }
    String[] weeks = getResources().getStringArray(ArrayRes.schedule_week_days);
    this.week = new LinkedHashMap();
    for (int dayIndex = 0; dayIndex < 7; dayIndex++)
    {
      List<RecordPeriods> times = new ArrayList();
      
      CFG_TIME_SECTION[] cfg_times = this.recordInfo.stuTimeSection[dayIndex];
      for (int timeIndex = 0; timeIndex < 6; timeIndex++)
      {
        CFG_TIME_SECTION cfg_time_section = cfg_times[timeIndex];
        RecordPeriods RecordTimes = parseTimeSection(cfg_time_section);
        if (RecordTimes != null) {
          times.add(RecordTimes);
        }
      }
      this.week.put(weeks[dayIndex], times);
    }
    this.scheduleView.setTimes(this.week);
    // 8 is View.GONE; the selector is hidden when the caller fixed a channel or when the device
    // has only one channel.
    if (this.channelNum != -1) {
      this.channelLayout.setVisibility(8);
    }
    if (this.channelCount == 1) {
      this.channelLayout.setVisibility(8);
    }
  }
  
  private void showSelectedChannelName()
  {
    // The length check keeps an out-of-range index from throwing; in that case the label keeps its
    // previous text.
    if ((this.channelNames != null) && (this.channelNames.length > this.mChooseChannel)) {
      this.channelNameText.setText(this.channelNames[this.mChooseChannel]);
    }
  }
  
  @Override
  public void onRecordPlanQueried(int result, CFG_RECORD_INFO recordInfo)
  {
    // On failure recordInfo is cleared and the shown schedule emptied, and refreshSchedule still
    // runs so the channel name is updated.
    if (result == 0)
    {
      this.recordInfo = recordInfo;
    }
    else
    {
      String errorMsg = ProviderManager.getDMSSMainProvider().getErrorStr(this, 60005, "");
      
      showToastInfo(errorMsg, 0);
      this.recordInfo = null;
      // setTimes ignores an empty map, so every day is put with no periods.
      this.week = new LinkedHashMap();
      for (String day : getResources().getStringArray(ArrayRes.schedule_week_days)) {
        this.week.put(day, new ArrayList());
      }
      this.scheduleView.setTimes(this.week);
    }
    hideProgressDialog();
    refreshSchedule();
  }
  
  protected void initLayout() {}
  
  protected void initData() {}
  
  protected void initView() {}
  
  protected void initPresenter() {}
  
  /**
   * A result code of -1 is Activity.RESULT_OK; a cancelled result changes nothing.
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if ((requestCode == 100) && (resultCode == -1))
    {
      int channelNum = data.getIntExtra("channelNum", 0);
      queryRecordPlan(channelNum);
    }
    else if (resultCode == -1)
    {
      // Any other request code with an OK result, including 0 from openPlanSetting, is treated as
      // an edited plan.
      CFG_RECORD_INFO cfg_record_info = (CFG_RECORD_INFO)data.getSerializableExtra("time");
      
      updateRecordPlan(cfg_record_info);
    }
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    ProviderManager.getDMSSMainProvider().checkInit();
    setContentView(ResourceIds2.activity_record_plan_config);
    initViews();
    readIntentData();
    
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("disconnect");
  }
  
  protected void onDestroy()
  {
    releaseDialogs();
    super.onDestroy();
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // 4 is KeyEvent.KEYCODE_BACK; handling it here dismisses the dialog before finishing and
    // consumes the event.
    if (keyCode == 4)
    {
      closeActivity();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
