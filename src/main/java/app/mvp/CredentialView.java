package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 凭证视图接口。
 */
public interface CredentialView extends IBaseView {
    /** 显示凭证 */
    void showCredential();

    /** 隐藏凭证 */
    void hideCredential();

    /** 设置凭证类型 */
    void setCredentialType(int type);

    /** 获取凭证 */
    String getCredential();

    /** 获取密码 */
    String getPwd();

}
