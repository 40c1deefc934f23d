/*
 * Gives this module its own ListElement type. Each constructor passes its arguments unchanged to
 * the matching superclass constructor, so behaviour and Parcel contents are the superclass's.
 */
package com.mm.android.care.common.entity;

import android.os.Parcel;
import com.mm.android.mobilecommon.entity.alarmbox.GatewayInfo;

/**
 * This module's name for com.mm.android.mobilecommon.entity.ListElement, which holds all its members.
 */
public class ListElement extends com.mm.android.mobilecommon.entity.ListElement {

    public ListElement(int id, int num, String name, boolean hasParent, boolean hasChild, int parent, String parentName, int level, boolean expanded, int isOnline, int isFavorite, int groupId) {
        super(id, num, name, hasParent, hasChild, parent, parentName, level, expanded, isOnline, isFavorite, groupId);
    }

    /**
     * Same as the constructor above, with a deviceType added at the end.
     */
    public ListElement(int id, int num, String name, boolean hasParent, boolean hasChild, int parent, String parentName, int level, boolean expanded, int isOnline, int isFavorite, int groupId, int deviceType) {
        super(id, num, name, hasParent, hasChild, parent, parentName, level, expanded, isOnline, isFavorite, groupId, deviceType);
    }

    /**
     * Builds an element for a gateway from a GatewayInfo rather than from name and status fields.
     */
    public ListElement(int id, int parent, boolean hasParent, boolean hasChild, int level, boolean expanded, GatewayInfo gatewayInfo, boolean isGateWay) {
        super(id, parent, hasParent, hasChild, level, expanded, gatewayInfo, isGateWay);
    }

    /**
     * Restores an element from a Parcel using the superclass's reading.
     */
    protected ListElement(Parcel in) {
        super(in);
    }
}
