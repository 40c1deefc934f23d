/*
 * Lets the user edit the keyboard lock settings of an alarm part: an on/off switch, the number of
 * consecutive wrong entries before locking, and the lock duration. The settings arrive as
 * serialized entities in the bundle. The two sub-values are picked in
 * ArcPartKeyboardLockDetailActivity through startActivityForResult with request codes 1 and 2, and
 * they come back in onActivityResult. Saving hands every value to the injected presenter, and
 * showButtonLoading posts them on EventBus as a DeviceManagerCommonEvent before closing. Both
 * values are kept as strings; the duration is held in minutes here and converted to seconds
 * wherever it leaves this screen.
 */
package com.mm.android.deviceaddphone.p_part;

import app.mvp.ButtonView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.entity.arc.ArcPartInfo;
import com.mm.android.care.common.entity.arc.ButtonElement;
import com.mm.android.care.common.entity.cloud.AlarmPartEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.multiple.abs.AbstractMultiPresenterActivity;
import com.mm.android.care.common.multiple.annotation.InjectPresenter;
import com.mm.android.deviceaddbase.presenter.ArcPartKeyboardLockPresenter;

import org.greenrobot.eventbus.EventBus;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

public class ArcPartKeyboardLockActivity extends AbstractMultiPresenterActivity implements View.OnClickListener, ButtonView {

    @InjectPresenter
    private ArcPartKeyboardLockPresenter mArcPartKeyboardLockPresenter;

    private DeviceEntity deviceEntity;
    private AlarmPartEntity alarmPartEntity;
    private ArcPartInfo arcPartInfo;
    /**
     * Decimal string of the wrong-entry count, shown in the row, passed to the detail screen,
     * replaced by its result, and parsed back to an int on save.
     */
    private String lockTimes;
    /**
     * Held in minutes although the part stores seconds, so it is multiplied by 60 on both the save
     * path and the event path.
     */
    private String failLockTime; //失败锁定时长

    private TextView lockTimesView;
    private TextView failLockTimeView;

    private RelativeLayout lockTimesRow;
    private RelativeLayout failLockTimeRow;
    private ImageView lockSwitch;

    /**
     * 根据锁定开关状态更新子选项的可见性
     */
    private void updateLockRowsVisibility(boolean b) {
        // The switch image shows its state through the selected flag. While locking is off both
        // sub-rows are hidden, but their values are still kept and sent on save.
        lockSwitch.setSelected(b);
        failLockTimeRow.setVisibility(b ? View.VISIBLE : View.GONE);
        lockTimesRow.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        ImageView imageView = ((ImageView) this.findViewById(IdRes2.arc_part_keyboard_lock_return));
        imageView.setBackgroundResource(DrawableRes2.common_title_back);
        imageView.setOnClickListener(this);

        ((TextView) this.findViewById(IdRes2.title_center_text)).setText(StringResourceIds.keyboard_lock_title);
        // This text view acts as the save button; onClick sends it to the presenter.
        TextView textView = (TextView) this.findViewById(IdRes2.arc_part_lock_done);
        textView.setText(getResources().getString(StringResourceIds.common_save));
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(this);
    }

    @Override
    protected void initBundle() {
        // The keys must match the ones the sender used; any missing entry leaves its field null.
        Bundle bundle = this.getBundle();
        if (bundle != null) {
            // 设备实体
            deviceEntity = (DeviceEntity) bundle.getSerializable("device");
            // 配件实体
            alarmPartEntity = (AlarmPartEntity) bundle.getSerializable("device_part");
            // 防区详情实体
            arcPartInfo = (ArcPartInfo) bundle.getSerializable("ArcPartInfo");
        }
    }

    @Override
    protected void initData() {
        // Sets the switch and row visibility only when part info was supplied; it touches
        // lockSwitch and both rows, so initView must have run first.
        if (null != arcPartInfo) {
            // 根据锁定开关状态更新子选项的可见性
            updateLockRowsVisibility(arcPartInfo.getLockLoginEnable());
        }
    }

    @Override
    protected void initLayout() {
        this.setContentView(LayoutIds.activity_arc_part_keyboard_lock);
    }

