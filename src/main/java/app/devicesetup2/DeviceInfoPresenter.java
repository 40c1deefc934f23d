/*
 * Checks the add-device form shown by an ArcInfoView and, when it passes, copies the entered name,
 * address and id into the shared add-device record held by DeviceRepository, then asks the view to
 * show arc info. Checks run in a fixed order, and the first failure picks the one tip that is
 * shown. getAccount and getPwd read the stored serial and password back from that same record.
 */
package app.devicesetup2;

import app.mvp.ArcInfoView;
import app.mvp.LoginPresenter;
import app.resources2.StringResourceIds;
import app.session.DeviceOperator;
import app.session.DeviceRepository;

import android.text.TextUtils;
import android.widget.Toast;

import com.mm.android.care.common.mvp.BasePresenter;

public class DeviceInfoPresenter<T extends ArcInfoView,M extends DeviceOperator> extends BasePresenter<T> implements LoginPresenter {

    M model;

    public DeviceInfoPresenter(T view) {
        super(view);
        // Unchecked cast: the presenter always uses a DeviceRepository, whatever M is declared as.
        model= (M)new DeviceRepository();
    }
    private boolean validateInput() {
        String sn = mView.get().getArcName();
        boolean result = false;
        int message = 0;
        if ("".equals(sn)) {
            message = StringResourceIds.snEmptyTip;
        } else {
            // The module value picks mode 1 or 2 for the online query on the upper-cased name, and
            // a device reported online is rejected as unavailable.
            if ((DeviceRepository.getAddDeviceInfo().getDeviceModule() == 1 ? model.isOnline(mView.get().getArcName().toUpperCase(), 1) : model.isOnline(mView.get().getArcName().toUpperCase(), 2))) {
                message = StringResourceIds.snUnavailableTip;
            } else {
                if ("".equals(mView.get().getArcAddress())) {
                    message = StringResourceIds.userNameEmptyTip;
                } else {
                    if (!"".equals(mView.get().getArcId())) {
                        result = true;
                    } else {
                        message = StringResourceIds.passwordEmptyTip;
                    }
                }
            }
        }
        // Every failing branch has set a tip, so message is never left at 0 when the toast is
        // shown.
        if (!result) {
            mView.get().showToastInfo(message,Toast.LENGTH_SHORT);
        }

        return result;
    }

    @Override
    public String getAccount() {
        return DeviceRepository.getAddDeviceInfo().getSn();
    }

    @Override
    public String getPwd() {
        String result = "";
        // Null and empty both give "", so callers never get null.
        if (TextUtils.isEmpty(DeviceRepository.getAddDeviceInfo().getPwd())) {
            result = "";
        } else {
            result = DeviceRepository.getAddDeviceInfo().getPwd();
        }

        return result;
    }

    @Override
    public void next() {

        if (validateInput()) {
            DeviceRepository.getAddDeviceInfo().setSn(mView.get().getArcName());
            DeviceRepository.getAddDeviceInfo().setUserName(mView.get().getArcAddress());
            DeviceRepository.getAddDeviceInfo().setPwd(mView.get().getArcId());
            mView.get().showArcInfo();
        }

    }
}
