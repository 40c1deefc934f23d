package ability;

import app.device5.ChannelItem2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Channel selection presenter; saveAlarmSubscribe reports its outcome by invoking the callback with a
 * Boolean instead of returning it.
 */
public interface ChannelSelectPresenter extends IBasePresenter {
    int getAlarmId();

    void saveAlarmSubscribe(List<ChannelItem2> channels, Function1<Boolean, Unit> callback);

    void loadFaceDbInfo(ChannelItem2 channel);

    void saveAlarmChannels(List<ChannelItem2> channels);

    void refreshChannelList();
}
