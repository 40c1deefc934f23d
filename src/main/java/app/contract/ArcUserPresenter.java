/*
 * Declares a presenter for a device's users. It adds, binds, loads, updates and removes users
 * against a DeviceEntity, and reports card permission, the selected card, the device and the
 * current user.
 */
package app.contract;

import com.mm.android.care.common.entity.arc.ArcCardBean;
import com.mm.android.care.common.entity.arc.ArcUserBean;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.IBasePresenter;

import java.util.List;

public interface ArcUserPresenter extends IBasePresenter {
    /**
     * Creates a user on the given device from a name, a list of card names and a group name, all
     * passed in one call.
     */
    void addUser(DeviceEntity deviceEntity, String name, List<String> cardNames, String groupName);

    /**
     * 绑定user
     * @param deviceEntity
     * @param arcUserBean
     */
    void bindUser(DeviceEntity deviceEntity, ArcUserBean arcUserBean);

    void loadUsers(DeviceEntity deviceEntity);

    boolean hasCardPermission();

    /**
     * 获取选择的卡
     * @return 选择的卡
     */
    ArcCardBean getSelectedCard();

    /**
     * 删除User
     * @param userBean
     */
    void removeUser(ArcUserBean userBean);

    DeviceEntity getDevice();

    /**
     * 更新
     * @param deviceEntity
     * @param userBean
     */
    void updateUser(DeviceEntity deviceEntity, ArcUserBean userBean);

    ArcUserBean getCurrentUser();
 }
