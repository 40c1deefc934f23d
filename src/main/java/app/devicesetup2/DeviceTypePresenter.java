/*
 * Presenter that reports the device type from the shared add-device info in DeviceRepository and,
 * on start, asks the view to show the alarm-host hint.
 */
package app.devicesetup2;

import com.mm.android.care.common.mvp.BasePresenter;

import app.mvp.DevicePresenter;
import app.mvp.PasswordHintView;
import app.session.DeviceRepository;

public class DeviceTypePresenter<T extends PasswordHintView> extends BasePresenter<T>
  implements DevicePresenter
{
  public DeviceTypePresenter(T paramT)
  {
    super(paramT);
  }

  @Override
  public String getDeviceType()
  {
    return DeviceRepository.getAddDeviceInfo().getDeviceType();
  }

  @Override
  public void start()
  {
    // The check is a substring match, so any type text that includes the marker shows the hint.
    if (DeviceRepository.getAddDeviceInfo().getDeviceType().contains(DeviceRepository.ALARM_HOST))
      ((PasswordHintView)mView.get()).showHint(DeviceRepository.ALARM_HOST);
  }
}
