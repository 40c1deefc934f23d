/*
 * Presenter contract that creates, saves, shows and lists share codes. Creation takes a device id,
 * a user id and an int day count.
 */
package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;

public interface ShareCodePresenter extends IBasePresenter {
    void saveShareCode(String navType, String linkType);
    ArrayList<String> getShareCodes();
    void showShareCode(String code);
    void setShareCodeEnabled(String shareExceptionStr, boolean b);
    void createShareCode(String devId, String userId, int day);
}
