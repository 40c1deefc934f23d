package com.mm.android.care.common.eventbus.event

/**
 * Free cloud service changed (push msgType 1005): the free service list reloads.
 */
class FreeChargeServiceEvent
