/*
 * Starts password changes for a device by creating one ChangePasswordTask per call and reporting
 * each result code through one shared listener. getInstance lazily builds a shared instance under
 * the class lock.
 */
package app.user;

import com.mm.android.mobilecommon.entity.db.Device;

public class UserPasswordManager {
    private static UserPasswordManager instance;
    /**
     * Stays null until setListener is called; tasks created while it is null report nothing.
     */
    private PasswordChangeListener listener = null;

    public static synchronized UserPasswordManager getInstance() {
        if (instance == null) {
            instance = new UserPasswordManager();
        }
        return instance;
    }

    public UserPasswordManager() {

    }

    public void changePassword(final Device mLoginDevice, String formerPassword, String password) {
        // The listener is read when the task is built, so setListener must run before
        // changePassword; a later change does not reach tasks already started.
        new ChangePasswordTask(mLoginDevice, formerPassword, password, listener)
                .execute();
    }

    public void setListener(PasswordChangeListener listener) {
        this.listener = listener;
    }

    public interface PasswordChangeListener {
        void onPasswordChanged(int code);
    }
}
