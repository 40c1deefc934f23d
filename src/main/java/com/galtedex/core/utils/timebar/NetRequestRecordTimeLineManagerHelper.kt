package com.galtedex.core.utils.timebar

/**
 * The time bar's cover listener that a record row may be bound with. The cover list passes none.
 */
interface NetRequestRecordTimeLineManagerHelper
