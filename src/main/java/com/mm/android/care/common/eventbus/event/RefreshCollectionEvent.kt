/*
 * A stateless marker class; with no data, two instances are equal only by identity.
 */
package com.mm.android.care.common.eventbus.event

class RefreshCollectionEvent {
}
