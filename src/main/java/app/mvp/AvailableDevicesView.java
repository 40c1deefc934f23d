package app.mvp;

import com.talberel.frame.autonet.mobilecommon2.bean.ArcGetAvailableDevicesResp;
import com.mm.android.care.common.mvp.IBaseView;

import java.util.List;

/**
 * 可用设备视图接口。
 */
public interface AvailableDevicesView extends IBaseView {
    /** 显示可用设备列表 */
    void showAvailableDevices(List<ArcGetAvailableDevicesResp.DataBean.DataListBean> devices);
}
