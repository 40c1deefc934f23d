/*
 * Logs in to a DDNS account, imports its devices and keeps the login state in the dss_config
 * preferences. startFlow saves the name, password and type, then on a plain Thread fetches the
 * account's device list through LoginModule. It inserts into DeviceManager each device not already
 * known by name or by address, and posts the result code to resultHandler. resultHandler writes
 * the auto-login and logged-in flags for that code and updates the view. initData reloads the
 * saved values, and finishSetup, resumeSetup and pauseSetup open web pages chosen by the account
 * type.
 */
package app.devicesetup;

import app.contract.SetupFlowPresenter;
import app.contract.WifiPasswordView;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.mm.android.care.common.base.cloud.db.DeviceManager;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.login.LoginModule;
import com.mm.android.care.common.mvp.BasePresenter;

import app.res.ResourceIds;
import app.config2.ConfigLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the DDNS account login that imports the account's devices.
 *
 * @param <T> view type
 */
public class DdnsPresenter<T extends WifiPasswordView> extends BasePresenter<T> implements SetupFlowPresenter {
    private Context context;

    private String ddnsName;
    private String ddnsPassword;
    /**
     * Account type: set by setStep, loaded by initData with 4 when nothing is saved, and returned
     * by getStep. Type 1 selects one web site in the link methods, and every other type selects
     * the second.
     */
    private int ddnsType;
    private boolean autoLogin = false;
    private boolean logined = false;
    /**
     * Only set in initData from the saved flags, so isSetupComplete reflects the preferences as of
     * the last initData and not later results handled by resultHandler.
     */
    private boolean loggedIn = false;

    /**
     * Bound to the looper of the thread that builds the presenter, so results posted from the
     * worker in startFlow are handled on that thread.
     */
    private Handler resultHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Drops the result when the password view is hidden and the view is also inactive.
            if (!mView.get().isPasswordVisible() && !mView.get().isViewActive()) {
                return;
            }

            if (msg.what != 100) {
                return;
            }

            SharedPreferences config = context.getSharedPreferences("dss_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = config.edit();

            // isPasswordValid decides the saved auto-login flag for result codes 0 and 1.
            boolean isAutoLogin = mView.get().isPasswordValid();
            int resultCode = ResourceIds.defaultError;

            switch (msg.arg1) {
                // Worked case for arg1 0: the flags are saved as logged in, a cloud_import_action
                // event is raised, and the password is cleared. The early return then skips the
                // toast switch.
                case 0:
                    editor.putBoolean("ddnsAutoLogin", isAutoLogin);
                    editor.putBoolean("ddnsLogined", true);
                    editor.commit();
                    new DeviceManagerCommonEvent("cloud_import_action").notifyEvent();
                    mView.get().clearPassword();
                    return;
                // Code 2 records ddnsFailed and clears both flags, but the switch below only makes
                // the password field visible for it, with no toast.
                case 2:
                    resultCode = ResourceIds.ddnsFailed;
                    editor.putBoolean("ddnsAutoLogin", false);
                    editor.putBoolean("ddnsLogined", false);
                    break;
                // Worked case for arg1 1: resultCode becomes ddnsWarning and the login is kept.
                // The warning is toasted, the field is hidden, and the check at the end clears the
                // password.
                case 1:
                    resultCode = ResourceIds.ddnsWarning;
                    editor.putBoolean("ddnsAutoLogin", isAutoLogin);
                    editor.putBoolean("ddnsLogined", true);
                    break;
                // Code -1 clears both flags and toasts the defaultError text; any other code
                // changes no preference and no view.
                case -1:
                    editor.putBoolean("ddnsAutoLogin", false);
                    editor.putBoolean("ddnsLogined", false);
                    break;
                default:
                    break;
            }
            editor.commit();

            switch (msg.arg1) {
                case -1:
                    mView.get().showToastInfo(resultCode, Toast.LENGTH_SHORT);
                    mView.get().setPasswordVisibility(View.INVISIBLE);
                    break;
                case 1:
                    mView.get().showToastInfo(resultCode, Toast.LENGTH_SHORT);
                    mView.get().setPasswordVisibility(View.INVISIBLE);
                    break;
                case 2:
                    mView.get().setPasswordVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            if (resultCode == ResourceIds.ddnsWarning) {
                mView.get().clearPassword();
            }
        }
    };

