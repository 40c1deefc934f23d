/*
 * Carries a refresh request made of a force flag and an integer action code; the companion names
 * the action codes for space transfer, entrust cancellation and reverse space agree/refuse
 * decisions.
 */
package com.mm.android.care.common.eventbus.event

/**
 * action is a plain Int, so any number is accepted, not only the companion constants.
 */
data class RefreshSiteEvent(
    val forceRefresh: Boolean,
    val action: Int
) {

    /**
     * The codes are compile-time constants, so a receiver can match action against them directly
     * in a when branch.
     */
    companion object {
        /**
         * 转交空间：拒绝
         */
        const val ACTION_TYPE_REFUSE_DELIVER = 37

        /**
         * 转交空间：同意
         */
        const val ACTION_TYPE_AGREE_DELIVER = 36

        /**
         * 转交空间后的被托管者：拒绝
         */
        const val ACTION_TYPE_REFUSE_DELIVER_ENTRUST = 41

        /**
         * 转交空间后的被托管者：同意
         */
        const val ACTION_TYPE_AGREE_DELIVER_ENTRUST = 40

        /**
         * 委托设备：取消
         */
        const val ACTION_TYPE_CANCEL_ENTRUST = 4

        /**
         * 逆向空间：拒绝
         */
        const val ACTION_TYPE_REFUSE_REVERSE_ENTRUST = 9

        /**
         * 逆向空间：同意
         */
        const val ACTION_TYPE_AGREE_REVERSE_ENTRUST = 10
    }
}
