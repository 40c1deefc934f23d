package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * Presenter for a multi-step setup flow. The current step is a plain int, read and written only
 * through getStep and setStep.
 */
public interface SetupFlowPresenter extends IBasePresenter {

    /**
     * 开始流程
     */
    void startFlow();

    /**
     * 恢复流程
     */
    void resumeSetup();

    /**
     * 设置步骤
     * @param step 步骤
     */
    void setStep(int step);

    /**
     * 获取当前步骤
     * @return 步骤
     */
    int getStep();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 设置完成
     */
    void finishSetup();

    /**
     * 暂停设置
     */
    void pauseSetup();

    /**
     * 是否完成设置
     * @return 是否完成设置
     */
    boolean isSetupComplete();

    /**
     * 获取名称
     * @return 名称
     */
    String getDeviceName();
}
