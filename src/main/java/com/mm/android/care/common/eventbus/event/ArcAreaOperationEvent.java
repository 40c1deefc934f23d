/*
 * Carries one area/room bean with a code saying whether it was created, updated or deleted, so a
 * receiver can act on that change.
 */
package com.mm.android.care.common.eventbus.event;

import com.mm.android.care.common.entity.arc.AreaRoomBean;

public class ArcAreaOperationEvent {

    /**
     * These are the operation codes for mAreaOperation: 0 create, 1 update, -1 delete. The
     * constructor and setter accept any int, not only these.
     */
    public static final int CREATE_AREA = 0;
    public static final int UPDATE_AREA = 1;
    public static final int DELETE_AREA = -1;

    private int mAreaOperation;
    private AreaRoomBean mRoomBean;

    public ArcAreaOperationEvent(AreaRoomBean roomBean, int areaOperation) {
        this.mRoomBean = roomBean;
        this.mAreaOperation = areaOperation;
    }

    public int getAreaOperation() {
        return mAreaOperation;
    }

    public AreaRoomBean getRoomBean() {
        return mRoomBean;
    }

    public void setAreaOperation(int areaOperation) {
        this.mAreaOperation = areaOperation;
    }

    public void setRoomBean(AreaRoomBean roomBean) {
        this.mRoomBean = roomBean;
    }
}
