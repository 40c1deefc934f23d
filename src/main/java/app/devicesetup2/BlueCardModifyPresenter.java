/*
 * Drives an account login screen. showSettings checks the entered name, hashes the password for
 * types 1 and 2, and saves name, password and type to the "dss_config" preferences. It then
 * queries the account's device list on a worker thread and imports devices that are not already
 * stored. The worker posts the query's result code to the handler, which records the auto-login
 * and logged-in flags in the same preferences and updates the view. initData reloads those
 * preferences and decides whether settings are enabled. The other actions open a web page chosen
 * by the stored type.
 */
package app.devicesetup2;

import app.config2.ConfigLoader;
import app.mvp.ModifyPasswordView;
import app.mvp.SettingsPresenter;
import app.resources2.StringResourceIds;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.mm.android.care.common.base.cloud.db.DeviceManager;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.login.LoginModule;
import com.mm.android.care.common.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class BlueCardModifyPresenter<T extends ModifyPasswordView> extends BasePresenter<T> implements SettingsPresenter {

    /**
     * Used for preference and string lookups, so it must be non-null before showSettings or
     * initData runs.
     */
    private Context context;
    /**
     * Set by selectSetting or loaded in initData. Value 1 picks the first portal for the web
     * actions and any other value picks the second. Values 1 and 2 make showSettings hash the
     * password.
     */
    private int ddnsType;
    private String ddnsName;
    private String ddnsPassword;
    /**
     * These flags are read only in initData; the handler writes them to preferences, not to these
     * fields.
     */
    private boolean autoLogin = false;
    private boolean logined = false;
    /**
     * Computed only in initData, so isSettingEnabled shows the stored state as of the last
     * initData call.
     */
    private boolean loginAllowed = false;

    /**
     * Bound to the looper of the thread that builds the presenter, so results posted from the
     * worker thread are handled there.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A result is dropped only when the view is neither checked nor active; if either is
            // true, processing continues.
            if (!mView.get().isChecked() && !mView.get().isViewActive()) {
                return;
            }
            switch (msg.what) {
                case 100:
                    SharedPreferences configs = context.getSharedPreferences("dss_config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = configs.edit();
                    // Input validity is read when the message arrives, so codes 0 and 1 turn on
                    // auto-login only if the input is valid at that moment.
                    boolean valid = mView.get().isValidInput();
                    // Defaults to the error text. An unknown code keeps it, writes no flags, skips
                    // the view calls below and returns at the done-text check.
                    int stringId = StringResourceIds.ddnsLoginErrorText;
                    // arg1 carries the result code of the account device list query
                    switch (msg.arg1) {
                        case -1:
                            editor.putBoolean("ddnsAutoLogin", false);
                            editor.putBoolean("ddnsLogined", false);
                            break;

                        case 1:
                            stringId = StringResourceIds.ddnsLoginDoneText;
                            editor.putBoolean("ddnsAutoLogin", valid);
                            editor.putBoolean("ddnsLogined", true);
                            break;

                        // Code 0 saves the same flags as code 1 but commits and returns here. It
                        // gets no toast or result view; it fires the cloud import event and moves
                        // the view to the modifying state.
                        case 0:
                            editor.putBoolean("ddnsAutoLogin", valid);
                            editor.putBoolean("ddnsLogined", true);
                            editor.commit();
                            new DeviceManagerCommonEvent("cloud_import_action").notifyEvent();
                            mView.get().showModifying();
                            return;

                        case 2:
                            stringId = StringResourceIds.ddnsLoginRejectedText;
                            editor.putBoolean("ddnsAutoLogin", false);
                            editor.putBoolean("ddnsLogined", false);
                            break;

                        default:
                            break;
                    }
                    // Commits the flags set for codes -1, 1 and 2 before the view is touched.
                    editor.commit();
                    // Example: code -1 shows the error toast and result 4, then returns below.
                    // Code 1 shows the done toast and result 4, then continues. Code 2 shows
                    // result 0 with no toast.
                    switch (msg.arg1) {
                        case -1:
                        case 1:
                            mView.get().showToastInfo(stringId, Toast.LENGTH_SHORT);

                            mView.get().showModifyResult(4);
                            break;

                        case 2:
                            mView.get().showModifyResult(0);
                            break;

                        default:
                            break;
                    }

                    // Only code 1 set stringId to the done text, so only that code reaches
                    // showModifying here.
                    if (stringId != StringResourceIds.ddnsLoginDoneText) {
                        return;
                    }
                    mView.get().showModifying();
                    break;
            }
        }
    };

    /**
     * These static accessors let the anonymous Runnable in showSettings read the presenter's
     * private fields, with the instance passed in explicitly.
     */
    static Context getContext(BlueCardModifyPresenter blueCardModifyPresenter) {
        return blueCardModifyPresenter.context;
    }

    static String getDdnsName(BlueCardModifyPresenter blueCardModifyPresenter) {
        return blueCardModifyPresenter.ddnsName;
    }

    static String getDdnsPassword(BlueCardModifyPresenter blueCardModifyPresenter) {
        return blueCardModifyPresenter.ddnsPassword;
    }

    static Handler getHandler(BlueCardModifyPresenter blueCardModifyPresenter) {
        return blueCardModifyPresenter.handler;
    }

    static int getDdnsType(BlueCardModifyPresenter blueCardModifyPresenter) {
        return blueCardModifyPresenter.ddnsType;
    }

    public BlueCardModifyPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void showSettings() {
        ddnsName = mView.get().getText();
        // An empty name shows a toast and stops before anything is saved or queried, though
        // ddnsName has already been overwritten.
        if (ddnsName.length() == 0) {
            mView.get().showToastInfo(StringResourceIds.ddnsNameEmptyText, Toast.LENGTH_SHORT);
            return;
        }
        ddnsPassword = mView.get().getPassword();

        // For types 1 and 2 the MD5 hex of the password is what gets saved and sent; other types
        // keep the plain text.
        if (2 == ddnsType || 1 == ddnsType) {
            ddnsPassword = ConfigLoader.md5Hex(ddnsPassword);
        }

        SharedPreferences configs = context.getSharedPreferences("dss_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = configs.edit();
        editor.putString("ddnsName", ddnsName);
        editor.putString("ddnsPassword", ddnsPassword);
        editor.putInt("ddnsType", ddnsType);
        // commit writes synchronously, so the values are stored before the worker thread starts.
        editor.commit();
        mView.get().showProgressDialog(StringResourceIds.loadingText, false);
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Filled by getDeviceListByAccountCare. The returned int becomes msg.arg1 and
                // selects the handler's branch.
                List<Device> deviceList = new ArrayList();
                int result = LoginModule.instance().getDeviceListByAccountCare(BlueCardModifyPresenter.getDdnsName(BlueCardModifyPresenter.this),
                        BlueCardModifyPresenter.getDdnsPassword(BlueCardModifyPresenter.this),
                        BlueCardModifyPresenter.getDdnsType(BlueCardModifyPresenter.this), deviceList);
                // A device is inserted only when no stored device has its name and none has its IP
                // and port, with both checks given 0. Otherwise the device is skipped silently.
                // Inserted entries get the two cloud import label strings.
                for (Device device : deviceList) {
                    if (!DeviceManager.instance().isNameExist(device.getDeviceName(), 0)) {
                        if (!DeviceManager.instance().isDevExist(device.getIp(), String.valueOf(device.getPort()), 0)) {
                            DeviceManager.instance().insertCloudDevice(device, BlueCardModifyPresenter.this.context.getString(StringResourceIds.cloudImportLabel), BlueCardModifyPresenter.this.context.getString(StringResourceIds.cloudImportDetailLabel));
                        }
                    }
                }
                Message msg = new Message();
                // What code 100 is the only one the handler acts on.
                msg.what = 100;
                msg.arg1 = result;
                BlueCardModifyPresenter.getHandler(BlueCardModifyPresenter.this).sendMessage(msg);
                // Runs on the worker thread right after the result is queued, without waiting for
                // the handler.
                mView.get().hideProgressDialog();
            }
        }).start();
    }

    @Override
    public void selectSetting(int i) {
        // Only stores the type; it takes effect at the next showSettings and URL choice.
        this.ddnsType = i;
    }

    @Override
    public int getSettingIndex() {
        return this.ddnsType;
    }

    @Override
    public void save() {
        String url;

        // Opens the first portal's home page for type 1 and the second portal's for any other
        // type, by handing a VIEW intent to the view.
        if (this.ddnsType == 1) {
            url = "https://www.portal-one.example";
        } else {
            url = "https://www.portal-two.example";
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        mView.get().onIntent(intent);
    }

    @Override
    public String getSettingName() {
        return this.ddnsName;
    }

    @Override
    public void initData() {
        // Loads values saved by showSettings and by the handler; a missing name or password
        // becomes an empty string.
        SharedPreferences configs = context.getSharedPreferences("dss_config", Context.MODE_PRIVATE);
        this.ddnsName = configs.getString("ddnsName", "");
        this.ddnsPassword = configs.getString("ddnsPassword", "");
        // With nothing saved, type is 4 and logined is false, so settings start disabled.
        this.ddnsType = configs.getInt("ddnsType", 4);
        this.autoLogin = configs.getBoolean("ddnsAutoLogin", false);
        this.logined = configs.getBoolean("ddnsLogined", false);
        // Enabled when either stored flag is true. Example: after a code 2 result both flags are
        // false, so the next initData disables settings.
        this.loginAllowed = this.autoLogin || this.logined;
        // The view always leaves the modifying state here, whatever the stored flags say.
        mView.get().hideModifying();
    }

    @Override
    public boolean isSettingEnabled() {
        return this.loginAllowed;
    }

    @Override
    public void resetSettings() {
        String url;
        // Same type rule as save, but opens the registerLink page.
        if (this.ddnsType == 1) {
            url = "https://www.portal-one.example/users/registerLink";
        } else {
            url = "https://www.portal-two.example/users/registerLink";
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        mView.get().onIntent(intent);
    }

    @Override
    public void applySettings() {
        String url;
        // Same type rule as save, but opens the getpass page.
        if (this.ddnsType == 1) {
            url = "https://www.portal-one.example/users/getpass";
        } else {
            url = "https://www.portal-two.example/users/getpass";
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        mView.get().onIntent(intent);
    }
}