    public DdnsPresenter(T v, Context context) {
        super(v);
        this.context = context;
    }

    @Override
    public void startFlow() {
        ddnsName = mView.get().getPasswordText();
        // An empty name stops here, before anything is saved.
        if (ddnsName.length() == 0) {
            mView.get().showToastInfo(ResourceIds.ddnsNameEmpty, Toast.LENGTH_SHORT);
            return;
        } else {
            ddnsPassword = mView.get().getPassword();
            // account types 1 and 2 keep the password encoded
            if (ddnsType == 2 || ddnsType == 1) {
                ddnsPassword = ConfigLoader.md5Hex(ddnsPassword);
            }
        }

        // Name, password (encoded or raw) and type are saved before the login starts, so initData
        // finds them even if the login fails.
        SharedPreferences config = context.getSharedPreferences("dss_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();

        editor.putString("ddnsName", ddnsName);
        editor.putString("ddnsPassword", ddnsPassword);
        editor.putInt("ddnsType", ddnsType);
        editor.commit();
        mView.get().showProgressDialog(ResourceIds.loading, false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Device> deviceList = new ArrayList<>();
                // Fills deviceList in place and returns the code that resultHandler switches on.
                int result = LoginModule.instance().getDeviceListByAccountCare(ddnsName, ddnsPassword, ddnsType, deviceList);
                for (Device device : deviceList) {
                    // A device is inserted only when both its name and its ip and port are new; a
                    // match on either skips it, so repeated logins do not add the same device
                    // twice.
                    if (!DeviceManager.instance().isNameExist(device.getDeviceName(), 0) &&
                            !DeviceManager.instance().isDevExist(device.getIp(), String.valueOf(device.getPort()), 0)) {
                        DeviceManager.instance().insertCloudDevice(device, context.getString(ResourceIds.cloudDeviceName), context.getString(ResourceIds.cloudDeviceGroup));
                    }
                }

                Message msg = new Message();
                // what 100 is the only message resultHandler acts on.
                msg.what = 100;
                msg.arg1 = result;
                resultHandler.sendMessage(msg);
                mView.get().hideProgressDialog();
            }
        }).start();

    }

    @Override
    public void setStep(int step) {
        this.ddnsType = step;
    }

    @Override
    public int getStep() {
        return ddnsType;
    }

    @Override
    public void finishSetup() {
        // Opens the account web site through the view: type 1 gets the first site and any other
        // type the second; resumeSetup and pauseSetup make the same choice for other pages.
        String urlStr = ddnsType == 1 ? "https://www.service-one.example" : "https://www.service-two.example";
        Uri uri = Uri.parse(urlStr);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mView.get().handleIntent(intent);
    }

    @Override
    public String getDeviceName() {
        return ddnsName;
    }

    @Override
    public void initData() {
        SharedPreferences config = context.getSharedPreferences("dss_config", Context.MODE_PRIVATE);
        ddnsName = config.getString("ddnsName", "");
        ddnsPassword = config.getString("ddnsPassword", "");
        ddnsType = config.getInt("ddnsType", 4);
        autoLogin = config.getBoolean("ddnsAutoLogin", false);
        logined = config.getBoolean("ddnsLogined", false);
        // The account counts as logged in if either saved flag is true.
        this.loggedIn = autoLogin || logined;

        // Called on every initData, whatever was loaded.
        mView.get().showPasswordError();
    }


    @Override
    public boolean isSetupComplete() {
        return loggedIn;
    }

    @Override
    public void resumeSetup() {
        String urlStr = ddnsType == 1 ?
                "https://www.service-one.example/users/registerLink" : "https://www.service-two.example/users/registerLink";
        Uri uri = Uri.parse(urlStr);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mView.get().handleIntent(intent);
    }

    @Override
    public void pauseSetup() {
        String urlStr = ddnsType == 1 ?
                "https://www.service-one.example/users/getpass" : "https://www.service-two.example/users/getpass";
        Uri uri = Uri.parse(urlStr);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mView.get().handleIntent(intent);
    }

}