    @Override
    protected void initView() {
        //初始化标题栏
        initTitle();
        //连续错误锁定次数，子选项
        lockTimesRow = (RelativeLayout) this.findViewById(IdRes2.arc_part_lock_times_row);
        lockTimesRow.setOnClickListener(this);
        //失败锁定时长，子选项
        failLockTimeRow = (RelativeLayout) this.findViewById(IdRes2.arc_part_fail_lock_time_row);
        failLockTimeRow.setOnClickListener(this);
        //开关按钮
        lockSwitch = (ImageView) this.findViewById(IdRes2.arc_part_lock_switch);
        lockSwitch.setOnClickListener(this);

        lockTimesView = (TextView) this.findViewById(IdRes2.lock_times_text);
        failLockTimeView = (TextView) this.findViewById(IdRes2.fail_lock_time_text);

        // arcPartInfo is read here without a null check, so the bundle must carry it before this
        // runs.
        lockTimes = arcPartInfo.getLockLoginTimes() + "";
        lockTimesView.setText(lockTimes);
        //此单位为秒
        failLockTime = arcPartInfo.getLoginFailLockTime() / 60 + "";
        failLockTimeView.setText(failLockTime + " min");
    }

    @Override
    public void setButtonVisible(int i) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK changes a value; the detail screen's back button finishes without setting
        // a result, so the earlier values stay.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // The request codes match the ones passed in onClick: 1 returns the count and 2
                // returns the duration as a bare minute string.
                case 1:
                    lockTimes = data.getStringExtra("local_selected");
                    lockTimesView.setText(lockTimes);
                    break;
                case 2:
                    failLockTime = data.getStringExtra("local_selected");
                    failLockTimeView.setText(failLockTime + " min");
                    break;
                default:

                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        //关闭Activity
        if (viewId == IdRes2.arc_part_keyboard_lock_return) {
            finish();
        } else if (viewId == IdRes2.arc_part_lock_times_row) {// 连续错误锁定次数
            Intent intent = new Intent(ArcPartKeyboardLockActivity.this, ArcPartKeyboardLockDetailActivity.class);
            // key_lock_time picks which option list the detail screen shows; the current value is
            // passed so that its row starts checked.
            intent.putExtra("key_lock_time", 1);
            intent.putExtra("key_fail_number", lockTimes);
            startActivityForResult(intent, 1);
        } else if (viewId == IdRes2.arc_part_fail_lock_time_row) { // 失败锁定时长
            Intent intent = new Intent(ArcPartKeyboardLockActivity.this, ArcPartKeyboardLockDetailActivity.class);
            intent.putExtra("key_lock_time", 2);
            intent.putExtra("key_fail_times", failLockTime);
            startActivityForResult(intent, 2);
        } else if (viewId == IdRes2.arc_part_lock_done) {  // 保存
            //更新防区锁定参数
            mArcPartKeyboardLockPresenter.updateLockConditions2(this, deviceEntity.getSN(),
                    deviceEntity.getRealUserName(), deviceEntity.getRealPwd(), alarmPartEntity.getSn(), Integer.parseInt(lockTimes),
                    Integer.parseInt(failLockTime) * 60, arcPartInfo.getLockLoginEnable());
        } else if (viewId == IdRes2.arc_part_lock_switch) {  //开关
            // Changes only the in-memory part info; the device gets the new state only when save
            // is pressed.
            arcPartInfo.setLockLoginEnable(!arcPartInfo.getLockLoginEnable());
            updateLockRowsVisibility(arcPartInfo.getLockLoginEnable());
        }
    }

    @Override
    public void showButtonLoading() {
        //修改锁定参数成功后跳回防区详情页
        Bundle bundle = new Bundle();
        // Uses the same conversion as the save request, so "5" minutes goes out as 300 seconds,
        // alongside the part serial and the switch state.
        bundle.putInt("integer_param", Integer.parseInt(lockTimes));
        //此单位为秒
        bundle.putInt("integer_param2", Integer.parseInt(failLockTime) * 60);
        bundle.putString("alarmPartSN", alarmPartEntity.getSn());
        bundle.putBoolean("lock_enable", arcPartInfo.getLockLoginEnable());
        EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_keyboard_lock_conditions", bundle));
        finish();
    }

    @Override
    public void setButtonEnabled(boolean flag) {

    }

    @Override
    public void setButtonText(int i) {

    }

    @Override
    public void showButton(ButtonElement buttonElement) {

    }
}
