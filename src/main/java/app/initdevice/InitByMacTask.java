package app.initdevice;

import app.pwdcheck.PwdCheckTask;

/** The password rule fetch by MAC, reporting to a PwdSaveListener. */
public class InitByMacTask extends PwdCheckTask {
    public InitByMacTask(String mac, PwdSaveListener listener) {
        super(mac, listener::onPwdSpecReceived);
    }
}
