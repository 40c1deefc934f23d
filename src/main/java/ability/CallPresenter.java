package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Saves the password a channel's stream is encrypted with, once it is verified.
 */
public interface CallPresenter extends IBasePresenter {
    void saveDeviceInfo(int channelId, String sn, String pwd, String password, String passwordType, String accessToken);
}
