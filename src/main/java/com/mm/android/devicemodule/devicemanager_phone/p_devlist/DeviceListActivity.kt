/*
 * Hosts a device list fragment inside a window that is either a bottom dialog or a plain window.
 * onCreate picks the theme from the orientation before inflating the layout, then initData turns
 * the intent extras into a Bundle. The source and type strings are mapped to enum ordinals, and
 * integer extras are passed through. applyWindowType then sizes the window, and showDeviceList
 * puts a DeviceShowListFragment built from the Bundle into the container.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devlist

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.utils.ConstantHelper.DeviceListChooseMode
import com.mm.android.mobilecommon.utils.ConstantHelper.DeviceListDataType
import com.mm.android.mobilecommon.utils.ConstantHelper.DeviceListWindowType
import com.mm.android.mobilecommon.utils.UIUtils
import resources6.AnimRes2
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StyleIds

class DeviceListActivity: BaseFragmentActivity(){

    private var currentFragment: Fragment? = null

    override fun initImmerse(): Boolean {
        return false;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before setContentView so the inflated layout uses it.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setTheme(StyleIds.portrait_theme);
        } else {
            setTheme(StyleIds.landscape_theme);
        }
        setContentView(ResourceIds2.device_list_activivty);
        // A touch outside the window bounds closes the activity, which matters when it is shown as
        // a dialog.
        setFinishOnTouchOutside(true)
        initData();
    }

    /**
     * Without this override, the default back press would first pop the back-stack entry added in
     * showDeviceList and leave an empty container.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * The exit animation is applied on every finish, including back presses and outside touches.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(AnimRes2.anim_finish_enter, AnimRes2.anim_finish_exit)
    }

    fun initData() {
        var chooseMode = 0;
        var dataType = 0;
        var windowType = 0
        var integralChannels: ArrayList<Int?>? = null;
        var deviceType = -1;
        // With no intent, the method returns before the window is sized or any fragment is shown.
        if (intent == null) {
            return;
        }
        // A missing window type falls back to the playdialog layout, and a missing deviceId falls
        // back to -1.
        windowType = intent.getIntExtra("integer_param", DeviceListWindowType.playdialog.ordinal)
        integralChannels = intent.getIntegerArrayListExtra("openChannels");
        var showSource = Bundle();
        var dataSource = intent.getStringExtra("source")
        val openType = intent.getStringExtra("type")
        deviceType = intent.getIntExtra("deviceId", -1);
        // A missing or unrecognised source maps to preview. For example, "door" gives the door
        // ordinal, while null or "other" gives the preview ordinal.
        if ("live" == dataSource) {
            dataType = DeviceListDataType.preview.ordinal
        } else if ("door" == dataSource) {
            dataType = DeviceListDataType.door.ordinal
        } else if ("access" == dataSource) {
            dataType = DeviceListDataType.access.ordinal
        } else if ("alarm" == dataSource) {
            dataType = DeviceListDataType.alarm.ordinal
        } else if ("playback" == dataSource) {
            dataType = DeviceListDataType.playback.ordinal
        } else if ("playback_only_camera" == dataSource) {
            dataType = DeviceListDataType.playback_only_camera.ordinal
        } else if ("arc" == dataSource) {
            dataType = DeviceListDataType.arc.ordinal
        } else {
            dataType = DeviceListDataType.preview.ordinal
        }

        // Only "singleopen" selects single choice; any other value, including null, selects
        // multiple.
        if ("singleopen" == openType) {
            chooseMode = DeviceListChooseMode.single.ordinal
        } else if ("multiopen" == openType) {
            chooseMode = DeviceListChooseMode.multiple.ordinal
        } else {
            chooseMode = DeviceListChooseMode.multiple.ordinal
        }
        // The open-channel list is copied over even when it is null.
        showSource.apply {
            putIntegerArrayList("openChannels", integralChannels)
            putInt("data_type", dataType);
            putInt("chooseMode", chooseMode);
            putInt("deviceId", deviceType);
        }
        applyWindowType(windowType);
        showDeviceList(showSource);

    }

    fun applyWindowType(windowType: Int) {
        if (windowType == DeviceListWindowType.playdialog.ordinal) {
            // Bottom-anchored dialog: 70% of the window height in portrait, full height in landscape
            window.setGravity(Gravity.BOTTOM)
            // The attributes object is changed and then assigned back to the window, which applies
            // the new size. For example, a window height of 2000 px becomes a dialog height of
            // 1400 px in portrait.
            var layoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.height = (UIUtils.getWindowHeight(this) *0.7).toInt();
                window.setBackgroundDrawable(getDrawable(DrawableRes2.dialog_background));
            } else {
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            }
            window.attributes = layoutParams
        } else {
            // Any other window type clears the background and keeps the window's default size and
            // gravity.
            window.setBackgroundDrawable(null);
        }

    }



    /**
     * replace drops whatever is in the container, and addToBackStack records the change.
     * commitAllowingStateLoss does not throw after the state has been saved, but the change may
     * then be lost on restore.
     */
    fun showDeviceList(showSource: Bundle?) {
        currentFragment = DeviceShowListFragment.newInstance(showSource)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.run {
            replace(ResourceIds.container_layout, currentFragment!!);
            addToBackStack(null);
            commitAllowingStateLoss();
        }
    }

}
