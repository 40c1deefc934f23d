/*
 * Wraps the SaaS provider's card and user operations for one device in Observables. Each public
 * method builds a BaseTask whose doTask makes one blocking call on
 * ProviderManager.getSassProvider() and hands that task to RxManager.createObservable. The
 * arguments are captured by the anonymous task, so the provider is reached only when the task
 * runs, not when the method returns. Every call passes 15000 as its last argument. Any exception
 * thrown in doTask leaves BaseTask as a RuntimeException with the original as its cause, and
 * BaseSubscriber.onError checks that cause for a BusinessException.
 */
package com.mm.android.care.common.mm.mode;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.entity.arc.ArcCardBean;
import com.mm.android.care.common.entity.arc.ArcUserBean;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mm.rxjava.BaseTask;
import com.mm.android.care.common.mm.rxjava.RxManager;
import com.mm.android.care.common.multiple.abs.AbstractModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ArcCardModel extends AbstractModel {
  public Observable<Boolean> addUser(final DeviceEntity deviceEntity, final String userName, final String userPwd, final String hodingCode,
      final List<String> authoritys, final List<Integer> groudIDs) {
    return RxManager.createObservable(new BaseTask<Boolean>() {
      @Override
      public Boolean doTask() throws Throwable {
        return ProviderManager.getSassProvider().addUser(deviceEntity, userName, userPwd, hodingCode, authoritys, groudIDs, 15000);
      }
    });
  }

  public Observable<List<ArcCardBean>> getCardList(final String deviceID, final String devID, final String devPWD) {
    return RxManager.createObservable(new BaseTask<List<ArcCardBean>>() {
      @Override
      public List<ArcCardBean> doTask() throws Throwable {
        return ProviderManager.getSassProvider().getCardList(deviceID, devID, devPWD, 15000);
      }
    });
  }

  public Observable<List<String>> getCardsByUser(final DeviceEntity deviceEntity, final String userID) {
    return RxManager.createObservable(new BaseTask<List<String>>() {
      @Override
      public List<String> doTask() throws Throwable {
        // Unlike getUserList, which passes the whole entity, this unpacks the serial number, real
        // user name and real password. They are read when the task runs, so a null deviceEntity
        // fails there with a NullPointerException inside the wrapping RuntimeException.
        return ProviderManager.getSassProvider().getCardListByUserId(deviceEntity.getSN(), deviceEntity.getRealUserName(), deviceEntity.getRealPwd(), userID, 15000);
      }
    });
  }

  public Observable<List<ArcUserBean>> getUserList(final DeviceEntity deviceEntity) {
    return RxManager.createObservable(new BaseTask<List<ArcUserBean>>() {
      @Override
      public List<ArcUserBean> doTask() throws Throwable {
        return ProviderManager.getSassProvider().getArcUserManagerList(deviceEntity, 15000);
      }
    });
  }

  public Observable<Boolean> modifyCards(final String deviceSN, final String devID, final String devPWD, final ArcUserBean arcUserBean) {
    return RxManager.createObservable(new BaseTask<Boolean>() {
      @Override
      public Boolean doTask() throws Throwable {
        return ProviderManager.getSassProvider().modifyCards(deviceSN, devID, devPWD, arcUserBean, 15000);

      }
    });
  }

  /**
   * The two modifyUser overloads differ only in the user type, an ArcCardBean.UserInfo or an
   * ArcUserBean. Java picks one from the static type of the last argument.
   */
  public Observable<Boolean> modifyUser(final String deviceSN, final String devID, final String devPWD, final ArcCardBean.UserInfo uerInfo) {
    return RxManager.createObservable(new BaseTask<Boolean>() {
      @Override
      public Boolean doTask() throws Throwable {
        return ProviderManager.getSassProvider().modifyUser(deviceSN, devID, devPWD, uerInfo, 15000);
      }
    });
  }

  public Observable<Boolean> modifyUser(final String deviceSN, final String devID, final String devPWD, final ArcUserBean uerInfo) {
    return RxManager.createObservable(new BaseTask<Boolean>() {
      @Override
      public Boolean doTask() throws Throwable {
        return ProviderManager.getSassProvider().modifyUser(deviceSN, devID, devPWD, uerInfo, 15000);
      }
    });
  }

  public Observable<Boolean> removeCard(final String deviceSN, final String devID, final String devPWD, final ArcCardBean.UserInfo uerInfo) {
    return RxManager.createObservable(new BaseTask<Boolean>() {
      @Override
      public Boolean doTask() throws Throwable {
        //判断该影子上是否在布全状态时
        List<AreaRoomBean> roomBeans = ProviderManager.getSassProvider().getArcAreaRoomInfo(deviceSN, devID, devPWD, 15000);
        if (roomBeans != null && roomBeans.size() > 0) {//是否存在房间
          List<AreaRoomBean> enabledRoomBeans = new ArrayList<>();
          for (AreaRoomBean roomBean : roomBeans) {
            // Example: a room that is enabled with mode "P1" and a disabled room with mode "T"
            // give one match, because the mode test ignores case. BusinessException 70001 is then
            // thrown and modifyUser is never reached. With both rooms disabled the call proceeds.
            if (roomBean.isEnable() && ("p1".equalsIgnoreCase(roomBean.getMode()) || "T".equalsIgnoreCase(roomBean.getMode()))) {//存在有效房间并且是全副或者延时布防模式
              enabledRoomBeans.add(roomBean);
            }
          }

          if (enabledRoomBeans.size() > 0) {
            throw new BusinessException(70001);
          }
        }

        return ProviderManager.getSassProvider().modifyUser(deviceSN, devID, devPWD, uerInfo, 15000);
      }
    });
  }


}
