/*
 * Edits a record plan one weekday at a time and returns the edited plan to the caller once the
 * device accepts it. The CFG_RECORD_INFO from the "time" extra is changed in place. Each of six
 * rows shows one time section of the shown weekday, with three toggles for regular, motion and
 * alarm recording and a clickable time range. Every toggle or time change is written into that
 * weekday's section and then copied to the days chosen in the copy dialog. Save sends the whole
 * plan to DefenceHelper, and onSaveResult either returns the plan in the result intent or shows an
 * error.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.recordplan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import devicehelper.DefenceHelper;
import devicehelper.PageTransitionAnim;

import com.company.NetSDK.CFG_RECORD_INFO;
import com.company.NetSDK.CFG_TIME_SECTION;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.DateSettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.WeekdayChooseActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;

import resources6.ArrayRes;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class RecordPlanSettingActivity
  extends BaseMvpActivity
  implements PageTransitionAnim.SaveResultListener
{
  /**
   * Owned and changed in place by this screen; readIntentData must set it before showWeekday or
   * any row edit reads it.
   */
  private CFG_RECORD_INFO recordInfo;
  private Device device;
  /**
   * Channel whose plan is saved; it defaults to 0.
   */
  private int channelNum;
  private TextView weekdayNameText;
  private RelativeLayout weekdayLayout;
  /**
   * Weekday names from the week_days array, indexed 0 to 6 like stuTimeSection.
   */
  private String[] weekdayNames;
  private TextView selectedDaysText;
  /**
   * Each six-element array holds one view per time section row; initViews fills them from the
   * matching id arrays below, with row n using element n of each.
   */
  private View[] timeRowViews = new View[6];
  private TextView[] timeRangeTexts = new TextView[6];
  private TextView[] sectionLabels = new TextView[6];
  private TextView[] regularToggles = new TextView[6];
  private TextView[] motionToggles = new TextView[6];
  private TextView[] alarmToggles = new TextView[6];
  /**
   * Days picked in the copy chooser. It is null until the first copy pick and is cleared when the
   * shown weekday changes, so later edits do not spread to the old targets.
   */
  private ArrayList<Integer> selectedDays;
  /**
   * Index of the weekday whose sections are shown and edited.
   */
  private int selectedWeekday;
  private static final int[] timeRowIds = {
    ResourceIds.record_period1_layout, ResourceIds.record_period2_layout, ResourceIds.record_period3_layout, ResourceIds.record_period4_layout, ResourceIds.record_period5_layout, 
    ResourceIds.record_period6_layout };
  private static final int[] timeTextIds = { ResourceIds.record_period1_time, ResourceIds.record_period2_time, ResourceIds.record_period3_time, 
    ResourceIds.record_period4_time, ResourceIds.record_period5_time, ResourceIds.record_period6_time };
  
  private static final int[] labelIds = { ResourceIds.record_period1_name, ResourceIds.record_period2_name, ResourceIds.record_period3_name, 
    ResourceIds.record_period4_name, ResourceIds.record_period5_name, ResourceIds.record_period6_name };
  private static final int[] regularIds = { ResourceIds.record_period1_regular, ResourceIds.record_period2_regular, ResourceIds.record_period3_regular, ResourceIds.record_period4_regular, ResourceIds.record_period5_regular, 
    ResourceIds.record_period6_regular };
  private static final int[] motionIds = { ResourceIds.record_period1_motion, ResourceIds.record_period2_motion, ResourceIds.record_period3_motion, ResourceIds.record_period4_motion, 
    ResourceIds.record_period5_motion, ResourceIds.record_period6_motion };
  
  private static final int[] alarmIds = { ResourceIds.record_period1_alarm, ResourceIds.record_period2_alarm, ResourceIds.record_period3_alarm, ResourceIds.record_period4_alarm, ResourceIds.record_period5_alarm, 
    ResourceIds.record_period6_alarm };
  private ProgressDialog progressDialog;
  private View copyButton;
  
  protected void initLayout() {}
  
  protected void initData() {}
  
  protected void initView() {}
  
  protected void initPresenter() {}
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if ((resultCode == -1) && (data != null))
    {
      switch (requestCode)
      {
      // Weekday chooser result. The chosen day comes back in the "channelNum" extra and replaces
      // the shown day, and the copy label and copy targets are reset.
      case 100: 
        this.selectedWeekday = data.getIntExtra("channelNum", 0);
        this.weekdayNameText.setText(this.weekdayNames[this.selectedWeekday]);
        
        this.selectedDaysText.setText("");
        showWeekday(this.selectedWeekday);
        if (this.selectedDays != null) {
          this.selectedDays.clear();
        }
        break;
      case 101: 
        // Copy chooser result. The list of day indices is shown as space-separated names, and the
        // current day's sections are copied to those days at once.
        this.selectedDays = data.getIntegerArrayListExtra("usefulDays");
        StringBuffer daysBuffer = new StringBuffer();
        for (Integer weekInt : this.selectedDays)
        {
          daysBuffer.append(this.weekdayNames[weekInt.intValue()] + " ");
        }
        this.selectedDaysText.setText(daysBuffer.toString());
        
        copySectionToSelectedDays();
        break;
      // Time setting result for the row in "index"; the text must be in the form that
      // parseSectionTime reads.
      case 102: 
        int index = data.getIntExtra("index", 0);
        String time = data.getStringExtra("time");
        this.timeRangeTexts[index].setText(time);
        
        parseSectionTime(index, time);
        
        copySectionToSelectedDays();
      }
    }
  }
  
  // Copies the sections of the shown weekday to every other selected day
  private void copySectionToSelectedDays()
  {
    // Nothing is copied until the copy chooser has returned a list.
    if (this.selectedDays == null) {
      return;
    }
    for (int i = 0; i < this.selectedDays.size(); i++) {
      if (this.selectedDays.get(i).intValue() != this.selectedWeekday) {
        // All six sections, with mask and begin and end times, are overwritten. With
        // selectedWeekday 0 and selectedDays [0, 2, 4], days 2 and 4 receive day 0's sections and
        // day 0 itself is skipped; a day listed twice is simply copied twice.
        for (int j = 0; j < 6; j++)
        {
          this.recordInfo.stuTimeSection[this.selectedDays.get(i).intValue()][j].dwRecordMask = this.recordInfo.stuTimeSection[this.selectedWeekday][j].dwRecordMask;
          
          this.recordInfo.stuTimeSection[this.selectedDays.get(i).intValue()][j].nBeginHour = this.recordInfo.stuTimeSection[this.selectedWeekday][j].nBeginHour;
          
          this.recordInfo.stuTimeSection[this.selectedDays.get(i).intValue()][j].nBeginMin = this.recordInfo.stuTimeSection[this.selectedWeekday][j].nBeginMin;
          
          this.recordInfo.stuTimeSection[this.selectedDays.get(i).intValue()][j].nBeginSec = this.recordInfo.stuTimeSection[this.selectedWeekday][j].nBeginSec;
          
          this.recordInfo.stuTimeSection[this.selectedDays.get(i).intValue()][j].nEndHour = this.recordInfo.stuTimeSection[this.selectedWeekday][j].nEndHour;
          
          this.recordInfo.stuTimeSection[this.selectedDays.get(i).intValue()][j].nEndMin = this.recordInfo.stuTimeSection[this.selectedWeekday][j].nEndMin;
          
          this.recordInfo.stuTimeSection[this.selectedDays.get(i).intValue()][j].nEndSec = this.recordInfo.stuTimeSection[this.selectedWeekday][j].nEndSec;
        }
      }
    }
  }
  
  protected void dismissProgressDialog()
  {
    if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
    {
      this.progressDialog.dismiss();
      this.progressDialog = null;
    }
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    ProviderManager.getDMSSMainProvider().checkInit();
    setContentView(ResourceIds2.activity_record_plan_setting);
    
    // initViews must run before readIntentData, because showWeekday writes into the views that
    // initViews finds.
    initViews();
    
    readIntentData();
  }
  
  protected void onDestroy()
  {
    dismissProgressDialog();
    super.onDestroy();
  }
  
  private void readIntentData()
  {
    int deviceId = getIntent().getIntExtra("deviceId", -1);
    this.device = DeviceManager.instance().getDeviceByID(deviceId);
    
    this.channelNum = getIntent().getIntExtra("channelNum", 0);
    
    // The plan object from the intent is the one that is edited and sent back; showWeekday reads
    // it at once, so the intent must carry it.
    this.recordInfo = ((CFG_RECORD_INFO)getIntent().getSerializableExtra("time"));
    this.weekdayNames = getResources().getStringArray(ArrayRes.week_days);
    // Editing always starts on weekday index 0.
    this.selectedWeekday = 0;
    showWeekday(this.selectedWeekday);
  }
  
  private void initViews()
  {
    TextView title = (TextView)findViewById(ResourceIds.title_center);
    title.setText(StringRes2.record_plan_setting_title);
    ImageView back = (ImageView)findViewById(ResourceIds.title_left);
    back.setBackgroundResource(DrawableRes2.title_back);
    back.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        RecordPlanSettingActivity.this.finish();
      }
    });
    // 8 is View.GONE and 0 is View.VISIBLE; the image button on the right of the title is hidden
    // and the text save button is shown.
    findViewById(ResourceIds.title_right).setVisibility(8);
    
    TextView saveBtn = (TextView)findViewById(ResourceIds.title_right_text);
    saveBtn.setVisibility(0);
    saveBtn.setText(StringRes2.common_save);
    saveBtn.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        RecordPlanSettingActivity.this.savePlan();
      }
    });
    this.weekdayNameText = ((TextView)findViewById(ResourceIds.record_plan_weekday_name));
    this.weekdayLayout = ((RelativeLayout)findViewById(ResourceIds.record_plan_weekday_layout));
    this.weekdayLayout.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        RecordPlanSettingActivity.this.openWeekdayChooser(RecordPlanSettingActivity.this.selectedWeekday);
      }
    });
    this.selectedDaysText = ((TextView)findViewById(ResourceIds.record_plan_copy_days));
    this.copyButton = findViewById(ResourceIds.record_plan_copy_layout);
    this.copyButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        RecordPlanSettingActivity.this.openCopyChooser(RecordPlanSettingActivity.this.selectedWeekday);
      }
    });
    // Row n takes element n of each id array, so all six id arrays must stay in the same order.
    for (int row = 0; row < 6; row++)
    {
      this.timeRowViews[row] = findViewById(timeRowIds[row]);
      this.timeRangeTexts[row] = ((TextView)findViewById(timeTextIds[row]));
      this.sectionLabels[row] = ((TextView)findViewById(labelIds[row]));
      this.regularToggles[row] = ((TextView)findViewById(regularIds[row]));
      this.motionToggles[row] = ((TextView)findViewById(motionIds[row]));
      this.alarmToggles[row] = ((TextView)findViewById(alarmIds[row]));
    }
    for (int row = 0; row < 6; row++)
    {
      // A final copy of the loop counter, so that each listener keeps its own row.
      final int rowIndex = row;
      this.regularToggles[row].setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          // The toggle's tag and icon flip first so that updateSectionMask reads the new state;
          // the change is then spread to the copy days.
          RecordPlanSettingActivity.this.flipToggle((TextView)v);
          RecordPlanSettingActivity.this.updateSectionMask(rowIndex);
          
          RecordPlanSettingActivity.this.copySectionToSelectedDays();
        }
      });
      this.motionToggles[row].setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          RecordPlanSettingActivity.this.flipToggle((TextView)v);
          RecordPlanSettingActivity.this.updateSectionMask(rowIndex);
          RecordPlanSettingActivity.this.copySectionToSelectedDays();
        }
      });
      this.alarmToggles[row].setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          RecordPlanSettingActivity.this.flipToggle((TextView)v);
          RecordPlanSettingActivity.this.updateSectionMask(rowIndex);
          RecordPlanSettingActivity.this.copySectionToSelectedDays();
        }
      });
      // Appends a space and the 1-based row number to the label's layout text.
      this.sectionLabels[row].setText(this.sectionLabels[row].getText() + " " + (row + 1));
      
      this.timeRowViews[row].setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          String time = RecordPlanSettingActivity.this.timeRangeTexts[rowIndex].getText().toString();
          RecordPlanSettingActivity.this.openDateSetting(rowIndex, time);
          // This copy runs as the time setting screen opens, before a new time exists; the 102
          // result handler copies again after the new time is parsed.
          RecordPlanSettingActivity.this.copySectionToSelectedDays();
        }
      });
    }
  }
  
  /**
   * Sets the day's name, sets the three toggles of each of the six rows from the section mask, and
   * formats each section's range with TimeUtils.sectionTime2Str. Setting the toggles here also
   * gives each one its "on" or "off" tag, which flipToggle and updateSectionMask depend on.
   */
  private void showWeekday(int weekday)
  {
    this.weekdayNameText.setText(this.weekdayNames[weekday]);
    
    CFG_TIME_SECTION[] day = this.recordInfo.stuTimeSection[weekday];
    for (int i = 0; i < 6; i++)
    {
      CFG_TIME_SECTION timeSection = day[i];
      
      setSectionToggles(i, timeSection);
      
      String startTime = TimeUtils.sectionTime2Str(timeSection);
      
      this.timeRangeTexts[i].setText(startTime);
    }
  }
  
  /**
   * Called only after a successful save; the caller's onActivityResult reads the plan from the
   * "time" extra, with -1 as RESULT_OK.
   */
  private void saveAndReturn()
  {
    Intent intent = new Intent();
    intent.putExtra("time", this.recordInfo);
    setResult(-1, intent);
    finish();
  }
  
  /**
   * Request 102 brings back the same "index" together with the new "time" text.
   */
  private void openDateSetting(int index, String time)
  {
    Intent intent = new Intent();
    intent.setClass(this, DateSettingActivity.class);
    intent.putExtra("index", index);
    intent.putExtra("time", time);
    goToActivityForResult(intent, 102);
  }
  
  /**
   * Type 1 opens the chooser with the current day preselected; request 100 brings the choice back.
   */
  private void openWeekdayChooser(int weekDay)
  {
    Intent intent = new Intent();
    intent.setClass(this, WeekdayChooseActivity.class);
    ArrayList<Integer> days = new ArrayList();
    days.add(Integer.valueOf(weekDay));
    intent.putIntegerArrayListExtra("usefulDays", days);
    intent.putExtra("type", 1);
    goToActivityForResult(intent, 100);
  }
  
  /**
   * Type 3 opens the copy chooser; request 101 brings back a "usefulDays" list.
   */
  private void openCopyChooser(int index)
  {
    Intent intent = new Intent();
    intent.setClass(this, WeekdayChooseActivity.class);
    intent.putExtra("index", index);
    intent.putExtra("type", 3);
    goToActivityForResult(intent, 101);
  }
  
  /**
   * The save result arrives in onSaveResult, which hides this dialog.
   */
  private void savePlan()
  {
    showProgressDialog(StringRes2.saving_config, false);
    DefenceHelper.getInstance().saveRecordPlan(this.device, this.channelNum, this.recordInfo, this);
  }
  
  /**
   * Mask bits are 4 for regular, 1 for motion and 2 for alarm. A mask of 6 turns on regular and
   * alarm and leaves motion off.
   */
  private void setSectionToggles(int index, CFG_TIME_SECTION timeSection)
  {
    setToggleState(this.regularToggles[index], (timeSection.dwRecordMask & 0x4) != 0);
    setToggleState(this.motionToggles[index], (timeSection.dwRecordMask & 0x1) != 0);
    
    setToggleState(this.alarmToggles[index], (timeSection.dwRecordMask & 0x2) != 0);
  }
  
  /**
   * A toggle tagged "off" becomes on, and any other tag makes it off; the tag must already be set,
   * as showWeekday does for every toggle.
   */
  private void flipToggle(TextView toggle)
  {
    Object tag = toggle.getTag();
    boolean isOn = tag.equals("off");
    setToggleState(toggle, isOn);
  }
  
  private void setToggleState(TextView toggle, boolean isOn)
  {
    // The tag string holds the toggle's state; updateSectionMask reads it back.
    toggle.setTag(isOn ? "on" : "off");
    
    int iconRes = isOn ? DrawableRes2.toggle_on : 
      DrawableRes2.toggle_off;
    toggle.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
  }
  
  /**
   * Writes an "H:M:S-H:M:S" text into the begin and end fields of the row's section on the shown
   * weekday. For "08:00:00-17:30:00" it sets begin 8, 0, 0 and end 17, 30, 0. A text without a
   * dash, or with fewer than three parts, throws ArrayIndexOutOfBoundsException, and a non-numeric
   * part throws NumberFormatException.
   */
  private void parseSectionTime(int currentTimeRow, String time)
  {
    String[] timeRanges = time.split("-");
    String[] startTimes = timeRanges[0].split(":");
    String[] endTimes = timeRanges[1].split(":");
    
    this.recordInfo.stuTimeSection[this.selectedWeekday][currentTimeRow].nBeginHour = Integer.valueOf(startTimes[0]).intValue();
    this.recordInfo.stuTimeSection[this.selectedWeekday][currentTimeRow].nBeginMin = Integer.valueOf(startTimes[1]).intValue();
    this.recordInfo.stuTimeSection[this.selectedWeekday][currentTimeRow].nBeginSec = Integer.valueOf(startTimes[2]).intValue();
    
    this.recordInfo.stuTimeSection[this.selectedWeekday][currentTimeRow].nEndHour = Integer.valueOf(endTimes[0]).intValue();
    this.recordInfo.stuTimeSection[this.selectedWeekday][currentTimeRow].nEndMin = Integer.valueOf(endTimes[1]).intValue();
    this.recordInfo.stuTimeSection[this.selectedWeekday][currentTimeRow].nEndSec = Integer.valueOf(endTimes[2]).intValue();
  }
  
  /**
   * Rebuilds one row's mask from the three toggle tags, changing only the bits 1, 2 and 4 and
   * keeping any other bits. For example, mask 9 with motion off, alarm on and regular on gives 9 &
   * ~1 = 8, then 8 | 2 | 4 = 14.
   */
  private void updateSectionMask(int index)
  {
    Object regularTag = this.regularToggles[index].getTag();
    boolean isRegularOn = regularTag.equals("on");
    
    Object motionTag = this.motionToggles[index].getTag();
    boolean isMotionOn = motionTag.equals("on");
    
    Object alarmTag = this.alarmToggles[index].getTag();
    boolean isAlarmOn = alarmTag.equals("on");
    
    CFG_TIME_SECTION timeSection = this.recordInfo.stuTimeSection[this.selectedWeekday][index];
    
    int dwRecordMask = timeSection.dwRecordMask;
    if (isMotionOn) {
      dwRecordMask |= 0x1;
    } else {
      // 0xFFFFFFFE clears only the bit worth 1; the two masks below clear the bits worth 2 and 4
      // the same way.
      dwRecordMask &= 0xFFFFFFFE;
    }
    if (isAlarmOn) {
      dwRecordMask |= 0x2;
    } else {
      dwRecordMask &= 0xFFFFFFFD;
    }
    if (isRegularOn) {
      dwRecordMask |= 0x4;
    } else {
      dwRecordMask &= 0xFFFFFFFB;
    }
    timeSection.dwRecordMask = dwRecordMask;
  }
  
  @Override
  public void onSaveResult(int result)
  {
    // A result of 0 means the device accepted the plan.
    if (result == 0)
    {
      showToastInfo(StringRes2.save_config_success, 20000);
      
      saveAndReturn();
    }
    else
    {
      String errorMsg = "";
      // For this one code, the provider's text for 60004 is shown after the generic save-failed
      // message; any other failure shows the 60005 text alone.
      if (result == -2147483623)
      {
        errorMsg = ProviderManager.getDMSSMainProvider().getErrorStr(this, 60004, "");
        errorMsg = getString(StringRes2.save_config_failed) + "," + errorMsg;
      }
      else
      {
        errorMsg = ProviderManager.getDMSSMainProvider().getErrorStr(this, 60005, "");
      }
      showToastInfo(errorMsg, 0);
    }
    // Runs on both paths, so the dialog opened by savePlan is hidden whether or not the save
    // succeeded.
    hideProgressDialog();
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // 4 is KeyEvent.KEYCODE_BACK; the activity finishes without setting a result, and the event
    // still goes to super.
    if (keyCode == 4) {
      finish();
    }
    return super.onKeyDown(keyCode, event);
  }
}
