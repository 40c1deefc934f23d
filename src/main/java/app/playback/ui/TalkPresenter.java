/*
 * Talk contract on top of PlayPresenter: starting talk by group id, key events, talk state and
 * errors, group selection and listing, and stopping talk or setting its volume.
 */
package app.playback.ui;

import com.mm.android.care.common.dmss.event.VKEvent;
import com.mm.android.care.common.mm.db.Group;

import java.util.List;

public interface TalkPresenter extends PlayPresenter {
    void startTalk(final String groupId, final int gravity, int number, final int isInternal, boolean thirdPartyParam);

    /**
     * The parameter order differs from startTalk: gravity comes after number here but before it
     * there, so callers must match each signature.
     */
    void startTalkWithParams(String groupId, final String entryId, int number, final int gravity, int isThirdParty, boolean thirdPartyParam);

    void onVideoKeyEvent(VKEvent keyCode);

    void onTalkStateChanged(int event);

    void onTalkError(String msg, int errorCode, String data);

    void onGroupSelected(final String id, final String name);

    List<Group> getGroupList();

    boolean isTalking();

    void stopTalk();

    void setTalkVolume(int volume);
}
