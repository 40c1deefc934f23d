/*
 * A callback contract for one permission request: start, finish and denial notifications, plus
 * getters for the settings action and the rationale handler.
 */
package com.galtedex.core.utils.permission.request;

import java.util.List;

/**
 * 权限申请请求类
 */
public interface PermissionRequest2 {

    /**
     * 权限申请的回调
     */
    void onFinish();

    /**
     * 当有权限拒绝了
     */
    void onDenied(List<String> deniedPermission);

    void onStart();

    /**
     * 当权限被永久拒绝后需要去手动设置
     */
    LinkState getSettingsAction();

    /**
     * 权限拒绝的上一次的提示
     */
    PageTransitionAnim getRationaleHandler();
}
