package ability;

import com.mm.android.mobilecommon.entity.DeviceNvrInfoBean;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

/**
 * NVR screen; showNvrInfos receives two separate lists, infos and otherInfos.
 */
public interface NvrInfoView extends IBaseView {
    void onLoadFailed();

    void showNvrInfos(List<DeviceNvrInfoBean> infos, List<DeviceNvrInfoBean> otherInfos);
}
